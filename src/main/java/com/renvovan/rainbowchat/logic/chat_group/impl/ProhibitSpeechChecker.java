/*
 * Rate-limits chat sending. updateForSend counts sends within a window that starts at the first
 * send. On the third send within TIME_INTERVAL of that start, it sets the prohibit flag and starts
 * a countdown on a Handler that ticks once a second. Each tick reports the remaining seconds to
 * the optional Observer, and the final tick resets the window, count and flag and reports the
 * release. Observer payloads are int arrays of {notify type, value}, with -1 as the value when
 * there is no countdown figure.
 */
package com.renvovan.rainbowchat.logic.chat_group.impl;

import android.os.Handler;

import java.util.Observer;

/**
 * 发言频率检查：短时间内发送过多消息时自动禁言，倒计时结束后自动解禁。
 */
public class ProhibitSpeechChecker
{
	/**
	 * Zero marks that no window is open; the field starts at this value and is set back to it when
	 * the countdown ends.
	 */
	private final static int DEFAULT_INIT_TIMESTAMP = 0;
	/** 【参数】：判断发言频率的时间区间（毫秒） */
	public final static int TIME_INTERVAL = 6000;
	/** 【参数】：时间区间内发送条数达到此值时自动触发禁言 */
	public final static int MAX_SEND_COUNT = 3;
	/** 【参数】：自动禁言后30秒内不允许发送任何信息（倒计时秒），随即自动解除禁言（同时务必在UI上给予反馈） */
	public final static int AUTO_PROHIBIT_COUNTER_COUNT = 30;
	/** 【参数】：倒计时每1秒（也就是每跳1下）的延时时长（为保证时钟效果，请保持为1秒） */
	public final static int AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND = 1000;
	
	public final static int OBSERVER_NOTIFY_TYPE_PROHIBITNOW = 0;
	public final static int OBSERVER_NOTIFY_TYPE_UNPROHIBITNOW = 1;
	public final static int OBSERVER_NOTIFY_TYPE_PROHOBITREMAIN = 2;
	
	/**
	 * Start of the current window. Sends inside the window do not move it, so the interval is
	 * always measured from the first send of the window.
	 */
	private long lastSendTime = DEFAULT_INIT_TIMESTAMP;
	private int accumulateCount = 0;
	private boolean prohibit = false;
	private String logTAG = null;  //此字段用于日志调试
	
	private Observer prohibitObserver = null;

	public ProhibitSpeechChecker(String logTAG)
	{
		super();
		this.logTAG = logTAG;
	}
	
	public Observer getProhibitObserver()
	{
		return prohibitObserver;
	}

	public void setProhibitObserver(Observer prohibitObserver)
	{
		this.prohibitObserver = prohibitObserver;
	}

	/**
	 * 一般在消息发送动作真正发生之前本方法将被调用，以根据发言规则决定是否禁言的标识位做出改变。<br>
	 * 本方法会依据时间拟合算法自动决定是否能进到禁言状态。
	 */
	public void updateForSend()
	{
		long currentTimestamp = System.currentTimeMillis();
		
		// 调试日志
		System.out.println("["+logTAG+"]》》【禁言[检查]程序运行中】标识更新[前]，prohibit="+prohibit
				+", lastSendTime="+lastSendTime+", currentTimestamp="+currentTimestamp
				+", 时间差："+(currentTimestamp - lastSendTime)+", accumulateCount="+accumulateCount);

		///////////////////////////// 以下为禁言判断算法：

		// 首次发生即允许
		if(this.lastSendTime == DEFAULT_INIT_TIMESTAMP)
		{
			this.lastSendTime = System.currentTimeMillis();
			this.accumulateCount = 1;
		}
		// 在时间区间外已允许
		else if((currentTimestamp - this.lastSendTime) > TIME_INTERVAL)
		{
			// A gap over 6000 ms starts a new window and clears any prohibit flag.
			this.lastSendTime = System.currentTimeMillis();
			this.accumulateCount = 1;
			this.prohibit = false;
		}
		// 在时间区间内时将进入累计计数检查
		else if((currentTimestamp - this.lastSendTime) <= TIME_INTERVAL)  //时间区间内
		{
			// 不可发送的情况
			if(accumulateCount >= (MAX_SEND_COUNT - 1))
			{
				// Worked case: sends at 0 s, 2 s and 4 s give counts 1 and 2 on the first two
				// calls. The third call finds accumulateCount 2 >= MAX_SEND_COUNT - 1 and triggers
				// here, so isProhibit() returns true right after this call.
				notifyProhibitNow();// UI上的状态更新

				// 禁言自动解禁倒计时处理逻辑
				this.prohibit = true;
				// The no-argument Handler binds to the calling thread's Looper, so a triggering
				// call must run on a Looper thread. runOver is reached about 31 s later: the first
				// tick is posted at 1 s, 30 ticks lower counter to 0, and the tick after that ends
				// the countdown.
				new DelayedHandler()
				{
					@Override
					protected void runOver()
					{
						System.out.println("["+logTAG+"]【禁言自动解禁程序运行中】已经解禁了（交给界面处理之！）....");
						// 倒计时结束后自动解禁（即：将以下参数恢复为初始状态即可！）
						lastSendTime = DEFAULT_INIT_TIMESTAMP;
						accumulateCount = 0;
						prohibit = false;
						// UI上的状态更新
						notifyUnprohibitNow();
					}
				};
			}
			// 累记累加
			else
			{
				this.accumulateCount++;
			}
		}

		// 调试日志
		System.out.println("["+logTAG+"]》》【禁言[检查]程序运行中】标识更新[后]，prohibit="+prohibit
				+", lastSendTime="+lastSendTime+", accumulateCount="+accumulateCount);
	}
	
	public boolean isProhibit()
	{
		return this.prohibit;
	}
	
	////////////////////////////////////////////////// 以下为用于界面上的禁言倒计时提示效果用 START
	/**
	 * 通知禁言开始。
	 */
	private void notifyProhibitNow()
	{
		System.out.println("["+logTAG+"]【禁言[检查]程序运行中】您已被禁言了，禁言自动启动程序马上启动！");
		//UI上的状态更新
		if(prohibitObserver != null)
			prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_PROHIBITNOW, -1});
	}
	
	/**
	 * 通知禁言结束。
	 */
	private void notifyUnprohibitNow()
	{
		System.out.println("["+logTAG+"]【禁言[检查]程序运行中】禁言已经解除了！");
		//UI上的状态更新
		if(prohibitObserver != null)
			prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_UNPROHIBITNOW, -1});
	}

	/**
	 * 通知禁言期间的剩余时长。
	 *  
	 * @param remain 禁言剩余秒数
	 */
	protected void notifyProhobitRemain(int remain)
	{
		System.out.println("["+logTAG+"]【禁言自动解禁程序运行中】当前解禁倒计时："+remain);
		//UI上的状态更新
		if(prohibitObserver != null)
			prohibitObserver.update(null, new int[]{OBSERVER_NOTIFY_TYPE_PROHOBITREMAIN, remain});
	}
	
	// 倒计时逻辑
	private abstract class DelayedHandler extends Handler
	{
		private int counter = AUTO_PROHIBIT_COUNTER_COUNT;
		private Runnable runnable = null;

		public DelayedHandler()
		{
			super();
			this.runnable = new Runnable()
			{
				public void run()
				{
					if(counter > 0)
					{
						counter--;
						// 将剩余禁言时长回传给观察者（以便界面能实时显示出当前的禁言时长）
						notifyProhobitRemain(counter);
						
						DelayedHandler.this.postDelayed(runnable, AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND);
					}
					else
						// over
						runOver();
				}
			};
			// Only the constructor schedules the first tick; each later tick is re-posted from
			// run.
			this.postDelayed(this.runnable, AUTO_PROHIBIT_DELAY_TIME_WITH_MILLISECOND);
		}

		public void stop()
		{
			DelayedHandler.this.removeCallbacks(runnable);
		}

		/**
		 * 倒计时结束后的最后逻辑。
		 */
		protected abstract void runOver();
	}
	////////////////////////////////////////////////// 以上为用于界面上的禁言倒计时提示效果用 END
}
