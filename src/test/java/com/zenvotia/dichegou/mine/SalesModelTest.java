/*
 * Tests the pre-sale account's models-on-sale list: adding a model through a three-level picker,
 * taking a checked model off sale, refusing a removal with nothing checked, and rebinding a brand
 * row to a brand without a picture. MyBrandListActivity is opened three times, for brand, style
 * and model. Each level finishes on a pick, and its result is passed up by hand with
 * deliverResult, deepest level first, until the list reloads. indexOf locates rows by model-name
 * suffix.
 */
package com.zenvotia.dichegou.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.MyBrandListActivity;
import com.zenvotia.dichegou.activity.MySalesModelActivity;
import com.zenvotia.dichegou.bean.BrandBean;
import com.zenvotia.dichegou.bean.MySalesModelBean;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SalesModelTest extends AppTestBase {

    /**
     * Each row is cast to MySalesModelBean and matched by name suffix. -1 means the model is
     * absent.
     */
    private static int indexOf(RecyclerView rv, String model) {
        List<?> rows = data(rv);
        for (int i = 0; i < rows.size(); i++) {
            if (((MySalesModelBean) rows.get(i)).getModel_name().endsWith(model)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aModelPickedByBrandStyleAndModelGoesOnSaleAndTheCheckedOneIsTakenOff() {
        MySalesModelActivity list = openFromMine(login(PRE_SALE_PHONE), R.id.rl_sales_model, MySalesModelActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Waits for a known seeded model rather than any row, so the count taken next covers the
        // fully loaded list.
        waitUntil("models on sale", () -> indexOf(rv, "40 TFSI 时尚型") >= 0);
        int before = data(rv).size();

        click(list, R.id.iv_add);
        MyBrandListActivity brands = next(MyBrandListActivity.class);
        RecyclerView brandList = brands.findViewById(R.id.rv_list);
        waitForRows(brandList, 2);
        click(row(brandList, 0));                                   // 奥迪
        MyBrandListActivity styles = next(MyBrandListActivity.class);
        RecyclerView styleList = styles.findViewById(R.id.rv_list);
        waitForRows(styleList, 2);
        click(row(styleList, 1));                                   // 奥迪Q5L
        MyBrandListActivity models = next(MyBrandListActivity.class);
        RecyclerView modelList = models.findViewById(R.id.rv_list);
        waitForRows(modelList, 1);
        click(row(modelList, 0));                                   // 40 TFSI 荣享进取型
        // A model pick finishes its level at once. The results then go to the style level, then to
        // the brand level, which finishes when it receives the model.
        assertTrue(models.isFinishing());
        deliverResult(styles, models);
        deliverResult(brands, styles);
        assertTrue(brands.isFinishing());
        // The brand level's result reaching the list is what triggers the reload that adds one
        // row.
        deliverResult(list, brands);
        waitForRows(rv, before + 1);
        int added = indexOf(rv, "40 TFSI 荣享进取型");
        assertTrue(added >= 0);

        click(list, R.id.iv_edit);
        // Edit mode shows the check boxes. Only the new row is checked, so removing must restore
        // the earlier count and drop that model.
        click(row(rv, added), R.id.iv_checked);
        click(list, R.id.tv_remove);
        waitForRows(rv, before);
        assertEquals(-1, indexOf(rv, "40 TFSI 荣享进取型"));
    }

    @Test
    public void takingOffWithNothingCheckedIsRefused() {
        MySalesModelActivity list = openFromMine(login(PRE_SALE_PHONE), R.id.rl_sales_model, MySalesModelActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil("models on sale", () -> data(rv).size() > 0);
        int before = data(rv).size();

        click(list, R.id.iv_edit);
        click(list, R.id.tv_remove);
        // With nothing checked, remove closes the action bar. The wait is on ll_action leaving,
        // after which the row count must be unchanged.
        waitUntil("reload", () -> list.findViewById(R.id.ll_action).getVisibility() != View.VISIBLE);
        assertEquals(before, data(rv).size());
        assertFalse(list.isFinishing());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aBrandWithoutAPictureShowsNoneInARowThatShowedOne() {
        MySalesModelActivity list = openFromMine(login(PRE_SALE_PHONE), R.id.rl_sales_model, MySalesModelActivity.class);
        click(list, R.id.iv_add);
        MyBrandListActivity brands = next(MyBrandListActivity.class);
        RecyclerView brandList = brands.findViewById(R.id.rv_list);
        waitForRows(brandList, 2);
        // Both rows must show a loaded picture first. Otherwise the null drawable checked later
        // would not prove that the rebind cleared an old image.
        waitUntil("brand pictures", () -> ((ImageView) row(brandList, 0).findViewById(R.id.civ_head)).getDrawable() != null
                && ((ImageView) row(brandList, 1).findViewById(R.id.civ_head)).getDrawable() != null);

        // The rows are bound again from the recycled views, the first now to a brand without a picture.
        ((List<BrandBean>) data(brandList)).set(0, new Gson().fromJson("{\"brand_id\":9,\"brand_name\":\"无图\"}", BrandBean.class));
        brandList.getAdapter().notifyDataSetChanged();
        View first = row(brandList, 0);
        assertEquals("无图", text(first, R.id.tv_brand));
        assertNull(((ImageView) first.findViewById(R.id.civ_head)).getDrawable());
    }
}
