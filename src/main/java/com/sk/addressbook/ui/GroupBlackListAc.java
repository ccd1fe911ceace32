/*
 * Shows one group's blacklist, read from the local database through LiveData, and lets the user
 * pick entries and remove them. onCreated wires the adapter, reads groupId from the intent and
 * starts the full query. Typing in the search box swaps the observed query for a name filter, and
 * clearing it swaps back. The title button toggles a manage mode whose state lives in isChoose,
 * chooseMember and ids, which addGroupMemberInfoCheck refills from the checked rows. When
 * removeSuc is called, the rows are deleted on a worker thread and the search box is cleared,
 * which re-runs the full query.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.common.lib.bean.GroupBlackVo;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.im.lib.im.activity.BaseActivity;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.GroupBlackManagerAp;
import com.sk.addressbook.contract.GroupBlackContract;
import com.sk.addressbook.prestener.GroupBlackPresenter;
import com.sk.baselib.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupBlackListAc extends BaseActivity<GroupBlackContract.Presenter>  implements GroupBlackContract.View , GroupBlackManagerAp.AddGroupMemberListener {

    private RecyclerView rvManager;

    /**
     * Rows the adapter is built with. Each query result clears and refills this list in place and
     * then notifies the adapter, so the field is never reassigned after onCreated.
     */
    private List<GroupBlackVo> groupBlackVoList;

    private GroupBlackManagerAp groupBlackManagerAp;

    private int groupId;

    private int memberId;

    /**
     * True while manage mode is on with nothing selected, so a title click then leaves manage
     * mode. False outside manage mode and when members are checked, where the same click enters
     * manage mode or removes them.
     */
    private boolean isChoose;

    private EditText search_edit;

    /**
     * Checked rows, rebuilt by addGroupMemberInfoCheck and emptied by initManager. Its size
     * decides whether the title button removes members or only enters manage mode.
     */
    private List<GroupBlackVo> chooseMember;

    /**
     * Member ids of the checked rows, sent to the presenter for removal and copied in removeSuc.
     * It stays null until addGroupMemberInfoCheck first runs.
     */
    private List<Integer> ids;
    private TextView tv_title_right;
    private List<String> names;
    /**
     * The query currently observed, kept so its observers can be removed before another query
     * replaces it.
     */
    private LiveData<List<GroupBlackVo>> blackLiveData;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_black_list;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        findViewById(R.id.mergerStatus).setBackgroundColor(getResources().getColor(R.color.white));
        groupBlackVoList=new ArrayList<>();
        chooseMember=new ArrayList<>();

        rvManager=findViewById(R.id.rv_manager);
        search_edit=findViewById(R.id.search_edit);
        groupBlackManagerAp=new GroupBlackManagerAp(this,groupBlackVoList);
        groupBlackManagerAp.setAddGroupMemberListener(this);
        rvManager.setAdapter(groupBlackManagerAp);
        rvManager.setLayoutManager(new LinearLayoutManager(this));
        // Missing extras fall back to 0.
        groupId = getIntent().getIntExtra("groupId",0);
        memberId = getIntent().getIntExtra("memberId",0);
        setText(R.id.tv_title_center,getString(R.string.qzhmd));

        setViewsOnClickListener(new int[]{R.id.tv_title_right});
        tv_title_right=findViewById(R.id.tv_title_right);
        tv_title_right.setText(R.string.gl);
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        // The title button's layout params are edited in place to 64 by 28 dp, converted to pixels
        // for this screen.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tv_title_right.getLayoutParams();
        layoutParams.width=ScreenUtil.dip2px(getContext(),64);
        layoutParams.height=ScreenUtil.dip2px(getContext(),28);
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text, even a single space, filters by name. Empty text goes back
                // to the full list.
                if(!TextUtils.isEmpty(search_edit.getText().toString())){
                    queryName(search_edit.getText().toString());
                }else {
                    queryAllBlack();
                }
            }
        });

        // Runs last because its observer calls initManager, which needs tv_title_right already
        // looked up.
        queryAllBlack();
    }

    private void queryName(String s) {
        // Only one query may feed the list. If the old observers stayed, a later change to the
        // previous query would overwrite the filtered rows.
        if(blackLiveData!=null){
            blackLiveData.removeObservers(this);
        }
        // The typed text is wrapped in % wildcards for a LIKE pattern, e.g. "an" becomes "%an%",
        // so names containing it anywhere match.
        blackLiveData=BCDBManager.getInstance(this).getBlackGroupDao().getAllBlackLikeName(groupId,"%"+s+"%");
        blackLiveData.observe(this, new Observer<List<GroupBlackVo>>() {
            @Override
            public void onChanged(List<GroupBlackVo> groupMemberInfos) {

                if(groupMemberInfos!=null&&groupMemberInfos.size()>0){
                    if(groupBlackVoList!=null){
                        groupBlackVoList.clear();
                    }
                    // Drops later rows that repeat the same member id and group id, keeping the
                    // first one. j walks down from the end, so a removal never shifts an index not
                    // yet checked. For example, member ids [5, 7, 5] lose index 2 and become [5,
                    // 7]. This edits the list that LiveData delivered.
                    for(int i = 0; i< groupMemberInfos.size(); i++){
                        for(int j = groupMemberInfos.size() -1; j>i; j--){
                            if(groupMemberInfos.get(i).getMemberId() == groupMemberInfos.get(j).getMemberId() && groupMemberInfos.get(i).getGroupId() == groupMemberInfos.get(j).getGroupId()){
                                groupMemberInfos.remove(j);
                            }
                        }
                    }
                    groupBlackVoList.addAll(groupMemberInfos);
                    groupBlackManagerAp.notifyDataSetChanged();
                }else {
                    if(groupBlackVoList!=null){
                        groupBlackVoList.clear();
                    }
                    initManager();
                    groupBlackManagerAp.notifyDataSetChanged();

                }
                // Every emitted result ends manage mode, so a database change drops any selection
                // in progress. On an empty result the leftover ids are also cleared.
                if(groupBlackVoList != null && groupBlackVoList.size() > 0){
                    initManager();
                }else{
                    if(groupBlackVoList!=null){
                        groupBlackVoList.clear();
                    }
                    if(ids!=null){
                        ids.clear();
                    }
                    initManager();
                    groupBlackManagerAp.setAddVisvible(true);
                    groupBlackManagerAp.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Same flow as queryName, but over every blacklist row of groupId. The search watcher calls it
     * whenever the text becomes empty, including the clear done in removeSuc.
     */
    private void queryAllBlack() {
        if(blackLiveData!=null){
            blackLiveData.removeObservers(this);
        }
        blackLiveData=BCDBManager.getInstance(this).getBlackGroupDao().getAllBlack(groupId);
        blackLiveData.observe(this, new Observer<List<GroupBlackVo>>() {
            @Override
            public void onChanged(List<GroupBlackVo> groupMemberInfos) {

                if(groupMemberInfos!=null&&groupMemberInfos.size()>0){
                    if(groupBlackVoList!=null){
                        groupBlackVoList.clear();
                    }
                    for(int i = 0; i< groupMemberInfos.size(); i++){
                        for(int j = groupMemberInfos.size() -1; j>i; j--){
                            if(groupMemberInfos.get(i).getMemberId() == groupMemberInfos.get(j).getMemberId() && groupMemberInfos.get(i).getGroupId() == groupMemberInfos.get(j).getGroupId()){
                                groupMemberInfos.remove(j);
                            }
                        }
                    }
                    groupBlackVoList.addAll(groupMemberInfos);
                    groupBlackManagerAp.notifyDataSetChanged();

                }else {
                    if(groupBlackVoList!=null){
                        groupBlackVoList.clear();
                    }
                    initManager();
                    groupBlackManagerAp.notifyDataSetChanged();

                }
                if(groupBlackVoList != null && groupBlackVoList.size() > 0){
                    initManager();
                }else{
                    if(groupBlackVoList!=null){
                        groupBlackVoList.clear();
                    }
                    if(ids!=null){
                        ids.clear();
                    }
                    initManager();
                    groupBlackManagerAp.setAddVisvible(true);
                    groupBlackManagerAp.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected GroupBlackContract.Presenter onCreatePresenter() {
        return new GroupBlackPresenter(this);
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    public void addGroupMember() {

    }

    @Override
    public void addSuc() {

    }

    @Override
    public void applyAudit() {

    }

    @Override
    public void kickSuccess() {

    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.iv_title_left){
            finish();
        }
        if(v.getId()==R.id.tv_title_right){
            if(isChoose){
                initManager();
            }else {
                tv_title_right.setText(R.string.yc);
                tv_title_right.setBackgroundResource(R.drawable.btn_bg);
                tv_title_right.setTextColor(getResources().getColor(R.color.white));
                // Right after entering manage mode chooseMember is empty, so the first click only
                // turns manage mode on and hides the adapter's add entry. With members checked,
                // the click asks the presenter to remove their ids instead.
                if(chooseMember.size()==0){
                    isChoose=true;
                    groupBlackManagerAp.setAddVisvible(false);
                    groupBlackManagerAp.notifyDataSetChanged();
                }else {
                    getPresenter().removeGroupMemberBlack(groupId,ids);
                }
            }
        }
    }
    /**
     * Leaves manage mode: clears the selection, restores the plain title button and shows the
     * adapter's add entry again. ids is left untouched.
     */
    private void initManager(){
        if(chooseMember!=null){
            chooseMember.clear();
        }
        tv_title_right.setText(getString(R.string.gl));
        tv_title_right.setBackgroundResource(0);
        isChoose=false;
        tv_title_right.setTextColor(getResources().getColor(R.color.hd_font_33));
        groupBlackManagerAp.setAddVisvible(true);
        groupBlackManagerAp.notifyDataSetChanged();
    }

    /**
     * Rebuilds the selection from each row's check flag, creating fresh ids and names lists.
     * isChoose ends true only when nothing is checked, so the next title click leaves manage mode
     * instead of removing.
     */
    @Override
    public void addGroupMemberInfoCheck() {
        if(chooseMember!=null){
            chooseMember.clear();
        }
        ids=new ArrayList<>();
        names=new ArrayList<>();
        for(int i=0;i<groupBlackVoList.size();i++){
            if(groupBlackVoList.get(i).isCheck()){
                chooseMember.add(groupBlackVoList.get(i));
                ids.add(groupBlackVoList.get(i).getMemberId());
                names.add(groupBlackVoList.get(i).getNickName());
            }
        }
        isChoose=ids.size()>0?false:true;
    }

    @Override
    public void removeSuc() {
        // Snapshot of ids, so the worker loop is unaffected if a later selection replaces the
        // field.
        final List<Integer> removeIds=new ArrayList<>(ids);
        // Database writes run off the calling thread. Each id is deleted only if a row for it
        // still exists in this group.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                for(int i=0;i<removeIds.size();i++){
                    if(BCDBManager.getInstance(GroupBlackListAc.this).getBlackGroupDao().getGroupBlackMemberInfo(groupId,removeIds.get(i))!=null){
                        BCDBManager.getInstance(GroupBlackListAc.this).getBlackGroupDao().removeBlack(groupId,removeIds.get(i));
                    }
                }
            }
        });
        // After half a second the keyboard is hidden and the search text cleared. The watcher then
        // re-runs queryAllBlack, and its results reset manage mode.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.hideSoftInput(search_edit);
                search_edit.setText("");
            }
        },500);
    }
}
