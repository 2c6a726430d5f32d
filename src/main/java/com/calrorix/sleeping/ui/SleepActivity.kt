/*
 * Shows a sleep detail screen for an optional userId and time read from the launch intent. Each
 * onResume sends two requests through an API created with hasTry(true). One picks a detail
 * endpoint by which extras are present and feeds the first report to the pager. The other fetches
 * average sleep data for the average pager. Both requests run again whenever the activity returns
 * to the foreground.
 */
package com.calrorix.sleeping.ui

import android.os.Bundle
import android.text.TextUtils

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.calrorix.sleeping.R
import com.calrorix.sleeping.entity.AvgSleepingData
import com.calrorix.sleeping.entity.CurrentData
import com.calrorix.sleeping.entity.SleepingReport
import com.calrorix.sleeping.entity.WebData
import com.calrorix.sleeping.retrofit.SleeperSubscriber
import com.calrorix.sleeping.retrofit.api.HomePageApi
import com.calrorix.sleeping.ui.uicomponent.SleepUI
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.zennoren.proa.retrofit.Proa
import com.zennoren.proa.utils.ObservableHelper
import com.umeng.analytics.MobclickAgent

import org.jetbrains.anko.setContentView

import rx.Observable

/**
 * 睡眠详情界面
 */
class SleepActivity : RxAppCompatActivity() {
    private var sleepUI: SleepUI? = null

    private lateinit var unbinder: Unbinder

    private var userId: String? = null
    private var time: String? = null

    // 添加体验版retrofit
    private val homePageApi = Proa.proa!!.hasTry(true).createApi(HomePageApi::class.java)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        sleepUI = SleepUI()
        sleepUI!!.setContentView(this)

        unbinder = ButterKnife.bind(this)

        // Either extra may be absent, and the later TextUtils.isEmpty checks treat null and empty
        // alike.
        userId = intent.getStringExtra("userId")
        time = intent.getStringExtra("time")
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)

        // showLoading is true, but SleeperSubscriber shows a loading toast only for a
        // HealthActivity, so none appears here.
        ObservableHelper.doObservable(this, getDetailApi(),
                object : SleeperSubscriber<CurrentData<SleepingReport>>(this, true) {
                    override fun onSuccess(data: CurrentData<SleepingReport>?) {
                        super.onSuccess(data)

                        if (data != null && data.list != null && data.list.size > 0) {
                            // Only the first list entry is shown, and a null entry or report
                            // leaves the pager unchanged.
                            val sleeping = data.list[0]?.report
                            if (sleeping != null) {
                                sleepUI?.initPager(sleeping)
                            }
                        }
                    }
                })

        // The average data request passes userId when it is non-empty and otherwise makes the
        // parameterless call.
        ObservableHelper.doObservable(this,
                if (!TextUtils.isEmpty(userId)) homePageApi.avgSleeping(userId = userId!!) else homePageApi.avgSleeping(),
                object : SleeperSubscriber<AvgSleepingData>(this, false) {
                    override fun onSuccess(data: AvgSleepingData?) {
                        super.onSuccess(data)

                        if (data != null) {
                            sleepUI?.initAvgPager(data)
                        }
                    }
                })
    }

    /**
     * Chooses the endpoint by which extras are non-empty. Both set gives sleepDetail(userId,
     * time), only userId gives sleepDetail(userId), only time switches to sleepCurDetail(time),
     * and neither gives sleepDetail(). For example, an empty userId with time set takes the third
     * branch.
     */
    private fun getDetailApi(): Observable<WebData<CurrentData<SleepingReport>>> {
        return if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(time)) {
            homePageApi.sleepDetail(userId = userId!!, time = time!!)
        } else if (!TextUtils.isEmpty(userId) && TextUtils.isEmpty(time)) {
            homePageApi.sleepDetail(userId = userId!!)
        } else if (!TextUtils.isEmpty(time) && TextUtils.isEmpty(userId)) {
            homePageApi.sleepCurDetail(time = time!!)
        } else {
            homePageApi.sleepDetail()
        }

    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }


    @OnClick(R.id.sleep_back)
    fun toFinish() {
        finish()
    }


}
