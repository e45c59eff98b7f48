package common.weex.bridge.result;

/**
 * JS bridge results; see {@link support.weex.common.util.ResultUtils}.
 */
public class JsResult extends support.weex.common.util.ResultUtils {
}
