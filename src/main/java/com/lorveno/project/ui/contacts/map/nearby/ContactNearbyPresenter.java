/*
 * Finds contacts within a radius of a map point and hands them to the view, nearest to the
 * searcher first. Each search runs on RxJava's single scheduler, so searches run one at a time in
 * call order, and results arrive on the Android main thread. The contact list is cached in
 * allUsers, loaded either by subscribe() or lazily by the first search. Every search overwrites
 * the distance field of those shared beans. All subscriptions go into one CompositeDisposable that
 * unSubscribe() disposes.
 */
package com.lorveno.project.ui.contacts.map.nearby;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.bean.UserInfoBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 功能/用途说明：联系人附近人列表实现类
 */
public class ContactNearbyPresenter implements ContactNearbyContract.Presenter {

    private ContactNearbyContract.View view;
    private io.reactivex.disposables.CompositeDisposable disposables;

    private List<UserInfoBean> allUsers;  // 保存所有联系人列表集合
    private List<UserInfoBean> nearbyUsers;  // 保存搜索到附近的人列表集合

    public ContactNearbyPresenter(ContactNearbyContract.View view) {
        this.view = view;
        this.view.setPresenter(this);

        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    @Override
    public void searchNearby(double centerLatitude, double centerLongitude, double userLatitude, double userLongitude, int nearbyRadius) {
        // The source emits one list per search through onNext and does not call onComplete.
        disposables.add(Flowable.create(new FlowableOnSubscribe<List<UserInfoBean>>() {
                    @Override
                    public void subscribe(FlowableEmitter<List<UserInfoBean>> emitter) throws Exception {
                        // Loaded here only if subscribe() has not run yet. A null result gives an
                        // empty emitted list, and the next search tries the load again.
                        if (allUsers == null) {
                            allUsers = ContactDbManager.getInstance().listUsersWithLocation();
                        }
                        // Every search fills a new list instance, so the list already handed to
                        // the view stays as it is.
                        nearbyUsers = new ArrayList<>();

                        if (allUsers != null && allUsers.size() > 0) {
                            for (UserInfoBean userInfoBean : allUsers) {
                                LatLng center = new LatLng(centerLatitude, centerLongitude);
                                LatLng target = new LatLng(userInfoBean.getLatitude(), userInfoBean.getLongitude());
                                // 先获取搜索点位置与周边好友的距离范围
                                userInfoBean.setDistance(DistanceUtil.getDistance(target, center));  // 先设置默认的范围值
                                // 筛选范围为设置的值内的好友
                                if (userInfoBean.getDistance() < nearbyRadius) {
                                    // 这时候才是重置 应该是距离自己的范围值
                                    LatLng self = new LatLng(userLatitude, userLongitude);
                                    // The filter uses the distance to the center, but the stored
                                    // distance is then replaced with the distance to the searcher,
                                    // which drives sorting and display. Example: with a 500 m
                                    // radius, a contact 400 m from the center and 1200 m from the
                                    // user is kept with distance 1200. Contacts outside the radius
                                    // keep their distance to the center.
                                    userInfoBean.setDistance(DistanceUtil.getDistance(target, self));
                                    nearbyUsers.add(userInfoBean);
                                }
                            }
                        }

                        // Ascending by distance to the searcher, so the nearest contact comes
                        // first.
                        Collections.sort(nearbyUsers, new DistanceComparator());
                        emitter.onNext(nearbyUsers);
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.schedulers.Schedulers.single())  // 指定数据操作线程，一次一个搜索
                .observeOn(AndroidSchedulers.mainThread())  // 指定数据的接收操作线程
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        List<UserInfoBean> list = (List<UserInfoBean>) o;
                        updateNearbyUsers(list);
                    }

                    // 更新附近人数据
                    public void updateNearbyUsers(List<UserInfoBean> list) throws Exception {
                        view.dismiss();
                        view.showNearbyUsers(list);
                    }
                }));
    }

    @Override
    public void subscribe() {
        // Replaces the cached list, so the next search uses freshly read contacts. This read runs
        // on the calling thread, not the search thread.
        allUsers = ContactDbManager.getInstance().listUsersWithLocation();
    }

    @Override
    public void unSubscribe() {
        // Cancels pending searches. In RxJava, a disposed CompositeDisposable also disposes
        // anything added to it later, so searches started after this call never deliver.
        disposables.dispose();
    }

    /**
     * Ascending by distance.
     */
    public class DistanceComparator implements Comparator {

        public int compareDistance(UserInfoBean o1, UserInfoBean o2) {
            return Double.compare(o1.getDistance(), o2.getDistance());
        }

        @Override
        public int compare(Object o1, Object o2) {
            UserInfoBean info1 = (UserInfoBean) o1;
            UserInfoBean info2 = (UserInfoBean) o2;
            return compareDistance(info1, info2);
        }
    }
}
