/*
 * Provides a test menu behind the groTest button, which stays hidden unless Flags.debugMode is set
 * at construction. A tap opens a list of ten entries whose int values 0 to 9 select a branch of
 * onMenuItemSelected. The branches cycle score slot 3, gold and hint slot 1 through fixed values,
 * clear ten score slots, pick a theme, open the sound screen, toggle the ads flag, and handle
 * Google game sign-in, score submit and pay gold. Finished actions play a click and report action
 * 1 to the listener; sign-in and pay gold also reopen the menu.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.base.cont.Flags;
import com.solvetro.score.GoldStore;
import com.solvetro.score.GoogleGame;
import com.solvetro.score.HintStore;
import com.solvetro.score.ScoreStore;
import com.zalvitia.list.ChoiceDialog;
import com.zalvitia.list.ListItems;
import com.zalvitia.list.MenuDialog;
import com.brivodor.sound.SoundAct;
import com.lib.view.views.LayoutView;
import com.lib.with.util.ActStarter;
import com.lib.with.vtil.Toaster;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

public class TestButton {
    private TestButton() {
    }

    public static TestButtonView create(Context context, ViewGroup outViewGroup) {
        return new TestButtonView(context, outViewGroup);
    }

    public static class TestButtonView extends LayoutView {
        ViewWrap.Handle testButton;
        TestListener listener;

        private TestButtonView(Context context, ViewGroup outViewGroup) {
            super(context, outViewGroup, R.layout.main_body);
            testButton = ViewWrap.byId(context, outViewGroup, R.id.groTest).setOnTap(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    showTestMenu();
                }
            }).hide();
            // Visibility is decided once here; changing debugMode later neither shows nor hides
            // the button.
            if (Flags.debugMode) testButton.show(); // only visible in debug mode
            com.comm.init.ThemeRegistry.of(context).register(testButton);
        }

        /**
         * index is the int value stored with the chosen entry, not its list position.
         */
        private void onMenuItemSelected(int index) {
            if (index == 0) { // Score: steps up through 1000, 2000 and 10000, then back to 0
                int currScore = ScoreStore.of(context).getScore(3);
                int nextScore = 0;
                // Example: 2500 becomes 10000, 10000 becomes 0 because it is at least 3000, and 0
                // becomes 1000; a negative score is written back unchanged.
                if (currScore >= 3000) {
                    nextScore = 0;
                } else if (currScore >= 2000) {
                    nextScore = 10000;
                } else if (currScore >= 1000) {
                    nextScore = 2000;
                } else if (currScore >= 0) {
                    nextScore = 1000;
                } else {
                    nextScore = currScore;
                }
                ScoreStore.of(context).setScore(3, nextScore);
            } else if (index == 1) { // Gold: same steps as the score
                int currGold = GoldStore.of(context).getGold();
                int nextGold = 0;
                if (currGold >= 3000) {
                    nextGold = 0;
                } else if (currGold >= 2000) {
                    nextGold = 10000;
                } else if (currGold >= 1000) {
                    nextGold = 2000;
                } else if (currGold >= 0) {
                    nextGold = 1000;
                } else {
                    nextGold = currGold;
                }
                GoldStore.of(context).setGold(nextGold);
            } else if (index == 2) { // Hint: steps up through 10 and 30, then back to 0
                int currHint = HintStore.of(context).get(1).getCount();
                int nextHint = 0;
                // Example: 15 becomes 30 and 30 becomes 0. The toast reads the count back from the
                // store after it is set.
                if (currHint >= 30) {
                    nextHint = 0;
                } else if (currHint >= 10) {
                    nextHint = 30;
                } else if (currHint >= 0) {
                    nextHint = 10;
                } else {
                    nextHint = currHint;
                }
                HintStore.of(context).setCount(1, nextHint);
                Toaster.make(context, "Hint: " + HintStore.of(context).get(1).getCount()).show();
            } else if (index == 3) { // reset all best scores
                // Clears score slots 0 through 9.
                for (int i = 0; i < 10; i++) ScoreStore.of(context).setScore(i, 0);
            } else if (index == 4) { // Theme
                ListItems.Builder builder = ListItems.builder();
                builder.addString("White", "w").addString("Black", "b").addString("Yellow", "y").addString("Custom", "c");
                // The theme values are the strings w, b, y and c. A choice is applied only when
                // the dialog reports index 1; any other index changes nothing.
                ChoiceDialog.of(context).setOnChoice(new ChoiceDialog.Builder.OnChoice() {
                    @Override
                    public void onChoice(ListItems.Item item, int index) {
                        if (index == 1) {
                            com.comm.init.ViewKeys.get(TestButtonView.this.context).setTheme(item.getStringValue());
                            finishAction(1);
                        }
                    }
                }).setShowConfirm(true).setItems("Theme", builder).show();
                return;
            } else if (index == 5) { // Game Sound
                ActStarter.of(context, SoundAct.class).start();
            } else if (index == 6) { // toggle ads
                // Flips the shared Flags.adsRemoved flag and shows a toast with the new state.
                if (Flags.adsRemoved) {
                    Flags.adsRemoved = false;
                    Toaster.make(context, "광고 활성화").show();
                } else {
                    Flags.adsRemoved = true;
                    Toaster.make(context, "광고 제거").show();
                }
            } else if (index == 7) { // LogIn
                connectGoogleGame();
            } else if (index == 8) {
                updateGoogleGameScore();
            } else if (index == 9) { // add GoldPay
                addGoldPay();
            }
            // Runs for every entry but the theme entry, which reports once its dialog applies a
            // theme.
            finishAction(1);
        }

        private void connectGoogleGame() {
            // When canConnect is false, nothing happens and the menu is not reopened; after any
            // connect result the menu opens again.
            if (GoogleGame.of(context).canConnect()) {
                GoogleGame.of(context).connect(new GoogleGame.Client.OnConnect() {
                    @Override
                    public void onConnect(int resultType) {
                        showTestMenu();
                    }
                });
            }
        }

        /**
         * Plays the click sound before reporting, so the sound plays even when no listener is set.
         */
        private void finishAction(int action) {
            com.brivodor.sound.SoundPlayer.of(context).playClick();
            if (listener != null) listener.onSelected(action);
        }

        private void addGoldPay() {
            GoldStore.of(context).addPayGold();
            Toaster.make(context, "forGold_addPay1!").show();
            showTestMenu();
        }

        private void updateGoogleGameScore() {
            // Runs only in debug mode. It clears debugMode for the call that submits 10 to slot 3
            // and sets it back to true afterwards.
            if (Flags.debugMode) {
                Flags.debugMode = false;
                GoogleGame.of(context).submitScore(3, 10);
                Flags.debugMode = true;
                Toaster.make(context, "Google Game Update score!").show();
            }
        }

        ///////////
        // Build //
        ///////////

        public TestButtonView setListener(TestListener listener) {
            this.listener = listener;
            return this;
        }

        ////////////
        // Action //
        ////////////

        public TestButtonView showTestMenu() {
            // Each label is paired with the int value that onMenuItemSelected matches on, so an
            // entry can be moved or relabelled without changing the branches.
            ListItems.Builder builder = ListItems.builder();
            builder.addInt("Score", 0);
            builder.addInt("Gold", 1);
            builder.addInt("Hint", 2);
            builder.addInt("Score Best all 0", 3);
            builder.addInt("Theme", 4);
            builder.addInt("Sound", 5);
            builder.addInt("광고 활성화", 6);
            builder.addInt("connectGoogleGame", 7);
            builder.addInt("updateScoreGoogleGame", 8);
            builder.addInt("goldPay1", 9);
            MenuDialog.of(context).setOnSelect(new MenuDialog.Builder.OnSelect() {
                @Override
                public void onSelect(int index, ListItems.Item item) {
                    // Only a selection reported with index 3 runs the chosen entry; selections
                    // with other indexes are ignored.
                    if (index == 3) onMenuItemSelected(item.getIntValue());
                }
            }).setContent("Test Menu", "Yes", builder).show();
            return this;
        }

        /////////////////////////
        // Inner: TestListener //
        /////////////////////////

        public interface TestListener {
            public void onSelected(int testAction);
        }
    }
}
