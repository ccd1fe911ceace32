/*
 * Edits the current user's signature, prefilled from the cached profile and capped at 100
 * characters with a live count. Saving sends the text to the view model and remembers it. When
 * updateSignatureData reports true, the remembered text is written into the cached profile, the
 * profile is saved and the screen closes.
 */
package com.velrivex.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.databinding.ActivityIntroduceUserBinding
import com.velrivex.user.login.viewmodel.UpdateUserViewModel
import com.velrivex.user.view.limitInputLengthAndShowCount
import com.common.lib.manager.DataManager
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom

class IntroduceActivity : BaseCircleHeadLevelActivity<UpdateUserViewModel, ActivityIntroduceUserBinding>() {

    companion object{
        fun startIntroduce(context: Context){
            val intent = Intent(context, IntroduceActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Text sent with the last save, kept so the cache matches the request even if the field
     * changes before the reply.
     */
    private var pendingSignature: String? = null

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.etcontent.limitInputLengthAndShowCount(100,mViewBind.tvnum)
       var user= DataManager.instance.myInfo
        if(user!=null){
            mViewBind.etcontent.setText(user.signature)
            // Puts the cursor after the prefilled text.
            mViewBind.etcontent.setSelection(mViewBind.etcontent.text.length)
        }
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })
        mViewBind.btnok.setOnClickListener {
            var content=mViewBind.etcontent.text.toString()
            pendingSignature=content
            mViewModel.changeSignature(content)
        }
    }

    override fun createObserver() {
        mViewModel.updateSignatureData.observe(this){
            if(it){
                var user=DataManager.instance.myInfo
                // The cached profile is updated only after the server reports success. It takes
                // the text that was sent with the request.
                user?.signature=pendingSignature ?: mViewBind.etcontent.text.toString()
                DataManager.instance.saveMyInfo(user)
                finish()
            }
        }
    }
}
