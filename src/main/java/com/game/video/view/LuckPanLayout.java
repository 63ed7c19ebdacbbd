package com.game.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

/**
 * Frame of the lucky wheel: holds the {@link RotatePan}, draws the pointer at the top, and spins
 * the pan to a prize.
 */
public class LuckPanLayout extends RelativeLayout {
    private static final int ROUNDS = 6;
    private static final long DURATION = 3000;

    /** Told when a spin ends, with the sector now under the pointer. */
    public interface AnimationEndListener {
        void endAnimation(int position);
    }

    private AnimationEndListener animationEndListener;
    private final Paint pointer = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointerPath = new Path();
    private boolean spinning;

    public LuckPanLayout(Context context) {
        this(context, null);
    }

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        pointer.setColor(0xFFF5282E);
    }

    public void setAnimationEndListener(AnimationEndListener listener) {
        animationEndListener = listener;
    }

    private RotatePan findPan() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RotatePan) {
                return (RotatePan) child;
            }
        }
        return null;
    }

    /**
     * Spins the pan several rounds, starting after delayMillis, and stops with the pointer on the
     * sector after pos (pos + 1, wrapping round). A call while a spin runs is ignored.
     */
    public void rotate(int pos, int delayMillis) {
        final RotatePan pan = findPan();
        if (pan == null || spinning) {
            return;
        }
        int n = Math.max(pan.getCount(), 1);
        final int target = ((pos + 1) % n + n) % n;
        float sweep = pan.getSweep();
        // Turning the pan clockwise by r brings the sector centred at -r under the pointer.
        float rest = (360 - target * sweep) % 360;
        float from = pan.getRotation() % 360;
        float to = ROUNDS * 360 + rest;
        ObjectAnimator spin = ObjectAnimator.ofFloat(pan, View.ROTATION, from, to);
        spin.setDuration(DURATION);
        spin.setStartDelay(delayMillis);
        spin.setInterpolator(new DecelerateInterpolator());
        spin.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                spinning = false;
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(target);
                }
            }
        });
        spinning = true;
        spin.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float cx = getWidth() / 2f, w = getWidth() / 16f;
        pointerPath.reset();
        pointerPath.moveTo(cx - w, 0);
        pointerPath.lineTo(cx + w, 0);
        pointerPath.lineTo(cx, w * 2);
        pointerPath.close();
        canvas.drawPath(pointerPath, pointer);
    }
}
