/*
 * Swaps the first child for an empty or error view; unlike drake StateLayout, it has no loading
 * state or StateConfig global layouts, so showing an unset layout hides every child.
 */
package com.drake.statelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for drake StateLayout (com.github.liangjingkanji:StateLayout, JitPack only): wraps the content view and
 * swaps it for an error or empty layout, each inflated once when first shown.
 */
public class StateLayout extends FrameLayout {
    private int errorLayout = View.NO_ID, emptyLayout = View.NO_ID;
    private View content, errorView, emptyView;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getErrorLayout() {
        return errorLayout;
    }

    public void setErrorLayout(int layout) {
        errorLayout = layout;
        errorView = null;
    }

    public int getEmptyLayout() {
        return emptyLayout;
    }

    public void setEmptyLayout(int layout) {
        emptyLayout = layout;
        emptyView = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) content = getChildAt(0);
    }

    public void showContent() {
        show(content);
    }

    public void showEmpty() {
        if (emptyView == null && emptyLayout != View.NO_ID) emptyView = inflate(emptyLayout);
        show(emptyView);
    }

    public void showError() {
        if (errorView == null && errorLayout != View.NO_ID) errorView = inflate(errorLayout);
        show(errorView);
    }

    private View inflate(int layout) {
        View v = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(v);
        return v;
    }

    private void show(View shown) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == shown ? View.VISIBLE : View.GONE);
        }
    }
}
