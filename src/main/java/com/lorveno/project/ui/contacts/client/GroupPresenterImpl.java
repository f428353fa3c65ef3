/*
 * Loads label groups from the local contact database on an IO thread, groups their users by last
 * contact time within a window picked from a range code, and delivers the list to the view on the
 * main thread. A volatile loading flag, checked and set under a lock, drops calls that overlap a
 * running load. bindSocket can first delete stored labels, then sends a batch of two socket codes
 * and reloads with the last arguments on each String bus event. unSubscribe disposes pending loads
 * and unregisters the bus.
 */
package com.lorveno.project.ui.contacts.client;

import android.os.Handler;

import com.lorveno.project.logic.bean.ContactsGroupBean;
import com.lorveno.project.logic.basic.RxBus;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.socket.SocketServiceManager;
import com.lorveno.project.utils.DateTimeUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;

public class GroupPresenterImpl implements GroupContract.GroupPresenter {

    private GroupContract.GroupView view;

    private Flowable<String> busEvents;
    private io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * Set under the lock in loadGroups. It is cleared in the emitter, in the consumer and by
     * unSubscribe.
     */
    private volatile boolean loading = false;

    private int timeRange;
    private int page;
    private long groupId;

    public GroupPresenterImpl(GroupContract.GroupView view) {
        this.view = view;
        this.view.setPresenter(this);
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unSubscribe() {
        // Also resets loading, so a later loadGroups is not blocked by a load that was disposed.
        disposables.clear();
        loading = false;
        RxBus.getInstance().unregisterAll();
    }

    @Override
    public void loadGroups(final int timeRange, final int page, final long groupId) {
        // The arguments are stored before the busy check, so a dropped call still sets what the
        // next bus-triggered reload uses.
        this.timeRange = timeRange;
        this.page = page;
        this.groupId = groupId;
        synchronized (this) {
            if (loading) {
                return;
            }
            loading = true;
        }
        long startMillis = 0L;
        int flag = 1;
        // Codes 1 and 4 look back 3 days, 2 and 5 look back 7 days (604800 seconds), and 3 and 6
        // look back 30 days. Codes 4 to 6 pass flag 2 instead of 1. Any other code keeps a start
        // of 0 and flag 1. The start value is in seconds, because it comes from
        // getCurrentSeconds().
        switch (timeRange) {
            case 1:
                startMillis = DateTimeUtils.getCurrentSeconds() - 3 * 24 * 60 * 60;
                break;
            case 2:
                startMillis = DateTimeUtils.getCurrentSeconds() - 7 * 24 * 60 * 60;
                break;
            case 3:
                startMillis = DateTimeUtils.getCurrentSeconds() - 30 * 24 * 60 * 60;
                break;
            case 4:
                startMillis = DateTimeUtils.getCurrentSeconds() - 3 * 24 * 60 * 60;
                flag = 2;
                break;
            case 5:
                startMillis = DateTimeUtils.getCurrentSeconds() - 7 * 24 * 60 * 60;
                flag = 2;
                break;
            case 6:
                startMillis = DateTimeUtils.getCurrentSeconds() - 30 * 24 * 60 * 60;
                flag = 2;
                break;
            default:
                break;
        }
        final long finalStartMillis = startMillis;
        final int flagValue = flag;
        disposables.add(Flowable.create(new FlowableOnSubscribe<ArrayList<ContactsGroupBean>>() {
            @Override
            public void subscribe(FlowableEmitter<ArrayList<ContactsGroupBean>> emitter) throws Exception {
                // A null list emits nothing, so the view is not updated, and loading is still
                // cleared below.
                ArrayList<ContactsGroupBean> list = (ArrayList<ContactsGroupBean>) ContactDbManager.getInstance().listLabelGroups(1);
                if (list != null) {
                    ContactDbManager.getInstance().groupUsersByContactTime(list, 1, finalStartMillis, flagValue, page, groupId);
                    emitter.onNext(list);
                }
                loading = false;
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArrayList<ContactsGroupBean>>() {
                    @Override
                    public void accept(ArrayList<ContactsGroupBean> list) throws Exception {
                        // Runs on the main thread. The view's dialog is dismissed before the
                        // groups are shown.
                        loading = false;
                        view.dismiss();
                        view.showGroups(list);
                    }
                }));

    }

    @Override
    public void bindSocket(Handler mHandler, boolean upload) {
        if (upload) {
            // When upload is set, stored labels of type 1 are deleted before the request.
            ContactDbManager.getInstance().deleteLabelsByType(1);
        }
        String[] rs = new String[]{"3010", "3011"};
        SocketServiceManager.getInstance().sendBatch(Arrays.asList(rs));
        // The bus flowable is registered once and reused. Each bindSocket call still adds its own
        // subscriber below.
        if (busEvents == null) {
            busEvents = RxBus.getInstance().register(String.class);
        }
        // 收到总线事件后按上次的条件重新加载分组
        busEvents.subscribe(new Consumer<String>() {
            @Override
            public void accept(String event) throws Exception {
                // Reloads with the fields saved by the last loadGroups call, which are 0 if no
                // load has run yet.
                loadGroups(timeRange, page, groupId);
            }
        });
    }
}
