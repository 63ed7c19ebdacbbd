package com.evvevia.chatframework.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evvevia.R;
import com.evvevia.chatframework.OutputRedPackageActivity;
import com.evvevia.chatframework.models.RpBean;
import com.evvevia.chatframework.socket.RPMsgBean;
import com.evvevia.chatframework.utils.ChatUtils;
import com.evvevia.chatframework.utils.GlideImageTransform;
import com.evvevia.chatframework.utils.JsonUtils;

/**
 * A red packet being opened: sender, remark and the "开" button that grabs it. showResult shows
 * what the server says about it; a packet the user holds opens the withdraw screen.
 */
public class RPDialog {
    private Dialog dialog;
    private TextView stateText;
    private Button openButton;
    private String senderName;
    private String remark;

    private void build(Activity activity, String json, String name, String avatar, View.OnClickListener onOpen) {
        RpBean rp = JsonUtils.fromJson(json, RpBean.class);
        senderName = name;
        remark = rp.getRemarks();
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setPadding(48, 48, 48, 48);
        content.setBackgroundColor(Color.parseColor("#F35543"));
        ImageView avatarView = new ImageView(activity);
        content.addView(avatarView, new LinearLayout.LayoutParams(120, 120));
        if (avatar != null && avatar.startsWith("http")) {
            Glide.with(activity).load(avatar).apply(GlideImageTransform.avatarOptions()).into(avatarView);
        } else {
            avatarView.setImageResource(R.drawable.aurora_headicon_default);
        }
        content.addView(text(activity, name + "发出的红包"));
        content.addView(text(activity, remark));
        stateText = text(activity, "");
        content.addView(stateText);
        openButton = new Button(activity);
        openButton.setText("开");
        openButton.setOnClickListener(onOpen);
        content.addView(openButton);
        dialog = new Dialog(activity);
        dialog.setContentView(content);
    }

    private static TextView text(Activity activity, String value) {
        TextView view = new TextView(activity);
        view.setTextColor(Color.parseColor("#FFE7B0"));
        view.setGravity(Gravity.CENTER);
        view.setText(value);
        return view;
    }

    /** A red packet of the chat; timed says whether it is a timed system packet. */
    public void show(boolean timed, Activity activity, String json, String name, String avatar, View.OnClickListener onOpen) {
        build(activity, json, name, avatar, onOpen);
        dialog.show();
    }

    /**
     * A timed system packet starting at startTime (server epoch seconds); timeDiff is the local
     * clock minus the server's, in seconds. Until it starts the button waits out a countdown.
     */
    public void showTimed(boolean timed, Activity activity, String json, String name, String avatar, String startTime,
                          String now, long timeDiff, View.OnClickListener onOpen) {
        build(activity, json, name, avatar, onOpen);
        long left = Long.parseLong(startTime) - (System.currentTimeMillis() / 1000 - timeDiff);
        if (left > 0) {
            openButton.setEnabled(false);
            ChatUtils.startCountDown(false, (int) left, stateText, startTime, id -> openButton.setEnabled(true));
        }
        dialog.show();
    }

    /** "1" can still be grabbed; "2", "3" and "4" are the user's and open the withdraw screen. */
    public void showResult(Activity activity, RPMsgBean result) {
        String status = result.getStatus();
        if ("2".equals(status) || "3".equals(status) || "4".equals(status)) {
            Intent intent = new Intent(activity, OutputRedPackageActivity.class);
            intent.putExtra("rpBean", result);
            intent.putExtra("senderNike", senderName);
            intent.putExtra("remark", remark);
            intent.putExtra("rpStatus", status);
            activity.startActivity(intent);
            dismiss();
        } else if (!"1".equals(status) && dialog != null) {
            stateText.setText("手慢了，红包派完了");
            openButton.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
