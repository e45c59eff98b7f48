package core.lib.common.util;

import com.eldero.android.complat.utils.ConfigUtils;

/**
 * Weex page addresses.
 */
public class BundleUrls {

    /** The common page template, as channels without their own page use it. */
    public static final String COMMON_TEMPLATE = "JMP_JIM/views/product_common_template/layout.js";

    /**
     * The page shown when none is given: the common template under the recorded offline base
     * ("weexBundleUrl", see config.AppConfig.setWeexOfflineUrl).
     */
    public static String getDefaultUrl() {
        return ConfigUtils.getInstance().getString("weexBundleUrl", "") + COMMON_TEMPLATE;
    }
}
