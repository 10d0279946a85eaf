/*
 * Declares a row bind callback, bind(view, items, index), with the same arguments as ItemAdapter's
 * onBind. ListBinder and PagerBinder accept it and adapt it with a method reference.
 */
package com.lib.with.vtil;

import android.view.View;

import java.util.ArrayList;

/**
 * The bind callback under the name bind (ItemAdapter's is onBind).
 */
public class AdapterKit {

    private AdapterKit() {
    }

    public static class Adapter {
        private Adapter() {
        }

        public interface Binder {
            void bind(View view, ArrayList items, int index);
        }
    }
}
