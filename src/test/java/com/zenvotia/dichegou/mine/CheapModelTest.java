/*
 * Exercises the pre-sale account's discounted-model screens. It adds a discount for a model picked
 * from the models on sale and deletes it through the list's edit mode. It also checks the add
 * form's refusals of a bad date order and of a discount above the sale price. addForm carries the
 * shared path from the list into the form, through the model picker and back, and returns the form
 * with MODEL chosen. indexOf then locates discount rows by title suffix.
 */
package com.zenvotia.dichegou.mine;

import android.support.v7.widget.RecyclerView;

import com.zenvotia.dichegou.AppTestBase;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.activity.AddCheapModelActivity;
import com.zenvotia.dichegou.activity.MyCheapModelActivity;
import com.zenvotia.dichegou.activity.SalesListActivity;
import com.zenvotia.dichegou.bean.MyCheapModelBean;
import com.zenvotia.dichegou.bean.SalesModelBean;

import org.junit.Test;

import java.time.LocalDate;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CheapModelTest extends AppTestBase {

    /**
     * This is compared by suffix only, since names in the picker, the form and the beans may carry
     * text before it.
     */
    private static final String MODEL = "45 TFSI quattro 运动型";

    /** Opens the add form from the discount list and picks MODEL in the list of models on sale. */
    private static AddCheapModelActivity addForm(MyCheapModelActivity list) {
        click(list, R.id.iv_add);
        AddCheapModelActivity add = next(AddCheapModelActivity.class);
        click(add, R.id.rl_select_model);
        SalesListActivity sales = next(SalesListActivity.class);
        RecyclerView rv = sales.findViewById(R.id.rv_item);
        // A one-element array lets the lambda write back the index it found. -1 means not found
        // yet and keeps the wait going. The loop keeps the last match, not the first.
        int[] at = {-1};
        waitUntil("models on sale", () -> {
            List<?> rows = data(rv);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i) instanceof SalesModelBean && ((SalesModelBean) rows.get(i)).getModel_name().endsWith(MODEL)) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        click(row(rv, at[0]));
        // The picker's result has to be handed to the form explicitly; only then does the form's
        // model label show the choice.
        deliverResult(add, sales);
        assertTrue(text(add, R.id.tv_select_model).endsWith(MODEL));
        return add;
    }

    private static int indexOf(RecyclerView rv, String model) {
        List<?> rows = data(rv);
        for (int i = 0; i < rows.size(); i++) {
            // Every row is cast to MyCheapModelBean, so the list must hold only discount rows.
            // Returning -1 when nothing matches is what the delete step uses as proof of removal.
            if (((MyCheapModelBean) rows.get(i)).getTitle().endsWith(model)) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void aDiscountIsAddedForAModelOnSaleAndDeleted() {
        MyCheapModelActivity list = openFromMine(login(PRE_SALE_PHONE), R.id.rl_cheap_model, MyCheapModelActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_list);
        waitUntil("discounts", () -> data(rv).size() > 0);
        int before = data(rv).size();

        AddCheapModelActivity add = addForm(list);
        type(add, R.id.et_price, "2");
        pickDate(add, R.id.tv_start_time, LocalDate.now());
        pickDate(add, R.id.tv_end_time, LocalDate.now().plusDays(30));
        type(add, R.id.et_explain, "到店试驾再送保养");
        clickText(add, "保存");
        waitUntil("saved", add::isFinishing);
        assertToast("添加优惠车型成功");
        deliverResult(list, add);
        // The reload only happens once the form's result reaches the list, so the wait comes after
        // deliverResult.
        waitForRows(rv, before + 1);
        int added = indexOf(rv, MODEL);
        assertEquals("34.78万", ((MyCheapModelBean) data(rv).get(added)).getPrice());

        // Order matters: edit mode first shows the check boxes, then the new row is checked, then
        // removed. The list must drop back to its earlier size with no row ending in MODEL.
        click(list, R.id.iv_edit);
        click(row(rv, added), R.id.iv_checked);
        click(list, R.id.tv_remove);
        waitForRows(rv, before);
        assertToast("删除成功");
        assertEquals(-1, indexOf(rv, MODEL));
    }

    @Test
    public void theFormRefusesAnEndBeforeTheStartAndADiscountAboveTheSalePrice() {
        MyCheapModelActivity list = openFromMine(login(PRE_SALE_PHONE), R.id.rl_cheap_model, MyCheapModelActivity.class);
        AddCheapModelActivity add = addForm(list);

        // A start five days out and an end one day out is refused. The end label stays at its
        // placeholder text, so no end date was taken.
        pickDate(add, R.id.tv_start_time, LocalDate.now().plusDays(5));
        pickDate(add, R.id.tv_end_time, LocalDate.now().plusDays(1));
        assertToast("请选择正确的时间");
        assertEquals("选择结束时间", text(add, R.id.tv_end_time));

        // With a valid nine-day end and an explanation filled in, only the discount of 40 can
        // block the save, and the form must stay open.
        pickDate(add, R.id.tv_end_time, LocalDate.now().plusDays(9));
        type(add, R.id.et_price, "40");
        type(add, R.id.et_explain, "超过售价的优惠");
        clickText(add, "保存");
        waitForToast("优惠金额不能大于售价");
        assertFalse(add.isFinishing());
    }
}
