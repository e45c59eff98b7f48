package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK's entry point (cn.sharesdk.framework.ShareSDK) with the QQ, Sina Weibo
 * and WeChat platforms. Each platform has a stand-in account (what the user is signed in with in
 * that platform's app): by default one made up for this process, or the one a test sets with
 * setStandInUser.
 */
public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    private static final Map<String, String[]> accounts = new HashMap<>();
    private static boolean removeCookieOnAuthorize;

    /**
     * Returns the platform of that name (QQ.NAME, SinaWeibo.NAME, Wechat.NAME), or null for any
     * other name.
     */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = platforms.get(name);
        if (platform == null) {
            if (QQ.NAME.equals(name)) {
                platform = new QQ();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else {
                return null;
            }
            platforms.put(name, platform);
        }
        return platform;
    }

    public static void removeCookieOnAuthorize(boolean remove) {
        removeCookieOnAuthorize = remove;
    }

    /**
     * Test setter: the account the user is signed in with in the app of platform name. A null
     * userId means there is none, so signing in is cancelled.
     */
    public static synchronized void setStandInUser(String name, String userId, String userName, String userIcon) {
        accounts.put(name, userId == null ? null : new String[]{userId, userName, userIcon});
    }

    static synchronized String[] getStandInUser(String name) {
        if (!accounts.containsKey(name)) {
            String id = UUID.randomUUID().toString().replace("-", "");
            accounts.put(name, new String[]{id, name + "用户" + id.substring(0, 6), ""});
        }
        return accounts.get(name);
    }
}
