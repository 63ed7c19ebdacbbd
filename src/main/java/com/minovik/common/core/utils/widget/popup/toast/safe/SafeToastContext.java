/*
 * Wraps a Context for a Toast so that window additions reached through it are intercepted.
 * getApplicationContext returns an ApplicationContextWrapper, whose getSystemService("window")
 * returns a WindowManagerWrapper around the real WindowManager. That wrapper forwards every call
 * but guards addView, reporting a BadTokenException with the toast to the optional
 * BadTokenListener and discarding any other Throwable. getSystemService on this context itself is
 * not overridden, so it goes to the base context unchanged. The inner classes are non-static so
 * they can reach the outer callback and toast.
 */
package com.minovik.common.core.utils.widget.popup.toast.safe;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import u4.BadTokenListener;

public final class SafeToastContext extends ContextWrapper {
    /**
     * Stays null until setCallback runs; addView checks it, so without a listener a
     * BadTokenException is dropped silently.
     */
    @Nullable
    private BadTokenListener callback;
    /**
     * Handed back to the listener so it can tell which toast failed to show.
     */
    @NonNull
    private final Toast toast;

    public final class ApplicationContextWrapper extends ContextWrapper {
        private ApplicationContextWrapper(@NonNull Context context) {
            super(context);
        }

        @Override // android.content.ContextWrapper, android.content.Context
        public Object getSystemService(@NonNull String str) {
            // Only the "window" service name is intercepted; every other name goes to the wrapped
            // context unchanged.
            if (!"window".equals(str)) {
                return super.getSystemService(str);
            }
            // Each lookup creates a new wrapper around the window manager that the base context
            // supplies.
            return new WindowManagerWrapper((WindowManager) getBaseContext().getSystemService(str));
        }
    }

    public final class WindowManagerWrapper implements WindowManager {
        @NonNull
        private final WindowManager manager;

        private WindowManagerWrapper(@NonNull WindowManager windowManager) {
            this.manager = windowManager;
        }

        // Swallows failures when the toast window can no longer be added
        @Override 
        public void addView(View view, ViewGroup.LayoutParams layoutParams) {
            // Every Throwable from the real addView is caught, so callers never see an add
            // failure; only BadTokenException reaches the listener.
            try {
                this.manager.addView(view, layoutParams);
            } catch (BadTokenException e) {
                if (SafeToastContext.this.callback != null) {
                    SafeToastContext.this.callback.onBadToken(SafeToastContext.this.toast);
                }
            } catch (Throwable t) {
            }
        }

        @Override 
        public Display getDefaultDisplay() {
            // The remaining methods forward with no try/catch, so their exceptions still reach the
            // caller.
            return this.manager.getDefaultDisplay();
        }

        @Override 
        public void removeView(View view) {
            this.manager.removeView(view);
        }

        @Override 
        public void removeViewImmediate(View view) {
            this.manager.removeViewImmediate(view);
        }

        @Override 
        public void updateViewLayout(View view, ViewGroup.LayoutParams layoutParams) {
            this.manager.updateViewLayout(view, layoutParams);
        }

        // Abstract in the platform classes the build compiles against (android-all).
        public android.graphics.Region getCurrentImeTouchRegion() {
            return this.manager.getCurrentImeTouchRegion();
        }

        public void requestAppKeyboardShortcuts(KeyboardShortcutsReceiver receiver, int deviceId) {
            this.manager.requestAppKeyboardShortcuts(receiver, deviceId);
        }
    }

    /**
     * The toast is kept only so it can be passed to the listener; no listener is set until
     * setCallback.
     */
    public SafeToastContext(@NonNull Context context, @NonNull Toast toast) {
        super(context);
        this.toast = toast;
    }

    @Override 
    public Context getApplicationContext() {
        // A new wrapper is returned on each call, built over the base context's own application
        // context.
        return new ApplicationContextWrapper(getBaseContext().getApplicationContext());
    }

    public void setCallback(@NonNull BadTokenListener callback) {
        this.callback = callback;
    }
}
