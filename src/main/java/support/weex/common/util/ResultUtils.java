package support.weex.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * The result a JS bridge method hands to its callback: {"code": 1 on success or 0 on error,
 * "data": the value, "msg": the message}. JsResult, CallbackResult, WeexResult and
 * c.common.lib.base.result.ResultUtils give the same results.
 */
public class ResultUtils {

    public static final int CODE_SUCCESS = 1;
    public static final int CODE_ERROR = 0;

    protected ResultUtils() {
    }

    public static Map<String, Object> success(Object data, String msg) {
        return result(CODE_SUCCESS, data, msg);
    }

    public static Map<String, Object> successMessage(String msg) {
        return success("", msg);
    }

    public static Map<String, Object> error(String msg) {
        return result(CODE_ERROR, "", msg);
    }

    private static Map<String, Object> result(int code, Object data, String msg) {
        Map<String, Object> result = new HashMap<>();
        result.put("code", code);
        result.put("data", data);
        result.put("msg", msg);
        return result;
    }
}
