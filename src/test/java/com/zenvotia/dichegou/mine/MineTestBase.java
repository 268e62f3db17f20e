package com.zenvotia.dichegou.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.activity.MainActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
        View row = openTab(main, 4).getView().findViewById(rowId);
        assertNotNull("row " + rowId, row);
        click(row);
        return next(type);
    }

    protected static void waitRows(RecyclerView rv, int count) {
        waitUntil(count + " rows", () -> data(rv).size() == count);
    }

    /** Taps the date field and confirms the day in the time picker. */
    protected static void pickDate(Activity activity, int id, LocalDate day) {
        click(activity, id);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<NumberPicker> pickers = collect(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        int[] values = {day.getYear(), day.getMonthValue(), day.getDayOfMonth()};
        for (int i = 0; i < 3; i++) {
            ReflectionHelpers.callInstanceMethod(pickers.get(i), "setValueInternal",
                    ClassParameter.from(int.class, values[i]), ClassParameter.from(boolean.class, true));
        }
        clickText(dialog.getWindow().getDecorView(), "确定");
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
        shadowOf(Looper.getMainLooper()).idle();
    }
}
