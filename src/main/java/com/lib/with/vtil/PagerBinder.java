/*
 * Keeps one inflated view per item inside a container and shows exactly one at a time by setting
 * every other page GONE. current holds the shown index. setItems, next, previous and flings all go
 * through showPage, which updates current, toggles visibility and reports the index. A
 * GestureDetector on the container turns horizontal flings into next or previous. The container
 * must exist under root when the Holder is built; otherwise no pages are ever created and only the
 * index is tracked.
 */
package com.lib.with.vtil;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * A small pager on platform classes: the container with the given id (a FrameLayout) gets one page
 * layout per item, shows one page at a time, and moves with previous / next or a horizontal
 * fling; every page change is reported. PagerWrap is the same pager under another name.
 */
public class PagerBinder {

    private PagerBinder() {
    }

    public static Holder with(Context context, View root, int pagerId, int pageLayout) {
        return new Holder(context, root, pagerId, pageLayout);
    }

    public static class Holder {

        public interface PageChangeListener {
            void onPageSelected(int index);
        }

        private final Context context;
        private final ViewGroup container;
        private final int pageLayout;
        /**
         * Matches the container's children in item order. next and previous check against its
         * size.
         */
        private final ArrayList<View> pages = new ArrayList<>();
        /**
         * Index of the shown page, and 0 when there are no pages.
         */
        private int current;
        private PageChangeListener pageListener;

        protected Holder(Context context, View root, int pagerId, int pageLayout) {
            this.context = context;
            this.pageLayout = pageLayout;
            View found = root == null ? null : root.findViewById(pagerId);
            // A missing id or a view that is not a ViewGroup leaves container null, so no flings
            // are heard and setItems creates no pages.
            container = found instanceof ViewGroup ? (ViewGroup) found : null;
            if (container != null) listenForFlings();
        }

        private void listenForFlings() {
            GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    // Claiming the down event keeps the rest of the gesture coming to the
                    // detector; without it onFling is never reached.
                    return true;
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    // e1 can be null when the down event was not seen. Flings that are more
                    // vertical than horizontal are ignored: velocityX 300 with velocityY 1200
                    // returns false.
                    if (e1 == null || Math.abs(velocityX) < Math.abs(velocityY)) return false;
                    // A finger moving left, so the end x is below the start x, shows the next
                    // page. Moving right, or no change in x, goes back.
                    if (e2.getX() < e1.getX()) next();
                    else previous();
                    return true;
                }
            });
            // The detector's result is the touch listener's result, so the touches it claims are
            // consumed.
            container.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        }

        public Holder setOnPageChange(PageChangeListener listener) {
            pageListener = listener;
            return this;
        }

        /**
         * One page per item, each filled by the binder. The current page stays where it was when
         * it still exists.
         */
        public Holder setItems(ArrayList items, ItemAdapter.Adapter.ItemBinder binder) {
            // Old pages are dropped and every page is rebuilt, so no view from an earlier setItems
            // is reused.
            pages.clear();
            if (container != null) {
                container.removeAllViews();
                int count = items == null ? 0 : items.size();
                for (int i = 0; i < count; i++) {
                    // Inflated with the container as parent for its layout params but not
                    // attached, then added by hand so pages stay in item order.
                    View page = LayoutInflater.from(context).inflate(pageLayout, container, false);
                    container.addView(page);
                    pages.add(page);
                    // Bound after it is added, so the binder sees a page that is already inside
                    // the container.
                    binder.onBind(page, items, i);
                }
            }
            // Example: with current 4, three new items set current to 2; no items set it to 0.
            if (current >= pages.size()) current = Math.max(0, pages.size() - 1);
            // Always called, so the listener hears the index after every non-empty setItems, even
            // when the index did not change.
            showPage(current);
            return this;
        }

        public Holder setItems(ArrayList items, AdapterKit.Adapter.Binder binder) {
            return setItems(items, (ItemAdapter.Adapter.ItemBinder) binder::bind);
        }

        public Holder clear() {
            pages.clear();
            if (container != null) container.removeAllViews();
            // Resets the index without telling the listener.
            current = 0;
            return this;
        }

        public int getCurrentIndex() {
            return current;
        }

        public Holder next() {
            // Stops at the last page: a next there changes nothing and reports nothing.
            if (current + 1 < pages.size()) showPage(current + 1);
            return this;
        }

        public Holder previous() {
            if (current > 0) showPage(current - 1);
            return this;
        }

        private void showPage(int index) {
            current = index;
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
            }
            // An empty pager reports nothing.
            if (!pages.isEmpty() && pageListener != null) pageListener.onPageSelected(index);
        }
    }
}
