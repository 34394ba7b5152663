package com.xm.ark.support.functions.withdraw.controller;

import androidx.annotation.Nullable;

import com.xm.ark.support.functions.withdraw.ResultListener;
import com.xm.ark.support.functions.withdraw.data.WithdrawError;

import org.json.JSONObject;

public interface IWithdraw {

    IWithdraw newRequest();

    IWithdraw fail(ResultListener<WithdrawError> errorListener);

    IWithdraw success(ResultListener<JSONObject> listener);

    void withdraw();

    void withdrawTasks();

    void customizeWithdrawApply(@Nullable String userId, int money, double inviterMoney, int withdrawId);

    void customizeWithdrawApply(int money, double inviterMoney, int withdrawId);
}
