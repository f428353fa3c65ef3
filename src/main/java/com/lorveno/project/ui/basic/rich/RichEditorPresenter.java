package com.lorveno.project.ui.basic.rich;

import com.lorveno.project.logic.bean.LatticeBean;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.b.a_2;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RichEditorPresenter implements RichEditorContract.Presenter {
    private RichEditorContract.View2 view;
    private a_2 disposables;

    /**
     * Registers itself with the view during construction, so the view holds this presenter before
     * any other call. The view must not be null.
     */
    public RichEditorPresenter(RichEditorContract.View2 view) {
        this.view = view;
        this.view.setPresenter(this);
        disposables = new a_2();
    }

    @Override
    public void subscribe() {
        Flowable.create(new FlowableOnSubscribe<List<LatticeBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<LatticeBean>> emitter) throws Exception {

            }
        }, BackpressureStrategy.BUFFER).
                subscribeOn(Schedulers.b()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<List<LatticeBean>>() {
                    @Override
                    public void accept(List<LatticeBean> list) throws Exception {

                    }
                });
    }

    @Override
    public void unSubscribe() {
        disposables.dispose();
    }

}
