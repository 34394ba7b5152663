package com.quavafen.callshow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavafen.callshow.application.ShowApplication;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.test.rommatch.DeviceRom;
import com.xm.ark.base.services.ModuleService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The program's start, and the README's start command: ShowApplication, then LaunchActivity with its first-run
 * privacy agreement. Prints the screen and writes it to target/start.png. Before the application starts, the JVM
 * host gets what a device would give: ARouter's route tables (ShadowRouteTables), the SDK's module service names
 * (hidden strings in this tree) and the ROM probe's answer (its shell command is a hidden string too).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = ShowApplication.class, shadows = ShadowRouteTables.class,
        instrumentedPackages = "com.alibaba.android.arouter.utils")
public class AppStartTest {

    @Before
    @SuppressWarnings("unchecked")
    public void startApplication() throws Exception {
        Field names = ModuleService.class.getDeclaredField("sServiceNameMap");
        names.setAccessible(true);
        Map<String, String> table = (Map<String, String>) names.get(null);
        String services = "com.xm.ark.base.services.";
        table.put(services + "IModuleSceneAdService", "com.xm.ark.adcore.core.SceneAdModuleService");
        table.put(services + "ISdkConfigService", "com.xm.ark.adcore.config.SdkConfigService");
        table.put(services + "IUserService", services + "UserService");
        table.put(services + "ISupportService", "com.xm.ark.support.SupportService");
        table.put(services + "ITuiaAdService", services + "TuiaAdService");
        table.put(services + "IWeChatService", "com.xm.ark.support.commonsdk.wxapi.WeChatService");
        table.put(services + "IAliSdkService", "com.xm.ark.support.commonsdk.aliapi.AliSdkService");
        table.put(services + "IInnerBuyService", "com.xm.ark.support.functions.innerbuy.InnerBuyService");
        // no vendor property answers: the probe's own last branch
        DeviceRom.detected(Build.MANUFACTURER.toUpperCase(), "");
        RuntimeEnvironment.getApplication();
    }

    @Test
    public void firstStartShowsThePrivacyAgreement() throws Exception {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();

        StringBuilder screen = new StringBuilder();
        print(launch.getWindow().getDecorView(), "", screen);
        if (dialog != null) {
            print(dialog.getWindow().getDecorView(), "", screen);
        }
        System.out.print(screen);
        View root = launch.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - window.getWidth()) / 2f, (root.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        try (FileOutputStream out = new FileOutputStream(new File("target", "start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        assertFalse(launch.isFinishing());
        assertTrue(dialog != null && dialog.isShowing());
    }

    @Test
    public void startFromAShortcutOfAnOldTypeShowsThePrivacyAgreement() {
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), LaunchActivity.class)
                .putExtra("shortcut_type", "DESKTOP_SHORTCUT_OLD")
                .putExtra("shortcut_name", "Call show");
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class, shortcut).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(launch.isFinishing());
        assertTrue(dialog != null && dialog.isShowing());
    }

    private static void print(View view, String indent, StringBuilder screen) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        screen.append(indent).append(view.getClass().getSimpleName()).append(text).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ", screen);
            }
        }
    }
}
