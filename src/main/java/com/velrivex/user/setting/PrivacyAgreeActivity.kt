/*
 * Shows the web page passed in the "url" extra inside an embedded AgentWeb view and sets the title
 * bar from the "title" extra. starPrivacyAgreeActivity is the entry point that builds the intent
 * with both extras. The activity forwards pause, resume and destroy to the web view, and page
 * loads prefer cached content over the network.
 */
package com.velrivex.user.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.widget.LinearLayout
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.databinding.ActivityPrivacyBinding
import com.just.agentweb.AgentWeb
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class PrivacyAgreeActivity:BaseCircleHeadLevelActivity<BaseViewModel,ActivityPrivacyBinding>(){
    companion object {
        /**
         * The "url" and "title" keys must match the keys read in initView.
         */
        fun starPrivacyAgreeActivity(context: Context,url:String,title:String){
            val intent = Intent(context, PrivacyAgreeActivity::class.java)
            intent.putExtra("url",url)
            intent.putExtra("title",title)
            context.startActivity(intent)
        }
    }

    /**
     * Kept so the lifecycle callbacks can reach the web view; it is null until initView runs,
     * hence the safe calls.
     */
    private var agentWeb: AgentWeb? = null

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })
        val url = intent.getStringExtra("url")
        val title = intent.getStringExtra("title")
        // A missing title keeps the bar's default text.
        if (title!=null){
            mViewBind.tcTitle.setTitleText(title)
        }
        val mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                mViewBind.llContent,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
        // LOAD_CACHE_ELSE_NETWORK uses a cached copy even if it has expired and goes to the
        // network only when nothing is cached.
        mAgentWeb.agentWebSettings.webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        agentWeb = mAgentWeb
    }

    override fun createObserver() {
    }

    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }

    override fun onPause() {
        // The web view is paused and destroyed before the activity's own teardown, and resumed
        // only after super.onResume.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        agentWeb?.webLifeCycle?.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

}
