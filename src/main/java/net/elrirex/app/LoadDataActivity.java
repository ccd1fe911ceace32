/*
 * Loads a signed-in member's server data into the local database and preferences, shows progress
 * and status text, and then opens the main screen. loadData opens the member's database and starts
 * seven HTTP fetches at once. Once the group list is stored, loadGroup starts a chain of per-group
 * member fetches and the two conversation fetches, so ten status fields track the whole load. Each
 * field holds 0 before its fetch starts, 3 while it runs, 2 when done and 1 on failure. Every
 * callback sets its field and then calls isSuccessLoadData, which turns the fields into progress,
 * text and navigation. Database writes are posted to ThreadManager's work thread while the fields
 * are set right away, so a field can reach 2 before its rows are written.
 */
package net.elrirex.app;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.common.lib.bean.BasicResponse;
import com.common.lib.bean.BlackFriendVoListDTO;
import com.common.lib.bean.CompleteInfoBean;
import com.common.lib.bean.ConversatonList;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.bean.FriendVoListDTO;
import com.common.lib.bean.GroupMemberBlackBean;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.bean.SystemVoListBean;
import com.common.lib.dao.BlackFriendDao;
import com.common.lib.dao.CustomEmojiDao;
import com.common.lib.dao.FriendDao;
import com.common.lib.dao.GroupDao;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.utils.LogUtil;
import com.im.lib.im.MyApplicationUtils;
import com.im.lib.im.activity.BaseActivity;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Registered with ARouter under this path so other screens can open it by route; it leaves itself
 * for /app/MainActivity once all ten loads are done.
 */
@Route(path = "/app/LoadDataActivity")
public class LoadDataActivity extends BaseActivity   {

    TextView tv_data;

    /**
     * Advanced by isSuccessLoadData by minProgress for each load whose field is 2.
     */
    ProgressBar pb_data;

    /**
     * Position in createGroupBeans of the next group whose members are fetched. Each member
     * response raises it by one, and the retry tap sets it back to 0.
     */
    private int loadCountGroup = 0;

    /**
     * Status fields use 0 for not started, 3 for in flight, 2 for done and 1 for failed; 2 is also
     * set when a failure is accepted. A field at 0 adds no progress and does not bring up the
     * failure text, but it does keep success from firing.
     */
    public int friendLoadData = 0;
    public int groupLoadData = 0;
    public int blackFriendLoadData = 0;
    public int systemLoadData = 0;
    public int collectLoadData = 0;
    public int groupMemberLoadData = 0;
    /**
     * Tracks getBlockedList, which only writes preferences, while blackFriendLoadData tracks
     * getBlackList and the black table.
     */
    public int blackedFriend = 0;
    /**
     * Both conversation fields are started only from loadGroup. When the group list comes back
     * empty, getGroupList sets them to 2 without any request.
     */
    public int convesaationTop = 0;
    public int convesaation = 0;

    public int emojiLoadData = 0;
    private boolean mainOpened = false;

    /**
     * Data-error retries for the six lists that retry: friends, groups, collects, system, black
     * and blocked. Each can be requested up to six times, the first try plus five.
     */
    public int maxHttp = 5;

    /**
     * Ten loads at 10 each give 100 when everything is done.
     */
    public int minProgress = 10;



    /**
     * Retry counters, one per retrying list, compared with maxHttp. Nothing in this class resets
     * them, so after a retry tap a list whose counter already reached maxHttp goes straight to its
     * final branch on the next data error.
     */
    public int friendLoadDataIndex = 0;
    public int groupLoadDataIndex = 0;
    public int blackFriendLoadDataIndex = 0;
    public int collectLoadDataIndex = 0;
    public int systemLoadDataIndex = 0;
    public int blackedFriendIndex = 0;


    /**
     * Own member id, cached by getMemberList. When a list has used all its retries, an id above 3
     * records the list as failed (1), and an id of 3 or less records it as done (2).
     */
    int memberId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_data;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        tv_data = findViewById(R.id.tv_data);
        pb_data = findViewById(R.id.pb_data);

    }

    @Override
    protected void updateUIText() {
        getMemberList();
    }


    /**
     * Recomputes progress and status from the ten fields on every call and keeps no state except
     * mainOpened. Every view change is posted to the UI thread, so callers on work threads and
     * HTTP callbacks can use it. Example: friend, group and emoji at 2 and the rest at 3 give
     * progress 30 and the loading text.
     */
    public void isSuccessLoadData(){



        int progress = 0;
        if(friendLoadData==2){
            progress = progress + minProgress;
        }

        if(groupLoadData==2){
            progress = progress + minProgress;
        }

        if(blackFriendLoadData==2){
            progress = progress + minProgress;
        }

        if(systemLoadData==2){
            progress = progress + minProgress;
        }

        if(collectLoadData==2){
            progress = progress + minProgress;
        }

        if(groupMemberLoadData==2){
            progress = progress + minProgress;
        }

        if(blackedFriend==2){
            progress = progress + minProgress;
        }

        if(convesaationTop==2){
            progress = progress + minProgress;
        }

        if(convesaation==2){
            progress = progress + minProgress;
        }

        if(emojiLoadData==2){
            progress = progress + minProgress;
        }

        Log.i("BaseActivity",progress+" progress");



        // Copied into a final local so the Runnable below can capture it.
        int finalProgress = progress;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                pb_data.setProgress(finalProgress);
            }
        });

        Log.i("sizes",friendLoadData+" friendLoadData "+groupLoadData+" "+blackFriendLoadData+" "+systemLoadData+" "+collectLoadData+" "+groupMemberLoadData+" "+blackedFriend+" "+convesaationTop+" "+convesaation+" "+emojiLoadData);

        // Success needs all ten flags at 2. The 500 ms delay keeps the success text on screen
        // before leaving, and NEW_TASK with CLEAR_TASK drops this screen from the back stack so
        // Back cannot return to it. The loaded flag is saved before navigating. Loads that end
        // together on their threads each get here: the main screen opens once.
        if(friendLoadData == 2 && groupLoadData == 2 && blackFriendLoadData == 2 && systemLoadData == 2 && collectLoadData == 2 && groupMemberLoadData == 2 && blackedFriend == 2 && convesaationTop == 2 && convesaation==2 && emojiLoadData==2){
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    if (mainOpened) return;
                    mainOpened = true;
                    tv_data.setText("数据加载成功");
                    PreferencesToolkits.setLoadData(LoadDataActivity.this, true);
                    // Handler() takes the looper of the current thread. This code runs on the UI
                    // thread, so the delayed navigation and finish also run there.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ARouter.getInstance().build("/app/MainActivity").withBoolean("login",true).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation();
                            finish();
                        }
                    },500);


                }
            });
        }else {
            // The failure text and the tap-to-retry handler only appear when no flag is still 3
            // and at least one is 1. While any flag is at 3, the loading text is shown instead.
            if(friendLoadData == 3 || groupLoadData == 3 || blackFriendLoadData == 3 || systemLoadData == 3 || collectLoadData == 3 || groupMemberLoadData == 3 || blackedFriend == 3 || convesaationTop == 3 || convesaation == 3 || emojiLoadData == 3){
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        tv_data.setText("数据加载中...请勿关闭");
                    }
                });
            }else {
                if(friendLoadData == 1 || groupLoadData == 1 || blackFriendLoadData == 1 || systemLoadData == 1 || collectLoadData == 1 || groupMemberLoadData == 1|| blackedFriend==1 || convesaationTop==1 || emojiLoadData==1 || convesaation==1){
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            // Stores false, the counterpart of the true saved on success.
                            PreferencesToolkits.setLoadData(LoadDataActivity.this, false);

                            tv_data.setText("数据加载失败");
                            //数据加载时，点击数据加载失败 重新加载数据
                            tv_data.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Sets the status fields back to 0 and refetches.
                                    // groupMemberLoadData and emojiLoadData are not set here:
                                    // getEmojiList sets emojiLoadData to 3 again, and
                                    // groupMemberLoadData keeps its value until the group fetch or
                                    // a member fetch sets it.
                                    friendLoadData = 0;
                                    groupLoadData = 0;
                                    blackFriendLoadData = 0;
                                    systemLoadData = 0;
                                    collectLoadData = 0;
                                    systemLoadData = 0;
                                    blackedFriend = 0;
                                    convesaationTop = 0;
                                    convesaation = 0;
                                    loadCountGroup = 0;
                                    loadData();
                                }
                            });



                        }
                    });
                }
            }
        }

    }

    /**
     * Clicks on this screen go to the retry listener set on tv_data; this override does nothing.
     */
    @Override
    public void onClick(View view) {

    }

    /**
     * With no stored profile, nothing is fetched and the screen stays as laid out. Otherwise
     * memberId is cached for the retry rule and loadData runs.
     */
    private void getMemberList(){
        //判断是否登录
        if(DataManager.Companion.getInstance().getMyInfo()!=null){
             memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();

            loadData();
        }

    }


    /**
     * Fetches the full friend list and opens the member's database again, which also happens on
     * every retry. A non-empty list replaces the local friend table through loadFriend on the work
     * thread. An empty or null list leaves the table as it is. A connection error fails the load
     * at once, with no retry.
     */
    private void getFriendList(){
        friendLoadData = 3;
        BCDBManager.getInstance(LoadDataActivity.this).openDb(""+ DataManager.Companion.getInstance().getMyInfo().getMemberId());

        HttpMethods.Companion.getInstance().getFriendsAlls(new HttpObserver<BasicResponse<ArrayList<FriendVoListDTO>>,ArrayList<FriendVoListDTO>>(new HttpListener<ArrayList<FriendVoListDTO>>() {
            @Override
            public void connectError(Throwable e) {
                friendLoadData = 1;
                isSuccessLoadData();

            }

            @Override
            public void dataError(int code, String msg) {
                // Example: five data errors in a row raise friendLoadDataIndex from 0 to 5, each
                // with a new request. The sixth error takes the else branch and settles the field
                // by memberId.
                if (friendLoadDataIndex < maxHttp) {
                    friendLoadDataIndex++;
                    getFriendList();
                } else {
                    //一次都没成功过，数据加载失败
                    if (memberId > 3) {
                        friendLoadData = 1;
                        isSuccessLoadData();
                    } else {
                        friendLoadData = 2;
                        isSuccessLoadData();
                    }
                }

            }

            @Override
            public void onSuccess(ArrayList<FriendVoListDTO> bean, String msg) {
                if(bean!=null){
                    if(bean.size()>0){
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                FriendDao friendDao = BCDBManager.getInstance(getContext()).getFriendDao();
                                if(friendDao!=null){
                                    loadFriend(bean,friendDao);
                                }
                            }
                        });
                    }
                    // Set before the work thread has written the rows, so the load can count as
                    // done while loadFriend is still running.
                    friendLoadData = 2;
                    isSuccessLoadData();
                }else {
                    friendLoadData = 2;
                    isSuccessLoadData();
                }
            }

        },new CompositeDisposable()));
    }

    /**
     * Groups from the last group response, stamped with the member id. It is written on the work
     * thread in loadGroup and read from member-fetch callbacks, which walk it by loadCountGroup.
     */
    private CopyOnWriteArrayList<CreateGroupBean> createGroupBeans;
    /**
     * Group whose members were requested last; set by loadGroupMember.
     */
    private CreateGroupBean currentGroupBean;

    /**
     * Fetches all groups; its answer decides three other loads. A non-empty list goes to loadGroup
     * on the work thread, which starts the member chain and both conversation fetches. An empty or
     * null list marks the member and both conversation loads as done without requesting them.
     */
    public void getGroupList(){
        groupLoadData = 3;
        HttpMethods.Companion.getInstance().getGroupAll(new HttpObserver<>(new HttpListener<ArrayList<CreateGroupBean>>() {
            @Override
            public void connectError(Throwable e) {
                // Members cannot be fetched without groups, so their load fails along with this
                // one. The conversation fields stay at 0, which alone keeps success from firing.
                groupLoadData = 1;
                groupMemberLoadData = 1;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                if (groupLoadDataIndex < maxHttp) {
                    groupLoadDataIndex++;
                    getGroupList();
                } else {
                    //一次都没成功过，数据加载失败
                    if (memberId > 3) {
                        groupLoadData = 1;
                        groupMemberLoadData = 1;
                        isSuccessLoadData();
                    } else {
                        // For small member ids, accepting the group failure also accepts the three
                        // loads that depend on the group list.
                        groupLoadData = 2;
                        groupMemberLoadData = 2;
                        convesaation = 2;
                        convesaationTop = 2;
                        isSuccessLoadData();
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<CreateGroupBean> bean, String msg) {
                if(bean != null && bean.size()>0){
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            GroupDao groupDao = BCDBManager.getInstance(getContext()).getGroupDao();
                            if(groupDao!=null){
                                loadGroup(bean,groupDao);
                            }

                        }
                    });
                }else {
                    groupMemberLoadData = 2;
                    convesaation = 2;
                    convesaationTop = 2;
                }
                // Set while loadGroup may still be running. The dependent fields are still at 0 at
                // that point and hold back success until their own fetches finish.
                groupLoadData = 2;
                isSuccessLoadData();
            }
        },new CompositeDisposable()));
    }

    /**
     * Fetches collected items. A non-empty list replaces the local collect table on the work
     * thread, and an empty one leaves it untouched. Connection errors count as done.
     */
    public void getCollectList(){
        collectLoadData = 3;
        HttpMethods.Companion.getInstance().getCollectAll(new HttpObserver<>(new HttpListener<ArrayList<MyCollectBean>>() {
            @Override
            public void connectError(Throwable e) {
                collectLoadData = 2;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                if (collectLoadDataIndex < maxHttp) {
                    collectLoadDataIndex++;
                    getCollectList();
                } else {
                    //一次都没成功过，数据加载失败
                    if (memberId > 3) {
                        collectLoadData = 1;
                        isSuccessLoadData();
                    } else {
                        collectLoadData = 2;
                        isSuccessLoadData();
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<MyCollectBean> bean, String msg) {
                if(bean!=null && bean.size()>0){
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            // The clear and the insert share one Runnable, so they always run in
                            // this order.
                            BCDBManager.getInstance(getContext()).getCollectDao().removeAll();
                            BCDBManager.getInstance(getContext()).getCollectDao().addCollect(bean);
                        }
                    });
                }
                collectLoadData = 2;
                isSuccessLoadData();
            }
        },new CompositeDisposable()));
    }


    /**
     * Fetches system accounts. Each one is stored in the system table and also copied into the
     * friend table as a FriendVoListDTO with friendStats 2 and friendType taken from memberType.
     * Connection errors count as done.
     */
    public void getSystemData() {
        systemLoadData = 3;
        HttpMethods.Companion.getInstance().getFriendSystemAll(new HttpObserver<>(new HttpListener<ArrayList<SystemVoListBean>>() {
            @Override
            public void connectError(Throwable e) {
                systemLoadData = 2;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                if (systemLoadDataIndex < maxHttp) {
                    systemLoadDataIndex++;
                    getSystemData();
                } else {
                    //一次都没成功过，数据加载失败
                    if (memberId > 3) {
                        systemLoadData = 1;
                        isSuccessLoadData();
                    } else {
                        systemLoadData = 2;
                        isSuccessLoadData();
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<SystemVoListBean> bean, String msg) {
                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null && bean.size() > 0) {
                                if (BCDBManager.getInstance(getContext()).getSystemDao() != null) {
                                    List<FriendVoListDTO> list = new ArrayList<>();
                                    for (int i = 0; i < bean.size(); i++) {
                                        BCDBManager.getInstance(getContext()).getSystemDao().insertSystem(bean.get(i));

                                        FriendVoListDTO dto = new FriendVoListDTO();
                                        dto.setAccountId(bean.get(i).getAccountId());
                                        dto.setNickName(bean.get(i).getNickName());
                                        dto.setFriendType(bean.get(i).getMemberType());
                                        dto.setMemberId(bean.get(i).getMemberId());
                                        dto.setFriendStats(2);
                                        list.add(dto);
                                    }
                                    // loadFriend clears the friend table before inserting, so
                                    // these rows remain only if they are written after that clear.
                                    FriendDao friendDao = BCDBManager.getInstance(getContext()).getFriendDao();
                                    if (friendDao != null) {
                                        friendDao.insertFriendShipList(list);
                                    }

                                }
                            }
                        }
                    });
                }
                systemLoadData = 2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * Unlike friends and collects, an empty or null answer clears the local black table, so the
     * table follows the server even when the server list is empty. Connection errors count as
     * done.
     */
    public void getBlackList(){
        blackFriendLoadData = 3;
        HttpMethods.Companion.getInstance().getFriendBlackAll(new HttpObserver<>(new HttpListener<ArrayList<BlackFriendVoListDTO>>() {
            @Override
            public void connectError(Throwable e) {
                blackFriendLoadData = 2;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                if (blackFriendLoadDataIndex < maxHttp) {
                    blackFriendLoadDataIndex++;
                    getBlackList();
                } else {
                    //一次都没成功过，数据加载失败
                    if (memberId > 3) {
                        blackFriendLoadData = 1;
                        isSuccessLoadData();
                    } else {
                        blackFriendLoadData = 2;
                        isSuccessLoadData();
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<BlackFriendVoListDTO> bean, String msg) {
                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if(bean!=null && bean.size()>0){
                                List<BlackFriendVoListDTO> list = new ArrayList<>();
                                list.addAll(bean);
                                BlackFriendDao blackDao =  BCDBManager.getInstance(getContext()).getBlackDao();
                                if(blackDao!=null){
                                    loadBlackAddressBook(list,blackDao);
                                }else {
                                    // When the DAO is missing, the member's database is opened
                                    // again and the DAO is fetched once more before writing.
                                    BCDBManager.getInstance(getContext()).openDb(""+ DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                    blackDao = BCDBManager.getInstance(getContext()).getBlackDao();
                                    loadBlackAddressBook(list,blackDao);
                                }

                            }else {
                                BlackFriendDao blackDao =  BCDBManager.getInstance(getContext()).getBlackDao();
                                if(blackDao!=null){
                                    blackDao.removeAll();
                                }
                            }
                        }
                    });
                } else {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            BlackFriendDao blackDao =  BCDBManager.getInstance(getContext()).getBlackDao();
                            if(blackDao!=null){
                                blackDao.removeAll();
                            }

                        }
                    });

                }
                blackFriendLoadData = 2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * Precondition: DataManager must hold a profile. getMemberList checks this before calling; the
     * retry tap calls directly. The method sets requestFriendList on the profile and saves it,
     * opens the member's database, then starts the seven fetches without waiting on any of them.
     */
    public void loadData(){

        CompleteInfoBean myInfo =  DataManager.Companion.getInstance().getMyInfo();
        myInfo.setRequestFriendList(true);
        DataManager.Companion.getInstance().saveMyInfo(myInfo);
        BCDBManager.getInstance(LoadDataActivity.this).openDb(""+myInfo.getMemberId());
        //dao获取数据表

            getFriendList();

            // The member chain and the two conversation fetches are not started here; this fetch
            // starts them through loadGroup.
            getGroupList();

            getCollectList();

            getSystemData();

            getBlackList();

            getBlockedList();

        getEmojiList();

        MyApplication.getInstance2().appUpload();


    }


    /**
     * Fetches custom emoji with no retry: a data error counts as done and a connection error
     * fails. Returned items are stamped with the member id, an empty filePath and type 1, then
     * added without clearing earlier rows.
     */
    private void getEmojiList() {
        emojiLoadData = 3;
        HttpMethods.Companion.getInstance().getEmojiList(new HttpObserver<>(new HttpListener<ArrayList<CustomEmoji>>() {
            @Override
            public void connectError(Throwable e) {

                emojiLoadData = 1;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                emojiLoadData = 2;
                isSuccessLoadData();

            }

            @Override
            public void onSuccess(ArrayList<CustomEmoji> bean, String msg) {

                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomEmojiDao customEmojiDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getCustomEmojiDao();
                            for (int i = 0; i < bean.size(); i++) {
                                bean.get(i).setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                bean.get(i).setFilePath("");
                                bean.get(i).setType(1);
                            }
                            if (customEmojiDao != null) {
                                customEmojiDao.insertList(bean);
                            }
                        }
                    });
                }
                emojiLoadData = 2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * Keeps only the member ids of the returned entries, as a JSON array in preferences rather
     * than in the database. Example: entries with member ids 7 and 12 are saved as [7,12], and a
     * null answer saves []. Connection errors count as done.
     */
    public void getBlockedList(){
        blackedFriend = 3;
        HttpMethods.Companion.getInstance().getBlockedList(new HttpObserver<>(new HttpListener<ArrayList<FriendVoListDTO>>() {
            @Override
            public void connectError(Throwable e) {
                blackedFriend = 2;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                if (blackedFriendIndex < maxHttp) {
                    blackedFriendIndex++;
                    getBlockedList();
                } else {
                    //一次都没成功过，数据加载失败
                    if (memberId > 3) {
                        blackedFriend = 1;
                        isSuccessLoadData();
                    } else {
                        blackedFriend = 2;
                        isSuccessLoadData();
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<FriendVoListDTO> bean, String msg) {
                ArrayList<Integer> list = new ArrayList<>();
                if (bean != null) {
                    for(FriendVoListDTO dto:bean){
                        list.add(dto.getMemberId());
                    }
                }
                // 使用GsonUtils将列表编码为JSON字符串
                String jsonArray = GsonUtils.toJson(list);
                PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(),jsonArray);
                blackedFriend = 2;
                isSuccessLoadData();
            }
        },new CompositeDisposable()));
    }

    /**
     * Runs on the work thread. It clears the black table, inserts the new rows, then recomputes
     * the status from whatever the fields hold at that moment; the caller sets blackFriendLoadData
     * to 2 right after posting this work.
     */
    private void loadBlackAddressBook(List<BlackFriendVoListDTO> bean, BlackFriendDao blackDao) {
        blackDao.removeAll();
        Log.e("TAG", "run: 黑名单");
        blackDao.insertFriendShipAll(bean);
        isSuccessLoadData();
    }

    /**
     * Replaces the friend table with the server list, then adds the signed-in member as an entry
     * of its own, built from the stored profile. An exception during the inserts is printed and
     * skips the final isSuccessLoadData call. friendLoadData was already set by the caller, so the
     * status still updates on other loads' calls.
     */
    private void loadFriend(ArrayList<FriendVoListDTO> bean, FriendDao friendDao) {
        if (friendDao != null) {
            friendDao.deleteAllFriend();
        }
        try {
            if (friendDao != null) {
                friendDao.insertFriendShipList(bean);
            }
            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                CompleteInfoBean infoBean = DataManager.Companion.getInstance().getMyInfo();
                FriendVoListDTO dto = new FriendVoListDTO();
                dto.setMemberId(infoBean.getMemberId());
                dto.setUserId(infoBean.getUserId());
                dto.setNickName(infoBean.getNickName());
                dto.setAccountId(infoBean.getAccountId());
                dto.setOriginalUrl(infoBean.getOriginalUrl());
                dto.setSmallUrl(infoBean.getSmallUrl());
                dto.setSex(infoBean.getSex());
                dto.setAdType(infoBean.getAdType());
                friendDao.insertFriendShip(dto);
            }
            isSuccessLoadData();
        } catch ( Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the work thread. It clears the group table, stamps each group with the member id and
     * type 1, stores them, and clears the group-member and group-black tables. It then starts the
     * member chain and both conversation fetches. The groups are stored before
     * getConvesaationTopList runs, so its unpin pass can read them.
     */
    private void loadGroup(ArrayList<CreateGroupBean> bean, GroupDao groupDao) {
        groupDao.removeGroup();
        createGroupBeans = new CopyOnWriteArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            CreateGroupBean groupBean = bean.get(i);
            groupBean.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
            groupBean.setType(1);
            LogUtil.LogE("allowQrCode " + groupBean.getAllowQrCode());
            createGroupBeans.add(groupBean);
        }
        groupDao.insertAll(createGroupBeans);



        // If the member DAO is missing, the database is opened again and the DAOs are fetched once
        // more before clearing.
        if (BCDBManager.getInstance(getContext()).getGroupMemberInfoDao() != null) {
           BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().removeAll();
            BCDBManager.getInstance(getContext()).getBlackGroupDao().removeAll();

        }else {
            BCDBManager.getInstance(getContext()).openDb(""+ DataManager.Companion.getInstance().getMyInfo().getMemberId());
            BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().removeAll();
            BCDBManager.getInstance(getContext()).getBlackGroupDao().removeAll();
        }

        if (bean != null && bean.size() > 0) {
            Log.i("sizes",loadCountGroup+" memberListBean.size() "+bean.size());
            // After a first load or a retry tap loadCountGroup is 0, so this requests the first
            // group. getGroupMemberDataSuccess then moves on one group per answer.
            if (loadCountGroup < bean.size()) {
                loadGroupMember(bean.get(loadCountGroup));
            }
        }
        //获取最新会话列表
        getConvesaationList();
        getConvesaationTopList();

        isSuccessLoadData();

    }


    /**
     * Marks itself as running and refreshes the status before the request, so the loading text
     * shows at once. A data error counts as done and a connection error fails.
     */
    public void getConvesaationTopList(){
        convesaationTop = 3;
        isSuccessLoadData();
        HttpMethods.Companion.getInstance().getConversationTop(new HttpObserver<>(new HttpListener<ArrayList<ConversatonList>>() {

            @Override
            public void connectError(Throwable e) {
                convesaationTop = 1;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {

                convesaationTop = 2;
                isSuccessLoadData();
            }

            @Override
            public void onSuccess(ArrayList<ConversatonList> bean, String msg) {
                final List<String> topIds = new ArrayList<>();
                if (bean != null && bean.size() > 0) {
                    Log.e("tag", "onSuccess");
                    // Each returned conversation is marked as pinned. Every group stored locally
                    // for this member that the answer leaves out is unpinned.
                    for (ConversatonList conversatonList : bean) {
                        // Ids are kept as strings because the unpin pass compares them with group
                        // ids converted the same way. Example: group 15 stays pinned only if some
                        // returned conversation id is 15.
                        topIds.add(String.valueOf(conversatonList.getConversationId()));
                        PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), true, String.valueOf(conversatonList.getConversationId()));
                    }
                }
                    // Runs even for an empty answer, in which case every stored group of the
                    // member is unpinned.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                List<CreateGroupBean> groupList = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().getAllGroupAdapter(memberId);
                                if (groupList != null) {
                                    for (int i = 0; i < groupList.size(); i++) {
                                        if (!topIds.contains(String.valueOf(groupList.get(i).getGroupId()))) {
                                            PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), false, String.valueOf(groupList.get(i).getGroupId()));
                                        }
                                    }
                                }
                            }

                        }
                    });

                convesaationTop = 2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * A non-empty answer calls setChatMsgToneOpen with false for each returned conversation and
     * leaves other keys alone. An empty or null answer calls it with true for every stored group
     * of the member. A data error counts as done and a connection error fails.
     */
    public void getConvesaationList(){
        convesaation = 3;
        HttpMethods.Companion.getInstance().getConversation(new HttpObserver<>(new HttpListener<ArrayList<ConversatonList>>() {
            @Override
            public void connectError(Throwable e) {
                convesaation = 1;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                convesaation = 2;
                isSuccessLoadData();
            }

            @Override
            public void onSuccess(ArrayList<ConversatonList> bean, String msg) {

                if (bean != null && bean.size() > 0) {
                    for (ConversatonList conversatonList : bean) {
                        PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), false, String.valueOf(conversatonList.getConversationId()));
                    }
                } else {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                List<CreateGroupBean> groupList = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().getAllGroupAdapter(memberId);
                                if (groupList != null) {
                                    for (int i = 0; i < groupList.size(); i++) {
                                        PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), true, String.valueOf(groupList.get(i).getGroupId()));
                                    }
                                }
                            }

                        }
                    });


                }
                convesaation = 2;
                isSuccessLoadData();
            }

        }, new CompositeDisposable()));


    }

    /**
     * One link of the member chain: it fetches the members and black list of one group, and
     * success continues the chain in getGroupMemberDataSuccess. A data or connection error ends
     * the chain with groupMemberLoadData at 2, so later groups are not fetched in this pass. This
     * request uses getCompositeDisposable, while the others each get a new CompositeDisposable.
     */
    public void getGroupMemberId(int groupId){

        groupMemberLoadData = 3;
        HttpMethods.Companion.getInstance().getMemberAndBlack(groupId, new HttpObserver<>(new HttpListener<GroupMemberBlackBean>() {
            @Override
            public void onSuccess(GroupMemberBlackBean bean, String msg) {
                getGroupMemberDataSuccess(bean);

            }

            @Override
            public void dataError(int code, String msg) {
                groupMemberLoadData = 2;
                isSuccessLoadData();
            }

            @Override
            public void connectError(Throwable e) {
                groupMemberLoadData = 2;
                isSuccessLoadData();
            }

        }, getCompositeDisposable()));

    }

    /**
     * Counts the answered group, queues its database writes on the work thread, then either
     * requests the next group or marks the member load done. Example with three groups: the
     * answers raise loadCountGroup to 1, 2 and 3. The first two answers request groups 1 and 2,
     * and the third finds 3 not below 3 and sets the field to 2.
     */
    public void getGroupMemberDataSuccess(GroupMemberBlackBean blackBean) {

        loadCountGroup++;

        if (blackBean != null && blackBean.getGroupMemberVoList() != null) {
            if (BCDBManager.getInstance(getContext()).getGroupMemberInfoDao() != null) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        // Deletes this group's old member rows for the signed-in member before
                        // inserting the new ones, so repeated answers for one group do not pile up
                        // rows.
                        int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                        BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().deleteGroupMember(memberId, blackBean.getGroupVo().getGroupId());

                        if (!blackBean.getGroupMemberVoList().isEmpty()) {

                            BCDBManager.getInstance(getContext()).getGroupMemberInfoDao().insertGroupMemberList(blackBean.getGroupMemberVoList());
                        }
                        if (blackBean.getGroupBlackVoList() != null) {
                            if (BCDBManager.getInstance(getContext()).getBlackGroupDao() != null) {
                                // loadCountGroup is read when the Runnable runs, not when it was
                                // posted, so this clear happens only if no later answer has raised
                                // the count by then.
                                if (loadCountGroup == 1)
                                    BCDBManager.getInstance(getContext()).getBlackGroupDao().removeAll();
                                if (!blackBean.getGroupBlackVoList().isEmpty()) {
                                    BCDBManager.getInstance(getContext()).getBlackGroupDao().insertFriendShipAll(blackBean.getGroupBlackVoList());
                                }
                                if (blackBean.getGroupVo() != null) {
                                    // Marks the group as finished with the value 1 and copies
                                    // allowQrCode from this answer into the stored group.
                                    BCDBManager.getInstance(getContext()).getGroupDao().updateFinishGroup(1, blackBean.getGroupVo().getAllowQrCode(), blackBean.getGroupVo().getGroupId());
                                }
                            }
                        }
                    }
                });

            }
        }
        if (createGroupBeans != null) {
            if (loadCountGroup < createGroupBeans.size()) {
                loadGroupMember(createGroupBeans.get(loadCountGroup));
            } else {
                groupMemberLoadData = 2;
            }
        }else {
            groupMemberLoadData = 2;
        }
        isSuccessLoadData();
    }

    /**
     * Records the group and starts its member fetch. loadGroup calls it once, then
     * getGroupMemberDataSuccess calls it once per answer, so the chain requests one group at a
     * time.
     */
    private void loadGroupMember(CreateGroupBean createGroupBean) {
        currentGroupBean = createGroupBean;
        getGroupMemberId(createGroupBean.getGroupId());
    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }


}
