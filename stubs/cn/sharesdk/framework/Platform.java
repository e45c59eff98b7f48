package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's third-party platform (cn.sharesdk.framework.Platform). authorize()
 * signs in with the account that ShareSDK.setStandInUser gave this platform (what the user is
 * signed in with in the platform's own app) and answers on the main thread, as the real SDK does
 * when the user comes back from that app: onComplete with the user in getDb(), or onCancel when
 * the platform has no account.
 */
public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;
    private boolean authValid;
    private boolean sso = true;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    public boolean isAuthValid() {
        return authValid;
    }

    public void removeAccount(boolean removeCookie) {
        authValid = false;
        db.set(null, null, null);
    }

    /**
     * false asks for the platform's own app (SSO) to sign in; true for its web page.
     */
    public void SSOSetting(boolean disable) {
        sso = !disable;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void authorize() {
        final String[] account = ShareSDK.getStandInUser(getName());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (account == null) {
                if (listener != null) {
                    listener.onCancel(this, ACTION_AUTHORIZING);
                }
                return;
            }
            db.set(account[0], account[1], account[2]);
            authValid = true;
            if (listener != null) {
                HashMap<String, Object> res = new HashMap<>();
                res.put("id", account[0]);
                res.put("nickname", account[1]);
                res.put("icon", account[2]);
                listener.onComplete(this, ACTION_AUTHORIZING, res);
            }
        });
    }
}
