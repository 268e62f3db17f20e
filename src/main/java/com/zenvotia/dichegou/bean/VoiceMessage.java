/*
 * Wraps an IM sound message for the chat list. It is built from raw bytes, from a file path, or
 * from an existing TIMMessage, and in every case the sound element is read at index 0. showMessage
 * puts a row with an animated voice icon and the duration text into the chat bubble. Tapping the
 * bubble calls playAudio, which fetches the sound, writes it to a temp file and plays it through
 * MediaUtil. The icon animates until MediaUtil reports a stop.
 */
package com.zenvotia.dichegou.bean;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.adapter.ChatAdapter;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.utils.FileUtil;
import com.zenvotia.dichegou.utils.LogUtil;
import com.zenvotia.dichegou.utils.MediaUtil;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMValueCallBack;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 语音消息
 */
public class VoiceMessage extends Message {

    private static final String TAG = "VoiceMessage";


    /**
     * @param data 需要发送的语音
     */
    public VoiceMessage(long duration, byte[] data) {
        // Builds a new outgoing message whose only element is a sound element holding the raw
        // bytes, so showMessage and playAudio find it at index 0.
        message = new TIMMessage();
        TIMSoundElem Elem = new TIMSoundElem();
        Elem.setData(data);
        Elem.setDuration(duration);
        message.addElement(Elem);
    }

    /**
     * @param path 需要发送的语音
     */
    public VoiceMessage(long duration, String path) {
        // Same as the byte constructor, except the sound element refers to a file path instead of
        // holding the bytes.
        message = new TIMMessage();
        TIMSoundElem Elem = new TIMSoundElem();
        Elem.setPath(path);
        Elem.setDuration(duration);
        message.addElement(Elem);
    }

    public VoiceMessage(TIMMessage message) {
        // Wraps the message as it is; showMessage and playAudio cast element 0 to TIMSoundElem, so
        // the message must carry its sound element first.
        this.message = message;
    }

    @Override
    public void showMessage(ChatAdapter.ViewHolder viewHolder, final Context context) {
        LinearLayout layout = new LinearLayout(DcgApp.getAppContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        final ImageView voice = new ImageView(DcgApp.getAppContext());
        if (message.isSelf())
            voice.setBackgroundResource(R.drawable.right_voice);
        else
            voice.setBackgroundResource(R.drawable.left_voice);
        // The cast requires right_voice and left_voice to be frame-animation drawables; playAudio
        // later starts and stops this same instance.
        final AnimationDrawable frameAnimation = (AnimationDrawable) voice.getBackground();
        TextView durtion = new TextView(DcgApp.getAppContext());
        durtion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0f);
        durtion.setTextColor(DcgApp.getAppContext().getResources().getColor(isSelf() ? R.color.white : R.color.black));
        // Shows the element's duration followed by a right single quotation mark, so a duration of
        // 5 is displayed as "5’".
        durtion.setText(String.valueOf(((TIMSoundElem) message.getElement(0)).getDuration()) + "\u2019");
        // The icon is 14dp wide by 18dp high, converted to pixels and truncated; at density 2.0
        // that gives 28 by 36 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, context.getResources().getDisplayMetrics());
        int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        LinearLayout.LayoutParams layoutParamtext = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(width, height);
        // Own messages place the duration before the icon, and others place the icon before the
        // duration; the 10 gap is in raw pixels, not dp, and always sits left of the second view.
        if (message.isSelf()) {
            layout.addView(durtion);
            layoutParam.setMargins(10, 0, 0, 0);
            voice.setLayoutParams(layoutParam);
            layout.addView(voice);
        } else {
            voice.setLayoutParams(layoutParam);
            layout.addView(voice);
            layoutParamtext.setMargins(10, 0, 0, 0);
            durtion.setLayoutParams(layoutParamtext);
            layout.addView(durtion);
        }
        clearView(viewHolder);
        getBubbleView(viewHolder).addView(layout);
        // setOnClickListener replaces any earlier listener, so a reused bubble plays only this
        // message's sound with this row's animation.
        getBubbleView(viewHolder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playAudio(frameAnimation);
            }
        });
        showStatus(viewHolder);
    }

    @Override
    public String getSummary() {
        // Every voice message returns the same resource string, with no duration included.
        return DcgApp.getAppContext().getString(R.string.summary_voice);
    }

    @Override
    public void save() {

    }

    //播放音频
    private void playAudio(final AnimationDrawable frameAnimation) {
        // getSound delivers the bytes asynchronously; the error callback does nothing, so no file
        // is written and no playback or animation starts in that case.
        TIMSoundElem soundEle = (TIMSoundElem) message.getElement(0);
        soundEle.getSound(new TIMValueCallBack<byte[]>() {
            @Override
            public void onError(int i, String s) {
            }

            @Override
            public void onSuccess(byte[] bytes) {
                try {
                    File file = FileUtil.getTempFile(FileUtil.FileType.AUDIO);
                    FileOutputStream outputStream = new FileOutputStream(file);
                    outputStream.write(bytes);
                    outputStream.close();

                    // The bytes are written out and then reopened, so MediaUtil receives a stream
                    // over the complete file.
                    FileInputStream inputStream = new FileInputStream(file);
                    MediaUtil.getInstance().play(inputStream);
                    frameAnimation.start();
                    MediaUtil.getInstance().setEventListener(new MediaUtil.EventListener() {
                        @Override
                        public void onStop() {
                            frameAnimation.stop();
                            // stop() halts on whatever frame is showing, so selecting frame 0
                            // returns the icon to its resting image.
                            frameAnimation.selectDrawable(0);
                        }
                    });
                } catch (IOException e) {
                    // A failure while writing or reopening the temp file is only logged, and
                    // neither playback nor the animation starts.
                    LogUtil.i("VoiceMessage_播放失败:" + e.getMessage());
                }

            }
        });
    }


}
