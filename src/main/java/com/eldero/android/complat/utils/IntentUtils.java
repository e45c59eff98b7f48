/*
 * Builds intents for dialing, texting, mailing and taking a photo, and starts none of them, so
 * callers pass each one to startActivity. The get* names return the same intents as the create*
 * ones.
 */
package com.eldero.android.complat.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

public class IntentUtils {

    /** Opens the dialer with the number filled in. */
    public static Intent createCallIntent(String number) {
        // ACTION_DIAL only fills in the dialer and places no call. The number is joined into the
        // tel: URI as given.
        return new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
    }

    public static Intent createSmsIntent(String number) {
        // SENDTO with an smsto: or mailto: URI goes only to apps that handle that scheme.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
    }

    public static Intent createEmailIntent(String address) {
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
    }

    public static Intent getCallIntent(String number) {
        return createCallIntent(number);
    }

    public static Intent getSendSmsIntent(String number) {
        return createSmsIntent(number);
    }

    public static Intent getSendEmailIntent(String address) {
        return createEmailIntent(address);
    }

    /** Takes a photo into file (through the app's FileProvider from Android 7.0). */
    public static Intent getCaptureIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = ContextHolder.getContext();
            // The authority is the package name plus ".fileprovider" and must match the provider
            // in the manifest. file must lie under one of that provider's configured paths, or
            // getUriForFile throws IllegalArgumentException.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // The camera app needs write access to the URI to store the photo.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        return intent;
    }
}
