package support.weex.common.check;

public class CheckUtils {

    protected CheckUtils() {
    }

    /** Throws exception when object is null. */
    public static void checkNotNull(Object object, RuntimeException exception) {
        if (object == null) {
            throw exception;
        }
    }
}
