/*
 * Splits a word char by char into parallel lists of chars and their LetterUtil parts, built once
 * in the constructor. The getters then read the parts in order: initials joined into one string,
 * and vowels and finals as lists with one entry per char.
 */
package com.lib.with.ctil;

import java.util.ArrayList;

/**
 * Splits a word syllable by syllable into its initial consonants, vowels and finals (see
 * LetterUtil). The three letter lists always have one entry per syllable ("" where a syllable
 * has no such part).
 */
public class WordSplitter {

    private final ArrayList<String> syllables = new ArrayList<>();
    private final ArrayList<LetterUtil.Parts> parts = new ArrayList<>();

    private WordSplitter(String word) {
        // A null word leaves both lists empty, so every getter returns an empty result.
        if (word == null) return;
        for (int i = 0; i < word.length(); i++) {
            String syllable = String.valueOf(word.charAt(i));
            syllables.add(syllable);
            // Each entry of parts matches the syllable at the same position; the getters rely on
            // that order.
            parts.add(LetterUtil.split(syllable));
        }
    }

    public static WordSplitter split(String word) {
        return new WordSplitter(word);
    }

    public ArrayList<String> getSyllables() {
        return new ArrayList<>(syllables);
    }

    /**
     * The initials put together, e.g. "사과" gives "ㅅㄱ".
     */
    public String getFirstLetters() {
        StringBuilder builder = new StringBuilder();
        // Non-syllable chars contribute themselves, since LetterUtil puts them in the first part.
        for (LetterUtil.Parts p : parts) builder.append(p.getFirst());
        return builder.toString();
    }

    public ArrayList<String> getSecondLetters() {
        ArrayList<String> letters = new ArrayList<>();
        // Chars without a vowel give "", e.g. "한a" gives [ㅏ, ""] here and [ㄴ, ""] from
        // getThirdLetters.
        for (LetterUtil.Parts p : parts) letters.add(p.getSecond());
        return letters;
    }

    public ArrayList<String> getThirdLetters() {
        ArrayList<String> letters = new ArrayList<>();
        for (LetterUtil.Parts p : parts) letters.add(p.getThird());
        return letters;
    }
}
