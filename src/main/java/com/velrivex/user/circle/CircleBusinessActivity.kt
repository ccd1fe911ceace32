/*
 * Collects a business application made of a dialing code, a phone number, a province/city/district
 * chosen in a three-level picker, a street address and one cropped gallery image. The text
 * watchers, the picker callback and the image result each re-run updateButtonState, so the next
 * button is enabled only while all of these are filled. Tapping next uploads the image through the
 * view model, and a non-empty businessUrl then triggers postAdvRegister to post the form fields. A
 * postAdvertiserData emission shows a toast and closes the screen. Area data is parsed on an IO
 * coroutine, and the picker is built on the main thread afterwards.
 */
package com.velrivex.user.circle

import com.alibaba.android.arouter.facade.annotation.Route
import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.view.OptionsPickerView
import com.blankj.utilcode.util.KeyboardUtils
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.circle.viewmodel.CircleHeadViewModel
import com.velrivex.user.databinding.ActivityCircleBusinessBinding
import com.velrivex.user.utils.ToastHeadUtils
import com.common.lib.utils.GlideUtil
import com.example.view.CodeAreaPopUpWindow
import com.google.gson.Gson
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.widget.TitleBar
import com.sk.baselib.GlideEngine
import com.sk.baselib.bean.JsonBean
import com.sk.baselib.utils.GetJsonDataUtil
import com.sk.baselib.utils.putils.ImageCropEngine
import com.zack.common.view.bar.TitleBarCustom

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/circlehead/AdIdentity")
class CircleBusinessActivity : BaseCircleHeadLevelActivity<CircleHeadViewModel, ActivityCircleBusinessBinding>() {

    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(),
            TitleBarCustom.TitleBarOnClickListener {

            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {
            }
        })

        mViewBind.ivimg.setOnClickListener {
            getPicture()
        }

        mViewBind.tvareacode.setOnClickListener {
            showAreaCode()
        }

        // Load the area data and open the area picker on click
        loadJsonData()
        // pvOptions stays null until createArea runs after the background load, so a tap before
        // then does nothing because of the safe call.
        mViewBind.tvaddress.setOnClickListener(View.OnClickListener { v: View ->
            KeyboardUtils.hideSoftInput(v)
            pvOptions?.show()
        })

        // Re-check the button state when the phone or address changes
        mViewBind.etphone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        })

        mViewBind.etaddress.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                updateButtonState()
            }
        })

        // The button is only enabled when isInputValid holds, so filePath is non-empty here; the
        // upload's result comes back through businessUrl in createObserver, not from this call.
        mViewBind.btnnext.setOnClickListener {
            // 提交业务入驻申请
            getMViewModel().uploadBusinessImage(this,filePath)
        }
    }

    // Enables the next button only when all inputs are filled
    private fun updateButtonState() {
        // Runs from the two text watchers, the area picker callback and the image result; the two
        // drawables mark the enabled and disabled looks.
        if (isInputValid()) {
            mViewBind.btnnext.isEnabled = true
            mViewBind.btnnext.setBackgroundResource(R.drawable.shape_btn_9610ff)
        } else {
            mViewBind.btnnext.isEnabled = false
            mViewBind.btnnext.setBackgroundResource(R.drawable.shape_btn_eacfff)
        }
    }

    // Validates the input fields and the selected image
    private fun isInputValid(): Boolean {
        val phone = mViewBind.etphone.text.toString().trim()
        val address = mViewBind.etaddress.text.toString().trim()
        // This reads the label written by the picker callback. If all three picked parts are
        // empty, the label is two spaces, which trims to "" and counts as missing.
        val cityArea = mViewBind.tvaddress.text.toString().trim()

        return !TextUtils.isEmpty(phone) &&
                !TextUtils.isEmpty(address) &&
                !TextUtils.isEmpty(cityArea) && filePath.isNotEmpty()
    }

    /**
     * The submit chain runs uploadBusinessImage, then businessUrl, then postAdvRegister, then
     * postAdvertiserData, then finish. An empty URL stops the chain silently.
     */
    override fun createObserver() {
        getMViewModel().businessUrl.observe(this, Observer {
            if (it.isNotEmpty()) {
                postAdvRegister(it)
            }
        })

        // Any emission finishes the screen; its value is not inspected.
        getMViewModel().postAdvertiserData.observe(this, Observer {
            // 提交成功
            ToastHeadUtils.showShort(this, "提交成功")
            finish()
        })
    }

    fun postAdvRegister(cardImg: String) {
        var map = HashMap<String, String>()
        // The dialing code is prefixed with no separator, e.g. code "86" and typed "123" give
        // "86123".
        val phone =codeResult+ mViewBind.etphone.text.toString().trim()
        val address = mViewBind.etaddress.text.toString().trim()
        map["cardImg"] = cardImg
        map["phone"] = phone
        // The opt strings start as "" and are reassigned only in the picker callback.
        map["province"] = opt1tx!!
        map["city"] = opt2tx!!
        map["district"] = opt3tx!!
        map["address"] = address
        getMViewModel().postAdvertiser(this, map)
    }

    /**
     * Built by createArea; also referenced by the custom cancel and submit buttons inside the
     * picker layout.
     */
    var pvOptions: OptionsPickerView<*>? = null
    /**
     * Stays empty until an image is picked; isInputValid treats empty as missing.
     */
    var filePath = ""

    /**
     * Holds the bare code from showAreaCode; the "+" only goes into the label.
     */
    var codeResult = "86"

    /**
     * Each array element is turned back into a JSON string and mapped to JsonBean by Gson. Any
     * exception, including malformed input, is printed and stops the loop. The caller then gets
     * only the entries parsed before the failure, possibly an empty list.
     */
    fun parseData(result: String): ArrayList<JsonBean> {
        val detail = ArrayList<JsonBean>()
        try {
            val data = JSONArray(result)
            val gson = Gson()
            for (i in 0 until data.length()) {
                val entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean::class.java)
                detail.add(entity)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return detail
    }

    // 定义 options1Items, options2Items, options3Items 对应省市区的数据
    var options1Items: ArrayList<JsonBean> = ArrayList()
    /**
     * options2Items[i] holds the city names of province i, and options3Items[i][c] holds the
     * districts of city c. Both stay index-aligned with options1Items, which the cascading picker
     * relies on.
     */
    var options2Items: ArrayList<ArrayList<String>> = ArrayList()
    var options3Items: ArrayList<ArrayList<ArrayList<String>>> = ArrayList()

    fun loadJsonData() {
        // The lists are filled on the IO dispatcher and read only after the switch to Main below.
        lifecycleScope.launch(Dispatchers.IO) {
            val data = GetJsonDataUtil().getJson(this@CircleBusinessActivity, "province.json")
            //解析json数据，并更新UI
            options1Items = parseData(data)
            for (i in options1Items.indices) { //遍历省份
                val cityList = ArrayList<String>() //该省的城市列表（第二级）
                val province_district = ArrayList<ArrayList<String>>() //该省的所有城市的区（第三级）
                for (c in options1Items[i].cityList.indices) { //遍历该省份的所有城市
                    val cityName = options1Items[i].cityList[c].name
                    cityList.add(cityName) //添加城市
                    val city_district = ArrayList<String>() //该城市的所有区
                    city_district.addAll(options1Items[i].cityList[c].area)
                    province_district.add(city_district) //添加该省所有地区数据
                }
                options2Items.add(cityList) //添加城市数据
                options3Items.add(province_district) //添加地区数据
            }
            // The picker is built on the main thread because it inflates and styles views.
            withContext(Dispatchers.Main) {
                createArea()
            }
        }
    }

    /**
     * 创建省市区三级联动选择器
     */
    @SuppressLint("ResourceAsColor")
    fun createArea() {
        /*
         * 注意：如果是省市区数据，请采用三级联动效果
         * 传三个list即可以实现左中右三级联动
         */
        val view = OptionsPickerBuilder(
            this
        ) { options1: Int, options2: Int, options3: Int, v: View? ->
            //返回的分别是三个级别的选中位置
            opt1tx =
                if (options1Items.size > 0) options1Items[options1].pickerViewText else ""
            // A province with no cities yields "" instead of indexing into an empty list.
            opt2tx = if (options2Items.size > 0 && options2Items[options1].size > 0)
                options2Items[options1][options2]
            else ""
            // A city with no districts yields "", leaving a trailing space in the label that trim
            // later removes.
            opt3tx = if (options2Items.size > 0 && options3Items[options1].size > 0 && options3Items[options1][options2].size > 0) {
                options3Items[options1][options2][options3]
            } else {
                ""
            }
            // The parts are joined with single spaces, e.g. "A B C"; this text is what
            // isInputValid checks.
            val tx = "$opt1tx $opt2tx $opt3tx"
            mViewBind.tvaddress.text = tx
            updateButtonState()
        }
            .setLayoutRes(R.layout.pickerview_custom_options) { v: View? ->
                val button =
                    v?.findViewById<Button>(R.id.btnCancel)
                val button2 =
                    v?.findViewById<Button>(R.id.btnSubmit)
                val textView =
                    v?.findViewById<TextView>(R.id.tvTitle)
                val top_bar =
                    v?.findViewById<RelativeLayout>(R.id.rv_topbar)
                top_bar?.setBackgroundResource(R.color.white)
                button?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_title_main_999
                    )
                )
                button?.textSize = 16f
                button2?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_btn_9610ff
                    )
                )
                button2?.textSize = 16f
                textView?.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_title_main_222
                    )
                )
                textView?.text = resources.getString(R.string.string_select_area)
                textView?.textSize = 16f
                // Cancel closes the picker without firing the selection callback, so the previous
                // choice and label remain.
                button?.setOnClickListener {
                    pvOptions?.dismiss()
                }
                button2?.setOnClickListener {
                    // returnData fires the selection callback above with the current wheel
                    // positions; dismiss follows so the label is updated before the picker closes.
                    pvOptions?.returnData()
                    pvOptions?.dismiss()
                }
            }
            .setSelectOptions(18, 1, 1)
            .setBgColor(Color.TRANSPARENT)
            .setItemVisibleCount(3) //设置可见条目数
            .setDividerColor(Color.TRANSPARENT)
            .setContentTextSize(20)
            .setLineSpacingMultiplier(2.5f)
            .build<Any>()
        // This is assigned before setPicker so the button lambdas, which read pvOptions when
        // clicked, reach this instance.
        pvOptions = view
        if (view != null) {
            try {
                // The three lists go in together to give cascading wheels. A failure is only
                // printed, which leaves the picker without data.
                view.setPicker(options1Items, options2Items, options3Items)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * These hold the last confirmed province, city and district and are sent by postAdvRegister.
     */
    var opt1tx: String? = ""
    var opt2tx: String? = ""
    var opt3tx: String? = ""

    fun showAreaCode() {
        // A new popup anchored to the area-code label is created on each tap; the callback updates
        // both the stored code and the label.
        var codeAreaPopUtil = CodeAreaPopUpWindow(mViewBind.tvareacode)
        codeAreaPopUtil.setResultCallback {
            codeResult = it
            mViewBind.tvareacode.text = "+ $it"
        }
        codeAreaPopUtil.show()
    }

    fun getPicture() {
        // This opens the gallery for images only, with cropping and a limit of one selection, and
        // Glide for previews.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())
            .setCropEngine(ImageCropEngine())
            .setMaxSelectNum(1)
            .setImageEngine(GlideEngine.createGlideEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    // An empty result changes nothing. Otherwise the first item's availablePath
                    // becomes the file later handed to uploadBusinessImage.
                    if (result.isNotEmpty()) {
                        filePath = result[0].availablePath
                        GlideUtil.getInstance()
                            .loadRoundImage(mViewBind.ivimg, filePath, 5)
                        // Update button state when image is selected
                        updateButtonState()
                    }
                }

                // Cancelling keeps any earlier selection and button state.
                override fun onCancel() {

                }

            })
    }
}
