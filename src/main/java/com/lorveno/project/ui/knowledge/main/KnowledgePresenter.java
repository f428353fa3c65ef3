/*
 * Syncs knowledge entries and labels from the server page by page into the local database, then
 * shows the labels and the first entries from that database. subscribe starts both syncs at once.
 * Each response list holds items whose nowpage is 0, which are collected, followed by one paging
 * item that either asks for the next page on the UI thread or, on the last page, saves the
 * collected list and reloads the local data. Sync observers live in disposables and local queries
 * in searches, so unSubscribe stops both but a failed sync stops only the first.
 */
package com.lorveno.project.ui.knowledge.main;

import android.content.Context;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.KnowledgeBean;
import com.lorveno.project.logic.bean.LabelBean;
import com.lorveno.project.logic.bean.analysis.KnowledgeAnalysis;
import com.lorveno.project.logic.bean.analysis.KnowledgeGroup;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.greendao.dao.OtherDbManager;
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper;
import com.lorveno.project.logic.http.Response.BaseEntity;
import com.lorveno.project.logic.http.Response.BaseObserver;
import com.lorveno.project.utils.AppStringUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class KnowledgePresenter implements KnowledgeContract.Presenter {
    /**
     * Last knowledge time from the database, read only when page 1 is requested and reused for
     * every later page of the same sync; 0 means a first run, which shows a progress bar at page 1
     * and the retry message on failure.
     */
    long knowledgeGroupId;
    /**
     * Entries collected across pages; created on the first page call and reset to null after
     * saving or on failure, so the next sync starts an empty list.
     */
    List<KnowledgeBean> knowledgeBeans;
    private Context context;
    private KnowledgeContract.View view;

    /**
     * Holds the observers of both syncs; each removes itself once it has handled its paging item
     * or an error.
     */
    private CompositeDisposable disposables;
    /**
     * Local searches, kept apart from the sync observers so that a failed sync does not cancel
     * the list being shown.
     */
    private CompositeDisposable searches = new CompositeDisposable();
    /**
     * Label sync counterpart of knowledgeGroupId: read at page 1 and sent with every page.
     */
    private long labelGroupId;
    private List<LabelBean> labelBeans;

    public KnowledgePresenter(Context context, KnowledgeContract.View view) {
        this.view = view;
        this.context = context;
        this.view.setPresenter(this);
        disposables = new CompositeDisposable();
    }

    /**
     * Shows local data: labels of type 6, the type the label sync stores, and then a search with
     * keyword "", label 0, from position 0 with a limit of 15.
     */
    private void initLocalData() {
        view.dismiss();
        // 先更新标签与列表
        view.onLabelsLoaded(ContactDbManager.getInstance().listActiveLabels(6));

        // 默认展示第一组的数据
        search("", 0, 0, 15);
    }

    private void loadKnowledgePage(final int page) {
        // Only the first page reads the stored time; when earlier data exists it is shown at once
        // while the sync runs in the background.
        if (page == 1) {
            knowledgeGroupId = OtherDbManager.getInstance().getLastKnowledgeTime(context);
            if (0 == knowledgeGroupId) {
                view.showLoadProgressBar(R.string.initialization);
            } else {
                initLocalData();
            }
        }
        if (knowledgeBeans == null) {
            knowledgeBeans = new ArrayList<>();
        }

        final BaseObserver<List<KnowledgeAnalysis>> observer = new BaseObserver<List<KnowledgeAnalysis>>() {
            @Override
            public void onHandleError(int errorCode, String message) {
                disposables.remove(this);
                // Error codes 4022 and 50001 only drop this observer; other codes reset the sync
                // through onInitFailed.
                if (errorCode != 4022 && errorCode != 50001) {
                    onInitFailed();
                }
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<KnowledgeAnalysis>> model) {
                // A null or empty data list counts as a failed sync.
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    for (final KnowledgeAnalysis analysis : model.getData()) {
                        // Items with nowpage 0 are entries; the first item with a non-zero nowpage
                        // is the paging item and ends the loop with break. With nowpage 2 and
                        // totalpage 3 page 3 is requested; with 3 and 3 the list is saved.
                        if (analysis.getNowpage() == 0) {
                            KnowledgeBean knowledgeBean = new KnowledgeBean();
                            knowledgeBean.setId(AppStringUtils.toInt(analysis.getId()));
                            knowledgeBean.setServiceTime(AppStringUtils.toLong(analysis.getCtime()));
                            knowledgeBean.setCTime(AppStringUtils.toLong(analysis.getAdd_time()));
                            knowledgeBean.setStatus(AppStringUtils.toInt(analysis.getStatus()));
                            knowledgeBean.setTitle(analysis.getTitle());
                            knowledgeBean.setContent(analysis.getContent());
                            knowledgeBean.setLid(analysis.getLid());
                            knowledgeBean.setKeyword(analysis.getKeyword());
                            knowledgeBean.setHeat(AppStringUtils.toInt(analysis.getNum()));
                            knowledgeBean.setUserID(analysis.getUserId());
                            knowledgeBean.setUserName(analysis.getUsername());
                            knowledgeBeans.add(knowledgeBean);
                        } else {
                            if (analysis.getNowpage() < analysis.getTotalpage()) {
                                // 继续加载下一页
                                view.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Each later page is requested from the UI thread, reusing
                                        // knowledgeGroupId from page 1.
                                        loadKnowledgePage(analysis.getNowpage() + 1);
                                    }
                                });
                            } else {
                                // 所有数据都请求获取
                                OtherDbManager.getInstance().saveKnowledgeBeans(knowledgeBeans);
                                // Cleared after saving so that a later sync does not save these
                                // entries twice.
                                knowledgeBeans = null;
                                reloadLocalData();
                            }
                            disposables.remove(this);
                            break;
                        }
                    }
                } else {
                    onInitFailed();
                }
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getKnowledgeData(context, knowledgeGroupId,
                page, observer);
        // Added so that unSubscribe or onInitFailed can cancel a request still in flight.
        disposables.add(observer);
    }

    /**
     * Throws away partly collected entries and clears the sync observers, so a later sync can
     * add new ones. Local searches go on.
     */
    private void onInitFailed() {
        // Runs on the UI thread. Both syncs share disposables, so a failure in either one cancels
        // the other as well.
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                knowledgeBeans = null;
                disposables.clear();
                //首次初始化请求失败，提示用户重试
                if (0 == knowledgeGroupId) {
                    view.dismiss();
                    view.showMsg("初始化失败,请重试");
                }
            }
        });
    }

    /**
     * Same paging scheme as loadKnowledgePage, but it shows no progress bar and local data is
     * shown only once all pages are saved.
     */
    private void loadLabelPage(final int page) {
        if (page == 1) {
            labelGroupId = OtherDbManager.getInstance().getLatestLabelServiceTime(context);
        }
        if (labelBeans == null) {
            labelBeans = new ArrayList<>();
        }
        final BaseObserver<List<KnowledgeGroup>> labelObserver = new BaseObserver<List<KnowledgeGroup>>() {
            @Override
            public void onHandleError(int errorCode, String message) {
                // Unlike the entry sync, every label error code resets both syncs.
                disposables.remove(this);
                onInitFailed();
            }

            @Override
            public void onHandleSuccess(BaseEntity<List<KnowledgeGroup>> model) {
                if (model != null && model.getData() != null && model.getData().size() > 0) {
                    for (final KnowledgeGroup group : model.getData()) {
                        if (group.getNowpage() == 0) {
                            LabelBean labelBean = new LabelBean();
                            labelBean.setId(AppStringUtils.toLong(group.getId()));
                            labelBean.setName(group.getName());
                            // Every synced label gets type 6, matching the listActiveLabels(6)
                            // call in initLocalData.
                            labelBean.setType(6);
                            labelBean.setServiceTime(AppStringUtils.toInt(group.getCtime()));
                            // Only groups with status 1 are kept; others are dropped before
                            // saving.
                            if (AppStringUtils.toInt(group.getStatus()) == 1) {
                                labelBeans.add(labelBean);
                            }
                        } else {
                            if (group.getNowpage() < group.getTotalpage()) {
                                // 继续加载下一页
                                view.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        loadLabelPage(group.getNowpage() + 1);
                                    }
                                });
                            } else {
                                // 所有数据都请求获取
                                ContactDbManager.getInstance().saveLabelsFromSync(labelBeans);
                                labelBeans = null;
                                // Each finished sync reloads the screen, so one subscribe can show
                                // local data up to three times: at knowledge page 1 when earlier
                                // data exists, and after each sync finishes.
                                reloadLocalData();
                            }
                            disposables.remove(this);
                            break;
                        }
                    }
                } else {
                    onInitFailed();
                }
            }
        };
        HttpRetrofitHelper.getInstance(context).getHttpRequestHelper().getKnowledgeGroup(context, labelGroupId,
                page, labelObserver);
        disposables.add(labelObserver);
    }

    private void reloadLocalData() {
        view.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                initLocalData();
            }
        });
    }

    @Override
    public void subscribe() {
        // Both syncs start without waiting on each other and finish in any order.
        loadKnowledgePage(1);
        loadLabelPage(1);
    }

    @Override
    public void unSubscribe() {
        // Stops sync requests and pending local queries, so no result reaches the view afterwards.
        disposables.clear();
        searches.clear();
    }

    @Override
    public void search(final String keyword, final int labelId, final int position, final int limit) {
        // Reads the database off the main thread and hands the result to the view on the main
        // thread. position is passed back so the view can tell where the page belongs.
        searches.add(Flowable.create(new FlowableOnSubscribe<List<KnowledgeBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<KnowledgeBean>> e) throws Exception {
                List<KnowledgeBean> results = OtherDbManager.getInstance().listKnowledge(keyword, labelId, position, limit);
                e.onNext(results);
            }
        }, BackpressureStrategy.BUFFER)
                // one thread: both syncs reload at once, and an earlier (emptier) result must not arrive last
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<KnowledgeBean>>() {
                    @Override
                    public void accept(List<KnowledgeBean> knowledgeBeans) throws Exception {
                        view.onSearchResult(position, knowledgeBeans);
                    }
                }));
    }
}
