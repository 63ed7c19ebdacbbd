/*
 * Shows a mixed list in a RecyclerView, where each element's runtime class picks its row kind. A
 * String becomes a bold, centered title TextView built in code, a Deductions.Equity becomes an
 * inflated row with a circular icon and a name, and any other element becomes an inflated
 * agreement row read as a ProtocolBean. getItemViewType maps each element to a type code,
 * onCreateViewHolder builds the matching holder for that code, and onBindViewHolder hands the
 * element to the holder's bindViewHolder, which casts it. setData replaces the whole list and
 * redraws every row.
 */
package org.cocos2dx.javascript.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cwcgq.android.video.R;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.add.GlideCircleTransform;
import org.cocos2dx.javascript.bean.Deductions;

public class VipDialogAdapter extends RecyclerView.Adapter<VipDialogAdapter.BaseViewHolder> {

    /**
     * Row type codes returned by getItemViewType and checked in onCreateViewHolder; 3 is the
     * fallback for anything that is neither String nor Equity.
     */
    private static final int ITEM_TYPE_1 = 1;
    private static final int ITEM_TYPE_2 = 2;
    private static final int ITEM_TYPE_3 = 3;

    /**
     * Multiplies by screen density and adds 0.5 before truncating, so the result rounds to the
     * nearest pixel: 260 dp at density 3.0 gives (int) 780.5 = 780 px.
     */
    public static int dp2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every element that is not a String or an Equity lands on type 3, whose holder casts it
        // to ProtocolBean, so such elements must be ProtocolBean or binding throws
        // ClassCastException.
        Object data = mData.get(position);
        if (data instanceof String) {
            return ITEM_TYPE_1;
        } else if (data instanceof Deductions.Equity) {
            return ITEM_TYPE_2;
        }
        return ITEM_TYPE_3;
    }

    /**
     * The adapter's own copy of the rows, changed only by setData, so later edits to the caller's
     * list do not show until setData is called again.
     */
    private final List<Object> mData = new ArrayList<>();

    public void setData(List<Object> data) {
        // Clear, copy, then notifyDataSetChanged: a full replacement that rebinds every visible
        // row, with no per-item change events.
        mData.clear();
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        holder.bindViewHolder(mData.get(position));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        if (viewType == ITEM_TYPE_1) {
            TextView textView = new TextView(context);
            // The title row is full width and a fixed 260 dp tall; the -300 top padding is in raw
            // pixels, not scaled by dp, and shifts the centered text upward within that height.
            textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp2px(context, 260)));
            textView.setTextSize(18);
            textView.setTextColor(Color.parseColor("#763E2A"));
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(0, -300, 0, 0);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            return new TitleViewHolder(textView);
        } else if (viewType == ITEM_TYPE_2) {
            // Inflating with the parent and false takes layout params from the RecyclerView but
            // leaves attaching the view to it.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_dialog_list_item, parent, false);
            return new VipViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_dialog_list_item_protocol, parent, false);
            return new ProtocolViewHolder(view);
        }
    }

    /**
     * A title and agreement text pair shown by type-3 rows; the adapter reads it only at bind
     * time.
     */
    public static class ProtocolBean {
        private String mTitle;
        private String mAgreement;

        public ProtocolBean(String title, String agreement) {
            mTitle = title;
            mAgreement = agreement;
        }

        public String getAgreement() {
            return mAgreement;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public void setAgreement(String agreement) {
            mAgreement = agreement;
        }
    }

    /**
     * Lets onBindViewHolder stay unaware of row kinds; each subclass casts the Object to the class
     * its view type guarantees.
     */
    public static abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        abstract void bindViewHolder(Object data);
    }

    public static class ProtocolViewHolder extends BaseViewHolder {

        private final TextView mTvAgreementTitle;
        private final TextView mTvAgreement;

        public ProtocolViewHolder(@NonNull View itemView) {
            super(itemView);
            // Child views are looked up once per holder and reused on every rebind.
            mTvAgreementTitle = itemView.findViewById(R.id.tv_agreement_title);
            mTvAgreement = itemView.findViewById(R.id.tv_agreement);
        }

        @Override
        void bindViewHolder(Object data) {
            ProtocolBean protocolBean = (ProtocolBean) data;
            mTvAgreementTitle.setText(protocolBean.getTitle());
            mTvAgreement.setText(protocolBean.getAgreement());
        }
    }

    public static class VipViewHolder extends BaseViewHolder {

        private final ImageView mIvIcon;
        private final TextView mTvName;

        public VipViewHolder(@NonNull View itemView) {
            super(itemView);
            mIvIcon = itemView.findViewById(R.id.iv_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
        }

        @Override
        void bindViewHolder(Object data) {
            Deductions.Equity equity = (Deductions.Equity) data;
            // Glide loads whatever getIcon returns and applies GlideCircleTransform; targeting the
            // same ImageView again replaces the request from a recycled row's earlier bind.
            Glide.with(mIvIcon.getContext()).load(equity.getIcon()).transform(new GlideCircleTransform(mIvIcon.getContext())).into(mIvIcon);
            mTvName.setText(equity.getTitle());
        }
    }

    public static class TitleViewHolder extends BaseViewHolder {

        private final TextView mTextView;

        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
            // This holder's item view is the TextView built for type 1 in onCreateViewHolder, so
            // the cast always holds.
            mTextView = (TextView) itemView;
        }

        @Override
        void bindViewHolder(Object data) {
            mTextView.setText((String) data);
        }
    }
}
