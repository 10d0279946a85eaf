/*
 * Turns the end of a cell's tap effect into an answer, passing the handler's cell index to its
 * grid view.
 */
package com.solvetro.act;

    class CellShakeEndListener implements MoviePageFactory.MovieView.MovieTapListener {
        private final CellTapHandler handler;
        CellShakeEndListener(CellTapHandler handler) {
            this.handler = handler;
        }
        @Override
        public void onTap(int code, int x, int y) {
            handler.owner.onCellAnswer(handler.index);
        }
    }
