/*
 * Shows IMessage items in one row layout. For each row, the message's type decides the avatar
 * side, the alignment, the body view and its text, and its status decides whether a sending or
 * failed label shows. Messages live in one list that the add methods extend with matching change
 * notices; addToStart can scroll only once MessageList has passed in its layout manager. Taps on
 * avatars, status labels and message bodies go to whichever listeners are set. Voice taps are the
 * exception: the adapter plays them itself.
 */
package com.evvevia.chatframework.imui.messages;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evvevia.R;
import com.evvevia.chatframework.imui.commons.models.IMessage;
import com.evvevia.chatframework.models.RpBean;
import com.evvevia.chatframework.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import loader.ImageLoader;

/**
 * Rows of a MessageList. Index 0 is the newest message: addToStart adds at the bottom of the
 * chat, addToEnd adds older messages at the top. Voice messages play in the adapter's own
 * MediaPlayer when tapped; every other tap goes to the click listener.
 */
public class MsgListAdapter<MESSAGE extends IMessage> extends RecyclerView.Adapter<MsgListAdapter.ViewHolder> {

    /** Row layouts of the message types; the list uses its built-in ones. */
    public static class HoldersConfig {
    }

    /**
     * Each listener is optional; taps on the matching view are dropped while it is null.
     */
    public interface OnMsgClickListener<M extends IMessage> {
        void onMessageClick(M message);
    }

    public interface OnMsgLongClickListener<M extends IMessage> {
        void onMessageLongClick(View view, M message);
    }

    public interface OnAvatarClickListener<M extends IMessage> {
        void onAvatarClick(M message, View view);
    }

    public interface OnAvatarLongClickListener<M extends IMessage> {
        void onAvatarLongClick(M message);
    }

    public interface OnMsgStatusViewClickListener<M extends IMessage> {
        void onStatusViewClick(M message);
    }

    private final ImageLoader imageLoader;
    private final List<MESSAGE> items = new ArrayList<>();
    /**
     * One player serves every voice row: starting a voice resets it, cutting off any voice still
     * playing.
     */
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    /**
     * Null until MessageList.setAdapter passes its layout manager; until then addToStart never
     * scrolls.
     */
    private RecyclerView.LayoutManager layoutManager;
    private OnMsgClickListener<MESSAGE> msgClickListener;
    private OnMsgLongClickListener<MESSAGE> msgLongClickListener;
    private OnAvatarClickListener<MESSAGE> avatarClickListener;
    private OnAvatarLongClickListener<MESSAGE> avatarLongClickListener;
    private OnMsgStatusViewClickListener<MESSAGE> statusViewClickListener;

    public MsgListAdapter(String senderId, HoldersConfig holdersConfig, ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Every message type uses this one set of views; bind switches the sides and hides what the
     * type does not use.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView time, name, status, text;
        final ImageView avatarLeft, avatarRight, media;
        final LinearLayout body, bubbleRow;

        ViewHolder(View v) {
            super(v);
            time = v.findViewById(R.id.msg_time);
            name = v.findViewById(R.id.msg_name);
            status = v.findViewById(R.id.msg_status);
            text = v.findViewById(R.id.msg_text);
            avatarLeft = v.findViewById(R.id.msg_avatar_left);
            avatarRight = v.findViewById(R.id.msg_avatar_right);
            media = v.findViewById(R.id.msg_media);
            body = v.findViewById(R.id.msg_body);
            bubbleRow = v.findViewById(R.id.msg_bubble_row);
        }
    }

    /**
     * For example, with ten messages the new one takes index 0 and the others move to 1 to 10;
     * scrolling to 0 then brings the bottom of the chat into view.
     */
    public void addToStart(MESSAGE message, boolean scroll) {
        items.add(0, message);
        notifyItemInserted(0);
        if (scroll && layoutManager != null) {
            layoutManager.scrollToPosition(0);
        }
    }

    /**
     * Appended in the given order above the current oldest: ten messages plus five take indexes 10
     * to 14, and 14 is drawn highest.
     */
    public void addToEnd(List<MESSAGE> messages) {
        int start = items.size();
        items.addAll(messages);
        notifyItemRangeInserted(start, messages.size());
    }

    /**
     * Returns the adapter's own list, so changes made through it need a matching notify call for
     * the rows to follow.
     */
    public List<MESSAGE> getMessageList() {
        return items;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public void pauseVoice() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * reset returns the player to idle so setDataSource is allowed whatever played before.
     * prepareAsync returns at once, and the prepared callback starts playback. A bad path throws
     * here and is only printed, so that tap gives no sound.
     */
    private void playVoice(String url) {
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnMsgClickListener(OnMsgClickListener<MESSAGE> listener) {
        msgClickListener = listener;
    }

    public void setMsgLongClickListener(OnMsgLongClickListener<MESSAGE> listener) {
        msgLongClickListener = listener;
    }

    public void setOnAvatarClickListener(OnAvatarClickListener<MESSAGE> listener) {
        avatarClickListener = listener;
    }

    public void setOnAvatarLongClickListener(OnAvatarLongClickListener<MESSAGE> listener) {
        avatarLongClickListener = listener;
    }

    public void setMsgStatusViewClickListener(OnMsgStatusViewClickListener<MESSAGE> listener) {
        statusViewClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so every row inflates this same layout and bind alone
        // tells the types apart.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_msg_d, parent, false));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MESSAGE message = items.get(position);
        // getType must be a valid MessageType ordinal. For example, 4 gives SEND_VOICE, whose even
        // ordinal makes it a sent message; an ordinal out of range throws here.
        IMessage.MessageType type = IMessage.MessageType.values()[message.getType()];
        boolean send = type.isSend();
        String timeString = message.getTimeString();
        // A null or empty time hides the time line so the row takes no space for it.
        holder.time.setVisibility(timeString == null || timeString.isEmpty() ? View.GONE : View.VISIBLE);
        holder.time.setText(timeString);
        ImageView avatar = send ? holder.avatarRight : holder.avatarLeft;
        // The unused avatar is made invisible rather than gone, so it still takes its space in the
        // row.
        holder.avatarRight.setVisibility(send ? View.VISIBLE : View.INVISIBLE);
        holder.avatarLeft.setVisibility(send ? View.INVISIBLE : View.VISIBLE);
        String avatarPath = message.getFromUser().getAvatarFilePath();
        imageLoader.loadAvatarImage(avatar, avatarPath == null ? "" : avatarPath);
        // Listeners are set again on each bind because holders are recycled; each closure holds
        // this row's message.
        avatar.setOnClickListener(v -> {
            if (avatarClickListener != null) avatarClickListener.onAvatarClick(message, v);
        });
        avatar.setOnLongClickListener(v -> {
            if (avatarLongClickListener != null) avatarLongClickListener.onAvatarLongClick(message);
            // Returning true consumes the long press, so no click follows it.
            return true;
        });
        holder.name.setText(message.getFromUser().getDisplayName());
        holder.body.setGravity(send ? Gravity.END : Gravity.START);
        holder.bubbleRow.setGravity(send ? Gravity.END : Gravity.START);

        IMessage.MessageStatus status = message.getMessageStatus();
        // Shown only while sending or after a failed send; succeeded and received messages hide
        // it. Its text is the failed label for SEND_FAILED and the sending label otherwise.
        holder.status.setVisibility(status == IMessage.MessageStatus.SEND_GOING || status == IMessage.MessageStatus.SEND_FAILED ? View.VISIBLE : View.GONE);
        holder.status.setText(status == IMessage.MessageStatus.SEND_FAILED ? "发送失败" : "发送中");
        holder.status.setOnClickListener(v -> {
            if (statusViewClickListener != null) statusViewClickListener.onStatusViewClick(message);
        });

        // Images and videos show the media view and hide the text; voice, RP, box and text
        // messages do the opposite.
        boolean isMedia = type == IMessage.MessageType.SEND_IMAGE || type == IMessage.MessageType.RECEIVE_IMAGE
                || type == IMessage.MessageType.SEND_VIDEO || type == IMessage.MessageType.RECEIVE_VIDEO;
        holder.media.setVisibility(isMedia ? View.VISIBLE : View.GONE);
        holder.text.setVisibility(isMedia ? View.GONE : View.VISIBLE);
        // Colours are reset on each bind because the RP case below changes them; a recycled RP row
        // would otherwise keep its colours.
        holder.text.setBackgroundColor(send ? Color.parseColor("#A5E36B") : Color.WHITE);
        holder.text.setTextColor(Color.parseColor("#222222"));
        switch (type) {
            case SEND_IMAGE:
            case RECEIVE_IMAGE:
                imageLoader.loadImage(holder.media, message.getMediaFilePath());
                break;
            case SEND_VIDEO:
            case RECEIVE_VIDEO:
                imageLoader.loadVideo(holder.media, message.getMediaFilePath());
                break;
            case SEND_VOICE:
            case RECEIVE_VOICE:
                // The duration number is shown as it comes, so 5 gives the voice label followed by
                // 5''.
                holder.text.setText("语音 " + message.getDuration() + "''");
                break;
            case SEND_RP:
            case RECEIVE_RP:
                String remarks = "";
                try {
                    // The RP message text is read as JSON, and any exception on the way leaves
                    // remarks empty, so only the prefix shows.
                    remarks = JsonUtils.fromJson(message.getText(), RpBean.class).getRemarks();
                } catch (Exception ignored) {
                }
                holder.text.setText("[红包] " + remarks);
                holder.text.setBackgroundColor(Color.parseColor("#F35543"));
                holder.text.setTextColor(Color.WHITE);
                break;
            case SEND_BOX:
            case RECEIVE_BOX:
                holder.text.setText("[宝箱] 点击查看");
                break;
            default:
                holder.text.setText(message.getText());
                break;
        }
        View.OnClickListener click = v -> {
            // Voice taps play the media file path in the shared player and never reach
            // msgClickListener.
            if (type == IMessage.MessageType.SEND_VOICE || type == IMessage.MessageType.RECEIVE_VOICE) {
                playVoice(message.getMediaFilePath());
            } else if (msgClickListener != null) {
                msgClickListener.onMessageClick(message);
            }
        };
        View.OnLongClickListener longClick = v -> {
            if (msgLongClickListener != null) msgLongClickListener.onMessageLongClick(v, message);
            return true;
        };
        // Both body views get the same handlers, so whichever one the type leaves visible
        // responds.
        holder.text.setOnClickListener(click);
        holder.media.setOnClickListener(click);
        holder.text.setOnLongClickListener(longClick);
        holder.media.setOnLongClickListener(longClick);
    }
}
