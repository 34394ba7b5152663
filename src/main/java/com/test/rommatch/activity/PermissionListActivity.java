/*
 * Hosts three fragments in one container (a permission list, a tips page and a progress page) and
 * switches between them by showing one and hiding the others. onCreate reads either a list of
 * AutoPermission objects or a target page number from the intent. It reuses fragments the fragment
 * manager has restored; otherwise it creates and adds all three with only the list visible. Public
 * methods let other code switch pages, restart the list's repair and forward status to the
 * progress page. A static flag records whether the screen is resumed, and finish ends the session
 * and re-enables RomMatchHelper.
 */
package com.test.rommatch.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.entity.GuideConstants;
import com.test.rommatch.fragment.PermissionListFragment;
import com.test.rommatch.fragment.PermissionProcessFragment;
import com.test.rommatch.fragment.PermissionTipsFragment;
import com.test.rommatch.util.RomMatchHelper;
import com.test.rommatch.util.ToastHelper;

import java.util.ArrayList;

import unnamed.DeviceFlags;
import unnamed.SessionManager;

public class PermissionListActivity extends AppCompatActivity {
    private static final String EXTRA_AUTO_PERMISSIONS = StringDecoder.decode("");
    private static final String EXTRA_TARGET_PAGE = StringDecoder.decode("");
    private PermissionListFragment listFragment;
    private PermissionTipsFragment tipsFragment;
    private PermissionProcessFragment processFragment;
    private ArrayList<AutoPermission> autoPermissions = new ArrayList<>();
    private int targetPage = 0;
    public static boolean sVisible = false;
    /**
     * True before any instance exists; set false in onPause and true in onRestart and onResume,
     * and read statically through isListResumed.
     */
    private static boolean sResumed = true;
    private boolean autoStart;
    private boolean launchedFromOutside;

    public static boolean isListResumed() {
        return sResumed;
    }

    @Override
    public void finish() {
        // Every exit, back key included, ends the session and re-enables RomMatchHelper before the
        // activity closes.
        SessionManager.getInstance().endSession();
        RomMatchHelper.setEnabled(true);
        super.finish();
    }

    public void showProcessPage() {
        // Both page switches keep the tips fragment hidden. commitAllowingStateLoss lets a switch
        // made after the state is saved still apply, though that change can be lost if the
        // activity is recreated.
        getSupportFragmentManager().beginTransaction().hide(listFragment).hide(tipsFragment).show(processFragment).commitAllowingStateLoss();
    }

    public void showListPage() {
        getSupportFragmentManager().beginTransaction().show(listFragment).hide(tipsFragment).hide(processFragment).commitAllowingStateLoss();
    }

    public void refreshPermissionList() {
        // Does nothing until the list fragment exists. Otherwise it resets and restarts repair,
        // then runs PermissionListCheckTask 500 ms later on a Handler bound to the calling
        // thread's looper.
        if (listFragment != null) {
            listFragment.resetState();
            listFragment.startRepair();
            new Handler().postDelayed(new PermissionListCheckTask(this), 500);
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back returns RESULT_OK with the show-tips extra set to false before closing.
        intent.putExtra(GuideConstants.EXTRA_SHOW_TIPS, false);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_list);
        // Seeds RomMatchHelper with this activity only when it holds no context yet.
        if (RomMatchHelper.getInstance().getContext() == null) {
            RomMatchHelper.setAppContext(this);
        }
        this.launchedFromOutside = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        // A passed permission list wins: the target page is read only when no list is passed. With
        // neither, the page stays 0 and the list stays empty.
        ArrayList<AutoPermission> permissions = this.getIntent().getParcelableArrayListExtra(EXTRA_AUTO_PERMISSIONS);
        if (permissions != null) {
            this.autoPermissions.clear();
            this.autoPermissions.addAll(permissions);
        } else {
            this.targetPage = this.getIntent().getIntExtra(EXTRA_TARGET_PAGE, 0);
        }
        // autoStart defaults to true when the caller leaves the extra out.
        this.autoStart = this.getIntent().getBooleanExtra(GuideConstants.EXTRA_GUIDE_FROM, true);
        // After recreation the fragment manager has already restored the fragments, so they are
        // picked up here instead of being added a second time.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PermissionListFragment) {
                listFragment = (PermissionListFragment) fragment;
            } else if (fragment instanceof PermissionTipsFragment) {
                tipsFragment = (PermissionTipsFragment) fragment;
            } else if (fragment instanceof PermissionProcessFragment) {
                processFragment = (PermissionProcessFragment) fragment;
            }
        }
        // New fragments are created only when no list fragment was restored. A nonzero target page
        // builds the list by type, otherwise from the permission list, which may be empty.
        if (listFragment == null) {
            if (targetPage != 0) {
                listFragment = PermissionListFragment.newInstanceForType(targetPage, autoStart);
            } else {
                listFragment = PermissionListFragment.newInstance(autoPermissions, autoStart);
            }
            tipsFragment = PermissionTipsFragment.newInstance(null, null);
            processFragment = PermissionProcessFragment.newInstance(null, null);
            getSupportFragmentManager().beginTransaction().add(R.id.content_layout, listFragment)
                    .add(R.id.content_layout, tipsFragment)
                    .add(R.id.content_layout, processFragment)
                    .show(listFragment)
                    .hide(processFragment)
                    .hide(tipsFragment).commitAllowingStateLoss();
        }
        DeviceFlags.track(StringDecoder.decode(""), "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        sResumed = false;
        super.onPause();
        this.getClass().getSimpleName();
        StringDecoder.decode("");
    }

    @Override
    protected void onRestart() {
        sResumed = true;
        super.onRestart();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @Override
    protected void onResume() {
        sResumed = true;
        super.onResume();
        this.getClass().getSimpleName();
        StringDecoder.decode("");
        // Ends the repeating toast that PermissionHwGuideActivity starts in its finish, once this
        // screen is in front again.
        ToastHelper.stopRepeatingToast();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Forwards a status for the item at index to the progress page; the call is ignored until that
     * fragment exists.
     */
    public void updateProcess(int index, int status) {
        if (processFragment != null) {
            processFragment.updatePermissionStatus(index, status);
        }
    }

    public boolean isLaunchedFromOutside() {
        return this.launchedFromOutside;
    }
}
