package com.obraren.tool.network.core;

public class ResponseBean<T> {

    public T data;
}
