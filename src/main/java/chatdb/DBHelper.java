package chatdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evvevia.chatframework.models.DBMsgData;
import com.evvevia.chatframework.models.NoticeRP;
import com.evvevia.chatframework.socket.PushMsgData;
import com.evvevia.chatframework.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Local copy of the room messages pushed to each user (ownId), so a history page can be merged
 * with what arrived live. Send times are epoch seconds, compared as numbers.
 */
public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;
    private final Context appContext;

    private DBHelper(Context appContext) {
        super(appContext, "chat_msg.db", null, 1);
        this.appContext = appContext;
    }

    public static synchronized DBHelper getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.appContext != app) {
            instance = new DBHelper(app);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE msg (owner TEXT NOT NULL, id TEXT NOT NULL, send_at TEXT NOT NULL, content TEXT, "
                + "type TEXT, uid TEXT, nickname TEXT, avatar TEXT, is_at INTEGER NOT NULL DEFAULT 0, PRIMARY KEY (owner, id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Opens (and on first use creates) the database before ownId's messages are read or saved. */
    public void init(String ownId) {
        getWritableDatabase();
    }

    private void save(String ownId, String id, String sendAt, String content, String type, String uid,
                      String nickname, String avatar, int isAt) {
        ContentValues values = new ContentValues();
        values.put("owner", ownId);
        values.put("id", id);
        values.put("send_at", sendAt);
        values.put("content", content);
        values.put("type", type);
        values.put("uid", uid);
        values.put("nickname", nickname);
        values.put("avatar", avatar);
        values.put("is_at", isAt);
        getWritableDatabase().insertWithOnConflict("msg", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void savePushMsg(PushMsgData msg, String ownId) {
        save(ownId, msg.getId(), msg.getSend_at(), msg.getContent(), msg.getType(), msg.getUid(),
                msg.getNickname(), msg.getAvatar(), msg.getIs_at());
    }

    /** A system red packet is kept as the message it shows as: sent by uid "0". */
    public void saveNoticeRP(NoticeRP rp, String ownId) {
        save(ownId, rp.getId(), rp.getSend_at(), JsonUtils.toJson(rp.getContent()), rp.getType(), "0",
                rp.getNickname(), rp.getAvatar(), 0);
    }

    /**
     * ownId's messages sent at or after lastTime and before prevTime (no upper bound when prevTime
     * is empty), newest first.
     */
    public List<DBMsgData> queryMsgList(String ownId, String prevTime, String lastTime) {
        boolean open = prevTime == null || prevTime.isEmpty();
        String sql = "SELECT id, send_at, content, type, uid, nickname, avatar, is_at FROM msg WHERE owner = ? "
                + "AND CAST(send_at AS REAL) >= CAST(? AS REAL)"
                + (open ? "" : " AND CAST(send_at AS REAL) < CAST(? AS REAL)")
                + " ORDER BY CAST(send_at AS REAL) DESC";
        String[] args = open ? new String[]{ownId, lastTime} : new String[]{ownId, lastTime, prevTime};
        List<DBMsgData> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                list.add(new DBMsgData(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6), c.getInt(7)));
            }
        }
        return list;
    }
}
