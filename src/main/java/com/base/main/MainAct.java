/*
 * Builds the launcher screen. onCreate runs the app-wide initializer and starts AlarmService, then
 * sets the ad-view layout and paints the background. It then adds a MainFragment into the body
 * frame and attaches the purchaser to that same frame. The fragment inflates a top bar and a
 * MainBody view, and the bar's menu button calls back into the activity's openMenu. openMenu hands
 * the activity's frame to MainMenu. onStarted re-shows the body every time the activity starts.
 */
package com.base.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.comm.adview.InAppPurchaser;
import com.comm.init.InitManager;
import com.comm.init.ViewKeys;
import com.comm.service.AlarmService;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

/**
 * Launcher: the main screen. The body is MainBody under a top bar whose right-hand button opens
 * MainMenu; the banner goes below, as in the other activities.
 */
public class MainAct extends com.lib.frag.parent.ParentAct {

    private MainFragment fragment;

    @Override
    public Context getActContext() {
        return this;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onResult(final int rank) {
    }

    @Override
    public void onStarted() {
        // body is only set once the fragment's createBody has run, so a start before the fragment
        // has built its view skips onShow rather than failing.
        if (fragment.body != null) fragment.body.onShow();
    }

    @Override
    public void onCreate(Bundle _saved) {
        super.onCreate(_saved);
        // Session, stats and the FAQ entries must exist before any screen logs or asks for them.
        InitManager.getInitializer(this).initialize();
        startService(new Intent(this, AlarmService.class));

        setContentView(R.layout.a_act_body_adview);
        frame.setBackground(context, R.id.layAct, ViewKeys.get(context).drawable("main_back"), R.color.main_back, false);

        fragment = MainFragment.newInstance(context);
        // The fragment goes into frameBody, which exists only after the setContentView call above,
        // so the layout must be set first.
        frame.addFragment(R.id.frameBody, fragment);

        // The purchaser is attached to the same frame that openMenu later hands to the menu.
        InAppPurchaser.getInstance(context).attach(frame);
    }

    /**
     * The menu's no-ads entry hides the banner through the activity's frame, so the frame is
     * handed over before the menu shows.
     */
    void openMenu() {
        MainMenu.create(context).setupAdListener(frame).show();
    }

    public static class MainFragment extends com.lib.frag.parent.ParentFragment {
        MainBody.MainBodyView body;

        public static MainFragment newInstance(final Context _context) {
            final MainFragment frag = new MainFragment();
            // context is set on the instance directly, not through fragment arguments; createBody
            // reads it, so fragments must be made through newInstance.
            frag.context = _context;
            return frag;
        }

        @Override
        public View createBody(final LayoutInflater _inflater, final ViewGroup _group) {
            final ViewGroup frameView = (ViewGroup) inflateBody(R.layout.a_body_linear);
            final ViewGroup bar = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.main_bar, frameView, false);
            frameView.addView(bar);
            ViewKeys.ViewResolver keys = ViewKeys.get(context);
            ViewWrap.byId(context, bar, R.id.groBar).setBackground(keys.drawable("main_bar"));
            // The click casts the host activity to MainAct, so this fragment only works inside
            // that activity.
            ViewWrap.byId(context, bar, R.id.groMenu).setIcon(keys.drawable("main_bar_menu")).setOnClick(() -> ((MainAct) getActivity()).openMenu());
            // The body view is kept so MainAct.onStarted can call onShow on it each time the
            // activity starts.
            body = MainBody.create(context, frameView);
            return frameView;
        }
    }
}
