/*
 * Builds a multipart boundary of 30 to 40 characters, each drawn at random from a 64-character set
 * of letters, digits, '-' and '_'.
 */
package com.soltenor.android.viewer.utils;

import java.util.Random;

/**
 * Generates a random multipart boundary.
 */
class DefaultBoundaryGenerator implements MultipartBuilder.BoundaryGenerator {
    private final static char[] MULTIPART_CHARS = "-_1234567890abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    @Override
    public String generateBoundary() {
        // A new Random is made on each call, so each builder gets its own boundary.
        final StringBuilder buffer = new StringBuilder();
        Random rand = new Random();
        int count = rand.nextInt(11) + 30; // a random size from 30 to 40
        for (int i = 0; i < count; i++) {
            buffer.append(MULTIPART_CHARS[rand.nextInt(MULTIPART_CHARS.length)]);
        }
        return buffer.toString();
    }
}
