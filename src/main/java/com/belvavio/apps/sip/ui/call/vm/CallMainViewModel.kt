/*
 * Keeps a per-call count of elapsed seconds that ticks once a second on the main thread. Each tick
 * publishes an "mm:ss" string to phoneStatusTxtData and passes the raw count to the floating view.
 * startTimer only starts counting when no timer is running and the count is zero. endTimer
 * disposes the subscription and resets the count, so it must be called before a later call can
 * start the timer again.
 */
package com.belvavio.apps.sip.ui.call.vm

import androidx.lifecycle.MutableLiveData
import com.belvavio.apps.data.network.viewmodel.BaseViewModel
import com.belvavio.apps.sip.repository.SipRepository
import com.belvavio.apps.sip.ui.call.view.FloatViewManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class CallMainViewModel : BaseViewModel() {
    private val sipRepository by lazy {
        SipRepository()
    }

    // MutableLiveData，记录电话状态文本
    var phoneStatusTxtData = MutableLiveData<String>()
    var updateCallState = MutableLiveData<String>()
    var updateMediaState = MutableLiveData<String>()

    private var elapsedSeconds = 0
    private var timerDisposable: Disposable? = null

    var phoneTimeSeconds: Int
        get() = elapsedSeconds
        set(value) {
            elapsedSeconds = value
        }

    private fun formatTime(): String {
        // For example, 125 seconds splits into 2 and 5 and formats as "02:05"; minutes never wrap
        // into hours, so 3700 seconds shows "61:40".
        val minutes = elapsedSeconds / 60
        val seconds = elapsedSeconds % 60
        return String.format("%02d:%02d", minutes, seconds)
    }

    private fun onTimerTick(l: Long) {
        elapsedSeconds++
        phoneStatusTxtData.value = formatTime()
        FloatViewManager.instance.updateFloatView(elapsedSeconds)
    }

    private fun onTimerError(throwable: Throwable) {
        // 忽略异常
    }

    fun endTimer() {
        timerDisposable?.dispose()
        timerDisposable = null
        elapsedSeconds = 0
    }

    fun startTimer(curSeconds: Int) {
        // A positive count set through phoneTimeSeconds also blocks starting, just as a running
        // timer does.
        if (elapsedSeconds <= 0 && timerDisposable == null) {
            endTimer()
            elapsedSeconds = curSeconds
            // The interval emits first with zero delay, so the first tick fires at once:
            // startTimer(5) shows "00:06" immediately. The emitted tick value itself is ignored.
            timerDisposable = Flowable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTimerTick(it) }, { onTimerError(it) })
        }
    }

}
