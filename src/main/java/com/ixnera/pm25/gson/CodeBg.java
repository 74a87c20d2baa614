package com.ixnera.pm25.gson;

/**
 * Parsed by Utility; no caller reads a field of it yet.
 */
public class CodeBg {
}
