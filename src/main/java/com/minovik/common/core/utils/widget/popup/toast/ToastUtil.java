/*
 * Static helpers for showing toasts. The ToastFactory wrappers create a toast and show it at once.
 * Every method returning a KSToast goes through makeToastWithParams into buildToast, which copies
 * the KSToastParams onto a KSToast.Builder and calls KSToast.buildAndShow. The error, success,
 * plain and official variants differ only in the icon drawable and the params they pass. The class
 * also supplies a shared enter and exit fade-and-scale animation, exposed as
 * PopupInterface.OnAnimatorCallback lambdas that popup code can plug in.
 */
package com.minovik.common.core.utils.widget.popup.toast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.minovik.common.core.R;
import com.minovik.common.core.utils.ApkUtils;
import com.minovik.common.core.utils.widget.popup.PopupInterface;

import app.util.AppContext;

import u4.ToastFactory;

public class ToastUtil {

    /**
     * The toast from ToastFactory.makeTextRes is already showing when it is returned, so the
     * caller only gets a handle to it.
     */
    public static ToastFactory showToastRes(@NonNull Context context, @StringRes int resId, int duration) {
        ToastFactory toast = ToastFactory.makeTextRes(context, resId, duration);
        toast.show();
        return toast;
    }

    public static ToastFactory showCustomToast(@NonNull Context context, @NonNull CharSequence toastText, int duration) {
        ToastFactory toast = ToastFactory.makeText(context, toastText, duration);
        toast.show();
        return toast;
    }

    // Only shown in debug builds
    public static void showDebugToast(@NonNull CharSequence msg) {
        // The text goes through AppContext.getContext(), so this can be called from code that
        // holds no Context of its own.
        if (ApkUtils.isDebug()) {
            showCustomToast(AppContext.getContext(), msg, Toast.LENGTH_SHORT);
        }
    }

    /**
     * Mutable options that buildToast reads once, copying each of the four fields onto the
     * builder; changing the object after that call does not affect the toast already shown.
     * Defaults are duration Toast.LENGTH_SHORT and addToWindow and officialToast false.
     */
    public static class KSToastParams {
        private boolean residual;
        private boolean addToWindow = false;
        private boolean officialToast = false;
        private int duration = Toast.LENGTH_SHORT;

        /**
         * residual has no field initializer and would be false, so new KSToastParams() and new
         * KSToastParams(false) differ only in residual.
         */
        public KSToastParams() {
            residual = true;
        }

        public KSToastParams(boolean residual) {
            this.residual = residual;
        }

        /**
         * The duration is not checked here; it is passed to the builder exactly as given.
         */
        public KSToastParams(boolean residual, int duration) {
            this.residual = residual;
            this.duration = duration;
        }

        public int getDuration() {
            return this.duration;
        }

        public boolean isAddToWindow() {
            return this.addToWindow;
        }

        public boolean isOfficialToast() {
            return this.officialToast;
        }

        public boolean isResidual() {
            return this.residual;
        }

        public void setAddToWindow(boolean addToWindow) {
            this.addToWindow = addToWindow;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public void setOfficialToast(boolean officialToast) {
            this.officialToast = officialToast;
        }

        public void setResidual(boolean residual) {
            this.residual = residual;
        }
    }


    @NonNull
    public static KSToast error(@NonNull CharSequence charSequence) {
        // Null params means buildToast skips all four setters, so the builder's own defaults apply
        // rather than the KSToastParams defaults.
        return errorWithParams(charSequence, null);
    }

    @NonNull
    public static KSToast errorRes(@StringRes int i) {
        // The resource is turned into text first, then this follows the same path as error.
        return error(AppContext.getString(i));
    }

    @NonNull
    public static KSToast errorWithParams(@NonNull CharSequence charSequence, @Nullable KSToastParams params) {
        // The error icon is fetched through AppContext on every call; successWithParams is
        // identical apart from using R.drawable.toast_success.
        return makeToastWithParams(charSequence, AppContext.getDrawable(R.drawable.toast_error), params);
    }

    @NonNull
    public static KSToast errorWithDuration(@NonNull CharSequence charSequence, int duration) {
        // Because this starts from the no-arg constructor, residual stays true and only the
        // duration changes.
        KSToastParams params = new KSToastParams();
        params.setDuration(duration);
        return errorWithParams(charSequence, params);
    }

    @NonNull
    public static KSToast errorNotResidual(@NonNull CharSequence charSequence) {
        // Only residual is turned off; duration stays Toast.LENGTH_SHORT and the other two flags
        // stay false.
        return errorWithParams(charSequence, new KSToastParams(false));
    }

    @NonNull
    public static KSToast errorNotResidualRes(@StringRes int i) {
        return errorNotResidual(AppContext.getString(i));
    }


    @NonNull
    public static KSToast buildToast(@NonNull CharSequence charSequence, @Nullable Drawable drawable, @Nullable KSToastParams params, Activity activity) {
        // activity may be null; makeToastWithParams always passes null here.
        KSToast.Builder text = KSToast.newBuilder().setText(charSequence).setActivity(activity).setIcon(drawable);
        // With null params none of these setters run, so the builder's defaults may differ from
        // those of a fresh KSToastParams.
        if (params != null) {
            text.setDuration(params.getDuration());
            text.setResidual(params.isResidual());
            text.setAddToWindow(params.isAddToWindow());
            text.setOfficialToast(params.isOfficialToast());
        }
        // buildAndShow both builds and shows, so every KSToast returned by this class is already
        // on screen.
        return KSToast.buildAndShow(text);
    }

    @NonNull
    public static KSToast makeToastWithDuration(@NonNull CharSequence charSequence, int duration) {
        KSToastParams params = new KSToastParams();
        params.setDuration(duration);
        // makeToastWithDuration and makeToast have the same body: no icon, residual true, and the
        // given duration.
        return makeToastWithParams(charSequence, null, params);
    }

    @NonNull
    public static KSToast makeToast(@NonNull CharSequence charSequence, int duration) {
        KSToastParams params = new KSToastParams();
        params.setDuration(duration);
        return makeToastWithParams(charSequence, null, params);
    }

    @NonNull
    public static KSToast makeToastWithParams(@NonNull CharSequence charSequence, @Nullable Drawable drawable, @Nullable KSToastParams params) {
        // Every KSToast helper in this class reaches buildToast through here with a null activity.
        return buildToast(charSequence, drawable, params, null);
    }

    @NonNull
    public static KSToast makeToastWithIcon(@NonNull CharSequence charSequence, @Nullable Drawable drawable) {
        return makeToastWithParams(charSequence, drawable, null);
    }

    @NonNull
    public static KSToast makePlainRes(@StringRes int i) {
        return makePlain(AppContext.getString(i));
    }

    @NonNull
    public static KSToast makePlain(@NonNull CharSequence charSequence) {
        // No icon and no params, so both the icon and the options come from the builder defaults.
        return makeToastWithIcon(charSequence, null);
    }

    @NonNull
    public static KSToast success(@NonNull CharSequence charSequence) {
        return successWithParams(charSequence, null);
    }

    @NonNull
    public static KSToast successRes(@StringRes int i) {
        return success(AppContext.getString(i));
    }

    @NonNull
    public static KSToast successWithParams(@NonNull CharSequence charSequence, @Nullable KSToastParams params) {
        return makeToastWithParams(charSequence, AppContext.getDrawable(R.drawable.toast_success), params);
    }

    @NonNull
    public static KSToast successWithDuration(@NonNull CharSequence charSequence, int duration) {
        KSToastParams params = new KSToastParams();
        params.setDuration(duration);
        return successWithParams(charSequence, params);
    }

    @NonNull
    public static KSToast official(@NonNull CharSequence charSequence) {
        // Only officialToast is set; residual stays true and duration stays Toast.LENGTH_SHORT
        // from the no-arg constructor.
        KSToastParams params = new KSToastParams();
        params.setOfficialToast(true);
        return makeToastWithParams(charSequence, null, params);
    }

    public static void playEnterAnimation(View view, Animator.AnimatorListener animatorListener) {
        // Alpha runs from 0 to 1 while both scales run from 0.8 to 1. All three run together for
        // 300 ms, and DecelerateInterpolator(1.5f) puts most of the change near the start.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0f, 1.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 0.8f, 1.0f);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 0.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3);
        animatorSet.setDuration(300L);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        // The listener is added before start(), so it also receives the start callback.
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    public static void playExitAnimation(View view, Animator.AnimatorListener animatorListener) {
        // This mirrors the enter animation in reverse, but lasts 240 ms instead of 300 ms.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 0.8f);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 0.8f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(ofFloat, ofFloat2, ofFloat3);
        animatorSet.setDuration(240L);
        animatorSet.setInterpolator(new DecelerateInterpolator(1.5f));
        animatorSet.addListener(animatorListener);
        animatorSet.start();
    }

    public static PopupInterface.OnAnimatorCallback enterAnimatorCallback(){
        // The lambda passes the target view and listener from the popup code straight to
        // playEnterAnimation.
        return (animTarget, onAnimatorListener)->ToastUtil.playEnterAnimation(animTarget,onAnimatorListener);
    }

    public static PopupInterface.OnAnimatorCallback exitAnimatorCallback(){
        return (animTarget, onAnimatorListener)->ToastUtil.playExitAnimation(animTarget, onAnimatorListener);
    }

}
