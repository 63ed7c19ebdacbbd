/*
 * Declares the binding type for the dialog_download_update layout, exposing four TextViews and a
 * ProgressBar as final fields fixed at construction. Static factories inflate that layout,
 * optionally into a parent, or bind an existing view. Each goes through ViewDataBinding using the
 * default binding component and returns the implementation registered for the layout id.
 */
package com.game.video.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.game.video.R;

public abstract class DialogDownloadUpdateBinding extends ViewDataBinding {
    @NonNull
    public final TextView imgClose;

    @NonNull
    public final TextView imgLjgx;

    @NonNull
    public final ProgressBar taskProgress;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvProgress;

    /**
     * The four TextView parameters share a type, so passing them in the wrong order compiles but
     * wires the wrong views; the order here is by field name.
     */
    protected DialogDownloadUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView imgClose,
            TextView imgLjgx,
            ProgressBar taskProgress,
            TextView tvContent,
            TextView tvProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgClose = imgClose;
        this.imgLjgx = imgLjgx;
        this.taskProgress = taskProgress;
        this.tvContent = tvContent;
        this.tvProgress = tvProgress;
    }

    @NonNull
    public static DialogDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogDownloadUpdateBinding>inflateInternal(inflater, R.layout.dialog_download_update, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogDownloadUpdateBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogDownloadUpdateBinding>inflateInternal(inflater, R.layout.dialog_download_update, null, false, DataBindingUtil.getDefaultComponent());
    }

    public static DialogDownloadUpdateBinding bind(@NonNull View view) {
        // The cast assumes the view was inflated from dialog_download_update.
        return (DialogDownloadUpdateBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_download_update);
    }
}
