/*
 * Callbacks for the chance screen's loads: an ad url, a VIP list, three separately paged recruit
 * lists, banners and post info. One failure method and one error method are shared by all of them.
 * Each success method receives only its own list.
 */
package com.android.zne.recruitapp.presenter.listener;

import com.android.zne.recruitapp.model.bean.BannerBean;
import com.android.zne.recruitapp.model.bean.PostInfoBean;
import com.android.zne.recruitapp.model.bean.RecruitInfoBean;

import java.util.List;

public interface OnChanceViewListener {

	public void onAddOK(String url);
	
	public void onVipOK(List<RecruitInfoBean> recruitInfoList);

	public void onSuccess1(List<RecruitInfoBean> page1_recruitInfoList);

	public void onSuccess2(List<RecruitInfoBean> page2_recruitInfoList);

	public void onSuccess3(List<RecruitInfoBean> page3_recruitInfoList);

	public void onBannerOK(List<BannerBean> bannerList);
	
	public void onPostInfoOK(List<PostInfoBean> comList);

	public void onFailed();

	public void onError(String error);
}
