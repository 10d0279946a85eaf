/*
 * Holds a fixed list of tags and picks the one that best matches a text. findTag scores every tag,
 * which overwrites each tag's stored score as a side effect.
 */
package com.comm.neural;

import android.content.Context;

import java.util.ArrayList;

/**
 * A fixed set of tags, built once by the subclass's createTags, that finds the tag a text
 * carries.
 */
public abstract class TagSet {
    protected Context context;
    protected ArrayList<Tag> tagList = new ArrayList<>();

    public TagSet(Context context) {
        this.context = context;
        // This runs inside the base constructor, before the subclass's field initialisers and
        // constructor body, so createTags can rely only on context and tagList.
        createTags();
    }

    /** Adds the set's tags to tagList and returns it; called once, by the constructor. */
    public abstract ArrayList<Tag> createTags();

    /**
     * The tag with the most match words in the text (the earlier one on a tie), or null when no
     * tag matches.
     */
    public Tag findTag(String text) {
        Tag best = null;
        for (int i = 0; i < tagList.size(); i++) {
            Tag tag = tagList.get(i);
            tag.evaluate(text);
            // Strict > keeps the first best tag. For scores A=1, B=2, C=2, B is returned; when
            // every score is 0, null is returned.
            if (tag.getScore() >= 1.0 && (best == null || tag.getScore() > best.getScore())) {
                best = tag;
            }
        }
        return best;
    }
}
