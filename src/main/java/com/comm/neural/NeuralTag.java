/*
 * Holds one tag and its match words, and scores a text by counting how many of those words it
 * contains. The score is mutable state kept on the tag, so it always reflects the most recent
 * evaluate call.
 */
package com.comm.neural;

import java.util.ArrayList;

/**
 * An intent tag (code, group, title) recognised by its match words: evaluate(text) scores 1.0 for
 * every match word found in the text, so a score of 1.0 or more means the text carries the tag.
 */
public class NeuralTag {
    private final String code;
    private final String group;
    private final String title;
    private final ArrayList<String> matchWords = new ArrayList<>();
    /**
     * 0 until evaluate runs, and reset by every call to evaluate.
     */
    private double score;

    /** matchWords is a comma-separated list, e.g. "광고,광고제거". */
    public NeuralTag(String code, String group, String title, String matchWords) {
        this.code = code;
        this.group = group;
        this.title = title;
        // A null list leaves the tag with no words, so it always scores 0. Input such as " 광고 ,
        // ,광고제거" gives the two words "광고" and "광고제거".
        if (matchWords != null) {
            for (String word : matchWords.split(",")) {
                String trimmed = word.trim();
                if (!trimmed.isEmpty()) this.matchWords.add(trimmed);
            }
        }
    }

    /** Every known tag: the review intent tags, each with score 0. */
    public static ArrayList<NeuralTag> loadAll() {
        // The tag definitions need no context.
        return new ArrayList<NeuralTag>(NeuralTags.get(null).tagList);
    }

    /** Scores the text afresh: 1.0 per match word it contains. */
    public void evaluate(String text) {
        score = 0;
        if (text == null) return;
        for (int i = 0; i < matchWords.size(); i++) {
            // Matching uses substrings, so overlapping words all count: "광고제거 해주세요" contains both
            // "광고" and "광고제거" and scores 2.0.
            if (text.contains(matchWords.get(i))) score += 1.0;
        }
    }

    public double getScore() {
        return score;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        return code + " (" + group + ": " + title + ") " + score;
    }
}
