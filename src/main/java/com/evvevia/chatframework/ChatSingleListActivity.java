/*
 * Shows the private conversations in a plain ListView. While the screen is in the foreground it
 * owns the WsManager listener: onResume installs one and requests the list, and onPause removes
 * it. Each response rebuilds both the conversation list and the adapter rows on the UI thread.
 */
package com.evvevia.chatframework;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvevia.chatframework.socket.SingleChatUserListData;
import com.evvevia.chatframework.socket.WsListener;
import com.evvevia.chatframework.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's private conversations (ownId, ownNike, ownAvatar are the user). Tapping one opens
 * its private chat; the list reloads whenever the screen comes back.
 */
public class ChatSingleListActivity extends Activity {
    /**
     * Parallel to the adapter rows: position i of both holds the same conversation, which the
     * click listener relies on.
     */
    private final List<SingleChatUserListData.Conversation> conversations = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("私聊");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            SingleChatUserListData.Conversation c = conversations.get(position);
            Intent intent = new Intent(this, SingleChatActivity.class);
            // Passes the other party's id, nickname and avatar to the private chat screen.
            intent.putExtra("otherId", c.getUid());
            intent.putExtra("otherNike", c.getNickname());
            intent.putExtra("otherAvatar", c.getAvatar());
            startActivity(intent);
        });
        setContentView(list);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set again on every resume because onPause clears it. While it is set, this screen
        // receives the list response.
        WsManager.getInstance().setMsgListener(new WsListener() {
            @Override
            public void getPrivateMsgUserListResponse(String code, SingleChatUserListData data) {
                runOnUiThread(() -> {
                    // Both lists are cleared before the null check, so a response without data
                    // shows an empty list rather than stale rows.
                    conversations.clear();
                    adapter.clear();
                    if (data == null || data.getList() == null) {
                        return;
                    }
                    for (SingleChatUserListData.Conversation c : data.getList()) {
                        conversations.add(c);
                        // The row text for nickname nick with 2 unread and last content hi is
                        // "nick (2)：hi". The count is left out when it is zero.
                        adapter.add(c.getNickname() + (c.getUnread() > 0 ? " (" + c.getUnread() + ")" : "") + "：" + c.getLastContent());
                    }
                });
            }
        });
        WsManager.getInstance().getPrivateMsgUserList();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the listener so responses that arrive while the screen is hidden don't touch its
        // views.
        WsManager.getInstance().setMsgListener(null);
    }
}
