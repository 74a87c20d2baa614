package com.ixnera.pm25.gson;

/**
 * One result of the getairnow answer.
 */
public class Gstations {
    public Air air;
}
