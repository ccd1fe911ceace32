/*
 * A screen for choosing one member of a group to mention, or the whole group. Group members are
 * read from the local database through LiveData and merged with the friend list, which supplies
 * avatar URLs and remark names. Each member is tagged with an initial letter from
 * CharacterParser's spelling, and the list is sorted and shown with a letter header above the
 * first row of each letter. staticListData holds the full sorted list: search text filters it, and
 * the side bar jumps to the first row of a touched letter. Choosing a row finishes the activity
 * and hands the member to ImMentionManager.
 */
package com.im.lib.im.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.lib.bean.GroupMemberVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.im.lib.im.R;
import com.im.lib.im.bean.GroupMemberChoose;
import com.im.lib.im.mention.ImMentionManager;
import com.im.lib.im.utils.CharacterParser;
import com.im.lib.im.view.SideBar;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.logic.sns_group.GroupMemberActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The layout comes from getLayoutId, and onCreatePresenter returns null, so all loading is done
 * directly in this activity.
 */
public class GroupUserChooseActivity extends BaseActivity {
    private String groupId;
    private ViewGroup addGroupLL = null;
    private Button btnOK = null;
    private RecyclerViewLinearAdapter groupListAdapter;
    private RecyclerView groupListView;
    /**
     * Full sorted member list. The adapter starts with it, and search filters it. It is replaced
     * rather than changed each time the friend list emits.
     */
    private ArrayList<GroupMemberVo> staticListData = new ArrayList<GroupMemberVo>();
    private GroupMemberVo currentMemberInfo;
    private List<GroupMemberVo> groupMemberVos;
    /**
     * The caller's own member record, taken from the "groupMemberVo" extra. onCreated reads it
     * without a null check, so the extra must be present.
     */
    private GroupMemberVo groupMemberVo;
    private RelativeLayout rl_group_member;
    /**
     * The friend-list LiveData currently observed. trackFriendList keeps it so that old observers
     * can be removed before a new source is attached.
     */
    private LiveData<?> friendListData;

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        ImmersionBar.with(this).fitsSystemWindows(true).keyboardEnable(true).statusBarDarkFont(true).init();
        SideBar sideBar = findViewById(R.id.rc_sidebar);
        TextView mDialogTextView = (TextView) this.findViewById(R.id.rc_popup_bg);
        sideBar.setTextView(mDialogTextView);
        EditText mEditText = (EditText) findViewById(R.id.rc_edit_text);
        addGroupLL = findViewById(R.id.user_choose_list_view_addGroupLL);
        GroupMemberActivity.setTextButtonStyleForTitle(this, btnOK);
        groupMemberVos = new ArrayList<>();
        // getData parses this with Integer.valueOf, so the "groupId" extra must be a numeric
        // string.
        groupId = getIntent().getStringExtra("groupId");
        groupMemberVo = getIntent().getParcelableExtra("groupMemberVo");
        groupListView = findViewById(R.id.user_choose_list_listView);
        rl_group_member= findViewById(R.id.rl_group_member);
        // Runs before the listeners below, which use groupListAdapter. It ends by calling getData,
        // which starts the database load.
        this._initRecyclerView();
        // The "all members" row is visible only when the caller's admin type is 20 or 30.
        if(groupMemberVo.getAdminType()==30||groupMemberVo.getAdminType()==20){
            rl_group_member.setVisibility(View.VISIBLE);
        }else {
            rl_group_member.setVisibility(View.GONE);
        }
        findViewById(R.id.rc_btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = groupListAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no shown row has the touched letter; the
                // list then stays where it is.
                if (position != -1) {
                    moveToPosition(position);
                }
            }
        });

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // If the text is empty, the full list is used itself, not a copy. Otherwise a
                // member is kept when its nickname contains the text or its spelling starts with
                // it. The match is case-sensitive, and members with a null nickname are skipped.
                // For example, "an" keeps "Dan" but not "DAN".
                List<GroupMemberVo> filteredContactSortModels = new ArrayList<>();
                if (TextUtils.isEmpty(s.toString())) {
                    filteredContactSortModels = staticListData;
                } else {
                    filteredContactSortModels.clear();
                    for (GroupMemberVo sortModel : staticListData) {
                        String name = sortModel.getNickName();
                        if (name != null) {
                            if (name.contains(s) ||

                                    CharacterParser.getInstance().getSelling(name)
                                            .startsWith(s.toString())
                            ) {
                                filteredContactSortModels.add(sortModel);
                            }
                        }
                    }
                }
                // Re-sorting keeps rows with the same letter next to each other, which the
                // one-header-per-letter logic in onBindViewHolder depends on. With empty text,
                // this sorts staticListData in place.
                Collections.sort(filteredContactSortModels, PinyinComparator.getInstance());
                groupListAdapter.setListData(filteredContactSortModels);
                groupListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

        });
        // Picking the whole group mentions a new member record with id -1 and the localized "all
        // members" name. finish only schedules the close, so the rest of this lambda still runs.
        rl_group_member.setOnClickListener(v->{
            finish();
            GroupMemberVo groupMemberVo = new GroupMemberVo();
            groupMemberVo.setMemberId(-1);
            groupMemberVo.setNickName(getResources().getString(R.string.group_all_member));
            ImMentionManager.getInstance().mentionMember(groupMemberVo);
        });


    }

    //RecyclerView移动到当前位置
    public void moveToPosition(int n) {
        //先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
        int firstItem = groupListView.getChildLayoutPosition(groupListView.getChildAt(0));
        // Three cases. Rows above the screen and rows below it use scrollToPosition, which only
        // brings the row into view, so a row below ends at the bottom edge. A row already on
        // screen is scrolled to the top by its child's top offset. Example: rows 10–20 visible and
        // n = 14 means child index 4, scrolled up by its top in pixels.
        int lastItem = groupListView.getChildLayoutPosition(groupListView.getChildAt(groupListView.getChildCount() - 1));
        //然后区分情况
        if (n < firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            groupListView.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = groupListView.getChildAt(n - firstItem).getTop();
            groupListView.smoothScrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            groupListView.scrollToPosition(n);
        }
    }

    private void _initRecyclerView() {
        /*设置固定大小*/
        this.groupListView.setHasFixedSize(true);
        /*给RecyclerView添加分割线*/
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.user_choose_recycleview_divider));
        this.groupListView.addItemDecoration(divider);
        /*设置布局管理器*/
        this.groupListView.setLayoutManager(new LinearLayoutManager(this));
        /*设置适配器并给适配器传递数据*/
        groupListAdapter = new RecyclerViewLinearAdapter(this, null);
        // The adapter gets a null item listener; row taps are handled by the listeners set in
        // onBindViewHolder.
        this.groupListView.setAdapter(groupListAdapter);
        this.groupListAdapter.notifyDataSetChanged();
        // Called last so that groupListAdapter exists before any observer callback uses it.
        getData();
    }

    /**
     * Removes this activity's observers from the previous friend-list source before storing the
     * new one. Each group-member emission therefore leaves only one friend-list observer active.
     */
    private <T> LiveData<T> trackFriendList(LiveData<T> data) {
        if (friendListData != null) {
            friendListData.removeObservers(this);
        }
        friendListData = data;
        return data;
    }

    private void getData() {
        // With no group member DAO, nothing is loaded and the list stays as created.
        if (BCDBManager.getInstance(this).getGroupMemberInfoDao() != null) {
            int myMemberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
            BCDBManager.getInstance(this).getGroupMemberInfoDao().
                    getGroupMemberAll(Integer.valueOf(groupId), myMemberId)
                    .observe(this, (groupMemberVoList) -> {
                        // A null or empty emission leaves the shown list unchanged.
                        if (groupMemberVoList != null&&groupMemberVoList.size()>0) {
                            // Created once for each group-member emission and captured by the
                            // friend-list observer below. It therefore keeps its contents across
                            // that observer's emissions, which is what makes the firstPass test
                            // work.
                            List<GroupMemberVo> nameGroup = new ArrayList<>();
                            trackFriendList(BCDBManager.getInstance(getContext()).getFriendDao().getAllFriendListDB()).

                                    observe(this, (friendVoList) -> {
                                                // Friend-list emissions that arrive below STARTED
                                                // are dropped; STARTED and RESUMED go on to
                                                // rebuild the list.
                                                if (!getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                                                    return;
                                                }
                                                // Group nicknames are saved only on the first pass,
                                                // before any remark has replaced a nickname.
                                                boolean firstPass = nameGroup.isEmpty();
                                                if (nameGroup != null) {
                                                    nameGroup.clear();
                                                }
                                                // For each member, every friend with the same member
                                                // id supplies avatar URLs, and also its remark as
                                                // the nickname when the remark is non-empty.
                                                // Example: member 7 "Ann" with friend 7's remark
                                                // "Annie" gets group nickname "Ann" on the first
                                                // pass and nickname "Annie". ContentOnClickListener
                                                // later restores "Ann" for the mention.
                                                for (int i = 0; i < groupMemberVoList.size(); i++) {
                                                    for (int j = 0; j < friendVoList.size(); j++) {
                                                        if (groupMemberVoList.get(i).getMemberId() == friendVoList.get(j).getMemberId()) {
                                                            // 设置默认成员名称
                                                            if (firstPass) {
                                                                groupMemberVoList.get(i).setGroupNickName(groupMemberVoList.get(i).getNickName());
                                                            }
                                                            groupMemberVoList.get(i).setSmallUrl(friendVoList.get(j).getSmallUrl());
                                                            groupMemberVoList.get(i).setOriginalUrl(friendVoList.get(j).getOriginalUrl());

                                                            if (!TextUtils.isEmpty(friendVoList.get(j).getRemarkName())) {
                                                                groupMemberVoList.get(i).setNickName(friendVoList.get(j).getRemarkName());
                                                                groupMemberVoList.get(i).setSmallUrl(friendVoList.get(j).getSmallUrl());
                                                                groupMemberVoList.get(i).setOriginalUrl(friendVoList.get(j).getOriginalUrl());
                                                            }
                                                        }
                                                    }
                                                    // Every member is kept, whether or not it matched a
                                                    // friend.
                                                    nameGroup.add((groupMemberVoList.get(i)));
                                                }
                                                List<GroupMemberVo> contactSortModels = new ArrayList<>();
                                                for (int i = 0; i < nameGroup.size(); i++) {
                                                    GroupMemberVo sortModel = nameGroup.get(i);
                                                    if (sortModel != null) {
                                                        // The letter is the first character of the spelling,
                                                        // upper-cased. A null or empty spelling gives "#",
                                                        // and anything outside A–Z also becomes "#".
                                                        // Example: "bob" gives "B", and "3d" gives "#".
                                                        String pinyin = CharacterParser.getInstance().getSelling(sortModel.getNickName());
                                                        String sortString;
                                                        if (pinyin != null && pinyin.length() > 0) {
                                                            sortString = pinyin.substring(0, 1).toUpperCase();
                                                        } else {
                                                            sortString = "#";
                                                        }
                                                        if (sortString.matches("[A-Z]")) {
                                                            sortModel.setLetter(sortString.toUpperCase());
                                                        } else {
                                                            sortModel.setLetter("#");
                                                        }
                                                        contactSortModels.add(sortModel);
                                                    }
                                                }
                                                //对数据进行排序
                                                Collections.sort(contactSortModels, PinyinComparator.getInstance());
                                                // The cast holds because contactSortModels is built
                                                // as an ArrayList just above. Searches filter
                                                // staticListData, so it must be assigned before the
                                                // adapter is refreshed.
                                                staticListData = (ArrayList<GroupMemberVo>) contactSortModels;
                                                groupListAdapter.setListData(staticListData);
                                                groupListAdapter.notifyDataSetChanged();
                                            }
                                    );
                        }

                    }
            );
        }


    }

    /**
     * Serializes a newly constructed GroupMemberChoose with Gson; neither argument affects the
     * result.
     */
    public String getDataToString(int code, String value) {
        GroupMemberChoose resultObj = new GroupMemberChoose();
        return new Gson().toJson(resultObj);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_user_choose;
    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void updateUIText() {
    }

    /**
     * Adapter whose sections are letter character codes (for example 'B' is 66). Headers and
     * side-bar jumps use position and section lookups only, so getSections returns an empty array.
     */
    private class RecyclerViewLinearAdapter extends ARecyclerViewAdapter<GroupMemberVo> implements SectionIndexer {
        private ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
        private HeadIconOnClickListener headIconOnClickListener = new HeadIconOnClickListener();

        public RecyclerViewLinearAdapter(Activity context, ARecyclerViewAdapter.OnItemClickListener onClickListener) {
            super(context, R.layout.rc_list_item_contact_card, onClickListener);
        }

        @Override
        protected List<GroupMemberVo> createListData() {
            // At construction this is the still-empty staticListData; getData later replaces the
            // rows through setListData.
            return staticListData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // layoutInflater and itemResId come from the base adapter, with the row layout passed
            // in the constructor.
            return new LinearViewHolder(layoutInflater.inflate(itemResId, parent, false));
        }


        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            final LinearViewHolder linearViewHolder = (LinearViewHolder) holder;
            // rowData is captured by the click listeners below. New listeners are set on every
            // bind, so a recycled row always acts on its current member.
            GroupMemberVo rowData = listData.get(position);
            linearViewHolder.viewName.setText(rowData.getNickName());
            // Clears any pending Glide load and sets the placeholder, so a recycled row does not
            // keep showing the previous member's avatar.
            Glide.with((Context) context)
                    .clear(linearViewHolder.viewAvatar);
            linearViewHolder.viewAvatar.getRc_conversation_portrait().setImageResource(R.drawable.default_avatar_yuan_50_3x);
            // The cached avatar and the VIP/ad badge load only when isStringEmpty reports a
            // non-empty nickname; otherwise the placeholder stays.
            if (!CommonUtils.isStringEmpty(rowData.getNickName(), true)) {
               ImageCacheLoader.showImageLoad(linearViewHolder.viewAvatar.getRc_conversation_portrait(),context, rowData.getMemberId(),8, false, false);
                linearViewHolder.viewAvatar.setVipAndAdType(rowData.getVipLevel(),rowData.getAdType());
            }

            // A header shows only on the first row of each letter. Example: letters A, A, B show
            // headers on rows 0 and 2.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                linearViewHolder.letter.setVisibility(View.VISIBLE);
                linearViewHolder.letter.setText(rowData.getLetter());
            } else {
                linearViewHolder.letter.setVisibility(View.GONE);
            }
            linearViewHolder.layoutOfGotochat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener instance is shared by all rows. Setting the data and calling
                    // onClick at once means it always acts on the tapped row.
                    contentOnClickListener.setContentData(rowData);
                    contentOnClickListener.onClick(v);
                }
            });
            linearViewHolder.viewAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    headIconOnClickListener.setContentData(rowData);
                    headIconOnClickListener.onClick(v);
                }
            });

        }

        @Override
        protected void dataSetChanged() {
            // Shows addGroupLL in place of the list when the adapter has no rows.
            if (getItemCount() > 0) {
                addGroupLL.setVisibility(View.GONE);
                groupListView.setVisibility(View.VISIBLE);
            } else {
                addGroupLL.setVisibility(View.VISIBLE);
                groupListView.setVisibility(View.GONE);
            }
        }


        @Override
        public int getPositionForSection(int section) {
            // Scans the shown list from the top and returns the first row with that letter, or -1
            // if no row has it. Each row's letter must be non-null and non-empty.
            for (int i = 0; i < listData.size(); i++) {
                String l = listData.get(i).getLetter();
                char firstChar = l.toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the character code of the row's first letter, so the letter must be
            // non-empty. Letters are stored upper-case, which keeps this in step with the
            // upper-cased comparison in getPositionForSection.
            return listData.get(position).getLetter().charAt(0);
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        /**
         * Holds the views of one contact row.
         */
        class LinearViewHolder extends RecyclerView.ViewHolder {
            private ViewGroup layoutOfGotochat = null;
            private TextView viewName = null;
            private TextView letter = null;
            private HeadView viewAvatar = null;

            public LinearViewHolder(View itemView) {
                super(itemView);
                layoutOfGotochat = (ViewGroup) itemView.findViewById(R.id.user_choose_list_item_contentLL);
                viewName = itemView.findViewById(R.id.rc_user_name);
                letter = itemView.findViewById(R.id.letter);
                viewAvatar = itemView.findViewById(R.id.rc_user_portrait);
            }
        }

        private class ContentOnClickListener implements View.OnClickListener {


            private GroupMemberVo contentData = null;

            public void setContentData(GroupMemberVo contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v) {
                // If a remark replaced the nickname, the group nickname is restored before
                // mentioning. getNickName must be non-null whenever a group nickname is set. The
                // activity is finished before the member is passed to ImMentionManager.
                if ((this.contentData != null) && (this.contentData != null)) {
                    if (this.contentData.getGroupNickName() != null) {
                        if (!this.contentData.getNickName().equals(this.contentData.getGroupNickName())) {
                            this.contentData.setNickName(this.contentData.getGroupNickName());
                        }

                    }
                    finish();
                    ImMentionManager.getInstance().mentionMember(this.contentData);
                }
            }
        }

        private class HeadIconOnClickListener implements View.OnClickListener {
            private GroupMemberVo contentData = null;

            public void setContentData(GroupMemberVo contentData) {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v) {
            }
        }

        private void deSelectedAll() {

        }
    }


    /**
     * Orders members by letter: "@" sorts before every other letter and "#" after every other
     * letter, and the rest use String.compareTo. Example: "#", "B", "A" sort to A, B, #. Every
     * letter must be non-null.
     */
    public static class PinyinComparator implements Comparator<GroupMemberVo> {
        /**
         * Created on the first call and reused after that.
         */
        public static PinyinComparator getInstance() {
            if (instance == null) {
                return instance = new PinyinComparator();
            } else {
                return instance;
            }
        }

        public static PinyinComparator instance = null;

        public int compare(GroupMemberVo o1, GroupMemberVo o2) {

            if (o1.getLetter().equals(o2.getLetter())) {
                return 0;
            }
            if (o1.getLetter().equals("@")
                    || o2.getLetter().equals("#")) {
                return -1;
            } else if (o1.getLetter().equals("#")
                    || o2.getLetter().equals("@")) {
                return 1;
            } else {
                return o1.getLetter().compareTo(o2.getLetter());
            }
        }

    }
}
