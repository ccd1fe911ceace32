/*
 * Shows a vertically scrolling list backed by CircleListAdapter and opens UserSexActivity when a
 * row is tapped. initView does all the setup: it gives the RecyclerView a layout manager and the
 * adapter, fills a list of image address strings and registers the row click handler, while the
 * loading hooks and createObserver have empty bodies.
 */
package com.velrivex.user.circle

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.velrivex.user.R
import com.velrivex.user.circle.adapter.CircleListAdapter
import com.velrivex.user.databinding.ActivityCircleListBinding
import com.velrivex.user.login.UserSexActivity
import me.hgj.jetpackmvvm.base.activity.BaseVmVbActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CircleActivity : BaseVmVbActivity<BaseViewModel, ActivityCircleListBinding>() {
    /**
     * Starts empty and is filled only in initView; its ten entries hold seven distinct addresses,
     * since the last three repeat the fourth to sixth.
     */
    var list: ArrayList<String> = ArrayList<String>()
    override fun showLoading(message: String) {
    }

    override fun dismissLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {

        val circleListAdapter = CircleListAdapter(R.layout.adapter_circle_list, 0, this)

        // Given only a context, LinearLayoutManager lays rows out vertically from top to bottom.
        mViewBind.rllist.layoutManager = LinearLayoutManager(this)
        mViewBind.rllist.adapter = circleListAdapter

        list.add("https://copyright.bdstatic.com/vcg/creative/cc9c744cf9f7c864889c563cbdeddce6.jpg@h_1280")
        list.add("https://img2.baidu.com/it/u=4045137561,4227164018&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1280")
        list.add("https://univs-news-1256833609.file.myqcloud.com/resource_files/cont_pub/I/AIJOI/J3SLIQIDP5BOND3A2T57W6BTOI.png")
        list.add("https://img0.baidu.com/it/u=1033018635,7901815&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500")
        list.add("https://www.fei65.com/uploads/allimg/20220723/1-220H3144F9B9.jpg")
        list.add("https://img.pconline.com.cn/images/upload/upc/tx/itbbs/2101/25/c1/251135935_1611532823091_mthumb.jpg")
        list.add("https://up.enterdesk.com/edpic_source/53/fb/67/53fb674e3dbbca63fb37ae8051ec3d97.jpg")
        list.add("https://img0.baidu.com/it/u=1033018635,7901815&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500")
        list.add("https://www.fei65.com/uploads/allimg/20220723/1-220H3144F9B9.jpg")
        list.add("https://img.pconline.com.cn/images/upload/upc/tx/itbbs/2101/25/c1/251135935_1611532823091_mthumb.jpg")


        // The adapter, view and position are ignored, so every row starts the same screen with no
        // extras, and this activity is not finished, so pressing back returns here.
        circleListAdapter.setOnItemClickListener { adapter, view, position ->
            startActivity(
                Intent(
                    this@CircleActivity,
                    UserSexActivity::class.java
                )
            )
        }

    }

    override fun createObserver() {
    }

}
