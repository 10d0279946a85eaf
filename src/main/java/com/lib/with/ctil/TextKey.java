/*
 * Derives a word's key on every value() call by running WordSplitter over the stored text and
 * joining its initial consonants.
 */
package com.lib.with.ctil;

/**
 * The lookup key of a word: its initial consonants (초성), e.g. "사과" gives "ㅅㄱ". Words sharing
 * a key are the alternatives for one puzzle.
 */
public class TextKey {

    private final String text;

    private TextKey(String text) {
        this.text = text;
    }

    public static TextKey of(String text) {
        return new TextKey(text);
    }

    public String value() {
        // Non-syllable chars pass through as themselves, e.g. "사과!" gives "ㅅㄱ!", and null text
        // gives "".
        return WordSplitter.split(text).getFirstLetters();
    }
}
