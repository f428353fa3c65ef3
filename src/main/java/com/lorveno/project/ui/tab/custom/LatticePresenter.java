/*
 * Builds the list of entries for the custom grid tab on a background thread and hands it to the
 * view on the main thread. subscribe collects built-in entries, some gated by settings flags, and
 * keeps only those named in a saved display list. It then appends web entries parsed from two
 * stored JSON strings and reorders the result with a saved position string before calling
 * view.showLattices. The constructor links view and presenter, and unSubscribe disposes the
 * pending work; all settings are read again each time subscribe runs.
 */
package com.lorveno.project.ui.tab.custom;

import android.os.Bundle;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.AppSettings;
import com.lorveno.project.common.GlobalConstants;
import com.lorveno.project.logic.bean.LatticeBean;
import com.lorveno.project.logic.request.ResultItem;
import com.lorveno.project.logic.request.http.HttpRequestHelper;
import com.lorveno.project.ui.approval.AppRovalMainActivity;
import com.lorveno.project.ui.basic.web.BaseWebViewActivity;
import com.lorveno.project.ui.calendars.calendarmain.CalenderMainActivity;
import com.lorveno.project.ui.center.door.DoorActivity;
import com.lorveno.project.ui.checking.main.CheckingActivity;
import com.lorveno.project.ui.contacts.map.nearby.ContactNearbyActivity;
import com.lorveno.project.ui.dialspeed.DialSpeedActivity;
import com.lorveno.project.ui.enterprisesms.EnterpriseSmsMainActivity;
import com.lorveno.project.ui.outchecking.CheckingOutActivity;
import com.lorveno.project.ui.plan.main.PlanMainActivity;
import com.lorveno.project.ui.systemmsg.message.SystemMessageActivity;
import com.lorveno.project.ui.trace.main.TraceMainActivity;
import com.lorveno.project.ui.workreport.WorkReportMainActivity;
import com.lorveno.project.utils.AppStringUtils;
import com.lorveno.project.zxing.ZxingActivity;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class LatticePresenter implements LatticeCustomContract.Presenter{

    private LatticeCustomContract.View2 view;
    /**
     * Holds the subscription made by subscribe so unSubscribe can dispose it; clear leaves the
     * container usable, so subscribe may run again later.
     */
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * The view receives this presenter through setPresenter before disposables is created, so the
     * view must not call subscribe from inside setPresenter.
     */
    public LatticePresenter(LatticeCustomContract.View2 view){
        this.view = view;
        view.setPresenter(this);
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void subscribe() {
        //订阅
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<LatticeBean>>(){
            @Override
            public void subscribe(FlowableEmitter<List<LatticeBean>> e) throws Exception {
                // datas holds every candidate built-in entry, identified by its first constructor
                // argument and compared later through getPosition; mGirds receives only the
                // entries that will be shown.
                List<LatticeBean> datas = new ArrayList<>();
                List<LatticeBean> mGirds = new ArrayList<>();
                datas.add(new LatticeBean(0, R.drawable.lattice_door, R.string.lattice_door, DoorActivity.class, 1));
                datas.add(new LatticeBean(1, R.drawable.lattice_check, R.string.lattice_check, CheckingActivity.class, 1));
                datas.add(new LatticeBean(2, R.drawable.lattice_notice, R.string.lattice_notice, SystemMessageActivity.class, 1));
                datas.add(new LatticeBean(4, R.drawable.lattice_approval, R.string.lattice_approval, AppRovalMainActivity.class, 1));
                datas.add(new LatticeBean(5, R.drawable.lattice_workreport, R.string.lattice_workreport, WorkReportMainActivity.class,1));
                datas.add(new LatticeBean(6, R.drawable.lattice_card, R.string.lattice_card, ZxingActivity.class, null, 1));
                datas.add(new LatticeBean(11, R.drawable.lattice_calendar, R.string.lattice_calendar, CalenderMainActivity.class, 1));
                // Which candidates exist depends on flags stored in settings, so the list differs
                // per account; entry 18 also needs isHiddenNumber(1) to be false, and entry 17
                // depends only on isCanSetCrm.
                if (AppSettings.getInstance(CIOApplication.getInstance()).isEnterpriseSmsCanSend()) {
                    datas.add(new LatticeBean(15, R.drawable.lattice_enterprisesms, R.string.lattice_enterprisesms, EnterpriseSmsMainActivity.class, 1));
                }
                if (AppSettings.getInstance(CIOApplication.getInstance()).isCanSetCrm()) {
                    if(!AppSettings.getInstance(CIOApplication.getInstance()).isHiddenNumber(1)) {
                        datas.add(new LatticeBean(18, R.mipmap.lattice_dialspeed, R.string.dialspeed_title, DialSpeedActivity.class, 1));
                    }
                    datas.add(new LatticeBean(17, R.mipmap.lattice_out_checking, R.string.lattice_out_checking, CheckingOutActivity.class,1));
                }
                datas.add(new LatticeBean(19, R.mipmap.lattice_plan, R.string.lattice_plan, PlanMainActivity.class, 1));
                datas.add(new LatticeBean(20, R.mipmap.lattice_trace, R.string.lattice_trace, TraceMainActivity.class, 1));
                if (GlobalConstants.isTest){
                    datas.add(new LatticeBean(21, R.mipmap.lattice_nearby, R.string.lattice_nearby, ContactNearbyActivity.class, 1));
                }
                //加在位置
                String disNumStr = AppSettings.getInstance(CIOApplication.getInstance()).getLatticeDisNum();
                // Only built-in entries whose id appears in this comma list are kept, in the
                // list's order, so an empty list shows no built-ins. For "0,4,2" the grid starts
                // with door, approval, notice; a repeated id, or one not in datas, matches
                // nothing.
                if (!AppStringUtils.isEmpty(disNumStr)) {
                    for (String num : disNumStr.split(",")) {
                        for (LatticeBean item : datas) {
                            if (item.getPosition() == AppStringUtils.toInt(num)) {
                                mGirds.add(item);
                                // Breaking right after the removal keeps the for-each iterator
                                // from advancing over a changed list, which would throw
                                // ConcurrentModificationException.
                                datas.remove(item);
                                break;
                            }
                        }
                    }
                }
                // Web entries go after the built-ins, enterprise ones before application ones, and
                // only then is the saved order applied to the combined list.
                addEnterpriseItems(mGirds);
                addApplicationItems(mGirds);
                // A single list is emitted and the emitter is never completed; the BUFFER strategy
                // keeps that value until the subscriber takes it.
                e.onNext(applySavedOrder(mGirds));
            }
        }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The unchecked cast matches the emitter's List<LatticeBean> type;
                        // observeOn makes this call run on the main thread.
                        showLattices((List<LatticeBean>) o);
                    }

                    private void showLattices(List<LatticeBean> lattices) {
                        view.showLattices(lattices);
                    }
                }));
    }

    @Override
    public void unSubscribe() {
        disposables.clear();
    }

    /**
     * Reorders the grid by the saved position string, a comma list whose entries are either "id"
     * or "id:flag". Matched beans move to the front in string order and are removed from datas, so
     * the passed list is changed. Beans not named keep their relative order at the end. Example:
     * datas [0,2,6,20] with "6:0,0,2" gives [6 (custom set to 0), 0, 2, 20]. An empty string
     * returns datas unchanged.
     */
    private List<LatticeBean> applySavedOrder(List<LatticeBean> datas) {
        String position = AppSettings.getInstance(CIOApplication.getInstance()).getPosition();
        if (AppStringUtils.isEmpty(position)) {
            return datas;
        }
        List<LatticeBean> items = new ArrayList<LatticeBean>();
        String[] latticeId = position.split(",");
        for (String latticeItem : latticeId) {
            // Skips blanks left by doubled or trailing commas, such as "0,,2,".
            if (AppStringUtils.isEmpty(latticeItem)) {
                continue;
            }
            String[] idCustom = latticeItem.split(":");
            if (idCustom != null && idCustom.length == 2) {
                int position1 = AppStringUtils.toInt(idCustom[0]);
                for (LatticeBean bean : datas) {
                    if (bean.getPosition() == position1) {
                        // Only the flag "0" changes the bean; any other flag leaves its custom
                        // value as built.
                        if (idCustom[1].equals("0")) {
                            bean.setCustom(0);
                        }
                        items.add(bean);
                        // As in subscribe, the break right after remove stops the for-each before
                        // it can notice the list change.
                        datas.remove(bean);
                        break;
                    }
                }
            } else {
                int position1 = AppStringUtils.toInt(latticeItem);
                for (LatticeBean bean : datas) {
                    if (bean.getPosition() == position1) {
                        items.add(bean);
                        datas.remove(bean);
                        break;
                    }
                }
            }
        }

        // Entries added since the order was saved, such as new web items, end up here after the
        // ordered ones.
        if (datas.size() > 0) {
            items.addAll(datas);
        }
        return items;
    }
    /**
     * 添加企业信息
     *
     * @param latticeBeans
     */
    private void addEnterpriseItems(List<LatticeBean> latticeBeans) {
        String enterpriseStr = AppSettings.getInstance(CIOApplication.getInstance()).getEnterpriseApplication();
        if (AppStringUtils.isEmpty(enterpriseStr) || enterpriseStr.equals("null")) {
            return;
        }
        ResultItem data = HttpRequestHelper.processJson(enterpriseStr, "");
        if (data != null) {
            if (data.getItems("DATALIST") == null) {
                return;
            }
            for (ResultItem item : data.getItems("DATALIST")) {
                String imgUrl = GlobalConstants.getEnterpriseUrl(CIOApplication.getInstance()) + item.getString("imgUrl");
                String name = item.getString("name");
                String url = item.getString("linkUrl");
                if (AppStringUtils.isEmpty(name) || AppStringUtils.isEmpty(imgUrl) || AppStringUtils.isEmpty(url))
                    continue;
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                latticeBeans.add(new LatticeBean(item.getIntValue("id"), name, imgUrl, BaseWebViewActivity.class, bundle));
            }
        }
    }

    /**
     * Same as addEnterpriseItems, but reads the currency application JSON and prefixes image paths
     * with the currency application base URL instead.
     */
    private void addApplicationItems(List<LatticeBean> latticeBeans) {
        String currencyStr = AppSettings.getInstance(CIOApplication.getInstance()).getCurrencyApplication();
        if (AppStringUtils.isEmpty(currencyStr) || currencyStr.equals("null")) {
            return;
        }
        ResultItem data = HttpRequestHelper.processJson(currencyStr, "");
        if (data != null) {
            if (data.getItems("DATALIST") == null) {
                return;
            }
            for (ResultItem item : data.getItems("DATALIST")) {
                String imgUrl = GlobalConstants.getCurrencyApplicationUrl(CIOApplication.getInstance()) + item.getString("imgUrl");
                String name = item.getString("name");
                String url = item.getString("linkUrl");
                if (AppStringUtils.isEmpty(name) || AppStringUtils.isEmpty(imgUrl) || AppStringUtils.isEmpty(url))
                    continue;
                Bundle bundle = new Bundle();
                bundle.putString("URL", url);
                latticeBeans.add(new LatticeBean(item.getIntValue("id"), name, imgUrl, BaseWebViewActivity.class, bundle));
            }
        }

    }
}
