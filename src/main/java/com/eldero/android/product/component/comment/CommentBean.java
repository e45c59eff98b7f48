/*
 * Holds one comment as listed for an info: its id, text, author name, display time and like count,
 * plus the hashcode and timestamp pair. Every field is read-only except goodnum, which
 * CommentActivity raises by one after a like succeeds instead of reloading the page.
 */
package com.eldero.android.product.component.comment;

/**
 * One comment of a "listComment" page. hashcode and timestamp mark where the next page starts.
 */
public class CommentBean {

    private String commentid;
    private String content;
    private String username;
    private String time;
    private String timestamp;
    private String hashcode;
    private int goodnum;

    public String getCommentid() {
        return commentid;
    }

    public String getContent() {
        return content;
    }

    public String getUsername() {
        return username;
    }

    public String getTime() {
        return time;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getHashcode() {
        return hashcode;
    }

    public int getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(int goodnum) {
        this.goodnum = goodnum;
    }
}
