// Stand-in for the option picker library com.bigkoo.pickerview, which no registry here serves.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * Shows the items as a single-choice list dialog. The list is kept, not copied, so show() offers
 * what it holds at that moment.
 */
public class OptionsPickerView {
    private final Context context;
    private final OnOptionsSelectListener selectListener;
    private final View.OnClickListener cancelListener;
    private List<?> items;
    private int selected = -1;

    public OptionsPickerView(Context context, OnOptionsSelectListener selectListener,
                             View.OnClickListener cancelListener) {
        this.context = context;
        this.selectListener = selectListener;
        this.cancelListener = cancelListener;
    }

    public void setPicker(List<?> items) {
        this.items = items;
    }

    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void show() {
        CharSequence[] labels = new CharSequence[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, selected, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        selected = which;
                        // The second and third options are always 0 here, and the view passed is
                        // the dialog's list. The library instead fills those options from its
                        // linked wheels and reports only when its confirm button is pressed.
                        selectListener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (cancelListener != null) {
                            cancelListener.onClick(((AlertDialog) dialog).getListView());
                        }
                    }
                })
                .show();
    }
}
