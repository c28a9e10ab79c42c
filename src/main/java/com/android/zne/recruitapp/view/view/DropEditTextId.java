package com.android.zne.recruitapp.view.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.zne.recruitapp.model.bean.CodeTypeBean;

/**
 * A choice box over a code list: a tap opens the adapter's list, and the item picked shows its
 * codeName while the tag keeps its codeValue, the value that is saved. The tag is "" until
 * something is chosen or set.
 */
public class DropEditTextId extends TextView {
    private ListAdapter adapter;

    public DropEditTextId(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The tag starts as "" so that getTag is never null before a choice is made.
        setTag("");
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an adapter a tap does nothing.
                if (adapter != null) {
                    showList();
                }
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Shows text and keeps tag, the code value behind it.
     */
    public void setText(String text, String tag) {
        setText(text);
        setTag(tag);
    }

    private void showList() {
        new AlertDialog.Builder(getContext())
                .setAdapter(adapter, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Every adapter item must be a CodeTypeBean, or this cast throws.
                        CodeTypeBean bean = (CodeTypeBean) adapter.getItem(which);
                        // The code value is stored as a string in the tag.
                        setText(bean.getCodeName(), String.valueOf(bean.getCodeValue()));
                    }
                })
                .show();
    }
}
