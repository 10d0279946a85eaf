/*
 * Shows every star record stored under the current key as a list row for one slot of that key.
 * Each row carries the star's part for that slot, the text of the word that part names, a count
 * divided by ten, and a check icon when the star is the one chosen for the slot. Tapping a row
 * writes that star's id into the slot within the first record's selection and then rebuilds the
 * list.
 */
package com.brivodor.simmake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.base.cont.ColorUtil;
import com.base.cont.RecordStore;
import com.base.data.StarData;
import com.base.data.WordData;
import com.lib.view.views.GroupView;
import com.lib.with.ctil.IndexUtil;
import com.lib.with.ctil.WordUtil;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.ListViewUtil;
import com.lib.with.vtil.ViewUtil;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class MakeListFactory {

	private MakeListFactory() {
	}
	
	public static MakeListView create(Context context, ViewGroup parent) {
		return new MakeListView(context, parent);
	}
	
	public static class MakeListView extends GroupView {

		MakeListListener listener;
		ArrayList<com.zalvitia.list.ListData.Item> items = new ArrayList<com.zalvitia.list.ListData.Item>();
		ListViewUtil.Holder adapter;
		String key;
		/**
		 * The slot shown, from 0 to 4, set by refreshItems and read by the click handler.
		 */
		int index;

		private MakeListView(final Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_body_list);
			// The adapter is bound to the list view found in the parent view passed in, not in
			// this view's own layout.
			adapter = ListViewUtil.bind(context, parent, R.id.listView, R.layout.make_body_list_adapt).setOnItemClick(new ListViewUtil.Holder.OnItemClick() {
				@Override
				public void onItemSelected(int position) {
					// Reads the selection of the first record under the key stored by the last
					// refreshItems, so refreshItems must run before any click.
					ArrayList<Integer> list = IndexUtil.parse(RecordStore.getInstance(context).stars().findByKey(key).get(0).getSelection()).toList();
					// Only the current slot changes; the other slots keep their ids.
					list.set(index, items.get(position).getId());
					WordUtil.Builder selectionBuilder = WordUtil.builder();
					for (int i = 0; i < list.size(); i++) {
						selectionBuilder.add(list.get(i)+"");
					}
					RecordStore.getInstance(context).stars().saveSelection(key, selectionBuilder.build());
					refreshItems(index);
				}
			});
		}
		
		private void notifySelect(int itemNum) {
			if (listener != null) {
				listener.onItemClick(itemNum);
			}
		}
		
		private void bindItems() {
			adapter.setItems(items).setBinder(new com.lib.with.vtil.AdapterUtil.ItemAdapter.Binder() {
				@Override
				public void onBind(View view, ArrayList list, int position) {
					ViewUtil.ViewItem layMain = ViewUtil.find(context, view, R.id.groMain);
					ViewUtil.ViewItem title = ViewUtil.find(context, view, R.id.groTitle);
					title.setText(items.get(position).getText()+items.get(position).getExtra());
					title.setSubText(items.get(position).getSub());
					title.setIcon(items.get(position).getIcon());
					// Even and odd rows alternate dark and light backgrounds, each with its own
					// title color.
					if (position%2 == 0) {
						layMain.setBackColor(ColorUtil.with(context).color(R.color.list_dark));
						title.setTextColor(ColorUtil.with(context).color(R.color.red_dark));
					} else {
						layMain.setBackColor(ColorUtil.with(context).color(R.color.list_light));
						title.setTextColor(ColorUtil.with(context).color(R.color.yel_dark));
					}
				}
			});
		}
		
		public MakeListView setListener(MakeListListener listener) {
			this.listener = listener;
			return this;
		}

		public void refreshItems(int index) {
			this.index = index;
			items.clear();
			// The key is reread on every refresh and kept for the click handler.
			key = com.lib.with.util.AppHelper.of(context).getKey();
			ArrayList<StarData.Star> stars = RecordStore.getInstance(context).stars().findByKey(key);
			for (int i = 0; i < stars.size(); i++) {
				String storedSelection = stars.get(i).getSelection();
				// An invalid stored selection is reset to "nothing chosen" for all five slots.
				if (!ValueFilter.hasValue(storedSelection)) RecordStore.getInstance(context).stars().saveSelection(key, "-1,-1,-1,-1,-1");
				String part = "";
				if (index == 0) {
					part = stars.get(i).getPart1();
				} else if (index == 1) {
					part = stars.get(i).getPart2();
				} else if (index == 2) {
					part = stars.get(i).getPart3();
				} else if (index == 3) {
					part = stars.get(i).getPart4();
				} else if (index == 4) {
					part = stars.get(i).getPart5();
				}
				String partText = "";
				if (ValueFilter.hasValue(part)) {
					// Only a nonempty part is looked up; if no word is found, the subtitle stays
					// empty.
					WordData.Word partWord = RecordStore.getInstance(context).words().findWord(part);
					if (partWord != null) {
						partText = partWord.getText();
					}
				}
				ArrayList<Integer> selectedIds = new ArrayList<Integer>();
				int checkImg = R.drawable.empty;
				// storedSelection still holds the value read before any reset, so a just-reset selection
				// shows no check mark until the next refresh.
				if (ValueFilter.hasValue(storedSelection)) {
					selectedIds = IndexUtil.parse(storedSelection).toList();
				}
				// The check applies only when the selection has five entries; a star whose id
				// matches the one stored for this slot gets the check mark.
				if (selectedIds.size() == 5) {
					if (stars.get(i).getId() == selectedIds.get(index)) {
						checkImg = R.drawable.dit_check;
					}
				}
				com.zalvitia.list.ListData.Item item = new com.zalvitia.list.ListData.Item(part);
				item.setId(stars.get(i).getId());
				item.setSub(partText);
				// Integer division: a part counted 25 times shows "(2)", and fewer than 10 shows
				// "(0)".
				item.setExtra("("+ (RecordStore.getInstance(context).stars().countOf(part)/10) +")");
				item.setIcon(checkImg);
				items.add(item);
			}
			// The binder reads the items field, so it sees the list just rebuilt.
			bindItems();
		}

		public interface MakeListListener {
			public void onItemClick(int itemNum);
		}
		
	}
	
}
