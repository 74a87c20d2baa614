/*
 * Five suggestion items whose field names are the answer's keys, for example car_washing; each
 * item has a brief and details.
 */
package com.ixnera.pm25.gson;

public class Suggestion {
    public SuggestionItem flu;
    public SuggestionItem car_washing;
    public SuggestionItem uv;
    public SuggestionItem makeup;
    public SuggestionItem dressing;

    public static class SuggestionItem {
        public String brief;
        public String details;
    }
}
