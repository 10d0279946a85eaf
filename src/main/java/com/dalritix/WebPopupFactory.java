/*
 * Creates web popups anchored to a raw View or a ViewKit.Item; the four factories differ only in
 * anchor type and the reversed flag. Construction records the anchor, gravity and flag in bind and
 * styles the frame and close bar. show later passes those stored values to openAt, so one instance
 * can be opened and closed repeatedly at the same place. Every path that closes it, including the
 * close bar and toggle, goes through the overridden close, which notifies the optional
 * OnCloseListener after the superclass closes. searchWord loads a search results page for a given
 * word into the embedded web view.
 */
package com.dalritix;

import android.content.Context;
import android.view.View;

import com.lib.view.views.ProgressController;
import com.lib.with.util.UrlCodec;
import com.lib.with.vtil.ViewKit;
import com.lib.with.vtil.WebViews;
import com.mcu.game.cho.choice.free.R;

/**
 * 웹 팝업 팩토리.
 */
public class WebPopupFactory {

    private WebPopupFactory() {
    }

    public static WebPopup createForView(Context context, View anchor, int gravity) {
        return new WebPopup(context, anchor, gravity, false);
    }

    public static WebPopup createForTarget(Context context, ViewKit.Item anchor, int gravity) {
        return new WebPopup(context, anchor, gravity, false);
    }

    public static WebPopup createForViewFlagged(Context context, View anchor, int gravity) {
        return new WebPopup(context, anchor, gravity, true);
    }

    public static WebPopup createForTargetFlagged(Context context, ViewKit.Item anchor, int gravity) {
        return new WebPopup(context, anchor, gravity, true);
    }

    public static class WebPopup extends ProgressController {
        public ViewKit.Item contentGroup;

        private OnCloseListener closeListener;
        private View anchorView;
        private int gravity;
        private boolean reversed;

        private WebPopup(Context context, View anchor, int gravity, boolean reversed) {
            super(context);
            bind(anchor, gravity, reversed);
        }

        private WebPopup(Context context, ViewKit.Item anchor, int gravity, boolean reversed) {
            super(context);
            bind(anchor.getView(), gravity, reversed);
        }

        private void dispatchClose() {
            if (closeListener != null) closeListener.onClose();
        }

        /**
         * Both constructors end here; the stored anchor, gravity and flag are read only by show.
         */
        private void bind(View anchor, int gravity, boolean reversed) {
            anchorView = anchor;
            this.gravity = gravity;
            this.reversed = reversed;

            ViewKit.findLayout(context, rootView, R.id.linPop)
                    .setCorner(0)
                    .setBorder(-1, -8279880, 1.0F);

            ViewKit.findCloseBar(context, rootView, R.id.linVisC, R.id.relC, R.id.textC, R.id.btnC)
                    .prepare()
                    .setColor(-8279880)
                    .setOnClick(new ViewKit.Item.OnClick() {
                        @Override
                        public void onClick() {
                            // Resolves to the overridden close, so tapping the bar also fires the
                            // close listener.
                            close();
                        }
                    });
        }

        @Override
        public int layoutId() {
            return R.layout.testbody_popweb;
        }

        public WebPopup setListener(OnCloseListener listener) {
            this.closeListener = listener;
            return this;
        }

        @Override
        public WebPopup close() {
            // The superclass closes first, so the listener runs only after the superclass has
            // finished closing.
            super.close();
            dispatchClose();
            return this;
        }

        @Override
        public WebPopup attachTo(View view) {
            super.attachTo(view);
            return this;
        }

        public WebPopup show() {
            // Argument order differs from the constructor: the reversed flag comes before gravity.
            openAt(anchorView, reversed, gravity);
            return this;
        }

        public WebPopup toggle() {
            if (isOpen()) {
                close();
            } else {
                show();
            }
            return this;
        }

        public WebPopup searchWord(String word) {
            // JavaScript is enabled before loading, and the word is URL-encoded so that spaces and
            // Hangul form a valid query value in the fixed search address.
            WebViews.find(context, rootView, R.id.webView).enableScript(true)
                    .load("https://opendict.korean.go.kr/search/searchResult?query=" + UrlCodec.of(word).encode()
                    + "&dicType=1&wordMatch=Y&searchType=&currentPage=1&cateCode=&fieldCode=&spCode=&divSearch=search&infoType=confirm&rowsperPage=10&sort=W");
            return this;
        }

        public interface OnCloseListener {
            void onClose();
        }
    }
}
