/*
 * Parsed suggestion answer, holding only its suggestion object.
 */
package com.ixnera.pm25.gson;

public class Gsuggestion {
    public Suggestion suggestion;
}
