package com.android.zne.recruitapp.model.model;

import com.android.zne.recruitapp.presenter.listener.OnChanceViewListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;

/**
 * Model for the chance screen; every request reports back through a listener.
 */
public interface ChanceViewModel {

    void doTimeStamp(OnTimeStampListener listener);

    void doVip(OnChanceViewListener listener, String order_code_product);

    /**
     * Timestamp used by the VIP request, separate from doTimeStamp.
     */
    void doVipTimeStamp(OnTimeStampListener listener);

    void doBanner(OnChanceViewListener listener, String order_code_product);

    /**
     * Three recruit queries differ by filter: type, area_no or a search key, each paged.
     */
    void doRecuitInfo1(OnChanceViewListener listener, String type, String pageNum);

    void doRecuitInfo2(OnChanceViewListener listener, String pageNum, String area_no);

    void doRecuitInfo3(OnChanceViewListener listener, String key, String pageNum);

    void doPostInfo(OnChanceViewListener listener, String order_code_product);

    void doAddress(OnChanceViewListener listener, String order_code_product);


}
