package com.game.video.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The disc of the lucky wheel: one sector per prize, each with its name and icon. Sector i is
 * centred i sectors clockwise from the top, so at rest sector 0 sits under the pointer.
 * {@link LuckPanLayout} turns it.
 */
public class RotatePan extends View {
    private static final int[] SECTOR_COLORS = {0xFFFFE082, 0xFFFFF8E1};

    private final List<String> names = new ArrayList<>();
    private final List<Bitmap> icons = new ArrayList<>();
    private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Rect iconRect = new Rect();

    public RotatePan(Context context) {
        this(context, null);
    }

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        text.setColor(0xFFE53935);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /** Prize names and icons, one pair per sector. */
    public void setDatas(List<String> names, List<Bitmap> icons) {
        this.names.clear();
        this.names.addAll(names);
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public int getCount() {
        return names.size();
    }

    /** Degrees each sector spans. */
    public float getSweep() {
        return names.isEmpty() ? 360f : 360f / names.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        int n = names.size();
        if (n == 0) {
            fill.setColor(SECTOR_COLORS[0]);
            canvas.drawOval(oval, fill);
            return;
        }
        float sweep = getSweep();
        for (int i = 0; i < n; i++) {
            // Canvas angles start at 3 o'clock; -90 puts the centre of sector 0 at the top.
            float start = -90 + i * sweep - sweep / 2;
            fill.setColor(SECTOR_COLORS[i % 2]);
            canvas.drawArc(oval, start, sweep, true, fill);
            double mid = Math.toRadians(start + sweep / 2);
            float tx = cx + (float) (Math.cos(mid) * r * 0.72);
            float ty = cy + (float) (Math.sin(mid) * r * 0.72);
            canvas.save();
            canvas.rotate(i * sweep, tx, ty);
            canvas.drawText(names.get(i), tx, ty, text);
            if (i < icons.size() && icons.get(i) != null) {
                int half = (int) (r * 0.12);
                int iy = (int) (ty + half / 2);
                iconRect.set((int) tx - half, iy, (int) tx + half, iy + 2 * half);
                canvas.drawBitmap(icons.get(i), null, iconRect, null);
            }
            canvas.restore();
        }
    }
}
