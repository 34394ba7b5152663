package com.xm.ark.support.functions.video_ad_transition;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.xm.ark.support.functions.video_ad_transition.data.VideoAdTransitionBean;

/**
 * 播放激励视频前的过渡提示：有提示文字时先提示，再播放视频
 */
public class VideoAdTransitionController {

    private static volatile VideoAdTransitionController instance;

    public static VideoAdTransitionController getIns() {
        if (instance == null) {
            synchronized (VideoAdTransitionController.class) {
                if (instance == null) {
                    instance = new VideoAdTransitionController();
                }
            }
        }
        return instance;
    }

    public void showTransitionIfNeed(Activity activity, VideoAdTransitionBean bean, Runnable showVideo) {
        if (bean != null && bean.isShowDialogContent() && !TextUtils.isEmpty(bean.getTips())
                && activity != null && !activity.isFinishing()) {
            Toast.makeText(activity, bean.getTips(), Toast.LENGTH_SHORT).show();
        }
        showVideo.run();
    }
}
