/*
 * Test screen built in code with no layout file. It stacks two switches and one button per
 * SoundPlayer play method in a vertical list inside a scroll view. The switches start from the
 * stored settings and write straight through on change, so the music switch also starts or stops
 * the tune. onPause and onResume pause and restart the shared tune, so it is silent while the
 * screen is hidden.
 */
package com.brivodor.sound;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import com.mcu.game.cho.choice.free.R;

/**
 * Sound test screen (opened from the debug test menu): the music and sound switches, and a
 * button for every game sound.
 */
public class SoundAct extends Activity {
    /**
     * Padding in raw pixels, applied on all four sides of the list.
     */
    static final int PADDING = 32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final SoundPlayer player = SoundPlayer.of(this);

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setPadding(PADDING, PADDING, PADDING, PADDING);

        Switch music = new Switch(this);
        music.setText(R.string.mcu_music);
        // The checked state is set before the listener is attached, so building the screen neither
        // writes the setting nor touches the tune.
        music.setChecked(player.isMusicOn());
        music.setOnCheckedChangeListener((view, on) -> player.setMusicOn(on));
        list.addView(music);

        Switch sound = new Switch(this);
        sound.setText(R.string.mcu_sound);
        sound.setChecked(player.isSoundOn());
        sound.setOnCheckedChangeListener((view, on) -> player.setSoundOn(on));
        list.addView(sound);

        // Each button runs a play method, which still checks the sound switch, so with sound off
        // the buttons make no sound.
        addButton(list, "Click", player::playClick);
        addButton(list, "Tap", player::playTap);
        addButton(list, "Select", player::playSelect);
        addButton(list, "Cancel", player::playCancel);
        addButton(list, "Slide", player::playSlide);
        addButton(list, "Hint", player::playHint);
        addButton(list, "Start", player::playStart);
        addButton(list, "Match", player::playMatch);
        addButton(list, "Clear", player::playClear);
        addButton(list, "Fail", player::playFail);

        ScrollView scroll = new ScrollView(this);
        // The list fills the width and is as tall as its content, which lets the scroll view
        // scroll it.
        scroll.addView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scroll);
    }

    private void addButton(LinearLayout list, String label, Runnable sound) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(view -> sound.run());
        list.addView(button);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // pauseMusic acts on the static track shared by every SoundPlayer, so a fresh instance
        // here controls the same tune that was started earlier.
        SoundPlayer.of(this).pauseMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SoundPlayer.of(this).resumeMusic();
    }
}
