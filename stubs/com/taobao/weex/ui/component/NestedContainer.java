package com.taobao.weex.ui.component;

/**
 * Stand-in for the Weex SDK's nested-page container type (com.taobao.weex.ui.component.NestedContainer).
 */
public interface NestedContainer {
}
