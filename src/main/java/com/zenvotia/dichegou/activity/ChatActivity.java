/*
 * Runs one chat conversation screen. The identify, name and type extras set by navToChat pick the
 * peer, and a ChatPresenter created in initView does the messaging while this class, as its
 * ChatView, turns the presenter's callbacks into rows. Messages are converted by MessageFactory
 * into messageList, which ChatAdapter shows in a ListView; custom typing messages never enter the
 * list and only change the title. The ChatInput panel calls back for text, photo, gallery and
 * voice sends, each ending in presenter.sendMessage. The presenter is started in initView and
 * stopped in onDestroy.
 */
package com.zenvotia.dichegou.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseActivity;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.ChatAdapter;
import com.zenvotia.dichegou.bean.CustomMessage;
import com.zenvotia.dichegou.bean.ImageMessage;
import com.zenvotia.dichegou.bean.Message;
import com.zenvotia.dichegou.bean.MessageFactory;
import com.zenvotia.dichegou.bean.TextMessage;
import com.zenvotia.dichegou.bean.VoiceMessage;
import com.zenvotia.dichegou.presenter.ChatPresenter;
import com.zenvotia.dichegou.utils.FileUtil;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.view.ChatInput;
import com.zenvotia.dichegou.view.ChatView;
import com.tencent.TIMConversationType;
import com.tencent.TIMElem;
import com.tencent.TIMMessage;
import com.tencent.TIMMessageDraft;
import com.tencent.TIMTextElem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天界面
 */
public class ChatActivity extends YzsBaseActivity implements ChatView {

    /**
     * Request codes that onActivityResult uses to tell a gallery pick (IMAGE_STORE) from a camera
     * shot (IMAGE_PHOTO).
     */
    private static final int IMAGE_STORE = 200;
    private static final int IMAGE_PHOTO = 300;

    /**
     * Oldest message at index 0, newest at the end; the adapter reads this same list, so every
     * change is followed by notifyDataSetChanged.
     */
    private List<Message> messageList = new ArrayList<>();
    private ChatAdapter adapter;
    private ListView listView;
    private SmartRefreshLayout refreshChat;
    private ChatPresenter presenter;
    private ChatInput input;
    private TextView tvTitle;
    private String identify;
    private String titleStr;
    private TIMConversationType type;
    /**
     * Non-null only while a voice recording is in progress; stopRecorder releases it and sets it
     * back to null.
     */
    private MediaRecorder recorder;
    private File voiceFile;
    private long voiceStartTime;
    /**
     * elapsedRealtime of the last typing notice sent, for the 10-second throttle in sending.
     */
    private long typingTime;
    private Handler handler = new Handler();
    /**
     * Restores the conversation name after a typing notice; it is posted on handler and removed in
     * onDestroy so it cannot run after the screen is gone.
     */
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            tvTitle.setText(titleStr);
        }
    };

    /**
     * 打开与 identify 的聊天, titled name.
     */
    public static void navToChat(Context context, String identify, String name, TIMConversationType type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("name", name);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // Reads back the three extras navToChat puts; type travels as a Serializable, so it comes
        // back through a cast.
        identify = extras.getString("identify");
        titleStr = extras.getString("name");
        type = (TIMConversationType) extras.getSerializable("type");
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initTitle(TextView title, TextView right, ImageView icon) {
        // Kept so that the typing notice and resetTitle can change the title later.
        tvTitle = title;
        title.setText(titleStr);
    }

    @Override
    public void initView() {
        input = findViewById(R.id.input_panel);
        input.setChatView(this);
        listView = findViewById(R.id.list);
        adapter = new ChatAdapter(this, R.layout.item_message, messageList);
        listView.setAdapter(adapter);
        refreshChat = findViewById(R.id.refresh_chat);
        // Pulling down loads the 20 messages before the oldest one shown.
        refreshChat.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // With an empty list it passes null, leaving the starting point to the presenter.
                presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
            }
        });
        // Created after the listener is registered; the listener reads presenter only when a pull
        // happens, not at registration.
        presenter = new ChatPresenter(this, identify, type);
        presenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The unsent text is kept as the conversation's draft.
        if (input.getText().length() > 0) {
            presenter.saveDraft(new TextMessage(input.getText().toString()).getMessage());
        } else {
            presenter.saveDraft(null);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the presenter, and removes any pending title reset so it cannot touch tvTitle
        // after destroy.
        presenter.stop();
        handler.removeCallbacks(resetTitle);
        super.onDestroy();
    }

    @Override
    public void showMessage(TIMMessage message) {
        // A null message means nothing to add, so the list is only redrawn.
        if (message == null) {
            adapter.notifyDataSetChanged();
            return;
        }
        Message mMessage = MessageFactory.getMessage(message);
        if (mMessage instanceof CustomMessage) {
            // The peer's typing notice shows in the title for a few seconds.
            if (((CustomMessage) mMessage).getType() == CustomMessage.Type.TYPING && !mMessage.isSelf()) {
                tvTitle.setText(getString(R.string.chat_typing));
                handler.removeCallbacks(resetTitle);
                handler.postDelayed(resetTitle, 3000);
            }
            return;
        }
        // Through setHasTime, the new message is given the one before it, or null when the list is
        // empty.
        if (messageList.size() == 0) {
            mMessage.setHasTime(null);
        } else {
            mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
        }
        messageList.add(mMessage);
        adapter.notifyDataSetChanged();
        // Scrolls to the newly added last row.
        listView.setSelection(adapter.getCount() - 1);
    }

    /**
     * Older messages, newest first: they go above the ones shown.
     */
    @Override
    public void showMessage(List<TIMMessage> messages) {
        // Counts only the messages actually inserted, since custom messages are skipped.
        int newMsgNum = 0;
        for (int i = 0; i < messages.size(); i++) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            if (mMessage instanceof CustomMessage) continue;
            newMsgNum++;
            // Each message gets the next older one from the page; the oldest of the page gets null
            // here and is set only if an older page arrives later.
            mMessage.setHasTime(i == messages.size() - 1 ? null : messages.get(i + 1));
            messageList.add(0, mMessage);
        }
        // The first message of the earlier page now has a message before it.
        if (newMsgNum > 0 && messageList.size() > newMsgNum) {
            // Example: showing [C] and receiving page [B, A], with B newer. B goes in with A, then
            // A goes in with null, giving [A, B, C]. newMsgNum is 2, so C at index 2 is given B.
            messageList.get(newMsgNum).setHasTime(messageList.get(newMsgNum - 1).getMessage());
        }
        adapter.notifyDataSetChanged();
        // Selecting index newMsgNum keeps the row that was on top before the load in view instead
        // of jumping to the oldest.
        listView.setSelection(newMsgNum);
        refreshChat.finishRefresh();
    }

    @Override
    public void showDraft(TIMMessageDraft draft) {
        // Text elements of the draft are appended in order; other element kinds are dropped.
        input.getText().clear();
        for (TIMElem elem : draft.getElems()) {
            if (elem instanceof TIMTextElem) {
                input.getText().append(((TIMTextElem) elem).getText());
            }
        }
    }

    @Override
    public void clearAllMessage() {
        messageList.clear();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendMessageSuccess(TIMMessage message) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSendMessageFail(int code, String desc, TIMMessage message) {
        LogUtil.i("ChatActivity_发送失败:" + code + desc);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendText() {
        String text = input.getText().toString();
        // The blank check uses the trimmed text, but the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.showShort("不能发送空白消息");
            return;
        }
        presenter.sendMessage(new TextMessage(text).getMessage());
        input.setText("");
    }

    /**
     * Tells the peer that this side is typing, at most every 10 seconds.
     */
    @Override
    public void sending() {
        // Only one-to-one chats get typing notices. typingTime starts at 0 and elapsedRealtime
        // counts from boot, so the first call sends unless the device booted under 10 seconds ago.
        if (type == TIMConversationType.C2C && SystemClock.elapsedRealtime() - typingTime > 10000) {
            typingTime = SystemClock.elapsedRealtime();
            presenter.sendOnlineMessage(new CustomMessage(CustomMessage.Type.TYPING).getMessage());
        }
    }

    /**
     * 拍照: the camera's picture comes back in onActivityResult.
     */
    @Override
    public void sendPhoto() {
        try {
            // Without EXTRA_OUTPUT the camera returns only a small thumbnail Bitmap in the
            // result's data extra, which onActivityResult saves.
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), IMAGE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("无法打开相机");
        }
    }

    /**
     * 发送图片: the picked picture comes back in onActivityResult.
     */
    @Override
    public void sendImage() {
        // At most one image, matching onActivityResult, which sends only the first path.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .forResult(IMAGE_STORE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or empty results are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == IMAGE_STORE) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            // An empty selection sends nothing.
            if (list.size() > 0) {
                presenter.sendMessage(new ImageMessage(list.get(0).getPath()).getMessage());
            }
        } else if (requestCode == IMAGE_PHOTO && data.getExtras() != null) {
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            if (bitmap == null) return;
            try {
                File file = FileUtil.getTempFile(FileUtil.FileType.IMG);
                FileOutputStream outputStream = new FileOutputStream(file);
                // The thumbnail is written as a JPEG at quality 90 into a temp file, and that
                // file's path is what ImageMessage receives.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                outputStream.close();
                presenter.sendMessage(new ImageMessage(file.getAbsolutePath()).getMessage());
            } catch (IOException e) {
                // An IOException from creating, writing or closing the file shows this toast, and
                // no message is sent.
                ToastUtils.showShort("图片保存失败");
            }
        }
    }

    /**
     * 开始录音, into a temp file.
     */
    @Override
    public void startSendVoice() {
        try {
            voiceFile = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
            recorder = new MediaRecorder();
            // MediaRecorder needs this order: source, output format, encoder, output file,
            // prepare, start. A call out of order throws IllegalStateException, which the
            // RuntimeException branch catches.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(voiceFile.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            // Taken after start, so the measured duration covers only recording time.
            voiceStartTime = SystemClock.elapsedRealtime();
        } catch (IOException | RuntimeException e) {
            LogUtil.i("ChatActivity_录音失败:" + e.getMessage());
            // Releases a half-set-up recorder and sets it to null, so a later endSendVoice returns
            // at once.
            stopRecorder();
            ToastUtils.showShort("录音失败");
        }
    }

    /**
     * 结束录音 and sends it; under a second is too short.
     */
    @Override
    public void endSendVoice() {
        // Null when the start failed or the recording was cancelled.
        if (recorder == null) return;
        stopRecorder();
        // Whole seconds, rounded down: 1900 ms gives 1 and is sent, while 800 ms gives 0 and is
        // refused.
        long duration = (SystemClock.elapsedRealtime() - voiceStartTime) / 1000;
        if (duration < 1) {
            ToastUtils.showShort("说话时间太短");
            return;
        }
        presenter.sendMessage(new VoiceMessage(duration, voiceFile.getAbsolutePath()).getMessage());
    }

    @Override
    public void cancelSendVoice() {
        stopRecorder();
    }

    private void stopRecorder() {
        if (recorder == null) return;
        try {
            // stop throws a RuntimeException when no valid audio was captured, as after a very
            // short press; the recorder is still released below.
            recorder.stop();
        } catch (RuntimeException e) {
            // nothing was recorded
        }
        recorder.release();
        // Null marks that no recording is active.
        recorder = null;
    }

    @Override
    public void sendVideo(String path) {

    }

    @Override
    public void sendFile() {

    }
}
