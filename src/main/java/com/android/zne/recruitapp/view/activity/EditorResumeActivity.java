/*
 * Edits the user's resume: a form is filled from the server and the edited values are posted back
 * through EditorResumePresenter. Loading runs as a chain: initData() asks for the sex options and
 * the list for code type 2 (or a timestamp first, ending in showResponse()), showCodeTypeSuccess()
 * fills the education drop-down and requests the second list with type 3, and each code-type
 * answer also requests the resume, whose fields showGetResumeInfoOK() writes into the form. The
 * birth field and drop-downs keep a shown text apart from the value that is sent, read from the
 * view's tag. Saving needs an all-Chinese name; success stores the name through SpInfo and closes
 * the screen.
 */
package com.android.zne.recruitapp.view.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.zne.recruitapp.EnData;
import com.android.zne.recruitapp.SpInfo;
import com.android.zne.recruitapp.adapter.CodeTypeAdapter;
import com.android.zne.recruitapp.model.bean.CodeTypeBean;
import com.android.zne.recruitapp.model.bean.ResumeInfoBean;
import com.android.zne.recruitapp.pre.R;
import com.android.zne.recruitapp.presenter.EditorResumePresenter;
import com.android.zne.recruitapp.presenter.impl.EditorResumePresenterImpl;
import com.android.zne.recruitapp.utils.Util;
import com.android.zne.recruitapp.view.BaseActivity;
import com.android.zne.recruitapp.view.EditorResumeView;
import com.android.zne.recruitapp.view.view.DropEditTextId;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class EditorResumeActivity extends BaseActivity implements EditorResumeView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_next)
    TextView tvNext;

    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Sex drop-down, bound by findViewById in initView(); its getTag() value is what a save sends.
     */
    private DropEditTextId detSex;
    /**
     * Shows the birth month as text while its tag holds the full yyyy-MM-dd date that is saved.
     */
    @BindView(R.id.et_birth)
    TextView etBirth;
    @BindView(R.id.rl_birth)
    RelativeLayout rlBirth;
    @BindView(R.id.et_brief)
    EditText etBrief;
    @BindView(R.id.tv_brief)
    TextView tvBrief;

    @BindView(R.id.et_school)
    EditText etSchool;
    @BindView(R.id.et_major)
    EditText etMajor;
    private DropEditTextId detEdu;
    private DropEditTextId detSti;
    @BindView(R.id.et_hobby)
    EditText etHobby;
    @BindView(R.id.tv_hobby)
    TextView tvHobby;

    private CodeTypeAdapter mCodeTypeAdapter;
    /**
     * Education options as loaded for code type 2, minus their first entry; also searched for the
     * resume's educationId.
     */
    private List<CodeTypeBean> data_edu;
    /**
     * Options of the second list (type 3), searched for the resume's atSchoolId.
     */
    private List<CodeTypeBean> data_sti;
    private EditorResumePresenter mEditorResumePresenter;

    /**
     * mRequestType is set to 2 when a save has to wait for a timestamp refresh; until then a
     * showResponse() finishes the initial code-type load, and from then on a pending save.
     */
    private int mRequestType = 1;

    private TimePickerView pvTime;
    /**
     * sdf reads and writes the yyyy-MM-dd value kept in the birth tag; sdf1 formats the year-month
     * label shown to the user.
     */
    private SimpleDateFormat sdf;
    private SimpleDateFormat sdf1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor_resume);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mEditorResumePresenter = new EditorResumePresenterImpl(this);
        tvTitle.setText("修改简历");
        tvNext.setText("保存");
        tvNext.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

        detSex = (DropEditTextId) findViewById(R.id.det_sex);
        detEdu = (DropEditTextId) findViewById(R.id.det_edu);
        detSti = (DropEditTextId) findViewById(R.id.det_sti);

        Util.setEditTextInhibitInputSpace(etName);
        Util.setEditTextInhibitInputSpeChat(etName);

        // Until the resume arrives the birth field shows the current month and holds today's date
        // as tag, so a save has a tag to read from the start.
        Date currentTime = new Date();
        sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf1 = new SimpleDateFormat("yyyy年MM月");
        etBirth.setText(sdf1.format(currentTime));
        etBirth.setTag(sdf.format(currentTime));

        etBrief.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter only: 57 characters shows "57/200"; nothing here stops longer text.
                tvBrief.setText(s.length() + "/200");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        etHobby.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same counter for the hobby field.
                tvHobby.setText(s.length() + "/200");
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void afterTextChanged(Editable s) {

            }
        });

        // The picker must exist before initData(), since showGetResumeInfoOK() sets its date.
        initDateDialog();
        initData();
    }

    private void initDateDialog() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        //系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        //设置时间范围
        startDate.set(1970, 0, 1);
        // Calendar months are zero-based, so the start bound above is 1 January 1970 and this end
        // bound is 1 January of its year.
        endDate.set(2018, 0, 1);
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // A pick updates both the year-month label and the yyyy-MM-dd tag, keeping the two
                // in step.
                etBirth.setText(sdf1.format(date));
                etBirth.setTag(sdf.format(date));
            }
        })
                .setType(new boolean[]{true, true, false, false, false, false})// 只显示年月
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确定按钮文字
                .setContentTextSize(18)//滚轮文字大小
                .setTitleSize(20)//标题文字大小
                .setOutSideCancelable(true)//点击屏幕，点在控件外部范围时，是否取消显示
                .isCyclic(true)//是否循环滚动
                .setTitleColor(Color.BLACK)//标题文字颜色
                .setDate(selectedDate)
                .setSubmitColor(Color.parseColor("#00C9B5"))
                .setCancelColor(Color.parseColor("#b9b9b9"))
                .setTitleBgColor(Color.parseColor("#ffffff"))
                .setBgColor(Color.parseColor("#ffffff"))
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setLabel("年", "月", "", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .isDialog(true)
                .build();
    }

    private void initData() {
        // Sex options are requested without the timestamp check and arrive in showSex().
        mEditorResumePresenter.doSex();
        // When Util.isTimeStamp() is true the type-2 list waits for the timestamp; showResponse()
        // then requests it while mRequestType is still 1.
        if (!Util.isTimeStamp())
            mEditorResumePresenter.doCodeType(EnData.postCodeType(2), 2);
        else
            mEditorResumePresenter.doTimeStamp();
    }

    @Override
    protected void getPermissions() {

    }

    @Override
    protected void OnKeyDown() {
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_next,R.id.rl_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_birth:
                pvTime.show();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_next:
                // The whole save is skipped with a toast unless Util.isChineseAll accepts the
                // name.
                if (Util.isChineseAll(etName.getText().toString())) {
                    // Arguments are positional; the drop-downs and birth field send their tag
                    // values, not the text the user sees.
                    if (!Util.isTimeStamp())
                        mEditorResumePresenter.doPost(EnData.postEditorResume(
                                etName.getText().toString(),
                                detSex.getTag().toString(),
                                etBirth.getTag().toString(),
                                etBrief.getText().toString(),
                                etSchool.getText().toString(),
                                etMajor.getText().toString(),
                                detEdu.getTag().toString(),
                                detSti.getTag().toString(),
                                etHobby.getText().toString(),
                                this));
                    else {
                        // Marked before the request, whose answer may come back at once.
                        mRequestType = 2;
                        mEditorResumePresenter.doTimeStamp();
                    }
                } else
                    Util.showToast(this, "姓名必须为汉字");
                break;
        }
    }

    @Override
    public void showSuccess() {
        // Sent through mHandler so the name is saved and the screen closed on the main thread.
        mHandler.sendEmptyMessage(3);
    }

    @Override
    public void showFailed() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showError(String msg) {
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void showFailure() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showResponse() {
        // Value 1 means the initial type-2 list load; 2 means a save waiting on the timestamp,
        // posted with the form as it stands now.
        if (mRequestType != 2) {
            mEditorResumePresenter.doCodeType(EnData.postCodeType(2), 2);
        } else
            mEditorResumePresenter.doPost(EnData.postEditorResume(
                    etName.getText().toString(),
                    detSex.getTag().toString(),
                    etBirth.getTag().toString(),
                    etBrief.getText().toString(),
                    etSchool.getText().toString(),
                    etMajor.getText().toString(),
                    detEdu.getTag().toString(),
                    detSti.getTag().toString(),
                    etHobby.getText().toString(),
                    this));
    }

    @Override
    public void showSex(List<CodeTypeBean> data) {
        // A null list leaves the sex drop-down without an adapter.
        if (data != null) {
            mCodeTypeAdapter = new CodeTypeAdapter(data, this);
            detSex.setAdapter(mCodeTypeAdapter);
        }
    }

    @Override
    public void showCodeTypeFailed() {
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showCodeTypeError(String msg) {
        Message message = new Message();
        message.what = 2;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    @Override
    public void showCodeTypeSuccess(final List<CodeTypeBean> data, final int codeType) {
        // Cleared on the calling thread before the list is applied on the UI thread.
        mCodeTypeAdapter = null;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (data != null) {
                        // Type 2 answers fill education and then request the second list with type
                        // 3, so the two lists arrive one after the other.
                        if (codeType == 2) {
                            data_edu = data;
                            // The first entry is removed from the received list itself, before it
                            // is shown or matched against the resume.
                            data_edu.remove(0);
                            mCodeTypeAdapter = new CodeTypeAdapter(data_edu, getApplicationContext());
                            detEdu.setAdapter(mCodeTypeAdapter);
                            mEditorResumePresenter.doCodeType(EnData.postCodeType(14), 3);
                        } else {
                            // Any other code type fills the second drop-down.
                            data_sti = data;
                            mCodeTypeAdapter = new CodeTypeAdapter(data_sti, getApplicationContext());
                            detSti.setAdapter(mCodeTypeAdapter);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Runs for every code-type answer, even one with a null list, outside the UI-thread
        // Runnable.
        mEditorResumePresenter.doGetResumeInfo(EnData.postGetBankCardInfo(this));
    }

    @Override
    public void showGetResumeInfoOK(final ResumeInfoBean resumeInfoBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    etName.setText(resumeInfoBean.getRealName());
                    // A sex of 1 shows 男 and any other value 女, each with the number as its value,
                    // e.g. 2 gives "2".
                    if (resumeInfoBean.getSex() == 1) {
                        detSex.setText("男", (resumeInfoBean.getSex()) + "");
                    } else {
                        detSex.setText("女", (resumeInfoBean.getSex()) + "");
                    }

                    Calendar selectedDate = Calendar.getInstance();
                    if(!TextUtils.isEmpty(resumeInfoBean.getBirthday())) {
                        // A birthday of "1995-06-01" shows as 1995年06月, keeps "1995-06-01" as tag
                        // and moves the picker there; a malformed one throws ParseException to the
                        // outer catch, which skips every later field.
                        etBirth.setText(sdf1.format(sdf.parse(resumeInfoBean.getBirthday())));
                        etBirth.setTag(sdf.format(sdf.parse(resumeInfoBean.getBirthday())));

                        Date date = sdf.parse(resumeInfoBean.getBirthday());
                        selectedDate.setTime(date);
                        pvTime.setDate(selectedDate);
                    }else {
                        // Without a birthday the picker opens at 1 January 1990 while the field
                        // keeps the current month set in initView().
                        try {
                            Date date = sdf.parse("1990-01-01");
                            selectedDate.setTime(date);
                            pvTime.setDate(selectedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                    // Empty server values leave the field as it already is.
                    if(!TextUtils.isEmpty(resumeInfoBean.getDescription()))
                        etBrief.setText(resumeInfoBean.getDescription());
                    if(!TextUtils.isEmpty(resumeInfoBean.getSchool()))
                        etSchool.setText(resumeInfoBean.getSchool());
                    if(!TextUtils.isEmpty(resumeInfoBean.getMajor()))
                        etMajor.setText(resumeInfoBean.getMajor());

                    // If either list has not loaded yet, the NullPointerException is caught here
                    // so the hobby below is still filled.
                    try {
                        for (int i = 0; i < data_edu.size(); i++) {
                            // Matches by code value and shows the first entry equal to the
                            // resume's id; with no match the drop-down is not touched.
                            if (resumeInfoBean.getEducationId() == (data_edu.get(i).getCodeValue())) {
                                detEdu.setText(data_edu.get(i).getCodeName(), (data_edu.get(i).getCodeValue()) + "");
                                break;
                            }
                        }

                        for (int i = 0; i < data_sti.size(); i++) {
                            if (resumeInfoBean.getAtSchoolId() == (data_sti.get(i).getCodeValue())) {
                                detSti.setText(data_sti.get(i).getCodeName(), (data_sti.get(i).getCodeValue()) + "");
                                break;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if(!TextUtils.isEmpty(resumeInfoBean.getHobby()))
                        etHobby.setText(resumeInfoBean.getHobby());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created on the main thread at construction; message 3 saves the entered name through SpInfo,
     * then toasts and closes the screen, while 1 and 2 are the network-error and server-text
     * toasts.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    Util.showToast(getApplicationContext(), "网络错误");
                    break;
                case 2:
                    Util.showToast(getApplicationContext(), msg.obj.toString());
                    break;
                case 3:
                    SpInfo.SetRealName(getApplicationContext(), etName.getText().toString());
                    Util.showToast(getApplicationContext(), "修改简历成功");
                    finish();
                    break;
            }
        }
    };
}
