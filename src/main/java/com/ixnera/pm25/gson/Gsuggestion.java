package com.ixnera.pm25.gson;

/**
 * One result of the getlivesuggestion answer.
 */
public class Gsuggestion {
    public Suggestion suggestion;
}
