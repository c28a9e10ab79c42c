/*
 * Serves a resume editor: the presenter hands saves, resume lookups and code list loads, together
 * with itself as the listener, to an EditorResumeModel, and routes each callback to one
 * EditorResumeView method. Code list loads have their own failure path, onCodeTypeFailed and
 * onCodeTypeError, kept apart from the general onFailed and onError callbacks, so the view
 * receives the two kinds of failure through different methods.
 */
package com.android.zne.recruitapp.presenter.impl;

import com.android.zne.recruitapp.model.bean.CodeTypeBean;
import com.android.zne.recruitapp.model.bean.ResumeInfoBean;
import com.android.zne.recruitapp.model.impl.EditorResumeModelImpl;
import com.android.zne.recruitapp.model.model.EditorResumeModel;
import com.android.zne.recruitapp.presenter.EditorResumePresenter;
import com.android.zne.recruitapp.presenter.listener.OnCodeTypeListener;
import com.android.zne.recruitapp.presenter.listener.OnEditorResumeListener;
import com.android.zne.recruitapp.presenter.listener.OnTimeStampListener;
import com.android.zne.recruitapp.view.EditorResumeView;

import java.util.List;

public class EditorResumePresenterImpl implements EditorResumePresenter, OnTimeStampListener, OnEditorResumeListener, OnCodeTypeListener {
    private EditorResumeView mEditorResumeView;
    private EditorResumeModel mEditorResumeModel;

    public EditorResumePresenterImpl(EditorResumeView editorResumeView) {
        this.mEditorResumeView = editorResumeView;
        mEditorResumeModel = new EditorResumeModelImpl();
    }

    @Override
    public void doPost(String json) {
        mEditorResumeModel.doEditorResume(this, json);
    }

    @Override
    public void doTimeStamp() {
        mEditorResumeModel.doTimeStamp(this);
    }


    /**
     * Takes no input; the result arrives through onSex as CodeTypeBean items, the same type the
     * code lists use.
     */
    @Override
    public void doSex() {
        mEditorResumeModel.doSex(this);
    }

    /**
     * mode passes through untouched both ways: a call with mode 3 reaches the model as 3, and
     * whatever mode the model gives onCodeType reaches showCodeTypeSuccess unchanged, letting the
     * view tell which list a result fills.
     */
    @Override
    public void doCodeType(String json,int mode) {
        mEditorResumeModel.doCodeType(this, json,mode);
    }

    @Override
    public void doGetResumeInfo(String json) {
        mEditorResumeModel.doGetResumeInfo(this, json);
    }


    @Override
    public void onSuccess() {
        mEditorResumeView.showSuccess();
    }

    @Override
    public void onFailed() {
        mEditorResumeView.showFailed();
    }

    @Override
    public void onError(String msg) {
        mEditorResumeView.showError(msg);

    }

    @Override
    public void onGetResumeInfoOK(ResumeInfoBean resumeInfoBean) {
        mEditorResumeView.showGetResumeInfoOK(resumeInfoBean);
    }

    @Override
    public void onResponse() {
        mEditorResumeView.showResponse();
    }

    @Override
    public void onFailure() {
        mEditorResumeView.showFailure();
    }

    /**
     * Empty, so onTwoOk has no effect on the view.
     */
    @Override
    public void onTwoOk() {
    }

    @Override
    public void onSex(List<CodeTypeBean> data) {
        mEditorResumeView.showSex(data);
    }


    @Override
    public void onCodeType(List<CodeTypeBean> data,int mode) {
        mEditorResumeView.showCodeTypeSuccess(data,mode);
    }

    @Override
    public void onCodeTypeFailed() {
        mEditorResumeView.showCodeTypeFailed();
    }

    @Override
    public void onCodeTypeError(String msg) {
        mEditorResumeView.showCodeTypeError(msg);
    }
}
