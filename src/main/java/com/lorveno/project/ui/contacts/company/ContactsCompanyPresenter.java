/*
 * Loads every company row from ContactDbManager on an io thread, fills the rows, and sets each
 * label's size to the number of people anywhere below it. It then hands the list to the view on
 * the main thread. A loading flag turns any subscribe call made during a load into a no-op until
 * that load delivers its list. subscribeSocket asks the socket service for two message types and
 * reloads on the UI thread whenever a String arrives on the RxBus stream; unSubscribe clears the
 * disposables and unregisters all RxBus streams.
 */
package com.lorveno.project.ui.contacts.company;

import android.app.Activity;

import com.lorveno.project.R;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.basic.RxBus;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.socket.SocketServiceManager;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContactsCompanyPresenter implements CompanyContract.CompanyPresenter {

    /**
     * Set when a load starts and cleared only when its list is delivered.
     */
    private boolean loading = false;
    private CompanyContract.CompanyView view;
    private CompositeDisposable disposables;

    public ContactsCompanyPresenter(CompanyContract.CompanyView view){
        this.view = view;
        // The presenter registers itself with the view here, so callers need not keep the object
        // they create.
        view.setPresenter( this );
        disposables = new CompositeDisposable();
    }

    private  Flowable<String> messageStream;

    /**
     * 计算部门下有多少员工
     * 设置每一个标签的 size 值
     */
    private void countChildren( DBCompanyBean c, List<DBCompanyBean> data ){
        // Example: person P has parent 7, label 7 has parent 3, and label 3 has parent 0. Label 7
        // gains one through the first branch, the recursion on label 7 adds one to label 3 through
        // the second branch, and it stops there because label 3's parent is 0.
        for( DBCompanyBean label : data ) {
            if( label.isLabel() && !c.isLabel() && c.getParenteID() == label.getId() ) {
                //标签部门成员数量
                label.setSize( label.getSize() + 1 );

                if( label.getParenteID() > 0 && label.getId() != label.getParenteID() ) {
                    //递归调用，继续统计上级标签
                    countChildren( label, data );
                }
            }
            else if( c.isLabel() && label.getId() == c.getParenteID() ) {
                //c为标签时，上级标签数量加一
                label.setSize( label.getSize() + 1 );
                // A label whose parent id is 0 or less, or that is its own parent, ends the climb
                // toward the root.
                if( label.getParenteID() <= 0 || label.getId() == label.getParenteID() ) {
                    return;
                }
                countChildren( label, data );
            }
        }
    }

    /**
     * 重置部门集合中的每个部门的员工数量
     * @param data  所有部门集合
     */
    private void resetLabelSizes( List<DBCompanyBean> data ){
        // Sizes only ever go up, so all labels are zeroed before any person is counted; people
        // whose id equals their parent id are skipped.
        for( DBCompanyBean c : data ) {
            if( c.isLabel() ) {
                c.setSize( 0 );
            }
        }
        for( DBCompanyBean c : data ) {
            if( !c.isLabel() && ( c.getId() != c.getParenteID() ) ) {
                countChildren( c,data );
            }
        }
    }

    @Override
    public void subscribeSocket(final Activity activity){
        //要订阅的socket消息类型
        List<String> topics = Arrays.asList( "3014", "3013" );

        SocketServiceManager.getInstance().sendBatch( topics );
        //subscribe socket message next data
        if( messageStream == null ) {
            // The stream is registered only while messageStream is null and is reused afterwards;
            // any String it carries triggers a reload.
            messageStream = RxBus.getInstance().register( String.class );
        }
        //监听刷新
        messageStream.subscribe( new Consumer<String>() {
            @Override
            public void accept( String s ){
                //更新view，在主线程中执行
                activity.runOnUiThread( new Runnable() {
                    @Override
                    public void run(){
                        subscribe();
                    }
                } );
            }
        } );

    }

    @Override
    public void subscribe(){
        if( loading ) {
            return;
        }
        view.showLoadProgressBar( R.string.please_wait );
        loading = true;

        Flowable.create( new FlowableOnSubscribe<List<DBCompanyBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<DBCompanyBean>> e) throws Exception {
                // Runs on an io thread. A null result from listCompanies is delivered as an empty
                // list; otherwise fillCompanies and the size count run before the list is emitted.
                List<DBCompanyBean> companies = ContactDbManager.getInstance().listCompanies( true );
                if( companies == null ) {
                    e.onNext( new ArrayList<DBCompanyBean>() );
                }
                else {
                    ContactDbManager.getInstance().fillCompanies( companies, true );
                    resetLabelSizes( companies );
                    e.onNext( companies );
                }
            }
        }, BackpressureStrategy.BUFFER ).subscribeOn( Schedulers.io() )
                        .observeOn( AndroidSchedulers.mainThread() )
                        .subscribe( new Consumer<List<DBCompanyBean>>() {
                            // Runs on the main thread and clears loading before showCompanies
                            // receives the list, so the next subscribe call can start a new load.
                            public void onListLoaded( List<DBCompanyBean> companies ) throws Exception{
                                loading = false;
                                view.dismiss();
                                view.showCompanies( companies );
                            }

                            @Override
                            public void accept( List<DBCompanyBean> dbCompanyBeans ) throws Exception{
                                onListLoaded( dbCompanyBeans );
                            }
                        } );
    }

    @Override
    public void unSubscribe(){
        disposables.clear();
        RxBus.getInstance().unregisterAll();
    }

}
