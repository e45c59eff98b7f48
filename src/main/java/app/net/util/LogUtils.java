package app.net.util;

/**
 * Debug logging; see {@link com.eldero.android.complat.utils.LogUtils}.
 */
public class LogUtils extends com.eldero.android.complat.utils.LogUtils {
}
