/*
 * Holds the account that Platform.authorize sets and removeAccount clears.
 */
package cn.sharesdk.framework;

/**
 * Stand-in for ShareSDK's per-platform record of the signed-in user (cn.sharesdk.framework.PlatformDb).
 */
public class PlatformDb {
    private String userId;
    private String userName;
    private String userIcon;

    void set(String userId, String userName, String userIcon) {
        this.userId = userId;
        this.userName = userName;
        this.userIcon = userIcon;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserIcon() {
        return userIcon;
    }
}
