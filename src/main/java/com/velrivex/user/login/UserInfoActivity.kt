/*
 * Shows and edits the signed-in user's profile: text rows are filled from the cached profile in
 * DataManager each time the screen resumes, and taps either open other edit screens or show a
 * picker. Birthday and area changes from the pickers are written into their rows and sent to
 * UpdateUserViewModel; when the view model reports success, an observer copies the row's text back
 * into the cached profile. Area picker data is parsed from "province.json" on the IO dispatcher
 * before the picker is built on the main thread, so the area row does nothing until loading ends.
 * Avatar changes travel as UpdateHeadImgEvent over EventBus, which this screen registers for in
 * initView and leaves in onDestroy.
 */
package com.velrivex.user.login

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.CustomListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.bumptech.glide.Glide
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.ConfigViewModel
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityUserInfoBinding
import com.velrivex.user.login.viewmodel.UpdateUserViewModel
import com.velrivex.user.utils.ImagePickerManager
import com.common.lib.bean.UserImage
import com.common.lib.db.BCDBManager
import com.common.lib.event.UpdateHeadImgEvent
import com.common.lib.manager.DataManager
import com.common.lib.network.CodeApi
import com.common.lib.utils.GlideUtil
import com.google.gson.Gson
import com.im.lib.im.utils.TimeUtils
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.bean.JsonBean
import com.sk.baselib.utils.GetJsonDataUtil
import com.renvovan.rainbowchat.cache.ImageCacheLoader
import com.zack.common.view.bar.TitleBarCustom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class UserInfoActivity : BaseCircleHeadLevelActivity<UpdateUserViewModel, ActivityUserInfoBinding>(), View.OnClickListener {
    /**
     * Stays null until createArea runs after the JSON load, and is then reused for every later tap
     * on the area row.
     */
    var pvOptions: OptionsPickerView<Any>? = null
    /**
     * Replaced with a newly built picker on every call to showTimeBir.
     */
    var pvTime: TimePickerView? = null

    /**
     * Province entries; options2Items and options3Items must stay in the same order as this list,
     * because the picker indexes all three with the same province index.
     */
    var options1Items: ArrayList<JsonBean> = ArrayList()
    /**
     * options2Items[i] holds the city names of province i.
     */
    var options2Items: ArrayList<ArrayList<String>> = ArrayList()
    /**
     * options3Items[i][j] holds the area names of city j in province i.
     */
    var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()
    /**
     * Built with its constructor on first access instead of being obtained from a
     * ViewModelProvider.
     */
    val configViewModel: ConfigViewModel by lazy { ConfigViewModel() }


    /**
     * Profile text is not filled here but in onResume. The EventBus registration made here must be
     * matched by the unregister call in onDestroy.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        mViewBind.rlnick.setOnClickListener(this)
        mViewBind.sbId.setOnClickListener(this)
        mViewBind.sbSex.setOnClickListener(this)
        mViewBind.sbBir.setOnClickListener(this)
        mViewBind.sbArea.setOnClickListener(this)
        mViewBind.rlintroduce.setOnClickListener(this)
        mViewBind.rivhead.setOnClickListener(this)
        mViewBind.rlUserImage.setOnClickListener(this)
        mViewBind.sbCode.setOnClickListener(this)
        // The left button closes the screen; the right button does nothing.
        mViewBind.tbtilte.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }

        })
        loadJsonData()
        loadHeadImage()
    }

    /**
     * Does nothing when no profile is cached; otherwise the avatar is looked up by memberId.
     */
    fun loadHeadImage() {
        val myInfo = DataManager.getInstance().getMyInfo()
        if (myInfo != null) {
            ImageCacheLoader.showImageLoad(
                mViewBind.rivhead, this, myInfo.memberId,
                8, false
            )
        }

    }


    /**
     * Re-reads the cached profile whenever the screen comes back to the foreground, so values
     * saved while another screen was open appear on return.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    fun loadData() {
        val myInfo = DataManager.getInstance().getMyInfo()
        if (myInfo != null) {
            mViewBind.tvnickname.text = myInfo.nickName
            mViewBind.sbId.rightView.text = myInfo.accountId
            // A sex value of 0 shows the woman label; any other value shows the man label.
            mViewBind.sbSex.rightView.text =
                getString(if (myInfo.sex == 0) R.string.string_gender_woman else R.string.string_gender_man)
            mViewBind.sbBir.rightView.text = myInfo.birthday
            mViewBind.sbArea.rightView.text = myInfo.address
            mViewBind.tvsign.text = myInfo.signature
        }
    }

    override fun createObserver() {
        // Only a true value acts: the avatar is changed and then redrawn into rivhead.
        configViewModel.headerImage.observe(this, Observer {
            if (it) {
                configViewModel.changeAvatar()
                configViewModel.updateImageHead(this, mViewBind.rivhead)
            }
        })
        // On success the birthday row's text, which the time picker callback has already set, is
        // copied into the cached profile and saved.
        mViewModel.updatebirthdayData.observe(this, {
            if (it) {
                val myInfo = DataManager.getInstance().getMyInfo()
                myInfo?.birthday = mViewBind.sbBir.rightView.text.toString()
                DataManager.getInstance().saveMyInfo(myInfo)
            }

        })
        // Same pattern as the birthday observer, but it copies the area row's text into the
        // address field.
        mViewModel.updateAddressData.observe(this, {
            if (it) {
                val myInfo = DataManager.getInstance().getMyInfo()
                myInfo?.address = mViewBind.sbArea.rightView.text.toString()
                DataManager.getInstance().saveMyInfo(myInfo)
            }

        })
    }


    //更新头像
    fun updateImageHead() {
        // Database work runs on the IO dispatcher. A UserImage with a new signatureKey is stored,
        // the friend record's smallUrl is updated, and the stored image is read back. Then, on the
        // main thread, the old Glide request is cleared and the avatar is loaded again using that
        // key.
        lifecycleScope.launch(Dispatchers.IO) {
            val myInfo = DataManager.getInstance().getMyInfo()
            if (myInfo != null) {
                val userImage = UserImage()
                userImage.memberId = myInfo.memberId
                // The current time in milliseconds gives a new key on each call, for example
                // "1700000000000".
                userImage.signatureKey = System.currentTimeMillis().toString()
                BCDBManager.getInstance(this@UserInfoActivity).userImageDao.insert(userImage)
                BCDBManager.getInstance(this@UserInfoActivity).friendDao.updateFriendSmallUrl(
                    myInfo.smallUrl,
                    myInfo.memberId
                )
                val userImageByMemberId =
                    BCDBManager.getInstance(this@UserInfoActivity).userImageDao.getUserImageByMemberId(
                        myInfo.memberId, 0
                    )
                withContext(Dispatchers.Main) {
                    Glide.with(this@UserInfoActivity).clear(mViewBind.rivhead)
                    // This activity's own onMainThread subscriber also receives the event and runs
                    // loadHeadImage.
                    EventBus.getDefault().post(UpdateHeadImgEvent(CodeApi.updateImg))
                    ImageCacheLoader.loadAvatarImgWithGlide(
                        this@UserInfoActivity, "" + DataManager.getInstance()
                            .getMyInfo()!!.memberId,
                        userImageByMemberId.signatureKey,
                        mViewBind.rivhead,
                        8,
                        R.mipmap.icon_default_person,
                        false,
                        false,
                        true
                    )
                }

            }

        }

    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlnick -> {
                // The argument 1 or 2 tells UpdateUserActivity which row opened it: 1 for the
                // nickname row, 2 for the ID row.
                UpdateUserActivity.startUpdateUser(this, 1)
            }
            R.id.sb_id -> {
                UpdateUserActivity.startUpdateUser(this, 2)
            }
            R.id.sb_sex -> {
                UserSexActivity.startUpdateUser(this)
            }
            R.id.sb_bir -> {
                showTimeBir()
            }
            R.id.sb_area -> {
                // The safe call means a tap before createArea has run is ignored.
                pvOptions?.show()
            }
            R.id.rlintroduce -> {
                IntroduceActivity.startIntroduce(this)
            }
            R.id.rivhead -> {
                UserInfoHeadImageActivity.startUserInfoHeadImage(this)
            }

            R.id.rlUserImage -> {
                selectImage()

            }
            R.id.sb_code -> {
                startActivity(Intent(this, QRCodeActivity::class.java))
            }

        }
    }


    /**
     * Runs on the main thread, so it may touch views. Only events carrying CodeApi.updateImg
     * reload the avatar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMainThread(friendInfo: UpdateHeadImgEvent) {
        if (friendInfo.updateImg == CodeApi.updateImg) {
            loadHeadImage()
        }

    }

    /**
     * Without this call, EventBus would keep a reference to this activity after it is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    /**
     * Reads and parses the file off the main thread, then builds the picker on the main thread.
     * Example: a province with cities A and B, where A has areas a1 and a2 and B has b1, appends
     * [A, B] to options2Items and [[a1, a2], [b1]] to options3Items.
     */
    fun loadJsonData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val JsonData =
                GetJsonDataUtil().getJson(this@UserInfoActivity, "province.json")
            // If the JSON cannot be parsed, this is an empty list, the loop below adds nothing,
            // and the picker is set up with no entries.
            options1Items = parseData(JsonData)
            /**
             * 注意：如果是添加JavaBean实体数据，则实体类需要实现 IPickerViewData 接口，
             * PickerView会通过getPickerViewText方法获取字符串显示出来。
             */for (jsonBean in options1Items) {
                val CityList = ArrayList<String>()
                val Province_AreaList = ArrayList<ArrayList<String>>()
                for (c in jsonBean.cityList) {
                    val CityName = c.name
                    CityList.add(CityName)
                    val City_AreaList = ArrayList<String>()
                    City_AreaList.addAll(c.area)
                    Province_AreaList.add(City_AreaList)
                }
                options2Items.add(CityList)
                options3Items.add(Province_AreaList)
            }
            withContext(Dispatchers.Main) {
                createArea()
            }
        }
    }

    /**
     * Only the cropped path of the first result is used. The chosen image is shown at once with
     * corner radius 5, and then uploaded through configViewModel.
     */
    fun selectImage() {
        val pickerManager = ImagePickerManager(this, 1)
        pickerManager.selectImage(2,
            object : ImagePickerManager.ImageSelectedCallback {
                override fun onImageSelected(result: java.util.ArrayList<LocalMedia>) {
                    // An empty result, or a result without a crop path, is ignored.
                    if (result.isNotEmpty() && result[0]!!.cutPath != null) {
                        val path = result[0]!!.cutPath
                        GlideUtil.getInstance()
                            .loadRoundImage(mViewBind.rivhead, path, 5)
                        configViewModel.uploadImage(this@UserInfoActivity, path, 0)
                    }
                }

                override fun onSelectionCanceled() {
                }
            })
    }

    //创建三级区域
    fun createArea() {
        // The callback gets the selected index at each level. Each level falls back to an empty
        // string when its list is empty.
        pvOptions = OptionsPickerBuilder(this) { i, i1, i2, view ->
            //返回的分别是三个级别的选中位置
            val s1 = if (options1Items.size > 0) options1Items[i].pickerViewText else ""
            val s2 =
                if (options2Items.size > 0 && options2Items[i].size > 0) options2Items[i][i1] else ""
            val s =
                if (options2Items.size > 0 && options3Items[i].size > 0 && options3Items[i][i1].size > 0) options3Items[i][i1][i2] else ""
            // Parts are joined with single spaces. A province "P" with city "C" and an empty area
            // list gives "P C ".
            val area = "$s1 $s2 $s"
            mViewBind.sbArea.rightView.text = area
            // The cached profile is updated only later, by the updateAddressData observer, once
            // the view model reports success.
            mViewModel.changeAddress(area)
        }
            .setLayoutRes(R.layout.pickerview_custom_options, object : CustomListener {
                override fun customLayout(v: View?) {
                    val btnCancel =
                        v?.findViewById<Button>(R.id.btnCancel)
                    val btnSubmit =
                        v?.findViewById<Button>(R.id.btnSubmit)
                    val tvTitle =
                        v?.findViewById<TextView>(R.id.tvTitle)
                    val rv_Title = v?.findViewById<RelativeLayout>(R.id.rv_topbar)
                    rv_Title?.setBackgroundResource(R.color.white)
                    if (btnCancel != null) {
                        btnCancel.setTextColor(
                            ContextCompat.getColor(
                                this@UserInfoActivity,
                                R.color.color_title_main_999
                            )
                        )
                        btnCancel.setTextSize(16f)
                        btnCancel.setOnClickListener { v -> pvOptions?.dismiss() }

                    }
                    if (btnSubmit != null) {
                        btnSubmit.setTextColor(
                            ContextCompat.getColor(
                                this@UserInfoActivity,
                                R.color.color_btn_9610ff
                            )
                        )
                        btnSubmit.setTextSize(16f)
                        btnSubmit.setOnClickListener { v ->
                            pvOptions?.returnData()
                            pvOptions?.dismiss()
                        }
                    }
                    if (tvTitle != null) {
                        tvTitle.setTextColor(
                            ContextCompat.getColor(
                                this@UserInfoActivity,
                                R.color.color_title_main_222
                            )
                        )
                        tvTitle.text = getString(R.string.string_select_area)
                        tvTitle.setTextSize(16f)
                    }
                }

            })
            .setSelectOptions(18, 1, 1)
            .setBgColor(Color.TRANSPARENT)
            .setItemVisibleCount(3)
            .setDividerColor(Color.TRANSPARENT)
            .setContentTextSize(20)
            .setLineSpacingMultiplier(2.5f)
            .build<Any>()
        // An exception while loading the three lists into the picker is printed rather than
        // crashing the screen.
        try {
            pvOptions?.setPicker(options1Items, options2Items, options3Items);//三级选择器
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Each array element is turned back into a JSON string and mapped onto JsonBean with Gson. The
     * first failure, including a null element, ends the loop, and only the entries parsed so far
     * are returned.
     */
    fun parseData(result: String): ArrayList<JsonBean> { //Gson 解析
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return detail
    }

    /**
     * Builds and shows a new picker on every tap. The chosen date is formatted with
     * TimeUtils.getChatSimpleDate, shown in the birthday row and sent to changeBirthday; the
     * updatebirthdayData observer later saves the row's text.
     */
    fun showTimeBir() {
        pvTime = TimePickerBuilder(
            this
        ) { date, v ->//选中事件回调

            mViewBind.sbBir.rightView.text = TimeUtils.getChatSimpleDate(date)
            val chatSimpleDate = TimeUtils.getChatSimpleDate(date)
            mViewModel.changeBirthday(chatSimpleDate)
        }
            .setLayoutRes(
                R.layout.picker_time_layout
            ) { v -> //自定义布局

                val tvSubmit = v?.findViewById<Button>(R.id.btnSubmit)
                val ivCancel = v?.findViewById<Button>(R.id.btnCancel)
                val tvTitle = v?.findViewById<TextView>(R.id.tvTitle)
                val rv_title = v?.findViewById<RelativeLayout>(R.id.rv_topbar)
                rv_title?.setBackgroundResource(R.color.white)
                if (ivCancel != null) {
                    ivCancel.setTextColor(
                        ContextCompat.getColor(
                            this@UserInfoActivity,
                            R.color.color_title_main_999
                        )
                    )
                    ivCancel.setTextSize(16f)
                    // Cancel only closes the picker; the row and the view model are left
                    // unchanged.
                    ivCancel.setOnClickListener { v1 -> pvTime?.dismiss() }

                }
                if (tvSubmit != null) {
                    tvSubmit.setTextColor(
                        ContextCompat.getColor(
                            this@UserInfoActivity,
                            R.color.color_btn_9610ff
                        )
                    )
                    tvSubmit.setTextSize(16f)
                    // As with the area picker, returnData runs before dismiss so the date callback
                    // fires.
                    tvSubmit.setOnClickListener { v1 ->
                        pvTime?.returnData()
                        pvTime?.dismiss()
                    }
                }
                if (tvTitle != null) {
                    tvTitle.setTextColor(
                        ContextCompat.getColor(
                            this@UserInfoActivity,
                            R.color.color_title_main_222
                        )
                    )
                    tvTitle.text =
                        this@UserInfoActivity.getString(R.string.string_birthday)
                    tvTitle.setTextSize(16f)
                }
            }
            .setBgColor(Color.TRANSPARENT)
            .setItemVisibleCount(3)
            .setDividerColor(Color.TRANSPARENT)
            .setContentTextSize(20)
            .setLineSpacingMultiplier(2.5f)
            .build()
        pvTime?.show()
    }

    /**
     * Both loading hooks are left empty, so calls to them show nothing on this screen.
     */
    override fun dismissLoading() {
    }

    override fun showLoading(message: String) {
    }


}
