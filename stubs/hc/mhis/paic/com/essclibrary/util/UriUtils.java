package hc.mhis.paic.com.essclibrary.util;

import android.net.Uri;

/**
 * Stand-in for the ESSC SDK's URI helper (hc.mhis.paic.com.essclibrary.util.UriUtils).
 */
public class UriUtils {
    /** The answer for a file chooser that got no file back. */
    public static final Uri EMPTY_URI = Uri.EMPTY;
}
