/*
 * Builds a dialog that lists items, of which at most one at a time is marked selected, and reports
 * through a SelectionListener: code 3 with the tapped item, 1 for the yes button, 0 for close and
 * 9 for cancel. setItems must first run with a list so the rows and toggleItem have items to read.
 * Each tap updates the selection flags, reports, and rebinds the list from the same items without
 * closing.
 */
package com.zalvitia.list;

import android.content.Context;
import android.view.View;

import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.solvetro.score.Scores;
import com.brivodor.sound.SoundPlayer;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.ItemAdapter;
import com.lib.with.vtil.ListBinder;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class CheckListFactory
{
	private CheckListFactory() {}
	public static CheckList create(Context context) {return new CheckList(context);}

	public static class CheckList extends ThemedDialogView
	{
		ListBinder.Binding listView;
		ViewKeys.ViewResolver resolver;
		ArrayList<ListItems.Item> items;
		SelectionListener listener;
		Scores.Table scores;
		/**
		 * When true, each row's title is passed through TextStyler during binding.
		 */
		boolean checked;
		private CheckList(Context context)
		{
			super(context, R.layout.dit_select13_yes, 0);
			listView=ListBinder.create(context, rootView, R.id.listView, R.layout.dit_select13_yes_adapt);

			mainGroup.setOnClick(CheckList::noop);
			closeButton.setOnClick(this::onDefault);
			yesButton.setOnClick(this::onYes);
			noButton.hide();
			TextStyler.of(context).styleAll(titleView, yesButton);
			resolver=ViewKeys.of(context);
		}
		private static void noop() {}
		private void onDefault() {notifySelection(0, -1, true);}
		private void onYes() {notifySelection(1, -1, true);}
		// Marks only the tapped item as selected and redraws the list
		private void toggleItem(int index)
		{
			// Clearing every flag first leaves only the tapped item selected; tapping row 2 after
			// row 0 unsets row 0.
			for(int i=0; i<items.size(); i++) items.get(i).setSelected(false);
			items.get(index).setSelected(true);
			notifySelection(3, index, false);
			// A null list keeps the current items, so this call only rebinds the rows to show the
			// new selection.
			this.setItems(null, null, null);
		}
		private void notifySelection(int what, int index, boolean alsoDismiss)
		{
			SoundPlayer.of(context).playClick();
			// The item is passed only for code 3 with a non-negative index; codes 0, 1 and 9 pass
			// null.
			if(listener!=null) listener.onSelect(what, index>=0&&what==3?items.get(index):null);
			if(alsoDismiss) close();
		}

		public boolean isChecked() {return checked;}
		public CheckList setChecked(boolean value) {checked=value; return this;}
		/**
		 * Cancel reports code 9 without calling close.
		 */
		@Override
		public void onCancel() {notifySelection(9, -1, false);}
		public CheckList setListener(SelectionListener value) {listener=value; scores=Scores.of(context); return this;}
		public CheckList setItems(String title, String yes, ListItems.ItemList itemList)
		{
			// A null itemList keeps the list from an earlier call, and toggleItem relies on this.
			if(itemList!=null) items=itemList.getItems();
			if(ValueFilter.hasValue(title)) titleView.setText(title);
			if(ValueFilter.hasValue(yes)) yesButton.setText(yes);
			listView.setItems(items).bind(new ItemAdapter.Holder.OnBind()
			{
				@Override
				public void onBind(View view, ArrayList items1, int index)
				{
					// Pressing either the row group or its title calls toggleItem with the row's
					// position in the items field; the adapter's own list argument is not read.
					ViewBinder.findGroup(context, view, R.id.groMain).setOnPress(new ViewBinder.Binding.OnClick()
					{
						@Override
						public void onClick() {toggleItem(index);}
					});
					ViewBinder.Binding itemGroup=ViewBinder.find(context, view, R.id.groTitle).setOnPress(new ViewBinder.Binding.OnClick()
					{
						@Override
						public void onClick() {toggleItem(index);}
					}).setText(items.get(index).getTitle()).setImageRes(items.get(index).getImageRes())
						.applyTheme(resolver.getIdForKey("theme_bodyTitle")).applyBackgroundTheme(resolver.getIdForKey("theme_bodyContent"));
					// Rows without an icon get the empty drawable as their side image.
					itemGroup.setSideImageRes(items.get(index).hasIcon()?items.get(index).getIconRes():R.drawable.empty);
					if(checked) TextStyler.of(context).style(itemGroup);
				}
			});
			return this;
		}

		public interface SelectionListener {void onSelect(int which, ListItems.Item item);}
	}
}
