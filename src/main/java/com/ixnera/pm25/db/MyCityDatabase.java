/*
 * SQLite store behind the saved cities: a single table mycity in pm25.db, version 1, with one row
 * per city name holding the three raw answers. loadCities returns the rows in rowid order, so
 * cities come back in the order they were first saved. saveCity tries an update before an insert,
 * so re-saving a name keeps its row.
 */
package com.ixnera.pm25.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存的城市, one row a city name with its raw answers.
 */
public class MyCityDatabase extends SQLiteOpenHelper {

    public MyCityDatabase(Context context) {
        super(context, "pm25.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mycity (city TEXT PRIMARY KEY, nowcontent TEXT, "
                + "suggestioncontent TEXT, stationscontent TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public List<MyCity> loadCities() {
        List<MyCity> cities = new ArrayList<>();
        // Null columns select every column in table order, so indexes 0 to 3 follow the CREATE
        // TABLE order: city, nowcontent, suggestioncontent, stationscontent.
        Cursor cursor = getReadableDatabase().query("mycity", null, null, null, null, null, "rowid");
        while (cursor.moveToNext()) {
            cities.add(new MyCity(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3)));
        }
        cursor.close();
        return cities;
    }

    /**
     * Saves the city, replacing a saved row of that name in its place.
     */
    public void saveCity(MyCity myCity) {
        ContentValues values = new ContentValues();
        values.put("city", myCity.getCity());
        values.put("nowcontent", myCity.getNowcontent());
        values.put("suggestioncontent", myCity.getSuggestioncontent());
        values.put("stationscontent", myCity.getStationscontent());
        SQLiteDatabase db = getWritableDatabase();
        // Updating first keeps the row and its rowid: refreshing 北京, saved first, leaves it at
        // index 0. Only when no row matches is a new row inserted, which then sorts last.
        if (db.update("mycity", values, "city = ?", new String[]{myCity.getCity()}) == 0) {
            db.insert("mycity", null, values);
        }
    }

    public void deleteCity(String city) {
        // A name that is not saved matches no row, and nothing changes.
        getWritableDatabase().delete("mycity", "city = ?", new String[]{city});
    }
}
