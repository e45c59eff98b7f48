package com.eldero.android.product.component.praise;

/**
 * The counts of an info ("infocount"): its number of comments.
 */
public class PariseNumBean {

    private String commentnum;

    public String getCommentnum() {
        return commentnum;
    }
}
