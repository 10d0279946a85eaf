/*
 * Shows the main menu as a themed dialog with rate, feedback, more-apps, share and remove-ads
 * buttons. Each click reports an action code to menuListener through notifyClick and then
 * dismisses the dialog. The codes are 0 for close, 8 for the main group and 1 for every item
 * button; cancel reports 9 without dismissing again. setupAdListener must be called after
 * creation, because it sets the title and labels and gives the purchase flow its listener. The
 * title and all buttons are added to ThemeRegistry.
 */
package com.base.main;

import android.content.Context;

import com.comm.adview.PurchaseFlow;
import com.comm.init.ThemeRegistry;
import com.comm.view.ThemedDialogView;
import com.lib.frag.parent.ParentFrag;
import com.lib.with.util.IntentLauncher;
import com.lib.with.util.PriceFormat;
import com.lib.with.util.Strings;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

public class MainMenu {
    private MainMenu() {
    }

    public static MainMenuView create(final Context context) {
        return new MainMenuView(context);
    }

    public static class MainMenuView extends ThemedDialogView {
        ViewWrap.Handle fiveStarButton;
        ViewWrap.Handle feedbackButton;
        ViewWrap.Handle bestAppsButton;
        ViewWrap.Handle shareButton;
        ViewWrap.Handle noAdsButton;
        ParentFrag.Listener adListener;
        MainMenuView.MenuListener menuListener;

        private MainMenuView(final Context context) {
            super(context, R.layout.main_bar_menu_dit, 0);
            initViews();
            com.comm.init.ViewKeys.ViewResolver theme = com.comm.init.ViewKeys.get(context);
            mainGroup.setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    notifyClick(8, true);
                }
            });
            closeButton.setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    notifyClick(0, true);
                }
            });
            // The default yes and no buttons are hidden; each menu action has its own button
            // instead.
            noButton.hide();
            yesButton.hide();
            // Text color and background are looked up by key through the theme resolver, so they
            // follow the active theme.
            fiveStarButton = ViewWrap.byId(context, rootView, R.id.groGood).setTouchEffect(3).setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    notifyClick(1, true);
                    IntentLauncher.of(context).rateApp().start();
                }
            }).setTextColor(theme.color("theme_bodyTitle"))
                .setBackground(theme.drawable("dit_tag"));
            feedbackButton = ViewWrap.byId(context, rootView, R.id.groBad).setTouchEffect(3).setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    notifyClick(1, true);
                    OpinionDialog.of(context).setListener(new OpinionDialog.Builder.Listener() {
                        @Override
                        public void onResult(int result) {

                        }
                    }).build().show();
                }
            }).setTextColor(theme.color("theme_bodyTitle"))
                .setBackground(theme.drawable("dit_tag"));
            bestAppsButton = ViewWrap.byId(context, rootView, R.id.groApps).setTouchEffect(3).setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    notifyClick(1, true);
                    IntentLauncher.of(context).moreApps().start();
                }
            }).setTextColor(theme.color("theme_bodyTitle"))
                .setBackground(theme.drawable("dit_tag"));
            shareButton = ViewWrap.byId(context, rootView, R.id.groShare).setTouchEffect(3).setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    notifyClick(1, true);
                    IntentLauncher.of(context).share(null).start();
                }
            }).setTextColor(theme.color("theme_bodyTitle"))
                .setBackground(theme.drawable("dit_tag"));
            // Unlike the other items, this button uses a press effect, a sub text color and the
            // yes-style button background.
            noAdsButton = ViewWrap.byId(context, rootView, R.id.groNoAd).setPressEffect(3).setOnClick(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    notifyClick(1, true);
                    // adListener holds whatever setupAdListener stored; before that call it is
                    // null.
                    PurchaseFlow.createBuilder(context).purchaseWithActivity(adListener, null);
                }
            }).setTextColor(theme.color("theme_bodyTitle")).setSubTextColor(theme.color("theme_btnTitle"))
                .setBackground(theme.drawable("dit_btn_yes260"));
            ThemeRegistry.of(context).add(titleView).add(fiveStarButton).add(feedbackButton).add(bestAppsButton).add(shareButton).add(noAdsButton);
        }

        /**
         * The listener runs first and dismiss only after it, and only when autoCancel is true.
         */
        private void notifyClick(int menuAction, boolean autoCancel) {
            if (menuListener != null) menuListener.onSelected(menuAction);
            if (autoCancel) dismiss();
        }

        /**
         * Passes autoCancel false, so a cancel reports 9 without calling dismiss again from here.
         */
        @Override
        public void onCancel() {
            notifyClick(9, false);
        }

        /////////////
        // Builder //
        /////////////

        public MainMenuView setMenuListener(MenuListener menuListener) {
            this.menuListener = menuListener;
            return this;
        }

        /**
         * Besides storing the listener used by the remove-ads purchase, this is the only place
         * that sets the title and button texts.
         */
        public MainMenuView setupAdListener(ParentFrag.Listener adLinkListener) {
            this.adListener = adLinkListener;
            titleView.setText("Menu");
            fiveStarButton.setText(Strings.get(context, R.string.mcu_5_star));
            feedbackButton.setText(Strings.get(context, R.string.mcu_send_opinion));
            bestAppsButton.setText(Strings.get(context, R.string.mcu_best_apps));
            shareButton.setText(Strings.get(context, R.string.mcu_share));
            // The sub text shows the fixed value 2990 formatted through PriceFormat.
            noAdsButton.setText(Strings.get(context, R.string.mcu_no_ads)).setSubText(PriceFormat.of(context).format(2990, 3));
            return this;
        }

        //////////////////////////
        // Inner: MenuListener //
        //////////////////////////

        public interface MenuListener {
            public void onSelected(int menuAction);
        }
    }
}
