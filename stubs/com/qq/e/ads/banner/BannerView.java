/*
 * Stand-in for the banner ad SDK, an ad service that is not rebuilt here: an empty banner view.
 * It fetches nothing, so loadAD answers as the network does when it has no ad to give: onNoAD, half
 * a second later on the main thread. destroy drops an answer that is still to come.
 */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(new AdError("no ad"));
                }
            }
        }, 500);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
