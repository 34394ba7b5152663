package com.test.rommatch.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionChecker2;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixHandler;
import com.imusic.ringshow.accessibilitysuper.ui.PermissionFixView;
import com.test.rommatch.R;
import com.test.rommatch.adapters.PermissionListAdapter;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.PermissionHelper;
import com.test.rommatch.util.RomMatchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The permissions the app needs, each with its state (granted or not); a refused one opens its settings
 * page and guide when clicked. Starts the one-key fix on request.
 */
public class PermissionListFragment extends Fragment implements PermissionFixView {
    public static final int DEFAULT_STYLE = 0;

    private static final String ARG_PERMISSIONS = "permissions";
    private static final String ARG_TYPE = "type";
    private static final String ARG_AUTO_START = "auto_start";

    final List<AutoPermission> permissionItems = new ArrayList<>();
    PermissionListAdapter listAdapter;
    StatusPanel statusPanel;
    boolean isFixing;
    int resultCount;
    private boolean fixFinished;
    private boolean autoStart;
    private final PermissionCallback fixHandler = new PermissionCallback();

    public static PermissionListFragment newInstance(ArrayList<AutoPermission> permissions, boolean autoStart) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_PERMISSIONS, permissions);
        args.putBoolean(ARG_AUTO_START, autoStart);
        fragment.setArguments(args);
        return fragment;
    }

    public static PermissionListFragment newInstanceForType(int type, boolean autoStart) {
        PermissionListFragment fragment = new PermissionListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        args.putBoolean(ARG_AUTO_START, autoStart);
        fragment.setArguments(args);
        return fragment;
    }

    static int indexOfPermission(PermissionListFragment fragment, int type) {
        for (int i = 0; i < fragment.permissionItems.size(); i++) {
            if (fragment.permissionItems.get(i).getPermissionType() == type) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fixHandler.setPermissionCallback(new PermissionListCallback(this));
        Bundle args = getArguments();
        if (args != null) {
            autoStart = args.getBoolean(ARG_AUTO_START, false);
        }
        reloadPermissions();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_permission_list, container, false);
        RecyclerView list = view.findViewById(R.id.permission_list);
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        listAdapter = new PermissionListAdapter(permissionItems, true);
        list.setAdapter(listAdapter);
        statusPanel = new StatusPanel(view.findViewById(R.id.tv_permission_summary));
        resetState();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFixing) {
            resetState();
        }
        if (autoStart) {
            autoStart = false;
            startRepair();
        }
    }

    /** Reads the permissions to show again: the one asked for, those passed in, or all the app needs. */
    void reloadPermissions() {
        Bundle args = getArguments();
        permissionItems.clear();
        int type = args != null ? args.getInt(ARG_TYPE, 0) : 0;
        if (type != 0) {
            AutoPermission permission = RomMatchHelper.permissionsById.get(type);
            permissionItems.add(permission != null ? permission : new AutoPermission(type));
        } else {
            ArrayList<AutoPermission> permissions = args != null ? args.getParcelableArrayList(ARG_PERMISSIONS) : null;
            permissionItems.addAll(permissions != null && !permissions.isEmpty() ? permissions
                    : PermissionHelper.getAllPermissions());
        }
        if (listAdapter != null) {
            resetState();
        }
    }

    /** Marks each permission granted (1) or refused (3) as the system reports it now. */
    public void resetState() {
        PermissionChecker2.markStatus(RomMatchHelper.getInstance().getContext(), permissionItems);
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
        if (statusPanel != null) {
            statusPanel.refresh();
        }
    }

    /** Starts the one-key fix over the permissions. */
    public void startRepair() {
        if (isFixing || getActivity() == null) {
            return;
        }
        isFixing = true;
        resultCount = 0;
        fixFinished = false;
        RomMatchHelper.getInstance().startPermissionFlow(getActivity(), this, null);
    }

    @Override
    public PermissionFixHandler getFixHandler() {
        return fixHandler;
    }

    void onAutoFixFinished() {
        resetState();
    }

    void setFixFinished(boolean finished) {
        fixFinished = finished;
    }

    /** The summary line over the list: how many permissions are granted, or that the fix is done. */
    class StatusPanel {
        private final TextView summary;

        StatusPanel(TextView summary) {
            this.summary = summary;
        }

        void updateStatus(int type, int status) {
            int index = indexOfPermission(PermissionListFragment.this, type);
            if (index != -1) {
                permissionItems.get(index).setStatus(status);
                listAdapter.notifyItemChanged(index);
            }
            refresh();
        }

        void markFinished() {
            summary.setText(R.string.rommatch_fix_finished);
        }

        void refresh() {
            int granted = 0;
            for (AutoPermission permission : permissionItems) {
                if (permission.getStatus() == 1) {
                    granted++;
                }
            }
            summary.setText(getString(R.string.rommatch_granted_summary, granted, permissionItems.size()));
        }
    }
}
