/*
 * A TextView subclass with only the two-argument constructor, the one the layout inflater calls
 * when building it from XML.
 */
package com.solvetro.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text line of the game screen, declared in the layout (id textTyping).
 */
public class TextTyping extends TextView {
    public TextTyping(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
