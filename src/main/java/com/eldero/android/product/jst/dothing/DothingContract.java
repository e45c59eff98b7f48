/*
 * Declares the task-list screen: the presenter fetches one page of tasks from a token, an int and
 * several string filters, and the view receives the results as DoThing items.
 */
package com.eldero.android.product.jst.dothing;

import com.eldero.android.complat.base.IView;

import java.util.List;

public class DothingContract {

    public interface Presenter {

        void getTaskList(String token,int status,String keyword,String userid,String type,String pagenum,String pagesize);

    }

    public interface View extends IView {
        void showTaskList(List<DoThing> taskList);
    }
}
