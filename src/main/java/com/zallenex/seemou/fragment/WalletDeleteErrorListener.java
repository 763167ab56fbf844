package com.zallenex.seemou.fragment;

import com.a.a.ac;
import com.a.a.m;
import com.a.a.w;

/**
 * Handles a failed delete from the expired list; only a 400 response with a body is read.
 */
class WalletDeleteErrorListener implements w {
    final WalletExpireFragment fragment;

    WalletDeleteErrorListener(WalletExpireFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(ac error) {
        m networkResponse = error.a;
        if (networkResponse != null && networkResponse.b != null) {
            switch (networkResponse.a) {
                case 400:
                    String errorMsg = new String(networkResponse.b);

                    break;

            }
        }
    }
}
