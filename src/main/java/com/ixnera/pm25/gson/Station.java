/*
 * A single site's name and its readings, all strings, one card each.
 */
package com.ixnera.pm25.gson;

public class Station {
    public String station;
    public String pm25;
    public String pm10;
    public String co;
    public String no2;
    public String o3;
    public String so2;
}
