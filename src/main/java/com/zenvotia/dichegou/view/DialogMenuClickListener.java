/*
 * Dismisses the dialog if it is showing, resolves the tapped item from the view's tag, and hands
 * both to the subclass.
 */
package com.zenvotia.dichegou.view;

import android.app.Dialog;
import android.view.View;

import java.util.ArrayList;

public abstract class DialogMenuClickListener implements View.OnClickListener {

    public Dialog dialog;
    public ArrayList<String> itemList;

    @Override
    public void onClick(View view) {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();

        int index = -1;
        String item = "";
        // When itemList is null or empty, the subclass gets index -1 and an empty string;
        // otherwise the view's tag must hold an in-range Integer.
        if (itemList != null && !itemList.isEmpty()) {
            index = (int) view.getTag();
            item = itemList.get(index);
        }
        onClickMenuItem(view, index, item);
    }

    public abstract void onClickMenuItem(View v, int postion, String data);
}
