/*
 * Immutable sender data for the chat UI library's IUser interface. The avatar string is returned
 * unchanged as the avatar file path.
 */
package chatmodel;

import com.evvevia.chatframework.imui.commons.models.IUser;

public class ChatUser implements IUser {
    private final String id;
    private final String displayName;
    private final String avatar;

    public ChatUser(String id, String displayName, String avatar) {
        this.id = id;
        this.displayName = displayName;
        this.avatar = avatar;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public String getAvatarFilePath() {
        return avatar;
    }
}
