/*
 * A list row that shows one answer option: it inflates its layout into itself, and setAnswer binds
 * an AnswerItem and sets the background, text colour and result icon from that item's mask and
 * submit flags. applyStateAndGetName is called when the option is chosen. It recolours the row,
 * marks the bound item selected and returns its name. hasSelectedAnswer and getItemName read the
 * same bound item back and treat a missing binding as unselected with an empty name.
 */
package com.game.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.video.R;
import com.game.video.bean.AnswerItem;

public class AnswerItemView extends RelativeLayout {

    public RelativeLayout mRl;

    public View mContentView;

    public TextView mTextView;
    public ImageView mIvState;

    /**
     * Null until setAnswer runs; every reader below either checks for null or relies on the catch
     * in applyStateAndGetName.
     */
    private AnswerItem mAnswer;
    public TextView tvAnswer;
    private final Context mContext;

    public AnswerItemView(Context context) {
        this(context, null);
    }

    public AnswerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        iniView();
    }

    private void iniView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.answer_item_layout_new, this);
        tvAnswer = (TextView) view.findViewById(R.id.tv_answer);
        mRl = (RelativeLayout) view.findViewById(R.id.item_content);
        mContentView = view.findViewById(R.id.item_content_view);
        mTextView = (TextView) view.findViewById(R.id.iv_video);
        mIvState = (ImageView) view.findViewById(R.id.iv_state);
    }

    /**
     * The red error look applies only when the bound answer has wrong_status 1 and correct is
     * false; every other case gets the green look. Either way the answer is marked selected and
     * its name returned. If no answer is bound, the exception is swallowed, nothing is marked and
     * an empty string comes back.
     */
    public String applyStateAndGetName(boolean correct) {
        try {
            tvAnswer.setTextColor(mContext.getResources().getColor(R.color.white));
            if (mAnswer.getWrong_status() == 1 && !correct) {
                mContentView.setBackgroundResource(R.mipmap.btn_error_answer_bg);
                tvAnswer.setTextColor(Color.parseColor("#E86060"));
            } else {
                mContentView.setBackgroundResource(R.mipmap.btn_nor_answer_bg);
                tvAnswer.setTextColor(Color.parseColor("#63F3AE"));
            }
            mAnswer.setItem_select(true);
            return mAnswer.getName();
        } catch (Exception ignored) {
        }
        return "";
    }

    public boolean hasSelectedAnswer() {
        return mAnswer != null && mAnswer.getItem_select();
    }

    public String getItemName() {
        return mAnswer != null ? mAnswer.getName() : "";
    }

    /**
     * Starts from the plain white look and then applies overrides in order, so a later one wins.
     * wrong_mask 1 gives the red look with the error icon, and isSubmit 1 or 2 then replaces that
     * with green and the right icon or red and the error icon. For example, wrong_mask 1 with
     * isSubmit 1 ends green with the right icon.
     */
    public void setAnswer(AnswerItem answer) {
        mAnswer = answer;
        tvAnswer.setText(answer.getName());
        mContentView.setBackgroundResource(R.mipmap.answer_btn_nor_bg);
        tvAnswer.setTextColor(Color.parseColor("#ffffff"));
        if (answer.getWrong_mask() == 1) {
            mContentView.setBackgroundResource(R.mipmap.btn_error_answer_bg);
            mIvState.setVisibility(VISIBLE);
            mIvState.setImageResource(R.mipmap.icon_error);
            tvAnswer.setTextColor(Color.parseColor("#E86060"));
        } else {
            mIvState.setVisibility(GONE);
        }
        // mTextView stays as laid out only when wrong_status is 0, isSubmit is 0 and isRewardVideo
        // is true; otherwise it is hidden.
        if (mAnswer.getWrong_status() != 0 || mAnswer.isSubmit() != 0 || !mAnswer.isRewardVideo()) {
            mTextView.setVisibility(GONE);
        }
        if (answer.isSubmit() == 1) {
            mContentView.setBackgroundResource(R.mipmap.btn_nor_answer_bg);
            tvAnswer.setTextColor(Color.parseColor("#63F3AE"));
            mIvState.setVisibility(VISIBLE);
            mIvState.setImageResource(R.mipmap.icon_right);
        } else if (answer.isSubmit() == 2) {
            mContentView.setBackgroundResource(R.mipmap.btn_error_answer_bg);
            tvAnswer.setTextColor(Color.parseColor("#E86060"));
            mIvState.setVisibility(VISIBLE);
            mIvState.setImageResource(R.mipmap.icon_error);
        }

    }

}
