/*
 * A saved city: its name plus the three raw JSON answers, kept as strings and parsed only when
 * shown. It is Serializable so it can travel as an Intent extra between screens.
 */
package com.ixnera.pm25.db;

import java.io.Serializable;

/**
 * 保存的城市: its name and the raw now, suggestion and stations answers.
 */
public class MyCity implements Serializable {
    /**
     * The table's primary key, so a second save under the same name replaces the first.
     */
    private String city;
    private String nowcontent;
    private String suggestioncontent;
    private String stationscontent;

    public MyCity(String city, String nowcontent, String suggestioncontent, String stationscontent) {
        this.city = city;
        this.nowcontent = nowcontent;
        this.suggestioncontent = suggestioncontent;
        this.stationscontent = stationscontent;
    }

    public String getCity() {
        return city;
    }

    public String getNowcontent() {
        return nowcontent;
    }

    public String getSuggestioncontent() {
        return suggestioncontent;
    }

    public String getStationscontent() {
        return stationscontent;
    }
}
