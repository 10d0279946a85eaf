/*
 * Combines the five slot tabs with the star list. Choosing a tab reloads the list for that slot,
 * and reset relabels the tabs and reloads the list for whichever tab is selected.
 */
package com.brivodor.simmake;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.GroupView;
import com.mcu.game.cho.choice.free.R;

public class MakeBodyFactory {

	private MakeBodyFactory() {
	}
	
	public static MakeBodyView create(Context context, ViewGroup parent) {
		return new MakeBodyView(context, parent);
	}
	
	public static class MakeBodyView extends GroupView {

		/**
		 * The listener uses listView, which is assigned after this field, but it only runs on a
		 * tab press, by which time both fields exist.
		 */
		MakeTabFactory.MakeTabView tabView = MakeTabFactory.create(context, container).setListener(new MakeTabFactory.MakeTabView.MakeTabListener() {
			@Override
			public void onTabSelected(int pageNum) {
				listView.refreshItems(pageNum);
			}
		});
		/**
		 * No listener is set here; the list handles its own row clicks by saving the selection
		 * itself.
		 */
		MakeListFactory.MakeListView listView = MakeListFactory.create(context, container).setListener(null);
		
		MakeBodyListener listener;

		private MakeBodyView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_body);
		}
		
		private void notifyChanged(int pageNum, int itemNum) {
			if (listener != null) {
				listener.onChange(pageNum, itemNum);
			}
		}
		
		public MakeBodyView setListener(MakeBodyListener listener) {
			this.listener = listener;
			return this;
		}

		/**
		 * Relabels the tabs from the current key, then shows the list for the selected tab's slot.
		 */
		public void reset() {
			tabView.updateTabs();
			listView.refreshItems(tabView.selected);
		}

		public interface MakeBodyListener {
			public void onChange(int pageNum, int itemNum);
		}
		
	}
	
}
