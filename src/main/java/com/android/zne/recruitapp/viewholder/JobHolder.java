/*
 * Binds one job-list row, using the same tag-based reuse as the other holders. getHolder inflates
 * the layout once and returns the stored holder for a recycled convertView, and getView caches
 * children by id. setMoney and setVip reset visibility before deciding it. setWelfare clears the
 * row's tag container and rebuilds its tags on each call, styling each one through setTextUI and
 * stopping at five.
 */
package com.android.zne.recruitapp.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zne.recruitapp.pre.R;
import com.bumptech.glide.Glide;

/**
 * ViewHolder
 *
 */
public class JobHolder {
    private int position;
    private Context context;
    private View convertView;
    private SparseArray<View> array;

    private JobHolder(final ViewGroup parent, int position, int xml) {
        this.position = position;
        context = parent.getContext();
        convertView = LayoutInflater.from(parent.getContext()).inflate(xml, null);
        convertView.setTag(this);
        array = new SparseArray<>();
    }

    public static JobHolder getHolder(View convertView, ViewGroup parent, int position,
                                      int xml) {
        JobHolder holder;
        if (convertView == null) {
            holder = new JobHolder(parent, position, xml);
        } else {
            // Reuse keeps the inflated view and its cached children; only position changes.
            holder = (JobHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    /**
     * The cast is unchecked, so a view that is not of type T throws ClassCastException where the
     * caller assigns it.
     */
    public <T extends View> T getView(int id) {
        View view = array.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            array.put(id, view);
        }
        //noinspection unchecked
        return (T) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public JobHolder setText(int id, String text) {
        // A null text is passed through unchanged. Longer text is cut to its first 10 characters,
        // so a 14-character title shows only its first 10.
        if(text!=null&&text.length()>10){
            text = text.substring(0,10);
        }
        TextView tv = getView(id);
        tv.setText(text);
        return this;
    }

    /**
     * Sets the label and colour only when deliverId is above 0. Otherwise the recycled row keeps
     * what it showed before.
     */
    public JobHolder setDeliverId(int id, int deliverId) {
        TextView tv = getView(id);
        if(deliverId>0){
            tv.setText("已投递");
            tv.setTextColor(Color.parseColor("#00c9b5"));
        }
        return this;
    }

    public JobHolder setJobState(int id,  int state) {
        TextView tv = getView(id);
        // Only state 2 changes this label, setting the closed text in red.
        if(state==2) {
            tv.setText("已关闭");
            tv.setTextColor(Color.parseColor("#f74747"));
        }
        return this;
    }

    public JobHolder setState(int id,  int state) {
        TextView tv = getView(id);
        // Codes 0, 1, 2, 5 and 20 each set their own label.
        if(state==0) {
            tv.setText("待查看");
        }
        if(state==1) {
            tv.setText("企业查看");
        }
        if(state==2) {
            tv.setText("已取得联系方式");
        }
        if(state==5) {
            tv.setText("已入职");
        }
        if(state==20) {
            tv.setText("不合格");
        }
        return this;
    }
    public JobHolder setMoney(int id, String money) {
        // The container is always R.id.ll_money, whatever id is passed; id only names the text
        // view inside it.
        LinearLayout linearLayout = getView(R.id.ll_money);
        // The container is made visible first, so a row hidden for a zero amount on an earlier
        // bind shows again. Only the exact string "0" hides it, and money must not be null.
        linearLayout.setVisibility(View.VISIBLE);
        if(money.equals("0")){
            linearLayout.setVisibility(View.GONE);
        }
        TextView tv = getView(id);
        tv.setText(money);
        return this;
    }

    public JobHolder setLogo(int id, String url ) {
        // Only a non-empty url is handed to Glide, which loads it into the view asynchronously
        // using the holder's context.
        if(!"".equals(url)) {
            ImageView logo = getView(id);
            Glide.with(context).load(url).into(logo);
        }
        return this;
    }
    /**
     * Each bit of flag adds one welfare tag, in bit order from 1 to 256, up to 5 tags. For
     * example, flag 7 gives three tags. When flag is 0 the row is left with no tags.
     */
    public JobHolder setWelfare(int id,int flag) {
        if (flag != 0){
            LinearLayout linearLayout = getView(id);
            // Clearing first stops the tags of the previously shown job from piling up on a
            // recycled row. The getChildCount checks below then count only the tags added in this
            // call.
            linearLayout.removeAllViews();
            if ((flag & 1) == 1) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv = new TextView(context);
                    setTextUI(tv, "五险", linearLayout);
                }
            }
            if ((flag & 2) == 2) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv1 = new TextView(context);
                    setTextUI(tv1, "五险一金", linearLayout);
                }
            }
            if ((flag & 4) == 4) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv2 = new TextView(context);
                    setTextUI(tv2, "免费午餐", linearLayout);
                }
            }
            if ((flag & 8) == 8) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv3 = new TextView(context);
                    setTextUI(tv3, "通讯补助", linearLayout);
                }
            }
            if ((flag & 16) == 16) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv4 = new TextView(context);
                    setTextUI(tv4, "交通补贴", linearLayout);
                }
            }
            // With flag 511, all nine bits set, five tags exist once bit 16 is done, so this tag
            // and each later one are skipped.
            if ((flag & 32) == 32) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv5 = new TextView(context);
                    setTextUI(tv5, "生日津贴", linearLayout);
                }
            }
            if ((flag & 64) == 64) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv6 = new TextView(context);
                    setTextUI(tv6, "年终奖金", linearLayout);
                }
            }
            if ((flag & 128) == 128) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv7 = new TextView(context);
                    setTextUI(tv7, "奖金", linearLayout);
                }
            }
            if ((flag & 256) == 256) {
                if(linearLayout.getChildCount()<5) {
                    TextView tv8 = new TextView(context);
                    setTextUI(tv8, "住宿补贴", linearLayout);
                }
            }
        } else {
            // No welfare: the tags of the job this row showed before go.
            ((LinearLayout) getView(id)).removeAllViews();
        }

        return this;
    }

    private void setTextUI(TextView tv,String welfare,LinearLayout linearLayout) {
        tv.setText(welfare);
        // setTextSize(float) takes scaled pixels, so 10 means 10sp. The padding and left margin
        // are raw pixels, not dp.
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setTextSize(10);
        tv.setPadding(10,6,10,6);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(10,0,0,0);
        tv.setLayoutParams(lp);
        tv.setBackgroundResource(R.drawable.list_item_shape);
        linearLayout.addView(tv);
    }

    public void setVip(int id, int vip) {
        ImageView ivVip = getView(id);
        // The badge is hidden first and shown only for vip 1, so any other value hides a badge
        // left over from an earlier bind.
        ivVip.setVisibility(View.GONE);
        if(vip ==1) {
            ivVip.setVisibility(View.VISIBLE);
        }
    }
}
