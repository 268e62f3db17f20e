/*
 * Chat composer bar that switches among text, voice, emoticon and more panels and forwards user
 * actions to a ChatView. A single inputMode field drives the panels: updateView first undoes the
 * current mode through leavingCurrentState and then shows the views of the new one, so opening one
 * panel closes the previous one. Text changes swap the add and send buttons, and holding the voice
 * panel starts and stops recording. The photo, image and voice buttons first check runtime
 * permissions. setChatView must be called before the user types or touches the voice panel, since
 * those paths call chatView directly.
 */
package com.zenvotia.dichegou.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.utils.LogUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ChatInput extends RelativeLayout implements TextWatcher, View.OnClickListener {
    private static final String TAG = "ChatInput";
    /**
     * Starts as NONE, so the first mode change has nothing to undo.
     */
    private InputMode inputMode = InputMode.NONE;
    private ChatView chatView;

    private LinearLayout textPanel;
    private ImageButton btnAdd;
    private ImageButton btnSend;
    private ImageButton btnVoice;
    private ImageButton btnKeyboard;
    private ImageButton btnEmotion;

    /**
     * True between a press and a release on the voice panel; updateVoiceView reads it to pick the
     * prompt, the background and the ChatView call.
     */
    private boolean isHoldVoiceBtn;
    private boolean isSendVisible;
    /**
     * Set once prepareEmoticon has filled the panel, so the grid is built only on the first switch
     * to EMOTICON.
     */
    private boolean isEmoticonReady;
    /**
     * The same request code is used for every permission request in this class, so the hosting
     * Activity cannot tell from the code which request produced the result.
     */
    private final int REQUEST_CODE_ASK_PERMISSIONS = 100;

    private TextView voicePanel;
    private LinearLayout emoticonPanel;
    private LinearLayout morePanel;
    private EditText editText;

    public ChatInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this RelativeLayout itself, so initView can look up the
        // children by id right away.
        LayoutInflater.from(context).inflate(R.layout.chat_input, this);
        initView();
    }

    private void initView() {
        textPanel = findViewById(R.id.text_panel);
        btnAdd = findViewById(R.id.btn_add);
        btnAdd.setOnClickListener(this);
        btnSend = findViewById(R.id.btn_send);
        btnSend.setOnClickListener(this);
        btnVoice = findViewById(R.id.btn_voice);
        btnVoice.setOnClickListener(this);
        btnEmotion = findViewById(R.id.btnEmoticon);
        btnEmotion.setOnClickListener(this);

        morePanel = findViewById(R.id.morePanel);
        LinearLayout btn_photo=findViewById(R.id.btn_photo);
        btn_photo.setOnClickListener(this);
        LinearLayout btn_img=findViewById(R.id.btn_image);
        btn_img.setOnClickListener(this);
        // With isSendVisible still false here, the add button starts visible and the send button
        // hidden.
        setSendBtn();

        btnKeyboard = findViewById(R.id.btn_keyboard);
        btnKeyboard.setOnClickListener(this);

        voicePanel = findViewById(R.id.voice_panel);
        // Press and release drive recording. The handler consumes every touch event, but only DOWN,
        // UP and CANCEL change state; a press the system cancels drops the recording unsent.
        voicePanel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        isHoldVoiceBtn = true;
                        updateVoiceView();
                        break;
                    case MotionEvent.ACTION_UP:
                        isHoldVoiceBtn = false;
                        updateVoiceView();
                        break;
                    // updateVoiceView then still calls endSendVoice, so a cancelled press reaches
                    // ChatView as cancelSendVoice followed by endSendVoice.
                    case MotionEvent.ACTION_CANCEL:
                        chatView.cancelSendVoice();
                        isHoldVoiceBtn = false;
                        updateVoiceView();
                        break;
                }

                return true;
            }

        });

        editText = findViewById(R.id.input);
        editText.addTextChangedListener(this);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Tapping into the text field switches to TEXT, which closes any open panel.
                if (hasFocus)
                    updateView(InputMode.TEXT);
            }
        });
        isSendVisible = editText.getText().length() != 0;

        emoticonPanel = findViewById(R.id.emoticonPanel);

    }

    /**
     * Asking for the current mode is a no-op, which keeps repeated focus events from hiding and
     * reshowing views.
     */
    private void updateView(InputMode mode) {
        if (mode == inputMode)
            return;
        // Undoing the old mode must come before inputMode changes, because leavingCurrentState
        // switches on the field's current value.
        leavingCurrentState();
        inputMode = mode;
        switch (mode) {
            case TEXT:
                // The keyboard is only asked for if the field actually took focus.
                if (editText.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                }
                break;
            case VOICE:
                voicePanel.setVisibility(VISIBLE);
                textPanel.setVisibility(GONE);
                btnVoice.setVisibility(GONE);
                btnKeyboard.setVisibility(VISIBLE);
                break;
            case EMOTICON:
                // The first EMOTICON switch builds the grid, so the first opening costs up to 35
                // asset decodes.
                if (!isEmoticonReady) {
                    prepareEmoticon();
                }
                emoticonPanel.setVisibility(VISIBLE);
                break;
            case MORE:
                morePanel.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Reverses what updateView did for the same mode; NONE and VIDEO have nothing to undo.
     */
    private void leavingCurrentState() {
        switch (inputMode) {
            case TEXT:
                // The cast requires the view to live in an Activity context; the keyboard is
                // hidden using the window token of whichever view currently has focus.
                Activity activity = (Activity) getContext();
                View view = activity.getCurrentFocus();
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                editText.clearFocus();
                break;
            case VOICE:
                voicePanel.setVisibility(GONE);
                textPanel.setVisibility(VISIBLE);
                btnVoice.setVisibility(VISIBLE);
                btnKeyboard.setVisibility(GONE);
                break;
            case EMOTICON:
                emoticonPanel.setVisibility(GONE);
                break;
            case MORE:
                morePanel.setVisibility(GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Called on every DOWN, UP and CANCEL, so each press maps to one startSendVoice and each
     * release or cancel to one endSendVoice.
     */
    private void updateVoiceView() {
        if (isHoldVoiceBtn) {
            voicePanel.setText("松开 结束");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                voicePanel.setBackground(getResources().getDrawable(R.drawable.btn_voice_pressed));
            }
            chatView.startSendVoice();
        } else {
            voicePanel.setText("按住 说话");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                voicePanel.setBackground(getResources().getDrawable(R.drawable.btn_voice_normal));
            }
            chatView.endSendVoice();
        }
    }

    public void setChatView(ChatView view) {
        chatView = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The send button replaces the add button as soon as any character exists, and
        // ChatView.sending is called on every change while text remains, not just once.
        isSendVisible = s != null && s.length() > 0;
        setSendBtn();
        if (isSendVisible) {
            chatView.sending();
        }
    }

    private void setSendBtn() {
        if (isSendVisible) {
            btnAdd.setVisibility(GONE);
            btnSend.setVisibility(VISIBLE);
        } else {
            btnAdd.setVisibility(VISIBLE);
            btnSend.setVisibility(GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds a 5 by 7 grid from assets emoticon/0.gif through emoticon/34.gif, with row i holding
     * indices i*7 to i*7+6; for example, row 2, column 3 loads 17.gif. Each bitmap is scaled 3.5
     * times, and an asset that cannot be opened only leaves its cell out.
     */
    private void prepareEmoticon() {
        // Without the panel there is nothing to fill, and isEmoticonReady stays false.
        if (emoticonPanel == null) return;
        for (int i = 0; i < 5; i++) {
            LinearLayout layout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layout.setLayoutParams(params);
            for (int j = 0; j < 7; j++) {
                try {
                    AssetManager am = getContext().getAssets();
                    int index = i * 7 + j;
                    InputStream is = am.open(String.format("emoticon/%d.gif", index));
                    Bitmap bmp = BitmapFactory.decodeStream(is);
                    Matrix matrix1 = new Matrix();
                    int w = bmp.getWidth();
                    int h = bmp.getHeight();
                    matrix1.postScale(3.5f, 3.5f);
                    // The scaled copy is final because the click listener below reuses it for the
                    // inserted span.
                    final Bitmap resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, w, h, matrix1, true);

                    ImageView imageView = new ImageView(getContext());
                    imageView.setImageBitmap(resizedBitmap);
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
                    imageView.setLayoutParams(params1);
                    layout.addView(imageView);
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicking appends the index as digits with an ImageSpan over them, so
                            // the field shows the picture while getText still holds the number,
                            // for example 17.
                            String code = String.valueOf(index);
                            SpannableString spannable = new SpannableString(String.valueOf(index));
                            ImageSpan span = new ImageSpan(getContext(), resizedBitmap, DynamicDrawableSpan.ALIGN_BASELINE);
                            spannable.setSpan(span, 0, code.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            editText.append(spannable);
                        }
                    });
                    is.close();
                } catch (IOException e) {
                    //ignore it
                }
            }
            emoticonPanel.addView(layout);
        }
        // Marked ready even if some cells failed, so missing images are not retried.
        isEmoticonReady = true;
    }

    @Override
    public void onClick(View v) {
        // The cast requires an Activity context; the permission checks below use it.
        Activity activity = (Activity) getContext();
        int id = v.getId();
        if (id == R.id.btn_send) {
            chatView.sendText();
        }
        if (id == R.id.btn_add) {
            // The add and emoticon buttons toggle: tapping again while their panel is open goes
            // back to TEXT, which also brings up the keyboard.
            InputMode newMode = (inputMode == InputMode.MORE ? InputMode.TEXT : InputMode.MORE);
            updateView(newMode);
        }
        if (id == R.id.btn_photo) {
            // On Android 6.0 and later a missing permission triggers a request and returns false,
            // so the action does not run on this tap; the user has to tap again once it is
            // granted.
            if (activity != null && requestCamera(activity)) {
                LogUtil.i("ChatInput_点击了拍照按钮");
                chatView.sendPhoto();
            }
        }
        if (id == R.id.btn_image) {
            if (activity != null && requestStorage(activity)) {
                chatView.sendImage();
            }
        }
        if (id == R.id.btn_voice) {
            if (activity != null && requestAudio(activity)) {
                updateView(InputMode.VOICE);
            }
        }
        if (id == R.id.btn_keyboard) {
            updateView(InputMode.TEXT);
        }
        if (id == R.id.btnEmoticon) {
            InputMode newMode = (inputMode == InputMode.EMOTICON ? InputMode.TEXT : InputMode.EMOTICON);
            updateView(newMode);
        }
    }

    public Editable getText() {
        return editText.getText();
    }

    /**
     * Setting text fires onTextChanged, so it also updates the add and send buttons and may call
     * ChatView.sending.
     */
    public void setText(String text) {
        editText.setText(text);
    }

    public void setInputMode(InputMode mode) {
        updateView(mode);
    }

    /**
     * VIDEO and NONE have no views of their own; setInputMode(NONE) closes whatever the current
     * mode had open without opening anything.
     */
    public enum InputMode {
        TEXT, VOICE, EMOTICON, MORE, VIDEO, NONE;
    }

    /**
     * Collects whichever of camera and microphone are still missing and requests them together,
     * returning false while any is absent; below Android 6.0 it returns true.
     */
    private boolean requestVideo(Activity activity) {
        if (afterM()) {
            List<String> Permissions = new ArrayList<>();
            if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Permissions.add(android.Manifest.permission.CAMERA);
            }
            if (activity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                Permissions.add(android.Manifest.permission.RECORD_AUDIO);
            }
            if (Permissions.size() != 0) {
                activity.requestPermissions(Permissions.toArray(new String[Permissions.size()]), REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            } else if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    private boolean requestCamera(Activity activity) {
        if (afterM()) {
            if (activity.checkSelfPermission(android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{android.Manifest.permission.CAMERA}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    private boolean requestAudio(Activity activity) {
        if (afterM()) {
            if (activity.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{android.Manifest.permission.RECORD_AUDIO}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    private boolean requestStorage(Activity activity) {
        if (afterM()) {
            if (activity.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_ASK_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    /**
     * Runtime permissions exist only from API 23; below that, the install-time grant is assumed
     * and every request helper returns true.
     */
    private boolean afterM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
