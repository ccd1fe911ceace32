/*
 * Lets the user edit either their nickname or their account id, depending on the "type" extra set
 * by startUpdateUser (1 for nickname, 2 for account id). initView fills the field from the cached
 * profile in DataManager and sets the title and hint for that mode. The confirm button stores the
 * entered text in sentText before asking the view model to change it. createObserver waits for the
 * view model's success flag for each mode. On success it writes sentText into the cached profile,
 * saves it, posts an UpdateHeadImgEvent and closes the screen; the nickname path also renames the
 * matching friend-table row.
 */
package com.velrivex.user.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityUpdateUserBinding
import com.velrivex.user.login.viewmodel.UpdateUserViewModel
import com.velrivex.user.view.limitInputLengthAndShowCount
import com.common.lib.db.BCDBManager
import com.common.lib.event.UpdateHeadImgEvent
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus

class UpdateUserActivity :
    BaseCircleHeadLevelActivity<UpdateUserViewModel, ActivityUpdateUserBinding>(),
    View.OnClickListener {
    /**
     * Selects the editing mode; any value other than 1 or 2 leaves the field unconfigured and
     * makes the confirm button do nothing.
     */
    var type = 0
    /**
     * Written on each confirm click and read by the success observers, so the profile receives
     * exactly the text that was sent.
     */
    private var sentText = ""
    override fun initView(savedInstanceState: Bundle?) {

        // A missing extra yields 0, which matches neither branch below.
        type = intent.getIntExtra("type", 0)
        when (type) {
            1 -> {
                mViewBind.etcontent.limitInputLengthAndShowCount(20, mViewBind.tvnum)
                mViewBind.etcontent.setSingleLine()
                mViewBind.tcTitle.setTitleText(getString(R.string.string_update_nick))
                mViewBind.tvdes.gone()
                var mmkv = DataManager.getInstance().myInfo
                mmkv?.let {
                    mViewBind.etcontent.setText(it.nickName)
                    // Moves the cursor to the end of the prefilled text so typing appends to it.
                    mViewBind.etcontent.setSelection(mViewBind.etcontent.text.length)
                }
                mViewBind.etcontent.setHint(getString(R.string.string_input_nicke_name))
            }

            2 -> {
                mViewBind.etcontent.limitInputLengthAndShowCount(20, mViewBind.tvnum)
                var mmkv = DataManager.getInstance().myInfo
                mmkv?.let {
                    mViewBind.etcontent.setText(it.accountId)
                    mViewBind.etcontent.setSelection(mViewBind.etcontent.text.length)
                }
                mViewBind.etcontent.setHint(getString(R.string.string_input_update_id))
                mViewBind.tcTitle.setTitleText(getString(R.string.string_update_id))
                // The description line is shown only in account-id mode; nickname mode hides it.
                mViewBind.tvdes.visible()
            }
        }

        mViewBind.tcTitle.setonTitleBarOnClickListener(object :
            TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {

            }
        })

        mViewBind.btnok.setOnClickListener {
            when (type) {
                1 -> {

                    var text = mViewBind.etcontent.text.toString()
                    // TextUtils.isEmpty only checks for null or zero length, so an empty field
                    // sends nothing, while whitespace such as "  " is still submitted.
                    if (TextUtils.isEmpty(text)) {
                        return@setOnClickListener
                    }
                    sentText = text
                    mViewModel.changeNickName(text)
                }

                2 -> {
                    var text = mViewBind.etcontent.text.toString()
                    if (TextUtils.isEmpty(text)) {
                        return@setOnClickListener
                    }

                    sentText = text
                    mViewModel.changeAccountId(text)
                }
            }

        }
    }

    override fun createObserver() {
        mViewModel.updateNicknameData.observe(this) {
            // Only a true result updates the profile and closes the screen; false leaves the
            // screen open with the text still editable.
            if (it) {
                var myInfo = DataManager.getInstance().myInfo
                myInfo?.let {
                    // Stores the exact text that was submitted, not what the field holds when the
                    // result arrives.
                    it.nickName = sentText
                }
                DataManager.getInstance().saveMyInfo(myInfo)
                // The database write runs on the IO dispatcher, keyed by the user's own memberId,
                // so their own entry in the friend table shows the new name.
                lifecycleScope.launch(Dispatchers.IO) {
                    BCDBManager.getInstance(this@UpdateUserActivity).getFriendDao()
                        .updateFriendName(myInfo?.nickName, myInfo?.memberId!!)
                }
                // The code passed in the event (updateName here, updateId below) lets receivers
                // tell a nickname change from an account-id change.
                EventBus.getDefault().post(UpdateHeadImgEvent(CodeApi.updateName))
                finish()
            }
        }
        // Follows the nickname flow but touches no database table, only the cached profile.
        mViewModel.updateaccountIdData.observe(this) {
            if (it) {
                var myInfo = DataManager.getInstance().myInfo
                myInfo?.let {
                    it.accountId = sentText
                }
                DataManager.getInstance().saveMyInfo(myInfo)

                EventBus.getDefault().post(UpdateHeadImgEvent(CodeApi.updateId))
                finish()
            }
        }
    }

    override fun onClick(vew: View) {

    }

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {

    }

    companion object {
        /**
         * Entry point for other screens; pass 1 to edit the nickname or 2 to edit the account id.
         */
        fun startUpdateUser(context: Context, type: Int) {
            val intent = Intent(context, UpdateUserActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }
    }
}
