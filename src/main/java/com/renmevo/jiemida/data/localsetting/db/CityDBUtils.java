/*
 * Provides a bundled SQLite area table and cascading province, city and district lookups over it.
 * copyDB must first place the asset file into the app's files directory; callers then open that
 * file and pass the database to getProvince, getCity and getArea in turn, each narrowing by the
 * value chosen in the previous step. Each lookup returns distinct names as a map whose key and
 * value are the same string.
 */
package com.renmevo.jiemida.data.localsetting.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.renmevo.jiemida.utils.base.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 地区信息数据库
 */
public class CityDBUtils {

    /**
     * Column names for the administrative_area table that the bundled asset database must already
     * contain.
     */
    public static class CityColumn implements BaseColumns {
        public static final String TABLE_NAME = "administrative_area";
        public static final String PROVICE = "_provice";
        public static final String CITY = "_city";
        public static final String COUNTRY = "_country";
        public static final String INDEX_NAME = "index_administrative_area";

    }

    /**
     * 拷贝数据库
     *
     * @param context
     * @param dbName
     * @throws IOException
     */
    public static void copyDB(Context context, String dbName) throws IOException {
        String fileName = context.getFilesDir().getAbsolutePath() + "/" + dbName;
        File file = new File(fileName);
        // Copies only when no file exists yet, so a newer asset is never written over an existing
        // copy.
        if (!file.exists()) {
            FileOutputStream out = new FileOutputStream(new File(fileName));
            InputStream inputStream = context.getResources().getAssets().open(dbName);
            byte[] buffer = new byte[512000];
            // read returns -1 at end of stream, which ends the loop; each pass writes only the
            // bytes actually read.
            for (int count; (count = inputStream.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            out.close();
            inputStream.close();
        }
    }

    /**
     * 省份
     *
     * @param db
     * @return
     */
    public static Map<String, String> getProvince(SQLiteDatabase db) {
        // LinkedHashMap keeps the rows in query order, which a plain HashMap would lose.
        Map<String, String> provinceMap = new LinkedHashMap<String, String>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("select distinct " + CityColumn.PROVICE + " from "
                    + CityColumn.TABLE_NAME, null);
        } catch (Exception e) {
            LogUtil.e("db", "query city error!");
            e.printStackTrace();
        }
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String privice = cursor.getString(0);
                provinceMap.put(privice, privice);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return provinceMap;
    }

    /**
     * 城市
     *
     * @param db
     * @param provice
     * @return
     */
    public static Map<String, String> getCity(SQLiteDatabase db, String provice) {
        Map<String, String> cityMap = new LinkedHashMap<String, String>();
        // Unlike getProvince, a query failure here propagates to the caller. The province is bound
        // as a parameter; String.valueOf turns a null province into the text "null", which is then
        // matched literally.
        Cursor cursor = db.rawQuery("select distinct " + CityColumn.CITY + " from "
                + CityColumn.TABLE_NAME + " where " + CityColumn.PROVICE + "=?",
                new String[]{String.valueOf(provice)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                cityMap.put(value, value);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return cityMap;
    }

    /**
     * 地区
     *
     * @param db
     * @param privice
     * @param city
     * @return
     */
    public static Map<String, String> getArea(SQLiteDatabase db, String privice, String city) {
        Map<String, String> areaMap = new LinkedHashMap<String, String>();
        // Both the province and the city must match. Example: province P and city C return each
        // distinct _country value stored under that pair, and a mismatched pair returns an empty
        // map.
        Cursor cursor = db.rawQuery("select distinct " + CityColumn.COUNTRY + " from " + CityColumn.TABLE_NAME
                + " where " + CityColumn.PROVICE + "=? and " + CityColumn.CITY + "=?",
                new String[]{String.valueOf(privice), String.valueOf(city)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String country = cursor.getString(0);
                areaMap.put(country, country);
            }
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        return areaMap;
    }
}
