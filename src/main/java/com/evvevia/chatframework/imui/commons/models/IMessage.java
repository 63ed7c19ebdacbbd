package com.evvevia.chatframework.imui.commons.models;

/**
 * A message as the message list shows it. getType() is a MessageType ordinal.
 */
public interface IMessage {
    enum MessageType {
        SEND_TEXT, RECEIVE_TEXT, SEND_IMAGE, RECEIVE_IMAGE, SEND_VOICE, RECEIVE_VOICE,
        SEND_VIDEO, RECEIVE_VIDEO, SEND_RP, RECEIVE_RP, SEND_BOX, RECEIVE_BOX;

        /** SEND_* types come first in each pair. */
        public boolean isSend() {
            return ordinal() % 2 == 0;
        }
    }

    enum MessageStatus {
        SEND_GOING, SEND_SUCCEED, SEND_FAILED, RECEIVE_SUCCEED
    }

    String getMsgId();

    IUser getFromUser();

    String getTimeString();

    int getType();

    MessageStatus getMessageStatus();

    String getText();

    String getMediaFilePath();

    long getDuration();
}
