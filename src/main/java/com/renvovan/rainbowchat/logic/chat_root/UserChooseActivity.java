/*
 * Lets the user pick a friend from the locally stored friend list and, in single-selection mode,
 * returns the chosen friend to the caller as an activity result. The three intent values are read
 * first, and initViews depends on usedForForInit already being set. initViews builds the list, the
 * letter sidebar and the search box. refreshToView then observes the friend table, filters and
 * letters the rows, and sorts them. staticListData holds the full sorted list and is shared by the
 * adapter, the search filter and the observer, while the adapter's own list may be a filtered
 * subset.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.db.BCDBManager;
import com.common.lib.manager.DataManager;
import com.selsatec.android.widget.ARecyclerViewAdapter;
import com.selsatec.android.widget.DataLoadableActivity;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.im.lib.im.R;
import com.im.lib.im.utils.CharacterParser;
import com.im.lib.im.view.SideBar;
import com.sk.baselib.view.HeadView;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 提供：聊天选人界面的公用实现。
 *
 */
public class UserChooseActivity extends DataLoadableActivity {

    private static final String TAG = UserChooseActivity.class.getSimpleName();

    /** 列表为空时显示的提示布局 */
    private ViewGroup addGroupLL = null;
    /** 确定按钮 */
    private Button btnOK = null;

    /** 静态数据列表数据源（关联了联系人列表RecyclerView等UI） */
    private ArrayList<FriendVoListDTO> staticListData = new ArrayList<>();
    /** 好友列表RecyclerView */
    private RecyclerView groupListView;
    /** 好友列表RecyclerView的adapter */
    private RecyclerViewLinearAdapter groupListAdapter;

    /**
     * Stays -1 until initDataFromIntent runs. The only value the code tests for is
     * USED_FOR_SEND_CONTACT_MESSAGE (0), which decides the title, single selection, the OK button
     * text, queryData's success flag and refreshToView's handling of dataObject.
     */
    private int usedForForInit = -1;
    private String chatTypeForInit = null;
    private String toIdForInit = null;

    /** 是否显示每行的候选框 */
    private boolean showCheckBox = true;
    /** 是否单选模式，否则多选 */
    private boolean singleSelection = false;

    /** 用于：当前是发送名片消息的场景（选择要发送过名片的目标好友） */
    public final static int USED_FOR_SEND_CONTACT_MESSAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Draws content under the status bar with dark status-bar icons, and lets the bar library
        // adjust the layout for the soft keyboard so the search box stays usable.
        ImmersionBar.with(this).fitsSystemWindows(false).keyboardEnable(true).statusBarDarkFont(true).init();
    }

    /**
     * 继承此方法，在里面从intent中取出必要的传递参数。
     */
    @Override
    protected void initDataFromIntent() {
        // 获取参数
        ArrayList<Object> intentParams = IntentFactory.parseUserChooseActivityIntent(this.getIntent());
        // The parsed list is positional: 0 is the usage mode, 1 the chat type, 2 the target id.
        // The int cast unboxes, so a null at index 0 throws.
        this.usedForForInit = (int)intentParams.get(0);

        this.chatTypeForInit = (String)intentParams.get(1);

        this.toIdForInit = (String)intentParams.get(2);

    }

    @Override
    protected void onResume() {
        // groupListAdapter is created in initViews, so this refresh depends on initViews having
        // run before the activity resumes.
        super.onResume();
        // 回到本界面时刷新数据
        this.groupListAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化UI组件.
     * <p>
     * 供子类实现具体的UI控制及UI事件处理代码。
     *
     * @param savedInstanceState
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        //设置标题栏为空，就不会有标题栏了
        customeTitleBarResId = -1;
        // 设置并显示标题内容
        setContentView(R.layout.user_choose_list);
        Log.i("customeTitleBarResId",customeTitleBarResId +" customeTitleBarResId");
        SideBar sideBar = (SideBar) this.findViewById(R.id.rc_sidebar);
        TextView dialog = (TextView) this.findViewById(R.id.rc_popup_bg);
        TextView title = (TextView) this.findViewById(R.id.tv_title_center);
        // Hands the sidebar the popup TextView from the layout.
        sideBar.setTextView(dialog);
        EditText et_search = findViewById(R.id.rc_edit_text);
        title.setText(getString(com.im.lib.im.R.string.rc_choose_members_new));
        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // 列表为空时的提示界面
        this.addGroupLL = this.findViewById(R.id.user_choose_list_view_addGroupLL);

        // 初始化RecyclerView数据列表adapter
        groupListView = (RecyclerView)this.findViewById(R.id.user_choose_list_listView);
        // Must follow the lookup of groupListView, because _initRecyclerView configures that view
        // and attaches the adapter to it.
        this._initRecyclerView();


        // 取消按钮
        this.findViewById(R.id.tv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserChooseActivity.this.finish();
            }
        });

        // In contact-card mode a single tap on a row finishes the activity with that friend (see
        // ContentOnClickListener), so no OK step is needed.
        if(this.usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE)
        {
            this.setTitle("选择好友");

            showCheckBox = true;
            singleSelection = true;
        }
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // The touched letter's char is used as the section code; for example, touching "C"
                // gives 67, which maps to the first row whose letter is "C". If no row has that
                // letter, the result is -1 and no scroll happens.
                int position = groupListAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    moveToPosition(position);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty query shows staticListData itself rather than a copy, so the sort below
                // reorders the shared list in place. Otherwise a row matches when its nickname
                // contains the query or when the CharacterParser spelling of that nickname starts
                // with it. Matching uses getNickName, while rows display getNickNameWithRemark,
                // and rows with a null nickname never match.
                List<FriendVoListDTO> filterDateList = new ArrayList<>();
                if (TextUtils.isEmpty(s.toString())) {
                    filterDateList =  staticListData;
                } else {
                    filterDateList.clear();
                    for (FriendVoListDTO sortModel : staticListData) {
                        String contactName = sortModel.getNickName();
                        if (contactName == null) {
                            continue;
                        }
                        if (contactName.contains(s.toString())
                                || CharacterParser.getInstance().getSelling(contactName).startsWith(s.toString())) {
                            filterDateList.add(sortModel);
                        }
                    }
                }
                // Collections.sort is stable, so rows that share a letter keep their relative
                // order. The letter sort keeps same-letter rows adjacent, which the header and
                // sidebar lookups rely on.
                Collections.sort(filterDateList, PinyinComparator.getInstance());
                // From here the adapter's list is the filtered one, so selection queries and
                // sidebar positions work on what is shown, not on the full list.
                groupListAdapter.setListData(filterDateList);
                groupListAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * If the target row is on screen, the list scrolls by that child's top offset so the row lands
     * at the top. For example, with the first visible row at 10 and n = 13, child index 3 is used.
     * Otherwise smoothScrollToPosition only scrolls until the row becomes visible.
     */
    public  void moveToPosition(int n) {
        int firstItem = groupListView.getChildLayoutPosition(groupListView.getChildAt(0));
        int lastItem = groupListView.getChildLayoutPosition(groupListView.getChildAt(groupListView.getChildCount() - 1));
        if (n >= firstItem && n <= lastItem) {
            // 目标项已在屏幕内：直接滚动到其顶部
            int top = groupListView.getChildAt(n - firstItem).getTop();
            groupListView.smoothScrollBy(0, top);
        } else {
            groupListView.smoothScrollToPosition(n);
        }
    }



    /**
     * 初始化RecyclerView数据列表
     */
    private void _initRecyclerView() {
        // Rows handle their own taps through listeners set in onBindViewHolder, which is why the
        // adapter below is built with a null item-click listener.
        groupListView.setHasFixedSize(true);
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.user_choose_recycleview_divider));
        groupListView.addItemDecoration(divider);
        groupListView.setLayoutManager(new LinearLayoutManager(this));
        groupListAdapter = new RecyclerViewLinearAdapter(this, null);
        groupListView.setAdapter(groupListAdapter);
        groupListAdapter.notifyDataSetChanged();
    }

    /**
     * Returns the first selected row of the adapter's current, possibly filtered, list, or null if
     * none is selected.
     */
    private FriendVoListDTO getSingleSelectedUser() {
        FriendVoListDTO fVoDto = null;
        for(FriendVoListDTO dto : groupListAdapter.getListData()) {
            if(dto.isSelected()) {
                fVoDto = dto;
                break;
            }
        }
        return fVoDto;
    }

    /**
     * Builds a new list each call, so changing it does not change the adapter data. Only rows in
     * the shown list are considered.
     */
    private ArrayList<FriendVoListDTO> getSelectedItems() {
        ArrayList<FriendVoListDTO> list = new ArrayList<FriendVoListDTO>();
        for(FriendVoListDTO dto : groupListAdapter.getListData()) {
            if(dto.isSelected()) {
                list.add(dto);
            }
        }
        return list;
    }

    /**
     * Called from the adapter's dataSetChanged to update the OK button after each refresh of the
     * list.
     */
    public int getSelectedCount() {
        int selectCount = 0;
        for(FriendVoListDTO dto : groupListAdapter.getListData()) {
            if(dto.isSelected())
                selectCount++;
        }
        return selectCount;
    }

    /**
     * 设置“确定按钮”状态：不可用时将调用{@link #_resetOkButton()}进行重置。
     *
     * @see #_resetOkButton()
     * @param enable
     */
    private void _setOkButtonEnable(boolean enable) {
        // Passing true has no effect here. Only false delegates to _resetOkButton.
        if(!enable) {
            _resetOkButton();
        }
    }

    /**
     * 有选中项时“确定”按钮将显示选中人数（发送名片场景下只显示“确定”2个字），
     * 此方法不会检查合法性，具体合法性由调用此代码块的地方控制。
     */
    private void setOkButtonForSelected(int selectedCount) {
        // For example, 3 selected rows outside contact-card mode give "确定(3)". When btnOK is null,
        // the method returns right after the enable call and no text is set.
        if(selectedCount>0) {
            this._setOkButtonEnable(true);
            if(this.btnOK == null) {
                return;
            }
            if(this.usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE) {
                this.btnOK.setText("确定");
            } else {
                this.btnOK.setText("确定(" + selectedCount + ")");
            }
        } else {
            this._setOkButtonEnable(false);
        }
    }

    @Override
    protected DataFromServer queryData(String... inputs) {
        // No payload is placed in the result. The rows come from the database observer registered
        // in refreshToView, not from this query.
        DataFromServer dfs = new DataFromServer();

        if(this.usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE) {
            // 好友数据由本地数据库提供，这里直接返回成功
            dfs.setSuccess(true);
        }
        return dfs;
    }

    /**
     * 将数据库中的数据展现到UI上。
     * 理论上您应该仅在本方法中写UI数据展现到view上的代码，
     *
     * @param dataObject
     */
    @Override
    protected void refreshToView(Object dataObject) {
        // 本界面启用了“发送联系人名片”功能
        if (this.usedForForInit == USED_FOR_SEND_CONTACT_MESSAGE) {
            // A null dataObject becomes an empty list. The observer below replaces staticListData
            // again as soon as the friend table delivers data.
            staticListData = dataObject == null ? new ArrayList<FriendVoListDTO>() : (ArrayList<FriendVoListDTO>)dataObject;
        }
        // The observer is tied to this activity's lifecycle, so onChanged runs on each change of
        // the friend table while the activity is active, and the whole list is rebuilt each time.
        BCDBManager.getInstance(this).getFriendDao().getAllFriendListDB().observe(this, new Observer<List<FriendVoListDTO>>() {
            @Override
            public void onChanged(List<FriendVoListDTO> listResponse) {
                Log.i("testst", "getAllFriendListDB");
                List<FriendVoListDTO> mListData = new ArrayList<>();
                mListData.clear();
                // 排除自己、黑名单用户及id不大于3的用户
                for(int i=0;i<listResponse.size();i++){
                    // Keeps a friend only if it is not the logged-in user, its black flag is 0 and
                    // its memberId is above 3. For example, memberId 3 is dropped and memberId 4
                    // is kept.
                    if(listResponse.get(i).getMemberId()!= DataManager.Companion.getInstance().getMyInfo().getMemberId())
                    {
                        if(listResponse.get(i).getBlack() == 0 && listResponse.get(i).getMemberId() > 3){
                            mListData.add(listResponse.get(i));
                        }
                    }
                }
                ArrayList<FriendVoListDTO> newList = new ArrayList<>();
                for(int i=0; i<mListData.size(); i++){
                    FriendVoListDTO dataBean = mListData.get(i);
                    if (dataBean == null) {
                        continue;
                    }
                    // The group letter comes from the first char of the spelling of the
                    // nickname-with-remark, upper-cased. An empty spelling, or a first char
                    // outside A-Z, gives "#"; for example, a spelling starting with "l" gives "L",
                    // and one starting with "7" gives "#".
                    String sortString= CharacterParser.getInstance().getSelling(dataBean.getNickNameWithRemark());
                    String sortLetters;
                    if (sortString != null && sortString.length()> 0) {
                        sortLetters = sortString.substring(0, 1).toUpperCase();
                    } else {
                        sortLetters = "#";
                    }
                    if (sortLetters.matches("[A-Z]")) {
                        dataBean.setLetter(sortLetters.toUpperCase());
                    } else {
                        dataBean.setLetter("#");
                    }
                    newList.add(dataBean);
                }
                Log.i("testst", "getAllFriendListDB");
                // Sorting here keeps same-letter rows adjacent, which getPositionForSection and
                // the letter headers depend on. The current search text is not reapplied, so the
                // full list is shown after each database update.
                Collections.sort(newList, PinyinComparator.getInstance());
                staticListData = newList;
                groupListAdapter.setListData(staticListData);
                groupListAdapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * 通过JSON序列化将RosterElementEntity转换为FriendVoListDTO，并置为未选中状态。
     * @param re
     * @return
     */
    private FriendVoListDTO constructFromRosterElement(RosterElementEntity re) {
        // Copies by serializing to JSON and reading the JSON back as FriendVoListDTO, so only
        // fields whose JSON names match carry over. A null argument returns null.
        if (re != null) {
            String reString = new Gson().toJson(re);
            FriendVoListDTO dto = new Gson().fromJson(reString, FriendVoListDTO.class);
            dto.setSelected(false);
            return dto;
        }
        return null;
    }

    private void _resetOkButton() {
    }

    @Override
    protected void initListeners() {
        // 本方法留空，不需要处理listener了
    }

    /**
     * 好友选择列表数据显示adapter。
     */
    private class RecyclerViewLinearAdapter extends ARecyclerViewAdapter<FriendVoListDTO> implements SectionIndexer
    {
        /**
         * Each adapter has a single instance of each listener. Every click first stores the tapped
         * row in it and then calls onClick, so the listener always acts on the most recently
         * tapped row.
         */
        private ContentOnClickListener contentOnClickListener = new ContentOnClickListener();
        private HeadIconOnClickListener headIconOnClickListener = new HeadIconOnClickListener();

        public RecyclerViewLinearAdapter(Activity context, OnItemClickListener onItemClickListener)
        {
            super(context, R.layout.rc_list_item_contact_card, onItemClickListener);
        }

        @Override
        protected List<FriendVoListDTO> createListData() {
            // Returns the staticListData reference held at that moment. Later replacements of
            // staticListData reach the adapter only through setListData.
            return (List<FriendVoListDTO>)staticListData;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            return new LinearViewHolder(layoutInflater.inflate(itemResId, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
        {
            super.onBindViewHolder(holder, position);

            LinearViewHolder viewHolder = (LinearViewHolder)holder;
            final FriendVoListDTO rowData = listData.get(position);

            viewHolder.viewName.setText(rowData.getNickNameWithRemark());
            //头像显示逻辑
            Glide.with((Context)context).clear(viewHolder.viewAvatar);
            viewHolder.viewAvatar.getRc_conversation_portrait().setImageResource(R.drawable.default_avatar_yuan_50_3x);
            // The avatar is loaded by memberId, but only when the nickname-with-remark is
            // non-empty. Rows without one keep the default image.
            if(!CommonUtils.isStringEmpty(rowData.getNickNameWithRemark(),true)) {
                ImageCacheLoader.showImageLoad(viewHolder.viewAvatar.getRc_conversation_portrait(), context, rowData.getMemberId(), 8, false, false);
                viewHolder.viewAvatar.setVipAndAdType(rowData.getVipLevel(),rowData.getAdType());
            }

            // 每个字母分组的第一项显示分组字母
            if (position == getPositionForSection(getSectionForPosition(position))) {
                // Reached only for the first shown row that carries this row's letter.
                // getSectionForPosition returns the letter's char code ('B' gives 66), and
                // getPositionForSection maps that code back to the first index with the same
                // letter.
                viewHolder.letter.setVisibility(View.VISIBLE);
                viewHolder.letter.setText(rowData.getLetter());
            } else {
                viewHolder.letter.setVisibility(View.GONE);
            }

            // -------------------------- 单击事件 开始
            viewHolder.layoutOfGotochat.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The shared listener needs the row before onClick, because it reads
                    // contentData instead of the clicked view.
                    contentOnClickListener.setContentData(rowData);
                    contentOnClickListener.onClick(v);
                }
            });

            viewHolder.viewAvatar.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    headIconOnClickListener.setContentData(rowData);
                    headIconOnClickListener.onClick(v);
                }
            });
            // -------------------------- 单击事件 完成
        }

        @Override
        protected void dataSetChanged()
        {
            // Uses the shown item count, so a search with no matches also hides the list and shows
            // the empty-hint layout.
            if(this.getItemCount() > 0) {
                addGroupLL.setVisibility(View.GONE);
                groupListView.setVisibility(View.VISIBLE);
            } else {
                addGroupLL.setVisibility(View.VISIBLE);
                groupListView.setVisibility(View.GONE);
            }

            // 尝试激活“确定”按钮
            setOkButtonForSelected(getSelectedCount());
        }

        /**
         * 取消(显示为所有未选中状态)当前所有item的选中状态。
         */
        private void deSelectedAll() {
            // Clears selection only in the rows of the adapter's current list. Rows hidden by a
            // search filter keep their state.
            for(FriendVoListDTO fVoDto : getListData()) {
                fVoDto.setSelected(false);
            }
        }

        /**
         * Does a linear scan over the shown list and returns the index of the first row whose
         * upper-cased letter equals the section char, or -1. It depends on rows with the same
         * letter sitting next to each other after sorting.
         */
        @Override
        public int getPositionForSection(int section) {
            for (int i = 0; i < listData.size(); i++) {
                char firstChar = listData.get(i).getLetter().toUpperCase().charAt(0);
                if (firstChar == section) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the first char of the row's letter as an int, so "#" gives 35. It throws if
            // position is outside the shown list.
            return listData.get(position).getLetter().charAt(0);
        }

        @Override
        public Object[] getSections() {
            // The sidebar looks up rows through getPositionForSection, so no section labels are
            // supplied here.
            return new Object[0];
        }

        /**
         * LinearViewHolder class
         */
        class LinearViewHolder extends RecyclerView.ViewHolder
        {
            private ViewGroup layoutOfGotochat = null;// 聊天布局容器
            private TextView viewName = null;// 名称显示Textview
            private TextView letter;
            private HeadView viewAvatar = null;// 头像显示组件

            public LinearViewHolder(View convertView)
            {
                super(convertView);
                layoutOfGotochat = convertView.findViewById(R.id.user_choose_list_item_contentLL);
                viewName = convertView.findViewById(R.id.rc_user_name);
                letter = convertView.findViewById(R.id.letter);
                viewAvatar = convertView.findViewById(R.id.rc_user_portrait);
            }
        }

        /**
         * help class.
         *
         */
        private class ContentOnClickListener implements View.OnClickListener
        {
            private FriendVoListDTO contentData = null;

            public void setContentData(FriendVoListDTO contentData)
            {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v)
            {
                // contentData stays null until the first row click sets it.
                if (contentData == null)
                {
                    return;
                }

                // 如果不是单选模式（真是多选模式）
                if(!singleSelection)
                {
                    // 取反之，即点一下就选中，再点一下就去掉
                    contentData.setSelected(!contentData.isSelected());
                }
                // 否则就是单选模式了：选中即返回结果
                else
                {
                    if(contentData != null) {
                        Log.i(TAG, "【好友选择】选择完成，uid="+this.contentData.getMemberId()+", uname="+this.contentData.getNickNameWithRemark());

                        // The memberId is turned into a string (1024 becomes "1024"), and the
                        // plain nickname is used rather than the remark name. The caller receives
                        // this under the key "selected_user" with RESULT_OK.
                        ContactMeta contactMeta = new ContactMeta(this.contentData.getMemberId()+"", this.contentData.getNickName(),this.contentData.getAccountId(),this.contentData.getSmallUrl());

                        Intent intent = new Intent();
                        intent.putExtra("selected_user", contactMeta);

                        UserChooseActivity.this.setResult(RESULT_OK, intent);
                        UserChooseActivity.this.finish();
                    }
                }
            }
        }

        /**
         * Receives the tapped row the same way as ContentOnClickListener, but its onClick does
         * nothing, so taps on the avatar have no effect.
         */
        private class HeadIconOnClickListener implements View.OnClickListener
        {
            private FriendVoListDTO contentData = null;

            public void setContentData(FriendVoListDTO contentData)
            {
                this.contentData = contentData;
            }

            @Override
            public void onClick(View v)
            {

            }

        }
    }


    /**
     * Returning false turns off the base class's title bar. The title bar used instead is part of
     * R.layout.user_choose_list.
     */
    @Override
    public boolean isUsedCustomeTitleBat()
    {
        // 取消了基类中的自定义标题栏，这里就在R.layout.user_choose_list中写了，以便于统一UI风格
        return false;
    }

    /**
     * 对待排序的联系人列表 按拼音进行排序的比较器.
     *
     */
    public static class PinyinComparator implements Comparator<FriendVoListDTO>
    {
        /**
         * The instance is created on the first call and reused after that.
         */
        public static PinyinComparator instance = null;
        public static PinyinComparator getInstance()
        {
            if(instance == null) {
                instance = new PinyinComparator();
            }
            return instance;
        }

        /**
         * Compares rows only by group letter: "@" sorts before everything and "#" after
         * everything, and the other letters compare as strings. For example, "#" against "B" gives
         * 1, "A" against "C" gives -2, and equal letters give 0.
         */
        public int compare(FriendVoListDTO o1, FriendVoListDTO o2) {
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
