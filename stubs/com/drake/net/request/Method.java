package com.drake.net.request;

/** Stand-in for drake Net's request methods (com.github.liangjingkanji:Net, JitPack only). */
public enum Method {
    GET, POST, PUT
}
