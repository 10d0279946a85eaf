/*
 * Builds a dialog with three label and field pairs and reports all three entered values at once to
 * a ResultListener: code 1 on confirm, 0 on close and 9 on cancel. input1, input3 and input5 are
 * styled and receive the label texts from bindFields. input2, input4 and input6 hold the values,
 * which bindAllFields can also preset.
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

public class MultiEditDialogFactory
{
	private MultiEditDialogFactory() {}
	public static MultiEditDialog create(Context context) {return new MultiEditDialog(context);}

	public static class MultiEditDialog extends ThemedDialogView
	{
		ViewBinder.Binding input1, input2, input3, input4, input5, input6;
		ResultListener listener;
		private MultiEditDialog(Context context)
		{
			super(context, R.layout.dit_edit13_3, 0);
			setupDialog();
			ViewKeys.ViewResolver resolver=ViewKeys.of(context);

			// The main group's click handler does nothing, so taps there report no result.
			mainGroup.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick() {}
			});
			closeButton.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick()
				{
					// Closing reports code 0 with all three values null and dismisses the dialog.
					notifyResult(0, true, null, null, null);
				}
			});
			noButton.hide();
			input1=ViewBinder.find(context, rootView, R.id.groBody1).applyTheme(resolver.getIdForKey("theme_bodyContent"));
			input2=ViewBinder.find(context, rootView, R.id.groEdit1).applyTheme(resolver.getIdForKey("theme_bodyContent"));
			input3=ViewBinder.find(context, rootView, R.id.groBody2).applyTheme(resolver.getIdForKey("theme_bodyContent"));
			input4=ViewBinder.find(context, rootView, R.id.groEdit2).applyTheme(resolver.getIdForKey("theme_bodyContent"));
			input5=ViewBinder.find(context, rootView, R.id.groBody3).applyTheme(resolver.getIdForKey("theme_bodyContent"));
			input6=ViewBinder.find(context, rootView, R.id.groEdit3).applyTheme(resolver.getIdForKey("theme_bodyContent"));
			yesButton.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick()
				{
					// A missing first value only shows a toast and keeps the dialog open.
					String inputText2=input2.getText();
					// Only the first value is checked; the second and third are passed exactly as
					// read, whether empty or not.
					if(ValueFilter.hasValue(inputText2))
						notifyResult(1, true, inputText2, input4.getText(), input6.getText());
					else Toaster.make(context, StringRes.get(context, R.string.mcu_please_enter_a_value)).show();
				}
			});
			TextStyler.of(context).style(titleView).style(input1).style(input3).style(input5).style(yesButton);
		}
		/**
		 * Plays the click sound even without a listener, and when dismissing it closes the
		 * keyboard before the dialog.
		 */
		private void notifyResult(int what, boolean alsoDismiss, String value1, String value2, String value3)
		{
			SoundPlayer.of(context).playClick();
			if(listener!=null) listener.onResult(what, value1, value2, value3);
			if(alsoDismiss) {closeKeyboard(); close();}
		}

		/**
		 * Cancel reports code 9 with null values and does not call close.
		 */
		@Override
		public void onCancel() {notifyResult(9, false, null, null, null);}

		public MultiEditDialog setListener(ResultListener value) {listener=value; return this;}
		public MultiEditDialog bindFields(String title, String yes, String hint1, String hint2, String hint3)
		{
			titleView.setText(title); yesButton.setText(yes);
			// Focus goes to input2, the first value field, and not to a label.
			input1.setText(hint1); input3.setText(hint2); input5.setText(hint3); focusInput(input2);
			return this;
		}
		public MultiEditDialog bindAllFields(String title, String yes,
			String hint1, String hint2, String hint3, String val1, String val2, String val3)
		{
			// Labels are bound first, then the three value fields are overwritten with val1, val2
			// and val3 in that order.
			bindFields(title, yes, hint1, hint2, hint3);
			input2.setText(val1); input4.setText(val2); input6.setText(val3);
			return this;
		}
		public interface ResultListener {void onResult(int which, String value1, String value2, String value3);}
	}
}
