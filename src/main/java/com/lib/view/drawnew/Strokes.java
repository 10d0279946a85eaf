/*
 * Namespace for Stroke, which pairs a Path with the Paint used to draw it; the private constructor
 * prevents instances of Strokes itself, and Stroke stores both references as given.
 */
package com.lib.view.drawnew;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * Strokes shown on a {@link ViewDraw}.
 */
public final class Strokes {
    private Strokes() {
    }

    /** One stroke: the path and the paint it is drawn with. */
    public static class Stroke {
        private final Path path;
        private final Paint paint;

        public Stroke(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }

        public Path getPath() {
            return path;
        }

        public Paint getPaint() {
            return paint;
        }
    }
}
