package com.eldero.android.product.component.column;

import java.util.List;

/**
 * 栏目数据: a parsed column response, its version flag and its resources. getResource,
 * getResourceList and getResourceBeans are older names of getResources.
 */
public class ColumnEntity {

    private String flag;
    private List<ResourceBean> resources;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public List<ResourceBean> getResources() {
        return resources;
    }

    public void setResources(List<ResourceBean> resources) {
        this.resources = resources;
    }

    public List<ResourceBean> getResource() {
        return resources;
    }

    public List<ResourceBean> getResourceList() {
        return resources;
    }

    public List<ResourceBean> getResourceBeans() {
        return resources;
    }
}
