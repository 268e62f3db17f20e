/*
 * Drives the chat screen against TIMManager, whose deliverTextMessage and logout let a test inject
 * peer messages and drop the session. The tests check that messages land on the correct side, are
 * marked read, and are sent as text, voice notes and pictures. openChat seeds a message so the
 * messages tab has a row, logs in, deletes that conversation and taps the row, so the chat opens
 * empty. It also stores the main activity in a field that the picture test reads afterwards.
 * bubbleText waits for a side panel to be visible before joining the bubble's texts.
 */
package com.zenvotia.dichegou.im;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.TIMConversation;
import com.tencent.TIMConversationType;
import com.tencent.TIMImageElem;
import com.tencent.TIMManager;
import com.tencent.TIMMessage;
import com.tencent.TIMSoundElem;
import com.tencent.TIMTextElem;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ChatActivity;
import com.zenvotia.dichegou.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatTest extends ImTestBase {

    @Test
    public void aRowOpensTheChatWithItsHistoryReadAndATextIsSent() {
        // Seeds one unread message before login so that the messages tab has a row.
        TIMManager.getInstance().deliverTextMessage(ZHANG_WEI, "你好");
        MainActivity main = login(PRE_SALE_PHONE);
        ListView rows = list(conversations(main));
        waitForRows(rows, 1);
        clickRow(rows, 0);
        ChatActivity chat = next(ChatActivity.class);
        TIMConversation conversation = TIMManager.getInstance().getConversation(TIMConversationType.C2C, ZHANG_WEI);

        ListView messages = chat.findViewById(R.id.list);
        // Opening the chat shows the history on the left and clears the unread count.
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("你好", bubbleText(messages, 0, R.id.leftPanel, R.id.leftMessage));
        assertEquals(0, conversation.getUnreadMessageNum());

        // A whitespace-only text is refused with a toast and adds no row.
        type(chat, R.id.input, "   ");
        click(chat, R.id.btn_send);
        assertToast("不能发送空白消息");
        assertEquals(1, messages.getAdapter().getCount());

        type(chat, R.id.input, "欢迎到店看车");
        click(chat, R.id.btn_send);
        // Sending clears the input and appends the text on the right. The conversation's last
        // message holds the same text.
        assertEquals("", text(chat, R.id.input));
        assertEquals(2, messages.getAdapter().getCount());
        assertEquals("欢迎到店看车", bubbleText(messages, 1, R.id.rightPanel, R.id.rightMessage));
        assertEquals("欢迎到店看车", ((TIMTextElem) conversation.getLastMsgs(1).get(0).getElement(0)).getText());

        // the list behind shows the sent text as the last message
        assertEquals("欢迎到店看车", text(row(rows, 0), R.id.last_message));
    }

    @Test
    public void thePeersMessagesShowWhileTheChatIsOpenAndAreRead() {
        ChatActivity chat = openChat(LIU_FANG);
        ListView messages = chat.findViewById(R.id.list);
        assertEquals(0, messages.getAdapter().getCount());

        // Only the open peer's message joins the list and is marked read. The other peer's message
        // stays one unread in its own conversation.
        TIMManager.getInstance().deliverTextMessage(LIU_FANG, "有优惠吗");
        TIMManager.getInstance().deliverTextMessage(ZHANG_WEI, "别的会话");
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("有优惠吗", bubbleText(messages, 0, R.id.leftPanel, R.id.leftMessage));
        assertEquals(0, TIMManager.getInstance().getConversation(TIMConversationType.C2C, LIU_FANG).getUnreadMessageNum());
        assertEquals(1, TIMManager.getInstance().getConversation(TIMConversationType.C2C, ZHANG_WEI).getUnreadMessageNum());
    }

    @Test
    public void aHeldVoiceButtonSendsAVoiceNoteAndATapTooShortSendsNothing() {
        // Grants the microphone permission so that the press can record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ChatActivity chat = openChat(LIU_FANG);
        click(chat, R.id.btn_voice);
        View voice = chat.findViewById(R.id.voice_panel);
        assertEquals(View.VISIBLE, voice.getVisibility());

        // Holding the button changes its label while recording, and releasing restores it.
        press(voice, MotionEvent.ACTION_DOWN);
        assertEquals("松开 结束", ((TextView) voice).getText().toString());
        // Advances the main looper by 2300 ms while the button is held. The note comes out as 2
        // seconds, shown as 2’ and stored with duration 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        press(voice, MotionEvent.ACTION_UP);
        assertEquals("按住 说话", ((TextView) voice).getText().toString());

        ListView messages = chat.findViewById(R.id.list);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("2\u2019", bubbleText(messages, 0, R.id.rightPanel, R.id.rightMessage));
        TIMMessage sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, LIU_FANG).getLastMsgs(1).get(0);
        assertEquals(2, ((TIMSoundElem) sent.getElement(0)).getDuration());

        // A release with no time elapsed is too short, so a toast shows and no row is added.
        press(voice, MotionEvent.ACTION_DOWN);
        press(voice, MotionEvent.ACTION_UP);
        assertToast("说话时间太短");
        assertEquals(1, messages.getAdapter().getCount());

        // a press the system cancels stops the recording and sends nothing
        press(voice, MotionEvent.ACTION_DOWN);
        // The hold lasts long enough to send, but after the cancel the recorder field is cleared
        // to null and the list stays at one row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2300));
        press(voice, MotionEvent.ACTION_CANCEL);
        assertEquals("按住 说话", ((TextView) voice).getText().toString());
        assertNull(ReflectionHelpers.getField(chat, "recorder"));
        assertEquals(1, messages.getAdapter().getCount());
    }

    @Test
    public void aReusedRowShowsItsMessagesSideWhateverTheProfileLookupAnswers() {
        ChatActivity chat = openChat(LIU_FANG);
        ListView messages = chat.findViewById(R.id.list);
        TIMManager.getInstance().deliverTextMessage(LIU_FANG, "有优惠吗");
        type(chat, R.id.input, "欢迎到店看车");
        click(chat, R.id.btn_send);
        assertEquals(2, messages.getAdapter().getCount());

        // shown is the on-screen row of the peer's message, checked once its lookup has settled.
        // pending is a detached view bound to position 0 with no settle afterwards.
        View shown = row(messages, 0);
        settle();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.leftPanel).getVisibility());
        View pending = messages.getAdapter().getView(0, null, messages);
        // the IM session drops: the lookups of the rows bound from here on fail, and the pending
        // row's lookup answers only after the row is bound to the sent message
        TIMManager.getInstance().logout(null);
        // Rebinds both views to the sent message at position 1, as a ListView does when it
        // recycles a row.
        for (View reused : new View[] {shown, pending}) {
            messages.getAdapter().getView(1, reused, messages);
        }
        // After the lookups settle, both views show only the right panel, whatever answer each
        // lookup gave.
        settle();
        for (View reused : new View[] {shown, pending}) {
            assertEquals(View.VISIBLE, reused.findViewById(R.id.rightPanel).getVisibility());
            assertEquals(View.GONE, reused.findViewById(R.id.leftPanel).getVisibility());
        }
    }

    @Test
    public void aPickedPictureAndAPhotoAreSent() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ChatActivity chat = openChat(LIU_FANG);
        // The add button opens the extra panel that holds the image and photo buttons.
        click(chat, R.id.btn_add);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.morePanel).getVisibility());

        File picture = pictureFile();
        click(chat, R.id.btn_image);
        pick(chat, picture);

        // The photo button starts ACTION_IMAGE_CAPTURE for a result. The result hands back an 8x8
        // bitmap in the data extra, and idle lets the send run.
        click(chat, R.id.btn_photo);
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle();

        ListView messages = chat.findViewById(R.id.list);
        assertEquals(2, messages.getAdapter().getCount());
        // getLastMsgs(2) returns newest first. Index 1 is the picked picture with the file's own
        // path, and index 0 is the photo, written to a non-empty file.
        List<TIMMessage> sent = TIMManager.getInstance().getConversation(TIMConversationType.C2C, LIU_FANG).getLastMsgs(2);
        assertEquals(picture.getAbsolutePath(), ((TIMImageElem) sent.get(1).getElement(0)).getPath());
        assertTrue(new File(((TIMImageElem) sent.get(0).getElement(0)).getPath()).length() > 0);
        // Reads the main activity saved by openChat. The conversation row shows [图片] as its last
        // message.
        assertEquals("[图片]", text(row(list(conversations(main)), 0), R.id.last_message));
    }

    /**
     * Set by openChat and read by the picture test, so openChat must run before it is used.
     */
    private MainActivity main;

    /** Logs in and opens the chat with peer through its row on the message tab. */
    private ChatActivity openChat(String peer) {
        // The seed message only makes a row appear. Deleting the conversation before the tap
        // leaves the chat with no history, so it opens with zero rows.
        TIMManager.getInstance().deliverTextMessage(peer, "你好");
        main = login(PRE_SALE_PHONE);
        ListView rows = list(conversations(main));
        waitForRows(rows, 1);
        TIMManager.getInstance().deleteConversation(TIMConversationType.C2C, peer);
        clickRow(rows, 0);
        return next(ChatActivity.class);
    }

    /** The text in the bubble of chat row i once its panel shows. */
    private static String bubbleText(ListView messages, int i, int panel, int bubble) {
        // The panel's visibility can settle after binding, so this waits for it before reading the
        // bubble.
        View row = row(messages, i);
        waitUntil("the panel", () -> row.findViewById(panel).getVisibility() == View.VISIBLE);
        return texts(row.findViewById(bubble));
    }

    /** The texts below the view, joined in layout order. */
    private static String texts(View view) {
        // Joins every TextView below the bubble in the order collect returns them, so a bubble
        // split over several text views reads as one string.
        StringBuilder out = new StringBuilder();
        for (TextView text : collect(view, TextView.class)) {
            out.append(text.getText());
        }
        return out.toString();
    }

    private static void press(View view, int action) {
        // Sends a single touch at (5,5) whose down time and event time are both now. It then idles
        // the main looper so the handlers run before the caller checks.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, 5, 0));
        idle();
    }
}
