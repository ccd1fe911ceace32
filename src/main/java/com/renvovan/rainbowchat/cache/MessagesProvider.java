/*
 * Keeps an in-memory cache of chat messages for each friend, backed by the local sqlite chat
 * history, and tracks sent messages that are still waiting for an acknowledgement. Lists are keyed
 * by friend uid in allFriendsMessages. getMessages loads a friend's history from ChatHistoryTable
 * on first access. The paging, date and search variants either replace that cache entry, add rows
 * to the existing list, or return a separate list that is never cached. putMessage sets the
 * timestamp flag against the last cached message, appends the message, registers its fingerprint
 * in the pending-ACK map and inserts the row; friendReceivedMessage and sendToFriendFaild later
 * drop that fingerprint. The database helpers look up the current user and return early when there
 * is none, then open the table, run one operation and close it in a finally block.
 */
package com.renvovan.rainbowchat.cache;

import android.content.Context;
import android.util.Log;

import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.selsatec.android.ArrayListObservable;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.sqlite.ChatHistoryTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 聊天消息内存池管理类。
 * 
 */
public class MessagesProvider
{
	private static final String TAG = MessagesProvider.class
			.getSimpleName();
	// key=friend user_id，value=ArrayListObservable<Message>为一个好友的消息列表
	protected ConcurrentHashMap<String, ArrayListObservable<Message>> allFriendsMessages = new ConcurrentHashMap<String, ArrayListObservable<Message>>();
	// 【QoS】用来保存尚未收到接收应答的消息的Map，一旦收到接收应答后就从此map中删除之
	protected ConcurrentHashMap<String, Message> allFriendsMessagesGhostForNoReceived = new ConcurrentHashMap<String, Message>();
	//保存阅读过的消息
	protected ConcurrentHashMap<String, Message> allReadFriendsMessagesGhostForNoReceived = new ConcurrentHashMap<String, Message>();

	/**
	 * Appends an outgoing or incoming message to the friend's cached list and also persists it.
	 * Calling getMessages first means that a friend whose list is not yet cached has the history
	 * loaded from sqlite before the new message is added.
	 */
	public void putMessage(Context context, String friendUid,
			Message messageEntity) {
		ArrayListObservable<Message> mArrayListObservable =
		getMessages(context, friendUid);
		if (mArrayListObservable != null) {
			// The previous message is the current tail of the list, so the timestamp decision
			// always compares the new message with the newest message already shown.
			Message previousMessage = mArrayListObservable.getDataList().size() > 0 ? mArrayListObservable
					.get(mArrayListObservable.getDataList().size() - 1)
					: null;
			// The flag must be set before add() because observers of the list may render the
			// message as soon as it is added.
			MessagesProvider.setMessageShowTopTime(messageEntity,
					previousMessage);
			// The message is added to the in-memory list before the sqlite insert below, so the UI
			// list grows even if the insert later fails; saveHistory only logs that failure.
			mArrayListObservable.add(messageEntity);
		}
		//【QoS】有指纹的消息放进QoS机制的待ACK缓存中
		if(messageEntity.getFingerPrintOfProtocal() != null)
			allFriendsMessagesGhostForNoReceived.put(messageEntity
					.getFingerPrintOfProtocal(), messageEntity);
		//更新本地sqlite中的历史聊天记录
		saveHistory(context, friendUid, messageEntity);
	}

	/**
	 * Same in-memory steps as putMessage (timestamp flag, append, pending-ACK registration), but
	 * it never calls saveHistory, so this method writes nothing to sqlite.
	 */
	public void putMessageOnline(Context context, String friendUid,
								 Message messageEntity) {
		ArrayListObservable<Message> mArrayListObservable =
				getMessages(context, friendUid);
		if (mArrayListObservable != null) {
			Message previousMessage = mArrayListObservable.getDataList().size() > 0 ? mArrayListObservable
					.get(mArrayListObservable.getDataList().size() - 1)
					: null;
			MessagesProvider.setMessageShowTopTime(messageEntity,
					previousMessage);
			mArrayListObservable.add(messageEntity);
		}
		//【QoS】有指纹的消息放进QoS机制的待ACK缓存中
		if(messageEntity.getFingerPrintOfProtocal() != null)
			allFriendsMessagesGhostForNoReceived.put(messageEntity
					.getFingerPrintOfProtocal(), messageEntity);
	}

	/**
	 * Lazy loader. Only the first call for a friend uid reads sqlite (purging expired rows first).
	 * Later calls return the same cached list object, including anything added since through
	 * putMessage.
	 */
	public ArrayListObservable<Message> getMessages(Context context, String friendUid) {
		if (allFriendsMessages.get(friendUid) == null) {
			ArrayListObservable<Message> mArrayListObservable = new ArrayListObservable<Message>();
			loadHistory(context, mArrayListObservable, friendUid);
			allFriendsMessages.put(friendUid, mArrayListObservable);
		}
		return allFriendsMessages.get(friendUid);

	}
	/**
	 * Always reloads the full history into a new list and replaces the cache entry, so callers
	 * that hold the old list object stop seeing later additions.
	 */
	public ArrayListObservable<Message> getMessagesDb(Context context, String friendUid) {
		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
		ArrayListObservable<Message> messageArrayListObservable = new ArrayListObservable<Message>();
		loadHistory(context, messageArrayListObservable, friendUid);
		allFriendsMessages.put(friendUid, messageArrayListObservable);
		return allFriendsMessages.get(friendUid);

	}
	/**
	 * Loads rows through loadHistoryByid into a standalone list; the cache is neither read nor
	 * changed.
	 */
	public ArrayListObservable<Message> getMessagesDbByuid(Context context, String friendUid) {
		ArrayListObservable<Message> messageArrayListObservable = new ArrayListObservable<Message>();
			loadHistoryByid(context, messageArrayListObservable, friendUid);
		return messageArrayListObservable;

	}
	/**
	 * Replaces the cached list with one window around a point in time: type goes to
	 * loadHistoryUpDown as NewDataPageSize, count as PageSize and date as lastId.
	 */
	public ArrayListObservable<Message> getMessagesUpDown(Context context, String friendUid,int type, long date,int count,boolean isNewData) {

		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
		ArrayListObservable<Message> messageArrayListObservable = new ArrayListObservable<Message>();
			loadHistoryUpDown(context,messageArrayListObservable,friendUid,type,count,date);
		allFriendsMessages.put(friendUid, messageArrayListObservable);
		return allFriendsMessages.get(friendUid);

	}
	/**
	 * Replaces the cached list with the rows found for the given date by loadHistoryByIdAndDate.
	 */
	public ArrayListObservable<Message> getMessagesByIdAndDate(Context context, String friendUid,long date) {
		Log.i("ThreadThread",Thread.currentThread().getName());
		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
			ArrayListObservable<Message> messageArrayListObservable = new ArrayListObservable<Message>();
			loadHistoryByIdAndDate(context, messageArrayListObservable, friendUid,date);
			allFriendsMessages.put(friendUid, messageArrayListObservable);
		return allFriendsMessages.get(friendUid);

	}

	/**
	 * Paged loader. A date of 0 short-circuits to an empty list that is not cached, and the cache
	 * entry is left as it was.
	 */
	public ArrayListObservable<Message> getMessages(Context context, String friendUid,int type, long date,int count,boolean isNewData,boolean isFirst) {
		Log.e("groups", date + "  " + count+"" + " " + type);
		if (date == 0) {
			return new ArrayListObservable<Message>();
		}
		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
			// With isFirst false and a list already cached, the page is inserted at the front of
			// that existing list, so older pages pile up ahead of what is shown. With isFirst
			// true, or when nothing is cached, a fresh list replaces the entry.
			ArrayListObservable<Message> messageArrayListObservable = isFirst || messageArrayListObservable1 == null ? new ArrayListObservable<Message>()
					: messageArrayListObservable1;
			loadHistory(context, messageArrayListObservable,friendUid,type,count,date,isNewData);
			allFriendsMessages.put(friendUid, messageArrayListObservable);
		return allFriendsMessages.get(friendUid);

	}
	/**
	 * Returns only the loaded page, in a new list that is never put into allFriendsMessages. Both
	 * branches run the same load, so whether a cache entry exists has no effect on the result. A
	 * date of 0 yields an empty list.
	 */
	public ArrayListObservable<Message> getMessagesHistory(Context context, String friendUid,int type, long date,int count,boolean isNewData,boolean isFirst) {
		if (date == 0) {
			return new ArrayListObservable<Message>();

		}
		ArrayListObservable<Message> messageArrayListObservable1 = new ArrayListObservable<Message>();
		if (allFriendsMessages.get(friendUid) == null) {
			ArrayListObservable<Message> messageArrayListObservable = isFirst ? new ArrayListObservable<Message>()
					: messageArrayListObservable1;
			loadHistory(context, messageArrayListObservable1,friendUid,type,count,date,isNewData);
		}else {
			loadHistory(context, messageArrayListObservable1,friendUid,type,count,date,isNewData);
		}
		return messageArrayListObservable1;

	}
	/**
	 * The returned list holds only the loaded page and is not the one cached. The cache gets a
	 * fresh empty list when isFirst is true; otherwise the existing entry, if any, is put back unchanged.
	 */
	public ArrayListObservable<Message> getMessagesOnResher(Context context, String friendUid,int type, long date,int count,boolean isNewData,boolean isFirst) {
		Log.e("groups", count+"" + "  " + count+"");

		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
		ArrayListObservable<Message> messageArrayListObservable = new ArrayListObservable<Message>();

		ArrayListObservable<Message> messageArrayListObservable11 = isFirst ? new ArrayListObservable<Message>()
						: messageArrayListObservable1;

		// The page is loaded into its own new list, separate from whatever ends up cached below.
		loadHistory(context, messageArrayListObservable,friendUid,type,count,date,isNewData);
		// This guard matters when isFirst is false and nothing is cached: ConcurrentHashMap.put
		// throws NullPointerException for a null value.
		if (messageArrayListObservable11 != null)
			allFriendsMessages.put(friendUid, messageArrayListObservable11);

		return messageArrayListObservable;

	}
	/**
	 * Loads one page into a new list and returns it; allFriendsMessages is not written, so the
	 * cache stays exactly as it was.
	 */
	public ArrayListObservable<Message> getMessagesOnResherHistory(Context context, String friendUid,int type, long date,int count,boolean isNewData,boolean isFirst) {
		Log.e("groups", count+"" + "  " + count+"");

		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
		ArrayListObservable<Message> messageArrayListObservable = new ArrayListObservable<Message>();

		ArrayListObservable<Message> messageArrayListObservable11 = isFirst ? new ArrayListObservable<Message>()
				: messageArrayListObservable1;

		loadHistory(context, messageArrayListObservable,friendUid,type,count,date,isNewData);

		return messageArrayListObservable;

	}

	/**
	 * Same cache rules as the paged getMessages: it reuses and prepends into the cached list
	 * unless isFirst is set or nothing is cached. It loads through the overload that takes no
	 * isNewData.
	 */
	public ArrayListObservable<Message> getMessagesDb(Context context, String friendUid,int type, long date,int count,boolean isFirst) {
		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
			ArrayListObservable<Message> messageArrayListObservable = isFirst || messageArrayListObservable1 == null ? new ArrayListObservable<Message>()
					: messageArrayListObservable1;
			loadHistory(context, messageArrayListObservable,friendUid,type,count,date);
			allFriendsMessages.put(friendUid, messageArrayListObservable);
		return allFriendsMessages.get(friendUid);

	}
	/**
	 * Always starts from an empty list and replaces the cache entry with the single loaded page.
	 */
	public ArrayListObservable<Message> getMessagesDb(Context context, String friendUid,int type, long date,int count) {
		ArrayListObservable<Message> messageArrayListObservable1 = allFriendsMessages.get(friendUid);
		ArrayListObservable<Message> messageArrayListObservable = new ArrayListObservable<Message>();
			loadHistory(context, messageArrayListObservable,friendUid,type,count,date);
			allFriendsMessages.put(friendUid, messageArrayListObservable);
		return allFriendsMessages.get(friendUid);

	}
	/**
	 * Looks up one stored message by fingerprint directly in sqlite, bypassing the cache. It
	 * returns the first matching row, or null when there is no logged-in user or no row.
	 */
	public Message getMessagesById(Context context, String friendUid,String fingerprint) {

		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return null;
		// open() is called before the try, so the finally block only closes a table that opened
		// successfully.
		ChatHistoryTable chtHisTable = ChatHistoryTable.getInstance(context);
		chtHisTable.open();
		try {
			ArrayList<Message> ret = chtHisTable.findHistoryById(
					currentLoginUser.getUser_uid(), friendUid,fingerprint);
			if (ret != null && ret.size() > 0)
				return ret.get(0);
			return null;
		} finally {
			try {
				chtHisTable.close();
			} catch (Exception e2) {
			}
		}

	}

	/**
	 * Search results go into a throwaway list that is never cached. The result can be null when no
	 * user is logged in, because loadHistory returns null in that case.
	 */
	public ArrayListObservable<Message> getSearchTextMessages(Context context, String friendUid,String searchtext) {
		return loadHistory(context, new ArrayListObservable<Message>(), friendUid,searchtext);
	}
	/**
	 * Loads through findMsgHistory into an uncached list; this path does not purge expired history
	 * first.
	 */
	public ArrayListObservable<Message> getSearchTextMessages(Context context, String friendUid) {
		return loadMsgHistory(context, new ArrayListObservable<Message>(), friendUid);

	}
	/**
	 * Loads the newest rows limited by len into an uncached list; the result is null when no user
	 * is logged in.
	 */
	public ArrayListObservable<Message> getSearchTextTypeMessages(Context context, String friendUid,int len) {

			return loadHistory(context, new ArrayListObservable<Message>(), friendUid, len);

	}

	/**
	 * Same as getSearchTextTypeMessages but queries findHistoryAsc. The list is still built by the
	 * same prepend loop.
	 */
	public ArrayListObservable<Message> getSearchTextTypeAscMessages(Context context, String friendUid,int len) {

		return loadHistoryAsc(context, new ArrayListObservable<Message>(), friendUid, len);

	}
	
	/**
	 * 根据消息指纹fp来获取一个实际的Message引用对象。
	 * 
	 * @param friendUid
	 * @param fp
	 *            消息指纹fp（如果传进来的fp为null则肯定返回null）
	 * @return 如果该friendUid下有消息列表且fp有效的话，则返回相应的消息引用对象，否则返回null
	 */
	public Message findMessageByFingerPrint(String friendUid, String fp)
	{
		FindResult sr = findMessageByFingerPrintX(friendUid, fp);
		return sr != null ? sr.getMessage() : null;
	}

	/**
	 * 根据消息指纹fp来获取该消息在列表中的位置索引值。
	 * 
	 * @param friendUid
	 * @param fp
	 *            消息指纹fp（如果传进来的fp为null则肯定返回-1）
	 * @return 如果该friendUid下有消息列表且fp有效的话，则返回相应的位置索引，否则返回-1
	 */
	public int findIndexByFingerPrint(String friendUid, String fp)
	{
		FindResult sr = findMessageByFingerPrintX(friendUid, fp);
		return sr != null ? sr.getIndex() : -1;
	}

	/**
	 * 根据消息指纹fp来获取一个实际的Message引用对象及其在列表中的位置索引。
	 * 
	 * @param friendUid
	 * @param fp
	 *            消息指纹fp（如果传进来的fp为null则肯定返回null）
	 * @return 如果该friendUid下有消息列表且fp有效的话，则返回一个保存有相应的消息引用和位置索引的FindResult对象，否则返回null
	 */
	public FindResult findMessageByFingerPrintX(String friendUid, String fp)
	{
		FindResult ret = null;

		// A null fingerprint skips the scan entirely. This matters because cached messages without
		// a fingerprint also return null, and comparing null with them must never count as a
		// match.
		if (fp != null)
		{
			ArrayListObservable<Message> mArrayListObservable = allFriendsMessages.get(friendUid);
			// Only the in-memory list is searched. A friend whose list was never loaded, or a
			// message that has since dropped out of the cache, gives null even if the row is in
			// sqlite.
			if (mArrayListObservable != null && mArrayListObservable.getDataList().size() > 0)
			{
				// Linear scan from the oldest cached message; the first match wins, so any
				// duplicate fingerprint further on is never found.
				for (int i = 0; i < mArrayListObservable.getDataList().size(); i++)
				{
					Message cme = mArrayListObservable.getDataList().get(i);
					if (fp.equals(cme.getFingerPrintOfProtocal()))
					{
						ret = new FindResult(cme, i);
						break;
					}
				}
			}
		}
		return ret;
	}

	/**
	 * 从内存中和sqlite数据库（可选）中删除一条聊天消息。
	 * <p>
	 * removeMessage()操作成功后，内存中的消息将被删除，而且如果deleteFromDB为true时，
	 * 消息也将从本地sqlite中被删除。
	 * 
	 * @param context
	 * @param friendUid
	 * @param messageFp
	 *            要删除消息的指纹
	 * @param deleteFromDB
	 *            是否同时也要从sqlite中删除它
	 * @return 删除结果对象
	 * 
	 * @see #findMessageByFingerPrint(String, String)
	 * @see #findMessageByFingerPrintX(String, String)
	 * @see #removeMessage(String, int)
	 */
	public RemoveResult removeMessage(Context context,String friendUid, String messageFp, boolean deleteFromDB)
	{
		// An unknown fingerprint gives index -1. removeMessage(String,int) then logs a warning and
		// returns a result whose deletedSucess is false.
		RemoveResult r = removeMessage(friendUid, findIndexByFingerPrint(
				friendUid, messageFp));
		//如果删除成功且要求从数据库删除，则删除本地数据库中的数据
		
		if (r.isDeletedSucess())
		{
			// The sqlite row is deleted only after the in-memory removal succeeded. A message that
			// is not in the cache therefore stays in the database even when deleteFromDB is true.
			if (deleteFromDB){
				deleteHistoryWithFp(context,messageFp);
			}
		}
		else
			Log.w(TAG,
					"removeMessage时，removeResult.isDeletedSucess()?"
							+ r.isDeletedSucess() + ".");

		return r;
	}

	/**
	 * 从内存中的消息列表中删除给定索引处的一条消息，本地sqlite中的同样的消息不会被删除。
	 * 
	 * @param friendUid
	 * @param index
	 * @return 删除结果对象，删除失败时其isDeletedSucess()为false
	 */
	public synchronized RemoveResult removeMessage(String friendUid, int index)
	{
		// The result starts with deletedSucess false. Every early exit or caught exception returns
		// it unchanged, so callers test isDeletedSucess() instead of catching exceptions.
		RemoveResult removeResult = new RemoveResult();
		try
		{
			if (index >= 0)
			{
				ArrayListObservable<Message> mArrayListObservable = allFriendsMessages.get(friendUid);
				// A friend with no cached list counts as size 0, so nothing is removed and no
				// warning is logged; only a negative index triggers the warning.
				int count = mArrayListObservable != null ? mArrayListObservable.getDataList().size() : 0;
				// Valid indices are 0..count-1. For count 5, index 5 fails this test silently.
				if (count > 0 && index <= (count - 1))
				{
					// Only one neighbour is recorded. Removing the tail records the message before
					// it, and any other position records the message after it. For count 5, index
					// 4 keeps element 3 as previous; index 2 keeps element 3 as behind.
					boolean isLast = index == (count - 1) ? true : false;
					Message previousMsg = null;
					Message behindMsg = null;
					if (isLast)
					{
						previousMsg = (index - 1) >= 0 ? mArrayListObservable
								.get(index - 1) : null;
					}
					else
					{
						behindMsg = (index + 1) <= (count - 1) ? mArrayListObservable
								.get(index + 1) : null;
					}

					// The neighbours are read before removal, because afterwards index+1 would
					// point at a different message.
					Message removedMsg = mArrayListObservable.remove(index,
							true);// 从数据源中删除该对象时立即触发通知哦

					// The success fields are set only when remove actually returned an object;
					// otherwise the default failed result is returned.
					if (removedMsg != null)
					{
						removeResult.setDeletedSucess(true)
								.setDeletedMessage(removedMsg).setLast(isLast)
								.setPreviousDeletedMessage(previousMsg)
								.setBehindDeletedMessage(behindMsg);
					}
				}
			}
			else
				Log.w(TAG,
						"removeMessage时，无效的index=" + index + "，无法完成删除操作！");
		}
		catch (Exception e)
		{
			Log.w(TAG, e);
		}

		return removeResult;
	}

	/**
	 * 从内存和本地sqlite数据库中（当removeLocalPers为true时）删除指定friendUid的聊天消息。
	 * 
	 * @param context
	 * @param friendUid
	 *            要删除消息的好友uid
	 * @param removeLocalPers
	 *            是否同时也要删除本地sqlite数据库中的信息
	 * @param fireObserverLater
	 *            传给内存消息列表clear()的通知参数
	 */
	public void removeMessages(Context context,String friendUid,
			boolean removeLocalPers, boolean fireObserverLater)
	{
		// Empties the cached list object instead of removing the map entry. Anything holding that
		// list keeps the same (now empty) instance, and later putMessage calls add to it without
		// reloading history.
		ArrayListObservable<Message> mArrayListObservable = allFriendsMessages
				.get(friendUid);
		if (mArrayListObservable != null)
			mArrayListObservable.clear(fireObserverLater);

		// * 【清除本地持久消息】
		if (removeLocalPers)
			deleteHistory(context,friendUid);
	}

	/**
	 * 强制让“所有”聊天消息的观察者执行响应动作（自动刷新UI）。
	 */
	public void notifyAllObserver()
	{
		// Iterating the keys of a ConcurrentHashMap does not throw ConcurrentModificationException
		// while other threads add or remove friends.
		Iterator<String> iterator = allFriendsMessages.keySet().iterator();
		while (iterator.hasNext())
		{
			String key = iterator.next();
			ArrayListObservable mArrayListObservable = allFriendsMessages
					.get(key);
			// The null check covers a key that was removed between iteration and get(). Each list
			// receives an update of type unknow with null data.
			if (mArrayListObservable != null)
				mArrayListObservable.notifyObservers(new ArrayListObservable.UpdateDataToObserver<Message>(
						ArrayListObservable.UpdateTypeToObserver.unknow, null));
		}
	}

	/**
	 * 设置并判断给定消息对象 thisMsg 是否需要显示时间戳（即：是否要显示时间在其上方）。
	 * <p>
	 * 该属性主要标识此消息在显示的时候是否要先显示其时间戳模板（显示在消息气泡的上边、居中位置），
	 * 此属性将决定了该条消息是否要显示此时间戳，为true则显示，否则不显示。
	 * 
	 * @param thisMsg
	 *            当前消息引用
	 * @param previousMsg
	 *            上一条消息引用
	 */
	public static void setMessageShowTopTime(Message thisMsg,
			Message previousMsg)
	{
		if (thisMsg != null)
		{
			// The first message of a list always shows its time.
			if (previousMsg == null)
			// 第一条消息时，要肯定显示
			{
				thisMsg.setShowTopTime(true);
			}
			else
			// 非第一条消息时要多一步逻辑：当其与上一条的时间超过2分钟，则本消息也要显示聊天时间
			{
				// 注意：timeInervalLong是本消息时间减去上条消息时间的差值
				long timeInervalLong = thisMsg.getDate() - previousMsg.getDate();
				// The threshold is 1000*60*2 = 120000 ms and the test is strict. A gap of 130000
				// ms sets the flag; a gap of exactly 120000 ms or less leaves the flag as it was
				// rather than clearing it.
				if (timeInervalLong > (1000 * 60 * 2))
					thisMsg.setShowTopTime(true);
			}
		}
	}

	/**
	 * 更新本地sqlite历史记录中指定消息的图片地址。
	 * 
	 * @param context
	 * @param friendUid
	 *            好友的UID
	 * @param localMsgID
	 *            本地消息指纹
	 */
	public void updateHistoryImageMessage(Context context, String friendUid,
			String localMsgID) {
		// A missing logged-in user makes this a silent no-op; unlike saveHistory, there is no
		// fallback uid here.
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return;

		// cht starts as null so the finally block can tell whether getInstance succeeded before
		// calling close().
		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.updateForGroupImageUrlSend(currentLoginUser.getUser_uid(),
					friendUid, localMsgID);
		} catch (Exception e) {
			Log.w(TAG, e);
		} finally {
			// Failures from close() are swallowed so that they cannot mask the outcome of the
			// update.
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * 更新本地sqlite历史记录中指定消息的图片地址和文本。
	 *
	 * @param context
	 * @param friendUid
	 *            好友的UID
	 * @param localMsgID
	 *            本地消息指纹
	 */
	public void updateHistoryImageMessageAndText(Context context, String friendUid,
											String localMsgID,String messages) {
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.updateForGroupImageUrlSendText(currentLoginUser.getUser_uid(),
					friendUid, localMsgID,messages);
		} catch (Exception e) {
			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}
	/**
	 * Runs updateForSendText for the message with this fingerprint using the same user check and
	 * open/close pattern; errors are logged and not rethrown.
	 */
	public void updateHistoryMessageText(Context context, String friendUid,
									 String localMsgID) {
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.updateForSendText(currentLoginUser.getUser_uid(),
					friendUid, localMsgID);
		} catch (Exception e) {
			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}
	
	/**
	 * 更新本地sqlite历史记录中指定聊天消息的发送状态。
	 * 
	 * @param context
	 * @param friendUid
	 * @param localMsgID
	 */
	public void updateHistoryMessage(Context context, String friendUid,
			int localMsgID) {
		// The local message id is an int here, unlike the String fingerprints used by the other
		// update helpers.
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.updateForSendStatus(currentLoginUser.getUser_uid(),
					friendUid, localMsgID);
		} catch (Exception e) {
			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * Inserts one message row into sqlite without touching the in-memory cache; it is the
	 * persistence step that putMessageOnline leaves out.
	 */
	public void saveHistoryOnlineMessage(Context context, String friendUid,
								   Message messages) {
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();

		// When the IM client has no local user but DataManager holds profile info, a temporary
		// RosterElementEntity is built whose uid is the member id turned into a String, so the
		// insert can still go ahead.
		if (currentLoginUser == null && DataManager.Companion.getInstance().getMyInfo()!=null){
			currentLoginUser = new RosterElementEntity();
			currentLoginUser.setUser_uid(String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId()));

		}
		if (currentLoginUser == null)
			return;

		// The whole message is serialised to JSON with Gson for the debug log on every call.
		LogUtils.d("testMessage", new Gson().toJson(messages));

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.insertHistory(currentLoginUser.getUser_uid(), friendUid,
					messages);

		} catch (Exception e) {
			// Insert failures are reported as caught exceptions to the crash reporter and also
			// written to the Bugly log before the local warning; the caller still gets no
			// exception.
			CrashReport.postCatchedException(e);
			BuglyLog.d("insertChatHistoryTable", e.getMessage());

			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}
	/**
	 * 把一条聊天消息存入到本地聊天历史中。
	 * 
	 * @param context
	 * @param friendUid
	 * @param messages
	 */
	protected void saveHistory(Context context, String friendUid,
			Message messages) {
		// Same fallback uid and insert as saveHistoryOnlineMessage, without the JSON debug log and
		// the extra Bugly log line; putMessage calls it after updating the cache.
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();

		if (currentLoginUser == null && DataManager.Companion.getInstance().getMyInfo()!=null){
			currentLoginUser = new RosterElementEntity();
			currentLoginUser.setUser_uid(String.valueOf(DataManager.Companion.getInstance().getMyInfo().getMemberId()));

		}
		if (currentLoginUser == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.insertHistory(currentLoginUser.getUser_uid(), friendUid,
					messages);
		} catch (Exception e) {
			CrashReport.postCatchedException(e);

			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * 从本地历史聊天记录表中加载到指定好友的聊天记录列表。
	 *
	 * @param context
	 * @param listForShow
	 *            为null时不加载，否则将数据加载到此传进来的列表对象中
	 * @param friendUid
	 * @return 加载后的列表，未登录时返回null
	 */
	protected ArrayListObservable<Message> loadHistory(Context context,
														 ArrayListObservable<Message> listForShow, String friendUid,int len) {
		// A null target list skips all work and returns null. A missing login also returns null,
		// so callers of this overload must handle null.
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return null;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				// Expired rows for this friend are deleted on every load before the query runs, so
				// each read also prunes storage.
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				long deletedTotalCount = chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);
				Log.i(TAG, "删除与uid:" + friendUid + "的超出存储期限的老聊天消息完成，影响的行数为："
						+ deletedTotalCount);

				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> msgs = chtHisTable.findHistory(currentLoginUser.getUser_uid(), friendUid,len);
				if (msgs != null && msgs.size() > 0) {
					// The loop treats msgs[i+1] as the message before msgs[i], so the query result
					// is taken as newest first. It walks from the oldest row, which has no
					// predecessor and always shows its time.
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i),
								i == (msgs.size() - 1) ? null : msgs.get(i + 1));
					}
					// Inserting each row at index 0 reverses the order. For example msgs [C,B,A]
					// ends up as A,B,C at the front of listForShow, ahead of anything it already
					// held.
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，读取的行数为：" + msgs.size()
							+ "");
				}
				else
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，但没有数据记录.");

			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
		return listForShow;
	}
	/**
	 * Same purge, timestamp and prepend steps as loadHistory(…,int len), but it reads its rows
	 * from findHistoryAsc.
	 */
	protected ArrayListObservable<Message> loadHistoryAsc(Context context,
													   ArrayListObservable<Message> listForShow, String friendUid,int len) {
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return null;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				long deletedTotalCount = chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);
				Log.i(TAG, "删除与uid:" + friendUid + "的超出存储期限的老聊天消息完成，影响的行数为："
						+ deletedTotalCount);

				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> msgs = chtHisTable.findHistoryAsc(currentLoginUser.getUser_uid(), friendUid,len);
				if (msgs != null && msgs.size() > 0) {
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i),
								i == (msgs.size() - 1) ? null : msgs.get(i + 1));
					}
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，读取的行数为：" + msgs.size()
							+ "");
				}
				else
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，但没有数据记录.");

			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
		return listForShow;
	}

	/**
	 * Unlike the other loaders, this one does not call deleteOldHistory before querying.
	 */
	protected ArrayListObservable<Message> loadMsgHistory(Context context,
			ArrayListObservable<Message> listForShow, String friendUid) {
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return null;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();


				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> msgs = chtHisTable.findMsgHistory(currentLoginUser
						.getUser_uid(), friendUid);
				if (msgs != null && msgs.size() > 0) {

					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i),
								i == (msgs.size() - 1) ? null : msgs.get(i + 1));
					}
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
				}
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
		return listForShow;
	}


	/**
	 * 从本地历史聊天记录表中加载到指定好友的聊天记录列表。
	 *
	 * @param context
	 * @param listForShow
	 *            为null时不加载，否则将数据加载到此传进来的列表对象中
	 * @param friendUid
	 * @param searchText
	 * @return 加载后的列表，未登录时返回null
	 */
	protected ArrayListObservable<Message> loadHistory(Context context,
			ArrayListObservable<Message> listForShow, String friendUid,String searchText) {

		// A null list or a missing login returns without querying; the login case returns null
		// rather than the list.
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return null;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				long deletedTotalCount = chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);
				Log.i(TAG, "删除与uid:" + friendUid + "的超出存储期限的老聊天消息完成，影响的行数为："
						+ deletedTotalCount);

				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> msgs = chtHisTable.findHistory(currentLoginUser
						.getUser_uid(), friendUid,searchText);
				// A null or empty result only logs and leaves listForShow unchanged.
				if (msgs != null && msgs.size() > 0) {
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i),
								i == (msgs.size() - 1) ? null : msgs.get(i + 1));
					}
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，读取的行数为：" + msgs.size()
							+ "");
				}
				else
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，但没有数据记录.");
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
		return listForShow;
	}
	/**
	 * 从本地历史聊天记录表中加载到指定好友的聊天记录列表。
	 *
	 * @param context
	 * @param listForShow
	 *            为null时不加载，否则将数据加载到此传进来的列表对象中
	 * @param friendUid
	 */
	protected void loadHistory(Context context,
			ArrayListObservable<Message> listForShow, String friendUid) {
		// Used by getMessages and getMessagesDb for the full history. It returns nothing, so a
		// missing login just leaves the passed list empty.
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				long deletedTotalCount = chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);
				Log.i(TAG, "删除与uid:" + friendUid + "的超出存储期限的老聊天消息完成，影响的行数为："
						+ deletedTotalCount);

				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> msgs = chtHisTable.findHistory(currentLoginUser
						.getUser_uid(), friendUid);
				if (msgs != null && msgs.size() > 0) {
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i),
								i == (msgs.size() - 1) ? null : msgs.get(i + 1));
					}
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，读取的行数为：" + msgs.size()
							+ "");
				}
				else
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，但没有数据记录.");
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	/**
	 * 从本地历史聊天记录表中加载指定好友的较新和较旧两部分聊天记录。
	 *
	 * @param context
	 * @param listForShow
	 *            为null时不加载，否则将数据加载到此传进来的列表对象中
	 * @param friendUid
	 */
	protected void loadHistoryUpDown(Context context,
			ArrayListObservable<Message> listForShow, String friendUid,int NewDataPageSize, int PageSize,long lastId ) {
		// Builds one list from two queries around lastId.
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return;
			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);

				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> totalDate = new ArrayList<>();
				// The first query uses findHistoryNewData with its last flag true; the second uses
				// findHistoryDwon with the same page sizes.
				ArrayList<Message> msgs = chtHisTable.findHistoryNewData(currentLoginUser
						.getUser_uid(), friendUid, 0,lastId, NewDataPageSize, PageSize, true);
				ArrayList<Message> msgsLast = chtHisTable.findHistoryDwon(currentLoginUser
						.getUser_uid(), friendUid, 0, NewDataPageSize ,PageSize, lastId);
				// The first batch is reversed so that, once the second batch is appended,
				// totalDate follows the newest-first order that the timestamp loop and the prepend
				// loop expect.
				Collections.reverse(msgs);
				totalDate.addAll(msgs);
				totalDate.addAll(msgsLast);
				if (totalDate.size() > 0) {
					// With totalDate [D,C,B,A], A is compared with nothing, B with A and so on;
					// prepending then yields A,B,C,D.
					for (int i = totalDate.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								totalDate.get(i),
								i == (totalDate.size() - 1) ? null : totalDate.get(i + 1));
					}
					for (Message message : totalDate) {
						listForShow.add(0, message, false);
					}
				}
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	/**
	 * 从本地历史聊天记录表中按id加载聊天记录列表。
	 *
	 * @param context
	 * @param listForShow
	 *            为null时不加载，否则将数据加载到此传进来的列表对象中
	 * @param friendUid
	 */
	protected void loadHistoryByid(Context context,
							ArrayListObservable<Message> listForShow, String friendUid) {
		// Unlike most loaders, this reads without purging expired rows first.
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> msgs = chtHisTable.findHistoryById(currentLoginUser
						.getUser_uid(), friendUid);
				// Rows from findHistoryById go through the same newest-first timestamp loop and
				// front insertion as the other loaders.
				if (msgs != null && msgs.size() > 0) {
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i),
								i == (msgs.size() - 1) ? null : msgs.get(i + 1));
					}
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
				}
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
	}

	/**
	 * 从本地历史聊天记录表中按日期加载指定好友的聊天记录列表。
	 *
	 * @param context
	 * @param listForShow
	 *            为null时不加载，否则将数据加载到此传进来的列表对象中
	 * @param friendUid
	 * @param date
	 */
	protected void loadHistoryByIdAndDate(Context context,
									   ArrayListObservable<Message> listForShow, String friendUid,long date) {
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);

				// 【从本地的表加载指定聊天的聊天记录】
				ArrayList<Message> msgs = new ArrayList<>();
				// The query result is copied into a new ArrayList before the flags are set and the
				// rows are prepended into listForShow.
				msgs.addAll(chtHisTable.findHistoryByDate(currentLoginUser
						.getUser_uid(), friendUid,date));
				if (msgs.size() > 0) {
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i),
								i == (msgs.size() - 1) ? null : msgs.get(i + 1));
					}
					for (Message message : msgs) {
						listForShow.add(0,message, false);
					}
				}
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	protected void loadHistory(Context context,
			ArrayListObservable<Message> listForShow, String friendUid,int type,int pageSize,long lastId,boolean isNewData) {
		// Shared by the paged getters. isNewData picks findHistoryNewData (last flag false) or
		// findHistory, with lastId, type and pageSize passed on to the query.
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				long deletedTotalCount = chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);
				Log.i(TAG, "删除与uid:" + friendUid + "的超出存储期限的老聊天消息完成，影响的行数为："
						+ deletedTotalCount+" " +Thread.currentThread());
				// 【从本地的表加载指定聊天的指定数量（存储期限内）的聊天记录】

			ArrayList<Message> msgs = isNewData ? chtHisTable.findHistoryNewData(currentLoginUser
					.getUser_uid(), friendUid,0,lastId,type,pageSize,false) :
					chtHisTable.findHistory(currentLoginUser
							.getUser_uid(), friendUid,lastId,type,0,pageSize);
				// The newer-data query is reversed to match the newest-first order that the loops
				// below assume.
				if (isNewData)
					Collections.reverse(msgs);

				if (msgs != null && msgs.size() > 0) {
					// The first message of each page shows its time because the comparison never
					// crosses into rows already in listForShow.
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i), i == (msgs.size() - 1)?null:msgs.get(i+1));
					}
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，读取的行数为：" + msgs.size()
							+ "");
				}
				else
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，但没有数据记录.");
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	/**
	 * Used by the getMessagesDb overloads. The query call passes 0, type and pageSize; lastId is
	 * only part of the signature.
	 */
	protected void loadHistory(Context context,
							   ArrayListObservable<Message> listForShow, String friendUid,int type,int pageSize,long lastId) {
		if (listForShow != null) {
			RosterElementEntity currentLoginUser = MyApplication.getInstance(
					context).getIMClientManager().getLocalUserInfo();
			if (currentLoginUser == null)
				return;

			ChatHistoryTable chtHisTable = null;
			try {
				chtHisTable = ChatHistoryTable.getInstance(context);
				chtHisTable.open();

				// 【先删除超出本地保存期限的老聊天消息】
				long deletedTotalCount = chtHisTable.deleteOldHistory(
						currentLoginUser.getUser_uid(), friendUid);
				Log.i(TAG, "删除与uid:" + friendUid + "的超出存储期限的老聊天消息完成，影响的行数为："
						+ deletedTotalCount);
				// 【从本地的表加载指定聊天的指定数量（存储期限内）的聊天记录】

				ArrayList<Message> msgs = chtHisTable.findHistory(currentLoginUser
						.getUser_uid(), friendUid,0,type,pageSize);
				// Same newest-first flagging and front insertion as the other loaders; an empty
				// result only logs.
				if (msgs != null && msgs.size() > 0) {
					for (int i = msgs.size() - 1; i >= 0; i--) {
						MessagesProvider.setMessageShowTopTime(
								msgs.get(i), i == (msgs.size() - 1)?null:msgs.get(i+1));
					}
					for (Message message : msgs) {
						listForShow.add(0, message, false);
					}
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，读取的行数为：" + msgs.size()
							+ "");
				}
				else
					Log.i(TAG, "与uid:" + friendUid + "本地历史记录读取完成，但没有数据记录.");
			} catch (Exception e) {
				Log.w(TAG, e);
			} finally {
				try {
					if (chtHisTable != null)
						chtHisTable.close();
				} catch (Exception e2) {
				}
			}
		}
	}
	/**
	 * 删除本地数据库中与好友uid的全部聊天记录。
	 * 
	 * @param context
	 * @param friendUid
	 */
	protected void deleteHistory(Context context, String friendUid) {
		// A null friendUid or a missing login returns before the table is opened.
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();

		if (currentLoginUser == null || friendUid == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.deleteHistory(currentLoginUser.getUser_uid(), friendUid);
		} catch (Exception e) {
			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * 删除本地数据库中指定的一条聊天记录。
	 * 
	 * @param context
	 * @param messageFp
	 */
	protected void deleteHistoryWithFp(Context context, String messageFp) {
		
		// The row is deleted by fingerprint and the current user uid only; no friend uid is
		// involved.
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();

		if (currentLoginUser == null || messageFp == null)
			return;
		
		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.deleteHistoryWithFp(currentLoginUser.getUser_uid(), messageFp);
		} catch (Exception e) {
			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}
	
	/***
	 * 设置该fp指纹对应的消息已被对方成功接收的状态
	 * 
	 * @param fp
	 */
	public void friendReceivedMessage(String fp)
	{
		// 当回消息到来时，要从保存发送消息的幽灵Map中删除此消息指纹
		if (fp != null && allFriendsMessagesGhostForNoReceived.remove(fp) != null) {
			// The log line is written only when the fingerprint was actually pending, and shows
			// how many messages are still waiting.
			Log.w(TAG,
					"【QoS------------R1】fingerPrint=" + fp + "已收到应答，已从ghost中删除！"
							+ allFriendsMessagesGhostForNoReceived.size());
		}
	}

	/**
	 * Returns the live pending-ACK map itself, so changes made by callers alter this provider's
	 * QoS state directly.
	 */
	public ConcurrentHashMap<String, Message> getAllFriendsMessagesGhostForNoReceived() {
		return allFriendsMessagesGhostForNoReceived;
	}
	/**
	 * Within this class the map is never filled; it is reached only through this getter and the
	 * setter below.
	 */
	public ConcurrentHashMap<String, Message> getAllReadFriendsMessagesGhostForNoReceived() {
		return allReadFriendsMessagesGhostForNoReceived;
	}

	/**
	 * Replaces the map reference outright, so any caller still holding the old map stops seeing
	 * updates made through this provider.
	 */
	public void setAllReadFriendsMessagesGhostForNoReceived(ConcurrentHashMap<String, Message> allReadFriendsMessagesGhostForNoReceived) {
		this.allReadFriendsMessagesGhostForNoReceived = allReadFriendsMessagesGhostForNoReceived;
	}

	/**
	 * 发送失败时，将消息从待ACK缓存中移除。
	 * 
	 * @param fp
	 */
	public void sendToFriendFaild(String fp)
	{
		// 当发送失败时，要从保存发送消息的幽灵Map中删除此消息指纹
		if (fp != null)
			allFriendsMessagesGhostForNoReceived.remove(fp);
	}

	/**
	 * Runs updateForVoiceText for the message with this fingerprint; it needs a logged-in user,
	 * and failures are logged and swallowed.
	 */
	public void updateHistoryMessageVoiceText(Context context, String friendUid, String fp) {
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.updateForVoiceText(currentLoginUser.getUser_uid(),
					friendUid, fp);
		} catch (Exception e) {
			Log.w(TAG, e);
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}
		}
	}


	/**
	 * The login check only gates the call; the table update is keyed by friendUid and fp, not by
	 * the user uid.
	 */
	public void updateConfirmed_status(Context context, String friendUid, String fp,int is_confirmed) {
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			// The returned count is only logged. Exceptions from the update are swallowed without
			// any log entry.
			long result = cht.updateConfirmed_status(friendUid, fp, is_confirmed);
			LogUtils.d("update",result+" updateConfirmed_status");
		} catch (Exception e) {
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}

		}
	}
	/**
	 * The update is keyed by the user uid and fingerprint; friendUid is not passed on, and
	 * failures are swallowed without logging.
	 */
	public void updateRead_status(Context context, String friendUid, String fp,int readStatus) {
		RosterElementEntity currentLoginUser = MyApplication.getInstance(
				context).getIMClientManager().getLocalUserInfo();
		if (currentLoginUser == null)
			return;

		ChatHistoryTable cht = null;
		try {
			cht = ChatHistoryTable.getInstance(context);
			cht.open();
			cht.updateRead_status(currentLoginUser.getUser_uid(),fp, readStatus);
		} catch (Exception e) {
		} finally {
			try {
				if (cht != null)
					cht.close();
			} catch (Exception e2) {
			}

		}
	}

	/**
	 * 查询结果对象。
	 * 
	 */
	public static class FindResult
	{
		/**
		 * The index is the position in the cached list at search time; any later add or remove in
		 * that list can make it point elsewhere.
		 */
		private Message message;
		private int index;

		public FindResult(Message message, int index)
		{
			this.message = message;
			this.index = index;
		}

		public Message getMessage()
		{
			return message;
		}

		public void setMessage(Message message)
		{
			this.message = message;
		}

		public int getIndex()
		{
			return index;
		}

		public void setIndex(int index)
		{
			this.index = index;
		}
	}

	/**
	 * 删除消息时结果对象。
	 * 
	 */
	public static class RemoveResult
	{
		/**
		 * Starts as a failed, empty result; removeMessage fills it only after a successful
		 * removal.
		 */
		private boolean deletedSucess = false;
		private Message deletedMessage;
		private Message previousDeletedMessage;
		private Message behindDeletedMessage;
		/**
		 * True when the removed message was the tail of the list; then previousDeletedMessage is
		 * set and behindDeletedMessage stays null, and the reverse holds otherwise.
		 */
		private boolean last = false;

		public boolean isDeletedSucess()
		{
			return deletedSucess;
		}

		public RemoveResult setDeletedSucess(boolean deletedSucess)
		{
			this.deletedSucess = deletedSucess;
			return this;
		}

		public Message getDeletedMessage()
		{
			return deletedMessage;
		}

		public RemoveResult setDeletedMessage(Message deletedMessage)
		{
			this.deletedMessage = deletedMessage;
			return this;
		}

		public Message getPreviousDeletedMessage()
		{
			return previousDeletedMessage;
		}

		public RemoveResult setPreviousDeletedMessage(
				Message previousDeletedMessage)
		{
			this.previousDeletedMessage = previousDeletedMessage;
			return this;
		}

		public Message getBehindDeletedMessage()
		{
			return behindDeletedMessage;
		}

		/**
		 * Unlike the other setters this one returns void, so in a chained call it has to come
		 * last, as removeMessage places it.
		 */
		public void setBehindDeletedMessage(Message behindDeletedMessage)
		{
			this.behindDeletedMessage = behindDeletedMessage;
		}

		public boolean isLast()
		{
			return last;
		}

		public RemoveResult setLast(boolean last)
		{
			this.last = last;
			return this;
		}
	}
}
