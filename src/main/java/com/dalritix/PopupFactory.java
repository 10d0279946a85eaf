/*
 * Creates gold purchase popups: the two static factories differ only in the boolean passed up to
 * the PopupView constructor. Each GoldPopup passes its anchor's View and two layout resources to
 * the superclass. initViews then looks up the title and close button in the base view and the main
 * group and refill button in the body view, sets the title text, and makes the close button close
 * the popup. setListener and build both return the same instance, so calls can be chained after a
 * factory.
 */
package com.dalritix;

import android.content.Context;
import android.view.View;

import com.lib.view.views.PopupView;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

/**
 * 골드 팝업 팩토리.
 */
public class PopupFactory {

    /**
     * Private so the class is used only through its static factories.
     */
    private PopupFactory() {
    }

    /**
     * 일반 골드 팝업 생성.
     */
    public static GoldPopup create(Context context, ViewKit.Item anchor, int parentViewId) {
        return new GoldPopup(context, anchor, parentViewId, false);
    }

    /**
     * 플래그를 켠 골드 팝업 생성.
     */
    public static GoldPopup createFlagged(Context context, ViewKit.Item anchor, int parentViewId) {
        return new GoldPopup(context, anchor, parentViewId, true);
    }

    /**
     * 골드 구매 팝업.
     */
    public static class GoldPopup extends PopupView {
        public ViewKit.Item titleText;
        public ViewKit.Item closeButton;
        public ViewKit.Item mainGroup;
        public ViewKit.Item refillButton;

        private OnValueListener listener;

        /**
         * initViews reads the inherited baseView and bodyView, so it runs as the last step, after
         * the superclass constructor has returned.
         */
        private GoldPopup(Context context, View anchor, int parentViewId, boolean reversed) {
            super(context, R.layout.testbody_popbase, R.layout.testbody_poptest,
                    anchor, parentViewId, reversed);
            initViews();
        }

        /**
         * Unwraps the ViewKit.Item to its View and delegates to the View-based constructor, which
         * is the path both factories take.
         */
        private GoldPopup(Context context, ViewKit.Item anchor, int id, boolean reversed) {
            this(context, anchor.getView(), id, reversed);
        }

        private void dispatchValue(int value) {
            if (listener != null) listener.onValueChanged(value);
        }

        private void initViews() {
            titleText = ViewKit.findText(context, baseView, R.id.groTitle, R.id.textTitle).asTitle();
            closeButton = ViewKit.findButton(context, baseView, R.id.groClose, R.id.btnClose)
                    .setOnClick(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                            close();
                        }
                    });

            mainGroup = ViewKit.findLayout(context, bodyView, R.id.groMain)
                    .setOnClick(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                        }
                    });

            titleText.setText("Buy Gold");

            refillButton = ViewKit.findButton(context, bodyView, R.id.groRefill, R.id.btnRefill)
                    .setOnClick(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                        }
                    });
        }

        public GoldPopup setListener(OnValueListener listener) {
            this.listener = listener;
            return this;
        }

        public GoldPopup build() {
            return this;
        }

        public interface OnValueListener {
            void onValueChanged(int value);
        }
    }
}
