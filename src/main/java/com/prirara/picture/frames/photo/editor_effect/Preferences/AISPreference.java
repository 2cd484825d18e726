/*
 * Stores named entries as files in a folder under the app's external files directory, and offers
 * helpers that turn a bitmap into PNG bytes and back. A shared instance comes from getInstance.
 * Every call to getInstance reassigns the static context and folder, so the folder path follows
 * the latest context passed in.
 */
package com.prirara.picture.frames.photo.editor_effect.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {
    static File prefFile;
    static AISPreference aisPreference;
    private static Context context;

    public AISPreference(Context applicationContext) {
        context = applicationContext;
        // The folder is created if it is missing; mkdirs just returns false when the folder
        // already exists.
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
    }

    public static AISPreference getInstance(Context applicationContext) {
        context = applicationContext;
        if (aisPreference == null) {
            aisPreference = new AISPreference(applicationContext);
        }
        prefFile = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFile.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return baos.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] img) {
        Bitmap bmp = null;
        // Null input yields null, and bytes that cannot be decoded also come back as null from
        // decodeByteArray.
        if (img != null)
            bmp = BitmapFactory.decodeByteArray(img, 0, img.length);
        return bmp;
    }


    public void remove(String... keys) {
        for (String key : keys) {
            // Each key maps to a file named after the key with a .txt suffix, and keys with no
            // file are skipped.
            File file = new File(prefFile, key + ".txt");
            if (file.exists())
                file.delete();
        }
    }

    public void clear() {
        File[] files = prefFile.listFiles();
        for (File file : files) {
            file.delete();
        }
    }
}
