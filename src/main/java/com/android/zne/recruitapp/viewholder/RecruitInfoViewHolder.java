/*
 * Binds one recruitment-info row. Its layout holds fixed info and welfare text views, which are
 * shown or hidden by visibility rather than created. getHolder reuses the holder stored in a
 * recycled convertView's tag, and getView caches children by id. setInfoText and setWelfare share
 * maxItems, the limit on how many welfare tags are visible. Each welfare tag is its own view id,
 * filled in bit order of the flag until that limit is reached.
 */
package com.android.zne.recruitapp.viewholder;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zne.recruitapp.pre.R;

public class RecruitInfoViewHolder {
    private int position;
    private Context context;
    private View convertView;
    /**
     * Child views found so far, keyed by view id.
     */
    private SparseArray<View> array;
    /**
     * Welfare tag limit. It is reset to 5 by hideInfoViews and raised by one for each empty info text.
     */
    private int maxItems = 5;

    private RecruitInfoViewHolder(final ViewGroup parent, int position, int xml) {
        this.position = position;
        context = parent.getContext();
        convertView = LayoutInflater.from(parent.getContext()).inflate(xml, null);
        convertView.setTag(this);
        array = new SparseArray<>();
    }

    public static RecruitInfoViewHolder getHolder(View convertView, ViewGroup parent, int position,
                                                  int xml) {
        RecruitInfoViewHolder holder;
        if (convertView == null) {
            holder = new RecruitInfoViewHolder(parent, position, xml);
        } else {
            // This works only for a convertView built by getHolder, whose constructor set this
            // holder as the tag.
            holder = (RecruitInfoViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public <T extends View> T getView(int id) {
        View view = array.get(id);
        if (view == null) {
            // A missing id stores null, so that id is looked up again on every call.
            view = convertView.findViewById(id);
            array.put(id, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public RecruitInfoViewHolder setText(int id, String text) {
        // text must not be null, since length() is called on it. Anything over 10 characters keeps
        // only its first 10.
        if (text.length() > 10) {
            text = text.substring(0, 10);
        }
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public RecruitInfoViewHolder setMoney(int id, String text) {
        // The container is always R.id.ll_money. It is shown before the check, so a recycled row
        // that was hidden for a "0" amount can appear again.
        LinearLayout linearLayout = getView(R.id.ll_money);
        linearLayout.setVisibility(View.VISIBLE);
        if (text.equals("0")) {
            linearLayout.setVisibility(View.GONE);
        }
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    public RecruitInfoViewHolder setInfoText(String text, int id) {
        // Each call first hides all three info views, then shows only the one named by id, and
        // only when text is non-empty.
        hideInfoViews();
        if (!text.equals("")) {
            TextView tv = getView(id);
            tv.setText(text);
            tv.setVisibility(View.VISIBLE);
        } else {
            // Here maxItems goes from 5 to 6, which lets the following setWelfare show six tags.
            maxItems++;
        }
        return this;
    }

    /**
     * flag is a bit flag of welfares. All nine tags are hidden first, then shown
     * in bit order until maxItems is reached. It should be called after setInfoText(String, int),
     * which sets maxItems.
     */
    public RecruitInfoViewHolder setWelfare(int flag) {
        // Starting with every tag hidden keeps the tags of the previous row off a reused view.
        hideWelfareViews();
        // index counts the tags shown so far. With maxItems 5 and flag 511, the five tags for bits
        // 1 to 16 show; with maxItems 6, tv_birthday for bit 32 shows as well.
        int index = 0;
        if ((flag & 1) == 1) {
            if(index < maxItems) {
                TextView tv = getView(R.id.tv_fiveRisks);
                tv.setText("五险");
                tv.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 2) == 2) {
            if(index < maxItems) {
                TextView tv1 = getView(R.id.tv_welfare);
                tv1.setText("五险一金");
                tv1.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 4) == 4) {
            if(index < maxItems) {
                TextView tv2 = getView(R.id.tv_freeLunch);
                tv2.setText("免费午餐");
                tv2.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 8) == 8) {
            if(index < maxItems) {
                TextView tv3 = getView(R.id.tv_communication);
                tv3.setText("通讯补助");
                tv3.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 16) == 16) {
            if(index < maxItems) {
                TextView tv4 = getView(R.id.tv_bus);
                tv4.setText("交通补助");
                tv4.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 32) == 32) {
            if(index < maxItems) {
                TextView tv5 = getView(R.id.tv_birthday);
                tv5.setText("生日津贴");
                tv5.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 64) == 64) {
            if(index < maxItems) {
                TextView tv6 = getView(R.id.tv_year);
                tv6.setText("年终奖金");
                tv6.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 128) == 128) {
            if(index < maxItems) {
                TextView tv7 = getView(R.id.tv_bonus);
                tv7.setText("奖金");
                tv7.setVisibility(View.VISIBLE);
                index++;
            }
        }
        if ((flag & 256) == 256) {
            if(index < maxItems) {
                TextView tv8 = getView(R.id.tv_stay);
                tv8.setText("住宿补贴");
                tv8.setVisibility(View.VISIBLE);
                index++;
            }
        }
        return this;
    }

        /**
         * All nine welfare views are set to GONE, so none of them takes layout space until
         * setWelfare shows it.
         */
        private void hideWelfareViews () {
            getView(R.id.tv_fiveRisks).setVisibility(View.GONE);
            getView(R.id.tv_welfare).setVisibility(View.GONE);
            getView(R.id.tv_freeLunch).setVisibility(View.GONE);
            getView(R.id.tv_communication).setVisibility(View.GONE);
            getView(R.id.tv_bus).setVisibility(View.GONE);
            getView(R.id.tv_birthday).setVisibility(View.GONE);
            getView(R.id.tv_year).setVisibility(View.GONE);
            getView(R.id.tv_bonus).setVisibility(View.GONE);
            getView(R.id.tv_stay).setVisibility(View.GONE);
        }

        private void hideInfoViews () {
            // Resetting here keeps an increase from an earlier bind of this recycled holder from
            // carrying over.
            maxItems = 5;
            getView(R.id.tv_address).setVisibility(View.GONE);
            getView(R.id.tv_experience).setVisibility(View.GONE);
            getView(R.id.tv_education).setVisibility(View.GONE);
        }
    }
