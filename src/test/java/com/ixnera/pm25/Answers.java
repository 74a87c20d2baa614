/*
 * Builds lenient JSON answers with unquoted keys and single-quoted strings, for tests to save or
 * parse. Each value is named after its field and place, so readings("东四") gives pm25:'pm25@东四'
 * through co:'co@东四', and a wrong field shows in the assertion.
 */
package com.ixnera.pm25;

/**
 * Web service answers written by the tests; every reading is "field@place", so a test sees which
 * field lands where.
 */
class Answers {

    static String now(String text, String temperature) {
        return "{results:[{now:{text:'" + text + "',temperature:'" + temperature + "'}}]}";
    }

    static String suggestion(String place) {
        String items = "";
        for (String name : new String[]{"flu", "car_washing", "uv", "makeup", "dressing"}) {
            // Every brief is "brief@" plus the place, whatever the item, so only details tell the
            // items apart, for example "uv@上海".
            items += "," + name + ":{brief:'brief@" + place + "',details:'" + name + "@" + place + "'}";
        }
        return "{results:[{suggestion:{" + items.substring(1) + "}}]}";
    }

    static String stations(String city, String... stations) {
        String list = "";
        for (String station : stations) {
            // Needs at least one station: with none, list stays empty and substring(1) throws.
            list += ",{station:'" + station + "'," + readings(station) + "}";
        }
        return "{results:[{air:{city:{" + readings(city) + "},stations:[" + list.substring(1) + "]}}]}";
    }

    private static String readings(String place) {
        String readings = "";
        for (String field : new String[]{"pm25", "pm10", "o3", "so2", "no2", "co"}) {
            readings += "," + field + ":'" + field + "@" + place + "'";
        }
        return readings.substring(1);
    }
}
