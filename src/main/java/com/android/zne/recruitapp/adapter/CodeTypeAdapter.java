/*
 * Shows the choices of a code list as plain one-line rows. getItem gives the CodeTypeBean, and
 * getItemId gives its code value, so a click handler gets the value to save directly.
 */
package com.android.zne.recruitapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.zne.recruitapp.model.bean.CodeTypeBean;

import java.util.List;

/**
 * The choices of a code list, one row with its name each; getItem gives the CodeTypeBean.
 */
public class CodeTypeAdapter extends BaseAdapter {
    private List<CodeTypeBean> data;
    private Context mContext;

    public CodeTypeAdapter(List<CodeTypeBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public CodeTypeBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the code value rather than the position. For example, a row whose bean has
        // codeValue 3 reports id 3 to onItemClick, whatever its row index.
        return data.get(position).getCodeValue();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_1 has a single TextView as its root, and the cast below depends on
            // that. A recycled convertView is reused without inflating again.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(data.get(position).getCodeName());
        return convertView;
    }
}
