/*
 * show() stores the message and listener in fields and then shows the fragment. onCreateDialog
 * reads those fields to build an AlertDialog with a single 确定 button, so they must be set before
 * the dialog is created.
 */
package com.zenvotia.dichegou.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * A message with one confirm button.
 */
public class NotifyDialog extends DialogFragment {

    private String message;
    private DialogInterface.OnClickListener listener;

    public void show(String message, FragmentManager manager, DialogInterface.OnClickListener listener) {
        this.message = message;
        this.listener = listener;
        // Back presses and outside touches cannot close it; only the button does.
        setCancelable(false);
        show(manager, "NotifyDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(message)
                .setPositiveButton("确定", listener)
                .create();
    }
}
