/*
 * Custom RelativeLayout that runs a chat room's input bar, message list, emoji and function
 * panels, a strip of mention notices and a strip of timed red-packet notices, and passes user
 * actions on to a FunctionListener. init must be called first, after the layout's children exist.
 * It looks up the child views, creates both backing lists and builds both RecyclerView adapters,
 * and most other methods rely on that state. setAtMsgs and addPushMsg fill the mention strip; its
 * clickable spans read atMsgList when tapped, then open an image browser or a video screen, play
 * audio through the shared MediaPlayer, or open a red packet. The red-packet strip keeps one clock
 * offset per notice so its countdowns follow the server time carried in each notice.
 */
package com.evvevia.chatframework.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evvevia.R;
import com.evvevia.chatframework.BrowserImageActivity;
import com.evvevia.chatframework.VideoActivity;
import com.evvevia.chatframework.imui.emoji.EmojiConstants;
import com.evvevia.chatframework.imui.emoji.EmojiItem;
import com.evvevia.chatframework.imui.emoji.EmojiView;
import com.evvevia.chatframework.imui.emoji.SimpleCommonUtils;
import com.evvevia.chatframework.imui.messages.MessageList;
import com.evvevia.chatframework.imui.messages.MsgListAdapter;
import com.evvevia.chatframework.models.NoticeRP;
import com.evvevia.chatframework.socket.AtMsgBean;
import com.evvevia.chatframework.socket.MsgReadListener;
import com.evvevia.chatframework.socket.OnlineData;
import com.evvevia.chatframework.socket.PushMsgData;
import com.evvevia.chatframework.utils.AnimationUtils2;
import com.evvevia.chatframework.utils.ChatUtils;
import com.evvevia.chatframework.utils.JsonUtils;
import com.evvevia.chatframework.utils.KeyboardUtils;
import com.evvevia.chatframework.utils.atuser.AtUserHelper;
import com.evvevia.chatframework.utils.atuser.SelectionEditText;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import emoticon.EmoticonClickListener;
import app.core2.TaggedRecord;
import app.theme.ClickableSpanWithColors;

/**
 * Every public view field is assigned in init from the inflated layout's ids and stays null until
 * then.
 */
public class ChatView extends RelativeLayout {

    public LinearLayout llChat;
    public SelectionEditText inputEt;
    public AudioRecorderButton btnDoSpeak;
    public MessageList msgListView;
    public ImageView btnVoice;
    public ImageView btnAdd;
    public ImageView btnEmoji;
    public TextView btnSend;
    public EmojiView emojiView;
    public LinearLayout functionLayout;
    public LinearLayout fBtnImg;
    public LinearLayout fBtnVideo;
    public LinearLayout fBtnRedPackage;

    public RecyclerView atMsgRecycler;
    public LinearLayout llMoreAt;
    public ImageView moreAtClose;
    public RecyclerView rpMsgRecycler;
    public LinearLayout lotteryLayout;
    public ImageView lotteryClose;
    /**
     * Optional; when null, closing a mention row removes it without reporting it as read.
     */
    public MsgReadListener msgReadListener;
    public TextView tvShowNewMsg;
    public ImageView newMsgNot;
    public TextView tvTitle;
    public RelativeLayout titleContainer;

    public TextView tvOnlineNum;
    public ImageView ivOnline1;
    public ImageView ivOnline2;
    public ImageView ivOnline3;

    /**
     * Set by init and called by the button, title, span and red-packet click handlers.
     */
    public FunctionListener functionListener;

    /**
     * Handed in by setAtMsgs and reused by playAudio on each tap of an audio span, so setAtMsgs
     * has to run before any audio can play.
     */
    public MediaPlayer mediaPlayer;

    public ChatView(@NonNull Context context) {
        super(context);
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void onMoreAtCloseClick(View v) {
        llMoreAt.setVisibility(GONE);
    }

    /**
     * Swaps the collapsed banner for the full mention list and rebinds it, which also shows
     * entries that addPushMsg added while the list was hidden.
     */
    private void showAtMsgList(View v) {
        llMoreAt.setVisibility(GONE);
        atMsgRecycler.setVisibility(VISIBLE);
        atMsgAdapter.notifyDataSetChanged();
    }

    /**
     * The emoji panel is closed first and its button icon reset, so the emoji panel and the
     * function panel are never left open together by this toggle.
     */
    private void toggleFunctionPanel(View v) {
        if (emojiView.getVisibility() == VISIBLE) {
            btnEmoji.setImageResource(R.drawable.aurora_menuitem_emoji);
            emojiView.setVisibility(GONE);
        }
        // Opening the panel drops focus and hides the keyboard; closing it gives focus back and
        // reopens the keyboard, so the panel and the keyboard take turns on screen.
        if (functionLayout.getVisibility() == GONE) {
            inputEt.clearFocus();
            KeyboardUtils.hideKeyboard(inputEt, getContext());
            functionLayout.setVisibility(VISIBLE);
        } else {
            inputEt.requestFocus();
            KeyboardUtils.showKeyboard(inputEt, getContext());
            functionLayout.setVisibility(GONE);
        }
    }

    /**
     * The lottery dialog is given a list of exactly ten "." strings.
     */
    private void onLotteryClick(View v) {
        List<String> numList = new ArrayList<>();
        for (int j = 0; j < 10; j++) {
            numList.add(".");
        }
        LotteryDialogUtils.getInstance().showDialog(getContext(), numList);
    }

    private void onEmojiClick(View v) {
        functionListener.selectEmoji();
    }

    private void onSendClick(View v) {
        functionListener.selectSend();
    }

    private void onLotteryCloseClick(View v) {
        lotteryLayout.setVisibility(GONE);
    }

    private void onTitleClick(View view) {
        functionListener.pageFinish();
    }

    private void onVoiceClick(View view) {
        functionListener.selectVoice();
    }

    /**
     * Loads and plays a voice clip asynchronously: the player is reset, given the URL and prepared
     * off the calling thread, and onPlayerPrepared starts playback once it is ready.
     */
    public void playAudio(String url) {
        try {
            mediaPlayer.reset(); //初始化一个新的播放
            // Only strings starting with "http" get a data source and are prepared; for any other
            // value the player is just reset and the listeners are attached.
            if (url.startsWith("http")) {
                mediaPlayer.setDataSource(url);
                // Plays on the voice-call stream rather than the media stream.
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
                mediaPlayer.prepareAsync();
            }
            // The listeners are attached after prepareAsync is called, because preparation
            // finishes later on another callback.
            mediaPlayer.setOnPreparedListener(this::onPlayerPrepared);
            mediaPlayer.setOnCompletionListener(this::onPlayerCompleted);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        Toast.makeText(getContext(), "开始播放", Toast.LENGTH_SHORT).show();
        mp.start();
    }

    private void onPlayerCompleted(MediaPlayer mp) {
        Toast.makeText(getContext(), "播放完成", Toast.LENGTH_SHORT).show();
        // Resetting after playback returns the player to its idle state, so the next playAudio
        // call can set a new data source.
        mp.reset();
    }

    /**
     * Callbacks this view raises for user actions; the object passed to init implements them.
     */
    public interface FunctionListener {
        void pageFinish();

        void selectImg();

        void selectVideo();

        void selectRedPackage();

        void selectEmoji();

        void selectVoice();

        void selectSend();

        /**
         * For a red-packet mention, rp_id is the serialized "content" object taken from the
         * mention's JSON, passed with the sender's nickname and avatar.
         */
        void RPOpen(String rp_id, String nickname, String avatar);

        /**
         * timeDiff is the local-minus-server clock offset in seconds that the red-packet adapter
         * worked out for that notice.
         */
        void RPTimeOpen(long timeDiff, NoticeRP rpNotice);

        void openSingleChat();
    }

    /**
     * One mention row, holding its message text and close icon from item_at_msg_d.
     */
    public class AtMesHolder extends RecyclerView.ViewHolder {
        private ImageView ivClose;
        private TextView tvMsg;

        public AtMesHolder(@NonNull View itemView) {
            super(itemView);
            tvMsg = itemView.findViewById(R.id.tvMsg);
            ivClose = itemView.findViewById(R.id.ivClose);
        }
    }

    /**
     * One red-packet row, holding the animated icon, the clickable time area and the countdown
     * text from item_rp_msg_d.
     */
    public class RpMsgHolder extends RecyclerView.ViewHolder {
        private ImageView ivICON;
        private LinearLayout llRpTime;
        private TextView tvRpStartTime;

        public RpMsgHolder(@NonNull View itemView) {
            super(itemView);
            ivICON = itemView.findViewById(R.id.ivICON);
            llRpTime = itemView.findViewById(R.id.llRpTime);
            tvRpStartTime = itemView.findViewById(R.id.tvRpStartTime);
        }
    }

    /**
     * Built in initAtMsgList; it reads atMsgList directly, so every change to that list needs a
     * notify call on this adapter.
     */
    public RecyclerView.Adapter atMsgAdapter;
    public List<AtMsgBean> atMsgList;
    public List<NoticeRP> rpMsgList;
    public RecyclerView.Adapter rpMsgAdapter;
    /**
     * Keyed by object identity, so each notice instance keeps the offset measured on its first
     * bind even if it is rebound later, and two equal-looking notices still get separate entries.
     */
    private final Map<NoticeRP, Long> rpTimeOffsets = new IdentityHashMap<>();

    /**
     * Offsets are cleared together with the list so the map holds no notices that are no longer
     * shown.
     */
    public void clearRpMsgs() {
        rpMsgList.clear();
        rpTimeOffsets.clear();
        rpMsgAdapter.notifyDataSetChanged();
    }

    /**
     * Wraps each occurrence of the four fixed markers (image, video, audio, red packet) in text
     * with a clickable span; i is the row's position in atMsgList, and that entry is read again
     * when the span is tapped, not when the span is built.
     */
    public final SpannableString buildClickableText(String text, int i) {
        SpannableString spannableString = new SpannableString(text);
        int fromIndex = 0;
        String image = "[图片]点击查看";
        // indexOf returns -1 when no further match exists, which ends the loop; moving fromIndex
        // past each match means a marker that appears twice gets two spans.
        while ((fromIndex = text.indexOf(image, fromIndex)) > -1) {
            spannableString.setSpan(new ClickableSpanWithColors(Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View v) {
                    String content = atMsgList.get(i).getContent();
                    try {
                        // Mention content is expected to be JSON whose "content" field is an
                        // object, which is serialized back to a string. If parsing fails, the
                        // catch leaves the raw content string as it was.
                        JsonObject jsonObject = JsonUtils.fromJson(content, JsonObject.class);
                        JsonObject content2 = jsonObject.getAsJsonObject("content");
                        content = JsonUtils.toJson(content2);
                    } catch (Exception e) {
                    }
                    List<String> fileList = new ArrayList<String>();
                    List<String> msgIdList = new ArrayList<String>();
                    // The image browser gets a one-item path list and a matching one-item id list
                    // holding the same id string as the "msgId" extra.
                    fileList.add(content);
                    msgIdList.add("00000");
                    Intent intent = new Intent(getContext(), BrowserImageActivity.class);
                    intent.putExtra("msgId", "00000");
                    intent.putStringArrayListExtra("pathList", (ArrayList<String>) fileList);
                    intent.putStringArrayListExtra("idList", (ArrayList<String>) msgIdList);
                    getContext().startActivity(intent);
                }
            }, fromIndex, fromIndex + image.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            fromIndex += image.length();
        }
        String video = "[视频]点击播放";
        fromIndex = 0;
        while ((fromIndex = text.indexOf(video, fromIndex)) > -1) {
            spannableString.setSpan(new ClickableSpanWithColors(Color.BLUE, Color.BLUE, Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View v) {
                    String content = atMsgList.get(i).getContent();
                    try {
                        JsonObject jsonObject = JsonUtils.fromJson(content, JsonObject.class);
                        JsonObject content1 = jsonObject.getAsJsonObject("content");
                        content = JsonUtils.toJson(content1);
                    } catch (Exception e) {
                    }
                    // The video screen receives the re-serialized content, or the raw string if
                    // parsing failed, as VIDEO_PATH.
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("VIDEO_PATH", content);
                    getContext().startActivity(intent);
                }
            }, fromIndex, fromIndex + video.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            fromIndex += video.length();
        }
        String audio = "[语音]点击播放";
        fromIndex = 0;
        while ((fromIndex = text.indexOf(audio, fromIndex)) > -1) {
            spannableString.setSpan(new ClickableSpanWithColors(Color.BLUE, Color.BLUE, Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View v) {
                    String content = atMsgList.get(i).getContent();
                    try {
                        JsonObject jsonObject = JsonUtils.fromJson(content, JsonObject.class);
                        JsonObject content1 = jsonObject.getAsJsonObject("content");
                        content = JsonUtils.toJson(content1);
                    } catch (Exception e) {
                    }
                    // Routes through playAudio, so only content beginning with "http" is actually
                    // played.
                    playAudio(content);
                }
            }, fromIndex, fromIndex + audio.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            fromIndex += audio.length();
        }
        String rb = "[红包]点击打开";
        fromIndex = 0;
        while ((fromIndex = text.indexOf(rb, fromIndex)) > -1) {
            spannableString.setSpan(new ClickableSpanWithColors(Color.BLUE, Color.BLUE, Color.WHITE, Color.WHITE) {
                @Override
                public void onSpanClick(View v) {
                    // Unlike the other three markers, this one has no try/catch, so the content
                    // must parse as JSON with a "content" object for RPOpen to be called.
                    AtMsgBean atMsgBean = atMsgList.get(i);
                    String content = atMsgBean.getContent();
                    JsonObject jsonObject = JsonUtils.fromJson(content, JsonObject.class);
                    JsonObject content1 = jsonObject.getAsJsonObject("content");
                    content = JsonUtils.toJson(content1);
                    functionListener.RPOpen(content, atMsgBean.getFromNickname(), atMsgBean.getFromAvatar());
                }
            }, fromIndex, fromIndex + rb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            fromIndex += rb.length();
        }
        return spannableString;
    }

    /**
     * Sets up the mention list with a vertical layout and an inline adapter over atMsgList, then
     * hides it until setAtMsgs, addPushMsg or a banner tap shows it.
     */
    public final void initAtMsgList() {
        atMsgRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        atMsgRecycler.setAdapter(atMsgAdapter = new RecyclerView.Adapter<AtMesHolder>() {
            @Override
            public void onBindViewHolder(@NonNull AtMesHolder holder, int i) {
                AtMsgBean atMsgBean = atMsgList.get(i);
                // The close icon reports the mention as read only when getIsRead() is non-zero and
                // a listener is set. It then removes the row at its current adapter position and
                // hides the list once it is empty.
                holder.ivClose.setOnClickListener(v -> {
                    if (atMsgBean.getIsRead() != 0 && msgReadListener != null) {
                        msgReadListener.doReadMsg(atMsgBean.getId());
                    }
                    atMsgList.remove(holder.getAdapterPosition());
                    notifyDataSetChanged();
                    if (atMsgList.size() == 0) {
                        atMsgRecycler.setVisibility(GONE);
                    }
                });
                String content = atMsgBean.getContent();
                try {
                    JsonObject jsonObject = JsonUtils.fromJson(content, JsonObject.class);
                    // Here "content" is read as a plain string for text mentions; when the field
                    // is missing or not a string, the catch keeps the raw content.
                    content = jsonObject.get("content").getAsString();
                } catch (Exception e) {
                }
                // Type "1" shows plain text; types "2" to "5" show a fixed marker that
                // buildClickableText makes tappable; any other type leaves tvMsg as it was.
                switch (atMsgBean.getType()) {
                    case "1":
                        String text = atMsgBean.getFromNickname() + "@了你: " + content;
                        holder.tvMsg.setText(text);
                        break;
                    case "2":
                        String image = atMsgBean.getFromNickname() + "@了你: [图片]点击查看";
                        // LinkMovementMethod is what sends touches on the TextView to its
                        // ClickableSpans; without it the markers would not react to taps.
                        holder.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.tvMsg.setText(buildClickableText(image, holder.getAdapterPosition()));
                        break;
                    case "3":
                        String video = atMsgBean.getFromNickname() + "@了你: [视频]点击播放";
                        holder.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.tvMsg.setText(buildClickableText(video, holder.getAdapterPosition()));
                        break;
                    case "4":
                        String audio = atMsgBean.getFromNickname() + "@了你: [语音]点击播放";
                        holder.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.tvMsg.setText(buildClickableText(audio, holder.getAdapterPosition()));
                        break;
                    case "5":
                        String rb = atMsgBean.getFromNickname() + "@了你: [红包]点击打开";
                        holder.tvMsg.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.tvMsg.setText(buildClickableText(rb, holder.getAdapterPosition()));
                        break;
                }

            }

            @NonNull
            @Override
            public AtMesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new AtMesHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_at_msg_d, null));
            }

            @Override
            public int getItemCount() {
                return atMsgList.size();
            }
        });
        atMsgRecycler.setVisibility(GONE);
    }

    /**
     * Sets up the red-packet list. Binding a row either starts a countdown to the notice's start
     * time or, when that time has passed, schedules the row's removal and shows a zero time.
     */
    public final void initRpMsgList() {
        rpMsgRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        rpMsgRecycler.setAdapter(rpMsgAdapter = new RecyclerView.Adapter<RpMsgHolder>() {
            @Override
            public void onBindViewHolder(@NonNull RpMsgHolder holder, int i) {

                // A scale animation is started on the icon every time the row is bound.
                AnimationUtils2.startScaleAnimation(holder.ivICON, 0.9f, 1.1f, 2f, 1000);
                NoticeRP rpNotice = rpMsgList.get(i);
                // offset between the local clock and the server time stored in the notice
                Long storedDiff = rpTimeOffsets.get(rpNotice);
                if (storedDiff == null) {
                    // Offset = local seconds minus the notice's server "now". For example, a local
                    // clock at 1005 and a server now of 1000 give 5.
                    storedDiff = System.currentTimeMillis() / 1000 - Long.parseLong(rpNotice.getNow());
                    rpTimeOffsets.put(rpNotice, storedDiff);
                }
                long timeDiffSeconds = storedDiff;
                // Seconds left = start time minus estimated server time, where the estimate is
                // local time minus the offset. With a start of 1100, local 1005 and offset 5 this
                // gives 1100 - 1000 = 100; after a rebind at local 1025 it gives 80.
                int diffStartTime = (int) (Long.parseLong(rpNotice.getStartTime()) - (System.currentTimeMillis() / 1000 - timeDiffSeconds));
                if (diffStartTime > 0) {
                    ChatUtils.startCountDown(false, diffStartTime, holder.tvRpStartTime, rpNotice.getId(),
                            item -> {
                                // The countdown callback passes back the id it was started with;
                                // the first notice with that id is removed and only that row is
                                // notified.
                                for (int j = 0; j < rpMsgList.size(); j++) {
                                    if (rpMsgList.get(j).getId().equals(item)) {
                                        holder.tvRpStartTime.clearAnimation();
                                        rpMsgList.remove(j);
                                        notifyItemRemoved(j);
                                        break;
                                    }
                                }
                            });
                } else {
                    // A notice whose start time has already passed is removed from the list once
                    // the current layout pass is over.
                    rpMsgRecycler.post(() -> {
                        // The notice is looked up again because its position may have changed
                        // before the posted task runs; if it is already gone, indexOf returns -1
                        // and nothing is done.
                        int pos = rpMsgList.indexOf(rpNotice);
                        if (pos >= 0) {
                            rpMsgList.remove(pos);
                            notifyItemRemoved(pos);
                        }
                    });
                    holder.tvRpStartTime.setText("00:00:00");
                }
                // The click hands RPTimeOpen the same offset that was used for this row's
                // countdown.
                holder.llRpTime.setOnClickListener(v -> {
                    functionListener.RPTimeOpen(timeDiffSeconds, rpNotice);
                });
            }

            @NonNull
            @Override
            public RpMsgHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                return new RpMsgHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_rp_msg_d, null));
            }

            @Override
            public int getItemCount() {
                // Guards against layout passes that happen before init has created rpMsgList.
                if (rpMsgList == null) {
                    return 0;
                }
                return rpMsgList.size();
            }
        });
    }

    /**
     * Replaces the mention list and stores the MediaPlayer for audio spans. When the incoming list
     * is null or empty, the list is just cleared and nothing changes visibility.
     */
    public void setAtMsgs(@Nullable List<AtMsgBean> atMsgList, MediaPlayer mediaPlayer) {
        // The list is cleared and the adapter notified before anything is added, so the old rows
        // go away even when no new mentions arrive.
        this.atMsgList.clear();
        atMsgAdapter.notifyDataSetChanged();
        this.mediaPlayer = mediaPlayer;
        if (atMsgList != null && atMsgList.size() > 0) {
            this.atMsgList.addAll(atMsgList);
            // With two or more mentions the full list is shown; with exactly one, the list stays
            // hidden and the llMoreAt banner is shown instead, and tapping it calls showAtMsgList.
            if (this.atMsgList.size() > 1) {
                atMsgRecycler.setVisibility(VISIBLE);
                llMoreAt.setVisibility(GONE);
                atMsgAdapter.notifyDataSetChanged();
            } else {
                atMsgRecycler.setVisibility(GONE);
                llMoreAt.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Makes the input focusable in both focus modes before asking for focus, in both the normal
     * and touch modes.
     */
    public void requestInputFocus() {
        inputEt.setFocusable(true);
        inputEt.setFocusableInTouchMode(true);
        inputEt.requestFocus();
        inputEt.requestFocusFromTouch();
    }

    /**
     * Replaces the red-packet notices and stamps each one with the given server time, which the
     * adapter uses to work out its clock offset; the caller's notice objects are changed in place.
     */
    public void setRpMsgs(@Nullable List<NoticeRP> rpMsgList, @Nullable String now) {
        clearRpMsgs();
        if (rpMsgList != null && rpMsgList.size() > 0) {
            for (int k = 0; k < rpMsgList.size(); k++) {
                rpMsgList.get(k).setNow(now);
            }
            this.rpMsgList.addAll(rpMsgList);
            rpMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Exactly one of the text input and the hold-to-speak button is visible after this call.
     */
    public void setInputVisible(boolean visible) {
        if (visible) {
            inputEt.setVisibility(VISIBLE);
            btnDoSpeak.setVisibility(GONE);
        } else {
            inputEt.setVisibility(GONE);
            btnDoSpeak.setVisibility(VISIBLE);
        }
    }

    /**
     * Turns a pushed message into a mention entry marked with read flag 1, so closing it later
     * reports it through msgReadListener when one is set.
     */
    public void addPushMsg(PushMsgData pushMsgData) {
        AtMsgBean atMsgBean = new AtMsgBean();
        atMsgBean.setFromNickname(pushMsgData.getNickname());
        atMsgBean.setFromAvatar(pushMsgData.getAvatar());
        atMsgBean.setContent(pushMsgData.getContent());
        atMsgBean.setType(pushMsgData.getType());
        // The entry's id is taken from the push's getIs_at value.
        atMsgBean.setId(pushMsgData.getIs_at());
        atMsgBean.setIsRead(1);
        atMsgList.add(atMsgBean);
        // Keeps at most two pushed mentions: adding a third drops the oldest, at index 0.
        if (atMsgList.size() > 2) {
            atMsgList.remove(0);
        }
        // The list is shown and rebound unless the collapsed banner is on screen. In that case the
        // new entry waits in atMsgList until showAtMsgList rebinds.
        if (atMsgRecycler.getVisibility() == VISIBLE
                || (atMsgRecycler.getVisibility() == GONE && llMoreAt.getVisibility() == GONE)) {
            atMsgRecycler.setVisibility(VISIBLE);
            atMsgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows the online count followed by a fixed suffix and loads up to three avatars into
     * ivOnline1 to ivOnline3 in list order; when fewer than three users are listed, the remaining
     * image views keep their previous content.
     */
    public void setOnLineData(OnlineData onlineData) {
        tvOnlineNum.setVisibility(VISIBLE);
        tvOnlineNum.setText(onlineData.getCount() + "人在线");
        ImageView ivAvatar = null;
        for (int k = 0; k < onlineData.getList().size(); k++) {
            if (k == 0) {
                ivAvatar = ivOnline1;
            } else if (k == 1) {
                ivAvatar = ivOnline2;
            } else if (k == 2) {
                ivAvatar = ivOnline3;
            }
            // Entries past the third are skipped, so only three avatars are ever requested.
            if (k < 3) {
                Glide.with(this)
                        .load(onlineData.getList().get(k).getAvatar())
                        .placeholder(R.drawable.aurora_headicon_default)
                        .into(ivAvatar);
            }
        }
    }

    /**
     * Appended notices are not stamped with a server time, so their offset comes from whatever
     * "now" value they already carry.
     */
    public void addRpMsg(NoticeRP rpMsg) {
        rpMsgList.add(rpMsg);
        rpMsgAdapter.notifyItemInserted(rpMsgList.size() - 1);
    }

    public void showLotteryLayout() {
        lotteryLayout.setVisibility(VISIBLE);
    }

    public void setNewMsgVisible(boolean visible) {
        tvShowNewMsg.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Has the same effect as showLotteryLayout.
     */
    public void showLotteryPanel() {
        lotteryLayout.setVisibility(VISIBLE);
    }

    public void setNewMsgClickListener(OnClickListener listener) {
        tvShowNewMsg.setOnClickListener(listener);
    }

    /**
     * Handles emoji panel taps: the delete key removes text from the input, and other keys insert
     * their text at the cursor.
     */
    public EmoticonClickListener emoticonClickListener = new EmoticonClickListener() {
        @Override
        public void onEmoticonClick(Object o, int actionType, boolean isDelBtn) {
            if (isDelBtn) {
                SimpleCommonUtils.deleteClick(inputEt);
            } else {
                if (o == null) {
                    return;
                }
                // Items whose action type is ACTION_SKIP_INSERT are ignored here and add nothing
                // to the input.
                if (actionType != EmojiConstants.ACTION_SKIP_INSERT) {
                    String content = null;
                    if (o instanceof EmojiItem) {
                        content = ((EmojiItem) o).text;
                    } else if (o instanceof TaggedRecord) {
                        content = ((TaggedRecord) o).getLabel();
                    }

                    // Objects of any other type leave content null, and empty text is also
                    // ignored, so only EmojiItem text or TaggedRecord labels are inserted.
                    if (TextUtils.isEmpty(content)) {
                        return;
                    }
                    // Inserts at the selection start, which is the cursor when nothing is
                    // selected, and leaves any selected text in place.
                    int index = inputEt.getSelectionStart();
                    Editable editable = inputEt.getText();
                    editable.insert(index, content);
                }
            }
        }
    };

    /**
     * Wires the view to its layout and listener. It has to run after the children are inflated and
     * before any other method that touches lists, adapters or views.
     */
    public void init(FunctionListener functionListener) {
        this.functionListener = functionListener;
        // Both lists are created fresh, so calling init again discards any mentions and notices
        // held before.
        atMsgList = new ArrayList<>();
        rpMsgList = new ArrayList<>();
        findViewById(R.id.rlGoSingle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                functionListener.openSingleChat();
            }
        });
        newMsgNot = (ImageView) findViewById(R.id.hasNew);
        tvShowNewMsg = (TextView) findViewById(R.id.tvShowNewMsg);
        titleContainer = (RelativeLayout) findViewById(R.id.title_container);
        tvTitle = (TextView) findViewById(R.id.title_tv);
        tvTitle.setOnClickListener(this::onTitleClick);
        tvOnlineNum = (TextView) findViewById(R.id.tvOnlineNum);
        ivOnline1 = (ImageView) findViewById(R.id.ivOnline1);
        ivOnline2 = (ImageView) findViewById(R.id.ivOnline2);
        ivOnline3 = (ImageView) findViewById(R.id.ivOnline3);
        msgListView = findViewById(R.id.msg_list);
        llChat = findViewById(R.id.llChat);
        inputEt = findViewById(R.id.inputEt);
        btnDoSpeak = findViewById(R.id.btnDoSpeak);
        btnVoice = findViewById(R.id.btnVoice);
        btnVoice.setOnClickListener(this::onVoiceClick);
        btnEmoji = findViewById(R.id.btnEmoji);
        btnEmoji.setOnClickListener(this::onEmojiClick);
        btnSend = findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this::onSendClick);
        emojiView = findViewById(R.id.aurora_rl_emoji_container);
        functionLayout = findViewById(R.id.ll_function_container);
        fBtnImg = findViewById(R.id.fBtnImg);
        fBtnVideo = findViewById(R.id.fBtnVideo);
        fBtnRedPackage = findViewById(R.id.fBtnRedPackage);
        fBtnImg.setOnClickListener(v -> functionListener.selectImg());
        fBtnVideo.setOnClickListener(v -> functionListener.selectVideo());
        fBtnRedPackage.setOnClickListener(v -> functionListener.selectRedPackage());
        btnAdd = findViewById(R.id.btnAdd);
        btnAdd.setOnClickListener(this::toggleFunctionPanel);
        // The same textWatcher instance is passed to AtUserHelper in afterTextChanged and
        // addAtSpan, which keeps the watcher and the helper working on one object.
        inputEt.addTextChangedListener(textWatcher);
        AtUserHelper.initEditText(inputEt);
        lotteryLayout = findViewById(R.id.llLottery);
        lotteryClose = findViewById(R.id.lotteryClose);
        lotteryClose.setOnClickListener(this::onLotteryCloseClick);
        findViewById(R.id.tvSeeLottery).setOnClickListener(this::onLotteryClick);
        llMoreAt = findViewById(R.id.llMoreAt);
        moreAtClose = findViewById(R.id.moreAtClose);
        moreAtClose.setOnClickListener(this::onMoreAtCloseClick);

        // atMsgRecycler must be assigned before initAtMsgList runs, and rpMsgRecycler before
        // initRpMsgList, because those methods set their layout managers and adapters.
        atMsgRecycler = findViewById(R.id.atMsgRec);
        llMoreAt.setOnClickListener(this::showAtMsgList);

        initAtMsgList();

        rpMsgRecycler = findViewById(R.id.rpMsgRec);

        initRpMsgList();

        // The lottery panel, the mention banner and the emoji panel start hidden; the mention list
        // is hidden inside initAtMsgList.
        lotteryLayout.setVisibility(GONE);
        llMoreAt.setVisibility(GONE);
        msgListView.setHasFixedSize(true);
        SimpleCommonUtils.initEmoticonEditText(inputEt);
        emojiView.setAdapter(SimpleCommonUtils.createEmojiAdapter(getContext(), emoticonClickListener));
        emojiView.setVisibility(GONE);
    }

    /**
     * The screen went to the background: the timed red packet list is emptied; the room reloads
     * it on return.
     */
    public void onPageStop() {
        clearRpMsgs();
    }

    /**
     * Inserts a mention of the given user into the input through AtUserHelper, coloured blue.
     */
    public void addAtSpan(String nickname, String userId) {
        AtUserHelper.insertAtUser(inputEt, nickname, userId, textWatcher, Color.BLUE);
    }

    /**
     * Always reports the click as handled, whatever the superclass returns.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    public AudioRecorderButton getBtnDoSpeak() {
        return btnDoSpeak;
    }

    public SelectionEditText getInputEt() {
        return inputEt;
    }

    public LinearLayout getLlMoreAt() {
        return llMoreAt;
    }

    public MessageList getMessageListView() {
        return msgListView;
    }

    public ImageView getMoreAtClose() {
        return moreAtClose;
    }

    public TextView getTvOnlineNum() {
        return tvOnlineNum;
    }

    public void setAdapter(MsgListAdapter adapter) {
        this.msgListView.setAdapter(adapter);
    }

    public void setNewSingleMsg(boolean b) {
        newMsgNot.setVisibility(b ? VISIBLE : GONE);
    }

    /**
     * Takes a copy of the text and selection before each edit and a copy of the text after it,
     * then hands both to AtUserHelper once the edit is done.
     */
    public TextWatcher textWatcher = new TextWatcher() {

        private SpannableStringBuilder beforeText;
        private SpannableStringBuilder afterText;
        private int beforeEditStart;
        private int beforeEditEnd;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // The copies are taken before the Editable changes, because afterTextChanged only sees
            // the text after the edit.
            beforeText = new SpannableStringBuilder(s);
            beforeEditStart = inputEt.getSelectionStart();
            beforeEditEnd = inputEt.getSelectionEnd();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            afterText = new SpannableStringBuilder(s);
        }

        @Override
        public void afterTextChanged(Editable s) {
            AtUserHelper.handleAfterTextChanged(inputEt, textWatcher, beforeText,
                    afterText, s, beforeEditStart, beforeEditEnd);
            // Non-empty input shows the send button and hides the add button; empty input does the
            // reverse.
            btnSend.setVisibility(s.length() > 0 ? VISIBLE : GONE);
            btnAdd.setVisibility(s.length() > 0 ? GONE : VISIBLE);
        }
    };

    public void setBtnVoiceImage(@DrawableRes int drawableId) {
        btnVoice.setImageResource(drawableId);
    }

    public void setDoReadMsgListener(MsgReadListener msgReadListener) {
        this.msgReadListener = msgReadListener;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.msgListView.setLayoutManager(layoutManager);
    }

    public void setTitle(String title) {
        this.tvTitle.setText(title);
    }


    /**
     * Touch listeners are sent on to the message list, so a listener set on this view never gets
     * this view's own touches.
     */
    @Override
    public void setOnTouchListener(OnTouchListener onTouchListener) {
        this.msgListView.setOnTouchListener(onTouchListener);
    }

    /**
     * The flag is inverted: false shows the emoji panel with the ic_input_et icon, and true hides
     * it with the emoji icon. The function panel is closed in both cases.
     */
    public void setEmojiVisible(boolean b) {
        emojiView.setVisibility(!b ? VISIBLE : GONE);
        functionLayout.setVisibility(GONE);
        btnEmoji.setImageResource(!b ? R.drawable.ic_input_et : R.drawable.aurora_menuitem_emoji);
    }
}
