package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.obraren.tool.statistics.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 先用提示说明用途，再申请权限，结果交给回调
 */
public class PermissionGuideActivity extends AppCompatActivity {

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1001;

    private static OnPermissionResult pendingCallback;

    public interface OnPermissionResult {
        void onResult(boolean isAllGranted, List<String> grantedList, List<String> unGrantedList);
    }

    public static void start(Activity activity, String tips, OnPermissionResult callback, ArrayList<String> permissions) {
        pendingCallback = callback;
        Intent intent = new Intent(activity, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        if (permissions == null || permissions.isEmpty()) {
            deliver(new ArrayList<>(), new ArrayList<>());
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_guide_title)
                .setMessage(getIntent().getStringExtra(EXTRA_TIPS))
                .setCancelable(false)
                .setPositiveButton(R.string.permission_guide_ok, (dialog, which) ->
                        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), REQUEST_CODE))
                .show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        deliver(granted, denied);
    }

    private void deliver(List<String> granted, List<String> denied) {
        OnPermissionResult callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(denied.isEmpty(), granted, denied);
        }
        finish();
    }
}
