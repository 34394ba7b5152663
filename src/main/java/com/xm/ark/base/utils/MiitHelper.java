package com.xm.ark.base.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

/**
 * 通过移动安全联盟 (MSA) SDK 取 OAID
 */
public class MiitHelper implements IIdentifierListener {

    private final AppIdsUpdater listener;

    public MiitHelper(AppIdsUpdater listener) {
        this.listener = listener;
    }

    public void getDeviceIds(Context context) {
        int code = MdidSdkHelper.InitSdk(context, true, this);
        if (code != 0 && listener != null) {
            listener.OnError(code);
        }
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        if (!isSupport || supplier == null || listener == null) {
            return;
        }
        String oaid = supplier.getOAID();
        if (TextUtils.isEmpty(oaid)) {
            listener.OnError(0);
        } else {
            listener.OnOAIDAvalid(oaid);
        }
    }

    public interface AppIdsUpdater {
        void OnError(int code);

        void OnOAIDAvalid(@NonNull String oaid);
    }
}
