package c.common.lib.base.result;

import java.util.Map;

/**
 * JS bridge results; see {@link support.weex.common.util.ResultUtils}. success(msg) and fail(msg)
 * carry only a message.
 */
public class ResultUtils extends support.weex.common.util.ResultUtils {

    public static Map<String, Object> success(String msg) {
        return successMessage(msg);
    }

    public static Map<String, Object> fail(String msg) {
        return error(msg);
    }
}
