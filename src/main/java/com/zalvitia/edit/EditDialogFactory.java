/*
 * Builds a text entry dialog with one field and reports its outcome to a ResultListener as a code:
 * 1 with the entered text on confirm, 0 on close and 9 on cancel. Callers create it, then chain
 * setListener and bindFields to fill the title, body, button label and the field's starting value
 * or hint.
 */
package com.zalvitia.edit;

import android.content.Context;

import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.brivodor.sound.SoundPlayer;
import com.lib.with.util.StringRes;
import com.lib.with.util.ValueFilter;
import com.lib.with.vtil.Toaster;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.cho.choice.free.R;

public class EditDialogFactory
{
	private EditDialogFactory() {}
	public static EditDialog create(Context context) {return new EditDialog(context);}

	public static class EditDialog extends ThemedDialogView
	{
		ViewBinder.Binding input;
		ResultListener listener;
		private EditDialog(Context context)
		{
			super(context, R.layout.dit_edit11, 0);
			setupDialog();

			// Taps on the main group get a handler that does nothing, so they report no result.
			mainGroup.setOnClick(EditDialog::noop);
			closeButton.setOnClick(this::onDefault);
			input=ViewBinder.find(context, rootView, R.id.groEdit).applyTheme(ViewKeys.of(context).getIdForKey("theme_bodyContent"));
			noButton.hide();
			yesButton.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick()
				{
					// An empty entry only shows a toast and keeps the dialog open.
					String inputText=input.getText();
					if(ValueFilter.hasValue(inputText))
						notifyResult(1, true, inputText);
					else Toaster.make(context, StringRes.get(context, R.string.mcu_please_enter_a_value)).show();
				}
			});
			TextStyler.of(context).style(titleView).style(bodyView).style(yesButton);
		}
		private static void noop() {}
		/**
		 * Plays the click sound even when no listener is set, and when dismissing it closes the
		 * keyboard before the dialog.
		 */
		private void notifyResult(int what, boolean alsoDismiss, String text)
		{
			SoundPlayer.of(context).playClick();
			if(listener!=null) listener.onResult(what, text);
			if(alsoDismiss) {closeKeyboard(); close();}
		}
		private void onDefault() {notifyResult(0, true, null);}

		public EditDialog setBodySize(int pos, int dp) {super.setBodyStyle(pos, dp); return this;}
		public EditDialog styleBody() {TextStyler.of(context).styleAll(bodyView); return this;}
		public EditDialog setGravity(int gravity) {super.setBodyGravity(gravity); return this;}
		/**
		 * Reports code 9 without calling close, unlike the close and confirm paths.
		 */
		@Override
		public void onCancel() {notifyResult(9, false, null);}
		public EditDialog setListener(ResultListener value) {listener=value; return this;}
		public EditDialog bindFields(String title, String body, String yes, String value, String hint)
		{
			titleView.setText(title);
			bodyView.setText(body);
			yesButton.setText(yes);
			// A value that passes hasValue fills the field and the hint is ignored; the hint
			// applies only when there is no such value.
			if(ValueFilter.hasValue(value)) input.setText(value);
			else if(ValueFilter.hasValue(hint)) input.setHint(hint);
			focusInput(input);
			return this;
		}
		public interface ResultListener {void onResult(int which, String result);}
	}
}
