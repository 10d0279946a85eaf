/*
 * Subclass of SoundPlayer that adds nothing; its constructor only passes the context on.
 */
package com.brivodor.sound;

import android.content.Context;

/**
 * Another name for SoundPlayer (the same sounds and switches).
 */
public class SoundManager extends SoundPlayer {
    private SoundManager(Context context) {
        super(context);
    }
}
