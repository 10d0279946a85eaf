/*
 * Provides the five slot tabs. Pressing a tab stores its index as selected, redraws every tab and
 * then tells the listener. updateTabs can also be called from outside to redraw the tabs from the
 * current key.
 */
package com.brivodor.simmake;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.GroupView;
import com.lib.with.ctil.TextAccess;
import com.lib.with.vtil.ViewUtil;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class MakeTabFactory {

	private MakeTabFactory() {
	}
	
	public static MakeTabView create(Context context, ViewGroup parent) {
		return new MakeTabView(context, parent);
	}
	
	public static class MakeTabView extends GroupView {

		ArrayList<ViewUtil.ViewItem> tabGroups = new ArrayList<ViewUtil.ViewItem>();
		
		MakeTabListener listener;
		/**
		 * Index of the highlighted tab, 0 to 4; it starts at the first tab.
		 */
		int selected = 0;

		private MakeTabView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_body);
			for (int i = 0; i < 5; i++) {
				// Tabs are looked up by the names groTab0 to groTab4 in the parent view.
				tabGroups.add(ViewUtil.findByName(context, parent, "groTab"+i));
				final int num = i;
				tabGroups.get(i).setOnPress(new ViewUtil.ViewItem.Listener() {
					@Override
					public void onClick() {
						selected = num;
						updateTabs();
						notifyListener(num);
					}
				});
			}
		}
		
		private void notifyListener(int pageNum) {
			if (listener != null) {
				listener.onTabSelected(pageNum);
			}
		}
		
		public MakeTabView setListener(MakeTabListener listener) {
			this.listener = listener;
			return this;
		}
		
		public MakeTabView updateTabs() {
			String currentKey = com.lib.with.util.AppHelper.of(context).getKey();
			
			for (int i = 0 ; i < tabGroups.size() ; i++) {
				// Every tab is cleared first, so only the selected one keeps the highlight.
				tabGroups.get(i).setBackgroundRes(R.drawable.empty);
				if (i == selected) {
					tabGroups.get(i).setBackgroundRes(R.drawable.stage_tab_now4_y);
				}
				String tab = "";
				// Each label puts stars around one character of the key; for the key ABCDE the
				// tabs read *A, **B, *C*, D** and E*.
				if (i == 0) {
					tab = "*"+TextAccess.of(currentKey).get(0); 
				} else if (i == 1) {
					tab = "**"+TextAccess.of(currentKey).get(1);
				} else if (i == 2) {
					tab = "*"+TextAccess.of(currentKey).get(2)+"*";
				} else if (i == 3) {
					tab = TextAccess.of(currentKey).get(3)+"**";
				} else if (i == 4) {
					tab = TextAccess.of(currentKey).get(4)+"*";
				}
				tabGroups.get(i).setText(tab);
			}
			
			return this;
		}

		public interface MakeTabListener {
			public void onTabSelected(int pageNum);
		}
		
	}
	
}
