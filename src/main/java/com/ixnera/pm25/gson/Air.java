/*
 * Air part of a stations answer: city-wide readings in city and one Station per monitoring site,
 * with every reading kept as a string.
 */
package com.ixnera.pm25.gson;

import java.util.List;

public class Air {
    public City city;

    public List<Station> stations;

    public static class City {
        public String pm25;
        public String pm10;
        public String o3;
        public String so2;
        public String no2;
        public String co;
    }
}
