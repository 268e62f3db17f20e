/*
 * Drives the business-opportunity tab of a pre-sale and an after-sale client detail screen through
 * the UI. Each test taps add on the seeded first row, checks the new second row's defaults and
 * tries saving it empty, which must be refused. It then fills every field through dialogs and
 * picker screens and saves. After the success toast, it posts the client's cid to the matching
 * info endpoint and checks the raw JSON for the saved fields. The remark helper at the end opens
 * the edit screen from the row and hands its result back to the detail activity.
 */
package com.zenvotia.dichegou.offers;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.ClientAfterDetailActivity;
import com.zenvotia.dichegou.activity.ClientDetailActivity;
import com.zenvotia.dichegou.activity.EditInputActivity;
import com.zenvotia.dichegou.fragment.BusinessAfterFragment;
import com.zenvotia.dichegou.fragment.BusinessFragment;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Business opportunities of a pre-sale (赵强) and an after-sale (刘洋) client: a new one is added
 * under the seeded one, filled in and saved.
 */
public class BusinessTest extends OffersTestBase {

    @Test
    public void aNewPreSaleOpportunityIsSavedOnceItsModelIsChosen() throws Exception {
        ClientDetailActivity detail = preDetail("赵强");
        RecyclerView rows = items(fragment(detail, BusinessFragment.class));
        // Adding puts the new opportunity at position 1, below the seeded one, so every later step
        // works on row 1.
        click(row(rows, 0), R.id.tv_add);
        assertEquals(2, rows.getAdapter().getItemCount());
        View row = row(rows, 1);
        assertEquals("个人", text(row, R.id.tv_client_type));
        assertEquals("请选择", text(row, R.id.tv_intention));
        // Intention still shows the 请选择 placeholder, so saving must stop at the incomplete-content
        // toast.
        click(row, R.id.tv_save);
        assertToast("请填写完整内容");

        click(row, R.id.rl_client_type);
        clickInDialog("单位");
        click(row(rows, 1), R.id.rl_budget);
        clickInDialog("25万以上");
        click(row(rows, 1), R.id.rl_intention);
        pickSaleModel(detail, "2019款 330TSI DSG 领先型");
        remark(detail, row(rows, 1), "想要白色");
        // The local reference is fetched again before the checks, as the steps above do after each
        // dialog.
        row = row(rows, 1);
        assertEquals("单位", text(row, R.id.tv_client_type));
        assertEquals("25万以上", text(row, R.id.tv_budget));
        assertEquals("2019款 330TSI DSG 领先型", text(row, R.id.tv_intention));
        assertEquals("想要白色", text(row, R.id.tv_remark));
        click(row, R.id.tv_save);
        waitForToast("保存成功");

        // The cid extra that opened the detail screen names the client to the backend; getIntExtra
        // would give 0 if the intent lacked it.
        String info = post("staffMine/cus/appBeforeInfo", "id", "" + detail.getIntent().getIntExtra("cid", 0));
        // Each contains check matches one exact JSON substring, so it pins both the stored codes
        // and the key order of the response.
        assertTrue(info, info.contains("\"type\":2,\"buy_nature\":1,\"buy_badget\":6,"));
        // The stored model name has the series name before the picked model text, while the row
        // shows only the model.
        assertTrue(info, info.contains("\"pay_type\":1,\"model_name\":\"迈腾 2019款 330TSI DSG 领先型\",\"remark\":\"想要白色\""));
    }

    @Test
    public void aNewAfterSaleOpportunityNeedsADateAndAModel() throws Exception {
        ClientAfterDetailActivity detail = afterDetail("刘洋");
        RecyclerView rows = items(fragment(detail, BusinessAfterFragment.class));
        // the type and source menus are first built on the seeded row, then serve the new one
        click(row(rows, 0), R.id.rl_type);
        clickInDialog("小保养");
        click(row(rows, 0), R.id.rl_source);
        clickInDialog("周期型需求");
        // Adding after those choices shows that the new row starts with the menu values last
        // chosen on the seeded row.
        click(row(rows, 0), R.id.tv_add);
        View row = row(rows, 1);
        assertEquals("小保养", text(row, R.id.tv_type));
        assertEquals("周期性需求", text(row, R.id.tv_source));
        click(row, R.id.tv_save);
        assertToast("请填写完整内容");

        click(row, R.id.rl_type);
        clickInDialog("钣金喷漆");
        click(row(rows, 1), R.id.rl_source);
        clickInDialog("客户咨询");
        click(row(rows, 1), R.id.rl_expect_date);
        // Confirming the date dialog unchanged keeps today, which the checks below format with the
        // same yyyy-MM-dd pattern.
        clickInDialog("确定");
        click(row(rows, 1), R.id.rl_intention);
        // The car picker goes brand, style and model; the row then shows series and model joined
        // without a space.
        pickCar(detail, "大众", "迈腾", "330TSI DSG 领先型");
        remark(detail, row(rows, 1), "左前门刮擦");
        row = row(rows, 1);
        assertEquals("钣金喷漆", text(row, R.id.tv_type));
        assertEquals("客户咨询", text(row, R.id.tv_source));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(row, R.id.tv_expect_date));
        assertEquals("迈腾330TSI DSG 领先型", text(row, R.id.tv_intention));
        click(row, R.id.tv_save);
        waitForToast("保存成功");

        // Ids, model name, remark and expect_date are checked in one substring, so the stored date
        // must be the same local day the test computed.
        String info = post("staffMine/cus/appAfterInfo", "id", "" + detail.getIntent().getIntExtra("cid", 0));
        assertTrue(info, info.contains("\"type\":6,\"source\":2,\"brand_id\":4,\"style_id\":41,\"model_id\":411,"
                + "\"model_name\":\"迈腾330TSI DSG 领先型\",\"remark\":\"左前门刮擦\",\"expect_date\":\"" + today + "\""));
    }

    /** Opens the row's remark editor, types the text, saves it and hands it back. */
    private static void remark(android.app.Activity host, View row, String text) {
        click(row, R.id.tv_remark);
        EditInputActivity edit = next(EditInputActivity.class);
        type(edit, R.id.et_input, text);
        clickText(edit, "保存");
        // The detail screen receives the edit screen's result as if the user had returned, and
        // that is what puts the text into the row.
        deliverResult(host, edit);
    }
}
