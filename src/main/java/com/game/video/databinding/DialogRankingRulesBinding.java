/*
 * Gives typed references to the two text views of the dialog_ranking_rules layout, btnClose and
 * btnIkown. The static inflate and bind methods hand that layout id and the default binding
 * component to the library, which constructs the concrete subclass and sets both final fields
 * once.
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

public abstract class DialogRankingRulesBinding extends ViewDataBinding {
    @NonNull
    public final TextView btnClose;

    @NonNull
    public final TextView btnIkown;

    /**
     * The subclass passes the views in this parameter order, taking them from its mapped slots 1
     * and 2.
     */
    protected DialogRankingRulesBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView btnClose,
            TextView btnIkown) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnClose = btnClose;
        this.btnIkown = btnIkown;
    }

    @NonNull
    public static DialogRankingRulesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return ViewDataBinding.<DialogRankingRulesBinding>inflateInternal(inflater, R.layout.dialog_ranking_rules, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRankingRulesBinding inflate(@NonNull LayoutInflater inflater) {
        return ViewDataBinding.<DialogRankingRulesBinding>inflateInternal(inflater, R.layout.dialog_ranking_rules, null, false, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Expects a view inflated from dialog_ranking_rules, since the result is cast to this type.
     */
    public static DialogRankingRulesBinding bind(@NonNull View view) {
        return (DialogRankingRulesBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_ranking_rules);
    }
}
