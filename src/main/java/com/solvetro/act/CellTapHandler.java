/*
 * Click handler for one grid cell that holds the grid view and the cell's index.
 */
package com.solvetro.act;

import com.lib.with.vtil.ViewKit;

    class CellTapHandler implements ViewKit.Node.ClickListener {
        final GridBodyFactory.GridBodyView owner;
        final int index;

        CellTapHandler(GridBodyFactory.GridBodyView owner, int index) {
            this.owner = owner;
            this.index = index;
        }

        @Override // ViewKit.Node.ClickListener
        public void onClick() {
            // Taps are ignored before a controller is bound or while it refuses input; with tap
            // effects on, the answer is sent only when the effect ends.
            if (owner.gameEvent == null || !owner.gameEvent.canInput()) return;
            if (com.base.cont.Flags.tapEffects) {
                owner.effect.setListener(new CellShakeEndListener(this)).showTapEffectAt(owner.cellViews.get(index), 60, -10);
            } else {
                owner.onCellAnswer(index);
            }
        }
    }
