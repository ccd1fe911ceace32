/*
 * Holds two independent in-memory group lists: groupsListData, an observable list of the user's
 * groups that notifies UI observers and is refreshed from the server, and groupListMember, a plain
 * list whose entries are read here for the user's per-group nickname. Every lookup is a linear
 * scan comparing g_id strings, and no method keeps the two lists in step. Static helpers read the
 * logged-in user through the application's IM client manager to decide group ownership and choose
 * a display nickname. The timestamp helpers store the current time on a cached group as its
 * avatar-combination timestamp and read it back as a string.
 */
package com.renvovan.rainbowchat.cache;

import android.content.Context;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.network.http.HttpRestHelper;
import com.renvovan.rainbowchat.network.http.async.RefreshGroupsAsync;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.util.ArrayList;

/**
 * 群聊数据管理者。
 * 提供remove(index,notifyObservers)方法，可指定删除数据后是否通知观察者（即刷新对应的界面），
 * 以实现多次删除只刷新一次界面。
 */
public class GroupsProvider
{
	private static final String TAG = GroupsProvider.class.getSimpleName();
	
	/** 群聊数据：提供了通知观察者的能力 */
	private ArrayListObservable<GroupEntity> groupsListData = new ArrayListObservable<GroupEntity>();
	
	/** 群聊名单群成员数据集合：纯数据结构没有UI通知功能 */
	private ArrayList<GroupEntity> groupListMember = new ArrayList<GroupEntity>();
	
    
    // ============================================================================================ 数据新增、更新、删除 Section BEGIN

    // ============================================================================================ 新增、更新、删除群聊名单群成员 Section BEGIN
	
	/**
	 * 群用户数据 putdata方法。
	 * 此方法中的数据将被加到数据列表的首位
	 * 
	 * @param gm
	 */
	public void putGroupListMember(GroupEntity gm)
	{
		// Shorthand that inserts at the head of the member list.
		this.putGroupListMember(0, gm);
	}
	
	/**
	 * 群成员数据putdata方法，已存在时只更新群内昵称。
	 * 
	 * @param pos 指定数据放到列表的哪个位置
	 * @param gm 群数据对象
	 */
	public void putGroupListMember(int pos, GroupEntity gm)
	{
		// An existing entry keeps its position and all fields except the in-group nickname; e.g.
		// putting g_id "7" with nickname "x" when "7" is already present only sets its nickname to
		// "x", and pos is ignored.
		if(isInGroupListMember(gm.getG_id()))
			this.updateByGidAndNickName(gm.getG_id(), gm.getNickname_ingroup());
		else
			this.groupListMember.add(pos, gm);
	}
	
	/**
	 * 列表是否包含群对象。
	 * 
	 * @param gid
	 * @return
	 */
	public boolean isInGroupListMember(String gid)
	{
		boolean b = false;

		if (this.groupListMember != null)
		{
			for (GroupEntity gm : this.groupListMember)
			{
				// The stored g_id is the receiver of equals, so every entry needs a non-null g_id,
				// while a null gid simply matches nothing.
				if (gm.getG_id().equals(gid))
				{
					b = true;
					break;
				}
			}
		}

		return b;
	}
	
	/**
	 * 根据"群Id"从群聊成员的Provider数据缓存中删除一个群名单。
	 * 
	 * @param gid 被删除的群id
	 */
	public void removeByGid(String gid)
	{
		int i = getIndexMember(gid);
		// getIndexMember returns -1 for an unknown gid, which fails the range check, so removing
		// an absent group is a no-op.
		if(i >= 0 && i <= (this.groupListMember.size() -1))
		{
			this.groupListMember.remove(i);
		}
	}



	public void updateByGidAndNickName(String gid,String nickNameInGroup)
	{

		int i = getIndexMember(gid);
		if(i >= 0 && i <= (this.groupListMember.size() -1))
		{
			// The stored object is changed in place, so any reference already held to it sees the
			// new nickname.
			this.groupListMember.get(i).setNickname_ingroup(nickNameInGroup);
		}

	}

	public int getIndexMember(String g_id)
	{
		int ret = -1;
	
		if (this.groupListMember != null)
		{
			for (int i = 0; i < this.groupListMember.size(); i++)
			{
				if (this.groupListMember.get(i).getG_id().equals(g_id))
				{
					ret = i;
					break;
				}
			}
		}

		return ret;
	}

    // ============================================================================================ 新增、更新、删除群聊名单群成员 Section END

	/**
	 * 更新缓存群资料数据。
	 * 
	 * @param newGroup
	 */
	public void updateGroup(GroupEntity newGroup)
	{
		// A null argument, or a group not found in groupsListData, is ignored; this method never
		// adds a group.
		if(newGroup == null)
			return;
		
		GroupEntity group = getGroupInfoByGid(newGroup.getG_id());
		if(group != null)
		{
			// 更新
			group.update(newGroup);
		}
	}
	
	/**
	 * 群用户数据 putdata方法。
	 * 已存在于列表中时加到其原有位置，否则加到指定位置。
	 * 
	 * @param pos 指定数据放到列表的哪个位置
	 * @param gcd
	 */
	public void putGroup(int pos, GroupEntity gcd)
	{
		if(isInGroupList(gcd.getG_id()))
		{
			// An existing group is replaced at its old index and pos is ignored; e.g. with [A, B,
			// C], putGroup(0, B') gives [A, B', C].
			int index = this.getIndex(gcd.getG_id());
			// The removal passes false so observers are not notified for the removal half of the
			// replacement.
			groupsListData.remove(index, false);
			groupsListData.add(index, gcd);
		}
		else
			groupsListData.add(pos, gcd);
	}
	
	/**
	 * 群用户数据 putdata方法。
	 * 此方法中的数据将被加到数据列表的首位
	 * 
	 * @param gcd
	 */
	public void putGroup(GroupEntity gcd)
	{
		this.putGroup(0, gcd);
	}
	
	/**
	 * 群数据列表批量putdata方法。
	 * 数据放入列表时不逐条通知观察者，全部放入后只通知一次。
	 * 
	 * @param groups
	 */
	public void putGroups(ArrayList<GroupEntity> groups)
	{
		// The whole list is replaced without per-item notifications, then one add-type
		// notification follows, carrying the last element, and only when the list is not empty.
		groupsListData.putDataList(groups, false);

		if(this.groupsListData.getDataList().size() > 0)
		{
			GroupEntity g = this.groupsListData.get(groupsListData.getDataList().size() - 1);
			ArrayListObservable.UpdateDataToObserver<GroupEntity> ud = new ArrayListObservable.UpdateDataToObserver<GroupEntity>(ArrayListObservable.UpdateTypeToObserver.add, g);
			groupsListData.notifyObservers(ud);
		}
	}
	
	/**
	 * 群列表数据的删除方法。
	 * 删除后会通知观察者刷新对应的界面。
	 * 
     * @param index 要删除的数据在数据列表中的索引
     * @return true表示数据删除成功（注意：此返回仅表示已正常执行完删除动作，
     * 并非表示该要删除的数据已存在于模型数据中），否则删除时出错了（数据结构中不存在的数据，会删除失败）
     */
	public boolean remove(int index)
	{
		return remove(index, true);
	}

	/**
	 * 群列表数据的删除方法。
	 * 
	 * @param index 要删除的数据在数据列表中的索引
	 * @param notifyObservers true表示本次数据更新后要通知观察者（刷新UI），否则不通知
	 * @return true表示数据删除成功（注意：此返回仅表示已正常执行完删除动作，
     * 并非表示该要删除的数据已存在于模型数据中），否则删除时出错了（数据结构中不存在的数据，会删除失败）
	 */
	public boolean remove(int index, boolean notifyObservers)
	{
		// checkIndexValid short-circuits, so -1 or an index past the end returns false without
		// touching the list.
		return (checkIndexValid(index) && this.groupsListData.remove(index, notifyObservers) != null);
	}
	
	/**
	 * 群列表数据的删除方法。
	 * 
	 * @param gid 要退出的群id
	 * @return true表示数据删除成功（注意：此返回仅表示已正常执行完删除动作，
     * 并非表示该要删除的数据已存在于模型数据中），否则删除时出错了（数据结构中不存在的数据，会删除失败）
	 */
	public boolean remove(String gid)
	{
		return remove(gid, true);
	}
	
	/**
	 * 群列表数据的删除方法。
	 * 
	 * @param gid 要退出的群id
	 * @param notifyObservers true表示本次数据更新后要通知观察者（刷新UI），否则不通知
	 * @return true表示数据删除成功（注意：此返回仅表示已正常执行完删除动作，
     * 并非表示该要删除的数据已存在于模型数据中），否则删除时出错了（数据结构中不存在的数据，会删除失败）
	 */
	public boolean remove(String gid, boolean notifyObservers)
	{
		// An unknown gid gives -1, which remove(int, boolean) turns into false.
		int index = this.getIndex(gid);
		return this.remove(index, notifyObservers);
	}
    
    // ============================================================================================ 数据新增、更新、删除 Section END
    
    // ============================================================================================ 数据获取 Section BEGIN
	
	/**
	 * 列表是否包含群对象。
	 * 
	 * @param g_id
	 * @return
	 */
	public boolean isInGroupList(String g_id)
	{
		boolean b = false;

		if (this.groupsListData != null)
		{
			for (GroupEntity gcd : this.groupsListData.getDataList())
			{
				if (gcd.getG_id().equals(g_id))
				{
					b = true;
					break;
				}
			}
		}

		return b;
	}

	public GroupEntity getGroupInfoByGid(String g_id)
	{
		GroupEntity sd = null;
		
		if(this.groupsListData != null)
		{
			for(GroupEntity d : this.groupsListData.getDataList())
			{
				if(d.getG_id().equals(g_id))
				{
					sd = d;
					break;
				}
			}
		}
		
		return sd;
	}

	public GroupEntity getGroupInfoMemberByGid(String g_id) {
		GroupEntity sd = null;

		if(this.groupListMember != null)
		{
			for(GroupEntity d : this.groupListMember)
			{
				if(d.getG_id().equals(g_id))
				{
					sd = d;
					break;
				}
			}
		}

		return sd;
	}

	/**
	 * 取得群列表中指定group_id的索引。
	 * 
	 * @param g_id
	 * @return
	 */
	public int getIndex(String g_id)
	{
		int ret = -1;
	
		if (this.groupsListData != null)
		{
			for (int i = 0; i < this.groupsListData.getDataList().size(); i++)
			{
				if (this.groupsListData.get(i).getG_id().equals(g_id))
				{
					ret = i;
					break;
				}
			}
		}

		return ret;
	}
	
	public int getIndex(GroupEntity g)
	{
		return this.getIndex(g.getG_id());
	}
	
	/**
	 * 判断指定索引在群列表中是否合法。
	 * 
	 * @param index
	 * @return
	 */
	public boolean checkIndexValid(int index)
	{
		// Valid indexes run from 0 to size - 1; for an empty list the upper bound is -1, so no
		// index passes.
		return index >= 0 && index <= (this.groupsListData.getDataList().size() - 1);
	}
	
	/**
	 * 取群列表数据长度。
	 * 
	 * @return
	 */
	public int size()
	{
		return this.groupsListData.getDataList().size();
	}
	
    // ============================================================================================ 数据获取 Section END
    
    // ============================================================================================ 业务逻辑 Section BEGIN
	
	/**
	 * 同步方式从服务端获取群列表的方法。
	 * 
	 * @param context
	 * @see #getGroupsListData(Context, boolean)
	 */
	public boolean refreshGroupsListSync(Context context)
	{

		DataFromServer dfs = GroupsProvider.getGroupsListFromServer(context);
		// On failure, including a missing local user, groupsListData is left as it was.
		boolean ok = dfs != null && dfs.isSuccess();
		if(ok)
		{
			ArrayList<GroupEntity> groups = HttpRestHelper.parseGetGroupsListFromServer((String)dfs.getReturnValue());
			
			// 把最新的完整数据同步到数据列表中
			this.putGroups(groups);
		}
		
		return ok;
	}
	


	/**
	 * 异步方式从服务端获取群列表的方法。
	 * 
	 * @param context 
	 * @see #refreshGroupsListSync(Context)
	 */
	public void refreshGroupsListAsync(final Context context)
	{
		// The task's result replaces the group list through putGroups, so observers get the single
		// notification described there.
		new RefreshGroupsAsync(context)
			{
				@Override
				protected void postData(ArrayList<GroupEntity> data)
				{
					GroupsProvider.this.putGroups(data);
				}
			}.execute();
	}
	

	/**
	 * 获取群列表的方法。
	 * 
	 * @param context
	 * @param needRefreshData true表示需要先从服务端同步数据，否则不同步，直接返回现在的数据结构中的群列表数据
	 * @return 数据列表
	 */
	public ArrayListObservable<GroupEntity> getGroupsListData(Context context, boolean needRefreshData)
	{
		// Blocking network call on the caller's thread; its result is ignored, so a failed refresh
		// returns the current list.
		if(needRefreshData)
		{
			// 因为是刷新数据，所以要将本次获得的数据存入内存中
			this.refreshGroupsListSync(context);
		}

		return this.groupsListData;
	}
    
    // ============================================================================================ 业务逻辑 Section END
    
    // ============================================================================================ 静态UI必要通用数据获取 Section BEGIN
	
	/**
	 * 默认世界聊天。
	 * @return
	 */
	public static GroupEntity getDefaultWordChatEntity()
	{
		// A new entity is built on every call and is not added to either list.
		GroupEntity gce = new GroupEntity();
		gce.setG_id("-1");
		gce.setG_name("世界频道");
		
		return gce;
	}

	public static DataFromServer getGroupsListFromServer(Context context)
	{
		RosterElementEntity localUserInfo = MyApplication.getInstance(context)
				.getIMClientManager().getLocalUserInfo();
		// Without a logged-in local user, a fatal-error alert is shown and a default failed result
		// is returned, which makes refreshGroupsListSync return false.
		if(localUserInfo == null)
		{
			ToolKits.fetalErrorAlert(context);
			return DataFromServer.createDefaultFailed();
		}

		return HttpRestHelper.submitGetGroupsListFromServer(
				localUserInfo.getUser_uid());
	}


	/**
	 * 判断当前登录用户是否指定群的所有者。
	 * 
	 * @param groupIds
	 * @return
	 */
	public static boolean isThisGroupOwner(String groupIds)
	{
		boolean ret = false;
		// Reads the provider held by the application's IM client manager, not necessarily this
		// instance; a group missing from that provider's groupsListData yields false.
		final GroupsProvider gp = MyApplication.getInstance2().getIMClientManager().getGroupsProvider();
		GroupEntity gce = gp.getGroupInfoByGid(groupIds);
		if(gce != null)
		{
			String group_owner_user_uid =gce.getG_owner_user_uid();
			ret = isGroupOwner(group_owner_user_uid);
		}
		
		return ret;
	}
	
	/**
	 * 判断当前登录用户是否为指定uid的群所有者。
	 * 
	 * @param group_owner_user_uid
	 * @return
	 */
	public static boolean isGroupOwner(String group_owner_user_uid)
	{
		// Expects a logged-in local user; a null owner uid gives false because equals(null)
		// returns false.
		return MyApplication.getInstance2().getIMClientManager()
				.getLocalUserInfo().getUser_uid().equals(group_owner_user_uid);
	}
	
	/**
	 * 取得自已在群中的昵称。
	 * 出错时返回null。
	 * 
	 * @param context
	 * @param gid
	 * @return
	 */
	public static String getMyNickNameInGroupEx(Context context, String gid)
	{
		String ret = null;
		
		try
		{
			// 先从群成员缓存中取得该群的数据
			GroupEntity gce = MyApplication.getInstance2().getIMClientManager().getGroupsProvider().getGroupInfoMemberByGid(gid);
			// Both branches go through getMyNickNameInGroup; an uncached group passes null, so the
			// user's own nickname is used.
			if(gce != null)
				ret = GroupsProvider.getMyNickNameInGroup(context, gce.getNickname_ingroup());
			else
				ret = GroupsProvider.getMyNickNameInGroup(context, null);
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		
		return ret;
	}
	
	/**
	 * 取得自已在群中的昵称。
	 * 
	 * @param context
	 * @param nickNameInGroup
	 * @return
	 */
	public static String getMyNickNameInGroup(Context context, String nickNameInGroup)
	{
		// 如果nickNameInGroup不为空AND不为空字符串，直接返回。
		if(!CommonUtils.isStringEmpty(nickNameInGroup, true))
			return nickNameInGroup;
		else
		{
			// 否则，返回自己的昵称
			RosterElementEntity user = MyApplication.getInstance(context)
					.getIMClientManager().getLocalUserInfo();
			// Without a local user this returns an empty string rather than null.
			return user != null?user.getNickname():"";
		}
	}

	/**
	 * Same choice for any member: the in-group nickname when it is not empty, otherwise the given
	 * nickName.
	 */
	public static String getNickNameInGroup(String nickName, String nicknameInGroup)
	{
		// 如果nickNameInGroup不为空AND不为空字符串，直接返回。
		if(!CommonUtils.isStringEmpty(nicknameInGroup, true))
			return nicknameInGroup;
		else
			return nickName;
	}
    // ============================================================================================ 静态UI必要通用数据获取 Section END

    
    // ============================================================================================ 群头像刷新支持 Section BEGIN
    
	/**
	 * 刷新指定群本地的头像组合生成时间戳。
	 * 本方法主要用在群成员有变动时尽快反应在UI上时做刷新操作用。
	 *
	 * @param gid 群id
	 */
	public void refreshGroupImageUpdateTimestamp(String gid)
	{
		// A null gid is skipped; an unknown gid makes getGroupInfoByGid return null, which the
		// overload below ignores.
		if(gid != null)
			this.refreshGroupImageUpdateTimestamp(this.getGroupInfoByGid(gid));
	}
	
	/**
	 * 刷新指定群本地的头像组合生成时间戳。
	 * 本方法主要用在群成员有变动时尽快反应在UI上时做刷新操作用。
	 * 
	 * @param gce Provider中存的群对象
	 */
	public void refreshGroupImageUpdateTimestamp(GroupEntity gce)
	{
		if(gce != null)
		{
			// Stores the current time in milliseconds on the cached object itself, so every holder
			// of that reference sees the new value.
			gce.setGroupImageUpdateTimestamp(System.currentTimeMillis());
			Log.v(TAG,"注意：正在刷新群id="+gce.getG_id()+", gname="+gce.getG_name()+" 的GroupImageUpdateTimestamp！");
		}
	}
	
	/**
	 * 根据给定的群id取得群本地的头像组合生成时间戳。
	 * 
	 * @param groupId 要取得头像时间戳的群id
	 * @return 时间戳字符串，无有效时间戳时返回null
	 */
	public String getGroupImageUpdateTimestampS(String groupId)
	{
		String ret = null;
		
		GroupEntity ge = getGroupInfoByGid(groupId);
		// A timestamp of zero or less counts as unset and gives null; e.g. a stored 12345 returns
		// "12345", while 0 or an unknown groupId returns null.
		if(ge != null && ge.getGroupImageUpdateTimestamp() > 0)
			ret = String.valueOf(ge.getGroupImageUpdateTimestamp());
		
		return ret;
	}
	
	// ============================================================================================ 群头像刷新支持 Section END
}
