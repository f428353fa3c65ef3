/*
 * Looks up a dialed number by combining client contacts with local call and schedule records, and
 * delivers one merged list, newest first, to the caller's observer. Contacts come from the server
 * the first time. The singleton then keeps the converted list, the server's total and the searched
 * phone. A later search whose phone extends the previous one filters that cache instead, provided
 * the cached list is smaller than the stored total. All work and all observer callbacks run on a
 * private thread pool, not on the main thread.
 */
package com.lorveno.project.logic.record

import android.annotation.SuppressLint
import android.content.Context
import com.lorveno.project.CIOApplication
import com.lorveno.project.logic.bean.DialSearchData
import com.lorveno.project.logic.bean.analysis.ClientSearchPhone
import com.lorveno.project.logic.greendao.dao.DBCalendar
import com.lorveno.project.logic.http.Request.HttpRetrofitHelper
import com.lorveno.project.logic.http.Response.BaseEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

object ContactsSearchUtil {
    /**
     * The fixed pool has one thread per processor plus one and is shared by every search. Callers
     * receive onNext/onError on these threads.
     */
    private var scheduler = Schedulers.from(
        Executors.newFixedThreadPool(
            Runtime.getRuntime().availableProcessors() + 1
        )
    )
    /**
     * This stays 30 until the first network response replaces it with the server's total.
     */
    private var totalCount = 30
    private var searchPhone: String? = null
    private var cachedContacts: MutableList<DialSearchData>? = null

    //客户信息搜索
    @SuppressLint("CheckResult")
    fun searchClientOfPhone(
        context: Context,
        key: String
    ): Observable<BaseEntity<ClientSearchPhone>> {
        return HttpRetrofitHelper.getInstance(CIOApplication.getInstance()).httpRequestHelper
            .searchClientOfPhone(context, key)
            .subscribeOn(scheduler)
            .observeOn(scheduler)
    }


    fun getClientSearchData(phone: String, observer: Observer<List<DialSearchData>>?) {
        //网络客户信息
        /**
         * 通过客户号码搜索客户信息
         */
        val contactObservableNet: Observable<List<DialSearchData>> by lazy {
            // Besides producing the list, the flatMap step replaces the shared cache and total as
            // a side effect.
            searchClientOfPhone(CIOApplication.getInstance(), phone).flatMap {
                cacheNetContacts(it)
            }
        }

        val contactObservableLocal: Observable<List<DialSearchData>> by lazy {
            // The empty string only starts the chain. It delays the cache filtering until
            // subscription, so the filtering runs on the pool.
            Observable.just("").flatMap {
                queryLocalContacts(phone, it)
            }
        }

        //呼叫记录及日程安排
        val calendarObservable: Observable<List<DialSearchData>> by lazy {
            Observable.just("").flatMap {
                queryCalendarObservable(phone, it)
            }
        }

        val zipper: BiFunction<List<DialSearchData>, List<DialSearchData>, List<DialSearchData>> =
            BiFunction { t1, t2 -> mergeByStartTimeDesc(t1, t2) }
        val cached = cachedContacts
        val lastPhone = searchPhone
        // Example: the search "138" cached 10 contacts with a total of 25. Searching "1385" then
        // passes every check and filters the cache. Searching "139" does not extend "138", so it
        // goes to the network.
        val canUseLocal = cached != null // 缓存不为null
                && totalCount > cached.size // 网络数据总数 > 缓存联系人总数
                && lastPhone != null // 上一次搜索内容不为null
                && phone.startsWith(lastPhone) // 当前搜索的内容在上一次内容之后
        // zip waits for one list from each source. Each source emits exactly one list, so the
        // observer gets a single merged result.
        Observable.zip(
            if (canUseLocal) contactObservableLocal else contactObservableNet,
            calendarObservable,
            zipper
        )
            .subscribeOn(scheduler)
            .observeOn(scheduler)
            .subscribe(object : Observer<List<DialSearchData>> {
                override fun onComplete() {
                    observer?.onComplete()
                }

                override fun onError(e: Throwable) {
                    observer?.onError(e)
                }

                override fun onNext(t: List<DialSearchData>) {
                    // The prefix is recorded only after a network-backed result. A run of local
                    // searches such as "1385" and then "13856" keeps comparing against "138".
                    if (!canUseLocal) {
                        searchPhone = phone
                    }
                    observer?.onNext(t)
                }

                override fun onSubscribe(d: Disposable) {
                    observer?.onSubscribe(d)
                }
            })
    }


    /**
     * 合并结果数据
     */
    private fun mergeByStartTimeDesc(
        t1: List<DialSearchData>,
        t2: List<DialSearchData>
    ): List<DialSearchData> {
        // A copy of t1 is extended and returned, so t1 (the contact cache on the network path) stays unchanged.
        val result = t1.toMutableList()
        result.addAll(t2)
        if (result.size > 1) {
            // Sorting by startTime descending puts the newest first. For example, times 5, 9 and 7
            // come out as 9, 7, 5.
            result.sortWith(Comparator { o1, o2 ->
                return@Comparator compareValues(o2.startTime, o1.startTime)
            })
        }
        return result
    }


    /**
     * 搜索本地客户
     */
    private fun queryLocalContacts(
        phone: String,
        value: String
    ): ObservableSource<List<DialSearchData>> {
        val result = mutableListOf<DialSearchData>()
        // With no cache yet, this yields an empty list instead of failing.
        cachedContacts?.forEach {
            if (it.phone.startsWith(phone)) {
                result.add(it)
            }
        }
        // fromArray with one list argument emits that whole list as a single item.
        return Observable.fromArray(result)
    }

    /**
     * 服务器拉取的客户信息
     */
    private fun cacheNetContacts(it: BaseEntity<ClientSearchPhone>): Observable<List<DialSearchData>> {
        totalCount = it.data.total
        // The cache is rebuilt from scratch, so it only ever holds the most recent server
        // response.
        cachedContacts = arrayListOf()
        // A response with no data list leaves an empty cache while totalCount still takes the
        // server's total.
        it.data.data?.forEach { contact ->
            val data = DialSearchData()
            data.id = contact.id
            data.type = 1
            data.userType = 1
            data.name = contact.name
            data.phone = contact.mobilePhone
            data.startTime = contact.ctime
            data.company = contact.company
            cachedContacts?.add(data)
        }
        return Observable.fromArray(cachedContacts)
    }

    /**
     * 查询呼叫记录及日程安排
     */
    private fun queryCalendarObservable(
        phone: String,
        value: String
    ): ObservableSource<List<DialSearchData>> {
        DBCalendar.getInstance().clear()
        val dailData = DBCalendar.getInstance().dialSearchDataList(phone)
        return Observable.fromArray(dailData)
    }
}
