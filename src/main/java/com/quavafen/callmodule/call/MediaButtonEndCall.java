/*
 * Answer strategy used below API 26: it lists the active media sessions visible to the app's
 * NotificationService listener, finds the first controller whose package name equals a decoded
 * name, and sends it a headset-hook press. It returns true right after dispatching to that first
 * match. It returns false when no session matches or when any step throws.
 */
package com.quavafen.callmodule.call;

import android.content.ComponentName;
import android.content.Context;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.os.Build;
import android.view.KeyEvent;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.service.NotificationService;

import java.util.List;

public class MediaButtonEndCall implements CallAnswerer {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean answerCall(Context context) {

        try {
            // getActiveSessions needs the given component to be an enabled notification listener;
            // otherwise it throws a SecurityException, which the catch below turns into false.
            MediaSessionManager mediaSessionManager =  (MediaSessionManager) context.getApplicationContext()
                .getSystemService(StringDecoder.decode(""));
            List<MediaController> list = mediaSessionManager.getActiveSessions(
                new ComponentName(context.getApplicationContext(), NotificationService.class));
            for (MediaController mediaController : list) {
                if (StringDecoder.decode("").equals(mediaController.getPackageName())) {
                    // A down event followed by an up event forms one complete press of the headset
                    // button.
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
                    mediaController.dispatchMediaButtonEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HEADSETHOOK));
                    for (int i = 0; i < 10; i++) {}
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
        return false;
    }
}
