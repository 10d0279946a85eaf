/*
 * Decomposes a precomposed Hangul syllable into compatibility jamo by integer arithmetic, and
 * recomposes parts into one. split reads only the first char. join just stores the parts, and
 * Parts.toText does the composing by finding each part's position in the three letter tables.
 * Those tables must stay in Unicode composition order for the arithmetic to match.
 */
package com.lib.with.ctil;

/**
 * Splits one Hangul syllable into its initial consonant, vowel and final consonant, and joins
 * them back (Unicode composition: 0xAC00 + (initial * 21 + vowel) * 28 + final). The parts are
 * Hangul compatibility jamo (the letters shown on cards), e.g. "각" = "ㄱ" + "ㅏ" + "ㄱ".
 */
public class LetterUtil {

    private static final int SYLLABLE_BASE = 0xAC00;
    /**
     * The last syllable is the base plus 19 × 21 × 28 − 1, so every char in range maps to valid
     * table indices.
     */
    private static final int SYLLABLE_LAST = 0xD7A3;
    private static final int VOWEL_COUNT = 21;
    private static final int FINAL_COUNT = 28;

    // Initial consonants in composition order.
    private static final char[] FIRST_LETTERS = {
            'ㄱ', 'ㄲ', 'ㄴ', 'ㄷ', 'ㄸ', 'ㄹ', 'ㅁ', 'ㅂ', 'ㅃ', 'ㅅ',
            'ㅆ', 'ㅇ', 'ㅈ', 'ㅉ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'};

    // Vowels in composition order.
    public static final char[] SECOND_LETTERS = {
            'ㅏ', 'ㅐ', 'ㅑ', 'ㅒ', 'ㅓ', 'ㅔ', 'ㅕ', 'ㅖ', 'ㅗ', 'ㅘ',
            'ㅙ', 'ㅚ', 'ㅛ', 'ㅜ', 'ㅝ', 'ㅞ', 'ㅟ', 'ㅠ', 'ㅡ', 'ㅢ', 'ㅣ'};

    // Final consonants in composition order; entry i is final index i + 1 (0 means no final).
    public static final char[] THIRD_LETTERS = {
            'ㄱ', 'ㄲ', 'ㄳ', 'ㄴ', 'ㄵ', 'ㄶ', 'ㄷ', 'ㄹ', 'ㄺ', 'ㄻ',
            'ㄼ', 'ㄽ', 'ㄾ', 'ㄿ', 'ㅀ', 'ㅁ', 'ㅂ', 'ㅄ', 'ㅅ', 'ㅆ',
            'ㅇ', 'ㅈ', 'ㅊ', 'ㅋ', 'ㅌ', 'ㅍ', 'ㅎ'};

    private LetterUtil() {
    }

    /**
     * Splits the first letter of text. A syllable gives all its parts; any other letter (an initial
     * shown alone, a Latin letter) is all first part. Missing parts are "".
     */
    public static Parts split(String text) {
        // Null or empty text gives three empty parts.
        if (text == null || text.length() == 0) return new Parts("", "", "");
        char c = text.charAt(0);
        // Anything outside the syllable block becomes the first part unchanged, with empty second
        // and third parts.
        if (c < SYLLABLE_BASE || c > SYLLABLE_LAST) return new Parts(String.valueOf(c), "", "");
        int code = c - SYLLABLE_BASE;
        // Worked through for "한" (0xD55C): code 10588; 10588 / 588 = 18 (ㅎ); remainder 4, and 4 /
        // 28 = 0 (ㅏ); 10588 % 28 = 4, which is ㄴ at table entry 3.
        int first = code / (VOWEL_COUNT * FINAL_COUNT);
        int second = (code % (VOWEL_COUNT * FINAL_COUNT)) / FINAL_COUNT;
        int third = code % FINAL_COUNT;
        // A final index of 0 means no final consonant, which is why the table is read at third −
        // 1.
        return new Parts(String.valueOf(FIRST_LETTERS[first]), String.valueOf(SECOND_LETTERS[second]),
                third == 0 ? "" : String.valueOf(THIRD_LETTERS[third - 1]));
    }

    /**
     * Holds the three parts; toText composes them. An empty (or null) second or third part gives
     * the shorter form: just the first letter, or a syllable without a final.
     */
    public static Parts join(String first, String second, String third) {
        return new Parts(first, second, third);
    }

    private static int indexOf(char[] letters, String letter) {
        // Only a single-char string can match a table entry; anything else gives -1.
        if (letter == null || letter.length() != 1) return -1;
        char c = letter.charAt(0);
        for (int i = 0; i < letters.length; i++) {
            if (letters[i] == c) return i;
        }
        return -1;
    }

    public static class Parts {
        private final String first;
        private final String second;
        private final String third;

        private Parts(String first, String second, String third) {
            this.first = first == null ? "" : first;
            this.second = second == null ? "" : second;
            this.third = third == null ? "" : third;
        }

        public String getFirst() {
            return first;
        }

        public String getSecond() {
            return second;
        }

        public String getThird() {
            return third;
        }

        public boolean hasFirstOnly() {
            return first.length() > 0 && second.length() == 0 && third.length() == 0;
        }

        /**
         * Composes the syllable. Without a vowel only the first letter is returned; a third part
         * that cannot be a final is left off. Parts that are not jamo are simply put together.
         */
        public String toText() {
            // With no vowel the result is the first part alone, even if a third part is present.
            if (second.length() == 0) return first;
            int f = indexOf(FIRST_LETTERS, first);
            int s = indexOf(SECOND_LETTERS, second);
            // If either the first or second part is not in its table, the parts are concatenated
            // unchanged, e.g. "a" + "ㅏ" gives "aㅏ".
            if (f < 0 || s < 0) return first + second + third;
            // An empty or unknown final gives -1, which + 1 turns into index 0 (no final), e.g.
            // "ㄸ" as a third part is dropped.
            int t = indexOf(THIRD_LETTERS, third) + 1;
            // Worked example: ㅎ (18), ㅏ (0) and ㄴ (3 + 1 = 4) give 0xAC00 + (18 × 21 + 0) × 28 + 4
            // = 0xD55C, which is "한".
            return String.valueOf((char) (SYLLABLE_BASE + (f * VOWEL_COUNT + s) * FINAL_COUNT + t));
        }
    }
}
