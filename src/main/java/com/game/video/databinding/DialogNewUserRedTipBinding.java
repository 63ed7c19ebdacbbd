/*
 * Exposes the start button, the image and the text view of the new-user red-packet tip dialog
 * layout as public fields. It also offers factories that inflate dialog_new_user_red_tip or wrap
 * an existing view inflated from it. Each factory passes the default DataBindingComponent, so the
 * library builds its registered concrete binding for that layout.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class DialogNewUserRedTipBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnStart;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final TextView tv2;

    /**
     * Stores the start text view, the image view and the text view that the concrete subclass cast
     * from the layout.
     */
    protected DialogNewUserRedTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnStart,
            ImageView iv1,
            TextView tv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.iv1 = iv1;
        this.tv2 = tv2;
    }

    /**
     * Inflates with root's layout params, and adds the tree to root only when attachToRoot is
     * true.
     */
    @NonNull
    public static DialogNewUserRedTipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogNewUserRedTipBinding>inflateInternal(inflater, R.layout.dialog_new_user_red_tip, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the views stay detached.
     */
    @NonNull
    public static DialogNewUserRedTipBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogNewUserRedTipBinding>inflateInternal(inflater, R.layout.dialog_new_user_red_tip, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps a view already inflated from dialog_new_user_red_tip and casts the result to this
     * type.
     */
    public static DialogNewUserRedTipBinding bind(@NonNull View view) {
        return (DialogNewUserRedTipBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_new_user_red_tip);
    }
}
