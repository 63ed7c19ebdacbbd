/*
 * Holds one chat message for the chat UI library's IMessage interface. Text and type are fixed at
 * construction. Sender, media path, time text and duration are set afterwards and start as null or
 * 0, while the status starts as SEND_GOING.
 */
package chatmodel;

import com.evvevia.chatframework.imui.commons.models.IMessage;

import java.util.concurrent.atomic.AtomicLong;

/**
 * A chat message of both chat screens. sendId is unique in the process and ties a message being
 * sent to the server's reply; the message id is the same number as text.
 */
public class ChatMessage implements IMessage {
    /**
     * Starts at the clock time when the class loads. Each new message takes the next value, so two
     * messages in one process never get the same id, even when they are built on different
     * threads.
     */
    private static final AtomicLong NEXT_ID = new AtomicLong(System.currentTimeMillis());

    /**
     * Assigned at construction, so ids rise in creation order; for example, a seed of 1000 gives
     * the first message 1001 and the second 1002.
     */
    private final long sendId = NEXT_ID.incrementAndGet();
    private final String text;
    private final int type;
    private ChatUser user;
    private String mediaFilePath;
    private String timeString;
    private long duration;
    /**
     * A new message counts as still being sent until setMessageStatus changes it.
     */
    private MessageStatus messageStatus = MessageStatus.SEND_GOING;

    public ChatMessage(String text, int type) {
        this.text = text;
        this.type = type;
    }

    public long getSendId() {
        return sendId;
    }

    @Override
    public String getMsgId() {
        // Decimal text of sendId, so Long.parseLong turns a message id back into its sendId.
        return String.valueOf(sendId);
    }

    public void setUserInfo(ChatUser user) {
        this.user = user;
    }

    @Override
    public ChatUser getFromUser() {
        return user;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public String getMediaFilePath() {
        return mediaFilePath;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    @Override
    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    @Override
    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public void setMessageStatus(MessageStatus messageStatus) {
        this.messageStatus = messageStatus;
    }
}
