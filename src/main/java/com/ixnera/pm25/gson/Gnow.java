/*
 * Parsed "now" answer, whose text and temperature MainActivity shows as "晴 20℃".
 */
package com.ixnera.pm25.gson;

public class Gnow {
    public Now now;

    public static class Now {
        public String text;
        public String temperature;
    }
}
