/*
 * Runs a one-to-one chat screen on top of the shared WsManager socket and a MsgListAdapter whose
 * position 0 holds the newest message, shown at the bottom. Text goes straight out over the
 * socket. Images and videos are compressed first; they and voice then get a presigned upload URL
 * from the server, are uploaded, and their access URL is sent over the socket, with each step
 * matched back to its row by send id. History pages and pushes come in through the inner
 * MsgListener, which turns server records into ChatMessage objects via makeMsg. Time labels are
 * blanked when they repeat a neighbouring label, and prevTime with preload limits paging to one
 * older-history request at a time.
 */
package com.evvevia.chatframework;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evvevia.chatframework.bean.OSSBean;
import com.evvevia.chatframework.imui.commons.models.IMessage;
import com.evvevia.chatframework.imui.messages.MsgListAdapter;
import com.evvevia.chatframework.models.BoxBean;
import com.evvevia.chatframework.models.NoticeRP;
import com.evvevia.chatframework.models.RpBean;
import com.evvevia.chatframework.socket.HisListBean;
import com.evvevia.chatframework.socket.HisListData;
import com.evvevia.chatframework.socket.PushMsgData;
import com.evvevia.chatframework.socket.SingleChatUserListData;
import com.evvevia.chatframework.socket.WsListener;
import com.evvevia.chatframework.socket.WsManager;
import com.evvevia.chatframework.utils.ChatUtils;
import com.evvevia.chatframework.utils.FileUtil;
import com.evvevia.chatframework.utils.GlideImageTransform;
import com.evvevia.chatframework.utils.HttpUtil;
import com.evvevia.chatframework.utils.JsonUtils;
import com.evvevia.chatframework.utils.KeyboardUtils;
import com.evvevia.chatframework.utils.StatusBarUtils;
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

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import loader.ImageLoader;
import chatmodel.ChatMessage;
import chatmodel.ChatUser;

/**
 * Registered with ARouter under this path and opened with the peer's id, nickname and avatar as
 * intent extras. The OnTouchListener part closes the keyboard and emoji panel when the chat view
 * is touched, and the PermissionCallbacks part receives the EasyPermissions results.
 */
@Route(path = "/chat/SingleChatActivity", name = "单聊天主页")
public class SingleChatActivity extends Activity implements View.OnTouchListener, EasyPermissions.PermissionCallbacks {
    /**
     * Used as the log tag and also as the wake-lock tag in registerProximitySensorListener.
     */
    private final String TAG = "Chat:" + getClass().getSimpleName();
    private ChatView mChatView;
    /**
     * These four fields are filled by registerProximitySensorListener during onCreate.
     */
    private SensorManager mSensorManager;
    private Sensor mSensor;
    private PowerManager mPowerManager;
    private PowerManager.WakeLock mWakeLock;
    /**
     * Request codes handed to EasyPermissions.requestPermissions. Image and video picking both use
     * RC_PHOTO, and onPermissionsGranted is empty, so after granting the user has to press the
     * button again.
     */
    private final int RC_RECORD_VOICE = 1;
    private final int RC_CAMERA = 2;
    private final int RC_PHOTO = 3;
    private Window mWindow;
    private InputMethodManager mImm;
    private WsManager wsManager;
    /**
     * Holds the displayed messages newest-first; every status callback finds its row here by send
     * id.
     */
    private MsgListAdapter<ChatMessage> mAdapter;
    private OkHttpClient okHttpClient;
    /**
     * mPathList and mMsgIdList are appended together, so the same index pairs an image message id
     * with its path. They are handed to the image browser so it can page through every image seen
     * in this session. Entries are only ever added.
     */
    private ArrayList<String> mPathList = new ArrayList<>();
    private ArrayList<String> mMsgIdList = new ArrayList<>();
    /**
     * makeMsg compares a sender id with ownId to choose a SEND or a RECEIVE message type, and
     * outgoing messages are stamped with these three values.
     */
    public String ownId = "";
    public String ownNike = "";
    public String ownAvatar = "";

    /**
     * Set from intent extras. They are the target of every sendPrivateMessage and
     * getPrivateMessageList call and the filter applied to incoming pushes.
     */
    public String otherId = "";
    public String otherNike = "";
    public String otherAvatar = "";
    /**
     * selectEmoji reads and then flips this flag. Other handlers reset it to false so the next
     * emoji press starts again from the first branch.
     */
    public AtomicBoolean showEmoji = new AtomicBoolean(false);
    private CustomProgressDialog progressDialog;
    /**
     * Send time of the oldest history message loaded so far, taken as a raw send_at string. It is
     * empty until the first page arrives and serves as the paging cursor for older pages.
     */
    public String prevTime = "";
    /**
     * Set to true before an older-history request and cleared only when a response moves prevTime,
     * so the scroll listener cannot fire duplicate requests.
     */
    public Boolean preload = false;
    /**
     * Only one red-packet dialog is kept; a new click dismisses the previous one before creating
     * another.
     */
    public RPDialog rpDialog;
    public String todayMD;

    /**
     * Compresses only SEND_IMAGE and SEND_VIDEO types; any other type does nothing. The callback
     * passes the compressed file path and the row's send id on to the upload step. Voice messages
     * skip this method and call getUploadInfo directly.
     */
    private void compressorFile(int type, String path, long id) {
        if (type == (IMessage.MessageType.SEND_IMAGE.ordinal())) {
            FileUtil.compressImage(this, path, comResult -> getUploadInfo(comResult, id));
        } else if (type == (IMessage.MessageType.SEND_VIDEO.ordinal())) {
            FileUtil.compressVideo(this, path, comResult -> getUploadInfo(comResult, id));
        }
    }

    /**
     * First of two upload steps. It asks the server for a presigned URL for this file and, on
     * success, hands the returned upload and access URLs to putOssFile. Network errors, a non-zero
     * code, or unparsable JSON all mark the row SEND_FAILED through sendStatusUpdate, which moves
     * onto the UI thread itself.
     */
    private void getUploadInfo(String file, long msgId) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        //构建要上传的文件
        Map<String, String> formData = new HashMap<>();
        // Only the bare file name is sent as the key, for example "/sdcard/x/a.jpg" becomes
        // "a.jpg".
        formData.put("file_key", new File(file).getName());
        formData.put("ContentType", "multipart/form-data");

        HttpUtil.post("http://api.example/adminapi/tools/oss/getPresignedUrl.do", formData, new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                sendStatusUpdate(msgId, false, file);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // The body can be read only once, so it is read into a string before parsing.
                String result = response.body().string();

                try {
                    JsonObject jsonObject = JsonUtils.fromJson(result, JsonObject.class);
                    // A missing "code" field or a body that is not JSON throws, and the catch
                    // below treats it like any other failure.
                    int code = jsonObject.get("code").getAsInt();

                    if (code == 0) {
                        JsonObject data = jsonObject.getAsJsonObject("data");
                        OSSBean oss = JsonUtils.fromJson(JsonUtils.toJson(data), OSSBean.class);

                        Log.e(TAG, "getUploadInfo" + JsonUtils.toJson(oss));
                        // The upload URL is where the bytes go. The access URL is what the peer
                        // later receives once the upload succeeds.
                        putOssFile(oss.getUploadUrl(), file, msgId, oss.getAccessUrl());
                    } else {
                        sendStatusUpdate(msgId, false, file);
                    }
                } catch (Exception ex) {
                    sendStatusUpdate(msgId, false, file);
                }

            }
        });
    }

    private boolean isStop = true;

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window flags and features are set before super.onCreate and setContentView, because a
        // window feature cannot be requested after content has been set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTranslucent(this);
        StatusBarUtils.setLightMode(this, true);

        setContentView(com.evvevia.R.layout.activity_single_chat_d);
        // Month-day of the moment the screen opened, in the default locale.
        todayMD = new SimpleDateFormat("MM-dd", Locale.getDefault()).format(new Date());
        progressDialog = CustomProgressDialog.create(this);


        mImm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        mWindow = getWindow();
        // Besides getting the wake lock and proximity sensor, this call switches audio to
        // speakerphone so voice messages play aloud.
        registerProximitySensorListener();


        // makeMsg compares each record's sender against ownId, so these values decide which
        // messages render as sent.
        ownId = "用户ID";
        ownNike = "用户昵称";
        ownAvatar = "用户头像";

        Intent intent = getIntent();
        // Extras can be absent and then come back as null; getPushMsg treats a null otherId as
        // matching any sender.
        otherId = intent.getStringExtra("otherId");
        otherNike = intent.getStringExtra("otherNike");
        otherAvatar = intent.getStringExtra("otherAvatar");

        Log.i(TAG, otherId + ">>" + otherNike + ">>>" + otherAvatar);

        // WsManager is a shared singleton. Setting the listener here routes its callbacks to this
        // screen until pageFinish or onBackPressed clears it again.
        wsManager = WsManager.getInstance();
        wsManager.setMsgListener(new MsgListener());

        mChatView = findViewById(com.evvevia.R.id.chat_view);


        // Callbacks for the buttons in ChatView's toolbar and input bar.
        mChatView.init(new ChatView.FunctionListener() {
            @Override
            public void pageFinish() {
                // Releases the voice player and detaches the socket listener before finishing, so
                // later socket callbacks do not reach a finished activity.
                mAdapter.getMediaPlayer().release();
                wsManager.setMsgListener(null);
                if (!wsManager.isConnected()) {
                    wsManager.disconnect();
                }
                finish();
            }

            @Override
            public void selectEmoji() {
                mChatView.setBtnVoiceImage(com.evvevia.R.drawable.ic_input_voice);
                mChatView.setInputVisible(true);

                // The value before the flip is passed on. The first press passes false, hides the
                // keyboard and then sets the flag to true. The next press passes true, shows the
                // keyboard and sets it back to false.
                mChatView.setEmojiVisible(showEmoji.get());

                if (showEmoji.get()) {
                    KeyboardUtils.showSoftInput(mChatView.getInputEt(), SingleChatActivity.this);
                } else {
                    KeyboardUtils.hideSoftInput(mChatView.getInputEt(), SingleChatActivity.this);
                }
                showEmoji.set(!showEmoji.get());
                scrollToBottom();
            }


            @Override
            public void selectImg() {
                // Picking from the album needs camera and external-storage permission. Without
                // them the request is made and the album is not opened on this press.
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(SingleChatActivity.this, perms)) {
                    EasyPermissions.requestPermissions(SingleChatActivity.this, "App 需要访问相册来选择图片", RC_PHOTO, perms);
                } else {
                    openAlbum("image/*");
                }
            }

            @Override
            public void RPOpen(String id, String name, String uId) {

            }

            @Override
            public void RPTimeOpen(long remain, NoticeRP noticeRP) {

            }

            @Override
            public void selectRedPackage() {
                // Shows a progress dialog, then asks the socket for the red-packet configuration.
                progressDialog.show();
                wsManager.getRPConfig();
            }

            @Override
            public void selectSend() {
                EditText inputEt = mChatView.getInputEt();

                String text = inputEt.getText().toString();
                // Whitespace-only input is rejected and cleared. Accepted text is sent untrimmed.
                if (text.trim().length() == 0) {
                    Toast.makeText(SingleChatActivity.this, "不能发送空白信息", Toast.LENGTH_SHORT).show();
                    inputEt.setText("");
                    return;
                }
                inputEt.setText("");
                ChatMessage chatMessage = new ChatMessage(text, IMessage.MessageType.SEND_TEXT.ordinal());
                chatMessage.setUserInfo(new ChatUser(ownId, ownNike, ownAvatar));
                chatMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
                // Must run before addToStart, because it compares against the label of the current
                // newest labelled message.
                makeShowTime(chatMessage);
                // The row appears at once as SEND_GOING. sendPrivateMessageResponse later finds it
                // by send id and marks it succeeded or failed.
                mAdapter.addToStart(chatMessage, true);

                // Type code 1 is text, with a duration of 0. The send id travels with the request
                // so the response can be matched to this row.
                wsManager.sendPrivateMessage(otherId, otherNike, otherAvatar, 1, text, 0L, chatMessage.getSendId());
            }

            @Override
            public void openSingleChat() {
            }

            @Override
            public void selectVideo() {
                String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(SingleChatActivity.this, perms)) {
                    // Video picking uses the same permissions and request code as image picking;
                    // only the MIME filter differs.
                    EasyPermissions.requestPermissions(SingleChatActivity.this, "App 需要访问相册来选择视频", RC_PHOTO, perms);
                } else {
                    openAlbum("video/*");
                }
            }

            @Override
            public void selectVoice() {
                // Toggles between the text field and the hold-to-talk button. The button icon is
                // swapped to show the mode the next press will switch to, and the keyboard is
                // hidden or shown to match.
                String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                if (!EasyPermissions.hasPermissions(SingleChatActivity.this, perms)) {
                    EasyPermissions.requestPermissions(SingleChatActivity.this, "App 需要访问麦克风来使用录音", RC_RECORD_VOICE, perms);
                } else {
                    showEmoji.set(false);
                    mChatView.setEmojiVisible(true);
                    if (mChatView.getInputEt().getVisibility() == View.VISIBLE) {
                        KeyboardUtils.hideSoftInput(mChatView.getInputEt(), SingleChatActivity.this);
                        mChatView.setInputVisible(false);
                        mChatView.setBtnVoiceImage(com.evvevia.R.drawable.ic_input_et);
                    } else {
                        mChatView.setInputVisible(true);
                        mChatView.requestInputFocus();
                        KeyboardUtils.showSoftInput(mChatView.getInputEt(), SingleChatActivity.this);
                        mChatView.setBtnVoiceImage(com.evvevia.R.drawable.ic_input_voice);
                    }

                    scrollToBottom();
                }
            }
        });


        mChatView.setTitle(otherNike);

        initMsgAdapter();

        mChatView.setOnTouchListener(this);

        // Touching the text field closes the emoji panel. Returning false lets the EditText still
        // handle the touch and take focus.
        mChatView.getInputEt().setOnTouchListener((v, event) -> {
            showEmoji.set(false);
            mChatView.setEmojiVisible(true);
            scrollToBottom();
            return false;
        });
        // Voice messages skip compression and go straight to upload. Seconds are cut to a whole
        // number, so 2.7 s is stored as 2.
        mChatView.getBtnDoSpeak().setAudioFinishRecorderListener((float seconds, String filePath) -> {
            ChatMessage chatMessage = new ChatMessage(null, IMessage.MessageType.SEND_VOICE.ordinal());
            chatMessage.setUserInfo(new ChatUser(ownId, ownNike, ownAvatar));
            makeShowTime(chatMessage);
            chatMessage.setDuration((long) seconds);
            chatMessage.setMediaFilePath(filePath);
            chatMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
            mAdapter.addToStart(chatMessage, true);
            getUploadInfo(filePath, chatMessage.getSendId());
        });

        // Because position 0 is the newest message at the bottom, a negative dy means the user is
        // scrolling toward older messages.
        mChatView.getMessageListView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy < 0 && !preload && mAdapter.getLayoutManager() != null && mAdapter.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) mAdapter.getLayoutManager();

                    // Fires when the last visible item is within 3 of the end. For example, with
                    // 20 messages and item 18 last visible, 20 - 18 = 2 < 3 and an older page is
                    // requested with prevTime as the cursor.
                    if (mAdapter.getMessageList().size() - layoutManager.findLastVisibleItemPosition() < 3 && !preload) {
                        preload = true;
                        wsManager.getPrivateMessageList(prevTime, otherId, otherNike, otherAvatar);
                    }

                }

                // Scrolling down until position 0 is visible means the newest message is in view,
                // so the new-message hint is hidden.
                if (dy > 0) {
                    if (mAdapter.getLayoutManager() != null && mAdapter.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mAdapter.getLayoutManager();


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

        boolean tmp = wsManager.isConnected();

        // When the socket is not yet connected, the screen only connects here. History is
        // requested directly only on an existing connection, with an empty cursor meaning the
        // newest page.
        if (!tmp) {
            wsManager.connect(getApplicationContext(), "");
        } else {
            wsManager.getPrivateMessageList("", otherId, otherNike, otherAvatar);
        }


    }

    /**
     * Builds the image loader and the click handlers, then attaches the adapter to the chat view.
     * onCreate calls it before any message can be added, because makeShowTime and makeMsg read
     * mAdapter.
     */
    private void initMsgAdapter() {
        ImageLoader imageLoader = new ImageLoader() {


            @Override
            public void loadAvatarImage(ImageView avatarImageView, String string) {
                // Avatar strings containing "R.drawable" are resolved by resource name, for
                // example "R.drawable.ic_a" becomes the drawable named "ic_a"; any other string is
                // loaded by Glide.
                if (string.contains("R.drawable")) {
                    avatarImageView.setImageResource(getResources().getIdentifier(string.replace("R.drawable.", ""), "drawable", getPackageName()));
                } else {

                    try {
                        // The tag records which URL this recycled view was last asked to show.
                        avatarImageView.setTag(string);
                        Glide.with(getApplication())
                                .load(string)
                                .apply(GlideImageTransform.create())
                                .into(avatarImageView);
                    } catch (Exception ex) {
                        Log.e(TAG, "Glide 失败1" + ex.getMessage());
                    }


                }

            }

            @Override
            public void loadImage(final ImageView imageView, String string) {
                // Resets size and placeholder first, so a recycled row never briefly shows the
                // previous message's picture.
                setNormalListImage(imageView);
                imageView.setTag(string);
                try {
                    Glide.with(getApplication())
                            .asBitmap()
                            .load(string)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .placeholder(com.evvevia.R.drawable.aurora_picture_not_found)
                            )
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onStart() {
                                    super.onStart();
                                    imageView.setImageResource(com.evvevia.R.drawable.aurora_picture_not_found);
                                }

                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    // 视图已被复用给其他图片时不再处理
                                    if (!imageView.getTag().equals(string)) {
                                        return;
                                    }

                                    // Scales the bitmap to a fixed height of 140dp while keeping
                                    // its aspect ratio, and sizes the view to match. For example,
                                    // a 600x400 bitmap with 140dp equal to 420px gives multiple
                                    // 1.05 and width 630. Both scale factors are equal because
                                    // w/width equals multiple.
                                    float width =  resource.getWidth();
                                    float height =  resource.getHeight();

                                    Matrix matrix = new Matrix();
                                    float h = ChatUtils.dpToPx(getApplicationContext(), 140);
                                    float multiple = h / height;
                                    float w = multiple * width;
                                    matrix.postScale(w/width,multiple);//长和宽放大缩小的比例
                                    resource = Bitmap.createBitmap(resource,0,0, (int)width, (int)height,matrix,true);

                                    ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                                    lp.width = (int) w;
                                    lp.height = (int) h;
                                    imageView.setLayoutParams(lp);



                                    imageView.setImageBitmap(resource);
                                }
                            });
                } catch (Exception e) {
                    Log.e(TAG, "Glide 失败2" + e.getMessage());
                }


            }

            @Override
            public void loadVideo(ImageView imageCover, String uri) {
                setNormalListImage(imageCover);
                imageCover.setTag(uri);

                try {
                    // Remote URLs get a fixed query string appended, and the returned bitmap is
                    // scaled and checked against the tag just like images.
                    if (uri.startsWith("http")) {
                        Glide.with(imageCover)
                                .asBitmap()
                                .load(uri + "?spm=qipa250&x-oss-process=video/snapshot,t_3000,f_jpg,w_200,h_400,m_fast")
                                .apply(
                                        new RequestOptions()
                                                .centerCrop()
                                                .placeholder(com.evvevia.R.drawable.aurora_picture_not_found)
                                )
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onStart() {
                                        super.onStart();
                                        imageCover.setImageResource(com.evvevia.R.drawable.aurora_picture_not_found);
                                    }

                                    @Override
                                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                        // 视图已被复用给其他视频时不再处理
                                        if (!imageCover.getTag().equals(uri)) {
                                            return;
                                        }
                                        float width =  resource.getWidth();
                                        float height =  resource.getHeight();

                                        Matrix matrix = new Matrix();
                                        float h = ChatUtils.dpToPx(getApplicationContext(), 140);
                                        float multiple = h / height;
                                        float w = multiple * width;
                                        matrix.postScale(w/width,multiple);//长和宽放大缩小的比例
                                        resource = Bitmap.createBitmap(resource,0,0, (int)width, (int)height,matrix,true);

                                        ViewGroup.LayoutParams lp = imageCover.getLayoutParams();
                                        lp.width = (int) w;
                                        lp.height = (int) h;
                                        imageCover.setLayoutParams(lp);



                                        imageCover.setImageBitmap(resource);
                                    }
                                });

                    } else {
                        // Local files are decoded by Glide itself. frame takes microseconds, so
                        // this picks the frame at 3 seconds, and override limits decoding to
                        // 200x400.
                        Glide.with(imageCover)
                                .asBitmap()
                                .load(uri)
                                .apply(new RequestOptions()
                                        .frame(3000000)
                                        .override(200, 400)
                                )
                                .into(imageCover);

                    }

                } catch (Exception e) {
                    Log.e(TAG, "Glide 失败3" + e.getMessage());
                }

            }
        };

        MsgListAdapter.HoldersConfig holdersConfig = new MsgListAdapter.HoldersConfig();
        mAdapter = new MsgListAdapter<ChatMessage>("0", holdersConfig, imageLoader);
        mAdapter.setOnMsgClickListener(message -> {
            // Box messages carry a BoxBean as JSON text; only its id is sent to the socket for
            // checking.
            if (message.getType() == IMessage.MessageType.RECEIVE_BOX.ordinal() || message.getType() == IMessage.MessageType.SEND_BOX.ordinal()) {
                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }
                BoxBean boxBean = JsonUtils.fromJson(message.getText(), BoxBean.class);
                wsManager.checkBox(boxBean.getId());
            }

            if (message.getType() == IMessage.MessageType.RECEIVE_RP.ordinal()
                    || message.getType() == IMessage.MessageType.SEND_RP.ordinal()) {

                if (progressDialog != null && !progressDialog.isShowing()) {
                    progressDialog.show();
                }

                // Any earlier red-packet dialog is closed first, so only one is ever open.
                if (rpDialog != null) {
                    rpDialog.dismiss();
                    rpDialog = null;
                }


                rpDialog = new RPDialog();
                // The dialog's click parses the packet id and asks the socket to receive it.
                // openRedPacket below is sent right after the dialog is shown, parsing the same
                // text again.
                rpDialog.show(
                        false,
                        this,
                        message.getText(),
                        message.getFromUser().getId(),
                        message.getFromUser().getDisplayName(),
                        v -> {
                            RpBean rpBean = JsonUtils.fromJson(message.getText(), RpBean.class);
                            wsManager.receiveRedPacket(rpBean.getId());
                        }
                );

                RpBean rpBean = JsonUtils.fromJson(message.getText(), RpBean.class);
                wsManager.openRedPacket(rpBean.getId());
            }

            if (message.getType() == IMessage.MessageType.RECEIVE_VIDEO.ordinal()
                    || message.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                // A video opens in the player screen only when it has a media path.
                if (!TextUtils.isEmpty(message.getMediaFilePath())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("VIDEO_PATH", message.getMediaFilePath());
                    ARouter.getInstance().build("/chat/VideoActivity")
                            .with(bundle)
                            .navigation(ActivityUtils.getTopActivity(), -1, null);
                }
            }
            if (message.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal() || message.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                // The browser gets the clicked message id together with the parallel id and path
                // lists, so it can start at that image.
                Bundle bundle = new Bundle();
                bundle.putString("msgId", message.getMsgId());
                bundle.putStringArrayList("pathList", mPathList);
                bundle.putStringArrayList("idList", mMsgIdList);
                ARouter.getInstance().build("/chat/BrowserImageActivity")
                        .with(bundle)
                        .navigation(ActivityUtils.getTopActivity(), -1, null);
            }

        });

        mAdapter.setMsgLongClickListener((v, message) -> {
            if (message.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal() || message.getType() == IMessage.MessageType.SEND_TEXT.ordinal()) {
                // Long press copies the text only for text messages; other types ignore it.
                ChatUtils.copyText(message.getText(), this.getApplicationContext());
            }
        });

        mAdapter.setOnAvatarClickListener((user, v) -> {
        });

        mAdapter.setMsgStatusViewClickListener(message -> {
        });
        mChatView.setAdapter(mAdapter);
        // Starts at position 0, the newest message.
        mAdapter.getLayoutManager().scrollToPosition(0);
    }

    /**
     * Formats both the given epoch milliseconds and now with the same pattern and compares the
     * strings, so "yyyy-MM-dd" means the same calendar day in the default time zone.
     */
    public static boolean isThisTime(long time, String pattern) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        String param = sdf.format(date);//参数时间
        String now = sdf.format(new Date());//当前时间
        return param.equals(now);
    }


    /**
     * Turns one server record into a ChatMessage. The content JSON's "content" field supplies the
     * text or media URL, the type code chooses the message type, send_at becomes a display label,
     * and sender id versus ownId picks SEND or RECEIVE. When isTip is true the label is always
     * kept, leaving de-duplication to makeTimeList; otherwise the label is compared here against
     * the newest labelled message.
     */
    private ChatMessage makeMsg(String content, String type, String uId, String uName, String uAvatar, String send_at, boolean isTip, boolean isMine) {
        String time = "";

        ChatMessage chatMessage = null;
        String mediaPath = null;

        int what = IMessage.MessageType.RECEIVE_TEXT.ordinal();
        long voiceTime = 0L;
        boolean isSend = uId.equals(ownId);


        JsonObject contentObj;

        try {
            contentObj = JsonUtils.fromJson(content, JsonObject.class);

            // For red packets and boxes the inner "content" is a JSON object, re-serialized so
            // click handlers can parse it into RpBean or BoxBean. If it is a plain string, that
            // string is used instead.
            if (type.equals("5") || type.equals("6")) {
                try {
                    content = JsonUtils.toJson(contentObj.getAsJsonObject("content"));
                } catch (Exception e) {
                    content = contentObj.get("content").getAsString();
                }
            } else {
                // When isMine is true the text gets an "@" mention of the own nickname in front,
                // for example "@nick hello".
                content = (isMine ? ("@" + ownNike + " ") : "") + contentObj.get("content").getAsString();
            }
        } catch (Exception e) {
            Log.e(TAG, "\n" + e.getMessage() + "\n" + content + "\n" + type);
            // If content is not JSON, or lacks a string "content", the raw content is kept. A
            // substitute object with duration 0 lets the duration reads below still succeed.
            Map<String, Object> tmp = new HashMap<>();
            tmp.put("content", content);
            tmp.put("duration", 0);

            contentObj = JsonUtils.fromJson(JsonUtils.toJson(tmp), JsonObject.class);
        }


//        1:文字、2:图片、3:视频、4:语音、5:红包、6:宝箱
        switch (type) {
            case "1":
                what = isSend ? IMessage.MessageType.SEND_TEXT.ordinal() : IMessage.MessageType.RECEIVE_TEXT.ordinal();
                break;
            case "2":
                mediaPath = content;
                content = null;
                what = isSend ? IMessage.MessageType.SEND_IMAGE.ordinal() : IMessage.MessageType.RECEIVE_IMAGE.ordinal();
                break;
            case "3":
                mediaPath = content;
                content = null;
                voiceTime = contentObj.get("duration").getAsLong();
                what = isSend ? IMessage.MessageType.SEND_VIDEO.ordinal() : IMessage.MessageType.RECEIVE_VIDEO.ordinal();
                break;
            case "4":
                mediaPath = content;
                content = null;
                voiceTime = contentObj.get("duration").getAsLong();
                what = isSend ? IMessage.MessageType.SEND_VOICE.ordinal() : IMessage.MessageType.RECEIVE_VOICE.ordinal();
                break;
            case "5":
                voiceTime = contentObj.get("duration").getAsLong();
                what = isSend ? IMessage.MessageType.SEND_RP.ordinal() : IMessage.MessageType.RECEIVE_RP.ordinal();
                break;
            case "6":
                what = isSend ? IMessage.MessageType.SEND_BOX.ordinal() : IMessage.MessageType.RECEIVE_BOX.ordinal();
                break;
            // An unknown type code keeps the RECEIVE_TEXT type even for the user's own messages,
            // with null text.
            default:
                content = null;
                break;
        }
        chatMessage = new ChatMessage(content, what);
        chatMessage.setUserInfo(new ChatUser(uId, uName, uAvatar));
        chatMessage.setDuration(voiceTime);

        // A value without a colon is taken as epoch seconds, and any fractional part is dropped,
        // for example "123.45" becomes 123 and then 123000 ms.
        if (!send_at.contains(":")) {
            Long o_send_at = Long.parseLong(send_at.split("\\.")[0]);

            // Messages from today show "HH:mm"; older ones show "MM-dd HH:mm".
            if (isThisTime(o_send_at * 1000, "yyyy-MM-dd")) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
                time = simpleDateFormat.format(new Date(o_send_at * 1000));
            } else {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
                time = simpleDateFormat.format(new Date(o_send_at * 1000));
            }
        } else {
            // A value that already contains a colon is used as the label unchanged.
            time = send_at;
        }


        // Only the first non-empty label in the list, which is the newest one, is compared. If it
        // equals this time the new label is blanked, for example a newest label of "10:05" and a
        // time of "10:05" gives an empty label.
        if (!isTip) {
            List<ChatMessage> arr = mAdapter.getMessageList();

            String msg_time = time;
            for (int i = 0; i < arr.size(); i++) {
                if (!arr.get(i).getTimeString().equals("")) {
                    if (arr.get(i).getTimeString().equals(time)) {
                        msg_time = "";
                        break;
                    } else {
                        chatMessage.setTimeString(time);
                        break;
                    }
                }
            }
            // Reached when the compared label matched, so msg_time is empty, or when no labelled
            // message exists yet, so msg_time still holds the full time.
            if (chatMessage.getTimeString() == null) {
                chatMessage.setTimeString(msg_time);
            }
        } else {
            chatMessage.setTimeString(time);
        }

        if (mediaPath != null) {
            chatMessage.setMediaFilePath(mediaPath);
        }
        // History and pushes are already delivered, so the status is final: succeeded for the
        // user's own messages and received for the peer's.
        chatMessage.setMessageStatus(isSend ? IMessage.MessageStatus.SEND_SUCCEED : IMessage.MessageStatus.RECEIVE_SUCCEED);

        return chatMessage;

    }


    /**
     * Labels a new outgoing message with the current "HH:mm" unless the newest labelled message
     * already shows that same minute, in which case the label is empty. For example, a newest
     * label of "14:02" and a send at 14:02 gives "", while a send at 14:03 gives "14:03". Only
     * hour and minute are compared, not the day.
     */
    private void makeShowTime(ChatMessage chatMessage) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        String m_d = simpleDateFormat.format(new Date());

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());

        String sendTimeStamp = simpleDateFormat2.format(new Date());

        // Keeps the part after the space of the "MM-dd HH:mm" pattern, which is the "HH:mm" time.
        String showTime = sendTimeStamp.split(" ")[1];

        List<ChatMessage> arr = mAdapter.getMessageList();


        for (int i = 0; i < arr.size(); i++) {
            if (!arr.get(i).getTimeString().equals("")) {
                if (!arr.get(i).getTimeString().equals(showTime)) {
                    chatMessage.setTimeString(showTime);
                } else {
                    showTime = "";
                }
                break;
            }
        }

        if (chatMessage.getTimeString() == null) {
            chatMessage.setTimeString(showTime);
        }

        m_d.equals(todayMD);
    }

    /**
     * Walks from the oldest message (last index) to the newest and blanks every label that repeats
     * the last kept label; empty labels are skipped. For example, oldest-to-newest labels "10:00",
     * "10:00", "10:01", "10:00" become "10:00", "", "10:01", "10:00". The whole list is then
     * redrawn.
     */
    private void makeTimeList() {
        List<ChatMessage> arr = mAdapter.getMessageList();

        String time = "";

        for (int i = arr.size() - 1; i >= 0; i--) {
            if (i == (arr.size() - 1)) {
                time = arr.get(i).getTimeString();
            } else {
                if (arr.get(i).getTimeString().equals(time)) {
                    arr.get(i).setTimeString("");
                } else if (!arr.get(i).getTimeString().isEmpty()) {
                    time = arr.get(i).getTimeString();
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Request code for the system picker; onActivityResult ignores results for other codes apart
     * from 0x0111.
     */
    public static final int CHOOSE_PHOTO = 136;

    private void openAlbum(String qualifier) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType(qualifier);
        startActivityForResult(intent, CHOOSE_PHOTO);  //参数常量
    }

    /**
     * 获取近距离传感器与唤醒锁，并切换为扬声器播放
     */
    @SuppressLint("InvalidWakeLockTag")
    private void registerProximitySensorListener() {
        // Any exception from these system services is only printed, so the screen still opens
        // without them.
        try {
            mPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            mWakeLock = mPowerManager.newWakeLock(32, TAG);
            mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
            mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
            AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            audio.setMode(AudioManager.MODE_NORMAL);
            audio.setSpeakerphoneOn(true);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // On RESULT_OK for this code, the caller receives a ChatResult JSON holding method 1 and
        // the red_packet_log_id from the returned intent, and the screen closes after releasing
        // the player and detaching the socket listener. Any other result for this code is ignored.
        if (requestCode == 0x0111) {
            if (resultCode == RESULT_OK) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                Intent intent = new Intent();
                Map<String, Object> tmp = new HashMap<>();
                tmp.put("method", 1);
                tmp.put("red_packet_log_id", data.getStringExtra("red_packet_log_id"));
                JsonUtils.toJson(tmp);
                intent.putExtra("ChatResult", JsonUtils.toJson(tmp));
                setResult(RESULT_OK, intent);
                mAdapter.getMediaPlayer().release();
                wsManager.setMsgListener(null);
                finish();
            }
            return;
        }

        if (requestCode != CHOOSE_PHOTO) {
            return;
        }

        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The resolver's MIME type decides between image and video. A missing type or an
            // unresolvable file path drops the pick without any message.
            String type = getContentResolver().getType(uri);
            if (type == null) {
                return;
            }

            String path = FileUtil.getPathFromUri(this, uri);

            if (path == null) {
                return;
            }


            if (type.startsWith("image/")) {
                sendFile(IMessage.MessageType.SEND_IMAGE.ordinal(), path, 0L);
            }

            if (type.startsWith("video/")) {
                // The duration string is parsed as milliseconds and sent along with the video once
                // the upload finishes.
                long millisecond = Long.parseLong(FileUtil.getVideoDuration(path));

                sendFile(IMessage.MessageType.SEND_VIDEO.ordinal(), path, millisecond);

            }

        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {        //实现OnTouchListener接口
        // A press hides the keyboard through the input method manager and switches to resize mode.
        // A release also closes the emoji panel. Returning false leaves the touch to the view's
        // own handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:                 //按下事件
                try {
                    View view = getCurrentFocus();            //得到当前页面的视图
                    if (mImm != null && view != null) {
                        mImm.hideSoftInputFromWindow(view.getWindowToken(), 0);  //主动隐藏软键盘
                        mWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                        v.clearFocus();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:         //松开事件
                showEmoji.set(false);
                mChatView.setEmojiVisible(true);
                KeyboardUtils.hideSoftInput(mChatView.getInputEt(), SingleChatActivity.this);
                // Reports the click so accessibility services see the touch as a click.
                v.performClick();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
            default:
                break;
        }
        return false;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when the user chose not to be asked again, since the
        // system will no longer show the prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onResume() {    //Activity的方法，会在Activity被创建后执行
        super.onResume();
        // Clearing focus on return keeps the keyboard from popping up again.
        mChatView.getInputEt().clearFocus();
    }

    @Override
    public void onDestroy() {
        KeyboardUtils.hideSoftInput(mChatView.getInputEt(), SingleChatActivity.this);
        try {
            // Empties Glide's memory and disk caches on exit. Any exception is ignored so
            // super.onDestroy still runs.
            Glide.get(getApplication()).clearMemory();
            Glide.get(getApplication()).clearDiskCache();
            Glide.with(getApplication()).onDestroy();
        } catch (Exception ignored) {

        }

        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // A playing voice message is paused when the screen leaves the foreground, and the
            // list is redrawn so the rows show the paused state.
            if (mAdapter.getMediaPlayer().isPlaying()) {
                mAdapter.pauseVoice();
                mAdapter.notifyDataSetChanged();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {   //Activity的方法，按下系统手势返回键时触发
        super.onBackPressed();

        // Repeats pageFinish's cleanup for the system back action: the voice player is released
        // and the socket listener detached.
        mAdapter.getMediaPlayer().release();

        wsManager.setMsgListener(null);
        if (!wsManager.isConnected()) {
            wsManager.disconnect();
        }

    }

    /**
     * Second upload step: sends the file to the presigned URL. A successful HTTP status sends the
     * access URL (nUrl) over the socket through sendStatusUpdate. A failed status or network error
     * marks the row failed, where the path argument is not used.
     */
    private void putOssFile(String url, String path, long msgId, String nUrl) {


        HttpUtil.upload(url, path, "multipart/form-data", new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "error------> " + e.getMessage());
                /**上传失败打印错误日志....**/
                sendStatusUpdate(msgId, false, path);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The status update runs before the body is read for logging, so a logging error
                // cannot block the send.
                sendStatusUpdate(msgId, response.isSuccessful(), response.isSuccessful() ? nUrl : path);
                try {

                    Log.e(TAG, TAG + "Put onResponse");
                    Log.e(TAG, "success---->" + response.body().string());

                } catch (IOException e) {
                    Log.e(TAG, TAG + "Put onResponse");
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The 100 ms delay lets a keyboard, panel or newly inserted row settle its layout before
     * scrolling to position 0. The Handler is tied to the calling thread's looper, and every
     * caller here runs on the UI thread.
     */
    private void scrollToBottom() {
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            mChatView.setNewMsgVisible(false);


            mChatView.getMessageListView().smoothScrollToPosition(0);
        }, 100);
    }

    /**
     * Placeholder size before a real bitmap arrives: 140dp high with a 183:300 width-to-height
     * ratio. For example, if 140dp is 420px, the width is 1.4 × 183 = 256.2, stored as 256.
     */
    private void setNormalListImage(ImageView view) {
        float h = ChatUtils.dpToPx(getApplicationContext(), 140);

        float multiple = h / 300;
        float w = multiple * 183;

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = (int) w;
        lp.height = (int) h;
        view.setLayoutParams(lp);

        view.setImageResource(com.evvevia.R.drawable.aurora_picture_not_found);

    }


    /**
     * Finds the row by send id on the UI thread and does nothing if it is gone. A failure marks it
     * SEND_FAILED. A success sends the uploaded URL over the socket with type code 2 for images, 4
     * for voice or 3 for video; the row stays SEND_GOING until sendPrivateMessageResponse reports
     * back.
     */
    private void sendStatusUpdate(long msgId, boolean success, String url) {
        runOnUiThread(() -> {
            List<ChatMessage> messageList = mAdapter.getMessageList();
            int index = -1;
            for (int i = 0; i < messageList.size(); i++) {
                if (messageList.get(i).getSendId() == msgId) {
                    index = i;
                    break;
                }
            }
            if (index == -1) {
                return;
            }

            if (!success) {
                mAdapter.getMessageList().get(index).setMessageStatus(IMessage.MessageStatus.SEND_FAILED);
                mAdapter.notifyItemChanged(index);
            } else {
                ChatMessage chatMessage = mAdapter.getMessageList().get(index);

                if (chatMessage.getType() == IMessage.MessageType.SEND_IMAGE.ordinal()) {
                    wsManager.sendPrivateMessage(otherId, otherNike, otherAvatar, 2, url, 0L, chatMessage.getSendId());
                } else if (chatMessage.getType() == IMessage.MessageType.SEND_VOICE.ordinal()) {
                    wsManager.sendPrivateMessage(otherId, otherNike, otherAvatar, 4, url, chatMessage.getDuration(), chatMessage.getSendId());
                } else if (chatMessage.getType() == IMessage.MessageType.SEND_VIDEO.ordinal()) {
                    wsManager.sendPrivateMessage(otherId, otherNike, otherAvatar, 3, url, chatMessage.getDuration(), chatMessage.getSendId());
                }
            }
        });
    }

    /**
     * Shows the local file at once as SEND_GOING, then compresses and uploads it. Images go into
     * the browser lists under their local path.
     */
    private void sendFile(int type, String file, long millisecond) {
        ChatMessage chatMessage = new ChatMessage(null, type);
        chatMessage.setUserInfo(new ChatUser(ownId, ownNike, ownAvatar));
        makeShowTime(chatMessage);
        chatMessage.setMediaFilePath(file);
        chatMessage.setDuration(millisecond);
        chatMessage.setMessageStatus(IMessage.MessageStatus.SEND_GOING);
        mAdapter.addToStart(chatMessage, true);

        if (type == IMessage.MessageType.SEND_IMAGE.ordinal()) {
            mMsgIdList.add(chatMessage.getMsgId());
            mPathList.add(chatMessage.getMediaFilePath());
        }
        compressorFile(type, file, chatMessage.getSendId());
    }

    /**
     * Receives socket callbacks. The ones that touch the adapter post their work to the UI thread
     * first.
     */
    public class MsgListener implements WsListener {
        @Override
        public void batchRemoveMessageListResponse() {

        }

        @SuppressLint("CheckResult")
        @Override
        public void getPrivateMessageListResponse(String code, HisListData data) {
            // Handles both the first page (prevTime empty) and older pages. A null or empty list
            // changes nothing, which leaves preload as it was.
            runOnUiThread(() -> {
                if (data != null && data.getList() != null && data.getList().size() > 0) {

                    String tmpTime = prevTime;

                    List<HisListBean> list = data.getList();
                    String newPrevTime = prevTime;
                    List<ChatMessage> arr = new ArrayList<>();
                    // Iterates from the last item to the first and keeps the smallest send_at as
                    // the new cursor. BigDecimal compares fractional seconds exactly, for example
                    // "120.5" versus "119" keeps "119".
                    for (int i = list.size() - 1; i >= 0; i--) {
                        HisListBean item = list.get(i);
                        if (newPrevTime.isEmpty() || new BigDecimal(newPrevTime).compareTo(new BigDecimal(item.getSendAt())) == 1) {
                            newPrevTime = item.getSendAt();
                        }
                        // isTip is true, so every row keeps its label; makeTimeList blanks the
                        // repeats once the page is in.
                        ChatMessage chatMessage = makeMsg(item.getContent(), item.getType(), item.getUid(), item.getNickname(), item.getAvatar(), item.getSendAt(), true, false);

                        if (chatMessage.getType() == IMessage.MessageType.SEND_IMAGE.ordinal() || chatMessage.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                            mMsgIdList.add(chatMessage.getMsgId());
                            mPathList.add(chatMessage.getMediaFilePath());
                        }
                        // On the first page each item is added at the start, so the server's item
                        // 0 ends at position 0. Older pages are collected instead, reversed and
                        // appended, so the server's item 0 sits next to the oldest message already
                        // shown.
                        if (prevTime.equals("")) {
                            mAdapter.addToStart(chatMessage, true);
                        } else {
                            arr.add(chatMessage);
                        }
                    }
                    if (!prevTime.equals("") && arr.size() > 0) {
                        Log.e(TAG, "加载更多" + arr.size());
                        Collections.reverse(arr);
                        mAdapter.addToEnd(arr);
                    }

                    // When the cursor moved, paging is re-enabled and advances. When it did not,
                    // preload stays true and scrolling requests no more pages.
                    if (!newPrevTime.equals(prevTime)) {
                        preload = false;
                        prevTime = newPrevTime;
                    } else {
                        preload = true;
                    }

                    makeTimeList();
                }


            });

        }

        @Override
        public void getPrivateMsgUserListResponse(String code, SingleChatUserListData data) {

        }

        @Override
        public void sendPrivateMessageResponse(long msgId, boolean success, String message) {
            runOnUiThread(() -> {
                        List<ChatMessage> messageList = mAdapter.getMessageList();
                        int index = -1;
                        for (int i = 0; i < messageList.size(); i++) {
                            if (messageList.get(i).getSendId() == msgId) {
                                index = i;
                                break;
                            }
                        }
                        if (index == -1) {
                            return;
                        }

                        if (!success) {
                            if (message != null && !message.isEmpty()) {
                                Toast.makeText(SingleChatActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }

                        mAdapter.getMessageList().get(index).setMessageStatus(success ?
                                IMessage.MessageStatus.SEND_SUCCEED :
                                IMessage.MessageStatus.SEND_FAILED);
                        mAdapter.getMessageList().get(index).setMessageStatus(success ?
                                IMessage.MessageStatus.SEND_SUCCEED :
                                IMessage.MessageStatus.SEND_FAILED);
                        mAdapter.notifyItemChanged(index);


                    }
            );
        }

        @Override
        public void getPushMsg(PushMsgData data) {
            runOnUiThread(() -> {

                String pushAvatar = data.getAvatar();
                String pushNike = data.getNickname();


                // Pushes are shown only when id, nickname and avatar all match the open
                // conversation's peer; a chat opened without the peer's id ("0") matches any id.
                // All other pushes are ignored here.
                if (pushNike.equals(otherNike) && pushAvatar.equals(otherAvatar) && (otherId == null || "0".equals(otherId) || otherId.equals(data.getUid()))) {
                    // The sender is marked as read right away, since the message is being shown in
                    // the open conversation.
                    wsManager.markAsRead(data.getUid(), pushNike, pushAvatar);

                    // isTip is false, so the label is checked against the newest labelled row. A
                    // positive is_at adds the "@" mention prefix.
                    ChatMessage chatMessage = makeMsg(data.getContent(), data.getType(), data.getUid(), data.getNickname(), data.getAvatar(), data.getSend_at(), false, data.getIs_at() > 0);

                    if (chatMessage.getType() == IMessage.MessageType.SEND_IMAGE.ordinal() || chatMessage.getType() == IMessage.MessageType.RECEIVE_IMAGE.ordinal()) {
                        mMsgIdList.add(chatMessage.getMsgId());
                        mPathList.add(chatMessage.getMediaFilePath());
                    }


                    if (mAdapter.getLayoutManager() != null && mAdapter.getLayoutManager() instanceof LinearLayoutManager) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) mAdapter.getLayoutManager();
                        // The adapter is told to scroll only when the user is already at the
                        // newest message (first visible position 0 or less), so reading older
                        // history is not interrupted.
                        mAdapter.addToStart(chatMessage, layoutManager.findFirstVisibleItemPosition() <= 0);
                        if (chatMessage.getType() == IMessage.MessageType.RECEIVE_TEXT.ordinal()) {
                            if (layoutManager.findFirstVisibleItemPosition() <= 0) {

                                scrollToBottom();
                            }
                        }


                        // If the user has scrolled away from the newest message, the hint is shown
                        // so they can jump back through the new-message button.
                        if (layoutManager.findFirstVisibleItemPosition() <= 0) {
                            mChatView.setNewMsgVisible(false);
                        } else {
                            mChatView.setNewMsgVisible(true);
                        }
                    }


                }

            });

        }
    }

}
