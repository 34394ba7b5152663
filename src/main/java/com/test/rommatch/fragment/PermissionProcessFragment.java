/*
 * Fragment that shows how many of the app's permissions are already granted, as a list plus a bar
 * whose filled width and HTML caption follow the granted fraction. onCreate loads the permission
 * list once and hands it to the progress adapter, so a status written into an item shows up when
 * its row is notified. onCreateView counts the granted items and draws the first progress. After
 * that, updatePermissionStatus writes one item's status, refreshes its row and recounts. The bar
 * only grows: it is redrawn only when the count rises above the best seen so far.
 */
package com.test.rommatch.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.adapter.PermissionProgressAdapter;
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomMatchHelper;

import java.util.List;

import unnamed.DeviceFlags;

public class PermissionProcessFragment extends Fragment {

    private static final String argKeyFirst = StringDecoder.decode("");

    private static final String argKeySecond = StringDecoder.decode("");

    private List<AutoPermission> permissions;

    private ImageView progressForeground;

    private RecyclerView permissionList;
    private PermissionProgressAdapter progressAdapter;

    private TextView progressText;

    /**
     * Recomputed from zero on every count, so it never carries over between refreshes.
     */
    private int grantedCount;

    /**
     * Highest count for which the bar was drawn; it only increases for the life of the fragment
     * instance.
     */
    private int bestProgress;

    /**
     * Full bar width: 233 dp converted to pixels with the helper's context when the fragment
     * object is constructed.
     */
    private int progressBarWidth = DeviceFlags.dpToPx(RomMatchHelper.getInstance().getContext(), 233);

    private void countGrantedPermissions() {
        grantedCount = 0;
        for (AutoPermission p : permissions) {
            // Type 1 always counts as granted without asking the checker.
            if (p.getPermissionType() == 1) {
                grantedCount++;
                p.setStatus(1);
            } else {
                int result = PermissionChecker2.getPermissionStatus(RomMatchHelper.getInstance().getContext(), p.getPermissionType(), 1);
                // A checker result of 3 means granted. Items that are not granted keep whatever
                // status they already had, so a status is never set back here.
                if (result == 3) {
                    grantedCount++;
                    p.setStatus(1);
                }
            }
        }
    }

    public static PermissionProcessFragment newInstance(String param1, String param2) {
        PermissionProcessFragment fragment = new PermissionProcessFragment();
        Bundle args = new Bundle();
        args.putString(argKeyFirst, null);
        args.putString(argKeySecond, null);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 刷新进度条
     */
    private void updateProgress() {
        // 统计已开启的权限数量
        countGrantedPermissions();

        // Example: with 5 permissions, best 2 and 3 now granted, progress is 0.6. A 466 px bar is
        // then set to (int)(466 * 0.6) = 279 px, the caption shows 60, and since 0.6 >= 0.6 the
        // first prefix is chosen.
        if (grantedCount < permissions.size() && grantedCount > bestProgress) {
            bestProgress = grantedCount;
            //百分比
            float progress = 1.0f * grantedCount / permissions.size();
            int count = permissions.size();
            //更新进度
            progressForeground.getLayoutParams().width = (int) (progressBarWidth * progress);
            progressForeground.requestLayout();
            //更新提示
            progressText.setText(Html.fromHtml((progress >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + StringDecoder.decode("") + (int) (progress * 100) + StringDecoder.decode("")));
        } else if (grantedCount >= permissions.size()) {
            float progress = 1.0f * grantedCount / permissions.size();
            progressText.setText(Html.fromHtml((progress >= 0.6f ? StringDecoder.decode("") : StringDecoder.decode("")) + StringDecoder.decode("") + DeviceFlags.getRomName(RomMatchHelper.getInstance().getRomCode()) + StringDecoder.decode("") + (int) (progress * 100) + StringDecoder.decode("")));
        }
    }

    /**
     * 更新单个权限的开启状态
     */
    public void updatePermissionStatus(int permissionId, int status) {
        // While the fragment is not visible, the update is dropped, not queued; the item's status
        // is not written either.
        if (!isVisible()) {
            return;
        }

        for (int i = 0; i < permissions.size(); i++) {
            AutoPermission p = permissions.get(i);
            // Only the first item with a matching type is updated. An unknown id changes nothing
            // and does not trigger a recount.
            if (p.getPermissionType() == permissionId) {
                p.setStatus(status);
                progressAdapter.notifyItemChanged(i);
                updateProgress();
                return;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded before onCreateView, which needs this list for the count and the adapter.
        permissions = PermissionHelper.getAllPermissions();
        if (getArguments() != null) {
            String mParam1 = getArguments().getString(argKeyFirst);
            String mParam2 = getArguments().getString(argKeySecond);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is chosen by ROM code and must contain the list, bar foreground and caption
        // ids looked up below.
        View view = inflater.inflate(DeviceFlags.getProgressLayoutId(RomMatchHelper.getInstance().getRomCode()), container, false);
        permissionList = (RecyclerView) view.findViewById(R.id.permissionopenprogress_list);
        progressForeground = (ImageView) view.findViewById(R.id.iv_progress_foreground);
        progressText = (TextView) view.findViewById(R.id.tv_progress);
        // Counted before the adapter is built, so permissions that are already granted carry
        // status 1 when their rows are first bound.
        countGrantedPermissions();

        LinearLayoutManager layout = new LinearLayoutManager(permissionList.getContext());
        permissionList.setLayoutManager(layout);
        progressAdapter = new PermissionProgressAdapter(permissions);
        permissionList.setAdapter(progressAdapter);
        // Since bestProgress starts at 0, the bar is drawn here as soon as at least one but not
        // every permission is granted.
        updateProgress();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each lifecycle override below calls the framework method first, then reports the same event
     * to the analytics fragment tracker.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
