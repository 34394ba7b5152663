package com.xm.ark.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.beans.GeneralWinningDialogBean;
import com.xm.ark.base.beans.qzxsign.QzxSignInDialogBean;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.TestServices;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog;
import com.xm.ark.support.functions.WinningDialog.GeneralWinningDialog2;
import com.xm.ark.support.functions.signInDialog.SignInDialog;
import com.xm.ark.support.functions.signInDialog.event.SignInShowAdEvent;
import com.xm.ark.support.functions.jddFirstDialog.JddFirstDialog;
import com.xm.ark.support.functions.qzxSignInDialog.QzxSignInDialog;
import com.xm.ark.support.functions.zjtxSignInDialog.ZjtxSignInDialog;
import com.xm.ark.support.functions.sign_fuli.SceneSdkSignFuliActivity;
import com.xm.ark.support.functions.withdraw.WithdrawActivity;
import com.xm.ark.support.functions.zjtxNewUserDialog.ZjtxNewUserDialog;
import com.xm.ark.support.views.others.AddCoinDialog;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SupportServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SupportService service = new SupportService();

    @Before
    public void setUp() {
        // AdSdkManager.getApplication() falls back to blankj's Utils.getApp(), which keeps an earlier test's app.
        Utils.init(app);
    }

    @After
    public void tearDown() throws Exception {
        TestServices.clear();
    }

    /** Starts the page the service's call asked for, as the system would. */
    private <T extends Activity> T started(Class<T> page) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(page.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void addCoinDialogOpensAndItsFinishButtonClosesIt() throws Exception {
        service.openAddCoinDialog(app, new JSONObject());
        click(started(AddCoinDialog.class), R.id.ll_finish_btn);
    }

    @Test
    public void jddDialogOpensAndItsCloseButtonClosesIt() {
        service.openJddDialog(app, 1, 0L, new SceneAdPath());
        click(started(JddFirstDialog.class), R.id.sceneAdSdk_close);
    }

    @Test
    public void newUserDialogOpensWithItsDataAndCloses() {
        service.showZjtxNewUserDialog("{\"redpackTitle\":\"t\",\"exchange\":\"e\",\"reward\":5}");
        ZjtxNewUserDialog dialog = started(ZjtxNewUserDialog.class);
        assertTrue(!dialog.isFinishing());
        click(dialog, R.id.sceneAdSdk_zjtx_new_user_close);
    }

    @Test
    public void withdrawEntryStartsTheWithdrawPage() {
        service.launchWithdrawActivity(app);
        click(started(WithdrawActivity.class), R.id.withdraw_close);
    }

    @Test
    public void signFuliEntryStartsItsPage() {
        service.openSignFuliActivity(app, new Intent());
        click(started(SceneSdkSignFuliActivity.class), R.id.sign_fuli_close);
    }

    // The extras' keys are hidden (""): the scene path put last replaces the dialog's bean, so each
    // dialog opens without its data and closes itself.
    @Test
    public void signInDialogsOpenAndCloseWithoutTheirBean() throws Exception {
        service.showSignInDialog(new JSONObject().put("", 1).toString(), new SceneAdPath());
        assertTrue(started(ZjtxSignInDialog.class).isFinishing());
        service.showQzxSignInDialog(new QzxSignInDialogBean(), new SceneAdPath());
        assertTrue(started(QzxSignInDialog.class).isFinishing());
        service.showSignInDialog("{}", new SceneAdPath());
        assertTrue(started(SignInDialog.class).isFinishing());
    }

    // Only the three-day form opens here: the other forms parse hidden ("") colours and throw.
    @Test
    public void signInDialogDestroysItsCloseAdWhenDestroyed() throws Exception {
        TestServices.register(IUserService.class);
        ActivityController<SignInDialog> dialog = Robolectric.buildActivity(SignInDialog.class,
                new Intent(app, SignInDialog.class).putExtra("", "{\"sign3WithCount\":\"1\"}")).setup();
        Field field = SignInDialog.class.getDeclaredField("closeAdWorker");
        field.setAccessible(true);
        AdWorker closeAd = (AdWorker) field.get(dialog.get());
        dialog.destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(closeAd.isDestroy());
    }

    @Test
    public void winningDialogsOpenAndCloseWithoutTheirBean() {
        service.showGeneralWinningDialog(new GeneralWinningDialogBean(), new SceneAdPath());
        assertTrue(started(GeneralWinningDialog.class).isFinishing());
        service.showGeneralWinningDialog2(new GeneralWinningDialogBean(), new SceneAdPath());
        assertTrue(started(GeneralWinningDialog2.class).isFinishing());
    }

    /** Opens a winning dialog with its bean alone: the service puts bean and scene under one hidden key, so the scene replaces it. */
    private static <T extends Activity> T openedWithBean(Class<T> page, GeneralWinningDialogBean bean) throws Exception {
        TestServices.register(IUserService.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), page).putExtra("", bean);
        return Robolectric.buildActivity(page, intent).setup().get();
    }

    @Test
    public void winningDialogsWithoutACloseAdCloseOnTheSignInShowAdEvent() throws Exception {
        for (Class<? extends Activity> page : List.of(GeneralWinningDialog.class, GeneralWinningDialog2.class)) {
            Activity dialog = openedWithBean(page, new GeneralWinningDialogBean());
            SignInShowAdEvent.ShowAdData data = new SignInShowAdEvent.ShowAdData();
            data.setIsShow(1);
            EventBus.getDefault().post(new SignInShowAdEvent(1, data));
            assertTrue(dialog.isFinishing());
            EventBus.getDefault().unregister(dialog);
        }
    }

    @Test
    public void winningDialog2HidesItsMoreButtonForTheConfiguredDelay() throws Exception {
        GeneralWinningDialogBean bean = new GeneralWinningDialogBean();
        bean.setDelayDisplayMoreBtnTime(3000);
        GeneralWinningDialog2 dialog = openedWithBean(GeneralWinningDialog2.class, bean);
        View moreButton = dialog.findViewById(R.id.sceneAdSd_more_btn);
        assertEquals(View.GONE, moreButton.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.VISIBLE, moreButton.getVisibility());
        EventBus.getDefault().unregister(dialog);
    }
}
