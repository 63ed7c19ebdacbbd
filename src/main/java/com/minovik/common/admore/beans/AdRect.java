package com.minovik.common.admore.beans;

/**
 * Where the app wants a banner or native ad; handed back with the render result.
 */
public class AdRect {
    public int left;
    public int top;
    public int width;
    public int height;
}
