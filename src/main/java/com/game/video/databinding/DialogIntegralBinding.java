/*
 * Holds typed references to the five text views of the dialog_integral layout and creates them
 * either by inflating that layout or by wrapping a view already inflated from it. All three static
 * entry points go through ViewDataBinding with the default binding component, and the subclass
 * registered for R.layout.dialog_integral looks the views up and passes them to the constructor.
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

public abstract class DialogIntegralBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView imgLjtx;

    @NonNull
    public final TextView tvIntegral;

    @NonNull
    public final TextView tvTips;

    @NonNull
    public final TextView tvYuanbaoWithdrawAmount;

    /**
     * The views are assigned by position, and every parameter is a TextView, so two swapped
     * arguments at the call site would still compile but would wire each field to the wrong view.
     */
    protected DialogIntegralBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView imgLjtx,
            TextView tvIntegral,
            TextView tvTips,
            TextView tvYuanbaoWithdrawAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.imgLjtx = imgLjtx;
        this.tvIntegral = tvIntegral;
        this.tvTips = tvTips;
        this.tvYuanbaoWithdrawAmount = tvYuanbaoWithdrawAmount;
    }

    @NonNull
    public static DialogIntegralBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters for the inflated tree and
        // the tree is not added to it.
        return ViewDataBinding.<DialogIntegralBinding>inflateInternal(inflater, R.layout.dialog_integral, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogIntegralBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container, and the
        // caller must attach it, for example as a dialog's content view.
        return ViewDataBinding.<DialogIntegralBinding>inflateInternal(inflater, R.layout.dialog_integral, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogIntegralBinding bind(@NonNull View view) {
        // The view must be the root of a tree inflated from dialog_integral, because the layout id
        // passed here selects the binding class; the result is cast to this type.
        return (DialogIntegralBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_integral);
    }
}
