/*
 * Runs the app's start-up setup through a fresh Initializer from getInitializer. initialize first
 * initializes the session store and the stats manager, then logs a UProjectInit event and
 * registers three canned dialog entries about ads, ad removal and complaint reporting, each given
 * as a prompt, a full reply and a short reply.
 */
package com.comm.init;

import android.content.Context;

import com.base.cont.SessionStore;
import com.comm.fire.DialogManager;
import com.comm.fire.EventLogger;
import com.comm.fire.StatsManager;

public class InitManager {
    private static InitManager instance;

    private InitManager(){}

    private Initializer newInitializer(Context context){
        return new Initializer(context);
    }

    /**
     * The shared InitManager only serves as the enclosing instance for the inner Initializer; each
     * call returns a new Initializer bound to the given context.
     */
    public static Initializer getInitializer(Context context){
        if(instance == null) instance = new InitManager();
        return instance.newInitializer(context);
    }

    public class Initializer {
        private Context context;

        private Initializer(Context context) {
            this.context = context;
        }

        /**
         * The steps run in the written order on every call; the three addDict calls differ only in
         * their second argument, 1, 2 and 3, under the same first argument, 1.
         */
        public Initializer initialize() {
            SessionStore.getInstance(context).init();
            StatsManager.getInstance(context).initialize();

            // ---------- UProjectInit ------------
            EventLogger.getInstance(context).logEvent("UProjectInit", "None", null);

            // ---------- DICT UPDATES ------------

            // DICT ------------- 광고 관련
            DialogManager.getInstance(context)
                    .addDict(1, 1
                            , "광고가 너무 많이 나와요", "광고가 많이 나와서 불편하셨나요? 저희 앱은 무료이기 때문에, 광고가 없으면, 시스템을 운영할 수가 없습니다.\n" +
                                    "게임 종료 이후에 1번만 발생하니, 조금만 기다려 주세요. 감사합니다."
                            , "조금만 기다려 주세요.");

            // DICT ------------- 광고제거 관련
            DialogManager.getInstance(context)
                    .addDict(1, 2
                            , "광고를 제거할 수 없나요?"
                            , "광고 제거를 원하시나요? 메뉴에서 광고제거 버튼을 눌러, 유료 결제를 하시면 광고를 모두 제거할 수 있습니다. 감사합니다."
                            , "유료 구매를 하시면 됩니다.");

            // DICT ------------- 불만 제보 관련
            DialogManager.getInstance(context)
                    .addDict(1, 3
                            , "불만 있으신가요?"
                            , "오른쪽 위의 버튼을 눌러 불만 제보를 해 주세요. 감사합니다."
                            , "불만 제보를 해 주세요.");


            return this;
        }
    }
}
