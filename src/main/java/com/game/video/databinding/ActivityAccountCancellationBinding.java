/*
 * Gives typed access to nine views of the activity_account_cancellation layout, together with one
 * bindable click listener: three image views, three linear layouts and three text views. Callers
 * get an instance through inflate or bind, which pass the layout id and the default binding
 * component to ViewDataBinding. setV is abstract; ActivityAccountCancellationBindingImpl
 * implements it by saving the listener in mV and scheduling a rebind that attaches it to six of
 * these views.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class ActivityAccountCancellationBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnBackFirend;

    @NonNull
    public final ImageView img1;

    @NonNull
    public final ImageView img2;

    @NonNull
    public final ImageView img3;

    @NonNull
    public final TextView imgJxsy;

    @NonNull
    public final LinearLayout ll1;

    @NonNull
    public final LinearLayout ll2;

    @NonNull
    public final LinearLayout ll3;

    @NonNull
    public final TextView tvOk;

    /**
     * The listener last passed to setV and returned by getV; it is null until set.
     */
    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Parameter order matches the field order. The subclass fills these parameters from its
     * bindings array by index, so both sides must change together.
     */
    protected ActivityAccountCancellationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnBackFirend,
            ImageView img1,
            ImageView img2,
            ImageView img3,
            TextView imgJxsy,
            LinearLayout ll1,
            LinearLayout ll2,
            LinearLayout ll3,
            TextView tvOk) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBackFirend = btnBackFirend;
        this.img1 = img1;
        this.img2 = img2;
        this.img3 = img3;
        this.imgJxsy = imgJxsy;
        this.ll1 = ll1;
        this.ll2 = ll2;
        this.ll3 = ll3;
        this.tvOk = tvOk;
    }

    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    @NonNull
    public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<ActivityAccountCancellationBinding>inflateInternal(inflater, R.layout.activity_account_cancellation, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<ActivityAccountCancellationBinding>inflateInternal(inflater, R.layout.activity_account_cancellation, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view is expected to be the root of activity_account_cancellation, whose layout id is
     * passed for the lookup.
     */
    public static ActivityAccountCancellationBinding bind(@NonNull View view) {
        return (ActivityAccountCancellationBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_account_cancellation);
    }
}
