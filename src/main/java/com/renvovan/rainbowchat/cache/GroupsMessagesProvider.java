/*
 * Keeps group-chat messages for the local user in two places: the inherited allFriendsMessages
 * cache, which holds one observable list per group id, and the SQLite history table reached
 * through GroupChatHistoryTable. putMessage trims an oversized cached list before the superclass
 * stores the message, and saveHistory writes messages for groups other than world chat to the
 * table. The loader methods open the table and run a query. They pair each row with its neighbour
 * for time display and then insert the rows into a pool list, usually at the front. The get*
 * methods decide whether that pool replaces the cached entry or is returned on its own. Several
 * loaders prune old rows with deleteOldHistory before reading, and both delete paths first record
 * the newest stored message in preferences. Every table access closes the table in a finally
 * block, and most methods log and swallow exceptions instead of rethrowing.
 */
package com.renvovan.rainbowchat.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.selsatec.android.ArrayListObservable;
import com.selsatec.epc.common.util.ReflectHelper;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.GroupEntity;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.sqlite.GroupChatHistoryTable;
import com.renvovan.rainbowchat.utils.PreferencesToolkits;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Group-chat variant of MessagesProvider. Almost every table call is scoped to the local user's
 * uid, taken from the IM client manager. When that user is null, each method that touches the
 * table does nothing or returns null.
 */
public class GroupsMessagesProvider extends MessagesProvider
{
	private static String TAG = "GroupsMessagesProvider";

	/**
	 * LINE_PER_PAGE times MAX_PAGE gives 10000, the size a group's cached list is cut back to;
	 * isOverflow decides when the cut starts.
	 */
	private static final int LINE_PER_PAGE = 1000;

	private static final int MAX_PAGE = 10;

	@Override
	public void putMessage(Context context, String fromUserUid, Message message)
	{
		// Overflow is checked before the superclass handles the message. isOverflow calls
		// getMessages, which loads this group's history from the table the first time the group is
		// seen.
		if (isOverflow(context, fromUserUid)) {
			trimForOverflow(context, fromUserUid);
		}

		super.putMessage(context, fromUserUid, message);
	}

	/**
	 * Linear scan of the cached list only, returning the first message whose parent fingerprint
	 * equals the argument. The table is never queried, so an uncached message gives null, as do a
	 * null fingerprint and an absent or empty list.
	 */
	public Message findMessageByParentFingerPrint(String userUID
			, String parentFingerPrint)
	{
		if(parentFingerPrint != null)
		{
			ArrayListObservable<Message> pool = allFriendsMessages.get(userUID);
			if(pool != null && pool.getDataList().size() > 0)
			{
				for(Message m : pool.getDataList())
				{
					if(parentFingerPrint.equals(m.getFingerPrintOfParent()))
					{
						return m;
					}
				}
			}
		}
		return null;
	}

	@Override
	// 接收到一条消息，保存历史消息到本地
	protected void saveHistory(Context context, String fromUserUid, Message message)
	{
		// World-chat ids are never written to the table. For any other group the row is stored
		// under the local user's uid and the group id, and a missing local user skips the write
		// silently.
		if(!GroupEntity.isWorldChat(fromUserUid)) {

			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo(); // 本地用户信息
			if(me != null) {
				GroupChatHistoryTable t = null;
				try {
					t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
					t.open();
					t.insertHistory(me.getUser_uid(), fromUserUid, message); // 向sqlite数据库中插入一条历史消息（本地用户以前的历史）
				} catch (Exception e) {
					// Insert failures are only logged; the caller gets no signal that the row was
					// not stored.
					Log.w(TAG, e);
				} finally {
	    	    /* 释放连接 */
					if(t != null) {
						// Close errors are swallowed so they cannot replace the outcome of the
						// insert; every table method in this class closes the same way.
						try { t.close(); } catch (Exception closeEx) {}
					}
				}
			}
		}
	}

	@Override
	public ArrayListObservable<Message> getSearchTextTypeMessages(Context context, String fromUserUid,int id) {
		// Each search entry point builds a fresh pool, so its results never merge into the cached
		// allFriendsMessages entry. id is passed straight through to findHistory.
		return loadMsgHistory(context, new ArrayListObservable<Message>(), fromUserUid, id);
	}

	public ArrayListObservable<Message> getSearchImagePicture(Context context, String fromUserUid, int msgType, int limit, int id) {
		// msgType and limit go to findHistoryPicture. id only picks the ordering: 2 appends in
		// query order, and any other value inserts at the front, which reverses the rows.
		return loadMsgHistoryImagePicture(context, new ArrayListObservable<Message>(), fromUserUid, msgType, limit, id);
	}


	@Override
	public ArrayListObservable<Message>  getSearchTextTypeAscMessages(Context context, String fromUserUid,int id) {
		return loadMsgAscHistory(context, new ArrayListObservable<Message>(), fromUserUid, id);
	}

	public ArrayListObservable<Message>  getSearchTextTypeAscMessagesById(Context context, String fromUserUid,int memberId,int limit,long date) {
		// The loader takes date before memberId and limit, so the argument order here differs from
		// this method's own parameter order.
		return loadMsgAscHistoryById(context, new ArrayListObservable<Message>(), fromUserUid, date,memberId,limit);
	}

	public ArrayListObservable<Message>  getSearchTextTypeAscMessagesByIdAndType(Context context, String fromUserUid,int memberId,int limit,long date,int type) {
		return loadMsgAscHistoryByIdAndType(context, new ArrayListObservable<Message>(), fromUserUid, date,memberId,limit,type);
	}

	/**
	 * Common shape of the pool loaders below. They return null when pool is null, the local user
	 * is missing, the query finds nothing or an exception is caught; otherwise they fill pool and
	 * return it.
	 */
	protected ArrayListObservable<Message> loadMsgHistory(Context context, ArrayListObservable<Message> pool, String fromUserUid, int id)
	{
		if(pool != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				ArrayList<Message> gcms = t.findHistory(me.getUser_uid(), fromUserUid,id);

				// An empty or null result gives null, not the untouched pool, so callers must
				// null-check the return value.
				if(gcms == null || gcms.size() <= 0)
					return null; // 本地无此fromUserUid的聊天记录时，返回空

				// 处理本地的消息
				// 设置每条消息是否显示它的发送时间
				for(int i = gcms.size() - 1; i >= 0; i--)
					setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

				// 更新消息数据观察者的数据
				for (Message m : gcms) {
					// Inserting each row at index 0 reverses the query order ahead of whatever the
					// pool already held: rows [A, B, C] become [C, B, A, ...existing]. The loop
					// above pairs each row with the next one in query order, and the last row with
					// null, so those pairs are fixed before the reversal.
					pool.add(0, m, false);
				}

				return pool;
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
		return null;
	}

	protected ArrayListObservable<Message> loadMsgHistoryImagePicture(Context context, ArrayListObservable<Message> pool, String fromUserUid, int msgType,int limit,int id)
	{
		if(pool != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				ArrayList<Message> gcms = t.findHistoryPicture(me.getUser_uid(), fromUserUid,msgType,limit);
				if(gcms == null || gcms.size() <= 0)
					return null; // 本地无此fromUserUid的聊天记录时，返回空
				// With id 2 the rows are appended after existing entries in query order, so [A, B,
				// C] becomes [..., A, B, C]. The neighbour pairs are the same in both branches;
				// only the direction of the loop differs.
				if(id == 2) {
					for (int i = 0; i < gcms.size(); i++)
						setMessageShowTopTime(gcms.get(i), i == gcms.size() - 1 ? null : gcms.get(i + 1));
					for (Message m : gcms) {
						pool.add(m, false);
					}
				}else {
					// Any other id inserts each row at the front, giving [C, B, A] ahead of the
					// existing entries, the same as loadMsgHistory.
					for (int i = gcms.size() - 1; i >= 0; i--)
						setMessageShowTopTime(gcms.get(i), i == gcms.size() - 1 ? null : gcms.get(i + 1));
					for (Message m : gcms) {
						pool.add(0, m, false);
					}
				}
				return pool;
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
		return null;
	}

	protected ArrayListObservable<Message> loadMsgAscHistory(Context context, ArrayListObservable<Message> pool, String fromUserUid,int id)
	{
		if(pool != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				// Same flow as loadMsgHistory, but the rows come from findHistoryAsc; front
				// insertion still reverses their query order inside the pool.
				ArrayList<Message> gcms = t.findHistoryAsc(me.getUser_uid(), fromUserUid,id);

				if(gcms == null || gcms.size() <= 0)
					return null; // 本地无此fromUserUid的聊天记录时，返回空

				// 处理本地的消息
				// 设置每条消息是否显示它的发送时间
				for(int i = gcms.size() - 1; i >= 0; i--)
					setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

				// 更新消息数据观察者的数据
				for (Message m : gcms) {
					pool.add(0, m, false);
				}
				return pool;
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
		return null;
	}

	/**
	 * Unlike most loaders here, this appends rows in query order.
	 */
	protected ArrayListObservable<Message> loadMsgAscHistoryById(Context context, ArrayListObservable<Message> pool, String fromUserUid, long date,int memberId,int limit)
	{
		if(pool != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				// The table receives memberId, date and limit in that order. The forward loop
				// below pairs the same i and i+1 rows as the reversed loops in the other loaders.
				ArrayList<Message> gcms = t.findHistoryAscByid(me.getUser_uid(), fromUserUid,memberId,date,limit);

				if(gcms == null || gcms.size() <= 0)
					return null; // 本地无此fromUserUid的聊天记录时，返回空

				// 处理本地的消息
				// 设置每条消息是否显示它的发送时间
				for(int i = 0; i <gcms.size(); i++)
					setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

				// 更新消息数据观察者的数据
				for (Message m : gcms) {
					pool.add(m, false);
				}
				return pool;
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
		return null;
	}

	/**
	 * This appends rows in query order, like loadMsgAscHistoryById.
	 */
	protected ArrayListObservable<Message> loadMsgAscHistoryByIdAndType(Context context, ArrayListObservable<Message> pool, String fromUserUid, long date,int memberId,int limit,int type)
	{
		if(pool != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				// type is passed as an extra argument to findHistoryAscByidAndType; everything
				// else matches loadMsgAscHistoryById.
				ArrayList<Message> gcms = t.findHistoryAscByidAndType(me.getUser_uid(), fromUserUid,memberId,date,limit,type);

				if(gcms == null || gcms.size() <= 0)
					return null; // 本地无此fromUserUid的聊天记录时，返回空

				// 处理本地的消息
				// 设置每条消息是否显示它的发送时间
				for(int i = 0; i <gcms.size(); i++)
					setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

				// 更新消息数据观察者的数据
				for (Message m : gcms) {
					pool.add(m, false);
				}
				return pool;
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
		return null;
	}


	@Override
	public ArrayListObservable<Message> getSearchTextMessages(Context context, String user_uid, String text) {
		// The text-search overload of loadMsgHistory takes fromUserUid before the pool and passes
		// text to findMsgHistory as a filter.
		return loadMsgHistory(context, user_uid, new ArrayListObservable<Message>(),text);
	}

	@Override
	public ArrayListObservable<Message> getSearchTextMessages(Context context, String user_uid) {
		// Without text, the three-argument override runs findMsgHistory unfiltered into a fresh
		// pool.
		return loadMsgHistory(context, new ArrayListObservable<Message>(),user_uid);
	}
	/**
	 * Returns the first row the table finds for the local user, user_uid and fingerprint, or null.
	 * There is no catch block here, so query exceptions reach the caller; only the close step is
	 * guarded.
	 */
	@Override
	public Message getMessagesById(Context context, String user_uid, String fingerprint) {
		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return null;

		GroupChatHistoryTable t = null;
		try {
		t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
		t.open();
		ArrayList<Message>cms = t.findHistoryById(me.getUser_uid(), user_uid,fingerprint);
		if(cms== null || cms.size() <= 0)
			return null; // 本地无此fromUserUid的聊天记录时，返回空
		else  return cms.get(0);
		} finally {
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}

	}
	/**
	 * Overrides the superclass loader to read the full findMsgHistory result, which ends up
	 * reversed at the front of pool.
	 */
	@Override
	protected  ArrayListObservable<Message> loadMsgHistory(Context context, ArrayListObservable<Message> pool, String fromUserUid)
	{
		if(pool != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				ArrayList<Message>cms = t.findMsgHistory(me.getUser_uid(), fromUserUid);

				if(cms== null || cms.size() <= 0)
					return null; // 本地无此fromUserUid的聊天记录时，返回空

				// 处理本地的消息
				// 设置每条消息是否显示它的发送时间
				for(int i = cms.size() - 1; i >= 0; i--)
					setMessageShowTopTime(cms.get(i), i == cms.size()-1?null:cms.get(i + 1));

				// 更新消息数据观察者的数据
				for (Message m : cms) {
					pool.add(0, m, false);
				}

				return pool;
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
		return null;
	}

	/**
	 * Text-filtered loader: the rows from findMsgHistory are paired and reversed into the front of
	 * pool exactly as in the other prepending loaders.
	 */
	protected  ArrayListObservable<Message> loadMsgHistory(Context context, String fromUserUid, ArrayListObservable<Message> pool, String text)
	{
		if(pool != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				ArrayList<Message>cms = t.findMsgHistory(me.getUser_uid(), fromUserUid,text);

				if(cms== null || cms.size() <= 0)
					return null; // 本地无此fromUserUid的聊天记录时，返回空
					// 处理本地的消息
				// 设置每条消息是否显示它的发送时间
				for(int i = cms.size() - 1; i >= 0; i--)
					setMessageShowTopTime(cms.get(i), i == cms.size()-1?null:cms.get(i + 1));

				// 更新消息数据观察者的数据
				for (Message m : cms) {
					pool.add(0, m, false);
				}

				return pool;
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
		return null;
	}

	/**
	 * Thin wrapper that passes its arguments unchanged to loadHistory(Context, String, String,
	 * String).
	 */
	public Message getMessageById(Context context, String fromUserUid,String gid,String fingerprint) {
		return loadHistory(context, fromUserUid,gid,fingerprint);
	}

	public Message loadHistory(Context context, String fromUserUid,String gid,String fingerprint) {
		GroupChatHistoryTable t = null;
		try {
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;

			t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
			t.open();
			// The row is looked up by the local user, gid and fingerprint. Any error is
			// printed and turned into null.
			return t.findMessageHistory(me.getUser_uid(),gid,fingerprint);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}

	/**
	 * Passes the local uid, fromUserUid, messageId and offset to the table, which picks the row.
	 * Any exception prints a stack trace and gives null.
	 */
	public Message findMessageHistoryOffset(Context context, String fromUserUid,long messageId,int offset) {
		GroupChatHistoryTable t = null;
		try {
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return null;
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
			t.open();
			return t.findMessageHistoryOffset(me.getUser_uid(),fromUserUid,messageId,offset);

		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}

	/**
	 * Replaces the cached list for user_uid with a new one that holds only the rows between
	 * startTime and endTime, so anything cached before for that group is dropped.
	 */
	public ArrayListObservable<Message> getTimeMessages(
			  Context context, String user_uid, int pageSize,long startTime,long endTime) {
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		messages = new ArrayListObservable<Message>();
		loadTimeBetwenHistory(context , messages, user_uid, startTime,endTime);
		allFriendsMessages.put(user_uid, messages);
		return allFriendsMessages.get(user_uid);
	}
	/**
	 * The page is loaded into a separate list that is returned and never added to the cache. With
	 * isInit the cache entry is reset to an empty list. Otherwise the existing entry is put back
	 * unchanged, and nothing is stored if there was none.
	 */
	@Override
	public ArrayListObservable<Message> getMessagesOnResher(
			Context context, String user_uid,int offset,long time, int pageSize,boolean is_add_start,boolean isInit) {
		Log.e("groups",pageSize+"  "+pageSize);
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		ArrayListObservable<Message> loaded = new ArrayListObservable<Message>();
		if(isInit){
			messages = new ArrayListObservable<Message>();
		}
		loadHistory(context , loaded, user_uid,offset, pageSize,time,is_add_start);
		if(messages != null && allFriendsMessages != null)
			allFriendsMessages.put(user_uid, messages);
		return loaded;
	}

	/**
	 * Same as getMessagesOnResher, except that the put runs whenever user_uid is non-null. Without
	 * isInit and without a cached list, the entry is therefore stored as null.
	 */
	public ArrayListObservable<Message> getMessagesLoadMore(
			Context context, String user_uid,int offset,long time, int pageSize,boolean is_add_start,boolean isInit) {
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		ArrayListObservable<Message> loaded = new ArrayListObservable<Message>();
		if(isInit){
			messages = new ArrayListObservable<Message>();
		}
		loadHistory(context , loaded, user_uid,offset, pageSize,time,is_add_start);
		if(allFriendsMessages != null && user_uid != null)
			allFriendsMessages.put(user_uid, messages);
		return loaded;
	}

	/**
	 * Returns a freshly loaded page and leaves any cached list intact. When none exists, an empty
	 * one is created, so the entry is non-null afterwards.
	 */
	public ArrayListObservable<Message> getMessagesLoadHistoryMore(
			Context context, String user_uid,int offset,long time, int pageSize,boolean is_add_start,boolean isInit) {
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		ArrayListObservable<Message> loaded = new ArrayListObservable<Message>();
		if(messages == null ){
			messages = new ArrayListObservable<Message>();
		}
		loadHistory(context , loaded, user_uid,offset, pageSize,time,is_add_start);
		allFriendsMessages.put(user_uid, messages);
		return loaded;
	}
	@Override
	public ArrayListObservable<Message> getMessages(Context context,
			String user_uid) {
		// Lazy load: the table is read only the first time a group is requested, and later calls
		// return the cached list even if the table has changed since. The load passes the current
		// time and is_add_start false, so its rows come from findHistory.
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		if(messages == null){
			messages = new ArrayListObservable<Message>();
			loadHistory(context, messages, user_uid,50,0,System.currentTimeMillis(),false);
			allFriendsMessages.put(user_uid, messages);
		}
		return allFriendsMessages.get(user_uid);
	}
	@Override
	public ArrayListObservable<Message> getMessages(Context context,
			String user_uid,int offset,long time, int limit,boolean is_add_start,boolean isinit) {
		Log.e("groups",limit+"  "+limit);
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		// With isinit, or nothing cached yet, a fresh list replaces the cache entry. Otherwise the
		// page is prepended to the list already cached for user_uid.
		if(isinit || messages == null){
			messages = new ArrayListObservable<Message>();
		}
		loadHistory(context, messages, user_uid,offset, limit,time,is_add_start);
		allFriendsMessages.put(user_uid, messages);
		return allFriendsMessages.get(user_uid);
	}

	/**
	 * Always rebuilds the cached list from a window around time, with messages both newer and
	 * older than it, through loadHistoryUpDown.
	 */
	@Override
	public ArrayListObservable<Message> getMessagesUpDown(Context context,
														String user_uid,int offset,long time, int limit,boolean is_add_start) {
		Log.e("groups",limit+"  "+limit);
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		messages = new ArrayListObservable<Message>();

		loadHistoryUpDown(context, messages, user_uid,offset, limit,time);
		allFriendsMessages.put(user_uid, messages);
		return allFriendsMessages.get(user_uid);
	}

	/**
	 * Replaces the cache entry with the rows findHistoryByDate returns for creattime. The current
	 * thread's name is logged at info level.
	 */
	@Override
	public ArrayListObservable<Message> getMessagesByIdAndDate(Context context, String user_uid,long creattime) {

		Log.i("ThreadThread",Thread.currentThread().getName());
		ArrayListObservable<Message> messages = allFriendsMessages.get(user_uid);
		messages = new ArrayListObservable<Message>();
		loadHistoryByIdAndDate(context, messages, user_uid,creattime);
		allFriendsMessages.put(user_uid, messages);
		return allFriendsMessages.get(user_uid);
	}

	@Override
	protected void loadHistoryByIdAndDate(Context context, ArrayListObservable<Message> p, String fromUserUid, long creattime)
	{
		if(p != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				// Old rows are pruned on every call before reading, so the result reflects the
				// table after deleteOldHistory. A pruning failure also skips the read, because
				// both steps share the try block.
				t.deleteOldHistory(me.getUser_uid(),fromUserUid);  // 删除旧的聊天记录
				ArrayList<Message> gcms = new ArrayList<>();
				// addAll throws NullPointerException if the query returns null; the exception is
				// caught and logged below, and p is left unchanged.
				gcms.addAll(t.findHistoryByDate(me.getUser_uid(), fromUserUid,creattime));
				// 处理本地的消息
				if(gcms != null && gcms.size() >0)
				{

					// 设置每条消息是否显示它的发送时间
					for(int i = gcms.size() - 1; i >= 0; i--)
						setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

					// 更新消息数据观察者的数据
					for (Message m : gcms) {
						p.add(0, m, false);
					}

				}

			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
	}


	protected void loadTimeBetwenHistory(Context context, ArrayListObservable<Message> p, String fromUserUid, long startTime, long endTime)
	{
		if(p != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				// As in the other loaders that fill the cache, old rows are pruned first, and an
				// exception while pruning skips the time-range read.
				t.deleteOldHistory(me.getUser_uid(), fromUserUid);  // 删除旧的聊天记录

				ArrayList<Message> gcms = t.findTimeHistory(me.getUser_uid(), fromUserUid,startTime,endTime,0,0);

				if(gcms == null || gcms.size() <= 0)
					return; // 本地无此fromUserUid的聊天记录时，返回空

				// 处理本地的消息
				// 设置每条消息是否显示它的发送时间
				for(int i = gcms.size() - 1; i >= 0; i--)
					setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

				// 更新消息数据观察者的数据
				for (Message m : gcms) {
					p.add(0, m, false);
				}
			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
	}
	@Override
	protected  void loadHistoryUpDown(Context context, ArrayListObservable<Message> p, String fromUserUid, int offset, int limt, long creattime)
	{
		if(p != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				t.deleteOldHistory(me.getUser_uid(),fromUserUid);  // 删除旧的聊天记录
				ArrayList<Message> gcms = new ArrayList<>();
				ArrayList<Message> newerMsgs =	t.findHistoryNewData(me.getUser_uid(),	fromUserUid,	creattime,0,	offset, limt,	true);
				ArrayList<Message> olderMsgs =	t.findHistoryDwon(me.getUser_uid(),	fromUserUid,	creattime,0,	offset, limt);
				// Newer rows are reversed and placed before the older ones, and then front
				// insertion reverses the whole list again. Example: newer [N1, N2] and older [O1,
				// O2] give gcms [N2, N1, O1, O2], and p becomes [O2, O1, N1, N2]. A null from
				// either query throws inside reverse or addAll, which is caught and leaves p
				// unchanged.
				Collections.reverse(newerMsgs);
				gcms.addAll(newerMsgs);
				gcms.addAll(olderMsgs);
				if(gcms == null || gcms.size() <= 0)
					return; // 本地无此fromUserUid的聊天记录时，返回空
				// 处理本地的消息
				if(gcms != null && gcms.size() >0)
				{

					// 设置每条消息是否显示它的发送时间
					for(int i = gcms.size() - 1; i >= 0; i--)
						setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

					// 更新消息数据观察者的数据
					for (Message m : gcms) {
						p.add(0, m, false);
					}

				}

			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
	}

	@Override
	protected  void loadHistory(Context context, ArrayListObservable<Message> p, String fromUserUid,int offset, int limt,long cretime,boolean is_add_start)
	{
		if(p != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				t.deleteOldHistory(me.getUser_uid(),fromUserUid);  // 删除旧的聊天记录
				ArrayList<Message> gcms = null;
				// is_add_start picks the query: findHistoryNewData (called with false) and then
				// reversed, or else findHistory. With query rows [a, b, c], the first branch gives
				// gcms [c, b, a], which front insertion turns back into [a, b, c] at the head of
				// p. The findHistory branch puts [c, b, a] at the head instead. A null from
				// findHistoryNewData makes reverse throw, which is caught.
				if(is_add_start) {
					gcms = t.findHistoryNewData(me.getUser_uid(), fromUserUid,cretime,0,offset,limt,false);
					Collections.reverse(gcms);
				}else
			    gcms = t.findHistory(me.getUser_uid(), fromUserUid,cretime,0,offset,limt);
				if(gcms == null || gcms.size() <= 0)
					return; // 本地无此fromUserUid的聊天记录时，返回空
				// 处理本地的消息
				if(gcms != null && gcms.size() >0)
				{

					// 设置每条消息是否显示它的发送时间
					for(int i = gcms.size() - 1; i >= 0; i--)
						setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

					// 更新消息数据观察者的数据
					for (Message m : gcms) {
						p.add(0, m, false);
					}

				}

			}
			catch (Exception e)
			{
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
	}
	@Override
	protected  void loadHistory(Context context, ArrayListObservable<Message> p, String fromUserUid)
	{
		if(p != null)
		{
			RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
			if(me == null)
				return;

			GroupChatHistoryTable t = null;
			try
			{
				t = GroupChatHistoryTable.getInstance(context); // 取得保存群聊历史的sqlite数据库
				t.open();
				t.deleteOldHistory(me.getUser_uid(),fromUserUid);  // 删除旧的聊天记录
				// Reads the unpaged full history for the group after pruning old rows.
				ArrayList<Message> gcms = t.findHistory(me.getUser_uid(), fromUserUid);
				if(gcms == null || gcms.size() <= 0)
					return; // 本地无此fromUserUid的聊天记录时，返回空
				// 处理本地的消息
				if(gcms != null && gcms.size() >0)
				{

					// 设置每条消息是否显示它的发送时间
					for(int i = gcms.size() - 1; i >= 0; i--)
						setMessageShowTopTime(gcms.get(i), i == gcms.size()-1?null:gcms.get(i + 1));

					// 更新消息数据观察者的数据
					for (Message m : gcms) {
						p.add(0, m, false);
					}

				}

			}
			catch (Exception e)
			{
				// Besides the local warning, the exception message is also written to Bugly's log
				// under the sqlite tag.
				BuglyLog.d("sqlite", e.getMessage());
				Log.w(TAG, e);
			}
			finally
			{
    	    /* 释放连接 */
				if(t != null)
					try { t.close(); } catch (Exception closeEx) {}
			}
		}
	}

	@Override
	protected void deleteHistory(Context context, String fromUserUid)
	{
		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null || fromUserUid == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// Before deleting, the row findMaxLongTime returns for the local user is saved as JSON
			// in preferences. This happens when nothing is stored yet or when that row's date is
			// later than the stored one's, so the preference keeps the newest message even after
			// its row is gone. Example: stored date 100 and found date 200 overwrite the
			// preference; a found date of 50 leaves it as it is.
			Message message = t.findMaxLongTime(me.getUser_uid());
			if(message!=null){
				String messageJosn  = PreferencesToolkits.getMaxPrF(context);
				if(TextUtils.isEmpty(messageJosn)){
					PreferencesToolkits.setMaxPrf(context,new Gson().toJson(message));
				}else {
					// If the stored JSON cannot be parsed, Gson throws, the catch logs the error,
					// and the deleteHistory call below never runs.
					Message oldMesssage =new Gson().fromJson(messageJosn, Message.class);
					if(oldMesssage.getDate()<message.getDate())
						PreferencesToolkits.setMaxPrf(context,new Gson().toJson(message));
				}

			}
			t.deleteHistory(me.getUser_uid(), fromUserUid); // 从sqlite数据库中删除此群id的历史消息（本地用户以前的历史）
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}

	/**
	 * -1 means no cached match. The index refers to the in-memory list, not to the table.
	 */
	@Override
	public int findIndexByFingerPrint(String userUID, String fingerPrint)
	{
		FindResult findResult = findMessageByFingerPrintX(userUID, fingerPrint);
		if(findResult != null)
			return findResult.getIndex();
		return -1;
	}

	@Override
	public FindResult findMessageByFingerPrintX(String userUID, String fingerPrint)
	{
		if(fingerPrint != null)
		{
			ArrayListObservable<Message> pool = allFriendsMessages.get(userUID);
			if(pool != null && pool.getDataList().size() > 0)
			{
				for (int i=0; i<pool.getDataList().size(); i++)
				{
					Message message = pool.getDataList().get(i);
					// Matching uses getFingerPrintOfParent, so the argument must be a parent
					// fingerprint; the lowest matching index wins.
					if (fingerPrint.equals(message.getFingerPrintOfParent()))
					{
						return new FindResult(message, i);
					}
				}
			}
		}
		return null;
	}

	@Override
	public RemoveResult removeMessage(final Context context, final String userUID, String fingerPrint , boolean isFromServer)
	{
		// The cache removal runs first. The table row is deleted only when that removal succeeded
		// and isFromServer is true, so a local-only removal leaves the stored row in place.
		RemoveResult r = removeMessage(userUID,
				findIndexByFingerPrint(userUID, fingerPrint));
		if (r.isDeletedSucess()) {
			if(isFromServer) {
				deleteHistoryWithFp(context, fingerPrint);
			}
		} else {
			Log.w(TAG, "removeMessage时，removeResult.isDeletedSucess()?" + r.isDeletedSucess()
					+ ".");
		}
		return r;
	}

	@Override
	protected void deleteHistoryWithFp(Context context, String fp)
	{
		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null || fp == null) {
			return;
		}
		GroupChatHistoryTable t = null;
		try {
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
            // Same newest-message bookkeeping as deleteHistory, so a stored JSON that fails to
            // parse also prevents the delete below.
            Message message = t.findMaxLongTime(me.getUser_uid());
            if(message!=null){
				Log.e("messagemessage",message.getFingerPrintOfParent()+" "+message.getText());
                String messageJosn  = PreferencesToolkits.getMaxPrF(context);
                if(TextUtils.isEmpty(messageJosn)){
                    PreferencesToolkits.setMaxPrf(context,new Gson().toJson(message));
                }else {
                    Message oldMesssage =new Gson().fromJson(messageJosn, Message.class);
                    if(oldMesssage.getDate()<message.getDate())
                        PreferencesToolkits.setMaxPrf(context,new Gson().toJson(message));
                }

            }
            // The delete is keyed only on the local uid and the fingerprint; no group id is
            // passed.
            t.deleteHistoryWithFp(me.getUser_uid(), fp);
		}
		catch (Exception e) {
			Log.w(TAG, e);
		}
		finally {
    	    /* 释放连接 */
			if(t != null) {
				try { t.close(); } catch (Exception closeEx) {}
			}
		}
	}

	/**
	 * 判断是否超过存储上限
	 * @param context
	 * @param fromUserUid
	 *
	 * @return
	 */
	private boolean isOverflow(Context context, String fromUserUid)
	{
		// getMessages may trigger the first table load for this group before the size is checked.
		ArrayListObservable<Message> messages = getMessages(context, fromUserUid);

		// Integer division means the check first fires at 11000 cached messages: 10999 / 1000 =
		// 10, which is not greater than 10, while 11000 / 1000 = 11 is.
		return ((messages.getDataList().size()/LINE_PER_PAGE) > MAX_PAGE);
	}

	private void trimForOverflow(Context context, String fromUserUid)
	{
		ArrayListObservable<Message> messages = getMessages(context, fromUserUid);

		// overflowCount is the excess over 10000. For 11000 messages it is 1000, so indices 0 to
		// 999 at the front of the list are removed, leaving 10000.
		int overflowCount = messages.getDataList().size() - (LINE_PER_PAGE * MAX_PAGE);
		if(overflowCount > 0)
		{
			// ArrayList.removeRange is protected, so it is reached by reflection, and the call
			// relies on getDataList returning a java.util.ArrayList. Its end index is exclusive,
			// so toIndex overflowCount removes exactly overflowCount entries, directly from the
			// list getDataList returns.
			ReflectHelper.invokeMethod(java.util.ArrayList.class, /*invokeRootObj*/
									messages.getDataList(), /*invokeMethodName*/ "removeRange",
									/*argsClass*/ new Class[] {int.class, int.class}
									, /*argsObjects*/ new Object[] {/*fromIndex*/0, /*toIndex*/overflowCount}
									, /*invokeIfException*/ true);
		}

		Log.d(TAG, "【群聊】trim后的消息总数="+getMessages(context, fromUserUid).getDataList().size()+"[2]");
	}
	public void updateForGroupSendName(final Context context, final String gid, final String senderUid ,String sendName)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// The local user is only checked for presence. The update is keyed on gid and
			// senderUid, not on the local user's uid.
			t.updateForGroupSendName(gid, senderUid ,sendName); // 从sqlite数据库的群历史表中更新对应msgFp下的消息的发送者名称
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}

	public void updateHistoryGroupImageMessage(final Context context, final String fingerPrintOfParent, final String imageUrl)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// Sets the image URL on the row with this parent fingerprint under the local user,
			// then logs whatever value the table returns.
			long l =t.updateForGroupImageUrlSend(me.getUser_uid(), fingerPrintOfParent, imageUrl);
			Log.i(TAG,l+"  updateHistoryGroupImageMessage"); // 从sqlite数据库的群历史表中更新对应msgFp下的图片消息
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}
	public void updateHistoryGroupImageMessageText(final Context context, final String fingerPrintOfParent, final String imageUrl,String text)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// Same as updateHistoryGroupImageMessage, but text is passed to the table together
			// with the URL.
			long l =t.updateForGroupImageUrlSendText(me.getUser_uid(), fingerPrintOfParent, imageUrl,text);
			Log.i(TAG,l+"  updateHistoryGroupImageMessage"); // 从sqlite数据库的群历史表中更新对应msgFp下的图片消息内容
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}
	public void updateForGroupVideoFileUrlSendText(final Context context, final String fingerPrintOfParent, final String text)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// Only text is passed, keyed on the local uid and the parent fingerprint; the logged
			// label is the same one the image update uses.
			long l =t.updateForGroupVideoFileUrlSendText(me.getUser_uid(), fingerPrintOfParent, text);
			Log.i(TAG,l+"  updateHistoryGroupImageMessage"); // 从sqlite数据库的群历史表中更新对应msgFp下的视频消息内容
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}

	public void updateHistoryGroupMessage(final Context context, final String msgFp , final int sendStatus)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// The group variant calls updateForGroupSendStatus and does not log its result, while
			// updateHistoryMessage below calls updateForSendStatus and logs the returned value.
			t.updateForGroupSendStatus(me.getUser_uid() ,msgFp, sendStatus); // 从sqlite数据库的群历史表中更新对应msgFp下的消息的发送状态
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}
	public void updateHistoryMessage(final Context context, final String msgFp , final int sendStatus)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// Keyed on the local uid and msgFp; the sendStatus value is passed through without
			// checks.
			long l =t.updateForSendStatus(me.getUser_uid() ,msgFp, sendStatus); // 从sqlite数据库的群历史表中更新对应msgFp下的消息的发送状态
			Log.i(TAG,l+"  updateStatus");
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}
	public void updateHistoryMessageText(final Context context, final String msgFp ,final String text)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// updateForSendText and updateForSendFpText below receive the same local uid, msgFp
			// and text; which stored fields each one changes is decided inside the table class.
			long l = t.updateForSendText(me.getUser_uid(), msgFp ,text); // 从sqlite数据库的群历史表中更新对应msgFp下的消息内容
			Log.i(TAG,l+"  updateStatus");
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}
	public void updateHistoryMessageTextFp(final Context context, final String msgFp ,final String text)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			long l = t.updateForSendFpText(me.getUser_uid(), msgFp ,text); // 从sqlite数据库的群历史表中更新对应msgFp下的消息
			Log.i(TAG,l+"  updateStatus");
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}

	public void updateHistoryGroupVoiceMessage(final Context context, final String fingerPrintOfParent, final String voiceStatus)
	{

		RosterElementEntity me = MyApplication.getInstance(context).getIMClientManager().getLocalUserInfo();
		if(me == null)
			return;

		GroupChatHistoryTable t = null;
		try
		{
			t = GroupChatHistoryTable.getInstance(context); // 取得保存群历史的sqlite数据库
			t.open();
			// The voice status string is passed through unchanged and keyed on the local uid and
			// the parent fingerprint; a missing local user skips the update.
			long l =t.updateForGroupVoiceStatus(me.getUser_uid(), fingerPrintOfParent, voiceStatus); // 从sqlite数据库的群历史表中更新对应msgFp下的语音消息状态
			Log.i(TAG,l+"  updateStatus");
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}
		finally
		{
    	    /* 释放连接 */
			if(t != null)
				try { t.close(); } catch (Exception closeEx) {}
		}
	}
}
