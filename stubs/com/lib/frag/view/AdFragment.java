// Stand-in for the banner ad fragment of the ad network (no ads are served on this machine):
// the banner is a plain box of banner size.
package com.lib.frag.view;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdFragment extends Fragment {
    private static final String KEY_AD_UNIT = "adUnitId";
    private static final int BANNER_HEIGHT_DP = 50;

    public AdFragment() {
    }

    public static AdFragment newInstance(Context context, String adUnitId) {
        AdFragment fragment = new AdFragment();
        Bundle args = new Bundle();
        args.putString(KEY_AD_UNIT, adUnitId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View box = new View(inflater.getContext());
        box.setBackgroundColor(Color.LTGRAY);
        box.setContentDescription(getArguments() == null ? null : getArguments().getString(KEY_AD_UNIT));
        int height = (int) (BANNER_HEIGHT_DP * inflater.getContext().getResources().getDisplayMetrics().density);
        box.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return box;
    }
}
