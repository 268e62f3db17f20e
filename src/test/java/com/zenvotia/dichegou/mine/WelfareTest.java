/*
 * Tests the after-sale account's welfare list. A new item with a name, a sixty-day date range and
 * an explanation is added and then deleted in edit mode. A name below the allowed length is
 * refused and the form stays open. Rows are read from the list adapter's data, with the new item
 * expected first.
 */
package com.zenvotia.dichegou.mine;

import android.support.v7.widget.RecyclerView;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AddWelfareActivity;
import com.zenvotia.dichegou.activity.MyWelfareActivity;
import com.zenvotia.dichegou.bean.MyWelfareBean;

import org.junit.Test;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

public class WelfareTest extends AppTestBase {

    /**
     * This name has 17 characters, inside the 15–25 range that the second test shows the form
     * enforces.
     */
    private static final String TITLE = "新车主首次保养工时费全免送精致洗车";

    @Test
    public void aWelfareItemIsAddedAndDeleted() {
        MyWelfareActivity list = openFromMine(login(AFTER_SALE_PHONE), R.id.rl_welfare, MyWelfareActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil("welfare", () -> data(rv).size() > 0);
        int before = data(rv).size();

        click(list, R.id.iv_add);
        AddWelfareActivity add = next(AddWelfareActivity.class);
        type(add, R.id.et_welfare_name, TITLE);
        pickDate(add, R.id.tv_start_time, LocalDate.now());
        pickDate(add, R.id.tv_end_time, LocalDate.now().plusDays(60));
        type(add, R.id.et_explain, "每车限一次,凭行驶证办理");
        clickText(add, "保存");
        waitUntil("saved", add::isFinishing);
        deliverResult(list, add);
        waitForRows(rv, before + 1);
        MyWelfareBean added = (MyWelfareBean) data(rv).get(0);
        assertEquals(TITLE, added.getTitle());
        // The end date must come back in the yyyy-MM-dd form that LocalDate.toString produces.
        assertEquals(LocalDate.now().plusDays(60).toString(), added.getEnd_time());

        click(list, R.id.iv_edit);
        click(row(rv, 0), R.id.iv_checked);
        click(list, R.id.tv_remove);
        waitForRows(rv, before);
        for (Object row : data(rv)) {
            assertNotEquals(TITLE, ((MyWelfareBean) row).getTitle());
        }
    }

    @Test
    public void aNameShorterThanFifteenIsRefused() {
        MyWelfareActivity list = openFromMine(login(AFTER_SALE_PHONE), R.id.rl_welfare, MyWelfareActivity.class);
        click(list, R.id.iv_add);
        AddWelfareActivity add = next(AddWelfareActivity.class);
        // This name has 12 characters, below the lower bound of 15.
        type(add, R.id.et_welfare_name, "老客户保养送精洗一次活动");
        clickText(add, "保存");
        assertToast("福利名称须在15-25个字之间");
        assertFalse(add.isFinishing());
    }
}
