/*
 * Downloads a signed-in member's data (friends, groups with their members and black lists,
 * collections, system contacts, blacklist, blocked ids, custom emoji and conversation settings)
 * and writes it into the local database and preferences. loadData starts seven requests at once.
 * Once the group request is stored, it starts the two conversation requests and a chain that
 * fetches members one group at a time. Each request keeps its own status flag on the shared
 * singleton, and each callback that settles a flag then calls isSuccessLoadData, which records
 * completion in preferences once all ten flags read 2. Database writes run on ThreadManager's
 * worker thread, while the flags are set in the HTTP callbacks without waiting for those writes.
 */
package com.im.lib.im.utils;

import android.util.Log;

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
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.im.lib.im.MyApplicationUtils;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoadDataUtils {
    /**
     * volatile lets the double-checked locking in getmInstance publish the instance to other
     * threads only after it is fully constructed.
     */
    private static volatile LoadDataUtils mInstance = null;

    private LoadDataUtils() {}

    /**
     * Returns the shared instance, creating it on first call; the second null check inside the
     * lock stops two threads that both saw null from each building an instance.
     */
    public static LoadDataUtils getmInstance() {
        if (mInstance == null) {
            synchronized (LoadDataUtils.class) {
                if (mInstance == null) {
                    mInstance = new LoadDataUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * The group whose members are currently being requested; set by loadGroupMember.
     */
    private CreateGroupBean currentGroupBean;
    /**
     * Groups kept by loadGroup (stats equal to CodeApi.groupZC), in the order their members are
     * fetched; replaced on each loadGroup run.
     */
    private CopyOnWriteArrayList<CreateGroupBean> createGroupBeans;
    /**
     * Position in createGroupBeans of the next group whose members to fetch; it also counts member
     * responses received, and reaching the list size ends the chain.
     */
    private int loadCountGroup = 0;
    /**
     * Status flags, one per request: 0 before first use, 3 while the request is out, 2 when done
     * (also used for failures that are let through), and 1 for a failure, which holds back
     * completion because isSuccessLoadData needs every flag at 2.
     */
    public int friendLoadData = 0;
    public int groupLoadData = 0;
    public int blackFriendLoadData = 0;
    public int systemLoadData = 0;
    public int collectLoadData = 0;
    public int groupMemberLoadData = 0;
    public int emojiLoadData = 0;
    /**
     * Retry limit for the dataError paths: with a counter starting at 0, up to five retries follow
     * the first attempt, so a request can be sent six times before its final state is set.
     */
    public int maxHttp = 5;
    public int minProgress = 12;
    /**
     * Retry counters for each request's dataError path; nothing in this class resets them, so
     * retries spent during one loadData call count against later ones.
     */
    public int friendLoadDataIndex = 0;
    public int groupLoadDataIndex = 0;
    public int blackFriendLoadDataIndex = 0;
    public int collectLoadDataIndex = 0;
    public int systemLoadDataIndex = 0;
    /**
     * Compared with 3 when a request runs out of retries (above 3 marks it failed with 1,
     * otherwise done with 2), and passed to deleteGroupMember as the member id.
     */
    int memberId;

    /**
     * Retry counter for getBlockedList.
     */
    public int blackedFriendIndex = 0;
    /**
     * Flags for the pinned-conversation, conversation-list and blocked-id requests; the group path
     * sets the first two directly when it has no groups to process.
     */
    public int convesaationTop = 0;
    public int convesaation = 0;
    public int blackedFriend = 0;


    /**
     * Does nothing unless all ten flags equal 2, so any flag at 0, 1 or 3 makes the call a no-op
     * and it can be called repeatedly. Once all are 2, it posts to the UI thread to store the
     * loaded-data preference as true.
     */
    public void isSuccessLoadData() {
        if (friendLoadData == 2 && groupLoadData == 2 && blackFriendLoadData == 2 && systemLoadData == 2 && collectLoadData == 2 && groupMemberLoadData == 2 && blackedFriend == 2 && convesaationTop == 2 && convesaation == 2 && emojiLoadData == 2) {
            ThreadManager.getInstance().runOnUIThread(new Runnable() {
                @Override
                public void run() {
                    // Posted to the UI thread because callers include tasks running on the worker
                    // thread.
                    PreferencesToolkits.setLoadData(MyApplicationUtils.getInstance(), true);
                }
            });
        }
    }


    /**
     * Marks the profile as having requested the friend list and saves it before any request goes
     * out. The seven requests then run side by side, and their callbacks may arrive in any order.
     * Conversation and group-member loading are not started here but from loadGroup, after the
     * group list is stored.
     */
    public void loadData() {
        CompleteInfoBean myInfo = DataManager.Companion.getInstance().getMyInfo();
        myInfo.setRequestFriendList(true);
        DataManager.Companion.getInstance().saveMyInfo(myInfo);
        getGroupList();
        getFriendList();//获取好友列表
        getCollectList();//获取收藏
        getSystemData();//获取系统通知
        getBlackList();
        getBlockedList();
        getEmojiList();

    }

    /**
     * Fetches the members the user has blocked and stores only their member ids, as a JSON array
     * string in preferences; for example, members 7 and 9 become "[7,9]". A connection error is
     * let through as done.
     */
    public void getBlockedList() {
        // Set to 3 first so a completion check made while the request is out cannot succeed.
        blackedFriend=3;
        HttpMethods.Companion.getInstance().getBlockedList(new HttpObserver<>(new HttpListener<ArrayList<FriendVoListDTO>>(){
            @Override
            public void connectError(Throwable e) {
                blackedFriend=2;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                // Each data error retries until the counter reaches maxHttp; after that the final
                // state depends on memberId.
                if (blackedFriendIndex<maxHttp){
                    blackedFriendIndex++;
                    getBlockedList();
                }else{
                    if (memberId > 3) {
                        blackedFriend=1;
                        isSuccessLoadData();
                    } else {
                        blackedFriend=2;
                        isSuccessLoadData();
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<FriendVoListDTO> blockedFriends, String msg) {
                ArrayList<Integer> idList = new ArrayList<>();
                for (FriendVoListDTO friend : blockedFriends) {
                    idList.add(friend.getMemberId());
                }
                String json = GsonUtils.toJson(idList);
                PreferencesToolkits.setBlockedlist(MyApplicationUtils.getInstance(), json);
                blackedFriend=2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * Replaces the local blacklist table with the server's list, and an empty or null response
     * empties the table. The flag is set to done as soon as the worker task is posted, not when
     * the database write finishes. Connection errors are let through as done.
     */
    public void getBlackList() {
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
            public void onSuccess(ArrayList<BlackFriendVoListDTO> bean,
                                  String msg) {
                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null && bean.size() > 0) {
                                List<BlackFriendVoListDTO> blackBeans = new ArrayList<>();
                                blackBeans.addAll(bean);
                                // If the black dao is not yet available, the database named after
                                // the current member id is opened first and the dao is fetched
                                // again.
                                BlackFriendDao blackFriendDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackDao();
                                if (blackFriendDao != null) {
                                    loadBlackAddressBook(blackBeans, blackFriendDao);//将黑名单加入数据库
                                } else {
                                    BCDBManager.getInstance(MyApplicationUtils.getInstance()).openDb("" + DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                    loadBlackAddressBook(blackBeans, BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackDao());//将黑名单加入数据库
                                }

                            } else {
                                BlackFriendDao blackFriendDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackDao();
                                if (blackFriendDao != null) {
                                    blackFriendDao.removeAll();
                                }
                            }
                        }
                    });
                } else {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            BlackFriendDao blackFriendDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackDao();
                            if (blackFriendDao != null) {
                                blackFriendDao.removeAll();
                            }
                        }
                    });
                }
                blackFriendLoadData = 2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    //获取系统消息并添加到好友表
    public void getSystemData() {
        // A connection error is let through as done, and an empty or null response writes nothing
        // and keeps earlier rows.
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
            public void onSuccess(ArrayList<SystemVoListBean> bean,
                                  String msg) {
                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (bean != null && bean.size() > 0) {
                                // Nothing is written to the system table or the friend table when
                                // the system dao is null.
                                if (BCDBManager.getInstance(MyApplicationUtils.getInstance()).getSystemDao() != null) {
                                    List<FriendVoListDTO> friendLists = new ArrayList<>();
                                    for (int i = 0; i < bean.size(); i++) {
                                        BCDBManager.getInstance(MyApplicationUtils.getInstance()).getSystemDao().insertSystem(bean.get(i));
                                        // Each system record also becomes a friend-table row with
                                        // friendStats 2 so it can be listed with friends. These
                                        // rows go into the same table that loadFriend empties with
                                        // deleteAllFriend, and both writes run as separate worker
                                        // tasks.
                                        FriendVoListDTO friendSystem = new FriendVoListDTO();
                                        friendSystem.setAccountId(bean.get(i).getAccountId());
                                        friendSystem.setNickName(bean.get(i).getNickName());
                                        friendSystem.setFriendType(bean.get(i).getMemberType());
                                        friendSystem.setMemberId(bean.get(i).getMemberId());
                                        friendSystem.setFriendStats(2);
                                        friendLists.add(friendSystem);

                                    }
                                    FriendDao friendDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getFriendDao();
                                    if (friendDao != null) {
                                        friendDao.insertFriendShipList(friendLists);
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
     * A non-empty response replaces the local collection table (clear, then add); an empty or null
     * one leaves the table as it was. Connection errors are let through as done.
     */
    public void getCollectList() {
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
            public void onSuccess(ArrayList<MyCollectBean> bean,
                                  String msg) {
                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getCollectDao().removeAll();
                            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getCollectDao().addCollect(bean);
                        }
                    });
                }
                collectLoadData = 2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * An empty or null group list also marks the group-member flag and both conversation flags
     * done, because loadGroup, which would start them, is not run. A non-empty list hands off to
     * loadGroup on the worker thread, and those flags keep their earlier values until it settles
     * them; on a first run they are 0, which holds back completion.
     */
    public void getGroupList() {
        groupLoadData = 3;
        HttpMethods.Companion.getInstance().getGroupAll(new HttpObserver<>(new HttpListener<ArrayList<CreateGroupBean>>() {
            @Override
            public void onSuccess(ArrayList<CreateGroupBean> bean,
                                  String msg) {
                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            GroupDao groupDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao();
                            if (groupDao != null) {
                                loadGroup(bean, groupDao);
                            }
                        }
                    });

                } else {
                    groupMemberLoadData = 2;//群成员数据加载完成
                    convesaation = 2;
                    convesaationTop = 2;
                }
                groupLoadData = 2;//群组数据加载完成
                isSuccessLoadData();
            }

            @Override
            public void connectError(Throwable e) {
                // A connection error fails both the group flag and the group-member flag with 1.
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
                    if (memberId > 3) {
                        groupLoadData = 1;
                        groupMemberLoadData = 1;
                        isSuccessLoadData();
                    } else {
                        // Out of retries with memberId at most 3: every flag the group path would
                        // set is marked done so completion is not held back.
                        groupLoadData = 2;
                        groupMemberLoadData = 2;
                        convesaation = 2;
                        convesaationTop = 2;
                        isSuccessLoadData();
                    }
                }
            }
        }, new CompositeDisposable()));
    }

    //获取所有表情数据
    private void getEmojiList() {
        // A data error counts as done with no retry; a connection error counts as failed.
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
            public void onSuccess(ArrayList<CustomEmoji> response, String msg) {
                if (response != null && response.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            CustomEmojiDao customEmojiDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getCustomEmojiDao();
                            // Before insert, each emoji is stamped with the current member id and
                            // type 1 and has its file path reset, so the stored entries belong to
                            // this member.
                            for (int i = 0; i < response.size(); i++) {
                                response.get(i).setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                response.get(i).setFilePath("");
                                response.get(i).setType(1);
                            }
                            if (customEmojiDao != null) {
                                customEmojiDao.insertList(response);
                            }
                        }
                    });
                }

                emojiLoadData = 2;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    //获取好友数据并添加进数据库
    private void getFriendList() {
        friendLoadData = 3;//标记为好友数据请求中（逻辑标识位 ）
        HttpMethods.Companion.getInstance().getFriendsAlls(new HttpObserver<BasicResponse<ArrayList<FriendVoListDTO>>, ArrayList<FriendVoListDTO>>(new HttpListener<ArrayList<FriendVoListDTO>>() {
            @Override
            public void connectError(Throwable e) {
                friendLoadData = 1;//标记为好友数据获取失败，需要去获取（逻辑标识位 ）
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                if (friendLoadDataIndex < maxHttp) {
                    friendLoadDataIndex++;
                    getFriendList();
                } else {
                    if (memberId > 3) {
                        friendLoadData = 1;//标记为好友数据获取失败，需要去获取（逻辑标识位 ）
                        isSuccessLoadData();
                    } else {
                        friendLoadData = 2;//标记为好友数据已经获取（逻辑标识位 ）
                        isSuccessLoadData();
                    }
                }
            }

            @Override
            public void onSuccess(ArrayList<FriendVoListDTO> bean,
                                  String msg) {
                // An empty or null list leaves the friend table untouched, and a non-empty one
                // replaces it through loadFriend.
                if (bean != null && bean.size() > 0) {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            FriendDao friendDao = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getFriendDao();
                            if (friendDao != null) {
                                loadFriend(bean, friendDao);
                            }
                        }
                    });
                }
                friendLoadData = 2;//标记为好友数据已经获取（逻辑标识位 ）
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * Clears the blacklist table before inserting so it holds only the latest server list. The
     * caller must pass a non-null dao. The completion check here runs on the worker thread.
     */
    private void loadBlackAddressBook(List<BlackFriendVoListDTO> list, BlackFriendDao blackFriendDao) {
        blackFriendDao.removeAll();
        Log.e("TAG", "run: 黑名单");
        blackFriendDao.insertFriendShipAll(list);
        isSuccessLoadData();
    }

    /**
     * Replaces the friend table with the server list, then adds a row for the signed-in user built
     * from their own profile fields, so the user can be looked up in the same table. The final
     * insert relies on the caller having passed a non-null dao.
     */
    private void loadFriend(ArrayList<FriendVoListDTO> bean, FriendDao friendDao) {
        if (friendDao != null) {
            friendDao.deleteAllFriend();
        }
        if (friendDao != null) {
            friendDao.insertFriendShipList(bean);
        }
        if (DataManager.Companion.getInstance().getMyInfo() != null) {
            CompleteInfoBean userModel = DataManager.Companion.getInstance().getMyInfo();
            FriendVoListDTO friendShip2 = new FriendVoListDTO();
            friendShip2.setMemberId(userModel.getMemberId());
            friendShip2.setUserId(userModel.getUserId());
            friendShip2.setNickName(userModel.getNickName());
            friendShip2.setAccountId(userModel.getAccountId());
            friendShip2.setOriginalUrl(userModel.getOriginalUrl());
            friendShip2.setSmallUrl(userModel.getSmallUrl());
            friendShip2.setSex(userModel.getSex());
            friendShip2.setAdType(userModel.getAdType());
            friendDao.insertFriendShip(friendShip2);
        }
        isSuccessLoadData();
    }

    /**
     * Rebuilds local group data. It removes all groups, keeps only those with stats equal to
     * CodeApi.groupZC, stamps them with the current member id and type 1, and inserts them. It
     * then empties the group-member and group-black tables and starts member fetching. For
     * example, five groups returned with two passing the stats check means members are fetched for
     * list entry 0, then entry 1, after which groupMemberLoadData becomes 2.
     */
    private void loadGroup(ArrayList<CreateGroupBean> bean, GroupDao groupDao) {
        groupDao.removeGroup();
        // The counter and list are reset before the chain starts because getGroupMemberDataSuccess
        // advances the counter and indexes the list with it.
        loadCountGroup = 0;
        createGroupBeans = new CopyOnWriteArrayList<>();
        for (int i = 0; i < bean.size(); i++) {
            CreateGroupBean groupBean = bean.get(i);
            if (groupBean.getStats() == CodeApi.groupZC) {
                groupBean.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                groupBean.setType(1);
                createGroupBeans.add(groupBean);
            }
        }
        groupDao.insertAll(createGroupBeans);
        if (BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao() != null) {
            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().removeAll();
            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackGroupDao().removeAll();
        } else {
            // If the member dao is missing, the database named after the current member id is
            // opened before both tables are cleared.
            BCDBManager.getInstance(MyApplicationUtils.getInstance()).openDb("" + DataManager.Companion.getInstance().getMyInfo().getMemberId());
            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().removeAll();
            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackGroupDao().removeAll();
        }
        // Only the first group is requested here; each later one is requested from
        // getGroupMemberDataSuccess after the previous response, so members load one group at a
        // time. With no kept groups, the member flag is set to done directly.
        if (createGroupBeans != null && createGroupBeans.size() > 0) {
            if (loadCountGroup < createGroupBeans.size()) {
                loadGroupMember(createGroupBeans.get(loadCountGroup));
            }
        } else {
            groupMemberLoadData = 2;
        }
        // Both conversation requests start only after the groups are stored, since their worker
        // tasks read the stored groups of the current member.
        getConvesaationList();
        getConvesaationTopList();
        isSuccessLoadData();
    }

    /**
     * The flag is set to 3 and checked right away, which reports nothing because 3 is not 2. Group
     * ids are compared with conversation ids as strings, so a group counts as pinned only when its
     * id appears among the returned conversation ids, and an empty response unpins every stored
     * group. A data error is let through as done, and a connection error fails with 1.
     */
    public void getConvesaationTopList() {
        convesaationTop = 3;
        isSuccessLoadData();
        HttpMethods.Companion.getInstance().getConversationTop(new HttpObserver<>(new HttpListener<ArrayList<ConversatonList>>() {
            @Override
            public void onSuccess(ArrayList<ConversatonList> response, String msg) {
                // A non-empty response marks each listed conversation as pinned. Every stored
                // group left out of it is unpinned.
                final List<String> topIds = new ArrayList<>();
                if (response != null && response.size() > 0) {
                    Log.e("tag", "onSuccess");
                    for (ConversatonList conversatonList : response) {
                        topIds.add(String.valueOf(conversatonList.getConversationId()));
                        PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), true, String.valueOf(conversatonList.getConversationId()));
                    }
                }
                    // The unpin pass reads groups from the database, so it runs on the worker
                    // thread; the flag below is set without waiting for it.
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                List<CreateGroupBean> groups = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().getAllGroupAdapter(memberId);
                                if (groups != null) {
                                    for (int j = 0; j < groups.size(); j++) {
                                        if (!topIds.contains(String.valueOf(groups.get(j).getGroupId()))) {
                                            PreferencesToolkits.setChatMsgTopOpen(MyApplicationUtils.getInstance(), false, String.valueOf(groups.get(j).getGroupId()));
                                        }
                                    }
                                }
                            }
                        }
                    });
                convesaationTop = 2;
                isSuccessLoadData();
            }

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
        }, new CompositeDisposable()));
    }

    /**
     * A non-empty response turns the tone setting off for each listed conversation and leaves
     * every other setting as it was. An empty or null response turns it on for every stored group
     * of the current member. Data errors are let through as done, and connection errors fail with
     * 1.
     */
    public void getConvesaationList() {
        convesaation = 3;
        HttpMethods.Companion.getInstance().getConversation(new HttpObserver<>(new HttpListener<ArrayList<ConversatonList>>() {
            @Override
            public void onSuccess( ArrayList<ConversatonList> response, String msg) {
                if (response != null && response.size() > 0) {
                    for (ConversatonList conversatonList : response) {
                        PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), false, String.valueOf(conversatonList.getConversationId()));
                    }
                } else {
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            if (DataManager.Companion.getInstance().getMyInfo() != null) {
                                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                                List<CreateGroupBean> groups = BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().getAllGroupAdapter(memberId);
                                if (groups != null) {
                                    for (int j = 0; j < groups.size(); j++) {
                                        PreferencesToolkits.setChatMsgToneOpen(MyApplicationUtils.getInstance(), true, String.valueOf(groups.get(j).getGroupId()));
                                    }
                                }
                            }
                        }
                    });
                }
                convesaation = 2;
                isSuccessLoadData();
            }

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
        }, new CompositeDisposable()));
    }

    /**
     * Either error sets the member flag to 1 and does not advance to the next group, so the chain
     * stops at this group and completion is held back.
     */
    public void getGroupMemberId(int groupId) {
        groupMemberLoadData = 3;
        HttpMethods.Companion.getInstance().getMemberAndBlack(groupId,new HttpObserver<>(new HttpListener<GroupMemberBlackBean>() {
            @Override
            public void onSuccess(GroupMemberBlackBean response, String msg) {
                getGroupMemberDataSuccess(groupId, response);
            }

            @Override
            public void connectError(Throwable e) {
                groupMemberLoadData = 1;
                isSuccessLoadData();
            }

            @Override
            public void dataError(int code, String msg) {
                groupMemberLoadData = 1;
                isSuccessLoadData();
            }
        }, new CompositeDisposable()));
    }

    /**
     * The counter is incremented in the callback before the worker task is posted, so the task
     * sees it after the increment, or later still if more responses arrive first.
     */
    public void getGroupMemberDataSuccess(int groupId, GroupMemberBlackBean groupMember) {
        loadCountGroup++;
        if (groupMember != null && groupMember.getGroupMemberVoList() != null && groupMember.getGroupMemberVoList().size() > 0) {
            // Writes happen only when the response has a non-empty member list and the member dao
            // exists. Otherwise the group is neither marked finished by updateFinishGroup nor has
            // its black list stored, but the chain still moves on.
            if (BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao() != null) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!groupMember.getGroupMemberVoList().isEmpty()) {
                            // This group's stored members are deleted, using the memberId field
                            // and the group id from the response's group object, then replaced
                            // with the new list.
                            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().deleteGroupMember(memberId, groupMember.getGroupVo().getGroupId());
                            BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupMemberInfoDao().insertGroupMemberList(groupMember.getGroupMemberVoList());
                        }
                        BCDBManager.getInstance(MyApplicationUtils.getInstance()).getGroupDao().updateFinishGroup(1, groupId);
                        if (groupMember.getGroupBlackVoList() != null && groupMember.getGroupBlackVoList().size() > 0) {
                            if (BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackGroupDao() != null) {
                                // The black-group table is cleared only when the counter reads 1
                                // at the moment this task runs; otherwise the new entries are
                                // added to what is already there.
                                if (loadCountGroup == 1) {
                                    BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackGroupDao().removeAll();
                                }
                                if (!groupMember.getGroupBlackVoList().isEmpty()) {
                                    BCDBManager.getInstance(MyApplicationUtils.getInstance()).getBlackGroupDao().insertFriendShipAll(groupMember.getGroupBlackVoList());
                                }
                            }
                        }
                    }
                });

            }
        }
        // Requests the next group if any remain; once the counter equals the list size, every kept
        // group has answered and the member flag becomes 2. For example, with three kept groups,
        // the third response raises the counter to 3, which ends the chain.
        if (createGroupBeans != null) {
            if (loadCountGroup < createGroupBeans.size()) {
                loadGroupMember(createGroupBeans.get(loadCountGroup));
            } else {
                groupMemberLoadData = 2;
            }
        } else {
            groupMemberLoadData = 2;
        }
        isSuccessLoadData();
    }

    /**
     * Remembers the group being fetched, then requests its members and black list by group id.
     */
    private void loadGroupMember(CreateGroupBean createGroupBean) {
        currentGroupBean = createGroupBean;
        getGroupMemberId(createGroupBean.getGroupId());
    }
}
