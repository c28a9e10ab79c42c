/*
 * Callbacks for rating a company: failure, error and response signals, the label list, and a
 * signal once the rating is done.
 */
package com.android.zne.recruitapp.view;

import com.android.zne.recruitapp.model.bean.EvaluteEnBean;

import java.util.List;

/**
 * 评价企业view
 */

public interface EvaluteEnView {
    void showFailed();
    void showError(String msg);
    void showResponse();
    void showEipLabel(List<EvaluteEnBean> evaluteEnBean);
    void showEvaluteEn();
}
