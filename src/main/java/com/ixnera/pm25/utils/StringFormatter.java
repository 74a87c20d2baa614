package com.ixnera.pm25.utils;

import java.nio.charset.StandardCharsets;

public class StringFormatter {

    /**
     * Percent-encodes, as UTF-8 bytes, every character outside ASCII; the rest stays as it is.
     */
    public static String convertStringToUTF8(String text) {
        StringBuilder builder = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            if (b >= 0) {
                builder.append((char) b);
            } else {
                builder.append(String.format("%%%02X", b & 0xff));
            }
        }
        return builder.toString();
    }
}
