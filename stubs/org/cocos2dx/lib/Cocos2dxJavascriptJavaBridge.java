package org.cocos2dx.lib;

import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stand-in for the engine's JavaScript bridge (org.cocos2dx.lib, native in the engine). There is no
 * script engine here: each script the Java side sends is kept, in order, in {@link #evaluated}, so
 * whatever plays the game's part (a test, a tool) can read what the game would have been told.
 */
public class Cocos2dxJavascriptJavaBridge {
    public static final LinkedBlockingQueue<String> evaluated = new LinkedBlockingQueue<>();

    public static int evalString(String value) {
        evaluated.add(value);
        return 1;
    }
}
