/*
 * Shows the company directory as a drill-down list. The presenter loads every department label and
 * person row and hands them to showCompanies, which posts a refresh message so that refreshList
 * picks the rows under currentId. Tapping a label that has children goes down one level, tapping a
 * person opens their details, and finish climbs back up through navigateUp until the depth is
 * zero. A search box swaps the list for a paged search list; keystrokes are debounced through the
 * base handler, and results are drawn when the searchWhat message arrives. Company admins also get
 * long-press edit and delete on departments, plus a toolbar menu that adds positions or
 * departments at the current level.
 */
package com.lorveno.project.ui.contacts.company;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.lorveno.project.CIOApplication;
import com.lorveno.project.R;
import com.lorveno.project.common.GlobalMessageType;
import com.lorveno.project.logic.bean.DBCompanyBean;
import com.lorveno.project.logic.bean.OverflowBean;
import com.lorveno.project.logic.bean.PagingQuery;
import com.lorveno.project.logic.bean.UserInfoBean;
import com.lorveno.project.logic.callback.ConfirmCallback;
import com.lorveno.project.logic.greendao.dao.ContactDbManager;
import com.lorveno.project.logic.type.OperationMethod;
import com.lorveno.project.ui.adapter.CompanyListAdapter;
import com.lorveno.project.ui.contactgroup.search.ContactSearchAdapter;
import com.lorveno.project.ui.base.BaseFragment;
import com.lorveno.project.ui.basic.view.ClearEditText;
import com.lorveno.project.ui.basic.view.RefreshListView;
import com.lorveno.project.ui.contacts.company.department.ContactsDepartmentActivity;
import com.lorveno.project.ui.contacts.info.ContactsUserInfoActivity;
import com.lorveno.project.ui.contacts.search.ContactSearcher;
import com.lorveno.project.ui.dialog.DialogBuilder;
import com.lorveno.project.utils.FeatureNavigator;
import com.lorveno.project.utils.NetworkUtil;
import com.lorveno.project.utils.ProjectSyncHelper;
import com.lorveno.project.utils.StringUtil;
import com.lorveno.project.utils.TextUtil;
import com.lorveno.project.utils.ToastUtil;
import com.lorveno.project.utils.UpdateAlarmScheduler;
import com.lorveno.project.widgets.CustomToolbar;
import com.lorveno.project.widgets.basic.OverflowPopup;

import java.util.ArrayList;
import java.util.List;

public class ContactsCompanyFragment extends BaseFragment implements RefreshListView.OnLoadMoreListener,
        CompanyContract.CompanyView{

    /**
     * The view binder assigns this from R.id.refresh_layout and sets it back to null on unbind,
     * which is why refreshHandler checks it for null.
     */
    @BindView(R.id.refresh_layout) protected SwipeRefreshLayout refreshLayout;

	private ListView companyListView;
	/**
	 * showCompanies replaces this list as a whole; refreshList, hasSubItems, hasMembers and
	 * navigateUp all read it and need it to be non-null.
	 */
	private List<DBCompanyBean> companies;//存放数据库中的全部员工数据

    /**
     * Holds the rows of the level on screen. refreshList clears and refills this same list, while
     * navigateUp swaps in a new one.
     */
    private ArrayList<DBCompanyBean> displayedCompanies;//存放当前要显示的员工数据

	private CompanyListAdapter companyAdapter;
    private CompanyContract.CompanyPresenter presenter;

    /**
     * Message code for refreshHandler. showCompanies removes any pending one before it sends its
     * own, so the delayed swipe fallback cannot cause a second refresh.
     */
    private int refreshWhat = 1000;

    /**
     * Goes up by one for each label entered and down by one in navigateUp; finish only leaves the
     * screen when it is zero.
     */
    private int navigationDepth = 0; //层级 0: 最高级
    /**
     * parentId is the parent of the level shown and currentId is the label whose children are
     * shown; both are 0 at the top level.
     */
    private long parentId = 0;
    private long currentId = 0;

    /**
     * Set when onStop unsubscribes the presenter, so onStart reloads only after a real stop.
     */
    private boolean unsubscribedOnStop = false;

    //刷新消息handler
    Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage( msg );
            // Every message closes the wait dialog; only refreshWhat also ends the swipe spinner
            // and redraws the current level.
            DialogBuilder.getInstance().dismiss();
            if( msg.what == refreshWhat ) {
                if( refreshLayout != null ) {
                    refreshLayout.setRefreshing( false );
                }
                refreshList();
            }
        }
    };

    //列表点击监听事件
    AdapterView.OnItemClickListener itemClickListener = new ListView.OnItemClickListener (){

        @Override
        public void onItemClick( AdapterView<?> parent,View view,int position,long id ){

            // Positions are looked up in displayedCompanies, the list last handed to the adapter.
            if( !displayedCompanies.get( position ).isLabel() ) {//不是标签，就进入人员详细信息
                Bundle bundle = new Bundle();
                bundle.putSerializable( "UserInfoBean", displayedCompanies.get( position ).getUserInfoBean() );
                loadActivity( ContactsUserInfoActivity.class, bundle );
            }
            else {//如果是标签
                if( displayedCompanies.get( position ).getId() > 0 ) {//只处理ID大于0的标签
                    if( hasSubItems( displayedCompanies.get( position ) ) ) {//有子项目才进入子层
                        // For example, tapping label 7 under label 3 gives parentId 3 and
                        // currentId 7; refreshList then shows the rows under 7, and the depth goes
                        // up by one, which navigateUp later undoes.
                        parentId = displayedCompanies.get( position ).getParenteID();
                        currentId = displayedCompanies.get( position ).getId();
                        refreshList();
                        navigationDepth++;
                    }
                }
            }
           }
    };

    //重命名和删除部门
    AdapterView.OnItemLongClickListener itemLongClickListener = new ListView.OnItemLongClickListener (){

        @Override
        public boolean onItemLongClick( AdapterView<?> parent,View view,int position,long id ){

            // Only admins get the menu, and only for labels whose id
            // ProjectSyncHelper.hasPersonalInfo accepts. Every long press returns true, so it is
            // consumed and no item click follows it.
            if( getIsCompanyAdmin() )
            {
                final DBCompanyBean company = displayedCompanies.get( position );

                //通讯录中的管理员才能进行此操作
                if( company.isLabel() &&
                        ProjectSyncHelper.hasPersonalInfo( company.getId() + "" ) )
                {
                    DialogBuilder.getInstance().withTwoButtons( getmActivity(),
                            getString( R.string.please_to ) + company.getName() + getString( R.string.select_operation ), "",
                            getString( R.string.contact_edit ),
                            getString( R.string.delete ),
                            new ConfirmCallback() {
                                @Override
                                public void onConfirm(){
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable( "DBCompanyBean", company );
                                    loadActivity( ContactsDepartmentActivity.class, bundle );
                                }
                            },
                            new ConfirmCallback() {
                                @Override
                                public void onConfirm(){
                                    // Deletion is refused while any sub-label, or any person whose
                                    // supreiorID matches, still points at this label.
                                    if( hasMembers( company ) ) {
                                        ToastUtil.showDefaultToast( getString( R.string.remove_position_first ) );
                                    }
                                    else {
                                        DialogBuilder.getInstance().withArrayItemsCallback(
                                                getmActivity(),
                                                new  String[] {
                                                        getString( R.string.confirm_delete_department ), ""
                                                },
                                                new ConfirmCallback() {
                                                    @Override
                                                    public void onConfirm(){
                                                        // Rows are removed from both lists only after the
                                                        // database marks the label deleted by its sysID; a
                                                        // false result leaves the screen unchanged.
                                                        if( ContactDbManager.getInstance().markLabelDeleted( company.getSysID() ) ) {
                                                            displayedCompanies.remove( company );
                                                            companies.remove( company );
                                                            companyAdapter.setCompanies( displayedCompanies );
                                                            ToastUtil.showDefaultToast( "删除成功" );
                                                            UpdateAlarmScheduler.scheduleUpdateAlarm( getmActivity() );
                                                        }
                                                    }
                                                }
                                        ).show();
                                    }
                                }
                            }
                    ).show();
                }
            }
            return true;
        }
    };

    @Override
    protected void initView(){
        companyListView = (ListView) findView( R.id.cs_mycompany_listview );
        // The ListView shows the android.R.id.empty view whenever its adapter has no rows.
        companyListView.setEmptyView( findView( android.R.id.empty ) );

        searchBox = (ClearEditText) findView( R.id.search_box );
        searchListView = (RefreshListView) findView( R.id.search_list );
    }

    @Override
    protected int getLayoutId(){
        return R.layout.activity_contacts_company_refresh;
    }

    /**
     * refresh list to show current level
     */
    public void refreshList(){
        // Needs companies to have been set by showCompanies. The list is reused rather than
        // replaced, so the same object is passed to setCompanies on each call.
        if( displayedCompanies == null ) {
            displayedCompanies = new ArrayList<>();
        }
        else {
            displayedCompanies.clear();
        }
        // With currentId 3, a label whose parent is 3 and a person whose supreiorID is "3" are
        // both kept, even if that person's parent id is something else.
        for( DBCompanyBean company : companies ) {
            // Keeps rows whose parent is currentId, plus people whose supreiorID equals currentId
            // as text.
            if( company.getParenteID() == currentId ||
                    ( !company.isLabel() &&
                    String.valueOf( currentId ).equals( company.getUserInfoBean().supreiorID ) ) ) {
                displayedCompanies.add( company );
            }
        }

        // The adapter is only null here if refreshList runs before initListener has created it.
        if( companyAdapter == null ) {
            companyAdapter = new CompanyListAdapter( getmActivity() );
            companyAdapter.setCompanies( displayedCompanies );
            companyListView.setAdapter( companyAdapter );
            if( StringUtil.isEmpty( searchBox.getText().toString().trim() ) ) {
                return;
            }
        }
        else {
            companyAdapter.setCompanies( displayedCompanies );
            if( StringUtil.isEmpty( searchBox.getText().toString().trim() ) ) {
                return;
            }

        }
        // Reached only when the search box holds text, so a redraw does not uncover the company
        // list while search results are showing.
        companyListView.setVisibility( View.GONE );
    }
    @Override
    protected void initListener(){
        setTopTitle( R.string.contacts_company );
        // The adapter starts empty; rows arrive once the presenter has loaded and showCompanies
        // triggers refreshList.
        companyAdapter = new CompanyListAdapter( getmActivity() );
        companyListView.setAdapter( companyAdapter );
        companyListView.setOnItemClickListener( itemClickListener );
        companyListView.setOnItemLongClickListener( itemLongClickListener );
        refreshLayout.setColorSchemeResources(
                R.color.green_6db053,
                R.color.red_ff0000,
                R.color.blue_2984d3
        );
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // When isFastDoubleClick(5 * 1000) is true, no load is started and
                        // refreshWhat closes the spinner at once.
                        if( isFastDoubleClick( 5 * 1000 ) ) {
                            refreshHandler.sendEmptyMessage( refreshWhat );
                        }
                        else {
                            if( NetworkUtil.isNetworkConnected( CIOApplication.getInstance() ) ) {
                                //在Activity中订阅
                                presenter.subscribeSocket( getmActivity() );

                                // Fallback: if showCompanies has not arrived within 8 seconds,
                                // this message still stops the spinner. If data does arrive,
                                // showCompanies removes this message and sends its own.
                                refreshHandler.sendEmptyMessageDelayed( refreshWhat, 8 * 1000 );
                            }
                            else {
                                // When offline, the spinner is closed straight away and the rows
                                // already held are drawn again.
                                refreshHandler.sendEmptyMessage( refreshWhat );
                            }
                        }
                    }
                }
        );
        searchListView.setOnItemClickListener( searchItemClickListener );
        // The fragment itself serves load-more requests through onLoadMore.
        searchListView.setHListViewListener( this );
        searchListView.setOnScrollListener( new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged( AbsListView view,int scrollState ){
                //滑动关闭键盘
                TextUtil.hideKeyboard( getmActivity(),searchBox );
            }

            @Override
            public void onScroll( AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount ){

            }
        } );

        this.searchBox.addTextChangedListener( new TextWatcher() {
            @Override
            public void beforeTextChanged( CharSequence s,int start,int count,int after ){

            }

            @Override
            public void onTextChanged( CharSequence s,int start,int before,int count ){
                // Each non-empty change schedules a search and keeps the keyword for onResume.
                // Clearing the box only swaps the company list back in and starts no search.
                if( s.length() > 0 ) {
                    scheduleSearch( s.toString() );
                    lastKeyword = s.toString();
                    companyListView.setVisibility( View.GONE );
                    searchListView.setVisibility( View.VISIBLE );
                }
                else {
                    companyListView.setVisibility( View.VISIBLE );
                    searchListView.setVisibility( View.GONE );
                }
            }

            @Override
            public void afterTextChanged( Editable s ){

            }
        } );

        if( getIsCompanyAdmin() ) {

            //标题栏加号，新增部门，添加人员
            setMainTitleRightDrawableAndClick( R.drawable.title_right_icon, new CustomToolbar.OnRightClickListener() {
                @Override
                public void onRightClick() {
                    // The admin check runs again on every tap, not only when the icon is added.
                    if( getIsCompanyAdmin() ) {
                        List<OverflowBean> items = new ArrayList<>();
                        items.add(  new OverflowBean(  0, getString( R.string.company_add_position ) ) );
                        items.add(  new OverflowBean(  0, getString( R.string.company_add_department ) ) );
                        new OverflowPopup( ContactsCompanyFragment.this, items, new OverflowPopup.OverflowItemListener() {
                            @Override
                            public void onOverflowItemSelected( int position ){
                                // Both entries use currentId as the parent, so the new position or
                                // department goes into the level on screen; the long id is cast to
                                // int.
                                if( position==0 ) {
                                    FeatureNavigator.openContactEdit( ContactsCompanyFragment.this.getActivity(), (int) currentId, 2 );
                                }
                                else if( position==1 ) {
                                    Bundle b = new Bundle();
                                    b.putInt( "PID", (int) currentId );
                                    loadActivity( ContactsDepartmentActivity.class, b );
                                }
                            }
                        }).showAtToolbar();
                    }
                }
            } );
        }
        // Starts the first load if the activity has already attached a presenter; later loads come
        // from onStart, swipes and socket messages.
        if (presenter != null) {
            presenter.subscribe();
        }
    }

    /**
     * True when any row, label or person, has this label's id as its parent id; the click handler
     * uses it to skip labels with nothing under them.
     */
    private boolean hasSubItems( DBCompanyBean parent ){

        for( DBCompanyBean c : companies ) {
            if( parent.getId() == c.getParenteID() ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Labels count through their parent id, but people count only through supreiorID, so a person
     * whose parent id matches but whose supreiorID does not is not counted.
     */
    private boolean hasMembers( DBCompanyBean parent ){

        for( DBCompanyBean comp : companies ) {
            if( comp.isLabel() ) {
                if( parent.getId() == comp.getParenteID() ) {
                    return true;
                }
            }
            else if( String.valueOf( parent.getId() ).equals( comp.getUserInfoBean().supreiorID ) ) {
                return true;
            }
        }
        return false;
    }

    /**
     * Example: at depth 2 with parentId 3 and currentId 7, the rows under 3 are shown and the
     * depth becomes 1. currentId then becomes 3, and parentId becomes the parent of label 3, say
     * 0.
     */
    private void navigateUp(){

        // A new list and adapter are built here. Unlike refreshList, only the parent id is
        // matched, so people linked only by supreiorID are not listed.
        displayedCompanies = null;
        for( DBCompanyBean c : companies ) {
            if( c.getParenteID() == parentId ) {
                if( displayedCompanies == null ) {
                    displayedCompanies = new ArrayList<>();
                }
                displayedCompanies.add( c );
            }
        }
        companyAdapter = new CompanyListAdapter( getmActivity(), displayedCompanies );
        companyListView.setAdapter( companyAdapter );
        navigationDepth--;
        if( navigationDepth != 0 ) {
            // Relies on at least one row under parentId; all rows shown share that parent, so the
            // first row is enough to read it from.
            parentId = displayedCompanies.get( 0 ).getParenteID();
            currentId = displayedCompanies.get( 0 ).getParenteID();
            for( DBCompanyBean c : companies ) {
                if( c.getId() == parentId ) {
                    parentId = c.getParenteID();
                    break;
                }
            }
        }
        else {
            // At the top level both ids return to 0, the root parent.
            parentId = 0;
            currentId = 0;
        }
    }

    @Override
    public void finish(){

        // At depth zero the base finish runs. At any deeper level a back action first clears the
        // search text, and only when the box is already empty does it climb one level.
        if( navigationDepth == 0 ) {
            super.finish();
        }
        else {
            if( searchBox.getText().toString().equals( "" ) ) {
                navigateUp();
            }
            else {
                // Clearing the text fires the TextWatcher, which shows the company list again.
                searchBox.setText( "" );
            }
        }
    }

    // search

    private RefreshListView searchListView;

    private ClearEditText searchBox;
    private SearchRunnable searchRunnable;
    AdapterView.OnItemClickListener searchItemClickListener = new RefreshListView.OnItemClickListener() {
        @Override
        public void onItemClick( AdapterView<?> adapterView,View view,int i,long l ){
            // The size check ignores positions beyond the current results.
            if( searchQuery.mList.size() > i ) {
                Bundle bundle = new Bundle();
                bundle.putSerializable( "UserInfoBean", searchQuery.mList.get( i ) );
                loadActivity( ContactsUserInfoActivity.class, bundle );
            }
        }
    };

    /**
     * scheduleSearch reuses one instance and updates keyword before each post, so a run always
     * uses the newest keyword.
     */
    class SearchRunnable implements Runnable {

        String keyword = "";

        @Override
        public void run(){
            // An empty keyword only clears any stored results and sends no searchWhat message.
            if( StringUtil.isEmpty( keyword ) ) {
                if( searchQuery != null ) {
                    searchQuery.mList.clear();
                }
            }
            else {
                // The query is created once and reused, and the searcher is built around that same
                // query; refreshSearchResults reads the query's mList after searchWhat arrives.
                if( searchQuery == null ) {
                    searchQuery = new PagingQuery<>();
                    searchQuery.searchType = 2;
                }
                else
                    searchQuery.mList.clear();
                if( contactSearcher == null ) {
                    contactSearcher = new ContactSearcher( getmActivity(), searchQuery );
                }
                contactSearcher.setKeyword( keyword );
                contactSearcher.refresh();
                getHandler().sendEmptyMessage( searchWhat );
            }
        }

        void setKeyword( String keyword ){
            this.keyword = keyword;
        }
    }

    private ContactSearcher contactSearcher;

    private PagingQuery<UserInfoBean> searchQuery;

    /**
     * Message code sent to getHandler after a search run; handleMessage maps it to
     * refreshSearchResults.
     */
    private final int searchWhat = 123456;

    private void scheduleSearch( String keyword ){
        if( searchRunnable == null ) {
            searchRunnable = new SearchRunnable();
        }
        searchRunnable.setKeyword( keyword );
        final long now = System.currentTimeMillis();
        // lastSearchTime comes from an earlier call, so lastSearchTime - now is normally zero or
        // negative. The pending run is therefore removed, and only the newest keyword runs, 200 ms
        // after the last keystroke.
        if( lastSearchTime - now < 200 ) {
            getHandler().removeCallbacks( searchRunnable );
        }
        // Empty keywords are not posted, so for them only the cancel above has any effect.
        if( !StringUtil.isEmpty( keyword ) ) {
            getHandler().postDelayed( searchRunnable, 200);
        }
        lastSearchTime = now;
    }

    private ContactSearchAdapter searchResultAdapter;
    private String lastKeyword;

    /**
     * Needs an earlier search, since SearchRunnable creates contactSearcher and searchQuery.
     * Pull-to-load stays enabled only while the searcher reports a full page.
     */
    private void refreshSearchResults(){
        if( this.searchResultAdapter == null ) {
            this.searchResultAdapter = new ContactSearchAdapter( getmActivity() );
            searchListView.setAdapter( searchResultAdapter );
            searchResultAdapter.setConfig( contactSearcher );
        }
        searchResultAdapter.setData( searchQuery.mList );
        searchListView.stopLoadMore();
        searchListView.setPullLoadEnable( contactSearcher.isPageFull() );
    }

    private void loadMoreSearch(){
        // The page number is advanced on the shared query before the next page is loaded, and the
        // results are redrawn right away.
        searchQuery.page++;
        contactSearcher.loadNextPage();
        refreshSearchResults();
    }

    @Override
    public void onLoadMore(){
        loadMoreSearch();
    }

    private long lastSearchTime = 0L;

    @Override
    public void onResume(){
        super.onResume();
        // Runs the last non-empty keyword's search again each time the fragment resumes.
        if( !StringUtil.isEmpty( lastKeyword ) ) {
            scheduleSearch( lastKeyword.toString() );
        }
    }

    public void setCompanyPresenter( CompanyContract.CompanyPresenter presenter ){
        this.presenter = presenter;
    }

    @Override
    public void showCompanies( List<DBCompanyBean> companies ){
        // Keeps the list as given and merges refreshes: a pending refreshWhat, such as the
        // 8-second swipe fallback, is dropped before one immediate refresh is queued.
        this.companies = companies;
        refreshHandler.removeMessages( refreshWhat );
        refreshHandler.sendEmptyMessage( refreshWhat );
    }

    @Override
    protected void handleMessage( Message msg ){
        // Every message on the base handler closes the wait dialog, and the base class still
        // receives every message after the switch.
        DialogBuilder.getInstance().dismiss();
        switch( msg.what ){
            case GlobalMessageType.AddressBook.PERSONAL_REFRESHLAYOUT_CLOSE:
                refreshLayout.setRefreshing( false );
                break;
            case searchWhat:
                refreshSearchResults();
                break;
            default:
                break;
        }
        super.handleMessage( msg );

    }

    @Override
    public void onStart() {
        TextUtil.recordOperation(OperationMethod.COMPANYCONTACT);
        super.onStart();
        // Reloads only if onStop unsubscribed the presenter earlier; the flag is then cleared in
        // every case.
        if( unsubscribedOnStop && presenter != null ) {
            presenter.subscribe();
        }
        unsubscribedOnStop = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        if( presenter != null ) {
            // The presenter's unSubscribe clears its disposables and calls RxBus unregisterAll.
            presenter.unSubscribe();
            unsubscribedOnStop = true;
        }
    }

    @Override
    public void setPresenter( Object presenter ){

        // The cast throws ClassCastException for anything that is not a CompanyPresenter; the
        // presenter's constructor is what calls this.
        setCompanyPresenter( (CompanyContract.CompanyPresenter) presenter );
    }
}
