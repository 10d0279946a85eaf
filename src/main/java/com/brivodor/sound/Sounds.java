/*
 * Subclass of SoundPlayer whose only member is a constructor passing the context on.
 */
package com.brivodor.sound;

import android.content.Context;

/**
 * Another name for SoundPlayer (the same sounds and switches).
 */
public class Sounds extends SoundPlayer {
    private Sounds(Context context) {
        super(context);
    }
}
