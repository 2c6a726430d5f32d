/*
 * Shows the health report pages. It sets up the HealthUI layout, binds click handlers, and first
 * builds the pager with an empty type list. It then requests the report types, keeps those with
 * status 1, and rebuilds the pager from them. showSimpleLoading and resultSimpleLoading give
 * SleeperSubscriber a LoadToast to show and resolve, but the type request here passes false, so it
 * uses neither.
 */
package com.calrorix.sleeping.ui

import android.os.Bundle

import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.calrorix.sleeping.R
import com.calrorix.sleeping.entity.HealthType
import com.calrorix.sleeping.entity.HealthTypeData
import com.calrorix.sleeping.retrofit.SleeperSubscriber
import com.calrorix.sleeping.retrofit.api.HomePageApi
import com.calrorix.sleeping.ui.uicomponent.HealthUI
import com.trello.rxlifecycle.components.support.RxAppCompatActivity
import com.zennoren.proa.retrofit.Proa
import com.zennoren.proa.utils.ObservableHelper
import com.umeng.analytics.MobclickAgent

import net.steamcrafted.loadtoast.LoadToast

import org.jetbrains.anko.setContentView

/**
 * 健康报告
 *
 */
class HealthActivity : RxAppCompatActivity(){

    private var healthUI: HealthUI? = null
    private lateinit var unbinder: Unbinder

    private var mSimpleLoading : LoadToast? = null

    private lateinit var homePageApi: HomePageApi

    var type = "blood_pressure"
    /**
     * Holds only types whose status is 1, and the pager is handed this same list instance.
     */
    private var healthTypes = mutableListOf<HealthType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        healthUI = HealthUI()
        healthUI!!.setContentView(this)

        // Binding happens after the layout is set, so the receive_health_menu view exists when
        // toFinish is wired to it.
        unbinder = ButterKnife.bind(this)
        // The pager starts with the still-empty list, before the network result arrives.
        healthUI!!.initHealthPager(this, supportFragmentManager, healthTypes)

        homePageApi = Proa.proa!!.createApi(HomePageApi::class.java)

        getHealthTypes()
    }

    private fun getHealthTypes() {
        ObservableHelper.doObservable(this, homePageApi.reportTypes(),
                object : SleeperSubscriber<HealthTypeData>(this, false) {
                    override fun onSuccess(data: HealthTypeData?) {
                        super.onSuccess(data)

                        // A null or empty response leaves the initial pager untouched.
                        if (data != null && data.list != null && data.list.size > 0) {
                            filterHealthType(data.list)
                            healthUI?.initHealthPager(context, supportFragmentManager, healthTypes)
                        }
                    }
                })
    }

    /**
     * Appends to the existing list without clearing it, so incoming statuses 1, 0, 1 add two
     * entries.
     */
    private fun filterHealthType(healthTypes: List<HealthType>) {
        for (healthType in healthTypes){
            if (healthType.status == 1){
                this.healthTypes.add(healthType)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }


    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }

    fun showSimpleLoading() {
        val text = resources.getString(R.string.loading_text)
        showSimpleLoading(text, true)
    }

    /**
     * The LoadToast is created only once, and the translation and colour are applied only on that
     * first creation. A later call's translation flag has no effect. translation must be non-null.
     */
    fun showSimpleLoading(text: String, translation: Boolean?) {
        if (mSimpleLoading == null) {
            mSimpleLoading = LoadToast(this)
            if (translation!!) {
                mSimpleLoading?.setTranslationY(resources.getDimension(R.dimen.navigationbar_height).toInt())
                mSimpleLoading?.setTextColor(resources.getColor(R.color.color_fc2463))
            }
        }
        mSimpleLoading?.setText(text)
        mSimpleLoading?.show()
    }

    /**
     * Does nothing if no loading toast was ever shown. isSuccess must be non-null.
     */
    fun resultSimpleLoading(isSuccess: Boolean?) {
        if (mSimpleLoading != null) {
            if (isSuccess!!)
                mSimpleLoading?.success()
            else
                mSimpleLoading?.error()
        }
    }


    @OnClick(R.id.receive_health_menu)
    fun toFinish() {
        finish()
    }
}
