/*
 * Debug screen that loads one ad for a position taken from the launching Intent and renders it
 * into this screen's frame container. onCreate builds an AdWorker with that container and a
 * listener, then calls trackMPrepare, load and trackMGet in that order. The listener shows the ad
 * once it has loaded and copies the worker's debug message into a text view, on both load and
 * failure. onDestroy destroys the worker and clears the field, which the listener's null checks
 * depend on.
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

public class FeedTestDialogActivity extends AppCompatActivity {
    public static final int INIT_FLAG;
    /**
     * Set in onCreate and set to null in onDestroy; the listener reads it through the outer
     * instance, so a callback after destroy skips its work.
     */
    private AdWorker adWorker;
    private TextView debugMessageView;

    static {
        INIT_FLAG = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scenead_activity_feed_test_dialog);
        this.debugMessageView = (TextView) findViewById(R.id.debug_message);
        findViewById(R.id.iv_close).setOnClickListener(new FinishOnClickListener(this));
        TextView adNumView = (TextView) findViewById(R.id.test_ad_num);
        // The same extra is both shown in the label and used as the request's position; if it is
        // absent, the label gets the text "null" through string concatenation.
        String adPosition = getIntent().getStringExtra(StringDecoder.decode(""));
        adNumView.setText(StringDecoder.decode("") + adPosition);
        FrameLayout adContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        AdWorkerParams adWorkerParams = new AdWorkerParams();
        // Passing the container as the banner container makes the worker render the ad inside this
        // screen's layout.
        adWorkerParams.setBannerContainer(adContainer);
        this.adWorker = new AdWorker(this, new SceneAdRequest(adPosition), adWorkerParams, new AdEventListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdLoaded() {
                if (FeedTestDialogActivity.this.adWorker != null) {
                    // The ad is shown only after the load succeeds, and the debug message is read
                    // after show.
                    FeedTestDialogActivity.this.adWorker.show(FeedTestDialogActivity.this);
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
            }

            @Override
            public void onAdFailed(String reason) {
                super.onAdFailed(reason);
                if (FeedTestDialogActivity.this.adWorker != null) {
                    // On failure nothing is shown in the container; only the worker's debug
                    // message reaches the screen.
                    FeedTestDialogActivity.this.debugMessageView.setText(FeedTestDialogActivity.this.adWorker.getDebugMessage());
                }
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onAdShowed() {
                super.onAdShowed();
                for (int i = 0; i < 10; i++) {}
            }
        });
        // The tracking calls bracket load, so trackMGet runs right after load is started, not
        // after the ad arrives.
        this.adWorker.trackMPrepare();
        this.adWorker.load();
        this.adWorker.trackMGet();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.adWorker != null) {
            // Destroying here and clearing the field keeps a late load callback from showing an ad
            // on a finished screen.
            this.adWorker.destroy();
            this.adWorker = null;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
