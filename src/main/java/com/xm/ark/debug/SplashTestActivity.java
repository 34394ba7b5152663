/*
 * Test screen that loads and shows a splash ad for an ad position ID passed in the launching
 * Intent. onCreate reads the ID, shows it after a decoded prefix, and builds an AdWorker bound to
 * the ad container. Its listener shows the ad once loaded and writes the worker's debug message
 * into a text view after a load or a failure. When the ad closes, the listener finishes the
 * activity. onDestroy destroys the worker and clears the field.
 */
package com.xm.ark.debug;

import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.R;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;

/**
 * <p>
 * 描述：开屏广告测试页面
 * </p>
 */
public class SplashTestActivity extends AppCompatActivity {
    public static final int INITIAL_ZERO = 0;
    /**
     * Created in onCreate and cleared in onDestroy; the listener null-checks it, so a callback
     * that arrives after onDestroy does nothing.
     */
    private AdWorker adWorker;
    /**
     * Shows the AdWorker's debug message after a load or a failure.
     */
    private TextView debugMessageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_splash_test);

        debugMessageView = findViewById(R.id.debug_message);

        TextView testAdNum = findViewById(R.id.test_ad_num);
        // If the extra is absent, getStringExtra returns null, which concatenation then displays
        // as the text "null".
        final String adPositionId = getIntent().getStringExtra(StringDecoder.decode(""));
        testAdNum.setText(StringDecoder.decode("") + adPositionId);

        FrameLayout container = findViewById(R.id.fl_ad_container);
        AdWorkerParams params = new AdWorkerParams();
        // The ad is rendered into this FrameLayout through the params' banner container.
        params.setBannerContainer(container);
        SceneAdRequest adRequest = new SceneAdRequest(adPositionId);
        // The callbacks below read adWorker, which is assigned only when this constructor returns.
        adWorker = new AdWorker(this, adRequest, params, new AdEventListener() {
            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                if (adWorker != null) {
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis())
                    System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdLoaded() {
                if (adWorker != null) {
                    // The ad is shown only after loading completes, with this activity as the
                    // host.
                    adWorker.show(SplashTestActivity.this);
                    debugMessageView.setText(adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Closing the ad ends the test screen, which leads to onDestroy releasing the
                // worker.
                finish();
                if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
            }
        });
        // Loading starts only after adWorker is assigned, so callbacks caused by this load pass
        // the listener's null checks.
        adWorker.load();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the worker and nulling the field makes any late listener callback skip its
        // work.
        if (adWorker != null) {
            adWorker.destroy();
            adWorker = null;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
