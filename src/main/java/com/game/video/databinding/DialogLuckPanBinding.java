/*
 * Holds typed references to the six views of the dialog_luck_pan layout: four text views plus a
 * LuckPanLayout and a RotatePan from the app's own view package. It builds the binding by
 * inflating that layout or by wrapping a view already inflated from it, always through
 * ViewDataBinding with this layout's id and the default binding component, so the concrete
 * subclass for that id supplies the views already cast.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;
import com.game.video.view.LuckPanLayout;
import com.game.video.view.RotatePan;

public abstract class DialogLuckPanBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLuckdrawClose;

    @NonNull
    public final TextView btnStart;

    @NonNull
    public final TextView btnStartOne;

    @NonNull
    public final LuckPanLayout luckpanLayout;

    @NonNull
    public final RotatePan rotatePan;

    @NonNull
    public final TextView tvCount;

    /**
     * Assigned by position; the four TextView parameters can be swapped without a compile error,
     * while luckpanLayout and rotatePan are checked by type.
     */
    protected DialogLuckPanBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnLuckdrawClose,
            TextView btnStart,
            TextView btnStartOne,
            LuckPanLayout luckpanLayout,
            RotatePan rotatePan,
            TextView tvCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLuckdrawClose = btnLuckdrawClose;
        this.btnStart = btnStart;
        this.btnStartOne = btnStartOne;
        this.luckpanLayout = luckpanLayout;
        this.rotatePan = rotatePan;
        this.tvCount = tvCount;
    }

    @NonNull
    public static DialogLuckPanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the tree is not added
        // to it.
        return ViewDataBinding.<DialogLuckPanBinding>inflateInternal(inflater, R.layout.dialog_luck_pan, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLuckPanBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the returned root has no container layout parameters until the
        // caller attaches it.
        return ViewDataBinding.<DialogLuckPanBinding>inflateInternal(inflater, R.layout.dialog_luck_pan, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLuckPanBinding bind(@NonNull View view) {
        // view must be the root of a dialog_luck_pan tree, since the layout id passed here selects
        // the binding class; the result is cast to this type.
        return (DialogLuckPanBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_luck_pan);
    }
}
