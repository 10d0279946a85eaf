/*
 * Wraps a grid Cell together with an optional cell view, and forwards position, size, text and
 * lock queries to the cell. The methods that need the view tolerate its absence. While no view is
 * attached, getCenter returns null, isReady and hitTest return false, and setSelected does
 * nothing.
 */
package com.solvetro.game;

import com.lib.view.drawnew.DrawPoint;
import com.lib.with.gix.Cell;
import com.lib.with.util.CollectionUtil;
import com.lib.with.util.PointUtil;
import com.lib.with.vtil.CellViews;

public class BoardItem {
    public CellViews.CellView view;
    public Cell item;

    public BoardItem(Cell cell) {
        item = cell;
    }

    /**
     * Writes name into the passed cell itself, so the caller's Cell object changes too.
     */
    public BoardItem(Cell cell, String name) {
        item = cell;
        cell.setText(name);
    }

    public int getColumn() {
        return item.getColumn();
    }

    public int getRow() {
        return item.getRow();
    }

    public Cell getItem() {
        return item;
    }

    public int getIndex() {
        return item.getIndex();
    }

    public CellViews.CellView getView() {
        return view;
    }

    public int getWidth() {
        return item.getWidth();
    }

    public int getHeight() {
        return item.getHeight();
    }

    public String getText() {
        return item.getText();
    }

    /**
     * Returns the view's centre point, and null while no view is attached.
     * AnimationFactory passes this point as a slide target.
     */
    public PointUtil.Point getCenter() {
        return view != null ? view.getCenter() : null;
    }

    /**
     * Returns false until a view is attached; after that the view decides.
     */
    public boolean isReady() {
        return view == null ? false : view.isReady();
    }

    public boolean isLocked() {
        return item.isLocked();
    }

    /**
     * Compares by text only, through CollectionUtil.isEqual, so two items with the same text both
     * match.
     */
    public boolean matchesName(String name) {
        if (CollectionUtil.isEqual(name, getText())) {
            return true;
        }
        return false;
    }

    public boolean hitTest(DrawPoint point) {
        return view != null && view.contains(point);
    }

    public void setView(CellViews.CellView view) {
        this.view = view;
    }

    public void setItem(Cell cell) {
        item = cell;
    }

    public void setCount(int count) {
        item.setCount(count);
    }

    /**
     * With no view there is nothing to mark, so the call is ignored.
     */
    public void setSelected(boolean selected) {
        if (view == null) {
            return;
        }
        view.setSelected(selected);
    }

    public void setText(String text) {
        item.setText(text);
    }
}
