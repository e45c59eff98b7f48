package core.weex.bridge.result;

/**
 * JS bridge results; see {@link support.weex.common.util.ResultUtils}.
 */
public class CallbackResult extends support.weex.common.util.ResultUtils {
}
