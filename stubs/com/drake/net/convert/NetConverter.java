package com.drake.net.convert;

import java.lang.reflect.Type;

import okhttp3.Response;

/** Stand-in for drake Net's NetConverter (com.github.liangjingkanji:Net, JitPack only): turns a response into the wanted type. */
public interface NetConverter {
    NetConverter DEFAULT = DefaultConverter.INSTANCE;

    <R> R onConvert(Type succeed, Response response) throws Throwable;
}
