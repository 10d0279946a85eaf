/*
 * Builds lists of slide and scale animations that carry syllable cells toward the centre of the
 * grid card with the same text. getBuilder returns a fresh AnimationBuilder on each call. Every
 * builder is bound to one lazily created factory instance, because AnimationBuilder is an inner
 * class. Call setup before any build method, since each build method reads its durations through
 * the stored context. Each build method starts a new list, finds target points by name through
 * findCenter, and drops null animations through addAnimation.
 */
package com.solvetro.game;

import android.content.Context;

import com.solvetro.act.GridBodyFactory.GridCellView;
import com.solvetro.actgro.SyllPanelFactory.SyllCell;
import com.solvetro.event.AnimationTiming;
import com.lib.fram.animator.Animations;
import com.lib.with.util.PointUtil;

import java.util.ArrayList;

public class AnimationFactory {
    private static AnimationFactory instance;

    private AnimationFactory() { }

    private AnimationBuilder createBuilder() {
        return new AnimationBuilder();
    }

    public static AnimationBuilder getBuilder() {
        // The factory object is made once, on first use, and is shared by every builder after
        // that.
        if (instance == null) {
            instance = new AnimationFactory();
        }
        return instance.createBuilder();
    }

    public class AnimationBuilder {
        Context context;
        ArrayList<Animations.Animation> animations;
        int rows;
        int columns;

        private AnimationBuilder() {
            animations = new ArrayList<>();
        }

        /**
         * Null animations are skipped, so a returned list holds only real animations and may be
         * shorter than the number of cells processed.
         */
        private ArrayList<Animations.Animation> addAnimation(Animations.Animation animation) {
            if (animation != null) {
                animations.add(animation);
            }
            return animations;
        }

        /**
         * This is a linear scan in which the first card whose name equals name wins. Null comes
         * back when nothing matches, and duplicate card texts always resolve to the earliest card.
         */
        private PointUtil.Point findCenter(String name, ArrayList<GridCellView> cards) {
            for (int i = 0; i < cards.size(); i++) {
                if (cards.get(i).matchesName(name)) {
                    return cards.get(i).getCenter();
                }
            }
            return null;
        }

        public AnimationBuilder setup(Context context, int rows, int columns) {
            this.context = context;
            this.rows = rows;
            this.columns = columns;
            return this;
        }

        public ArrayList<Animations.Animation> buildMoveAnimations(ArrayList<SyllCell> places, ArrayList<GridCellView> cards) {
            // A new list replaces the field rather than clearing it, so a list returned by an
            // earlier build keeps its contents.
            animations = new ArrayList<>();
            for (int i = 0; i < places.size(); i++) {
                addAnimation(places.get(i).slideAnimationOffset(findCenter(places.get(i).getText(), cards), 0, AnimationTiming.getInstance(context).getLongDuration()));
            }
            return animations;
        }

        public ArrayList<Animations.Animation> buildFlipAnimations(ArrayList<SyllCell> syllables, ArrayList<GridCellView> cards) {
            animations = new ArrayList<>();
            for (int i = 0; i < syllables.size(); i++) {
                // First pass: each cell flagged by isLocked2 shrinks to scale zero over the short
                // duration, and is reset right after its animation is made.
                if (syllables.get(i).isLocked2()) {
                    addAnimation(syllables.get(i).scaleAnimation(0, 0, AnimationTiming.getInstance(context).getShortDuration()));
                    syllables.get(i).reset();
                }
            }
            // The second pass runs only after every reset in the first pass, so the isLocked check
            // sees each cell's state after reset.
            for (int index = 0; index < syllables.size(); index++) {
                if (syllables.get(index).isLocked()) {
                    addAnimation(syllables.get(index).slideAnimation(findCenter(syllables.get(index).getText(), cards), 1, AnimationTiming.getInstance(context).getShortDuration()));
                }
            }
            return animations;
        }

        public ArrayList<Animations.Animation> buildShakeAnimations(ArrayList<SyllCell> syllables, ArrayList<GridCellView> cards) {
            animations = new ArrayList<>();
            for (int index = 0; index < syllables.size(); index++) {
                if (syllables.get(index).isLocked()) {
                    // Four animations are queued in order for each locked cell. The first three
                    // use a duration of 0.0, and only the final slide takes the long duration.
                    addAnimation(syllables.get(index).scaleAnimation(0, 0, 0.0));
                    addAnimation(syllables.get(index).slideAnimationAdjusted(findCenter(syllables.get(index).getText(), cards), 1, 0.0));
                    addAnimation(syllables.get(index).scaleAnimation(1, 2, 0.0));
                    addAnimation(syllables.get(index).slideAnimation(findCenter(syllables.get(index).getText(), cards), 3, AnimationTiming.getInstance(context).getLongDuration()));
                }
            }
            return animations;
        }

        public ArrayList<Animations.Animation> buildHighlightAnimations(ArrayList<SyllCell> syllables, ArrayList<GridCellView> cards) {
            animations = new ArrayList<>();
            for (int index = 0; index < syllables.size(); index++) {
                if (syllables.get(index).isLocked()) {
                    addAnimation(syllables.get(index).slideAnimation(findCenter(syllables.get(index).getText(), cards), 0, AnimationTiming.getInstance(context).getShortDuration()));
                }
            }
            return animations;
        }

        /**
         * Returns the first syllable cell whose name equals the word card's text, or null when
         * none matches; word must not be null.
         */
        public SyllCell findMatchingItem(GridCellView word, ArrayList<SyllCell> syllables) {
            for (int i = 0; i < syllables.size(); i++) {
                if (syllables.get(i).matchesName(word.getText())) {
                    return syllables.get(i);
                }
            }
            return null;
        }
    }
}
