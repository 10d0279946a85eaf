/*
 * Sets up the license button of the main body. Tapping it opens a yes/no dialog with the license
 * notice, and choosing YES opens the source web page through IntentLauncher.
 */
package com.base.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;

import com.zalvitia.yesno.YesNoDialog;
import com.lib.view.views.LayoutView;
import com.lib.with.util.IntentLauncher;
import com.lib.with.vtil.ViewWrap;
import com.mcu.game.cho.choice.free.R;

public class LicenseButton {
    private LicenseButton() {
    }

    public static LicenseButtonView create(Context context, ViewGroup outViewGroup) {
        return new LicenseButtonView(context, outViewGroup);
    }

    public static class LicenseButtonView extends LayoutView {
        /**
         * Found in the outer view group passed to the constructor, not only in this view's own
         * layout.
         */
        ViewWrap.Handle licenseButton;

        @SuppressLint("ResourceAsColor")
        private LicenseButtonView(final Context context, ViewGroup outViewGroup) {
            super(context, outViewGroup, R.layout.main_body_license);
            // A new dialog is built on each tap, so no dialog state carries over between taps; any
            // result other than YesNoDialog.YES only closes it.
            licenseButton = ViewWrap.byId(context, outViewGroup, R.id.groLicense).setOnTap(new ViewWrap.Handle.OnClick() {
                @Override
                public void onClick() {
                    YesNoDialog.of(context)
                        .setOnResult(new YesNoDialog.Builder.OnResult() {
                            @Override
                            public void onResult(int index) {
                                if (index == YesNoDialog.YES) IntentLauncher.of(context).openUrl("https://opendict.korean.go.kr/main").start();
                            }
                        })
                        .setContent("License", "크리에이티브 커먼즈 저작자표시-동일조건변경허락 2.0 대한민국 라이선스\n국립국어원(우리말샘)에 의해 창작된 단어의 뜻\n(https://opendict.korean.go.kr/main)은 크리에이티브 커먼즈\n(https://creativecommons.org/licenses/by-sa/2.0/kr)에 따라 이용할 수 있습니다.", "바로가기").setMessageSize(44).setWidth(83).show();
                }
            }).setTextColorRes(R.color.white);
        }

        ////////////
        // Action //
        ////////////
        public void onHide() {

        }
    }
}
