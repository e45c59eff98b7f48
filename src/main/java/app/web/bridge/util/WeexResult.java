package app.web.bridge.util;

import java.util.Map;

import support.weex.common.util.ResultUtils;

/**
 * JS bridge results; build(data, msg) is {@link ResultUtils#success(Object, String)}.
 */
public class WeexResult {

    public static Map<String, Object> build(Object data, String msg) {
        return ResultUtils.success(data, msg);
    }
}
