/*
 * Lists car models with their model year, showing the year label only on the first row of each
 * year so that consecutive rows form year sections. The constructor keeps its own reference to the
 * data list, and convert scans that list through getPositionForSection on every bind.
 */
package com.zenvotia.dichegou.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenvotia.dichegou.R;
import com.zenvotia.dichegou.bean.ModelBean;

import java.util.List;

public class ModelAdapter extends BaseQuickAdapter<ModelBean,BaseViewHolder> {
    /**
     * The same list object handed to the superclass. The section lookup reads it, so it must hold
     * rows in display order with equal years next to each other.
     */
    private List<ModelBean> data;
    public ModelAdapter(@Nullable List<ModelBean> data) {
        super(R.layout.item_model,data);
        this.data=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelBean item) {
        helper.setText(R.id.tv_year,item.getModel_year())
              .setText(R.id.tv_model,item.getModel_name());
        int position=helper.getLayoutPosition();
        // Example: years 2020, 2020, 2021 give first positions 0, 0, 2, so rows 0 and 2 show the
        // year label and row 1 hides it.
        if(position==getPositionForSection(item.getModel_year())){
            helper.setGone(R.id.tv_year,true);
        }else{
            helper.setGone(R.id.tv_year,false);
        }
    }

    /**
     * Linear scan that returns the first index whose model year equals the given one, ignoring
     * case. It returns -1 for a null or empty list or when nothing matches, and -1 never equals a
     * layout position, so the label is then hidden.
     */
    private int getPositionForSection(String model_year) {
        if(data==null || data.size()==0){
            return -1;
        }
        for(int i=0;i<data.size();i++){
            String sortStr=data.get(i).getModel_year();
            if(model_year.equalsIgnoreCase(sortStr)){
                return i;
            }
        }
        return -1;
    }


}
