/*
 * Writes a backup of every product row and every scan record as one JSON file, with each product's
 * image file embedded as Base64 and keyed by its path. It also keeps the chosen backup folder in
 * the "AutoSaveSDK" preferences. The two table dumps are stored as JSON strings inside the outer
 * JSON object. readFileToString and stringToBitMap are helpers for reading such a file back and
 * turning an embedded image into a Bitmap.
 */
package com.ixbenex.xiaselltool.AD;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.google.gson.Gson;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBean;
import com.ixbenex.xiaselltool.Bean.SQL.ObjBeanSqlUtil;
import com.ixbenex.xiaselltool.Bean.SQL.ScanBeanSqlUtil;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AutoSaveSDK {
    private static final AutoSaveSDK sInstance = new AutoSaveSDK();

    public static AutoSaveSDK getInstance() {
        return sInstance;
    }

    public static void setSavePath(Context context, String savePath) {
        context.getSharedPreferences("AutoSaveSDK", Context.MODE_PRIVATE).edit().putString("savePath", savePath).apply();
    }

    public static String getSavePath(Context context) {
        // Returns an empty string when no path has been saved yet.
        return context.getSharedPreferences("AutoSaveSDK", Context.MODE_PRIVATE).getString("savePath", "");
    }

    public void saveFile(String name, String folder) {
        Gson gson = new Gson();
        // The product list is kept in a local because its image paths are walked below as well as
        // serialised.
        List<ObjBean> objList = ObjBeanSqlUtil.getInstance().searchAll();
        SaveProBean bean = new SaveProBean();
        bean.json01 = gson.toJson(objList);
        bean.json02 = gson.toJson(ScanBeanSqlUtil.getInstance().searchAll());
        bean.bitmapMap = new HashMap<>();
        try {
            for (ObjBean obj : objList) {
                File img = new File(obj.getObjImg());
                // Products whose image path is not an existing file are skipped instead of failing
                // the whole backup.
                if (img.isFile()) {
                    // Keyed by the stored path, so each image can be matched to the product row
                    // that names it.
                    bean.bitmapMap.put(obj.getObjImg(), Base64.encodeToString(Files.readAllBytes(img.toPath()), Base64.DEFAULT));
                }
            }
            File file = new File(folder, name + ".json");
            // Creates the folder if needed. The name gets a .json suffix, so the name "backup" in
            // folder F writes F/backup.json.
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), gson.toJson(bean).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String readFileToString(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // Returns null when the read fails, so callers must check the result.
            return null;
        }
    }

    public static Bitmap stringToBitMap(String str) {
        // Expects the Base64.DEFAULT text that saveFile produces. decodeByteArray returns null for
        // bytes that are not an image.
        byte[] bytes = Base64.decode(str, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Shape of the backup file. json01 holds the product rows, json02 holds the scan rows, and
     * bitmapMap maps an image path to its Base64 bytes. saveFile sets the private fields directly,
     * which the enclosing class may do.
     */
    public static class SaveProBean {
        private String json01;
        private String json02;
        private Map<String, String> bitmapMap;

        public String getJson01() {
            return json01;
        }

        public String getJson02() {
            return json02;
        }

        public Map<String, String> getBitmapMap() {
            return bitmapMap;
        }
    }
}
