package com.imusic.ringshow.accessibilitysuper.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.test.rommatch.R;
import com.test.rommatch.entity.AutoPermission;

import java.util.List;

/**
 * The permissions of the fix with the state of each (1 granted, 2 fixing, other not yet).
 */
public class PermissionProgressAdapter extends RecyclerView.Adapter<PermissionProgressAdapter.Holder> {
    private final List<AutoPermission> permissions;

    public PermissionProgressAdapter(List<AutoPermission> permissions) {
        this.permissions = permissions;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_permission_progress, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AutoPermission permission = permissions.get(position);
        holder.icon.setImageResource(permission.getIconRes());
        holder.title.setText(permission.getTitle());
        int status = permission.getStatus();
        holder.status.setText(status == 1 ? R.string.rommatch_status_granted
                : status == 2 ? R.string.rommatch_status_fixing : R.string.rommatch_status_refused);
    }

    @Override
    public int getItemCount() {
        return permissions.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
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
