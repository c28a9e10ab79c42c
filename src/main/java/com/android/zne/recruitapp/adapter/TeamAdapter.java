package com.android.zne.recruitapp.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.android.zne.recruitapp.model.bean.TeamInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.viewholder.CashRecordHolder;

import java.util.List;

/**
 * 团队成员: name and the day they joined. In mode 1 (my team) a row opens the member's team and
 * shows an arrow; in mode 2 (a member's team) it does not. The list is kept, not copied.
 */
public class TeamAdapter extends BaseAdapter {
    private List<TeamInfoBean> data;
    private int mode;

    public TeamAdapter(List<TeamInfoBean> data, int mode) {
        this.data = data;
        this.mode = mode;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public TeamInfoBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return data.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // item_team is shared with IncomeAdapter. Here tv_value holds the join time rather than
        // money.
        CashRecordHolder holder = CashRecordHolder.getHolder(convertView, parent, position, R.layout.item_team);
        TeamInfoBean bean = data.get(position);
        holder.setText(R.id.tv_realName, bean.getRealName())
                .setTime(R.id.tv_value, bean.getCreateTime());
        // Visibility is set both ways on every bind because rows are recycled. Only mode 1 shows
        // the arrow; mode 2 and any other value hide it.
        holder.getView(R.id.tv_arrow).setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        return holder.getConvertView();
    }
}
