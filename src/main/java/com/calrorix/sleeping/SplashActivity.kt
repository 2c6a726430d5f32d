/*
 * Shows a full-screen splash image only while the "isFirst" flag in the "firstLoad" preferences is
 * unset or true. Tapping the image clears that flag, opens HomeActivity and closes the splash. On
 * later launches it goes straight to HomeActivity. The click handler relies on sp having been set
 * in onCreate first.
 */
package com.calrorix.sleeping

import android.app.Activity
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.calrorix.sleeping.ui.HomeActivity
import com.calrorix.sleeping.ui.uicomponent.abs.UIComponent
import org.jetbrains.anko.AnkoContext
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.setContentView
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.verticalLayout

/**
 * **描述**： 启动页
 */
class SplashActivity : Activity() {
    var sp: SharedPreferences? = null
    var isLoad = false
    val duration = 3000L

    inner class SplashUI : UIComponent<Activity>() {
        override fun makeUI(ui: AnkoContext<Activity>): View = with(ui) {
            return verticalLayout {
                imageView {
                    setImageResource(R.mipmap.splash_loading)
                    scaleType = ImageView.ScaleType.FIT_XY
                    onClick {
                        isLoad = true
                        // commit() writes synchronously, so the flag is already stored before
                        // HomeActivity starts.
                        sp!!.edit().putBoolean("isFirst", false).commit()
                        startActivity<HomeActivity>()
                        // Finishing removes the splash from the back stack, so Back from
                        // HomeActivity does not return here.
                        finish()
                    }
                }.lparams(width = matchParent, height = matchParent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sp = getSharedPreferences("firstLoad", MODE_APPEND)
        //是否是第一次启动
        if (sp!!.getBoolean("isFirst", true)) {
            // Only the first-launch branch builds a layout; the other branch never shows a view.
            SplashUI().setContentView(this@SplashActivity)
        } else {
            //如果不是，直接跳转到主页面
            startActivity<HomeActivity>()
            finish()
        }
    }
}
