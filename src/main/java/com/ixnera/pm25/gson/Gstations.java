/*
 * Parsed stations answer, holding only the air object.
 */
package com.ixnera.pm25.gson;

public class Gstations {
    public Air air;
}
