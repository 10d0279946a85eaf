/*
 * Builds a dialog that shows a title, body text with an image, and optional yes and no buttons,
 * and reports each tap as a ChoiceListener code: 1 for yes, 2 for no, 0 for close, 8 for the main
 * group and 9 for cancel. Both buttons start hidden. setContent reveals yes and setButtons reveals
 * both, while setTitle leaves them as they are.
 */
package com.zalvitia.image;

import android.content.Context;

import com.comm.init.TextStyler;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.brivodor.sound.SoundPlayer;
import com.lib.with.vtil.ViewBinder;
import com.mcu.game.cho.choice.free.R;

public class ImageDialogFactory
{
	private ImageDialogFactory() {}
	public static ImageDialog create(Context context) {return new ImageDialog(context);}

	public static class ImageDialog extends ThemedDialogView
	{
		ChoiceListener listener;
		private ImageDialog(Context context)
		{
			super(context, R.layout.dit_image_yesno11, 0);
			setupDialog();

			// A tap on the main group itself reports code 8 and dismisses the dialog.
			mainGroup.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick() {notifyChoice(8, true);}
			});
			closeButton.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick() {notifyChoice(0, true);}
			});
			noButton.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick() {notifyChoice(2, true);}
			}).hide();
			yesButton.setOnClick(new ViewBinder.Binding.OnClick()
			{
				@Override
				public void onClick() {notifyChoice(1, true);}
			}).hide();
			bodyView.applyBackgroundTheme(ViewKeys.of(context).getIdForKey("theme_title"));
			TextStyler.of(context).styleAll(titleView, yesButton, noButton);
		}
		/**
		 * Plays the click sound even without a listener; dismissing closes only the dialog, with
		 * no keyboard handling.
		 */
		private void notifyChoice(int choice, boolean alsoDismiss)
		{
			SoundPlayer.of(context).playClick();
			if(listener!=null) listener.onChoice(choice);
			if(alsoDismiss) close();
		}

		public ImageDialog setGravity(int gravity) {super.setBodyGravity(gravity); return this;}
		public ImageDialog highlightTitle() {titleView.setHighlighted(true); return this;}
		public ImageDialog highlightYesButton() {yesButton.setHighlighted(true); return this;}
		/**
		 * Cancel reports code 9 without calling close.
		 */
		@Override
		public void onCancel() {notifyChoice(9, false);}

		public ImageDialog setListener(ChoiceListener value) {listener=value; return this;}
		/**
		 * Sets the body text and image but no caption, and does not change whether either button
		 * is shown.
		 */
		public ImageDialog setTitle(String title, String main, int imageRes)
		{
			titleView.setText(title);
			bodyView.setText(main).setImageRes(imageRes);
			return this;
		}
		public ImageDialog setContent(String title, String main, String caption, int imageRes, String yes)
		{
			titleView.setText(title);
			bodyView.setText(main).setImageRes(imageRes).setCaption(caption);
			yesButton.setText(yes).show();
			return this;
		}
		/**
		 * The parameters shadow the button fields, so the buttons are reached through this.
		 */
		public ImageDialog setButtons(String title, String message, String yesButton, String noButton)
		{
			titleView.setText(title);
			bodyView.setText(message);
			this.yesButton.setText(yesButton).show();
			this.noButton.setText(noButton).show();
			return this;
		}
		public ImageDialog setBodySize(int pos, int dp) {super.setBodyStyle(pos, dp); return this;}
		public ImageDialog styleBody() {TextStyler.of(context).styleAll(bodyView); return this;}

		public interface ChoiceListener {void onChoice(int which);}
	}
}
