/*
 * Builds the top bar of the make screen: a home button, a title showing the key, and a button that
 * opens a summary dialog. The bar reads the current key from AppHelper once, when it is built. The
 * summary click reads the star records stored under that key and refuses to go on until every slot
 * has a chosen id. The dialog then lists the part each chosen star holds for its own slot,
 * followed by groups of candidate characters built from the key and the stored parts.
 */
package com.brivodor.simmake;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.RecordStore;
import com.base.data.StarData;
import com.comm.init.ViewSetup;
import com.lib.view.views.GroupView;
import com.lib.with.ctil.IndexUtil;
import com.lib.with.ctil.TextAccess;
import com.lib.with.ctil.WordUtil;
import com.lib.with.util.AppHelper;
import com.lib.with.util.CollectionUtil;
import com.lib.with.util.ListUtil;
import com.lib.with.util.RandomUtil;
import com.lib.with.util.ValueChecker;
import com.lib.with.vtil.ToastUtil;
import com.lib.with.vtil.ViewUtil;
import com.mcu.game.cho.choice.free.R;
import com.zalvitia.list.ListDialogFactory;
import com.zalvitia.list.ListItems;

import java.util.ArrayList;

public class MakeBarFactory {

	private MakeBarFactory() {
	}
	
	public static MakeBarView create(Context context, ViewGroup parent) {
		return new MakeBarView(context, parent);
	}
	
	public static class MakeBarView extends GroupView {

		/**
		 * These field initializers run after the GroupView constructor returns and before the
		 * constructor body sets currentKey, so the click handlers read currentKey only at click
		 * time.
		 */
		ViewUtil.ViewItem homeGroup = ViewUtil.find(context, container, R.id.groHome).setOnClick(new ViewUtil.ViewItem.Listener() {
			@Override
			public void onClick() {
				AppHelper.of(context).goHome();
			}
		});
		ViewUtil.ViewItem titleGroup = ViewUtil.find(context, container, R.id.groTitle);
		ViewUtil.ViewItem btn2Group = ViewUtil.find(context, container, R.id.groBtn2).setOnClick(new ViewUtil.ViewItem.Listener() {
			@Override
			public void onClick() {
			}
		});
		ViewUtil.ViewItem btn1Group = ViewUtil.find(context, container, R.id.groBtn1).setOnClick(new ViewUtil.ViewItem.Listener() {
			@Override
			public void onClick() {
				WordUtil.Builder partsBuilder = WordUtil.builder();
				WordUtil.Builder wordsBuilder = WordUtil.builder();
				// Assumes at least one star record exists under the key; the selection of the
				// first record holds one chosen star id per slot.
				ArrayList<StarData.Star> stars = RecordStore.getInstance(context).stars().findByKey(currentKey);
				ArrayList<Integer> list = IndexUtil.parse(stars.get(0).getSelection()).toList();
				for (int i = 0; i < list.size(); i++) {
					// A negative id marks a slot with no choice yet; the toast names the first
					// such slot, counting from 1, and the dialog is not shown.
					if (list.get(i) < 0) {
						ToastUtil.make(context, "star"+(i+1)+" 아직 설정되지 않았어요!").show();
						return;
					}
				}
				ArrayList<com.zalvitia.list.ListData.Item> rawItems = new ArrayList<com.zalvitia.list.ListData.Item>();
				for (int i = 0; i < list.size(); i++) {
					// Slot i takes the matching part of its chosen star, so slot 0 uses part 1 and
					// slot 4 uses part 5; an id with no record adds nothing.
					StarData.Star record = RecordStore.getInstance(context).stars().findById(list.get(i));
					if (record == null) continue;
					String part = "";
					if (i == 0) {
						part = record.getPart1();
					} else if (i == 1) {
						part = record.getPart2();
					} else if (i == 2) {
						part = record.getPart3();
					} else if (i == 3) {
						part = record.getPart4();
					} else if (i == 4) {
						part = record.getPart5();
					}
					partsBuilder.add(part);
					rawItems.add(new com.zalvitia.list.ListData.Item(part));
				}
				
				ArrayList<String> words = buildCandidates(currentKey);
				WordUtil.Builder poolBuilder = WordUtil.builder();
				for (int i = 0 ; i < words.size() ; i++) {
					// Candidates at indexes 0 to 6 form one item and those from index 8 on form
					// the last one; the candidate at index 7 only triggers the split and goes into
					// neither. With 15 candidates that gives two items of 7 each.
					if (i == 7) {
						rawItems.add(new com.zalvitia.list.ListData.Item(poolBuilder.build()));
						poolBuilder = WordUtil.builder();
					} else {
						wordsBuilder.add(words.get(i));
						poolBuilder.add(words.get(i));
					}
				}
				rawItems.add(new com.zalvitia.list.ListData.Item(poolBuilder.build()));
				ListItems.ItemList shown = new ListItems.ItemList();
				shown.getItems().addAll(rawItems);
				ListDialogFactory.create(context).setItems(currentKey, shown).show();
			}
		});

		String currentKey;
		MakeBarListener listener;

		private MakeBarView(Context context, ViewGroup parent) {
			super(context, parent, R.layout.make_bar);
			// Captured once; updateTitle shows this value even if the key in AppHelper changes
			// later.
			currentKey = AppHelper.of(this.context).getKey();
			ViewSetup.with(this.context).apply(homeGroup).apply(titleGroup).apply(btn1Group);
		}
		
		private void notifyListener(int pageNum) {
			if (listener != null) {
				listener.onChanged(pageNum);
			}
		}
		
		// Fills the key's characters up to 15 entries with random new ones taken from the stored parts.
		private ArrayList<String> buildCandidates(String currentKey) {
			ArrayList<StarData.Star> stars = RecordStore.getInstance(context).stars().findByKey(currentKey);
			String part = "";
			for (int i = 0; i < stars.size(); i++) {
				part += ValueChecker.check(stars.get(i).getPart1()).orEmpty()+
						ValueChecker.check(stars.get(i).getPart2()).orEmpty()+
						ValueChecker.check(stars.get(i).getPart3()).orEmpty()+
						ValueChecker.check(stars.get(i).getPart4()).orEmpty()+
						ValueChecker.check(stars.get(i).getPart5()).orEmpty();
			}
			ArrayList<String> chars = TextAccess.of(part).toChars();
			ArrayList<String> pool = ListUtil.wrap(chars).distinct();
			ArrayList<String> result = TextAccess.of(currentKey).toChars();
			// Stops at 15 entries, or earlier once the pool has no new character left. For example,
			// a 5-character key needs 10 new ones from the pool for all 15.
			while (result.size() <= 14 && !result.containsAll(pool)) {
				String s = RandomUtil.getInstance().pick(pool);
				// Picks already in the result are discarded, so duplicates never enter it.
				if (!CollectionUtil.contains(s, result)) {
					result.add(s);
				}
			}
			return result;
		}
		
		public MakeBarView setListener(MakeBarListener listener) {
			this.listener = listener;
			return this;
		}

		public void updateTitle() {
			titleGroup.setText(currentKey);
		}

		public interface MakeBarListener {
			public void onChanged(int pageNum);
		}
		
	}
	
}
