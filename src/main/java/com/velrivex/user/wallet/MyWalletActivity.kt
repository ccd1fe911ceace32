/*
 * Shows the user's coin balance and opens the screens around it. Each time the screen resumes it
 * asks WalletViewModel for the wallet, and the observer in createObserver keeps the result in
 * walletInfo and writes its coin count to tvyb. That cached wallet is then passed along to the
 * pay-settings and recharge screens. startCustomer reads a system record from the local database
 * off the main thread, then opens a chat with that record's member on the main thread.
 */
package com.velrivex.user.wallet

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.databinding.ActivityWalletMineBinding
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.WalletInfo
import com.common.lib.db.BCDBManager
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingNewActivity
import com.zack.common.view.bar.TitleBarCustom
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/circlehead/MyWalletActivity")
class MyWalletActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityWalletMineBinding>() {

    /**
     * Set only by the walletInfo observer, so it stays null until the first non-null result
     * arrives after onResume.
     */
    var walletInfo: WalletInfo?=null
    override fun initView(savedInstanceState: Bundle?) {

        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBarCustom.TitleBarOnClickListener{

            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
                var intent=Intent(this@MyWalletActivity,PaySettingActivity::class.java)
                // Before the wallet has loaded, PaySettingActivity is started with no "walletInfo"
                // extra at all.
                if (walletInfo!=null){
                    intent.putExtra("walletInfo",walletInfo as Serializable)
                }
                startActivity(intent)
            }
        })

        val activity=this@MyWalletActivity
        mViewBind.tvcz.setOnClickListener {
            // The field is read when tvcz is clicked, so the recharge screen gets the latest
            // observed wallet, or null if none has arrived yet.
            ARouter.getInstance().build("/circlehead/MyWalletRechargeActivity").withSerializable("walletInfo",activity.walletInfo).navigation()
        }

        mViewBind.tvtx.setOnClickListener {

            ARouter.getInstance().build("/circlehead/MyWalletWithdrawalActivity").navigation()
        }

        mViewBind.tvwalletsy.setOnClickListener {
            activity.startActivity(Intent(activity,MyMoneyActivity::class.java))
        }
        mViewBind.llcustom.setOnClickListener {
            activity.startCustomer()
        }
    }

    /**
     * 调起聊天
     */
    fun startCustomer(){
        // The database lookup runs on the IO dispatcher inside lifecycleScope, so it is cancelled
        // if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            var systemDao = BCDBManager.getInstance(
                this@MyWalletActivity
            ).systemDao
            var systemBean = systemDao?.systemBean
            // If the dao or the stored system record is missing, nothing happens and no message is
            // shown.
            if (systemBean != null){
                // Starting the activity needs the main thread, so the work switches back to Main
                // here.
                withContext(Dispatchers.Main){
                    val intent =  Intent(
                        this@MyWalletActivity,
                        FriendChattingNewActivity::class.java
                    )
                    // The member id is joined to an empty string so the extra is sent as a String
                    // under the "__selected$friend__" key.
                    intent.putExtra(
                        "__selected\$friend__",
                        "" + systemBean.memberId
                    )
                    startActivity(intent)
                }
            }
        }
    }

    /**
     * No loading indicator is shown for this screen's requests.
     */
    override fun showLoading(message: String) {

    }

    override fun dismissLoading() {

    }


    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the balance is requested again after returning from the
        // recharge or withdrawal screens.
        mViewModel.getWallet()
    }

    override fun createObserver() {
        val activity=this@MyWalletActivity
        mViewModel.walletInfo.observe(this){
            // A null result is skipped, so the previous walletInfo and balance text stay as they
            // are.
            if (it!=null){
                activity.walletInfo=it
                activity.mViewBind.tvyb.text=it.getCoin().toString()
            }
        }
    }
}
