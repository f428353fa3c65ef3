/*
 * Runs a real-name check: the user types a name and an 18-character ID number, accepts a privacy
 * agreement, and the app then runs a face check through the Aliyun ZIM SDK. Input is checked
 * locally by submitInfo, then requestCertifyToken sends the name, ID and device meta info to the
 * server for a certify id. startZimVerify passes that id to ZIMFacade.verify, and showVerifyResult
 * shows the outcome on the same screen by swapping the input layout for the result layout.
 * metaInfos is filled in initData, and certifyId and outerOrderNo are filled by the token reply
 * before verify uses them. On success the real-name status is saved and, after a three-second
 * countdown, the app returns to the main activity.
 */
package com.lorveno.project.activity.face;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.aliyun.aliyunface.api.ZIMCallback;
import com.aliyun.aliyunface.api.ZIMFacade;
import com.aliyun.aliyunface.api.ZIMFacadeBuilder;
import com.aliyun.aliyunface.api.ZIMResponse;
import com.lorveno.project.R;
import com.lorveno.project.activity.YHMainActivity;
import com.lorveno.project.base.BasicFragment;
import com.lorveno.project.common.GlobalPreference;
import com.lorveno.project.common.GlobalProfile;
import com.lorveno.project.logic.bean.analysis.OnlineAlive;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.model.YHItemDescription;
import com.lorveno.project.utils.DateUtil;
import com.lorveno.project.utils.StringUtils;
import com.calvafen.frame.arch.RUISwipeBackActivityManager;
import com.calvafen.frame.util.RUIDisplayHelper;
import com.calvafen.frame.util.RUIResHelper;
import com.calvafen.frame.widget.dialog.RUIBottomSheet;
import com.calvafen.frame.widget.roundwidget.RUIRoundButton;
import com.calvafen.frame.widget.roundwidget.RUIRoundButtonDrawable;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AliYunFaceMainFragment extends BasicFragment {

    @BindView(R.id.info_layout)
    ConstraintLayout infoLayout;
    @BindView(R.id.submit)
    RUIRoundButton submit;
    @BindView(R.id.name)
    EditText nameEdit;
    @BindView(R.id.idCard)
    EditText cardEdit;
    @BindView(R.id.agreement)
    AppCompatCheckBox agreement;

    @BindView(R.id.result_layout)
    ConstraintLayout resultLayout;
    @BindView(R.id.result_img)
    ImageView resultImg;
    @BindView(R.id.result_title)
    TextView resultTitle;
    @BindView(R.id.result_hint)
    TextView resultHint;
    @BindView(R.id.result_sub)
    RUIRoundButton resultSub;

    private String certifyId;
    /**
     * Device meta info from ZIMFacade.getMetaInfos, sent with the token request; it may still be
     * empty if the delayed second read in initData has not run yet.
     */
    private String metaInfos;
    private boolean canRetry;
    /**
     * Order number from the token reply; when it is non-empty the face result is reported back
     * under it.
     */
    private String outerOrderNo;

    /**
     * Kept as a field so onDestroy can cancel it and onTick can cancel itself.
     */
    CountDownTimer countDownTimer = null;


    @Override
    protected void initListeners() {
        setBackButtonAndTitle(new YHItemDescription(AliYunFaceMainFragment.class,"实名认证"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_aly_yun_face_main;
    }

    @Override
    protected void initData() {
        // Reads meta info at once; if that gives an empty string, a second read is posted 2000 ms
        // later, only once.
        metaInfos = ZIMFacade.getMetaInfos(getContext());
        // Sets the submit button state before any typing, so a pre-filled or empty form shows
        // correctly.
        refreshSubmitButton(nameEdit.length(),cardEdit.length());
        nameEdit.addTextChangedListener(textWatcher);
        cardEdit.addTextChangedListener(textWatcher);
        if(StringUtils.isEmpty(metaInfos)){
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    metaInfos = ZIMFacade.getMetaInfos(getContext());
                }
            }, 2000L);
        }
    }

    @Override
    protected void initView() {
        // LinkMovementMethod is needed or the ClickableSpan below gets no clicks.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder style = new SpannableStringBuilder("我已阅读并同意 《隐私协议》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = YHMainActivity.createWebExplorerIntent(getContext(), "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202107281509_18386.html", getString(R.string.real_name_4));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(RUIResHelper.getAttrColor(getContext(), R.attr.real_name_protocol_color));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, style.length() - 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), style.length() - 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreement.setText(style, TextView.BufferType.SPANNABLE);
    }

    @Override
    @OnClick({R.id.submit})
    public void onClick(View view){
        // Submitting without the box ticked opens the agreement sheet; its confirm button ticks
        // the box and submits.
        if(view.getId() == R.id.submit){
            if(!agreement.isChecked()){
                showAgreementDialog();
                return;
            }
            submitInfo();
        }
        // The base class handling still runs for every click, including submit.
        super.onClick(view);
    }

    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Reads both fields again rather than s, because one watcher serves both EditTexts.
            refreshSubmitButton(nameEdit.length(),cardEdit.length());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(countDownTimer != null) {
            // Stops the success countdown so onFinish does not finish and relaunch activities
            // after the fragment is destroyed.
            countDownTimer.cancel();
        }

    }

    /**
     * 展示协议
     */
    private void showAgreementDialog(){
        // Builds the agreement sheet each time it is shown; the same 6-character span rule as in
        // initView makes the closing title clickable.
        RUIBottomSheet sheet = new RUIBottomSheet(getContext());
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.agreement_dialog, null);
        TextView detail = contentView.findViewById(R.id.detail);
        detail.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("我们深知个人实名信息对您的重要性，采用了阿里云人脸实名验证功能，合理合法的保护您的隐私信息。并会尽全力保护您的个人信息安全可靠。\n\n我已详细阅读并同意《隐私协议》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = YHMainActivity.createWebExplorerIntent(getContext(), "https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202107281509_18386.html", getString(R.string.real_name_4));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(RUIResHelper.getAttrColor(getContext(), R.attr.real_name_protocol_color));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, style.length() - 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#0000FF")), style.length() - 6, style.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        detail.setText(style, TextView.BufferType.SPANNABLE);

        RUIRoundButton confirm_btn = contentView.findViewById(R.id.result_sub);
        confirm_btn.setOnClickListener(v -> {
            agreement.setChecked(true);
            sheet.dismiss();
            submitInfo();
        });
        sheet.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        sheet.show();
    }


    /**
     * The button is enabled only when both lengths are above zero, for example name 2 and card 0
     * leaves it disabled and grey; the enabled colour depends on GlobalProfile.isWork.
     */
    private void refreshSubmitButton(int name,int card){
        int color ;
        if (name > 0 && card > 0) {
            submit.setEnabled(true);
            color = GlobalProfile.isWork? R.color.theme_color_2 : R.color.theme_plate;
        } else {
            submit.setEnabled(false);
            color = R.color.gray_b;
        }
        setSubmitButtonColor(color);
    }

    private void setSubmitButtonColor(int bgColor) {
        // Assumes the button background is an RUIRoundButtonDrawable, because the cast fails on
        // any other drawable; the corner radius is set again at 3 dp each time the colour changes.
        RUIRoundButtonDrawable buttonDrawable = (RUIRoundButtonDrawable) submit.getBackground();
        buttonDrawable.setBgData(ContextCompat.getColorStateList(getContext(), bgColor));
        int radius = RUIDisplayHelper.dp2px(getContext(),3);
        buttonDrawable.setCornerRadius(radius);
        submit.setBackground(buttonDrawable);
    }

    private void requestCertifyToken() {
        // The progress dialog is dismissed in both callbacks, so every finished request clears it.
        showLoadProgressBar(R.string.property_fix_896);
        BaseObserver<OnlineAlive> baseObserver = new BaseObserver<OnlineAlive>() {
            @Override
            public void onHandleSuccess(BaseEntity<OnlineAlive> baseEntity) {
                dismiss();
                // Verification goes on only when code is 0, data is present and certify id is
                // non-empty; otherwise both ids are cleared so a later report cannot use stale
                // values.
                if(baseEntity.getCode() == 0 && baseEntity.getData() != null && !StringUtils.isEmpty(baseEntity.getData().getCertify_id())) {
                    certifyId = baseEntity.getData().getCertify_id();
                    outerOrderNo = baseEntity.getData().getOuter_order_no();
                    startZimVerify();

                } else {
                    certifyId = null;
                    outerOrderNo = null;
                    showMsg("CertifyId is null!");
                }
            }

            @Override
            public void onHandleError(int code, String msg) {
                dismiss();
                showMsg(msg);
            }
        };
        HttpRetrofitHelper
                .getInstance(getContext())
                .getHttpRequestHelper()
                .getAliYunFaceToken(getContext(), nameEdit.getText().toString(), cardEdit.getText().toString(), metaInfos, baseObserver);
        // Registers the observer so the base class can dispose of it with the fragment.
        addDisposable(baseObserver);
    }

    private void startZimVerify() {
        ZIMFacade zimFacade = ZIMFacadeBuilder.create(getContext());
        Map<String, String> params = new HashMap<>();
        // 竖屏参数，未传给 verify
        params.put("ext_params_key_screen_orientation",
                "ext_params_val_screen_port");
        zimFacade.verify(certifyId, true,
                new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse response) {
                        if (response != null) {
                            // Code 1000 is handled as success and anything else as failure;
                            // canRetry is false only for code 1003.
                            if (1000 == response.code) {
                                showVerifyResult(3,"");
                            } else {
                                canRetry = response.code != 1003;
                                showVerifyResult(2,buildResponseMessage(response));
                            }
                            // 外部订单号不为空时，上报刷脸结果
                            if (!StringUtils.isEmpty(outerOrderNo)) {
                                // Reports 1 for success and 2 for any other code; a null response
                                // is shown as a failure but is not reported.
                                reportFaceSuccess(outerOrderNo,1000 == response.code ? 1 : 2);
                            }
                        } else {
                            showVerifyResult(2,"ZIM response is null!");
                        }
                        return true;
                    }
                });
    }

    /**
     * 根据错误码，构建错误信息
     */
    private String buildResponseMessage(ZIMResponse response) {
        // Builds the code text plus the reason in brackets, for example code 2006 with reason
        // Z1005 gives 刷脸失败(Z1005:刷脸超时(单次)); for code 2003 only the code text is returned.
        int code = response.code;
        StringBuilder messageBuilder = new StringBuilder();
        messageBuilder.append(describeErrorCode(code));
        if (code != 2003) {
            messageBuilder.append("(" + response.reason + ":" + describeErrorReason(response.reason) + ")");
        }
        return messageBuilder.toString();
    }

    /**
     * Maps the ZIM result code to a short text; any code not listed, such as 1002, gives 其它错误.
     */
    private String describeErrorCode(int code) {
        switch (code) {
            case 2006:
                return "刷脸失败";
            case 1001:
                return "系统错误";
            case 1003:
                return "验证中断";
            case 2002:
                return "网络错误";
            case 2003:
                return "客户端设备时间错误";
            default:
                return "其它错误";
        }
    }

    /**
     * Maps the ZIM reason string to a text; the reason is also printed before this text, so
     * unknown reasons still show their raw value beside 其它错误.
     */
    private String describeErrorReason(String reason) {
        switch (reason) {
            case "Z5115_2":
                return "SDK核心模块aliyunaf加载失败，请检查依赖模块libc++_shared.so是否被排除编译了";
            case "Z5115_3":
                return "SDK核心模块APSE加载失败，请检查依赖模块libc++_shared.so是否被排除编译了";
            case "Z5115_4":
                return "SDK核心模块toyger加载失败，请检查依赖模块libc++_shared.so是否被排除编译了";
            case "NET_RESPONSE_INVALID":
                return "NET_RESPONSE_INVALID";
            case "Z1000":
                return "其他异常";
            case "Z1001":
                return "人脸识别算法初始化失败";
            case "Z1003":
                return "不支持的CPU架构";
            case "Z1004":
                return "Android系统版本过低";
            case "Z1005":
                return "刷脸超时(单次)";
            case "Z1006":
                return "多次刷脸超时";
            case "Z1008":
                return "用户在认证过程中点击X退出";
            case "Z1009":
                return "用户在授权页面点击“暂不授权”退出";
            case "Z1011":
                return "客户端初始化网络错误";
            case "Z1012":
                return "客户端网络访问异常";
            case "Z1018":
                return "无前置摄像头";
            case "Z1019":
                return "摄像头权限未赋予";
            case "Z1020":
                return "打开摄像头失败";
            case "Z1024":
                return "SDK认证流程正在进行中，请等待本地认证流程完成后再发起新调用";
            case "Z1025":
                return "客户端初始化接口返回网络错误";
            case "Z1026":
                return "信息上传网络错误";
            case "Z1027":
                return "服务端认证接口网络错误";
            case "Z1029":
                return "Android系统不支持录屏";
            case "Z1030":
                return "录音权限未赋予";
            case "Z1031":
                return "录屏权限未赋予";
            case "Z1032":
                return "麦克风打开失败";
            case "Z1033":
                return "录屏打开失败";
            case "Z1034":
                return "本地存储空间过小（手机可用存储小于100M）";
            case "Z1035":
                return "Context为空";
            case "Z1036":
                return "认证之前没有调用 install() 接口完成初始化";
            case "Z1037":
                return "CertifyId为null或长度为0";
            case "Z5112":
                return "上传炫彩Meta信息失败";
            case "Z5113":
                return "上传炫彩视频失败";
            case "Z5114":
                return "认证视频上传失败";
            case "Z5116":
                return "音频文件上传失败";
            case "Z5128":
                return "刷脸失败，认证未通过。可通过服务端查询接口获取认证未通过具体原因";
            case "Z6001":
                return "OCR识别次数超限";
            case "Z6002":
                return "OCR图片上传网络超时";
            case "Z6003":
                return "OSS Token过期";
            case "Z6004":
                return "人脸照片处理失败";
            case "Z7001":
                return "SDK初始化或者使用过程中数据异常";
            default:
                return "其它错误";
        }
    }

    /**
     * 校验输入，通过后发起认证
     */
    private void submitInfo() {
        // Checks run in order and the first failure wins: empty name, then a name that is not
        // Chinese or shorter than 2 characters, then an empty or invalid ID; only input that
        // passes all checks starts the token request.
        String name = nameEdit.getText().toString();
        String idCard = cardEdit.getText().toString();
        String msg = "";
        if (StringUtils.isEmpty(name)) {
            msg = "请输入真实姓名";
        }else if (!StringUtils.isChinese(name) || (name.length() < 2)) {
            msg = "姓名格式错误";
        }else if (StringUtils.isEmpty(idCard) || !isIdNO(idCard)) {
            msg = "请输入有效身份证号码";
        }else {
            requestCertifyToken();
            return;
        }
        showMsg(msg);
    }

    /**
     * 校验18位身份证号及其中的出生日期
     */
    public static boolean isIdNO(String str) {
        // Spaces are removed first, so a number typed in groups still matches; the pattern then
        // needs exactly 17 digits and a final digit or upper-case X, so a lower-case x fails.
        str = str.replace(" ","");
        String regex = "(\\d{17}[0-9X])";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(str);
        if (matcher.matches()) {
            // Characters 7 to 14 are read as year, month and day; this always finds a match once
            // the first pattern has matched, since those positions are digits.
            String regex1 = "\\d{6}(\\d{4})(\\d{2})(\\d{2}).*";
            Pattern pattern1 = Pattern.compile(regex1);
            Matcher matcher1 = pattern1.matcher(str);
            if (matcher1.find()) {
                String year = matcher1.group(1);
                String month = matcher1.group(2);
                String day = matcher1.group(3);
                // The year must be at least 1900 and strictly less than DateUtil.getYear() minus
                // 16, so a year equal to that limit is rejected; month must be 1 to 12 and day 1
                // to 31, so 31 passes for any month.
                boolean year_b = StringUtils.stringToInt(year) < DateUtil.getYear() - 16 && StringUtils.stringToInt(year) >= 1900;
                boolean month_b = StringUtils.stringToInt(month) <= 12 && StringUtils.stringToInt(month) > 0;
                boolean day_b = StringUtils.stringToInt(day) <= 31 && StringUtils.stringToInt(day) > 0;
                if(!year_b || !month_b || !day_b){
                    return false;
                }
            }
            return true;
        }else {
            return false;
        }
    }

    /**
     * 上报刷脸结果
     */
    private void reportFaceSuccess(String orderNo,int result){
        // Both callbacks are empty, so the report's outcome never changes the screen.
        BaseObserver<String> baseObserver = new BaseObserver<String>() {
            @Override
            public void onHandleSuccess(BaseEntity<String> baseEntity) {

            }

            @Override
            public void onHandleError(int code, String msg) {

            }
        };
        HttpRetrofitHelper
                .getInstance(getContext())
                .getHttpRequestHelper()
                .getAliYunFaceSuccess(getContext(), orderNo,result, baseObserver);
        addDisposable(baseObserver);
    }

    /**
     * Used by the result-1 button: it runs the same checks and token request on the kept input,
     * then shows the input layout again while the request runs.
     */
    private void retryVerify(View v){
        submitInfo();
        mTopBar.setTitle("实名认证");
        infoLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    @SuppressLint("CheckResult")
    private void showVerifyResult(int result,String message){
        infoLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        switch (result){
            case 1:
                mTopBar.setTitle("认证失败");
                resultImg.setImageResource(R.drawable.icon_bad);
                resultTitle.setText("认证失败");
                resultHint.setText(message);
                resultSub.setVisibility(View.VISIBLE);
                resultSub.setText("重试");
                resultSub.setOnClickListener(v -> retryVerify(v));
                break;

            case 2:
                mTopBar.setTitle("认证失败");
                resultImg.setImageResource(R.drawable.icon_bad);
                resultTitle.setText("认证失败");
                resultHint.setText(message);
                resultSub.setVisibility(View.VISIBLE);
                resultSub.setText("重新认证");
                resultSub.setOnClickListener(v -> showInfoLayout(v));
                break;

            case 3:
                // Clearing the top bar's left views on success leaves the countdown as the way out
                // of the screen.
                mTopBar.removeAllLeftViews();
                mTopBar.setTitle("认证成功");
                // The real-name status is saved as "1" before the countdown starts, so it stays
                // saved even if the countdown is cancelled.
                GlobalPreference.getInstance(getContext()).setRealNameStatus("1");
                resultImg.setImageResource(R.drawable.icon_success);
                resultTitle.setText("认证成功");
                resultHint.setText("3S后返回app");
                resultSub.setVisibility(View.GONE);
                startSuccessCountdown();
                break;
        }
    }

    /**
     * Only swaps the layouts back and keeps the typed values, so the user can correct them and
     * press submit again.
     */
    private void showInfoLayout(View v){
        mTopBar.setTitle("实名认证");
        infoLayout.setVisibility(View.VISIBLE);
        resultLayout.setVisibility(View.GONE);
    }

    private void startSuccessCountdown(){
        // Runs for 3000 ms with a 1000 ms tick, and the hint shows whole seconds left by integer
        // division: a tick at 1998 ms shows 1S.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // If the fragment has lost its activity, the timer stops itself so it cannot
                // update a detached view.
                if(AliYunFaceMainFragment.this.getActivity() == null) {
                    countDownTimer.cancel();
                    return;
                }
                resultHint.setText(millisUntilFinished/1000 + "S后返回app");
            }

            @Override
            public void onFinish() {
                // Skips all navigation if the fragment was removed during the countdown.
                if(!isAdded()){
                    return;
                }
                GlobalPreference.getInstance(getContext()).setLoginSuccess(true);
                finishFragment();
                Intent intent = new Intent(getContext(), YHMainActivity.class);
                startActivity(intent);
                // Starts a new main activity, then calls the swipe-back manager's
                // finishAllActivity, so what is left depends on that manager.
                RUISwipeBackActivityManager.getInstance().finishAllActivity();
            }
        }.start();
    }
}
