package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.widget.FrameLayout;

/**
 * Stand-in for the Cocos Creator 2.x engine activity (org.cocos2dx.lib, shipped inside the engine's
 * native project, not served by any registry). The engine itself is not rebuilt: no native library
 * is loaded and no scene is drawn. It keeps what the game's Java side uses: the static context,
 * the surface view from onCreateView() as the screen, and a single "GL thread" that runs the
 * runnables handed to runOnGLThread in order.
 */
public class Cocos2dxActivity extends Activity {
    private static Context sContext;
    private static Handler glHandler;
    protected Cocos2dxGLSurfaceView mGLSurfaceView;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        FrameLayout frameLayout = new FrameLayout(this);
        mGLSurfaceView = onCreateView();
        frameLayout.addView(mGLSurfaceView);
        setContentView(frameLayout);
    }

    public Cocos2dxGLSurfaceView onCreateView() {
        return new Cocos2dxGLSurfaceView(this);
    }

    public void runOnGLThread(Runnable runnable) {
        synchronized (Cocos2dxActivity.class) {
            if (glHandler == null) {
                HandlerThread thread = new HandlerThread("GLThread");
                thread.start();
                glHandler = new Handler(thread.getLooper());
            }
        }
        glHandler.post(runnable);
    }
}
