/*
 * Generic SQLite store that maps a bean class to a table named after the class, with one column
 * per declared field. Rows are written by turning the bean into a Gson tree and copying each
 * property as a string. They are read by building a JsonObject from the cursor's columns and
 * handing it to Gson. init must run before any subclass method, because every call goes through
 * the shared static helper.
 */
package com.ixbenex.xiaselltool.Bean.SQL;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一个bean一张表，字段即列（与备份JSON同名），id为INTEGER PRIMARY KEY
 */
public class BaseSqlUtil<T> {
    /**
     * Tables are created only when the database is first made. onUpgrade is empty and the version
     * stays 1, so a class added to this list gets a table only on a fresh database.
     */
    private static final Class<?>[] BEANS = {RangeBean.class, ObjBean.class, ScanBean.class};
    private static SQLiteOpenHelper sHelper;
    private final Gson mGson = new Gson();
    private final Class<T> mClass;

    protected BaseSqlUtil(Class<T> cls) {
        mClass = cls;
    }

    public static void init(Context context) {
        sHelper = new SQLiteOpenHelper(context, "xiaselltool.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> cls : BEANS) {
                    // For RangeBean this builds CREATE TABLE RangeBean (id INTEGER PRIMARY KEY,
                    // rangeName TEXT, sortNum INTEGER, time TEXT).
                    StringBuilder sql = new StringBuilder("CREATE TABLE " + cls.getSimpleName() + " (id INTEGER PRIMARY KEY");
                    for (Field field : cls.getDeclaredFields()) {
                        if (!field.getName().equals("id")) {
                            // Only int fields become INTEGER columns; boolean and String fields
                            // become TEXT.
                            sql.append(", ").append(field.getName()).append(field.getType() == int.class ? " INTEGER" : " TEXT");
                        }
                    }
                    db.execSQL(sql + ")");
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void add(T bean) {
        ContentValues values = new ContentValues();
        // Gson leaves out null fields by default, so a null id is not written and SQLite picks the
        // row id.
        for (Map.Entry<String, JsonElement> entry : mGson.toJsonTree(bean).getAsJsonObject().entrySet()) {
            // Every value is stored as text. SQLite's column affinity turns numeric text in an
            // INTEGER column back into a number.
            values.put(entry.getKey(), entry.getValue().getAsString());
        }
        // With CONFLICT_REPLACE, a bean whose id already exists replaces that row instead of
        // failing.
        sHelper.getWritableDatabase().insertWithOnConflict(mClass.getSimpleName(), null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void addList(List<T> list) {
        for (T bean : list) {
            add(bean);
        }
    }

    public List<T> searchAll() {
        // A null selection matches every row in the table.
        return search(null);
    }

    protected List<T> search(String selection, String... args) {
        List<T> list = new ArrayList<>();
        Cursor cursor = sHelper.getReadableDatabase().query(mClass.getSimpleName(), null, selection, args, null, null, null);
        while (cursor.moveToNext()) {
            JsonObject json = new JsonObject();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // Every column is read as a string. Gson then parses numeric strings back into int
                // and Long fields, and a null column gives a null field.
                json.addProperty(cursor.getColumnName(i), cursor.getString(i));
            }
            list.add(mGson.fromJson(json, mClass));
        }
        // The cursor is closed before returning, so the caller only holds plain beans.
        cursor.close();
        return list;
    }
}
