package loader;

import android.widget.ImageView;

/**
 * How the message list loads avatars, pictures and video covers; the chat screens supply it.
 */
public interface ImageLoader {
    void loadAvatarImage(ImageView avatarImageView, String string);

    void loadImage(ImageView imageView, String string);

    void loadVideo(ImageView imageCover, String uri);
}
