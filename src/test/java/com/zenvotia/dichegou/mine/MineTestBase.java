package com.zenvotia.dichegou.mine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the "mine" screens that the tests share.
 */
public abstract class MineTestBase extends AppTestBase {

    /** A 1x1 PNG, the picture the tests pick. */
    protected static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    /** Taps the "我的" tab, then the row rowId of it, and returns the screen the row opens. */
    protected static <T extends Activity> T openFromMine(MainActivity main, int rowId, Class<T> type) {
        click(openTab(main, 4).getView(), rowId);
        return next(type);
    }

    protected static void waitRows(RecyclerView rv, int count) {
        waitUntil(count + " rows", () -> data(rv).size() == count);
    }

    /** Writes the test picture to a new file. */
    protected static File pictureFile() throws IOException {
        File file = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    /** Answers the system picker the screen just opened with the file. */
    protected static void pick(Activity activity, File file) {
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        idle();
    }
}
