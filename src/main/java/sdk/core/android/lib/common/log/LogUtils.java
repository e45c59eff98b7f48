package sdk.core.android.lib.common.log;

/**
 * Debug logging; see {@link com.eldero.android.complat.utils.LogUtils}.
 */
public class LogUtils extends com.eldero.android.complat.utils.LogUtils {
}
