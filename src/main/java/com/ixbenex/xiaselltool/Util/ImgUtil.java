/*
 * Saves bitmaps as JPEG files, either under the app's files directory or at a given file.
 */
package com.ixbenex.xiaselltool.Util;

import android.graphics.Bitmap;

import com.ixbenex.xiaselltool.AD.ADSDK;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtil {
    public static String saveBitmapToAPPJPG(Bitmap bitmap, String name) {
        // Relies on MyApp having set ADSDK.appFile; the name "ob001" gives appFile/ob001.jpg.
        File file = new File(ADSDK.appFile, name + ".jpg");
        saveBitmpToFile(bitmap, file);
        return file.getPath();
    }

    public static void saveBitmpToFile(Bitmap bitmap, File file) {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes JPEG at quality 100. A write error is only printed.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
