package core.lib.common.util;

/**
 * Null checks; see {@link support.weex.common.check.CheckUtils}.
 */
public class Checks extends support.weex.common.check.CheckUtils {
}
