/*
 * Binds the fragment_me layout. It keeps final references to two RecyclerViews and a TextView from
 * that layout, plus two bindable variables: a click listener and an int progress value. Instances
 * come from the inflate or bind factories, which route through ViewDataBinding with the
 * DataBindingUtil default component. The setters are abstract, and FragmentMeBindingImpl
 * implements them.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.game.video.R;

public abstract class FragmentMeBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView gridCashing;

    @NonNull
    public final RecyclerView gridJf;

    @NonNull
    public final TextView tvHbye;

    @Bindable
    protected android.view.View.OnClickListener mV;

    /**
     * Holds the last value given to setProvalue; getProvalue returns it at once, before any rebind
     * has reached the views.
     */
    @Bindable
    protected int mProvalue;

    protected FragmentMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView gridCashing,
            RecyclerView gridJf,
            TextView tvHbye) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gridCashing = gridCashing;
        this.gridJf = gridJf;
        this.tvHbye = tvHbye;
    }

    public abstract void setV(@Nullable android.view.View.OnClickListener v);

    @Nullable
    public android.view.View.OnClickListener getV() {
        return mV;
    }

    public abstract void setProvalue(int provalue);

    public int getProvalue() {
        return mProvalue;
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add the returned root
        // view to a container itself.
        return ViewDataBinding.<FragmentMeBinding>inflateInternal(inflater, R.layout.fragment_me, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMeBinding bind(@NonNull View view) {
        // Binds a view hierarchy already inflated from fragment_me rather than inflating a new
        // one.
        return (FragmentMeBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_me);
    }
}
