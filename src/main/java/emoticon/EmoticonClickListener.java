package emoticon;

/**
 * A tap in the emoji panel: an emoji item (o) with the action to take, or the delete key.
 */
public interface EmoticonClickListener {
    void onEmoticonClick(Object o, int actionType, boolean isDelBtn);
}
