/*
 * Runs a group chat screen. A ChatView with a MsgListAdapter shows the messages, the shared
 * WsManager socket carries sends and server pushes, and a DBHelper store is merged into each
 * history page. User actions from ChatView.FunctionListener build ChatMessage objects and add them
 * at the start of the adapter as SEND_GOING. Text then goes out over the socket, while media is
 * uploaded through a presigned URL first; sendMsgResponse and sendStatusUpdate later find these
 * messages again by send id. The inner MsgListener receives the socket callbacks and moves to the
 * UI thread before touching views, while the lifecycle methods share isRefreshList, isStop and
 * prevTime to decide when the room is reloaded from its first page.
 */
package com.evvevia.chatframework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvevia.R;
import com.evvevia.chatframework.bean.GotoMainFragmentByIndexEvent;
import com.evvevia.chatframework.bean.OSSBean;
import com.evvevia.chatframework.bean.PostOperationLog;
import com.evvevia.chatframework.imui.commons.models.IMessage;
import com.evvevia.chatframework.imui.messages.MsgListAdapter;
import com.evvevia.chatframework.models.BoxBean;
import com.evvevia.chatframework.models.DBMsgData;
import com.evvevia.chatframework.models.NoticeRP;
import com.evvevia.chatframework.models.RpBean;
import com.evvevia.chatframework.socket.AtMsgBean;
import com.evvevia.chatframework.socket.CheckBoxBase;
import com.evvevia.chatframework.socket.HisListBean;
import com.evvevia.chatframework.socket.HisListData;
import com.evvevia.chatframework.socket.MsgBaseBean;
import com.evvevia.chatframework.socket.OnlineData;
import com.evvevia.chatframework.socket.PushMsgData;
import com.evvevia.chatframework.socket.RPConfigBean;
import com.evvevia.chatframework.socket.RPMsgBean;
import com.evvevia.chatframework.socket.SysNoticeListBean;
import com.evvevia.chatframework.socket.WsListener;
import com.evvevia.chatframework.socket.WsManager;
import com.evvevia.chatframework.utils.ChatUtils;
import com.evvevia.chatframework.utils.FileUtil;
import com.evvevia.chatframework.utils.GlideImageTransform;
import com.evvevia.chatframework.utils.HttpUtil;
import com.evvevia.chatframework.utils.JsonUtils;
import com.evvevia.chatframework.utils.KeyboardUtils;
import com.evvevia.chatframework.utils.StatusBarUtils;
import com.evvevia.chatframework.view.AtDialogUtils;
import com.evvevia.chatframework.view.ChatView;
import com.evvevia.chatframework.view.CustomProgressDialog;
import com.evvevia.chatframework.view.RPDialog;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import loader.ImageLoader;

import chatmodel.ChatMessage;
import chatmodel.ChatUser;

import chatdb.DBHelper;

/**
 * Registered as an ARouter route, so other screens can open it by path as well as by intent.
 */
@Route(path = "/chat/GroupChatActivity", name = "聊天主页")
public class GroupChatActivity extends AppCompatActivity implements View.OnTouchListener, EasyPermissions.PermissionCallbacks {
    /**
     * Used as the wake lock tag in registerProximitySensorListener.
     */
    private final String TAG = "Chat:" + this.getClass().getSimpleName();
    /**
     * Request codes passed to EasyPermissions.requestPermissions. onPermissionsGranted ignores
     * them, so after a grant the user must tap the button again.
     */
    private final int RC_RECORD_VOICE = 0x01;
    private final int RC_CAMERA = 0x02;
    private final int RC_PHOTO = 0x03;
    /**
     * Request code for the gallery pick started in openAlbum and handled in onActivityResult.
     */
    public static final int CHOOSE_PHOTO = 0x88;
    private ChatView mChatView;
    private MsgListAdapter<ChatMessage> mAdapter;


    /**
     * Created lazily on the first upload in getUploadInfo.
     */
    private OkHttpClient okHttpClient;


    /**
     * Process-wide socket from WsManager.getInstance(). It holds one message listener at a time,
     * which is why this screen sets and clears MsgListener at several points.
     */
    private WsManager wsManager;
    /**
     * Parallel lists of media paths and message ids for image messages, handed whole to the image
     * browser so it can page through them. Every place that adds an image message appends to both
     * lists, keeping each index matched.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    private ArrayList<String> mMsgIdList = new ArrayList<>();

    public DBHelper dbHelper;
    /**
     * Identity of the local user. makeMsg compares ownId with a sender uid to choose SEND or
     * RECEIVE types, and outgoing messages carry all three values.
     */
    public String ownId = "", ownNike = "", ownAvatar = "";
    /**
     * Emoji panel toggle, read before it is flipped in selectEmoji. Tapping the input, the list or
     * picking voice resets it to false.
     */
    public AtomicBoolean showEmoji = new AtomicBoolean(false);
    /**
     * Extra from the launching intent. A non-empty value forces a fresh connect in onCreate and is
     * passed to WsManager.connect.
     */
    public String moreParam = "";
    /**
     * At most one RP dialog is kept: each opener dismisses and nulls the previous one before
     * creating a new one. The socket responses call showResult on whichever dialog is current.
     */
    public RPDialog rpDialog;
    private CustomProgressDialog progressDialog;
    private InputMethodManager mImm;
    private Window mWindow;

    // 1: periodic heartbeat; 2: wait for the connection, then reload the room
    private Handler handler = new Handler(new Handler.Callback() {
        // What 1 repeats itself every 10000 ms until onStop or onDestroy removes it. What 2
        // re-posts itself every 500 ms until the socket reports connected; it then clears the
        // paging cursor and reloads the room's first page and info.
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case 1:
                    wsManager.sendHeartbeat();
                    handler.sendEmptyMessageDelayed(1, 10000);
                    break;
                case 2:
                    if(wsManager.isConnected()){
                        // Clearing prevTime makes getMsgListResponse treat the next page as the
                        // newest and insert it at the start of the list.
                        prevTime = "";
                        wsManager.resetRoom();
                        wsManager.getMsgList("");
                        wsManager.loadRoomInfo();
                    }else{
                        handler.sendEmptyMessageDelayed(2,500);
                    }
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // here.
            return false;
        }
    });


    /**
     * Set while the single-chat popup is open. getPushMsg checks it so an incoming message does
     * not auto-scroll the list under the popup.
     */
    public boolean popShow = false;
    /**
     * Paging cursor: the sendAt of the last item in the most recent history page, with an empty
     * string meaning the first page. It is passed to getMsgList and used as the lower bound of the
     * local database query.
     */
    public String prevTime = "";
    /**
     * Blocks repeat history requests while one is in flight. onScrolled sets it and
     * getMsgListResponse clears it.
     */
    public Boolean preload = false;

    /**
     * isStop starts true so the first onResume loads the room. isRefreshList is set false before
     * opening a picker, the image or video viewer, or an RP screen. onStop then leaves isStop
     * unchanged, and the next onResume skips the reload and sets isRefreshList back to true.
     */
    private boolean isStop = true;
    /**
     * False while another screen from this activity is in front. newSingleMsg only lights the
     * single-chat marker while it is true.
     */
    private boolean activityFront = true;
    private PowerManager mPowerManager;
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private PowerManager.WakeLock mWakeLock;

    private boolean isRefreshList = true;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and requestWindowFeature must be applied before setContentView; they are
        // set here ahead of super.onCreate.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setLightMode(this, true);


        setContentView(R.layout.activity_group_chat_d);
        // Posts an operation-log event over EventBus for any subscriber.
        EventBus.getDefault().post(new PostOperationLog("1", ""));
        progressDialog = CustomProgressDialog.create(this);
        mImm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        registerProximitySensorListener();

        // Fixed identity used for the database init, outgoing messages and self detection.
        ownId = "601115";
        ownNike ="100****0000";
        ownAvatar="https://files.example/images/avatar.png";


        Intent intent = getIntent();
        if (intent.hasExtra("moreParam")) {
            this.moreParam = intent.getStringExtra("moreParam");
        }
        dbHelper = DBHelper.getInstance(getApplicationContext());
        // Opens the local store for this user before the socket listener is set, so pushes
        // arriving right after can be saved.
        dbHelper.init(ownId);
        wsManager = WsManager.getInstance();
        // Takes over the shared socket's listener; onResume replaces it again after other screens
        // have used it.
        wsManager.setMsgListener(new MsgListener());
        mChatView = findViewById(R.id.chat_view);
        mChatView.init(new ChatView.FunctionListener() {
            @Override
            public void RPOpen(String jsonStr, String ownName, String avatar) {
                if (rpDialog != null) {
                    rpDialog.dismiss();
                    rpDialog = null;
                }
                rpDialog = new RPDialog();
                rpDialog.show(false, GroupChatActivity.this, jsonStr, ownName, avatar, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The payload is parsed again on each click; it is the same jsonStr
                        // captured when the dialog opened.
                        wsManager.receiveRedPacket((JsonUtils.fromJson(jsonStr, RpBean.class).getId()));
                    }
                });

                progressDialog.show();
                wsManager.openRedPacket((JsonUtils.fromJson(jsonStr, RpBean.class).getId()));
            }

            @Override
            public void RPTimeOpen(long now, NoticeRP rp) {
                RpBean rpBean = new RpBean();
                rpBean.setAmount(rp.getAmount());
                rpBean.setId(rp.getId());
                rpBean.setNumber("1");
                rpBean.setForecastDuration(rp.getForecastDuration());
                rpBean.setRemarks(rp.getRemarks());
                if (rpDialog != null) {
                    rpDialog.dismiss();
                    rpDialog = null;
                }
                rpDialog = new RPDialog();
                rpDialog.showTimed(true, GroupChatActivity.this, JsonUtils.toJson(rpBean), "系统管理员", rp.getAvatar(), rp.getStartTime(), rp.getNow(), now, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        wsManager.receiveRedPacket(rpBean.getId());
                    }
                });
            }

            @Override
            public void openSingleChat() {
                // Without a connection the private list could not load, so only a toast is shown.
                if (wsManager.isConnected()) {

                    // Marks this screen as in the background so newSingleMsg pushes do not set the
                    // marker the user is about to clear.
                    activityFront = false;
                    Intent it = new Intent(GroupChatActivity.this, ChatSingleListActivity.class);
                    it.putExtra("ownId", ownId);
                    it.putExtra("ownNike", ownNike);
                    it.putExtra("ownAvatar", ownAvatar);
                    mChatView.setNewSingleMsg(false);
                    startActivity(it);
                } else {
                    ToastUtils.showShort("连接中...");
                }
            }

            @Override
            public void pageFinish() {
                // Releases the voice player and detaches from the socket before finishing, so late
                // callbacks do not reach a closing screen.
                mAdapter.getMediaPlayer().release();
                wsManager.setMsgListener(null);
                GroupChatActivity.this.finish();
            }

            @Override
            public void selectEmoji() {
                // showEmoji is read before it is flipped at the end, so each call takes the
                // opposite keyboard branch to the last one. From the initial false it hides the
                // keyboard; the next call shows it.
                mChatView.setBtnVoiceImage(R.drawable.ic_input_voice);
                mChatView.setInputVisible(true);
                mChatView.setEmojiVisible(showEmoji.get());
                if (showEmoji.get()) {
                    KeyboardUtils.showKeyboard(mChatView.getInputEt(), GroupChatActivity.this);
                } else {
                    KeyboardUtils.hideKeyboard(mChatView.getInputEt(), GroupChatActivity.this);
                }
                showEmoji.set(!showEmoji.get());
                scrollToBottom();
            }

            @Override
            public void selectImg() {
                // Both camera and storage are required even for picking. Without them a rationale
                // request goes out under RC_PHOTO and nothing else happens until the user taps
                // again.
                String[] galleryPerms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(GroupChatActivity.this, galleryPerms)) {
                    EasyPermissions.requestPermissions(GroupChatActivity.this, "App 需要访问相册来选择图片", RC_PHOTO, galleryPerms);
                } else {
                    openAlbum("image/*");
                }
            }

            @Override
            public void selectVideo() {
                String[] galleryPerms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(GroupChatActivity.this, galleryPerms)) {
                    EasyPermissions.requestPermissions(GroupChatActivity.this, "App 需要访问相册来选择视频", RC_PHOTO, galleryPerms);
                } else {
                    openAlbum("video/*");
                }
            }

            @Override
            public void selectVoice() {
                String[] galleryPerms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(GroupChatActivity.this, galleryPerms)) {
                    EasyPermissions.requestPermissions(GroupChatActivity.this, "App 需要访问麦克风来使用录音", RC_RECORD_VOICE, galleryPerms);
                } else {
                    // Resets the emoji toggle first so the panel is not left open beside the
                    // recorder.
                    showEmoji.set(false);
                    mChatView.setEmojiVisible(true);
                    if (mChatView.getInputEt().getVisibility() == View.VISIBLE) {
                        KeyboardUtils.hideKeyboard(mChatView.getInputEt(), GroupChatActivity.this);
                        mChatView.setInputVisible(false);
                        mChatView.setBtnVoiceImage(R.drawable.ic_input_et);
                    } else {
                        mChatView.setInputVisible(true);
                        mChatView.requestInputFocus();
                        KeyboardUtils.showKeyboard(mChatView.getInputEt(), GroupChatActivity.this);
                        mChatView.setBtnVoiceImage(R.drawable.ic_input_voice);
                    }
                    scrollToBottom();
                }
            }

            @Override
            public void selectRedPackage() {
                // The red packet input screen opened from configRPResponse should not trigger a
                // room reload on return.
                isRefreshList = false;
                progressDialog.show();
                wsManager.getRPConfig();
            }

            @Override
            public void selectSend() {
                EditText editText = mChatView.getInputEt();
                String text = editText.getText().toString();
                if (text.trim().length() == 0) {
                    Toast.makeText(GroupChatActivity.this, "不能发送空白信息", Toast.LENGTH_SHORT).show();
                    editText.setText("");
                    return;
                }
                editText.setText("");
                ChatMessage msg = new ChatMessage(text, IMessage.MessageType.SEND_TEXT.ordinal());
                msg.setUserInfo(new ChatUser(GroupChatActivity.this.ownId, GroupChatActivity.this.ownNike, GroupChatActivity.this.ownAvatar));
                msg.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                Map<String, Object> msgData = new HashMap<>();
                msgData.put("content", msg.getText());
                msgData.put("duration", 0L);
                // Must run before addToStart, since makeShowTime compares against the labels
                // already in the list.
                makeShowTime(msg);
                mAdapter.addToStart(msg, true);
                wsManager.sendTextMsg(1, text, msg.getSendId());
            }

        });

        mChatView.setTitle("金曲刷刷");

        initMsgAdapter();

        mChatView.setOnTouchListener(this);
        // Returning false keeps the EditText's own touch handling, so focus and cursor placement
        // still work.
        mChatView.getInputEt().setOnTouchListener((v, event) -> {
            showEmoji.set(false);
            mChatView.setEmojiVisible(true);
            scrollToBottom();
            return false;
        });
        // A finished recording is shown right away as a voice message, then uploaded.
        // sendStatusUpdate sends the socket message once the file's access URL is known.
        mChatView.getBtnDoSpeak().setAudioFinishRecorderListener((second, filePath) -> {

            ChatMessage msg = new ChatMessage(null, IMessage.MessageType.SEND_VOICE.ordinal());
            msg.setUserInfo(new ChatUser(ownId, ownNike, ownAvatar));
            makeShowTime(msg);
            msg.setDuration((long) second);
            msg.setMediaFilePath(filePath);
            msg.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
            mAdapter.addToStart(msg, true);
            getUploadInfo(filePath, "multipart/form-data", msg.getSendId());

        });
        // Passing null asks for the first page of online users; getOnLinesResponse opens the @
        // dialog with it.
        mChatView.getTvOnlineNum().setOnClickListener(v -> {
            AtDialogUtils.dismiss();
            wsManager.getOnLines(null);
        });
        mChatView.setDoReadMsgListener(prevTime -> wsManager.doReadMsg(prevTime));
        // Position 0 is the newest message: new ones go in with addToStart, and scrolling to
        // position 0 reaches the bottom.
        mChatView.getMessageListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // dy < 0 moves toward older messages. count is how many items lie past the last
                // visible one; with 50 messages and the last visible at 45, count is 5, so the
                // next page before prevTime is requested.
                if (dy < 0 && !preload) {
                    if (mAdapter.getLayoutManager() != null && mAdapter.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) mAdapter.getLayoutManager());
                        int count = mAdapter.getMessageList().size() - layoutManager.findLastVisibleItemPosition();
                        if (count < 8 && !preload) {
                            preload = true;
                            wsManager.getMsgList(prevTime);
                        }
                    }
                }
                // Once the newest item is in view, the new-message indicator is hidden.
                if (dy > 0) {

                    if (mAdapter.getLayoutManager() != null && mAdapter.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) mAdapter.getLayoutManager());
                        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
                            mChatView.setNewMsgVisible(false);

                        }
                    }

                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        mChatView.setNewMsgClickListener(v -> {
            scrollToBottom();
        });
        // Connects when launched with extra parameters or when the shared socket is not yet up.
        // Otherwise an existing connection is reused and onResume reloads the room.
        if (moreParam.length() > 0 || !wsManager.isConnected()) {
            wsManager.connect(this.getApplicationContext(), this.moreParam);
        }
    }


    private void initMsgAdapter() {
        // Loader used by the adapter for avatars, images and video covers. Image and video loads
        // tag the view with the URL so a result arriving for a recycled view is dropped.
        ImageLoader imageLoader = new ImageLoader() {
            @Override
            public void loadAvatarImage(final ImageView avatarImage, String string) {
                // Strings of the form R.drawable.name are resolved to a drawable resource by name;
                // anything else is loaded by Glide.
                if (string.contains("R.drawable")) {
                    Integer resId = getResources()
                            .getIdentifier(string.replace("R.drawable.", ""),
                                    "drawable",
                                    getPackageName());
                    avatarImage.setImageResource(resId);
                } else {
                    try {
                        avatarImage.setTag(string);
                        Glide.with(GroupChatActivity.this.getApplication())
                                .load(string)
                                .apply(GlideImageTransform.avatarOptions())
                                .into(avatarImage);
                    } catch (Exception e) {
                        // Avatar load failures are ignored.
                    }
                }
            }

            @Override
            public void loadImage(ImageView imageView, String string) {
                // Resets the view to the fixed placeholder size before loading, since recycled
                // views keep the size of their last image.
                setNormalListImage(imageView);
                imageView.setTag(string);
                try {
                    Glide.with(GroupChatActivity.this.getApplication())
                            .asBitmap()
                            .load(string)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(R.drawable.aurora_picture_not_found))
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    imageView.setImageResource(R.drawable.aurora_picture_not_found);
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // The view may have been rebound to another URL while this
                                    // load ran; a stale bitmap is ignored.
                                    if (!imageView.getTag().equals(string)) {
                                        return;
                                    }
                                    // Scales the bitmap to a fixed 140dp height and keeps its
                                    // aspect ratio. If 140dp is 420 px, a 1000x500 bitmap gives
                                    // ratio 0.84 and a 840x420 view, and the matrix scales both
                                    // axes by 0.84.
                                    float width = resource.getWidth();
                                    float height = resource.getHeight();
                                    float imageViewHeight = ChatUtils.dp2px(getApplicationContext(), 140);

                                    float ratio = imageViewHeight / height;
                                    float imageViewWidth = width * ratio;
                                    ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                                    layoutParams.width = (int) imageViewWidth;
                                    layoutParams.height = (int) imageViewHeight;
                                    imageView.setLayoutParams(layoutParams);
                                    Matrix matrix = new Matrix();
                                    matrix.postScale(imageViewWidth / width, ratio);
                                    Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, (int) width, (int) height,
                                            matrix, true);
                                    imageView.setImageBitmap(bitmap);
                                }
                            });

                } catch (Exception e) {
                    // Image load failures are ignored.
                }


            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                setNormalListImage(imageCover);
                imageCover.setTag(uri);

                try {
                    // Remote videos get their cover by loading the URL with a processing query
                    // appended, and are then sized like images. Local files instead use Glide's
                    // frame at 3000000 microseconds (3 s), capped at 200x400.
                    if (uri.startsWith("http")) {
                        Glide.with(imageCover)
                                .asBitmap()
                                .load(uri + "?spm=qipa250&x-oss-process=video/snapshot,t_3000,f_jpg,w_200,h_400,m_fast")
                                .apply(new RequestOptions()
                                        .centerCrop()
                                        .placeholder(R.drawable.aurora_picture_not_found))
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        imageCover.setImageResource(R.drawable.aurora_picture_not_found);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        if (!imageCover.getTag().equals(uri)) {
                                            return;
                                        }
                                        float width = resource.getWidth();
                                        float height = resource.getHeight();
                                        float imageViewHeight = ChatUtils.dp2px(getApplicationContext(), 140);

                                        float ratio = imageViewHeight / height;
                                        float imageViewWidth = width * ratio;
                                        ViewGroup.LayoutParams layoutParams = imageCover.getLayoutParams();
                                        layoutParams.width = (int) imageViewWidth;
                                        layoutParams.height = (int) imageViewHeight;
                                        imageCover.setLayoutParams(layoutParams);
                                        Matrix matrix = new Matrix();
                                        matrix.postScale(imageViewWidth / width, ratio);
                                        Bitmap bitmap = Bitmap.createBitmap(resource, 0, 0, (int) width, (int) height,
                                                matrix, true);
                                        imageCover.setImageBitmap(bitmap);
                                    }
                                });
                    } else {
                        Glide.with(imageCover).asBitmap()
                                .load(uri)
                                .apply((new RequestOptions()
                                        .frame(3000000))
                                        .override(200, 400))
                                .into(imageCover);
                    }
                } catch (Exception e) {
                    // Video cover load failures are ignored.
                }


            }
        };
        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        // Replaces the field with a new adapter and wires all click handlers before setAdapter.
        // The final scrollToPosition(0) starts the list at the newest message.
        MsgListAdapter<ChatMessage> mAdapter = new MsgListAdapter<>("0", holdersConfig, imageLoader);
        this.mAdapter = mAdapter;
        mAdapter.setOnMsgClickListener(message -> {
            // Box messages ask the server to check the box by id, and MsgListener.checkBox handles
            // the answer. This test is not part of the else-if chain below, so it runs alongside
            // the RP check.
            if (message.getType() == IMessage.MessageType.RECEIVE_BOX.ordinal() || message.getType() == IMessage.MessageType.SEND_BOX.ordinal()) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                // The message text is the JSON content kept by makeMsg for type "6".
                BoxBean rp = JsonUtils.fromJson(message.getText(), BoxBean.class);
                wsManager.checkBox(rp.getId());
            }
            if (message.getType() == IMessage.MessageType.RECEIVE_RP.ordinal() || message.getType() == IMessage.MessageType.SEND_RP.ordinal()) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                if (rpDialog != null) {
                    rpDialog.dismiss();
                    rpDialog = null;
                }
                rpDialog = new RPDialog();
                rpDialog.show(false, GroupChatActivity.this,
                        message.getText(),
                        message.getFromUser().getDisplayName(),
                        message.getFromUser().getAvatarFilePath(),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                wsManager.receiveRedPacket((JsonUtils.fromJson(message.getText(), RpBean.class).getId()));
                            }
                        });
                // The dialog is shown first and the open request is sent after it, so
                // redPacketResponse finds rpDialog set when the answer arrives.
                wsManager.openRedPacket((JsonUtils.fromJson(message.getText(), RpBean.class).getId()));
            } else if (message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal() || message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                // Videos without a media path are not opened.
                if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                    isRefreshList = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("VIDEO_PATH", message.getMediaFilePath());
                    ARouter.getInstance().build("/chat/VideoActivity").with(bundle).navigation(ActivityUtils.getTopActivity(), -1, null);
                }
            } else if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                isRefreshList = false;
                Bundle bundle = new Bundle();
                // The clicked message id lets the browser find its place in the parallel path and
                // id lists.
                bundle.putString("msgId", message.getMsgId());
                bundle.putStringArrayList("pathList", mPathList);
                bundle.putStringArrayList("idList", mMsgIdList);
                ARouter.getInstance().build("/chat/BrowserImageActivity").with(bundle).navigation(ActivityUtils.getTopActivity(), -1, null);

            }
        });
        // Long-pressing a text message copies it; other types ignore the gesture.
        mAdapter.setMsgLongClickListener((view, msg) -> {
            if (msg.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal() || msg.getType() == IMessage.MessageType.SEND_TEXT.ordinal()) {
                ChatUtils.copyText(msg.getText(), getApplicationContext());
            }
        });
        // Long-pressing an avatar inserts an @mention of that user at the end of the input,
        // followed by a space.
        mAdapter.setOnAvatarLongClickListener(message -> {
            ChatUser user = message.getFromUser();
            mChatView.getInputEt().append("@");
            mChatView.addAtSpan(user.getDisplayName(), user.getId());
            mChatView.getInputEt().append(" ");
        });
        mAdapter.setOnAvatarClickListener((message, view) -> {
            // Tapping your own avatar does nothing. For others, the single-chat popup needs a live
            // connection.
            if (!message.getFromUser().getId().equals(ownId)) {
                if (wsManager.isConnected()) {

                    showOpenSingleChatPop(message, view);
                } else {
                    ToastUtils.showShort("连接中...");
                }
            }
        });
        mAdapter.setMsgStatusViewClickListener(msg -> {
            return;
        });
        mChatView.setAdapter(mAdapter);
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Gives a new outgoing message the current HH:mm label unless the newest labelled message
     * already shows that time. The scan starts at index 0, the newest, and skips empty labels; if
     * the first non-empty label is "10:15" and the time is also "10:15", the label becomes "".
     * With no labelled messages, the message gets the time.
     */
    private void makeShowTime(ChatMessage msg) {
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
        List<ChatMessage> messageList = mAdapter.getMessageList();
        for (int i = 0; i < messageList.size(); i++) {
            if (messageList.get(i).getTimeString().equals("")) {
                continue;
            }
            if (!messageList.get(i).getTimeString().equals(time)) {
                msg.setTimeString(time);
            } else {
                time = "";
            }
            break;
        }
        // Reached when the loop did not set a label, either because the list had no labels or
        // because the time matched and was blanked.
        if (msg.getTimeString() == null) {
            msg.setTimeString(time);
        }
    }

    /**
     * Turns a wire or database record into a ChatMessage. Type codes "1" to "6" map to text,
     * image, video, voice, RP and box, with SEND or RECEIVE chosen by comparing uid with ownId.
     * For "2", "3" and "4" the content becomes the media path and the text is null; unknown types
     * become a text-typed message with null text.
     */
    private ChatMessage makeMsg(String json, String type, String uid, String nickname, String avatar, String sendAt, boolean needShowTime, boolean isAt) {
        int msgType = IMessage.MessageType.RECEIVE_TEXT.ordinal();
        JsonObject msgData;
        String msgMedia = null;
        long temDuration = 0;
        boolean isSelf = uid.equals(ownId);
        try {
            // For types "5" and "6" the content is kept as a JSON object string, falling back to a
            // plain string. For other types an @mention adds "@" plus the own nickname before the
            // content.
            msgData = JsonUtils.fromJson(json, JsonObject.class);
            if (type.equals("5") || type.equals("6")) {
                try {
                    json = JsonUtils.toJson(msgData.getAsJsonObject("content"));
                } catch (Exception e1) {
                    json = msgData.get("content").getAsString();
                }
            } else {
                json = ((isAt) ? "@" + ownNike + " " : "") + msgData.get("content").getAsString();
            }
        } catch (Exception e) {
            // Not a JSON payload: treat the raw string as the content
            Map<String, Object> msgData2 = new HashMap<>();
            msgData2.put("content", json);
            msgData2.put("duration", 0L);
            msgData = JsonUtils.fromJson(JsonUtils.toJson(msgData2), JsonObject.class);
        }
        switch (type) {
            case "1":
                msgType = (isSelf ? IMessage.MessageType.SEND_TEXT : IMessage.MessageType.RECEIVE_TEXT).ordinal();
                break;
            case "2":
                msgType = (isSelf ? IMessage.MessageType.SEND_IMAGE : IMessage.MessageType.RECEIVE_IMAGE).ordinal();
                msgMedia = json;
                json = null;
                break;
            case "3":
                temDuration = msgData.get("duration").getAsLong();
                msgType = (isSelf ? IMessage.MessageType.SEND_VIDEO : IMessage.MessageType.RECEIVE_VIDEO).ordinal();
                msgMedia = json;
                json = null;
                break;
            case "4":
                temDuration = msgData.get("duration").getAsLong();
                msgMedia = json;
                json = null;
                msgType = (isSelf ? IMessage.MessageType.SEND_VOICE : IMessage.MessageType.RECEIVE_VOICE).ordinal();
                break;
            case "5":
                temDuration = msgData.get("duration").getAsLong();
                msgType = (isSelf ? IMessage.MessageType.SEND_RP : IMessage.MessageType.RECEIVE_RP).ordinal();
                break;
            case "6":
                msgType = (isSelf ? IMessage.MessageType.SEND_BOX : IMessage.MessageType.RECEIVE_BOX).ordinal();
                break;
            default:
                json = null;
                break;
        }
        ChatMessage msg = new ChatMessage(json, msgType);
        msg.setUserInfo(new ChatUser(uid, nickname, avatar));
        msg.setDuration(temDuration);
        // A sendAt without ':' is read as epoch seconds, with any fraction dropped: "12.5" becomes
        // 12, then 12000 ms, then formatted as HH:mm. A value that already contains ':' is used as
        // given.
        if (!sendAt.contains(":")) {
            Long lon = Long.parseLong(sendAt.split("\\.")[0]);
            String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date(lon * 1000));
            sendAt = time;
        }

        // Only show the time when it differs from the newest shown time
        if (!needShowTime) {
            List<ChatMessage> messageList = mAdapter.getMessageList();
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getTimeString().equals("")) {
                    continue;
                }
                if (!messageList.get(i).getTimeString().equals(sendAt)) {
                    msg.setTimeString(sendAt);
                } else {
                    sendAt = "";
                }
                break;
            }
            if (msg.getTimeString() == null) {
                msg.setTimeString(sendAt);
            }
        } else {
            msg.setTimeString(sendAt);
        }
        if (msgMedia != null) {
            msg.setMediaFilePath(msgMedia);
        }
        msg.setMessageStatus((isSelf) ? IMessage.MessageStatus.SEND_SUCCEED : IMessage.MessageStatus.RECEIVE_SUCCEED);
        return msg;
    }


    /**
     * First step of a media upload. It asks the server for a presigned URL for this file name and
     * content type. Any network failure, non-zero code or parse error marks the message with this
     * send id as failed; on success the file goes to putOssFile.
     */
    private void getUploadInfo(String path, String contentType, long msgId) {

        // Initialised here, but the requests go through HttpUtil.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        Map<String, String> param = new HashMap<>();
        File file = new File(path);
        param.put("file_key", file.getName());
        param.put("ContentType", contentType);
        String url = "http://api.example/adminapi/tools/oss/getPresignedUrl.do";
        HttpUtil.requestWithParams(url, param, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                sendStatusUpdate(msgId, false, path);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Reading the body here also closes it; a missing body throws before the try, so
                // no status update is made in that case.
                String json = response.body().string();
                JsonObject data;
                try {
                    data = JsonUtils.fromJson(json, JsonObject.class);
                    if (data.get("code").getAsInt() == 0) {
                        data = data.getAsJsonObject("data");
                        OSSBean ossBean = JsonUtils.fromJson(JsonUtils.toJson(data), OSSBean.class);
                        putOssFile(ossBean.getUploadUrl(), path, contentType, msgId, ossBean.getAccessUrl());
                    } else {
                        sendStatusUpdate(msgId, false, path);
                    }
                } catch (Exception e) {
                    sendStatusUpdate(msgId, false, path);
                }
            }
        });

    }

    private void putOssFile(String postUrl, String path, String contentType, final long sendId, String accessUrl) {
        // Uploads the file to the presigned URL. Status updates go through sendStatusUpdate, which
        // moves to the UI thread itself, so these callbacks can run on any thread.
        HttpUtil.putFile(postUrl, path, contentType, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendStatusUpdate(sendId, false, path);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A successful HTTP status reports success with the access URL. Any other status
                // marks the message failed, as onFailure does.
                sendStatusUpdate(sendId, response.isSuccessful(), response.isSuccessful() ? accessUrl : path);
                try {
                    // Drain the upload response body
                    response.body().string();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleanup runs in this order: hide the keyboard, stop both handler loops, drop Glide
        // caches, then release the voice player.
        KeyboardUtils.hideKeyboard(mChatView.getInputEt(), this);
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        if (handler.hasMessages(2)) {
            handler.removeMessages(2);
        }
        // Any exception from the Glide cache calls is swallowed so the rest of teardown still
        // runs.
        try {
            Glide.get(this.getApplication()).clearMemory();
            Glide.get(this.getApplication()).clearDiskCache();
            Glide.with(this.getApplication()).onDestroy();
        } catch (Exception e) {

        }
        mAdapter.getMediaPlayer().release();
        // The listener is only cleared when the activity is finishing; other destroys leave the
        // socket listener in place.
        if (isFinishing()) wsManager.setMsgListener(null);
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Pauses any playing voice message and refreshes the list so its playing state
            // redraws.
            if (mAdapter.getMediaPlayer().isPlaying()) {
                mAdapter.pauseVoice();
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        activityFront = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores this screen as the socket's listener after a private chat screen took it.
        activityFront = true;
        // The private chat screens take the socket's one listener and clear it when they close.
        wsManager.setMsgListener(new MsgListener());
        mChatView.getInputEt().clearFocus();
        // Starts the 10000 ms heartbeat loop, with the first beat 3000 ms after resume.
        handler.sendEmptyMessageDelayed(1, 3000);
        // Reloads the room only after a real stop. When connected it loads at once; otherwise what
        // 2 polls every 500 ms until the socket connects.
        if (isRefreshList && isStop) {
            isStop = false;
            if (wsManager.isConnected()) {

                prevTime = "";
                wsManager.getMsgList("");
                wsManager.loadRoomInfo();
                wsManager.resetRoom();
            } else {

                handler.sendEmptyMessageDelayed(2, 500);
            }
        } else {
            // Returning from a picker or viewer: the flag is set back so the next real stop
            // triggers a reload.
            isRefreshList = true;
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // The heartbeat stops whenever the screen is hidden; onResume restarts it.
        if (handler.hasMessages(1)) {
            handler.removeMessages(1);
        }
        // Only a stop that was not caused by a picker or viewer closes the @ dialog, tells the
        // ChatView the page stopped, and cancels reconnect polling.
        if (isRefreshList) {
            isStop = true;
            AtDialogUtils.dismiss();
            mChatView.onPageStop();

            if (handler.hasMessages(2)) {
                handler.removeMessages(2);
            }
        }


    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A touch on the chat view hides the soft keyboard on ACTION_DOWN and resets the emoji
        // toggle on ACTION_UP. Returning false leaves the event to the view's normal handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                try {
                    View view = getCurrentFocus();
                    if (mImm != null && view != null) {
                        mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                        // Puts the window back in resize mode once the keyboard is hidden.
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case MotionEvent.ACTION_UP:
                showEmoji.set(false);
                mChatView.setEmojiVisible(true);
                KeyboardUtils.hideKeyboard(mChatView.getInputEt(), this);
                v.performClick();
                break;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // After a permanent denial the system dialog will not show again, so the user is sent to
        // the app settings screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the player and socket listener are then released, as
        // in pageFinish.
        super.onBackPressed();
        mAdapter.getMediaPlayer().release();
        wsManager.setMsgListener(null);
    }

    /**
     * Scrolls to position 0, the newest message, and hides the new-message indicator. It runs 100
     * ms later rather than immediately.
     */
    private void scrollToBottom() {

        Handler handler = new Handler();
        handler.postDelayed(() -> {
            mChatView.setNewMsgVisible(false);
            mChatView.getMessageListView().smoothScrollToPosition(0);

        }, 100);


    }

    /**
     * Completes a media send once its upload ends. It finds the message by send id and marks it
     * SEND_FAILED on failure. On success it sends a socket message with the access URL, using code
     * 2 for image, 4 for voice and 3 for video, the same codes makeMsg reads. A message no longer
     * in the list is ignored.
     */
    private void sendStatusUpdate(final long sendId, final boolean success, final String accessUrl) {
        runOnUiThread(() -> {
            List<ChatMessage> msgList = mAdapter.getMessageList();
            int position = -1;
            for (int i = 0; i < msgList.size(); i++) {
                if (msgList.get(i).getSendId() == sendId) {
                    position = i;
                    break;
                }
            }
            if (position == -1) {
                return;
            }
            if (!success) {
                mAdapter.getMessageList().get(position).setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                mAdapter.notifyItemChanged(position);
                return;
            }
            ChatMessage msg = mAdapter.getMessageList().get(position);
            Map<String, Object> msgData = new HashMap<>();
            msgData.put("content", accessUrl);
            // Only image, voice and video messages are sent here; other types fall through without
            // a socket send.
            if (msg.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                msgData.put("duration", 0L);
                wsManager.sendMediaMsg(2, accessUrl, msg.getSendId(), 0);
            } else if (msg.getType() == IMessage.MessageType.SEND_VOICE.ordinal()) {
                msgData.put("duration", msg.getDuration());
                wsManager.sendMediaMsg(4, accessUrl, msg.getSendId(), msg.getDuration());
            } else if (msg.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                msgData.put("duration", msg.getDuration());
                wsManager.sendMediaMsg(3, accessUrl, msg.getSendId(), msg.getDuration());
            }

        });

    }


    /**
     * Placeholder size for image and video cells: 140dp high with width in a 183:300 ratio. If
     * 140dp is 420 px, the width is 420 / 300 * 183 = 256.2, stored as 256.
     */
    private void setNormalListImage(ImageView imageView) {
        float height = ChatUtils.dp2px(getApplicationContext(), 140);
        float width = height / 300.0f * 183.0f;
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        layoutParams.width = (int) width;
        layoutParams.height = (int) height;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(R.drawable.aurora_picture_not_found);
    }

    private void openAlbum(String mType) {
        // Returning from the gallery must not reload the room and drop the freshly added message.
        isRefreshList = false;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(mType);
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // A picked item is sent only if it resolves to a file path and has a MIME type;
            // otherwise nothing happens. Videos read their duration from FileUtil as a number
            // string, and a non-numeric value throws here.
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    String path = FileUtil.getPath(GroupChatActivity.this, uri);
                    if (path == null) {
                        return;
                    }
                    ContentResolver cr = this.getContentResolver();
                    String type = cr.getType(uri);
                    if (type == null) {
                        return;
                    }
                    long duration = 0;
                    if (type.startsWith("image/")) {
                        sendFile(IMessage.MessageType.SEND_IMAGE.ordinal(), path, duration);
                    } else if (type.startsWith("video/")) {
                        duration = Long.parseLong(FileUtil.getVideoDuration(path));
                        sendFile(IMessage.MessageType.SEND_VIDEO.ordinal(), path, duration);
                    }
                }
                break;

            // A successful result for request code 273 closes this screen. It returns RESULT_OK
            // with a ChatResult JSON holding method 1 and the returned red_packet_log_id.
            case 273:
                if (resultCode == Activity.RESULT_OK) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    Intent it = new Intent();
                    Map<String, Object> data0 = new HashMap<String, Object>();
                    data0.put("method", 1);
                    data0.put("red_packet_log_id", data.getStringExtra("red_packet_log_id"));
                    JsonUtils.toJson(data0);
                    it.putExtra("ChatResult", JsonUtils.toJson(data0));
                    this.setResult(-1, it);
                    mAdapter.getMediaPlayer().release();
                    finish();
                }
                break;
        }
    }

    /**
     * Compresses the picked file, then starts the upload with the compressed file's path and the
     * message's send id. Types other than image and video are not uploaded.
     */
    private void compressorFile(int type, String path, long mId) {
        if (type == IMessage.MessageType.SEND_IMAGE.ordinal()) {
            FileUtil.compressImage(GroupChatActivity.this, path, s -> {
                getUploadInfo(s, "multipart/form-data", mId);
            });
        } else if (type == IMessage.MessageType.SEND_VIDEO.ordinal()) {
            FileUtil.compressVideo(GroupChatActivity.this, path, s -> {
                getUploadInfo(s, "multipart/form-data", mId);
            });
        }
    }

    /**
     * Shows the media message at once as SEND_GOING, then compresses and uploads it. Images also
     * join the browser lists so they can be opened before the send finishes.
     */
    private void sendFile(int type, String path, long duration) {
        ChatMessage msg = new ChatMessage(null, type);
        msg.setUserInfo(new ChatUser(ownId, ownNike, ownAvatar));
        makeShowTime(msg);
        msg.setMediaFilePath(path);
        msg.setDuration(duration);
        msg.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
        mAdapter.addToStart(msg, true);
        if (type == IMessage.MessageType.SEND_IMAGE.ordinal()) {
            mMsgIdList.add(msg.getMsgId());
            mPathList.add(msg.getMediaFilePath());
        }

        compressorFile(type, path, msg.getSendId());
    }

    /**
     * Socket callback set used by this screen. Each callback wraps its work in runOnUiThread,
     * since the socket can call from a background thread.
     */
    public class MsgListener implements WsListener {

        @Override
        public void SysNoticeRPResponse(@Nullable SysNoticeListBean body) {
            // A null body clears the RP notices in the view.
            runOnUiThread(() -> {
                if (body != null) {
                    mChatView.setRpMsgs(body.getList(), body.getNow());
                } else {
                    mChatView.setRpMsgs(null, null);
                }
            });
        }

        @Override
        public void SysNoticeRPResponse2(@Nullable NoticeRP body) {
            // A live RP notice is added to the banner, saved locally and shown as a message from
            // uid "0". makeTimeList then removes a duplicate time label.
            runOnUiThread(() -> {
                if (body != null) {
                    mChatView.addRpMsg(body);

                    dbHelper.saveNoticeRP(body, ownId);
                    ChatMessage msg = makeMsg(JsonUtils.toJson(body.getContent()), body.getType(), "0", body.getNickname(), body.getAvatar(), body.getSend_at(), true, false);
                    mAdapter.addToStart(msg, true);
                    makeTimeList();
                    scrollToBottom();
                }
            });
        }

        @Override public void atMsgResponse(List<AtMsgBean> body) {
            runOnUiThread(() -> {
                mChatView.setAtMsgs(body, mAdapter.getMediaPlayer());
            });
        }
        /**
         * Ends the wait from selectRedPackage. A non-null config opens the red packet input
         * screen; a null one only closes the progress dialog.
         */
        @Override public void configRPResponse(@Nullable RPConfigBean body) {
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (body != null) {
                    isRefreshList = false;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("config", body);
                    ARouter.getInstance().build("/chat/InputRedPackageActivity").with(bundle).navigation(ActivityUtils.getTopActivity(), -1, null);
                }

            });
        }
        /**
         * Shows the history error, then after 1000 ms nudges the list by 10 px and asks again for
         * the page before prevTime.
         */
        @Override public void errHisToast(String body) {
            runOnUiThread(() -> {

                Toast.makeText(GroupChatActivity.this, body, Toast.LENGTH_SHORT).show();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mChatView.getMessageListView().scrollBy(0,10);
                        wsManager.getMsgList(prevTime);
                    }
                },1000);
            });

        }
        @Override public void errToast(String body, int code) {
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Toast.makeText(GroupChatActivity.this, body, code).show();
            });
        }
        @Override public void getOnLinesResponse(String body, OnlineData onLineData) {
            runOnUiThread(() -> {
                // A body ending in "More" is a follow-up page: the dialog is not reopened, and
                // setData gets false for its first argument.
                if (!body.endsWith("More")) {
                    AtDialogUtils.show(GroupChatActivity.this);
                }
                AtDialogUtils.setData(!body.endsWith("More"), onLineData.getList());
            });
        }
        @Override public void redPacketResponse(RPMsgBean body) {
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (body != null) {
                    // For these statuses the reload after the dialog's next screen is skipped.
                    if (body.getStatus().equals("2") || body.getStatus().equals("3") || body.getStatus().equals("4")) {
                        isRefreshList = false;
                    }
                    if (rpDialog != null) {
                        rpDialog.showResult(GroupChatActivity.this, body);
                    }
                }
            });

        }
        @Override public void receiveRPResponse(@Nullable RPMsgBean body) {
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (body != null) {
                    if (body.getStatus().equals("2")) {
                        isRefreshList = false;
                    }
                    if (rpDialog != null) {
                        rpDialog.showResult(GroupChatActivity.this, body);
                    }
                }

            });
        }
        @Override public void checkBox(CheckBoxBase body) {
            runOnUiThread(() -> {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                Bundle args;
                // A valid box disconnects the socket and opens the main route. It then posts an
                // event with index 0 and the box id for the main screen to act on.
                if (body.getValid()) {

                    args = new Bundle();
                    wsManager.setMsgListener(null);
                    wsManager.disconnect();
                    ARouter.getInstance().build("/start/MainActivity").with(args)
                            .navigation(ActivityUtils.getTopActivity(), -1, null);
                    EventBus.getDefault().post(new GotoMainFragmentByIndexEvent(0, String.valueOf(body.getId())));
                } else {
                    Toast.makeText(GroupChatActivity.this, "链接已失效", Toast.LENGTH_SHORT).show();
                }
            });
        }
        @Override public void getOnLineResponse(String msgJson, OnlineData onLineData) {
            runOnUiThread(() -> {
                mChatView.setOnLineData(onLineData);
            });
        }

        @Override
        public void sendMsgResponse(long msgId, boolean status, String body, MsgBaseBean baseBean) {
            runOnUiThread(() -> {
                List<ChatMessage> msgList = mAdapter.getMessageList();
                int position = -1;
                for (int i = 0; i < msgList.size(); i++) {
                    if (msgList.get(i).getSendId() == msgId) {
                        position = i;
                        break;
                    }
                }
                if (position == -1) {
                    return;
                }
                if (!status && body != null && !body.isEmpty()) {
                    Toast.makeText(GroupChatActivity.this, body, Toast.LENGTH_SHORT).show();
                }
                mAdapter.getMessageList().get(position).setMessageStatus(status ? IMessage.MessageStatus.SEND_SUCCEED:IMessage.MessageStatus.SEND_FAILED);
                mAdapter.getMessageList().get(position).setMessageStatus(status ? IMessage.MessageStatus.SEND_SUCCEED:IMessage.MessageStatus.SEND_FAILED);
                mAdapter.notifyItemChanged(position);
            });
        }
        @Override public void getPushMsg(PushMsgData pushMsgData) {
            // The push is saved locally before display, so later history merges can find it by id.
            runOnUiThread(() -> {
                dbHelper.savePushMsg(pushMsgData, ownId);
                if(pushMsgData.getIs_at()>0){
                    mChatView.addPushMsg(pushMsgData);
                }
                ChatMessage msg = makeMsg(pushMsgData.getContent(), pushMsgData.getType(), pushMsgData.getUid(), pushMsgData.getNickname(), pushMsgData.getAvatar(), pushMsgData.getSend_at(), false, pushMsgData.getIs_at()>0);
                if (msg.getType() == IMessage.MessageType.SEND_IMAGE.ordinal() || msg.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                    mMsgIdList.add(msg.getMsgId());
                    mPathList.add(msg.getMediaFilePath());
                }
                if (mAdapter.getLayoutManager() != null && mAdapter.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) mAdapter.getLayoutManager());
                    // The list only scrolls to a new message when the popup is closed and the
                    // newest item is already fully visible. Otherwise the new-message indicator is
                    // shown.
                    mAdapter.addToStart(msg, !popShow && layoutManager.findFirstCompletelyVisibleItemPosition() <= 0);
                    if(!popShow && msg.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal() && layoutManager.findFirstCompletelyVisibleItemPosition()<=0){
                        scrollToBottom();
                    }
                    if (!popShow && layoutManager.findFirstCompletelyVisibleItemPosition() <= 0) {
                        mChatView.setNewMsgVisible(false);
                    } else {
                        mChatView.setNewMsgVisible(true);
                    }

                }

            });
        }
        @Override public void getMsgListResponse(String body, HisListData hisListData) {
            // Handles one page of history. hasNewPrivateMessage "1" sets the private-chat marker.
            // Local messages from the database are merged into the page, then the page is inserted
            // as the newest block or appended as older messages.
            runOnUiThread(() -> {
                if (hisListData != null && hisListData.getHasNewPrivateMessage() != null) {
                    if (hisListData.getHasNewPrivateMessage().equals("1")) {
                        mChatView.setNewSingleMsg(true);
                    } else {
                        mChatView.setNewSingleMsg(false);
                    }
                }

                if (hisListData != null && hisListData.getList() != null && hisListData.getList().size() > 0) {

                    List<HisListBean> hisList = hisListData.getList();
                    // The last item's sendAt becomes the next prevTime, so the next request
                    // continues from there.
                    String lastTime = hisList.get(hisList.size()-1).getSendAt();
                    List<ChatMessage> messages = new ArrayList<>();
                    int k;


                    // Locally stored messages in the same time range are merged with the history page
                    List<DBMsgData> dbMsgDataList = dbHelper.queryMsgList(ownId,prevTime,lastTime);

                    for (int i = 0; i < hisList.size(); i++) {

                        HisListBean msgData = hisList.get(i);
                        String sendAt = msgData.getSendAt();
                        // A local row with the same id as the server item is dropped, so the
                        // message is not shown twice.
                        for(int p =0;p<dbMsgDataList.size();p++){
                            DBMsgData localData = dbMsgDataList.get(p);
                            if(localData.getId().equals(msgData.getId())){
                                dbMsgDataList.remove(localData);
                                break;
                            }
                        }
                        // Local rows newer than this server item are placed before it and counted
                        // in k, then removed from the front. Example: server [30, 20] with local
                        // [35, 25] yields 35, 30, 25, 20. Local rows older than the page's last
                        // item are not placed.
                        k = 0 ;
                        for(int j=0;j<dbMsgDataList.size();j++){
                            DBMsgData localMsg = dbMsgDataList.get(j);
                            if(new BigDecimal(localMsg.getSendAt()).compareTo(new BigDecimal(sendAt))==1){
                                ChatMessage msg = makeMsg(localMsg.getContent(), localMsg.getType(), localMsg.getUid(), localMsg.getNickname(), localMsg.getAvatar(), localMsg.getSendAt(), true, (localMsg.getIsAt() > 0));
                                if (msg.getType() == IMessage.MessageType.SEND_IMAGE.ordinal() || msg.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                                    mMsgIdList.add(msg.getMsgId());
                                    mPathList.add(msg.getMediaFilePath());
                                }
                                messages.add(msg);
                                k = k+1;
                                continue;
                            }else{

                                for(int p=0;p<k;p++){
                                    dbMsgDataList.remove(0);
                                }
                                if (k > 0) {
                                    k = 0;
                                    break;
                                }
                            }
                        }
                        for(int p=0;p<k;p++){
                            dbMsgDataList.remove(0);
                        }

                        // A missing uid is rebuilt from the self flag: "1" means ownId, anything
                        // else "0".
                        ChatMessage msg = makeMsg(msgData.getContent(), msgData.getType(), (msgData.getUid() == null) ? (!msgData.getSelf().equals("1") ? "0" : ownId) : msgData.getUid(), msgData.getNickname(), msgData.getAvatar(), msgData.getSendAt(), true, (msgData.getIsAt() > 0));
                        if (msg.getType() == IMessage.MessageType.SEND_IMAGE.ordinal() || msg.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                            mMsgIdList.add(msg.getMsgId());
                            mPathList.add(msg.getMediaFilePath());
                        }
                        messages.add(msg);
                    }


                    // For the first page the merged list is reversed and added at the start one by
                    // one, so its newest message ends at position 0. Later pages are older and go
                    // to the end.
                    if (prevTime.isEmpty()) {
                        Collections.reverse(messages);
                        for (int i = 0; i < messages.size(); i++) {
                            ChatMessage msgData = messages.get(i);
                            mAdapter.addToStart(msgData, true);
                        }
                    } else {
                        mAdapter.addToEnd(messages);
                    }
                    makeTimeList();
                    if (!lastTime.equals(prevTime)) {
                        prevTime = lastTime;
                    }


                }
                // Cleared whether or not the page had items, so scrolling can request again.
                preload = false;
            });
        }
        @Override public void newSingleMsg() {

            // A private message arriving while another screen is in front does not set the marker
            // here.
            runOnUiThread(() -> {
                if (activityFront) {
                    mChatView.setNewSingleMsg(true);
                }
            });

        }
    }



    // Clears repeated time labels so each time is shown only once
    private void makeTimeList() {
        // Walks from the oldest message (last index) toward the newest and blanks any label equal
        // to the last non-empty one seen. Labels "10:01", "10:01", "", "10:02" from oldest to
        // newest become "10:01", "", "", "10:02".
        List<ChatMessage> messages = mAdapter.getMessageList();
        String date = "";
        for (int k = messages.size() - 1; k >= 0; k--) {
            if (k == messages.size() - 1) {
                date = messages.get(k).getTimeString();
                continue;
            }
            if (messages.get(k).getTimeString().equals(date)) {
                messages.get(k).setTimeString("");
                continue;
            }
            if (!messages.get(k).getTimeString().isEmpty()) {
                date = messages.get(k).getTimeString();
            }

        }
        mAdapter.notifyDataSetChanged();
    }


    private void showOpenSingleChatPop(ChatMessage message, View v) {
        // popShow stays true until any touch reaches the popup or an option is chosen; meanwhile
        // getPushMsg does not auto-scroll.
        popShow = true;
        View f = LayoutInflater.from(this).inflate(R.layout.pop_item_go_single_chat, null, false);

        ImageView ivIcon = f.findViewById(R.id.ivSingle);
        TextView tvIcon = f.findViewById(R.id.tvSingle);
        PopupWindow pw = new PopupWindow(f, RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT, true);
        pw.setTouchable(true);
        pw.setTouchInterceptor((view, event) -> {
            popShow = false;
            return false;
        });
        pw.setBackgroundDrawable(new ColorDrawable(0));
        pw.showAsDropDown(v, -20, 0);
        // Icon and text do the same thing: close the popup, mark this screen as in the background
        // with a reload on return, and open the private chat with the tapped user's id, name and
        // avatar.
        ivIcon.setOnClickListener(view -> {
            popShow = false;
            activityFront = false;
            isRefreshList = true;
            mChatView.setNewSingleMsg(false);
            pw.dismiss();

            Bundle bundle = new Bundle();
            bundle.putString("otherId", message.getFromUser().getId());
            bundle.putString("otherNike", message.getFromUser().getDisplayName());
            bundle.putString("otherAvatar", message.getFromUser().getAvatarFilePath());
            ARouter.getInstance().build("/chat/SingleChatActivity").with(bundle).navigation(ActivityUtils.getTopActivity(), -1, null);

        });
        tvIcon.setOnClickListener(view -> {
            popShow = false;
            activityFront = false;
            isRefreshList = true;
            mChatView.setNewSingleMsg(false);
            pw.dismiss();
            Bundle bundle = new Bundle();
            bundle.putString("otherId", message.getFromUser().getId());
            bundle.putString("otherNike", message.getFromUser().getDisplayName());
            bundle.putString("otherAvatar", message.getFromUser().getAvatarFilePath());
            ARouter.getInstance().build("/chat/SingleChatActivity").with(bundle).navigation(ActivityUtils.getTopActivity(), -1, null);
        });
    }

    @SuppressLint("InvalidWakeLockTag")
    private void registerProximitySensorListener() {
        try {
            mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            AudioManager audioManager = (AudioManager) getSystemService(this.AUDIO_SERVICE);
            audioManager.setMode(AudioManager.MODE_NORMAL);
            audioManager.setSpeakerphoneOn(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
