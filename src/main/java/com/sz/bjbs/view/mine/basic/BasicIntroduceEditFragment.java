/*
 * Lets the user edit the introduction. The field starts from the stored profile. A counter updates
 * on every keystroke, and any error shown is hidden as soon as the text changes. Next sends the
 * trimmed text to the server. Only once the answer's error is 0 does it write the text into
 * UserInfoDb and leave the screen.
 */
package com.sz.bjbs.view.mine.basic;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.textfield.TextInputEditText;
import com.sz.bjbs.R;
import com.sz.bjbs.base.BaseFragment;
import com.sz.bjbs.model.db.UserInfoDb;
import com.sz.bjbs.model.logic.login.NoDataBean;
import com.zhouyou.http.exception.ApiException;

import butterknife.BindView;
import butterknife.OnClick;
import callback.HttpCallback;
import http.HttpClient;
import mvp.IView;
import params.CommonParams;
import toast.ToastHelper;
import util.UserInfoDbHelper;
import util.UserInfoUtils;

/**
 * Edits the signed-in user's introduction: next saves it with User/complete_user_info and in the
 * stored profile, then goes back.
 */
public class BasicIntroduceEditFragment extends BaseFragment {
    /**
     * Denominator of the counter. Nothing in this class rejects longer text.
     */
    private static final int MAX_LENGTH = 500;

    @BindView(R.id.et_introduce)
    public TextInputEditText etIntroduce;
    @BindView(R.id.tv_edit_err_content)
    public TextView tvEditErrContent;
    @BindView(R.id.tv_introduce_hint)
    public TextView tvEditHint;
    @BindView(R.id.ll_edit_name_err)
    public LinearLayout llEditNameErr;

    public static BasicIntroduceEditFragment newInstance() {
        return new BasicIntroduceEditFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_basic_introduce_edit;
    }

    @Override
    public void onInitView(Bundle savedInstanceState) {
        // Prefills from the stored profile. A missing user or empty introduction leaves the field
        // blank.
        UserInfoDb userInfoDb = UserInfoUtils.getLoginUser();
        if (userInfoDb != null && !TextUtils.isEmpty(userInfoDb.getIntroduce())) {
            etIntroduce.setText(userInfoDb.getIntroduce());
        }
        // Sets the counter before any typing; a stored introduction of 120 characters shows
        // "120/500".
        showLength();
    }

    @Override
    public void onEvent() {
        etIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the earlier error as soon as the text changes.
                llEditNameErr.setVisibility(View.GONE);
                showLength();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void showLength() {
        // Counts the raw text, including spaces that saving will trim.
        tvEditHint.setText(etIntroduce.length() + "/" + MAX_LENGTH);
    }

    @Override
    public IView getViewImp() {
        return null;
    }

    @Override
    public void lazyFetchData() {
    }

    @OnClick({R.id.tv_toolbar_text_back, R.id.tv_toolbar_next})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_toolbar_text_back) {
            // Leaves without saving anything.
            requireActivity().onBackPressed();
            return;
        }
        // Trims first, so text made only of spaces counts as empty and shows the error instead of
        // being sent.
        String introduce = etIntroduce.getText() == null ? "" : etIntroduce.getText().toString().trim();
        if (TextUtils.isEmpty(introduce)) {
            tvEditErrContent.setText("请填写个人介绍");
            llEditNameErr.setVisibility(View.VISIBLE);
            return;
        }
        // Sends the common parameters plus the introduction. The result arrives in one of the two
        // callbacks below.
        HttpClient.post("User/complete_user_info").params(CommonParams.create()).param("introduce", introduce)
                .execute(new HttpCallback<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // Reads only the envelope. A non-zero error shows the server message and
                        // keeps the user on the screen.
                        NoDataBean bean = JSON.parseObject(response, NoDataBean.class);
                        if (bean.getError() != 0) {
                            ToastHelper.show(getActivity(), bean.getErr_msg());
                            return;
                        }
                        // Writes the stored profile only after the server accepts the text, so the
                        // two stay the same. Without this step, screens that read UserInfoDb would
                        // show the old introduction.
                        UserInfoDb infoDb = UserInfoUtils.getLoginUser();
                        if (infoDb != null) {
                            infoDb.setIntroduce(introduce);
                            UserInfoDbHelper.getInstance().update(infoDb);
                        }
                        // The answer can arrive after the user has left. The profile is saved
                        // either way, but the screen goes back only while unbinder is non-null.
                        if (unbinder != null) {
                            requireActivity().onBackPressed();
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // Network or request failures show the exception message and keep the
                        // typed text.
                        ToastHelper.show(getActivity(), e.getMessage());
                    }
                });
    }
}
