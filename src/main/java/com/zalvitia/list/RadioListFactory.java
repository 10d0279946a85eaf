/*
 * Shows items in a list dialog in which a tap on a row hands that item to the ItemListener with
 * code 1 and closes, with no selection state kept. The close button gives code 0 and cancel gives
 * code 9, both with a null item. The yes and no buttons are hidden from the start. Rows read from
 * the items field, so the first setItems call needs a list.
 */
package com.zalvitia.list;

import android.content.Context;
import android.view.View;

import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.brivodor.sound.SoundPlayer;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.ItemAdapter;
import com.lib.with.vtil.ListBinder;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.cho.choice.free.R;

import java.util.ArrayList;

public class RadioListFactory
{
	private RadioListFactory() {}
	public static RadioList create(Context context) {return new RadioList(context);}

	public static class RadioList extends ThemedDialogView
	{
		ListBinder.Binding listView;
		ViewKeys.ViewResolver resolver;
		ArrayList<ListItems.Item> items;
		ItemListener listener;
		boolean showConfirm;
		private RadioList(Context context)
		{
			super(context, R.layout.dit_select13, 0);
			listView=ListBinder.create(context, rootView, R.id.listView, R.layout.dit_select13_adapt);

			// The main group gets a handler that does nothing.
			mainGroup.setOnClick(RadioList::noop);
			closeButton.setOnClick(this::onDefault);
			noButton.hide();
			yesButton.hide();
			TextStyler.of(context).style(titleView);
			resolver=ViewKeys.of(context);
		}
		private static void noop() {}
		private void onDefault() {notifyResult(0, true);}
		private void notifyResult(int what, boolean alsoDismiss)
		{
			SoundPlayer.of(context).playClick();
			if(listener!=null) listener.onItem(null, what);
			if(alsoDismiss) close();
		}
		/**
		 * No click sound plays on this path, and close runs whether or not a listener exists.
		 */
		private void notifyItem(int index)
		{
			if(listener!=null) listener.onItem(items.get(index), 1);
			close();
		}

		public RadioList setShowConfirm(boolean value) {showConfirm = value; return this;}
		/**
		 * Code 9 is reported and close is not called.
		 */
		@Override
		public void onCancel() {notifyResult(9, false);}
		public RadioList setListener(ItemListener value) {listener=value; return this;}
		public RadioList setItems(String title, ListItems.ItemList itemList)
		{
			// Passing null reuses the items already held.
			if(itemList!=null) items=itemList.getItems();
			if(ValueFilter.hasValue(title)) titleView.setText(title);
			listView.setItems(items).bind(new ItemAdapter.Holder.OnBind()
			{
				@Override
				public void onBind(View view, ArrayList items1, int index)
				{
					// Group and title presses both call notifyItem with this row's index into the
					// items field; the adapter's own list argument is not read.
					ViewBinder.findGroup(context, view, R.id.groMain).setOnPress(new ViewBinder.Binding.OnClick()
					{
						@Override
						public void onClick() {notifyItem(index);}
					});
					ViewBinder.Binding itemGroup=ViewBinder.find(context, view, R.id.groTitle).setOnPress(new ViewBinder.Binding.OnClick()
					{
						@Override
						public void onClick() {notifyItem(index);}
					}).setText(items.get(index).getTitle()).setImageRes(items.get(index).getImageRes())
						.applyTheme(resolver.getIdForKey("theme_bodyTitle")).applyBackgroundTheme(resolver.getIdForKey("theme_bodyContent"));
					itemGroup.setSideImageRes(items.get(index).hasIcon()?items.get(index).getIconRes():R.drawable.empty);
					// When showConfirm is set, row titles are styled by TextStyler; nothing else
					// in this class reads the flag.
					if(showConfirm) TextStyler.of(context).style(itemGroup);
				}
			});
			return this;
		}

		public boolean isShowConfirm() {return showConfirm;}
		public interface ItemListener {void onItem(ListItems.Item item, int which);}
	}
}
