/*
 * Collects cell texts in index order in a session and prints them as a grid, one DebugLog line per
 * row. The rows and columns fixed at creation decide how the texts are laid out.
 */
package com.lib.with.gix;

import com.lib.with.test.DebugLog;

import java.util.ArrayList;

/**
 * Writes a rows × columns board to the debug log, one line per row; empty cells show as "·".
 */
public class BoardPrinter {

    private BoardPrinter() {
    }

    public static BoardPrinterSession of(int rows, int columns) {
        return new BoardPrinterSession(rows, columns);
    }

    public static class BoardPrinterSession {
        private final int rows;
        private final int columns;
        private final ArrayList<String> texts = new ArrayList<>();

        private BoardPrinterSession(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
        }

        /**
         * Adds the next cell's text, in index order.
         */
        public BoardPrinterSession add(String text) {
            texts.add(text);
            return this;
        }

        public void print() {
            for (int row = 0; row < rows; row++) {
                StringBuilder line = new StringBuilder();
                for (int column = 0; column < columns; column++) {
                    // Texts are laid out row-major, so the add order must follow the board's index
                    // order.
                    int index = row * columns + column;
                    // Missing cells print as "·", e.g. 2 × 3 with texts [a, "", c, d] prints "a ·
                    // c" and "d · ·"; texts beyond rows × columns are not printed.
                    String text = index < texts.size() ? texts.get(index) : null;
                    if (column > 0) line.append(' ');
                    // null and "" are both shown as "·"; cells are separated by a single space.
                    line.append(text == null || text.length() == 0 ? "·" : text);
                }
                DebugLog.log(line.toString());
            }
        }
    }
}
