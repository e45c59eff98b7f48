package com.taobao.weex.ui.action;

/**
 * Stand-in for the Weex SDK's component description (com.taobao.weex.ui.action.BasicComponentData):
 * the ref and type of one node of the page.
 */
public class BasicComponentData {
    private final String ref;
    private final String type;

    public BasicComponentData(String ref, String type) {
        this.ref = ref;
        this.type = type;
    }

    public String getRef() {
        return ref;
    }

    public String getComponentType() {
        return type;
    }
}
