/*
 * Closes the calling screen unless the app's lower-cased package name passes a length check and
 * contains three substrings. The expected length and all three substrings are Base64 constants
 * decoded at run time. The context must be an Activity, because a failed check casts it in order
 * to call finish.
 */
package com.prirara.picture.frames.photo.editor_effect.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    public static void cameraAllowed(Context context) {

        byte[] byteCamera1 = Base64.decode("Y29tLm1hZ2ljLg==", Base64.DEFAULT);
        byte[] byteCamera2 = Base64.decode("aWN0dXJlLmZyYW1lcw==", Base64.DEFAULT);
        byte[] byteCamera3 = Base64.decode("cGhvdG8uZWRpdG9yX2VmZg==", Base64.DEFAULT);
        String packageName = context.getPackageName().toLowerCase(Locale.getDefault());
        // Each later check runs only while the earlier ones passed, so the first mismatch decides
        // the result.
        boolean packageFound = true;
        if (packageName.length() != Integer.valueOf(new String(Base64.decode("NDQ=", Base64.DEFAULT)))) {
            packageFound = false;
        }
        if (packageFound && !packageName.contains(new String(byteCamera3).toLowerCase(Locale.getDefault())))
            packageFound = false;
        if (packageFound && !packageName.contains(new String(byteCamera1).toLowerCase(Locale.getDefault())))
            packageFound = false;
        if (packageFound && !packageName.contains(new String(byteCamera2).toLowerCase(Locale.getDefault())))
            packageFound = false;
        if (!packageFound)
            ((Activity) context).finish();
    }
}
