/*
 * Plays the game's sound effects and its background tune, and keeps their on/off switches. Every
 * factory returns a new instance holding a context, a pending delay and optional row views. The
 * ToneGenerator, the AudioTrack and the main-thread handler are static, so all instances share one
 * tone source and one tune, guarded by locks on the class. Effects flow from a play method through
 * tone, which checks the switch and the delay, to startTone. The tune is built on the first
 * resumeMusic and afterwards only paused and played.
 */
package com.brivodor.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.ToneGenerator;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.comm.init.AppSettings;
import com.comm.init.ViewKeys;
import com.lib.with.vtil.ViewKit;

/**
 * The game's sounds: short tones from Android's ToneGenerator and a soft looping tune made with
 * AudioTrack (no audio files). The sound switch silences the tones, the music switch the tune;
 * both are kept in AppSettings ("sound", "music") and set from the settings menu's rows.
 * Sounds and SoundManager are other names for this.
 */
public class SoundPlayer {
    static final String KEY_SOUND = "sound";
    static final String KEY_MUSIC = "music";
    /**
     * Any stored value other than "0" counts as on, including a missing one, which is read with
     * the default "1".
     */
    static final String ON = "1";
    static final String OFF = "0";
    /**
     * Volume for the ToneGenerator on its 0 to 100 scale.
     */
    static final int TONE_VOLUME = 60;
    /**
     * Samples per second for the generated tune; together with NOTE_MS it fixes the frames per
     * note.
     */
    static final int SAMPLE_RATE = 22050;
    /** The tune's notes in Hz (a pentatonic phrase), each NOTE_MS long. */
    static final double[] TUNE = {523.25, 587.33, 659.25, 783.99, 880.00, 783.99, 659.25, 587.33,
            523.25, 659.25, 783.99, 659.25, 587.33, 523.25, 440.00, 523.25};
    /**
     * 400 ms per note, so the 16 notes make a 6.4-second loop.
     */
    static final int NOTE_MS = 400;
    /**
     * AudioTrack gain between 0 and 1, applied on top of samples already written at half scale.
     */
    static final float MUSIC_VOLUME = 0.25f;

    /**
     * Created lazily by startTone and set back to null after a failure, so the next tone tries
     * again.
     */
    private static ToneGenerator tones;
    /**
     * Built once and then reused; it is null again after a failure, so the next resumeMusic
     * rebuilds it.
     */
    private static AudioTrack music;
    /**
     * Runs delayed tones on the main thread.
     */
    private static final Handler main = new Handler(Looper.getMainLooper());

    protected final Context context;
    /**
     * Per-instance delay, set by delay and used up by the next tone that actually plays.
     */
    private long delayMs;
    private ViewKit.Node musicRow;
    /**
     * Both rows stay null until bindRows, and until then the sync methods do nothing.
     */
    private ViewKit.Node soundRow;

    protected SoundPlayer(Context context) {
        this.context = context;
    }

    /**
     * Every call makes a new instance, so a delay or bound rows set on one instance are not seen
     * through another; get, with and getInstance all end up here.
     */
    public static SoundPlayer of(Context context) {
        return new SoundPlayer(context);
    }

    public static SoundPlayer get(Context context) {
        return of(context);
    }

    public static SoundPlayer with(Context context) {
        return of(context);
    }

    public static SoundPlayer getInstance(Context context) {
        return of(context);
    }

    // ---------------------------------------------------------------- switches

    boolean isSoundOn() {
        // The default "1" means a fresh install starts with sound on.
        return !OFF.equals(AppSettings.getInstance(context).getString(KEY_SOUND, ON));
    }

    boolean isMusicOn() {
        return !OFF.equals(AppSettings.getInstance(context).getString(KEY_MUSIC, ON));
    }

    void setSoundOn(boolean on) {
        AppSettings.getInstance(context).putString(KEY_SOUND, on ? ON : OFF);
    }

    /** Turning music off stops the tune; turning it on starts it. */
    void setMusicOn(boolean on) {
        AppSettings.getInstance(context).putString(KEY_MUSIC, on ? ON : OFF);
        // The setting is written first because resumeMusic checks isMusicOn again and would return
        // early if the old off value were still stored.
        if (on) resumeMusic();
        else pauseMusic();
    }

    /** Taps on the two rows flip the music and sound switches. */
    public SoundPlayer bindRows(ViewKit.Node musicRow, ViewKit.Node soundRow) {
        this.musicRow = musicRow;
        this.soundRow = soundRow;
        musicRow.setOnTap(() -> {
            // The toggle inverts the stored value, then the row's selection and icon are updated
            // from the newly stored value.
            setMusicOn(!isMusicOn());
            syncMusic();
        });
        soundRow.setOnTap(() -> {
            setSoundOn(!isSoundOn());
            syncSound();
            // The click comes after the switch is written, so turning sound on plays it and
            // turning sound off stays silent, because tone checks isSoundOn.
            playClick();
        });
        return this;
    }

    /** Shows the music switch on its row. */
    public SoundPlayer syncMusic() {
        if (musicRow != null) {
            boolean on = isMusicOn();
            musicRow.setSelected(on);
            musicRow.setIcon(ViewKeys.getResolver(context).getDrawable(on ? ViewKeys.DIT_MUSIC_ON : ViewKeys.DIT_MUSIC_OFF));
        }
        return this;
    }

    /** Shows the sound switch on its row. */
    public SoundPlayer syncSound() {
        if (soundRow != null) {
            boolean on = isSoundOn();
            soundRow.setSelected(on);
            soundRow.setIcon(ViewKeys.getResolver(context).getDrawable(on ? ViewKeys.DIT_SOUND_ON : ViewKeys.DIT_SOUND_OFF));
        }
        return this;
    }

    // ---------------------------------------------------------------- tones

    /** The next tone plays after this many seconds. */
    public SoundPlayer delay(double seconds) {
        // Rounds to whole milliseconds and turns negative values into 0, meaning play at once; for
        // example, delay(0.25) gives 250 ms.
        delayMs = Math.max(0, Math.round(seconds * 1000));
        return this;
    }

    private void tone(final int tone, final int durationMs) {
        // With sound off this returns before touching delayMs, so a pending delay is kept for the
        // next tone that does play.
        if (!isSoundOn()) return;
        if (delayMs > 0) {
            // The delay is copied and cleared before posting, so only this tone waits and the next
            // one plays at once unless delay is called again.
            long wait = delayMs;
            delayMs = 0;
            main.postDelayed(() -> startTone(tone, durationMs), wait);
        } else {
            startTone(tone, durationMs);
        }
    }

    /**
     * Synchronized on the class so that lazily creating the shared generator, or resetting it
     * after a failure, cannot overlap between callers; it shares this lock with the music blocks.
     */
    private static synchronized void startTone(int tone, int durationMs) {
        try {
            if (tones == null) tones = new ToneGenerator(AudioManager.STREAM_MUSIC, TONE_VOLUME);
            // Passing a duration makes the generator stop the tone by itself after that many
            // milliseconds.
            tones.startTone(tone, durationMs);
        } catch (RuntimeException e) {
            // no audio output: stay silent
            tones = null;
        }
    }

    public void playClick() {
        tone(ToneGenerator.TONE_PROP_BEEP, 40);
    }

    public void playTap() {
        tone(ToneGenerator.TONE_DTMF_1, 30);
    }

    public void playSelect() {
        tone(ToneGenerator.TONE_DTMF_6, 60);
    }

    public void playCancel() {
        tone(ToneGenerator.TONE_PROP_NACK, 120);
    }

    public void playSlide() {
        tone(ToneGenerator.TONE_DTMF_9, 40);
    }

    public void playHint() {
        tone(ToneGenerator.TONE_PROP_PROMPT, 200);
    }

    public void playStart() {
        tone(ToneGenerator.TONE_PROP_BEEP2, 150);
    }

    public void playMatch() {
        tone(ToneGenerator.TONE_PROP_ACK, 150);
    }

    public void playClear() {
        tone(ToneGenerator.TONE_CDMA_CONFIRM, 500);
    }

    public void playFail() {
        tone(ToneGenerator.TONE_SUP_ERROR, 500);
    }

    // ---------------------------------------------------------------- music

    public void pauseMusic() {
        synchronized (SoundPlayer.class) {
            // Only a track that is playing gets paused; before the tune is first built this does
            // nothing.
            if (music != null && music.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) music.pause();
        }
    }

    /** Plays the tune (looping) when the music switch is on. */
    public void resumeMusic() {
        // AudioTrack.Builder needs API 23 (M), so on older versions the tune never plays.
        if (!isMusicOn() || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        synchronized (SoundPlayer.class) {
            try {
                if (music == null) music = buildTune();
                // play is skipped when the track is already playing, so repeated calls from
                // onResume and setMusicOn have no effect.
                if (music.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) music.play();
            } catch (RuntimeException e) {
                // no audio output: stay silent
                music = null;
            }
        }
    }

    private static AudioTrack buildTune() {
        // 22050 * 400 / 1000 = 8820 frames per note, so the 16 notes fill 141120 samples.
        int noteFrames = SAMPLE_RATE * NOTE_MS / 1000;
        short[] pcm = new short[noteFrames * TUNE.length];
        for (int n = 0; n < TUNE.length; n++) {
            for (int i = 0; i < noteFrames; i++) {
                // soft attack and release so notes do not click
                double envelope = Math.min(1.0, Math.min(i, noteFrames - i) / (SAMPLE_RATE * 0.02));
                // i counts within the note, so each note's sine starts again from phase 0.
                double sample = Math.sin(2 * Math.PI * TUNE[n] * i / SAMPLE_RATE) * envelope;
                // Half of full scale leaves headroom, so the peak sample is about 16383.
                pcm[n * noteFrames + i] = (short) (sample * Short.MAX_VALUE * 0.5);
            }
        }
        AudioTrack track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_GAME)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(SAMPLE_RATE)
                        .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                        .build())
                .setTransferMode(AudioTrack.MODE_STATIC)
                .setBufferSizeInBytes(pcm.length * 2)
                .build();
        track.write(pcm, 0, pcm.length);
        // The loop runs from frame 0 to the end of the written data, and the count -1 repeats it
        // without end.
        track.setLoopPoints(0, pcm.length, -1);
        track.setVolume(MUSIC_VOLUME);
        return track;
    }
}
