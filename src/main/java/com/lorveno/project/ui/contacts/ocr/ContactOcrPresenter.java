package com.lorveno.project.ui.contacts.ocr;

import android.app.Activity;
import android.content.Intent;

import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.bean.VcardBean;
import com.lorveno.project.utils.StringUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ocr.CardRecognizer;

/**
 * 名片识别：图片在后台交给识别服务；识别出文字时以首行为姓名、其中的手机号为号码，打开新建客户页；
 * 没有识别出文字时提示用户
 */
public class ContactOcrPresenter implements ContactOcrContract.Presenter {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private final Activity activity;
    private final ContactOcrContract.View2 view;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public ContactOcrPresenter(Activity activity, ContactOcrContract.View2 view) {
        this.activity = activity;
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void recognizeImage(final String path) {
        view.showLoadProgressBar();
        disposables.add(Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                return CardRecognizer.recognize(path);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String text) throws Exception {
                view.dismiss();
                view.resetView();
                if (StringUtil.isEmpty(text.trim())) {
                    view.showMsg("未识别到名片信息");
                    return;
                }
                openClientAdd(text.trim());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.dismiss();
                view.resetView();
                view.showMsg("名片识别失败");
            }
        }));
    }

    private void openClientAdd(String text) {
        VcardBean vcard = new VcardBean();
        vcard.setName(text.split("\n")[0].trim());
        Matcher mobile = MOBILE.matcher(text);
        if (mobile.find()) vcard.addUserPhone(2, mobile.group());
        UserInfoBean bean = new UserInfoBean();
        bean.setType(1);
        bean.setVcard(vcard);
        bean.setUserName(vcard.getName());
        Intent intent = new Intent().setClassName(activity, "com.lorveno.project.ui.contacts.edit.ContactsUserinfoEditActivity");
        intent.putExtra("AddUserInfo", bean);
        intent.putExtra("typeEnter", "client_add");
        activity.startActivity(intent);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unSubscribe() {
        disposables.clear();
    }
}
