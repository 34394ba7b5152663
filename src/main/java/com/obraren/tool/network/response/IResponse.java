package com.obraren.tool.network.response;

public interface IResponse<T> {

    void onSuccess(T body);

    void onFailure(String errorCode, String message);
}
