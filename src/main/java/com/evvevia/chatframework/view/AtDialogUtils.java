/*
 * Keeps at most one picker in static fields. show builds it with an empty list, setData fills it
 * page by page, and dismiss closes it. users and the adapter's names are kept index for index, so
 * a tapped row maps to its user. The dialog itself only asks for further pages; setData is called
 * from outside this class.
 */
package com.evvevia.chatframework.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evvevia.R;
import com.evvevia.chatframework.socket.OnlineData;
import com.evvevia.chatframework.socket.WsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The online members of the room, to mention one: tapping a member inserts "@name " into the
 * chat input. Scrolling to the end asks the socket for the next page.
 */
public class AtDialogUtils {
    private static AlertDialog dialog;
    private static ArrayAdapter<String> adapter;
    private static final List<OnlineData.OnlineUser> users = new ArrayList<>();

    public static void show(Activity activity) {
        dismiss();
        users.clear();
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<>());
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            OnlineData.OnlineUser user = users.get(position);
            ChatView chatView = activity.findViewById(R.id.chat_view);
            // The text goes in as "@", then the name, then a space; AtUserHelper later removes a
            // cut mention together with the "@" just before it.
            chatView.getInputEt().append("@");
            chatView.addAtSpan(user.getNickname(), user.getUid());
            chatView.getInputEt().append(" ");
            dismiss();
        });
        list.setOnScrollListener(new android.widget.AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(android.widget.AbsListView view, int scrollState) {
                // This fires only once scrolling stops with the last loaded row visible. For
                // example, with 20 users loaded, row 19 sends users.get(19)'s uid. With an empty
                // list, both sides equal -1, so the isEmpty check stops it.
                if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == users.size() - 1 && !users.isEmpty()) {
                    WsManager.getInstance().getOnLines(users.get(users.size() - 1).getUid());
                }
            }

            @Override
            public void onScroll(android.widget.AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        dialog = new AlertDialog.Builder(activity).setTitle("选择要@的人").setView(list).show();
    }

    /** first replaces the list, otherwise the page is added to it. */
    public static void setData(boolean first, List<OnlineData.OnlineUser> page) {
        // Pages that arrive before the first show are dropped.
        if (adapter == null) {
            return;
        }
        // first empties both lists together, so their indexes stay aligned; a null page then
        // leaves the list empty.
        if (first) {
            users.clear();
            adapter.clear();
        }
        if (page != null) {
            for (OnlineData.OnlineUser user : page) {
                users.add(user);
                adapter.add(user.getNickname());
            }
        }
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
