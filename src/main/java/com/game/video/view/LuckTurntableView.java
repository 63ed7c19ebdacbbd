package com.game.video.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.game.video.bean.LotteryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The nine-cell lottery board. The prizes come in grid order (row by row, the middle cell
 * empty); the light runs clockwise round the eight outer cells and stops on the cell set by
 * {@link #setmLuckNum}, counted clockwise from the top-left cell.
 */
public class LuckTurntableView extends View {
    /** Grid cell of each clockwise position, starting top-left. */
    private static final int[] RING = {0, 1, 2, 5, 8, 7, 6, 3};
    private static final int ROUNDS = 4;
    private static final long DURATION = 4000;

    /** Told when the light has stopped on the drawn cell. */
    public interface LotteryFinishCallback {
        void onLotteryFinish();
    }

    private final List<LotteryBean> confs = new ArrayList<>();
    private final Paint cell = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint title = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint sub = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private LotteryFinishCallback callback;
    private boolean draw = true;
    private int luckNum;
    private int current;
    private boolean running;

    public LuckTurntableView(Context context) {
        this(context, null);
    }

    public LuckTurntableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        title.setTextAlign(Paint.Align.CENTER);
        title.setTextSize(14 * sp);
        title.setColor(0xFFE53935);
        title.setFakeBoldText(true);
        sub.setTextAlign(Paint.Align.CENTER);
        sub.setTextSize(11 * sp);
        sub.setColor(0xFF666666);
    }

    /** Whether the light is shown; it is switched on when a draw starts. */
    public void setDraw(boolean draw) {
        this.draw = draw;
        invalidate();
    }

    public void setOnLotteryFinishCallBack(LotteryFinishCallback callback) {
        this.callback = callback;
    }

    /** The clockwise position (0 to 7) the next draw stops on. */
    public void setmLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    public void setLuckConfs(List<LotteryBean> list) {
        confs.clear();
        confs.addAll(list);
        invalidate();
    }

    /** Runs the light a few rounds and stops it on the set position; ignored while running. */
    public void startLottery() {
        if (running) {
            return;
        }
        running = true;
        draw = true;
        final int target = ((luckNum % RING.length) + RING.length) % RING.length;
        final int start = current;
        int steps = ROUNDS * RING.length + ((target - start) % RING.length + RING.length) % RING.length;
        ValueAnimator run = ValueAnimator.ofInt(0, steps);
        run.setDuration(DURATION);
        run.setInterpolator(new DecelerateInterpolator());
        run.addUpdateListener(a -> {
            int pos = (start + (int) a.getAnimatedValue()) % RING.length;
            if (pos != current) {
                current = pos;
                invalidate();
            }
        });
        run.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                current = target;
                running = false;
                invalidate();
                if (callback != null) {
                    callback.onLotteryFinish();
                }
            }
        });
        run.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() / 3f, h = getHeight() / 3f, gap = Math.min(w, h) * 0.05f;
        for (int i = 0; i < 9; i++) {
            if (i == 4) {
                continue; // the middle cell holds the start button of the layout
            }
            float left = (i % 3) * w, top = (i / 3) * h;
            rect.set(left + gap, top + gap, left + w - gap, top + h - gap);
            boolean lit = draw && RING[current] == i;
            cell.setColor(lit ? 0xFFFFDA50 : 0xFFFFF8E1);
            canvas.drawRoundRect(rect, gap * 2, gap * 2, cell);
            if (i < confs.size()) {
                LotteryBean bean = confs.get(i);
                canvas.drawText(bean.getMsg_1(), rect.centerX(), rect.centerY(), title);
                canvas.drawText(bean.getMsg_2(), rect.centerX(), rect.centerY() + sub.getTextSize() * 1.4f, sub);
            }
        }
    }
}
