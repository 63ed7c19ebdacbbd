/*
 * Exposes the two action text views and the description text of the dialog_luck_draw_tip layout,
 * and builds the binding by inflating that layout or by wrapping a view already inflated from it.
 * Each entry point gives ViewDataBinding this layout's id and the default binding component, and
 * the concrete subclass found for that id fills the three fields.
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

public abstract class DialogLuckDrawTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnLuckdraw;

    @NonNull
    public final TextView btnLuckdrawDialogCancel;

    @NonNull
    public final TextView tvDis;

    /**
     * All three parameters are TextView and are assigned by position, so the call site must pass
     * btnLuckdraw, btnLuckdrawDialogCancel and tvDis in that order.
     */
    protected DialogLuckDrawTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnLuckdraw,
            TextView btnLuckdrawDialogCancel,
            TextView tvDis) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnLuckdraw = btnLuckdraw;
        this.btnLuckdrawDialogCancel = btnLuckdrawDialogCancel;
        this.tvDis = tvDis;
    }

    @NonNull
    public static DialogLuckDrawTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the tree is not added
        // to it.
        return ViewDataBinding.<DialogLuckDrawTipBinding>inflateInternal(inflater, R.layout.dialog_luck_draw_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogLuckDrawTipBinding inflate(@NonNull LayoutInflater inflater) {
        // The parent is null, so the caller must attach the returned root itself.
        return ViewDataBinding.<DialogLuckDrawTipBinding>inflateInternal(inflater, R.layout.dialog_luck_draw_tip, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogLuckDrawTipBinding bind(@NonNull View view) {
        // view must be the root of a dialog_luck_draw_tip tree; the returned binding is cast to
        // this type.
        return (DialogLuckDrawTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_luck_draw_tip);
    }
}
