package com.minovik.common.core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

import java.util.List;

import app.util.AppContext;
import filter.TopFragmentFilter;

/**
 * Window and view helpers of the popups: the top activity, its topmost showing dialog fragment,
 * and views added straight to an activity's window.
 */
public class UIUtil {
    /**
     * The activity on top, or the application context when no activity is alive.
     */
    public static Context getContext() {
        Activity top = ActivityUtils.getTopActivity();
        return top != null ? top : AppContext.getContext();
    }

    /**
     * Runs the action once the view has been laid out.
     */
    public static void runAfterLayout(View view, Runnable action) {
        if (view.isLaidOut()) {
            action.run();
            return;
        }
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                action.run();
            }
        });
    }

    /**
     * Adds the view as a window of its own over the activity, with the given window flags.
     */
    public static void addToWindow(Activity activity, View view, int flags) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, flags, PixelFormat.TRANSLUCENT);
        activity.getWindowManager().addView(view, params);
    }

    /**
     * Removes a view added by addToWindow; false when the activity's window does not hold it.
     */
    public static boolean removeFromWindow(Activity activity, View view) {
        try {
            activity.getWindowManager().removeViewImmediate(view);
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The last added dialog fragment of the top activity that is showing and not excluded.
     */
    public static DialogFragment getTopDialogFragment(TopFragmentFilter filter) {
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            return null;
        }
        List<Fragment> fragments = ((FragmentActivity) top).getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof DialogFragment) {
                DialogFragment dialogFragment = (DialogFragment) fragment;
                if (dialogFragment.getDialog() != null && dialogFragment.getDialog().isShowing()
                        && (filter == null || !filter.isExcluded(dialogFragment))) {
                    return dialogFragment;
                }
            }
        }
        return null;
    }

    /**
     * The root view of the dialog's window, or null.
     */
    public static ViewGroup getDialogContainer(DialogFragment fragment) {
        if (fragment.getDialog() == null || fragment.getDialog().getWindow() == null) {
            return null;
        }
        return (ViewGroup) fragment.getDialog().getWindow().getDecorView();
    }
}
