/*
 * Keeps the in-memory friend roster in two structures that are updated together: an observable
 * ordered list that notifies UI observers, and a ConcurrentHashMap keyed by user_uid for direct
 * lookup. Single adds, bulk replacement and removals each write to both; the bulk path fills the
 * list without per-item notifications and then notifies observers once. Server refresh runs either
 * on the caller's thread or through an async task, and both routes end in putFriends. The plain
 * getFriendInfoByUid and isUserInRoster scan the list, while their "2" variants read the hash.
 */
package com.renvovan.rainbowchat.cache;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.async.RefreshRosterAsync;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 好友关系列表管理者。
 */
public class FriendsListProvider
{
	private static final String TAG = FriendsListProvider.class.getSimpleName();
	
	/** 好友数据列表：提供了通知观察者的能力 */
	protected final ArrayListObservable<RosterElementEntity> rosterData = new ArrayListObservable<RosterElementEntity>();
	
	/** 好友数据列表hash（本hash，用空间换时间哦^_^）：实时的同步rosterData的数据。 */
	protected ConcurrentHashMap<String, RosterElementEntity> rosterDataHash = new ConcurrentHashMap<String, RosterElementEntity>();
	
	
    // ============================================================================================ 数据新增、更新、删除 Section BEGIN
    
	/**
	 * 用户数据列表putdata方法。
	 * 此方法中的数据将被加到数据列表的指定位置。
	 * 
	 * @param pos 指定数据放到列表的哪个位置（从第0位开始）
	 * @param roster
	 */
	public void putFriend(int pos, RosterElementEntity roster)
	{
		String userUid = roster.getUser_uid();
		
		// 如果要加入的好友数据已经存在于列表中，则先删除，再正常插入
		if(isUserInRoster(userUid))
		{
			// The list is scanned a second time to find the position, because removal works by
			// index; the -1 check skips the removal if no match is found.
			int i = getIndex(userUid);
			if(i != -1)
			{
				this.remove(i, userUid);
			}
			
			Log.d(TAG, userUid+"已存在好友列表中，本次将先将老的从数据模型中删除后，再继续正常逻辑。");
		}
		
		// pos applies to the list after the old entry was removed; e.g. with [A, B, C],
		// putFriend(2, A) removes A to give [B, C], then inserts to give [B, C, A].
		rosterData.add(pos, roster);
		
		// 缓存同步
		rosterDataHash.put(userUid, roster);
	}
	
	/**
	 * 用户数据列表putdata方法。
	 * 此方法中的数据将被加到数据列表的首位。
	 * 
	 * @param roster
	 */
	public void putFriend(RosterElementEntity roster)
	{
		// Shorthand that inserts the friend at the head of the list.
		this.putFriend(0, roster);
	}
	
	/**
	 * 用户数据列表批量putdata方法。
	 * 数据放入列表时不逐条通知观察者，全部放入后只通知一次。
	 * 
	 * @param rosters
	 */
	public void putFriends(ArrayList<RosterElementEntity> rosters)
	{
		// 把最新的完整数据同步到数据列表中
		rosterData.putDataList(rosters, false);
		
		// 以最后一条数据通知观察者数据已更新
		if(rosterData.getDataList().size() > 0)
		{
			// The single notification uses the unknow update type and carries the last element of
			// the list as its payload.
			ArrayListObservable.UpdateDataToObserver<RosterElementEntity> ud = new ArrayListObservable.UpdateDataToObserver<RosterElementEntity>(ArrayListObservable.UpdateTypeToObserver.unknow, rosterData.get(rosterData.getDataList().size() - 1));
			rosterData.notifyObservers(ud);
		}
		
		// 缓存同步
		rosterDataHash.clear();
		// The map is rebuilt from the passed list, not from rosterData; null entries are skipped
		// so getUser_uid is never called on them.
		for(RosterElementEntity u : rosters)
		{
			// 防null判断
			if(u == null) continue;
			
			RosterElementEntity roster = u;
			rosterDataHash.put(roster.getUser_uid(), roster);
		}
	}
	
	/**
	 * 好友列表数据的删除方法。
	 * 
	 * @param userUid 要删除好友的user_uid
	 */
	public boolean remove(String userUid)
	{
		// When the uid is not in the list, index is -1; the map removal still runs, and what
		// rosterData.remove returns for -1 decides the result.
		int index = getIndex(userUid);
		return remove(index, userUid);
	}
	
	/**
	 * 好友列表数据的删除方法。
	 * 
     * @param index 要删除的数据在数据列表中的索引
     * @param userUid 要删除好友的user_uid
     * @return true表示数据删除成功（注意：此返回仅表示已正常执行完删除动作，
     * 并非表示该要删除的数据已存在于模型数据中），否则删除时出错了（数据结构中不存在的数据，会删除失败）
     */
	public boolean remove(int index, String userUid)
	{
		return remove(index, userUid, true);
	}
	
	/**
	 * 好友列表数据的删除方法。
	 * 
	 * @param index 要删除的数据在数据列表中的索引
	 * @param userUid 要删除好友的user_uid
	 * @param notifyObservers true表示本次数据更新后要通知观察者（刷新UI），否则不通知
	 * @return true表示数据删除成功（注意：此返回仅表示已正常执行完删除动作，
     * 并非表示该要删除的数据已存在于模型数据中），否则删除时出错了（数据结构中不存在的数据，会删除失败）
	 */
	private boolean remove(int index, String userUid, boolean notifyObservers)
	{
		// The list is changed by index and the map by uid, independently of each other, so callers
		// must pass an index and uid that belong to the same entry or the two structures drift
		// apart.
		boolean ret = (rosterData.remove(index, notifyObservers) != null);
		
		// 缓存同步
		rosterDataHash.remove(userUid);
		
		return ret; 
	}
    
    // ============================================================================================ 数据新增、更新、删除 Section END
    
    // ============================================================================================ 业务逻辑 Section BEGIN
	
	/**
	 * 从服务端同步好友列表的操作。
	 * 
	 * @param context
	 * @return true表示操作成功，否则失败
	 * @see #refreshRosterAsync(Context)
	 */
	public boolean refreshRosterSync(Context context)
	{
		DataFromServer dfs = FriendsListProvider.getRosterDatasFromServer(context);
		// On failure, including a missing local user, the current list and map are left untouched.
		boolean ok = dfs != null && dfs.isSuccess();
		if(ok)
		{
			ArrayList<RosterElementEntity> rosters = HttpRestHelper.parseGetRosterFromServer((String)dfs.getReturnValue());
			
			// 把最新的完整数据同步到数据列表和数据缓存中
			this.putFriends(rosters);
		}
		
		return ok;
	}
	
	/**
	 * 从服务端异步同步好友列表的操作。
	 * 
	 * @param context 
	 * @see #refreshRosterSync(Context)
	 */
	public void refreshRosterAsync(final Context context)
	{
		// The anonymous task hands its parsed result to putFriends; when postData runs relative to
		// the network call is decided by RefreshRosterAsync.
		new RefreshRosterAsync(context) {

			@Override
			protected void postData(ArrayList<RosterElementEntity> data)
			{
				// 把最新同步到的好友信息存入内存中
				FriendsListProvider.this.putFriends(data);
			}
		}.execute();
	}
	
	/**
	 * 获取好友列表的方法。
	 * 
	 * @param context
	 * @param needRefreshData true表示需要先从服务端同步数据，否则不同步，直接返回现在的数据结构中的好友列表数据
	 * @return 数据列表
	 */
	public ArrayListObservable<RosterElementEntity> getRosterData(Context context, boolean needRefreshData)
	{
		// This does a blocking network round trip on the caller's thread; its success flag is
		// ignored, so a failed refresh still returns the existing list.
		if(needRefreshData)
		{
			// 因为是刷新数据，所以要将本次获得的数据存入内存中
			this.refreshRosterSync(context);
		}
		
		
		return this.rosterData;
	}
    
    // ============================================================================================ 业务逻辑 Section END
	
    // ============================================================================================ UI数据（如昵称）获取 Section BEGIN
	
	/**
	 * 根据user_uid，取得此人在好友列表中的数据对象。
	 * 
	 * @param user_uid 
	 * @return 好友数据对象，不在列表中时返回null
	 */
	@Deprecated
	public RosterElementEntity getFriendInfoByUid(String user_uid)
	{
		RosterElementEntity ret = null;
		ArrayListObservable<RosterElementEntity> _dataProvider = this.rosterData;
		
		RosterElementEntity temp;
		
		// 如果用户列表缓存不为null，则从缓存中读取真实数据
		if(_dataProvider != null)
		{
			for(int i = 0; i < _dataProvider.getDataList().size(); i++)
			{
				temp = _dataProvider.getDataList().get(i);
				// Linear scan; the stored uid is the receiver of equals, so every entry needs a
				// non-null user_uid, while a null argument simply finds nothing.
				if(temp.getUser_uid().equals(user_uid))
				{
					ret = temp;
					break;
				}
			}
		}
		
		return ret;
	}

	public RosterElementEntity getFriendInfoByUid2(String user_uid)
	{
		// Constant-time lookup in the map; a null user_uid throws NullPointerException because
		// ConcurrentHashMap rejects null keys.
		return rosterDataHash.get(user_uid);
	}
	
	/**
	 * 根据user_uid，判断此人是否在好友名单中。<br>
	 * @param user_uid 
	 * @return
	 */
	@Deprecated
	public boolean isUserInRoster(String user_uid)
	{
		// Uses the list scan, and this is the check putFriend relies on before inserting.
		return getFriendInfoByUid(user_uid) != null;
	}

	public boolean isUserInRoster2(String user_uid)
	{
		return rosterDataHash.containsKey(user_uid);
	}
	
	/**
	 * 根据指定的user_uid返回该对象在列表中的索引。
	 * 
	 * @param user_uid
	 * @return 索引，不在列表中时返回-1
	 */
	public int getIndex(String user_uid)
	{
		int index = -1;
		ArrayListObservable<RosterElementEntity> _dataProvider = this.rosterData;
		
		// 如果用户列表缓存不为null，则从缓存中读取真实数据
		if(_dataProvider != null)
		{
			for(int i = 0; i < _dataProvider.getDataList().size(); i++)
			{
				if(_dataProvider.get(i).getUser_uid().equals(user_uid))
				{
					index= i;
					break;
				}
			}
		}
		
		return index;
	}
	
	public int getIndex(RosterElementEntity re)
	{
		return this.getIndex(re.getUser_uid());
	}
	
	/**
	 * 获得在线好友数量。
	 * 
	 * @return 在线好友数量
	 */
	public int onlineCount()
	{
		// Counts entries whose isOnline is true, returning 0 for an empty list.
		int index = 0;
		ArrayListObservable<RosterElementEntity> _dataProvider = this.rosterData;
		
		// 如果用户列表缓存不为null，则从缓存中读取真实数据
		if(_dataProvider != null)
		{
			for(RosterElementEntity r : _dataProvider.getDataList())
			{
				if(r.isOnline())
					index++;
			}
		}
		
		return index;
	}
	
	/**
	 * 取用户列表数据长度。
	 * 
	 * @return 用户列表数据长度
	 */
	public int size()
	{
		return rosterData.getDataList().size();
	}
	
	/**
	 * 让当前所有列表中的用户全部下线。
	 */
	public void offlineAll()
	{
		ArrayListObservable<RosterElementEntity> _dataProvider = this.rosterData;
		
		// 如果用户列表缓存不为null，则从缓存中读取真实数据
		if(_dataProvider != null)
		{
			for(RosterElementEntity r : _dataProvider.getDataList())
			{
				// Each entry is marked offline in place; no observer notification is sent here.
				r.offline();
			}
		}
	}
	
	/**
	 * 从服务端获取好友列表的方法。
	 * 
	 * @param context
	 * @return 服务端返回的数据
	 */
	public static DataFromServer getRosterDatasFromServer(Context context)
	{
		RosterElementEntity localUserInfo = MyApplication.getInstance(context)
				.getIMClientManager().getLocalUserInfo();
		// Without a logged-in local user, a fatal-error alert is shown and a default failed result
		// is returned, which makes refreshRosterSync return false.
		if(localUserInfo == null)
		{
			ToolKits.fetalErrorAlert(context);
			return DataFromServer.createDefaultFailed();
		}
		// 向服务端提交获取好友列表的请求
		return HttpRestHelper.submitGetRosterToServer(localUserInfo.getUser_uid());
	}
	
    // ============================================================================================ UI数据（如昵称）获取 Section END

}
