package com.eldero.android.product.jst.dothing;

/**
 * One matter of the "秒批秒办" list; its title is the task name from getTaskList.do.
 */
public class DoThing {

    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
