package com.eldero.android.product.component.splash;

/**
 * 启动页图片: one picture of the splash response ({"pic": url}), storable by greenDAO (PicsBeanDao).
 */
public class PicsBean {

    private Long id;
    private String pic;

    public PicsBean(Long id, String pic) {
        this.id = id;
        this.pic = pic;
    }

    public PicsBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPic() {
        return this.pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
