/*
 * Builds the main screen body. Its constructor inflates the main layout, creates the start, stage,
 * license, make and test buttons and the ad pager on the content view, and starts loading the ad
 * apps. A selection from the test menu is passed on to bodyListener as action 1.
 */
package com.base.main;

import android.content.Context;
import android.view.ViewGroup;

import com.lib.view.views.LayoutView;
import com.mcu.game.cho.choice.free.R;

public class MainBody {
    private MainBody() {
    }

    public static MainBodyView create(Context context, ViewGroup outViewGroup) {
        return new MainBodyView(context, outViewGroup);
    }

    public static class MainBodyView extends LayoutView {
        com.comm.init.ViewKeys.ViewResolver config;
        BodyListener bodyListener;

        private MainBodyView(Context context, ViewGroup parent) {
            super(context, parent, R.layout.main_body);
            config = com.comm.init.ViewKeys.get(this.context);
            // Each button view looks up its own views in contentView, so the main_body layout must
            // already be inflated by the super call.
            StartButton.create(this.context, contentView).prepare();
            StageButton.create(this.context, contentView).prepare();
            LicenseButton.create(this.context, contentView).onHide();
            MakeButton.create(this.context, contentView).refreshVisibility();
            // Action 1 reaches bodyListener only after setBodyListener has been called;
            // dispatchClick drops events while the listener is null.
            TestButton.create(this.context, contentView).setListener(new TestButton.TestButtonView.TestListener() {
                @Override
                public void onSelected(int testAction) {
                    dispatchClick(1);
                }
            });
            AdPager.create(this.context, contentView).loadApps();
        }

        private void dispatchClick(int action) {
            if (bodyListener != null) bodyListener.onSelected(action);
        }

        public void onShow() {

        }

        ///////////
        // Build //
        ///////////

        public MainBodyView setBodyListener(BodyListener bodyListener) {
            this.bodyListener = bodyListener;
            return this;
        }

        /////////////////////////
        // Inner: BodyListener //
        /////////////////////////

        public interface BodyListener {
            public void onSelected(int bodyAction);
        }
    }
}
