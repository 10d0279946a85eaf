/*
 * Builds a grid of tiles for a level and turns tile positions into scaled sizes and points.
 * getLevelBuilder returns a fresh LevelBuilder from one lazily made factory, since the builder is
 * an inner class. Call build before the size and point methods, because build creates the tiles
 * list and sets the scale factor they use. getSequence returns fixed integer lists chosen by
 * number.
 */
package com.solvetro.game;

import com.lib.with.ctil.GridUtil;
import com.lib.with.util.PointUtil;

import java.util.ArrayList;

public class LevelFactory {
    private static LevelFactory instance;

    private LevelFactory() { }

    private LevelBuilder createLevelBuilder() {
        return new LevelBuilder();
    }

    public static LevelBuilder getLevelBuilder() {
        if (instance == null) {
            instance = new LevelFactory();
        }
        return instance.createLevelBuilder();
    }

    public static class Tile {
        int kind;
        int level;
        int index;
        int width;
        int height;

        /**
         * width comes from columnOf and height from rowOf of a grid kind cells wide.
         */
        public Tile(int kind, int level, int index) {
            this.kind = kind;
            this.level = level;
            this.index = index;
            width = GridUtil.of(kind).columnOf(index);
            height = GridUtil.of(kind).rowOf(index);
        }

        public int getLevel() {
            return level;
        }

        public int getIndex() {
            return index;
        }

        public int getKind() {
            return kind;
        }

        /**
         * For example, width 2 and factor 30 give 60.
         */
        public int scaleWidth(int factor) {
            return width * factor;
        }

        /**
         * Works like scaleWidth but on the row-based height; for example, height 3 and factor 30
         * give 90.
         */
        public int scaleHeight(int factor) {
            return height * factor;
        }
    }

    public class LevelBuilder {
        ArrayList<Tile> tiles;
        int variant;

        private LevelBuilder() {
        }

        /**
         * Builds level rows of kind tiles each.
         */
        public LevelBuilder build(int level, int kind, int variant) {
            this.variant = variant;
            // tiles is replaced on each build, so a list returned by an earlier getTiles keeps its
            // contents.
            tiles = new ArrayList<>();
            // Tiles are added row by row, level times kind in all: level 3 and kind 4 give 12
            // tiles, and a level of 0 or less gives none.
            for (int i = 0; i < level; i++) {
                for (int j = 0; j < kind; j++) {
                    int index = GridUtil.of(kind).indexOf(i, j);
                    tiles.add(new Tile(kind, level, index));
                }
            }
            return this;
        }

        public ArrayList<Tile> getTiles() {
            return tiles;
        }

        /**
         * Choice 0 gives 1 to 5. Choices 1 to 5 give two or three consecutive values; for example,
         * choice 2 gives 28, 29, 30. Any other choice returns an empty list.
         */
        public ArrayList<Integer> getSequence(int choice) {
            Integer last;
            ArrayList<Integer> sequence = new ArrayList<>();
            if (choice == 0) {
                sequence.add(1);
                sequence.add(2);
                sequence.add(3);
                sequence.add(4);
                last = 5;
            } else {
                if (choice == 1) {
                    sequence.add(14);
                    last = 15;
                } else if (choice == 2) {
                    sequence.add(28);
                    sequence.add(29);
                    last = 30;
                } else if (choice == 3) {
                    sequence.add(44);
                    sequence.add(45);
                    last = 46;
                } else if (choice == 4) {
                    sequence.add(32);
                    sequence.add(33);
                    last = 34;
                } else if (choice == 5) {
                    sequence.add(19);
                    last = 20;
                } else {
                    return sequence;
                }
            }
            // Each non-empty branch ends with its last value, appended here after the values added
            // in that branch.
            sequence.add(last);
            return sequence;
        }

        /**
         * index must be within tiles, and the variant stored by build is the scale factor.
         */
        public int scaledWidthAt(int index) {
            return tiles.get(index).scaleWidth(variant);
        }

        /**
         * Pairs scaleWidth (column-based) with scaleHeight (row-based).
         */
        public PointUtil.Point pointAt(int index) {
            return PointUtil.of(tiles.get(index).scaleWidth(variant), tiles.get(index).scaleHeight(variant)).toPoint();
        }

        public int scaledHeightAt(int index) {
            return tiles.get(index).scaleHeight(variant);
        }
    }
}
