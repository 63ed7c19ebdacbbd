/*
 * Declares a callback through which a popup starts the animation of its content view, with an
 * optional listener for that animator.
 */
package com.minovik.common.core.utils.widget.popup;

import android.animation.Animator;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PopupInterface {
    //一些popup需要动画，提供供动画调用的外部接口
    public interface OnAnimatorCallback {
        void onStartAnimator(@NonNull View contentView,
                             @Nullable Animator.AnimatorListener animatorListener);
    }
}
