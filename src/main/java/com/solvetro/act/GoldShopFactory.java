/*
 * Dialog that offers one item for gold. bindItem must run before the buy button is pressed,
 * because the tap handler reads the stored item's price, id and amount. Buying spends gold from
 * the gold store and, when that succeeds, adds the item to the item store. When gold is short,
 * this dialog closes and a gold dialog opens; choice 1 in that dialog completes the same purchase.
 * Every outcome goes through notifyResult, which plays a click, reports a code to the listener and
 * closes the dialog unless told not to.
 */
package com.solvetro.act;

import android.content.Context;

import com.base.main.GoldDialog;
import com.comm.init.ThemeApplier;
import com.comm.init.ViewKeys;
import com.comm.view.ThemedDialogView;
import com.solvetro.score.GoldStore;
import com.solvetro.score.ItemStore;
import com.lib.with.util.ResText;
import com.lib.with.vtil.Toasts;
import com.lib.with.vtil.ViewKit;
import com.mcu.game.cho.choice.free.R;

public class GoldShopFactory {
    private GoldShopFactory() { }

    public static GoldShop create(final Context _parent) { return new GoldShop(_parent); }

    public static class GoldShop extends ThemedDialogView {
        public interface GoldShopListener {
            void onSelect(int action);
        }
        GoldShopListener listener;

        ItemStore.Item goldItem;

        ViewKit.Node itemView, buyView;

        private GoldShop(final Context _parent) {
            super(_parent, R.layout.game_bar_gold_dit, 0);

            setup();

            /* key resolver */
            ViewKeys.ViewResolver res = ViewKeys.get(_parent);

            mainGroup.setOnTap(new ViewKit.Node.ClickListener() {
                @Override
                public void onClick() {
                    // Tapping the main group reports code 8 and closes. The close button reports
                    // 0, a purchase reports 1 and back reports 9.
                    notifyResult(8, true);
                }
            });

            closeButton.setOnTap(new ViewKit.Node.ClickListener() {
                @Override
                public void onClick() {
                    notifyResult(0, true);
                }
            });
            // The yes button is the only buy action, because the no button is hidden.
            noButton.hide();

            itemView = ViewKit.find(_parent, root, R.id.groItem)
                    .setTextColor(res.getIdForKey("theme_bodyContent"))
                    .setSubTextColor(res.getIdForKey("theme_bodyContent"));

            buyView = ViewKit.find(_parent, root, R.id.groBuy)
                    .setTextColor(res.getIdForKey("theme_bodyContent"))
                    .setSubTextColor(res.getIdForKey("theme_bodyContent"));

            /* buttons */
            yesButton.setOnTap(new ViewKit.Node.ClickListener() {
                @Override
                public void onClick() {
                    com.brivodor.sound.SoundManager.get(_parent).playClick();
                    // When spend returns true, the item's amount is added under its id and code 1
                    // is reported. When it returns false, this dialog closes first and the gold
                    // dialog takes over.
                    if (GoldStore.get(_parent).spend(goldItem.price())) {
                        ItemStore.get(_parent).purchase(goldItem.id(), goldItem.amount());
                        notifyResult(1, true);
                    } else {
                        close();
                        GoldDialog.create(_parent).setListener(new GoldDialog.Popup.Listener() {
                            @Override public void onSelect(int select) {
                                // Choice 1 buys the item without calling spend here again. Any
                                // other choice is passed on unchanged as this dialog's result.
                                if (select == 1) {
                                    ItemStore.get(_parent).purchase(goldItem.id(), goldItem.amount());
                                    notifyResult(1, true);
                                } else {
                                    notifyResult(select, true);
                                }
                            }
                        }).build().show();
                    }
                }
            }).setOnLongClick(new ViewKit.Node.LongClickListener() {
                @Override
                public boolean onLongClick() {
                    // The long press adds 30 of the item at no cost and reports 1 only when the
                    // debug flag is on. It returns true either way, so the long press is always
                    // consumed.
                    if (com.base.cont.Flags.debugMode) {
                        ItemStore.get(_parent).add(goldItem.id(), 30);
                        Toasts.make(_parent, "ok: plus 30").show();
                        notifyResult(1, true);
                    }
                    return true;
                }
            });

            /* theme view */
            ThemeApplier.get(_parent)
                    .add(titleView)
                    .add(itemView)
                    .add(buyView)
                    .add(yesButton);
        }

        private void notifyResult(final int _result, boolean close) {
            // The click plays for every result, back included, before the listener is told.
            com.brivodor.sound.SoundManager.get(context).playClick();
            if (listener != null) listener.onSelect(_result);
            if (close) close();
        }

        @Override
        public void onBack() {
            // Back reports 9 with close set to false, so this method leaves the dialog open.
            notifyResult(9, false);
        }

        public GoldShop setListener(final GoldShopListener _listener) {
            listener = _listener;
            return this;
        }

        /**
         * Stores the item for the buy handler. It then fills the title, the item row with icon,
         * title and amount, and the price row.
         */
        public GoldShop bindItem(final ItemStore.Item _shopData) {
            goldItem = _shopData;
            titleView.setText("Buy Item");
            itemView.setIcon(_shopData.icon()).setText(_shopData.title()).setSubText("" + _shopData.amount());
            buyView.setSubText(_shopData.priceText()).setIcon(R.drawable.game_end_gold_mid).setText(ResText.get(context, R.string.mcu_do_you_want_to_buy));
            yesButton.setText(ResText.get(context, R.string.mcu_buy));
            return this;
        }
    }
}
