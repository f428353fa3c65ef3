/*
 * Turns recognized speech into app actions. The speech client's result listener passes the
 * recognized text to onQuickAction, which collects matching lore keywords and runs
 * understandInstruction on an IO thread. understandInstruction strips polite words, tests call
 * words, then message words, then profile words, and fills a fresh IntentState whose type, target
 * and stage codes are keyword positions in the arrays. The handlers cut out a contact name and
 * searchContact finds it by pinyin. A single match, or the user's pick from the view's list,
 * reaches dispatchIntent, which dials, sends a message or opens details. subscribe must run before
 * startListening and unSubscribe.
 */
package com.lorveno.project.ui.voice.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.AdapterView;

import com.alibaba.idst.nls.NlsClient;
import com.alibaba.idst.nls.NlsListener;
import com.alibaba.idst.nls.StageListener;
import com.alibaba.idst.nls.internal.protocol.NlsRequest;
import com.alibaba.idst.nls.internal.protocol.NlsRequestProto;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.CIOApplication;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.logic.bean.PaymentTelBean;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.analysis.VoiceKeyword;
import com.lorveno.project.logic.greendao.DaoManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.logic.pinyin.ContactPinyinHelper;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.ui.dialog.DialogManager;
import com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity;
import com.lorveno.project.utils.BrowserUtils;
import com.lorveno.project.utils.LogUtil;
import com.lorveno.project.utils.SmsSender;
import com.lorveno.project.utils.PhoneUtils;
import com.lorveno.project.utils.StringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VoiceMainPresenter implements VoiceMainContract.Presenter {

    /**
     * Cast to Activity for runOnUiThread in dialPhone, sendMessage and searchContact, so it must
     * be an Activity context.
     */
    private Context context;
    private String appKey = "nls-service";
    private NlsRequest nlsRequest;
    /**
     * Guards startListening against a second start. startListening sets it; every result branch
     * and stopListening clear it.
     */
    private boolean recognizing = false;
    /**
     * Set once by unSubscribe and never reset. Each result and stage callback checks it first, so
     * nothing reaches the view after teardown.
     */
    private boolean stopped = false;
    /**
     * Current instruction, kept between utterances. understandInstruction reads the previous one
     * to decide whether a new utterance only supplies a missing name, and onUserSelected completes
     * it after a list choice. It is null until the first instruction.
     */
    IntentState intent;
    /**
     * Filled asynchronously by loadLoreKeywords. It stays null until the response arrives, or for
     * good if the request fails; while it is null, onQuickAction skips keyword matching.
     */
    private String[] loreKeywords;


     /**
      * Span built with a null URL. Its onClick only logs tag and does not open a link.
      */
     class MyURLSpan extends URLSpan{
        private String tag;

         protected MyURLSpan() {
            super((String) null);
        }

         @Override
         public void onClick(View widget) {

             LogUtil.d("Tag",tag);

         }
     }

    /**
     * Receives the final recognition outcome. Status 0 carries text in asr_out, which is parsed as
     * JSON, and its "result" string becomes the utterance for onQuickAction. The other listed
     * statuses only report to the view. Status 1 and unlisted statuses also rebuild the client
     * through initRecognizer.
     */
    private NlsListener recognizeListener = new NlsListener() {
        @Override
        public void onRecognizingResult(int status, NlsListener.RecognizedResult result) {
            if (stopped) return;
            // Every branch clears recognizing so startListening accepts the next start.
            switch (status) {
                case 4: {
                    view.showEmpty("", "");
                    recognizing = false;
                    return;
                }
                case 2: {
                    view.showMsg("recording error");
                    recognizing = false;
                    return;
                }
                case 1: {
                    initRecognizer();
                    view.showEmpty("没听清,请再说一次", "");
                    recognizing = false;
                    return;
                }
                case 530: {
                    view.showEmpty("网络未连接", "请检查网络设置或稍候重试");
                    recognizing = false;
                    return;
                }
                case 0: {
                    LogUtil.d("VoiceMainPresenter", "[demo]  callback onRecognizResult " + result.asr_out);

                    if (!StringUtils.isEmpty(result.asr_out)){
                        // processJson gets an empty second argument. When it returns null or an
                        // empty result string, nothing is shown for this utterance.
                        ResultItem useItem = HttpRequestHelper.processJson(result.asr_out,"");

                        if (useItem != null && !StringUtils.isEmpty(useItem.getString("result"))){
                            onQuickAction(useItem.getString("result"));
                        }
                        recognizing = false;
                        return;
                    }

                    view.showEmpty("没听清,请再说一次", "");
                    recognizing = false;
                    return;
                }
                default: {
                    initRecognizer();
                    recognizing = false;
                    break;
                }

            }
        }

    };

    /**
     * Follows recording stages: volume changes go to the view, and either stop callback resets the
     * voice UI.
     */
    private StageListener stageListener = new StageListener() {
        @Override
        public void onStartRecognizing(NlsClient recognizerClient) {
            super.onStartRecognizing(recognizerClient);
        }

        @Override
        public void onStartRecording(NlsClient recognizerClient) {
            super.onStartRecording(recognizerClient);
        }

        @Override
        public void onStopRecording(NlsClient recognizerClient) {
            super.onStopRecording(recognizerClient);
            // Both stop callbacks notify the view and then call stopListening, which also resets
            // recognizing.
            if (stopped) return;
            view.resetVoiceUi();
            stopListening();
        }

        @Override
        public void onStopRecognizing(NlsClient recognizerClient) {
            super.onStopRecognizing(recognizerClient);
            if (stopped) return;
            view.resetVoiceUi();
            stopListening();
        }

        @Override
        public void onVoiceVolume(int volume) {
            super.onVoiceVolume(volume);
            if (stopped) return;
            view.updateVolume(volume);
        }
    };


    /**
     * Built by initRecognizer, which runs from subscribe and again from the listener and
     * startListening to replace it. It is null until then, so startListening returns false before
     * subscribe.
     */
    private NlsClient nlsClient;


    private VoiceMainContract.MainView view;
    /**
     * Disposed in unSubscribe.
     */
    private CompositeDisposable disposables;

    /**
     * Order matters: callKeywordEnd encodes a match at index i as target i + 2 and getCallKeyword
     * reverses that, so inserting a word shifts every target.
     */
    private String[] callKeywords = {"打电话", "拨号", "拨打", "致电", "呼叫"};
    /**
     * Order matters: messageKeywordEnd encodes index i as target i + 2, and getMessageKeyword
     * reverses it.
     */
    private String[] messageKeywords = {"消息", "短信", "短讯", "发信息", "传信息", "写信息", "发送信息"};
    /**
     * searchKeywordEnd returns index + 1. isGroupedTarget treats 10, 11, 12, 15 and 16, the words
     * 添加, 新增, 写, 发送 and 发布, as requests to add rather than open.
     */
    private String[] searchKeywords = {"查询", "查找", "查看", "搜索", "列出", "显示", "打开", "跳转","跳到", "添加", "新增", "写", "找到", "找出","发送", "发布"};
    /**
     * profileKeywordEnd returns the 1-based index of the first word found, which becomes the stage
     * that handleProfile and dispatchIntent switch on, so earlier entries win: "查看公司员工" matches
     * 公司员工 at 5 before 员工 at 21. Entries 39 to 44 are search words, so a bare "查找张三" still counts
     * as a profile request.
     */
    private String[] profileKeywords = {"资料", "团队", "公司通讯录", "员工通讯录", "公司员工", "客户","客户通讯录","个人","个人通讯录","工作圈","公告","名片","审批","外勤","外出考勤","考勤","打卡","计划","汇报",
            "日历", "员工", "手机", "电话助手", "邮箱", "地址", "详情", "详细信息","公海","记事", "电话", "拜访", "申请", "拜访", "待办", "号码","拨号助手","门禁","开门","搜索","查询","查找","查看","找出","找到"};


    /**
     * Registers itself with the view and starts the lore keyword request at once. The recognizer
     * is built later, in subscribe.
     */
    public VoiceMainPresenter(Context context, VoiceMainContract.MainView view) {

        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new CompositeDisposable();
        this.context = context;
        loadLoreKeywords();

    }

    /**
     * Reverses callKeywordEnd: a target from 2 to 6 gives callKeywords[0] to [4]; target 4, for
     * example, gives 拨打.
     */
    private String getCallKeyword(int type2) {
        return callKeywords[type2 - 2];
    }

    /**
     * target is the comma-joined list of lore keywords found by onQuickAction, possibly empty. Any
     * exception is only logged, and the utterance then gets no reply.
     */
    private void understandInstruction(String target, String generalString) {
        LogUtil.d("VoiceMainPresenter", "understandInstruction generalString " + generalString);
        try {
            String instruction = StringUtils.normalizeText(stripPoliteWords(generalString));
            // Follow-up case: the last intent is a call or message, or a search-word profile
            // request (stage 39 to 44), and its name is empty by StringUtils.isEmpty. The whole
            // new utterance is then taken as the name. After a bare "查找" triggers the question of
            // whose profile, a reply of "张三" goes straight to searchContact with stage 41 kept.
            if (intent != null && StringUtils.isEmpty(intent.getName()) && (intent.getType2() == 1 || intent.getType2() == 2 ||(intent.getStage() >= 39 && intent.getStage() <= 44) )) {
                searchContact(instruction);
                return;
            }

            // Any other utterance starts a new intent, dropping the previous name, user and codes.
            intent = new IntentState();
            intent.setKeyword(instruction);

            // Call words are checked before profile words because "打电话" also contains the profile
            // word 电话. A message word likewise wins over a profile word, as in "发手机短信".
            if (containsCallKeyword(instruction)) {
                if (!StringUtils.isEmpty(target)) {
                    view.showSearchPrompt(target);
                }

                intent.setType(1);
                handleCall(instruction);
                return;
            }

            if (containsAnyKeyword(messageKeywords, instruction)) {
                if (!StringUtils.isEmpty(target)) {
                    view.showSearchPrompt(target);
                }
                intent.setType(2);
                handleMessage(instruction);
                return;
            }

            if (containsAnyKeyword(profileKeywords, instruction)) {
                if (!StringUtils.isEmpty(target)) {
                    view.showSearchPrompt(target);
                }
                intent.setType(3);

                handleProfile(instruction);

                return;
            }

            // No command word was found. Without a lore keyword the user is told the skill is
            // unknown; otherwise searchText looks the keywords up.
            if (StringUtils.isEmpty(target)){
                view.showReply("不好意思,我还没有学会这项技能");
            }else {
                searchText(target);
            }
        } catch (Exception ex) {
            LogUtil.d("VoiceMainPresenter", ex.getMessage());
        }
    }

    /**
     * Plain substring test that returns on the first word found.
     */
    private boolean containsAnyKeyword(String[] keywords, String input) {
        for (int i = 0; i < keywords.length; i++) {
            if (input.indexOf(keywords[i]) != -1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Index just past the first occurrence of keyword. An empty keyword gives 0, so the whole
     * input is kept. A keyword that is not found gives keyword.length() - 1, because indexOf
     * returns -1.
     */
    private int indexAfter(String input, String keyword) {
        int beginIndex = input.indexOf(keyword);

        beginIndex += keyword.length();

        return beginIndex;
    }

    /**
     * Reverses messageKeywordEnd: target 2 to 8 gives messageKeywords[0] to [6], so target 3 gives
     * 短信.
     */
    private String getMessageKeyword(int type2) {
        return messageKeywords[type2 - 2];
    }

    private boolean isGroupedTarget(int target) {
        return target == 10 || target == 11 || target == 12 || target == 15 || target == 16;
    }

    private boolean containsCallKeyword(String input) {
        return containsAnyKeyword(callKeywords, input);
    }

    /**
     * Stage s maps back to profileKeywords[s - 1], so stage 25 gives 地址.
     */
    private String getProfileKeyword(int type2) {
        return profileKeywords[type2 - 1];
    }

    /**
     * Runs from subscribe, from the result listener on status 1 and unlisted statuses, and from
     * startListening when the service is unavailable. Each call replaces nlsRequest and nlsClient,
     * and startListening authorizes whichever request is current.
     */
    private void initRecognizer() {
        nlsRequest = createRequest();
        nlsRequest.setApp_key(appKey);
        nlsRequest.setAsr_sc("opu");
        nlsRequest.setAsrVocabularyId("YOUR_ASR_VOCABULARY_ID");
        nlsClient = NlsClient.newInstance(CIOApplication.getInstance(), recognizeListener, stageListener, nlsRequest);
        nlsClient.setMaxRecordTime(60 * 1000);
        nlsClient.setMaxStallTime(2000);
        nlsClient.setMinRecordTime(1000);
        nlsClient.setRecordAutoStop(true);

        nlsClient.setMinVoiceValueInterval(100);
        NlsClient.openLog(false);
    }

    /**
     * Stores the callKeywordEnd code as target and cuts the name out according to the shape of the
     * instruction. An empty name makes the view ask whom to call; otherwise searchContact takes
     * over.
     */
    private void handleCall(String instruction) {

        String name = "";

        intent.setTarget(callKeywordEnd(instruction));

        switch (intent.getTarget()) {
            case 1: {
                // "给张三打电话": the name runs from after the leading 给 up to the call word, giving 张三.
                // With no call word found, the name stays empty.
                String keyword = findCallKeyword(instruction);
                if (!StringUtils.isEmpty(keyword)) {
                    name = instruction.substring( 1, instruction.indexOf(keyword));
                }
                break;
            }
            case 2:
            case 3:
            case 4:
            case 5: {
                int beginIndex = 0;
                int endIndex = 0;


                // The input starts with a call word here. "打电话给张三" takes everything after 给, and
                // "拨打张三的电话" takes what lies between the leading 拨打 (target 4) and 的电话; both give
                // 张三. Using the keyword length as the begin index holds because target 2 to 6
                // means the input starts with that word.
                if (instruction.indexOf("给") != -1) {
                    beginIndex = instruction.indexOf("给") + 1;
                    endIndex = instruction.length();
                    name = instruction.substring(beginIndex, endIndex);
                } else if (instruction.indexOf("的电话") != -1) {
                    beginIndex = getCallKeyword(intent.getTarget()).length();
                    endIndex = instruction.indexOf("的电话");
                    name = instruction.substring(beginIndex, endIndex);
                } else if (instruction.indexOf("的手机") != -1) {
                    beginIndex = getCallKeyword(intent.getTarget()).length();
                    endIndex = instruction.indexOf("的手机");
                    name = instruction.substring(beginIndex, endIndex);
                } else if (instruction.indexOf("的号码") != -1) {
                    beginIndex = getCallKeyword(intent.getTarget()).length();
                    endIndex = instruction.indexOf("的号码");
                    name = instruction.substring(beginIndex, endIndex);
                } else {
                    // With no marker, the call word is removed wherever it appears, and then every
                    // 给 is removed if the rest starts with one.
                    name = instruction.replace(getCallKeyword(intent.getTarget()), "");
                    if (name.startsWith("给")) {
                        name = name.replace("给", "");
                    }
                }
                break;
            }
            default: {
                // Reached for target 6, i.e. input starting with "呼叫", and for target 0, where the
                // call word is not at the start.
                name = instruction.replace(intent.getTarget() == 0 ? findCallKeyword(instruction) : getCallKeyword(intent.getTarget()), "");
                break;
            }
        }

        if (!StringUtils.isEmpty(name)) {
            searchContact(name);
        } else {
            view.showReply("好的,请问您要向谁打电话?可以直接说出名字或报电话哦");
        }
    }

    /**
     * 以"给"开头返回1, 以拨号关键词开头返回该关键词序号+2, 否则返回0
     *
     * @param input
     * @return
     */
    private int callKeywordEnd(String input) {
        if (input.startsWith("给")) {
            return 1;
        }
        int index = 0;
        for (int i = 0; i < callKeywords.length; i++) {
            if (input.startsWith(callKeywords[i])) {
                index = i + 2;
                break;
            }
        }

        return index;
    }

    /**
     * Each request wraps a new protocol object bound to the application context.
     */
    private NlsRequest createRequest() {
        NlsRequestProto nlsRequestProto;

        nlsRequestProto = new NlsRequestProto(CIOApplication.getInstance());
        return new NlsRequest(nlsRequestProto);
    }

    /**
     * Returns the first call word found anywhere in input, in array order, or "" when there is
     * none.
     */
    private String findCallKeyword(String input) {


        for (int i = 0; i < callKeywords.length; i++) {
            if (input.indexOf(callKeywords[i]) != -1) {
                return callKeywords[i];
            }
        }

        return "";
    }

    /**
     * Works on intent.getUser(), so searchContact or onUserSelected must have set a user first.
     * With both a mobile and a landline number, the view shows user info type 2 and no call starts
     * here. With neither, a message says the number is empty. With exactly one, the hidden-number
     * setting for the user's type is checked and then that number is dialled.
     */
    private void dialPhone() {

        if (!StringUtils.isEmpty(intent.getUser().getMobilePhone()) && !StringUtils.isEmpty(intent.getUser().getTelePhone())) {
            this.view.showUserInfo(2, this.intent.getUser());
        } else if (StringUtils.isEmpty(intent.getUser().getMobilePhone()) && StringUtils.isEmpty(intent.getUser().getTelePhone())) {
            view.showMsg("号码为空!");
        } else if (AppSettings.getInstance(CIOApplication.getInstance()).isHiddenNumber(intent.getUser().getType())) {
            view.showReply("您已开启隐号,无法进行此操作");
            return;
        } else {
            view.showReply(String.format("正在为您拨打%s电话", intent.getUser().getUserName()));
            PaymentTelBean bean = new PaymentTelBean();
            bean.setCallees(!StringUtils.isEmpty(intent.getUser().getMobilePhone()) ? intent.getUser().getMobilePhone() : intent.getUser().getTelePhone());
            bean.setCalleesName(intent.getUser().getUserName());
            // 指令在 IO 线程上理解；拨号前的号码检测在界面线程上显示进度框，和发短信的选择框一样交给界面线程
            ((Activity) context).runOnUiThread(() -> PhoneUtils.diaTelephone(context, bean));
        }

        return;


    }

    /**
     * 含"给"返回1, 否则返回匹配到的消息关键词序号+2, 未匹配返回0
     *
     * @param input
     * @return
     */
    private int messageKeywordEnd(String input) {

        // Unlike callKeywordEnd, a 给 anywhere in the input counts, not only at the start.
        if (input.contains("给")) {
            return 1;
        }
        int index = 0;

        for (int i = 0; i < messageKeywords.length; i++) {
            if (input.contains(messageKeywords[i])) {
                index = i + 2;
                break;
            }
        }

        return index;
    }

    /**
     * The stage picks the channel. Stage 1 sends a phone SMS. Stage 2 needs the enterprise setting
     * and opens EnterpriseSmsMainActivity with the user as a serializable extra. Any other stage,
     * such as 0 when neither 手机 nor 企业 was said, shows a choice dialog if enterprise SMS is
     * allowed and otherwise sends a phone SMS. The hidden-number setting blocks all of them.
     */
    private void sendMessage() {
        if (AppSettings.getInstance(CIOApplication.getInstance()).isHiddenNumber(intent.getUser().getType())) {
            view.showReply("您已开启隐号,无法进行此操作");
            return;
        } else {
            if (intent.getStage() == 1) {
                SmsSender.sendSms(context, intent.getUser().getMobilePhone(), "");
            } else if (intent.getStage() == 2) {
                if (AppSettings.getInstance(CIOApplication.getInstance()).isEnterpriseSmsCanSend()) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("UserInfoBean", intent.getUser());
                    context.startActivity(new Intent().setClass(context, EnterpriseSmsMainActivity.class).putExtras(bundle));
                } else {
                    view.showReply("您没有开通企业短信");
                }
            } else {
                if (AppSettings.getInstance(CIOApplication.getInstance()).isEnterpriseSmsCanSend()) {
                    //发送短信窗
                    ((Activity)context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogManager.getInstance().createListDialog(context, "发送短信", new String[]{"发送手机短信", "发送企业短信"}, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    if (position == 0) {
                                        SmsSender.sendSms(context, intent.getUser().getMobilePhone(), "");
                                    } else if (position == 1) {
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("UserInfoBean", intent.getUser());
                                        context.startActivity(new Intent().setClass(context, EnterpriseSmsMainActivity.class).putExtras(bundle));
                                    }
                                    DialogManager.getInstance().dismiss();
                                }
                            }).show();
                        }
                    });

                } else {
                    SmsSender.sendSms(context, intent.getUser().getMobilePhone(), "");
                }

            }
            return;
        }

    }

    /**
     * Returns the first message word found, checked in array order so 消息 beats 短信, or "" when
     * there is none.
     */
    private String findMessageKeyword(String input) {
        for (int i = 0; i < messageKeywords.length; i++) {
            if (input.indexOf(messageKeywords[i]) != -1) {
                return messageKeywords[i];
            }
        }

        return "";
    }

    /**
     * Fetches the lore keyword list once, from the constructor. The data is one string; spaces are
     * removed, it is split on ASCII or full-width semicolons and commas, and it is deduplicated
     * through a HashSet. loreKeywords therefore does not keep the server order. An empty response
     * or an error leaves the previous value.
     */
    private void loadLoreKeywords() {
        BaseObserver<String> observer = new BaseObserver<String>() {
            @Override
            public void onHandleSuccess(BaseEntity<String> entity) {
                if (!StringUtils.isEmpty(entity.getData())) {
                    // The split can yield empty entries, as in "a;;b". onQuickAction skips entries
                    // that are empty after trim.
                    List<String> list=   Arrays.asList( entity.getData().replace(" ","").split(";|；|，|,"));
                    Set set = new HashSet(list);
                    //将set去重
                    //再将set转换成数组
                    loreKeywords = (String[]) set.toArray(new String[0]);
                }
            }

            @Override
            public void onHandleError(int code, String msg) {

            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getLoreKeyword(context, observer);
    }

    /**
     * Mirrors handleCall: sets target from messageKeywordEnd, extracts a name, may set stage 1 or
     * 2 from 手机 or 企业, and either searches that name or asks whom to message.
     */
    private void handleMessage(String input) {
        intent.setTarget(messageKeywordEnd(input));
        String name = "";
        if (intent.getTarget() == 1) {
            int beginIndex = 0;
            int endIndex = 0;

            // "给张三发短信" starts with 给, so the name is the text between 给 and 短信, "张三发"; its
            // trailing 发 is cut below. "发短信给张三" takes everything after 给, giving 张三.
            String keyword = findMessageKeyword(input);
            if (input.startsWith("给") && !StringUtils.isEmpty(keyword)) {
                beginIndex = 1;
                endIndex = input.indexOf(keyword);
                name = input.substring(beginIndex, endIndex);
            } else {
                beginIndex = input.indexOf("给") + 1;
                endIndex = input.length();
                name = input.substring(beginIndex, endIndex);

            }

        } else {

            // Without 给, the matched word is removed from the input. 手机 anywhere selects phone
            // SMS; otherwise 企业 selects enterprise SMS.
            if (input.indexOf("手机") != -1 || input.indexOf("企业") != -1) {
                intent.setStage(input.indexOf("手机") != -1 ? 1 : 2);
            }
            if (input.indexOf("给") == -1) {
                name = input.replace(getMessageKeyword(intent.getTarget()), "");
                if (name.startsWith("给")) {
                    name = name.replace("给", "");
                }
            } else {
                int beginIndex = input.indexOf("给");
                int endIndex = input.length();
                name = input.substring(beginIndex, endIndex);

            }
        }
        if (!StringUtils.isEmpty(name)) {
            // A name ending in 手机 or 企业 sets the stage and loses those two characters. For
            // "发送企业短信", 短信 (target 3) is removed to give "发送企业", the stage becomes 2 and the name
            // becomes "发送". That name contains the search word 发送, so openEnterpriseSms is called
            // instead of a contact search.
            if (name.endsWith("手机") || name.endsWith("企业")) {
                intent.setStage(name.endsWith("手机") ? 1 : 2);
                name = name.substring(0, name.length() - 2);
                if ((StringUtils.isEmpty(name) || searchKeywordEnd(name) > 0) && intent.getStage() == 2) {
                    String uri = BrowserUtils.openEnterpriseSms(context);
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    return;
                }
            }
            // Drops a trailing 发, 传 or 写 (one character) or 发送 (two characters) left over when the
            // verb followed the name.
            if ( name.endsWith("发") || name.endsWith("传") || name.endsWith("写")){
                name = name.substring(0, name.length()-1);
            } else if (name.endsWith("发送")){
                name = name.substring(0, name.length()-2);
            }
            if (!StringUtils.isEmpty(name)) {
                searchContact(name);
                return;
            }
        }

        view.showReply("好的,请问您要向谁发短信?可以直接说出名字或报电话哦");


    }

    /**
     * 处理资料搜索
     *
     * @param input
     */
    private void handleProfile(String input) {
        // A fresh intent from understandInstruction always has target 0 here. Target therefore
        // comes from the search word (0 if none), and the stage from the first profile word.
        if (intent.getTarget() == 0) {
            intent.setTarget(searchKeywordEnd(input));
            intent.setStage(profileKeywordEnd(input));
        }
        if (intent.getStage() != 0) {
            int beginIndex = 0;
            int endIndex = 0;
            // Each page branch follows one rule: the BrowserUtils call returns a string, an empty
            // one finishes the view and any other is shown as the reply. When isGroupedTarget
            // holds, the add variant is used instead of the open one. For example, "添加客户" gives
            // target 10 and stage 6 and calls addContact(context, 0, 1).
            switch (intent.getStage()) {
                case 1:
                case 26:
                case 27: {
                    // Stages 1, 26 and 27 (资料, 详情, 详细信息): the name lies between the search word
                    // and the profile word. dispatchIntent later opens that user's profile for
                    // these stages.
                    beginIndex = indexAfter(input, findSearchKeyword(input));
                    endIndex = input.indexOf(getProfileKeyword(intent.getStage()));
                    searchContact(input.substring(beginIndex, endIndex));
                    break;
                }
                case 2:
                case 3:
                case 4:
                case 5:
                case 21: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addContact(context, 0, 2);
                    } else {
                        uri = BrowserUtils.openContacts(context, 2);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 6:
                case 7: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addContact(context, 0, 1);
                    } else {
                        uri = BrowserUtils.openContacts(context, 1);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 8:
                case 9: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addContact(context, 0, 3);
                    } else {
                        uri = BrowserUtils.openContacts(context, 3);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 10: {
                    String uri = BrowserUtils.openWorkCircle(context);
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 11: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addAnnouncement(context);
                    } else {
                        uri = BrowserUtils.openAnnouncements(context);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                // The return value of openBusinessCard is not used, and the view finishes in every
                // case.
                case 12: {
                    BrowserUtils.openBusinessCard(context);

                    view.finish();
                    break;
                }
                case 13:
                case 32: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addApproval(context);
                    } else {
                        uri = BrowserUtils.openApprovals(context);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 14:
                case 15:
                case 31:
                case 33: {
                    String uri = BrowserUtils.openFieldWork(context);
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 16:
                case 17: {
                    String uri = "";
                    uri = BrowserUtils.openAttendance(context);
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 18:
                case 34: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addSchedule(context, 1);
                    } else {
                        uri = BrowserUtils.openPlans(context);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 19: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addReport(context);
                    } else {
                        uri = BrowserUtils.openReports(context);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 20:
                case 29: {
                    String uri = "";
                    if (isGroupedTarget(intent.getTarget())) {
                        uri = BrowserUtils.addSchedule(context, 0);
                    } else {
                        uri = BrowserUtils.openCalendar(context);
                    }
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 22:
                case 24:
                case 25:
                case 30:
                case 35: {
                    // Stages 22, 24, 25, 30 and 35 (手机, 邮箱, 地址, 电话, 号码) extract the name the same
                    // way. In "查看张三的地址" the search word 查看 ends at 2 and 地址 starts at 5, giving
                    // "张三的"; searchContact then trims the 的.
                    beginIndex = indexAfter(input, findSearchKeyword(input));
                    endIndex = input.indexOf(getProfileKeyword(intent.getStage()));
                    searchContact(input.substring(beginIndex, endIndex));
                    break;
                }
                case 23:
                case 36: {
                    String uri = BrowserUtils.openDialAssistant(context);
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 28: {
                    String uri = BrowserUtils.openPublicPool(context);
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 37:
                case 38: {
                    String uri = BrowserUtils.openDoorAccess(context);
                    if (StringUtils.isEmpty(uri)) {
                        view.finish();
                    } else {
                        view.showReply(uri);
                    }
                    break;
                }
                case 39:
                case 40:
                case 41:
                case 42:
                case 43:
                case 44: {
                    // Stages 39 to 44 are a search word with no other profile word. The name runs
                    // from after the search word to the first 的 or the end of the input. "查找张三"
                    // gives stage 41 and the name 张三; a bare "查找" gives an empty name, which makes
                    // searchContact ask whose profile to search.
                    beginIndex = indexAfter(input, findSearchKeyword(input));
                    if (input.indexOf("的") != -1) {
                        endIndex = input.indexOf("的");
                    } else {
                        endIndex = input.length();
                    }
                    searchContact(input.substring(beginIndex, endIndex));
                    break;
                }
            }

        }
    }

    /**
     * Resolves a spoken name to a contact. A trailing 的 and any category word are removed, checked
     * in this order: 客户 sets category 1; 公司 or 员工 sets 2 and also strips 团队; 个人 sets 3. "公司员工张三"
     * becomes category 2 with the name 张三, after 通讯录 is also removed.
     */
    private void searchContact(String targetName) {
        if (targetName.endsWith("的")) {
            targetName = targetName.substring(0, targetName.length() - 1);
        }

        if (targetName.contains("客户") || targetName.contains("个人") || targetName.contains("公司") || targetName.contains("员工")) {

            if (targetName.contains("客户")) {
                intent.setCategory(1);
                targetName = targetName.replace("客户", "");
            } else if (targetName.contains("公司") || targetName.contains("员工")) {
                intent.setCategory(2);
                targetName = targetName.replace("公司", "");
                targetName = targetName.replace("员工", "");
                targetName = targetName.replace("团队", "");
            } else if (targetName.contains("个人")) {
                intent.setCategory(3);
                targetName = targetName.replace("个人", "");
            }
        }

        intent.setName(targetName.replace("通讯录", ""));

        // query contact
        if (!StringUtils.isEmpty(intent.getName().trim())) {

            // A numeric name skips the contact lookup for a call, or for a message to a mobile
            // number. Other numbers fall through to the pinyin search.
            if (StringUtils.isNumber(intent.getName())) {
                if (intent.getType2() == 1) {
                    view.showReply(String.format("正在为您拨打%s电话", intent.getName()));
                    PaymentTelBean bean = new PaymentTelBean();
                    bean.setCallees(intent.getName());
                    ((Activity) context).runOnUiThread(() -> PhoneUtils.diaTelephone(context, bean));
                    return;
                } else if (intent.getType2() == 2 && AppStringUtils.isMobileNumber(intent.getName())) {
                    SmsSender.sendSms(context, intent.getName(), "");
                    return;
                }
            }

            // The name is converted to pinyin and searched in the local contact table, filtered by
            // category (0 when no category word was heard). One hit dispatches at once, none gets
            // a reply, and several go to the view's list, which comes back through onUserSelected.
            String letters = ContactPinyinHelper.toPinyin(intent.getName());

            List<UserInfoBean> list = com.lorveno.project.logic.greendao.dao.ContactDbManager.getInstance().searchUsers(letters, intent.getCategory());
            if (list != null && list.size() == 1) {
                intent.setUser(list.get(0));
                dispatchIntent();
                return;
            } else if (list == null || list.size() < 1) {
                view.showReply("不好意思,您好像还没有添加" + intent.getName() + "为联系人");
                return;
            } else if (list != null && list.size() > 1) {
                // 多个匹配
                this.view.showUserList(intent.getName(), list);
            }

        } else {

            // With an empty name, only the search-word stages 39 to 44 ask a question, and the
            // empty name stays in intent. understandInstruction then reads the next utterance as
            // the name.
            if (intent.getStage() == 39 || intent.getStage() == 40 || intent.getStage() == 41 || intent.getStage() == 42 ||
                    intent.getStage() == 43 || intent.getStage() == 44) {

                view.showReply("好的,请问您要搜索谁的资料?");
                return;
            } else {
                return;
            }

        }
    }

    /**
     * 返回匹配到的搜索关键词序号(从1开始), 未匹配返回0
     *
     * @param input
     * @return
     */
    private int searchKeywordEnd(String input) {
        int index = 0;
        for (int i = 0; i < searchKeywords.length; i++) {
            if (input.contains(searchKeywords[i])) {
                index = i + 1;
                break;
            }
        }

        return index;
    }

    /**
     * 返回匹配到的资料关键词序号(从1开始), 未匹配返回0
     *
     * @param input
     * @return
     */
    private int profileKeywordEnd(String input) {

        int index = 0;

        for (int i = 0; i < profileKeywords.length; i++) {
            if (input.contains(profileKeywords[i])) {
                index = i + 1;
                break;
            }
        }

        return index;
    }

    /**
     * Returns the first search word in array order, or "" when there is none. With "", indexAfter
     * returns 0, so the name starts at the beginning of the input.
     */
    private String findSearchKeyword(String input) {
        for (int i = 0; i < searchKeywords.length; i++) {
            if (input.indexOf(searchKeywords[i]) != -1) {
                return searchKeywords[i];
            }
        }

        return "";
    }

    /**
     * 去掉请、麻烦、帮我、我要、我想等客套词, 以"请假"开头时原样返回
     *
     * @param input
     * @return
     */
    private String stripPoliteWords(String input) {
        // Input starting with "请假" is returned unchanged so that word keeps its "请". Otherwise
        // each polite word is removed wherever it occurs, except the "请" of "申请": "帮我打电话给张三"
        // becomes "打电话给张三".
        if (input.startsWith("我要") || input.startsWith("请") || input.startsWith("我想")
                || input.startsWith("麻烦") || input.startsWith("帮我")) {
            if (input.startsWith("请假")) {
                return input;
            }
        }

        // Removal order matters where words overlap: 帮我 is removed before 我要, so "帮我要" loses 帮我
        // and keeps 要.
        return input.replaceAll("(?<!申)请", "").replace("麻烦", "").replace("帮我", "").replace("我要", "").replace("我想", "");
    }

    /**
     * 查询帮助
     *
     * @param keyword
     */
    private void searchLore(String keyword) {
        // Shows a progress bar and sends keyword to the lore search. On success the returned
        // keywords go to the view, and both outcomes dismiss the progress bar. Because it touches
        // the view, searchText calls it on the UI thread.
        view.showLoadProgressBar();
        BaseObserver<List<VoiceKeyword>> observer = new BaseObserver<List<VoiceKeyword>>() {
            @Override
            public void onHandleSuccess(BaseEntity<List<VoiceKeyword>> response) {
                view.showKeywords(response.getData());
                view.dismiss();
            }

            @Override
            public void onHandleError(int code, String errorMsg) {
                view.dismiss();
            }
        };

        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getSearchLore(context, keyword, observer);
    }

    /**
     * Completes an intent after the user picks from the view's list. Nothing happens when no
     * intent exists.
     */
    @Override
    public void onUserSelected(UserInfoBean user) {
        if (intent != null) {
            intent.setUser(user);
            dispatchIntent();
        }
    }

    /**
     * Called by the result listener with the recognized text. matched collects each lore keyword
     * that occurs in input, comma-joined in set order. With loreKeywords {"考勤", "请假"} and the
     * input "怎么请假", matched is "请假".
     */
    @Override
    public void onQuickAction(String input) {


        String matched = "";
        if (loreKeywords != null && !StringUtils.isEmpty(input)) {


            for (int i = 0; i < loreKeywords.length; i++) {
                if (!StringUtils.isEmpty(loreKeywords[i].trim()) && input.lastIndexOf(loreKeywords[i].trim())>= 0) {
                    matched += (StringUtils.isEmpty(matched) ? "" : ",") +loreKeywords[i].trim();

                }
            }
        }


        // The flag is false only when an intent exists whose name is empty.
        view.showMessage(1, this.intent ==null || !StringUtils.isEmpty(this.intent.getName()),input);
        //input 是字符串
        String finalMatched = matched;
        // The Flowable never emits; it only moves understandInstruction onto an IO thread. Code
        // reached from there must switch to the UI thread itself, as the runOnUiThread calls do.
        Flowable.create(new FlowableOnSubscribe<String>() {
            @Override
            public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                if (!StringUtils.isEmpty(input)){
                    understandInstruction(finalMatched, input.trim());
                }
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String str) throws Exception {

                    }
                });
    }

    /**
     * Returns false while a recognition is running or before subscribe has built the client. The
     * client is rebuilt when the service reports it is unavailable, recognizing is set before
     * start, and the request is authorized on each start. The return value is whatever start
     * returns.
     */
    @Override
    public boolean startListening() {
        if (!recognizing && nlsClient != null) {
            if (!NlsClient.isSerivceAvailable()) {
                initRecognizer();
            }
            recognizing = true;
            nlsRequest.authorize("YOUR_ACCESS_KEY_ID", "YOUR_ACCESS_KEY_SECRET");
            return nlsClient.start();
        } else {
            return false;
        }
    }

    /**
     * Clears recognizing before stopping, so the next startListening is accepted. The stage
     * listener calls this on each stop callback.
     */
    @Override
    public void stopListening() {
        if (nlsClient != null) {
            recognizing = false;
            nlsClient.stop();
        }

    }

    /**
     * result is the comma-joined keyword string from onQuickAction. A single keyword runs
     * searchLore on the UI thread of the view's context. Several keywords, such as "考勤,请假", are
     * only shown as a prompt.
     */
    @Override
    public void searchText(String result) {
        if (result.split(",").length == 1) {
            ((android.app.Activity) view.getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    searchLore(result);
                }
            });
        } else {
            view.showSearchPrompt(result);
        }
    }

    /**
     * Needs an intent with a user set. Type 1 dials and type 2 sends a message. Type 3 acts on the
     * stage: stages 1, 26, 27, 28 and 39 to 44 open the user's profile for the category; 22, 30
     * and 35 (手机, 电话, 号码) show user info 2; 24 (邮箱) shows 3; 25 (地址) shows 4. Other stages do
     * nothing.
     */
    public void dispatchIntent() {
        switch (intent.getType2()) {
            case 1: {
                dialPhone();
                break;
            }
            case 2: {
                sendMessage();
                break;
            }
            case 3: {
                int stage = intent.getStage();
                if (stage == 1 || stage == 26 || stage == 27 || stage == 28 || stage == 39 || stage == 40 || stage == 41 || stage == 42 || stage == 43 || stage == 44) {
                    BrowserUtils.openUserProfile(context, intent.getCategory(),""+ intent.getUser().getId());
                    view.showReply(String.format("正在为您打开%s的资料", intent.getUser().getUserName()));
                }else if (stage ==  22 || stage == 30 || stage == 35){
                    this.view.showUserInfo(2, this.intent.getUser());
                }else if (stage ==  24 ){
                    this.view.showUserInfo(3, this.intent.getUser());
                }else if (stage ==  25 ){
                    this.view.showUserInfo(4, this.intent.getUser());
                }
                break;
            }
        }
    }

    /**
     * Builds the recognizer. It must run before startListening, which returns false while
     * nlsClient is null, and before unSubscribe, which uses the client.
     */
    @Override
    public void subscribe() {
        initRecognizer();

    }

    /**
     * Sets stopped first, so any callback arriving afterwards is ignored. It then cancels and
     * stops the client and disposes the disposables.
     */
    @Override
    public void unSubscribe() {
        stopped = true;
        nlsClient.cancel();
        nlsClient.stop();
        this.disposables.dispose();
    }

    /**
     * Parsed instruction. type, read through getType2, is 1 for a call, 2 for a message and 3 for
     * a profile request. target comes from callKeywordEnd, messageKeywordEnd or searchKeywordEnd,
     * depending on type. stage is the profileKeywordEnd code, or 1 for phone SMS and 2 for
     * enterprise SMS. category is 1 customer, 2 company or 3 personal, as set by searchContact,
     * and 0 otherwise. searchContact fills name; searchContact or onUserSelected fills user.
     */
    private class IntentState {
        private int category = 0;
        private int type = 0;
        private int target = 0;
        private String keyword;
        private int stage = 0;
        private UserInfoBean user;
        private String name;


        public int getStage() {
            return stage;
        }

        public void setStage(int stage) {
            this.stage = stage;
        }

        public void setUser(UserInfoBean user) {
            this.user = user;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public int getTarget() {
            return target;
        }

        public void setTarget(int target) {
            this.target = target;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType2() {
            return type;
        }

        public void setType(int type2) {
            this.type = type2;
        }

        public UserInfoBean getUser() {
            return user;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getCategory() {
            return category;
        }

        public String getName() {
            return name;
        }
    }
}
