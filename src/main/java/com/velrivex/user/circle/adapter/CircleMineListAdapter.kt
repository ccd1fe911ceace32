/*
 * Binds a timeline of the user's posts grouped by day. Each row shows either a today label or a
 * split year, month and day, and nests a CircleMineAdapter for that day's posts. A tap on a nested
 * post opens CircleDetailActivity. On the add cell, the ibadd button reports through
 * resultCallback instead.
 */
package com.velrivex.user.circle.adapter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velrivex.user.R
import com.velrivex.user.circle.CircleDetailActivity
import com.common.lib.bean.CircleCommentTime
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class CircleMineListAdapter(layoutResId: Int) : BaseQuickAdapter<CircleCommentTime, BaseViewHolder>(layoutResId, data = null) {

    /**
     * Set by the host; it receives true whenever the add button inside any nested list is tapped.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    override fun convert(holder: BaseViewHolder, item: CircleCommentTime) {
        var time = Calendar.getInstance()
        var today = TimeUtils.getNowString(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()))
        // Only the part of item.date before the first space is compared with today in yyyy-MM-dd
        // form, so the stored date must begin with that pattern.
        if (item.date.split(" ")[0].equals(today)) {
            holder.setGone(R.id.rltime, true)
            holder.setVisible(R.id.tvtoday, true)
        } else {
            holder.setVisible(R.id.rltime, true)
            holder.setGone(R.id.tvtoday, true)
            // string2Date parses the whole date string with the library's default pattern.
            // Calendar months start at 0, hence the +1 before the 月 suffix: MONTH 0 shows 1月.
            time.time = TimeUtils.string2Date(item.date)
            val year = time.get(Calendar.YEAR).toString()
            val month = (time.get(Calendar.MONTH)+1).toString()+"月"
            val day = time.get(Calendar.DAY_OF_MONTH).toString()
            holder.setText(R.id.tvyeary, year)
            holder.setText(R.id.tvmonth, month)
            holder.setText(R.id.tvday, day)
        }
        val rcview = holder.getView<RecyclerView>(R.id.rlview)
        // Nested scrolling is off so the inner list moves with the outer one.
        rcview.isNestedScrollingEnabled = false
        rcview.layoutManager = LinearLayoutManager(context)
        var mineadapter: CircleMineAdapter? = null
        // Every path installs a new CircleMineAdapter built from this row's date and list, so the
        // listeners below attach to that new instance.
        if(rcview.adapter == null){
            mineadapter  = CircleMineAdapter(item.date,item.list)
            rcview.adapter = mineadapter
        } else {
            if (item.date == (rcview.adapter as CircleMineAdapter).cuurentDate) {
                mineadapter  = CircleMineAdapter(item.date,item.list)
                rcview.adapter = mineadapter
            } else {
                mineadapter  = CircleMineAdapter(item.date,item.list)
                rcview.adapter = mineadapter
            }
        }
        mineadapter?.addChildClickViewIds(R.id.ibadd)
        mineadapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                resultCallback?.invoke(true)
            }
        })
        mineadapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // msgType 4 is the add cell and opens nothing. For other posts, square 0 sends
                // type 1, and any other value, including a missing item, sends type 2, with the
                // post id passed as fcid.
                if (!(mineadapter?.data?.get(position)?.msgType == 4)) {
                    var intent = Intent(context, CircleDetailActivity::class.java)
                    intent.putExtra("type",if (mineadapter?.data?.get(position)?.square == 0) 1 else 2)
                    intent.putExtra("fcid", mineadapter?.data?.get(position)?.id)
                    context.startActivity(intent)
                }
            }
        })
    }
}
