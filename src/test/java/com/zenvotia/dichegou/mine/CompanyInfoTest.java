package com.zenvotia.dichegou.mine;

import android.support.v7.widget.RecyclerView;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.CompanyInfoActivity;
import com.zenvotia.dichegou.activity.MainActivity;
import com.zenvotia.dichegou.base.DcgApp;
import com.zenvotia.dichegou.bean.CompanyInfoPicBean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CompanyInfoTest extends AppTestBase {

    /** Opens the company pictures and returns them once loaded (the add tile follows them). */
    private static List<String> pictures(CompanyInfoActivity screen) {
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        waitUntil("pictures", () -> data(rv).size() > 1);
        List<String> pics = new ArrayList<>();
        for (Object row : data(rv)) {
            if (row instanceof CompanyInfoPicBean) {
                pics.add(((CompanyInfoPicBean) row).getPic());
            }
        }
        return pics;
    }

    @Test
    public void aPictureIsRemovedAnotherUploadedAndTheSetSaved() throws Exception {
        MainActivity main = login(PRE_SALE_PHONE);
        CompanyInfoActivity screen = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        List<String> expected = pictures(screen);

        click(row(rv, 0), R.id.iv_delete);
        expected.remove(0);
        click(row(rv, expected.size()));                            // the add tile
        pick(screen, pictureFile());
        assertEquals(expected.size() + 2, data(rv).size());
        clickText(screen, "确定");
        waitUntil("saved", screen::isFinishing);
        assertToast("保存成功");

        List<String> saved = pictures(openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class));
        assertEquals(expected, saved.subList(0, expected.size()));
        assertEquals(expected.size() + 1, saved.size());
        assertTrue(saved.get(expected.size()).startsWith(DcgApp.getBaseUrl() + "oss/www/"));
    }

    @Test
    public void savingNoPictureIsRefusedAndAnUnchangedSetJustCloses() {
        MainActivity main = login(PRE_SALE_PHONE);
        CompanyInfoActivity screen = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv_list);
        int count = pictures(screen).size();

        for (int i = 0; i < count; i++) {
            click(row(rv, 0), R.id.iv_delete);
        }
        clickText(screen, "确定");
        assertToast("最少上传一张企业荣誉");
        assertFalse(screen.isFinishing());

        CompanyInfoActivity again = openFromMine(main, R.id.rl_company_info, CompanyInfoActivity.class);
        assertEquals(count, pictures(again).size());
        clickText(again, "确定");
        assertTrue(again.isFinishing());
    }
}
