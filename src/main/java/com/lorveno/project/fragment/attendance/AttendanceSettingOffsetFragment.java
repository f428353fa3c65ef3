/*
 * Lets the user pick an attendance offset from 100 to 500 with five radio buttons and submits it
 * to the server. initData reads the current range from the "range" argument and checks the
 * matching button, the group listener turns each checked button into selectedOffset, and the Save
 * button sends that value through submitOffset. A success with code 0 returns the new value as a
 * fragment result and closes the screen; requestDisposables holds each request's observer until
 * onDestroy.
 */
package com.lorveno.project.fragment.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.lorveno.project.R;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.manager.YHDataManager;
import com.lorveno.project.ui.dialog.DialogTool;
import com.lorveno.project.utils.NumberUtils;

import io.reactivex.disposables.CompositeDisposable;

public class AttendanceSettingOffsetFragment extends BasicFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rb_one)
    RadioButton rb_one;
    @BindView(R.id.rb_two)
    RadioButton rb_two;
    @BindView(R.id.rb_three)
    RadioButton rb_three;
    @BindView(R.id.rb_four)
    RadioButton rb_four;
    @BindView(R.id.rb_five)
    RadioButton rb_five;
    @BindView(R.id.setting_offset)
    RadioGroup setting_offset;
    private CompositeDisposable requestDisposables;

    /**
     * currentRange is the value loaded from the arguments and lets an unchanged save skip the
     * request; selectedOffset is the value last picked, 0 until the group reports a checked
     * button.
     */
    private int currentRange = 0;
    private int selectedOffset = 0;

    @Override
    protected void initData() {
        setRightTextButtonById(R.string.save, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitOffset("" + selectedOffset);
            }
        });
        requestDisposables = new CompositeDisposable();

        // The argument must be a decimal string such as "300", since Integer.valueOf throws on
        // anything else; without arguments currentRange stays 0 and no button is checked.
        if (getArguments() != null) {
            currentRange = Integer.valueOf(getArguments().getString("range"));
        }

        // Only the exact values 100, 200, 300, 400 and 500 select a button; e.g. 250 leaves the
        // group unchecked.
        switch (currentRange) {
            case 100:
                rb_one.setChecked(true);
                break;
            case 200:
                rb_two.setChecked(true);
                break;
            case 300:
                rb_three.setChecked(true);
                break;
            case 400:
                rb_four.setChecked(true);
                break;
            case 500:
                rb_five.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        setting_offset.setOnCheckedChangeListener(this);
    }

    @Override
    protected void initListeners() {
        setBackButtonAndTitle(YHDataManager.getInstance().getDescription(AttendanceSettingOffsetFragment.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_check_deviation;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the five buttons leaves selectedOffset unchanged.
        if (checkedId == rb_one.getId()) {
            selectedOffset = 100;
        } else if (checkedId == rb_two.getId()) {
            selectedOffset = 200;
        } else if (checkedId == rb_three.getId()) {
            selectedOffset = 300;
        } else if (checkedId == rb_four.getId()) {
            selectedOffset = 400;
        } else if (checkedId == rb_five.getId()) {
            selectedOffset = 500;
        }
    }

    private void submitOffset(String offset) {
        // Saving the value already loaded, e.g. range 300 with offset "300", just closes the
        // screen without a request.
        if (currentRange == NumberUtils.parseInt(offset)) {
            popBackStack();
            return;
        }

        // Shown only when DialogTool reports no dialog already showing.
        if (!DialogTool.getInstance().isShowing()) {
            DialogTool.getInstance().showLoadProgressBar(getContext(), getString(R.string.please_wait)).show();
        }

        BaseObserver<Object> observer = new BaseObserver<Object>() {
            @Override
            public void onHandleError(int code, String message) {
                DialogTool.getInstance().disMiss();
                showMsg(message);
            }

            @Override
            public void onHandleSuccess(BaseEntity<Object> entity) {
                DialogTool.getInstance().disMiss();
                // A reply with a nonzero code only dismisses the dialog; the result and the return
                // need code 0. The new offset goes under the int key "offset", with 2001 passed to
                // setFragmentResult.
                if (entity.getCode() == 0) {
                    showMsg("设置成功");
                    Bundle b = new Bundle();
                    b.putInt("offset", selectedOffset);
                    Intent intent = new Intent();
                    intent.putExtras(b);
                    setFragmentResult(2001, intent);
                    popBackStack();
                }
            }
        };

        HttpRetrofitHelper.getInstance(getContext()).getHttpRequestHelper().setCheckingRange(getContext(), offset + "", observer);
        // Adding the observer lets the clear in onDestroy dispose it if the request is still
        // pending.
        requestDisposables.add(observer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != requestDisposables) {
            requestDisposables.clear();
        }
    }
}
