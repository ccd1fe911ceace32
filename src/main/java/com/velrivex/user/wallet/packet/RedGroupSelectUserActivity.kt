/*
 * Shows the members of one group so the user can pick one, and returns the picked member to the
 * launching screen. initView sets up the title bar and list, then getData observes the group's
 * members from the local database. On each member emission it subscribes to the friend list,
 * overlays remark names and avatars, assigns an index letter and sorts. The sorted result is kept
 * in staticListData, which the search box filters and the side letter bar scrolls through. Tapping
 * an item child returns that member with result code 200 and closes the screen.
 */
package com.velrivex.user.wallet.packet

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.velrivex.user.BaseCircleHeadLevelActivity
import com.velrivex.user.R
import com.velrivex.user.databinding.ActivityRedUserBinding
import com.velrivex.user.wallet.adapter.RedSelectUserAdapter
import com.velrivex.user.wallet.viewmodel.WalletViewModel
import com.common.lib.bean.GroupMemberVo
import com.common.lib.db.BCDBManager
import com.common.lib.manager.DataManager
import com.im.lib.im.activity.GroupUserChooseActivity
import com.im.lib.im.utils.CharacterParser
import com.luck.picture.lib.widget.TitleBar
import com.zack.common.view.bar.TitleBarCustom
import java.util.Collections
import java.util.Locale

@Route(path = "/circlehead/RedGroupSelectUserActivity")
class RedGroupSelectUserActivity : BaseCircleHeadLevelActivity<WalletViewModel, ActivityRedUserBinding>() {
    var redSelectUserAdapter: RedSelectUserAdapter? = null
    var groupId: String? = ""
    /**
     * Full sorted member list from the latest database pass. The search filter always starts from
     * this list, never from what the adapter currently shows.
     */
    private var staticListData = ArrayList<GroupMemberVo>()
    /**
     * Current friend-list LiveData, kept so its observers can be removed before a new one is
     * attached on the next member emission.
     */
    private var friendListLive: LiveData<*>? = null


    override fun showLoading(message: String) {
    }

    override fun createObserver() {
    }

    override fun dismissLoading() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.tcTitle.setonTitleBarOnClickListener(object : TitleBar.OnTitleBarListener(), TitleBarCustom.TitleBarOnClickListener {
            override fun onLeftOnClick() {
                finish()
            }

            override fun onRightOnClick() {}
        })
        // Read before getData runs, because getData converts this value to an Int for the member
        // query.
        groupId = intent?.getStringExtra("groupId")
        // The adapter starts with no items; getData fills it once the database emits.
        redSelectUserAdapter = RedSelectUserAdapter(R.layout.rc_list_item_contact_card, null)
        mViewBind.recyclerView.setHasFixedSize(true)
        val divider = DividerItemDecoration(this, DividerItemDecoration.VERTICAL)
        val shapeDrawable = ContextCompat.getDrawable(this, R.drawable.user_choose_recycleview_divider)
        divider.setDrawable(shapeDrawable!!)
        mViewBind.recyclerView.addItemDecoration(divider)
        mViewBind.recyclerView.layoutManager = LinearLayoutManager(this)
        mViewBind.recyclerView.adapter = redSelectUserAdapter
        getData()
        // Runs after the adapter is created, because the child-click listener is attached through
        // the nullable adapter reference and would be skipped if it were still null.
        initLister()
    }

    fun initLister() {
        mViewBind.rcEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                var tempList = ArrayList<GroupMemberVo>()
                // An empty query reuses staticListData itself, so the sort below reorders that
                // shared list in place rather than a copy.
                if (TextUtils.isEmpty(s.toString())) {
                    tempList = staticListData
                } else {
                    tempList.clear()
                    for (bean in staticListData) {
                        // Members with no nickname can never match a non-empty query and are
                        // dropped from the results.
                        val name = bean.nickName ?: continue
                        // A member matches if the nickname contains the typed text or the spelling
                        // from getSelling starts with it. For example, "zh" matches a name whose
                        // spelling begins "zh" even when the name itself lacks those letters.
                        if (name.contains(s) || CharacterParser.getInstance().getSelling(name).startsWith(s.toString())) {
                            tempList.add(bean)
                        }
                    }
                }
                Collections.sort(tempList, GroupUserChooseActivity.PinyinComparator.getInstance())
                redSelectUserAdapter?.setList(tempList)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
        })

        // The letter's character code is looked up as a section; a result of -1 means no member
        // has that letter, so the list does not scroll.
        mViewBind.rcSidebar.setOnTouchingLetterChangedListener { s ->
            val position = redSelectUserAdapter?.getPositionForSection(s[0].code)
            if (position != -1) {
                moveToPosition(position!!)
            }
        }

        redSelectUserAdapter?.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean: GroupMemberVo? = redSelectUserAdapter?.getItem(position)
                val mIntent = Intent(this@RedGroupSelectUserActivity, RedPacketActivity::class.java)
                mIntent.putExtra("memberVo", bean)
                // Hands the tapped member back under "memberVo" with result code 200, then closes
                // the picker.
                setResult(200, mIntent)
                finish()
            }
        })
    }

    /**
     * Takes one of three paths depending on where the target lies relative to the visible rows. If
     * rows 10 to 20 are on screen, target 15 smooth-scrolls by the top offset of child 5 so it
     * reaches the top. Targets 5 or 30 jump with scrollToPosition, which only brings the row into
     * view.
     */
    fun moveToPosition(position: Int) {
        val firstItem = mViewBind.recyclerView.getChildLayoutPosition(mViewBind.recyclerView.getChildAt(0))
        val lastItem = mViewBind.recyclerView.getChildLayoutPosition(mViewBind.recyclerView.getChildAt(mViewBind.recyclerView.childCount - 1))
        if (position < firstItem) {
            mViewBind.recyclerView.scrollToPosition(position)
        } else if (position <= lastItem) {
            val moveSteps = mViewBind.recyclerView.getChildAt(position - firstItem).top
            mViewBind.recyclerView.smoothScrollBy(0, moveSteps)
        } else {
            mViewBind.recyclerView.scrollToPosition(position)
        }
    }

    private fun getData() {
        // The member query runs only when the DAO is available; otherwise the list stays empty.
        if (BCDBManager.getInstance(this).groupMemberInfoDao != null) {
            val userInfo = DataManager.getInstance().getMyInfo()
            val memberId = userInfo!!.memberId
            BCDBManager.getInstance(this).groupMemberInfoDao
                .getGroupMemberAll(groupId?.toInt()!!, memberId).observe(this){ it ->
                    if (it != null && it.size > 0) {
                        val tempList = ArrayList<GroupMemberVo>()
                        // Drops observers on the previous friend LiveData so only the newest
                        // member snapshot keeps rebuilding the list.
                        friendListLive?.removeObservers(this)
                        val friendLive = BCDBManager.getInstance(this).friendDao.allFriendListDB
                        friendListLive = friendLive
                        friendLive.observe(this){ friends ->
                            if (!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                                return@observe
                            }
                            // tempList is shared by every friend emission for this member
                            // snapshot, so it is emptied before each rebuild.
                            tempList.clear()
                            for (i in it.indices) {
                                for (t in friends.indices) {
                                    // Matching is by memberId. The current nickname is copied to
                                    // groupNickName and the friend's avatar URLs are applied. A
                                    // non-empty remark name then replaces the displayed nickname.
                                    if (it[i].memberId == friends[t].memberId) {
                                        it[i].groupNickName = it[i].nickName
                                        it[i].smallUrl = (friends[t].smallUrl)
                                        it[i].originalUrl = (friends[t].originalUrl)
                                        if (!TextUtils.isEmpty(friends[t].remarkName)) {
                                            it[i].nickName = (friends[t].remarkName)
                                            it[i].smallUrl = (friends[t].smallUrl)
                                            it[i].originalUrl = (friends[t].originalUrl)
                                        }
                                    }
                                }
                                // Every member is added, whether or not a matching friend was
                                // found.
                                tempList.add(it[i])
                            }
                            val listData = ArrayList<GroupMemberVo>()
                            for (bean in tempList) {
                                if (bean != null) {
                                    var pinyin = CharacterParser.getInstance().getSelling(bean.nickName)
                                    val sortString = if (pinyin != null && pinyin.length > 0) {
                                        // Only the first character of the spelling is kept and
                                        // uppercased. For example, "zhang" gives "Z".
                                        pinyin = pinyin.substring(0, 1).uppercase(Locale.getDefault())
                                        pinyin
                                    } else {
                                        "#"
                                    }
                                    // Anything outside A to Z, such as a leading digit, falls into
                                    // the "#" group.
                                    if (sortString.matches("[A-Z]".toRegex())) {
                                        bean.letter = sortString.uppercase(Locale.getDefault())
                                    } else {
                                        bean.letter = "#"
                                    }
                                    listData.add(bean)
                                }
                            }
                            Collections.sort(listData, GroupUserChooseActivity.PinyinComparator.getInstance())
                            // Stores the sorted list so later searches start from the latest
                            // database data.
                            staticListData = listData
                            redSelectUserAdapter?.setList(listData)
                        }
                    }
                }

        }
    }

}
