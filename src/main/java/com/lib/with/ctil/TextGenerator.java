/*
 * Builds random strings from one lazily created shared generator whose SecureRandom draws each
 * char from 26 lowercase letters and 10 digits.
 */
package com.lib.with.ctil;

import java.security.SecureRandom;

/**
 * Generates random key text: the given code followed by blocks of four random letters and digits,
 * e.g. generate(2, "K7") gives "K7" + "x3f9" + "b0q2".
 */
public class TextGenerator {

    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static final int BLOCK_LENGTH = 4;

    private static TextGenerator instance;

    private final SecureRandom random = new SecureRandom();

    private TextGenerator() {
    }

    public static TextGenerator getInstance() {
        // Created on first use and reused afterwards, so every caller draws from the same
        // SecureRandom.
        if (instance == null) instance = new TextGenerator();
        return instance;
    }

    public String generate(int blocks, String code) {
        StringBuilder builder = new StringBuilder(code == null ? "" : code);
        // The result has the code's length plus blocks × 4 chars; zero or negative blocks give the
        // code alone, and a null code is treated as "".
        for (int i = 0; i < blocks * BLOCK_LENGTH; i++) {
            builder.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return builder.toString();
    }
}
