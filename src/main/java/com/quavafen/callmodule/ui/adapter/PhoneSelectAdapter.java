package com.quavafen.callmodule.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.telecom.PhoneAccount;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.quavafen.callmodule.R;

import java.util.List;

/**
 * 拨号时选择 SIM 卡账户的列表
 */
@RequiresApi(api = Build.VERSION_CODES.M)
public class PhoneSelectAdapter extends RecyclerView.Adapter<PhoneSelectAdapter.ViewHolder> {
    private final List<PhoneAccountHandle> accountHandles;
    private final Context context;
    private OnItemClickListener itemClickListener;

    public PhoneSelectAdapter(List<PhoneAccountHandle> accountHandles, Context context) {
        this.accountHandles = accountHandles;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_phone_select, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
        PhoneAccount account = telecomManager.getPhoneAccount(accountHandles.get(position));
        holder.nameView.setText(account != null ? account.getLabel() : accountHandles.get(position).getId());
        holder.itemView.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return accountHandles == null ? 0 : accountHandles.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView nameView;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_phone_account);
        }
    }
}
