package com.test.rommatch.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.activity.PermissionGuideActivity;
import com.test.rommatch.entity.AutoPermission;
import com.test.rommatch.util.RomMatchHelper;

import java.util.List;

/**
 * The permissions with their state (granted, fixing or refused). With openOnClick, a refused one opens its
 * settings page and guide when clicked.
 */
public class PermissionListAdapter extends RecyclerView.Adapter<PermissionListAdapter.Holder> {
    private final List<AutoPermission> permissions;
    private final boolean openOnClick;

    public PermissionListAdapter(List<AutoPermission> permissions, boolean openOnClick) {
        this.permissions = permissions;
        this.openOnClick = openOnClick;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_permission_progress, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.icon.setImageResource(permission.getIconRes());
        holder.title.setText(permission.getTitle());
        int status = permission.getStatus();
        holder.status.setText(status == 1 ? R.string.rommatch_status_granted
                : status == 2 ? R.string.rommatch_status_fixing : R.string.rommatch_status_refused);
        holder.itemView.setOnClickListener(status == 1 || !openOnClick ? null
                : v -> openPermission(v.getContext(), permission));
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    private void openPermission(Context activityContext, AutoPermission permission) {
        Context context = RomMatchHelper.getInstance().getContext();
        Intent intent = RomMatchHelper.getInstance().findIntentById(permission.getPermissionType());
        if (intent != null) {
            try {
                activityContext.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PermissionGuideActivity.startGuide(permission.getPermissionType(), context);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView title;
        final TextView status;

        Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.iv_permission_icon);
            title = itemView.findViewById(R.id.tv_permission_title);
            status = itemView.findViewById(R.id.tv_permission_status);
        }
    }
}
