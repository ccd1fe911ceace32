/*
 * Drives playback of one local video file on the SurfaceView and controls of the Activity passed
 * in, whose views it looks up by id in the constructor. play() resets or rebuilds a MediaPlayer,
 * loads the file asynchronously and starts it in the prepared callback. Completion, errors and a
 * missing file all end in playComplete(), which returns the state to NONE. A tap on the surface or
 * the continue icon acts on playStatus: NONE plays, PLAYING pauses, PAUSED resumes. A
 * Handler-posted runnable updates the elapsed time and progress bar while playing. stop(), also
 * run when the surface is destroyed, releases the player, so the next play() builds a new one.
 */
package com.selsatec.android.shortvideo;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selsatec.android.ToolKits;
import com.im.lib.im.R;

import java.io.File;

/**
 * 视频播放帮助包装类。
 */

public class VideoPlayWrapper
{
	private final static String TAG = "VideoPlayWrapper";

	/**
	 * NONE means nothing is loaded or playback has ended, so the next tap starts from the
	 * beginning; PAUSED means the player still holds the file and can continue where it stopped.
	 */
	enum PlayStatus{NONE,PLAYING,PAUSED};

	/**
	 * Its maximum is set to the duration in milliseconds, so progress values are playback
	 * positions in milliseconds.
	 */
	private ProgressBar seekBar;
	private SurfaceView sv;

	/**
	 * Set to null by stop() after release; play() recreates it then, while resume() and
	 * changeVideoSize() use it without a null check.
	 */
	private MediaPlayer mediaPlayer;

	// 持有该视频播放器的上层Activity
	private Activity parentActivity = null;

	/** 视频文件路径 **/
	private String videoFilePath = null;

	private Handler progressRefreshHandler = null;
	private Runnable progressRefreshRunnable = null;
	/**
	 * Set to false by stop_progressRefresh(); the runnable only reposts itself while this is
	 * false.
	 */
	private boolean progressRefreshExcuting = false;

	//  视频时长
	private TextView viewVideoDuration;
	// 视频已播放时长
	private TextView viewCurrentPlayedTime;
	// 继续播放图标
	private ImageView viewContinuePlayIcon;

	// 是否在播放状态，默认是NONE状态，这意味着需要用户手动触发播放
	private PlayStatus playStatus = PlayStatus.NONE;

	/**
	 * Ties playback to the surface's life: when the SurfaceView is destroyed, the player is
	 * stopped and released.
	 */
	private SurfaceHolder.Callback callback = new SurfaceHolder.Callback()
	{
		// SurfaceHolder 被销毁
		@Override
		public void surfaceDestroyed(SurfaceHolder holder)
		{
			Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 被销毁③!");
			// 销毁SurfaceHolder的时候停止播放
			stop();
		}

		// SurfaceHolder 被创建
		@Override
		public void surfaceCreated(SurfaceHolder holder)
		{
			Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 被创建①.");
		}

		// 大小或格式发生变化
		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 大小被改变②.");
		}
	};

	/**
	 * Must run on a thread with a Looper, normally the UI thread, because initViews creates a
	 * Handler bound to it, and after the layout is set, since the views are looked up by id.
	 */
	public VideoPlayWrapper(Activity parentActivity)
	{
		this.parentActivity = parentActivity;

		this.initViews();
		this.initListeners();
	}

	/**
	 * Resizes the SurfaceView from the video's pixel size and the screen size. On a 1080x1920
	 * portrait screen screenProportion is 0.5625, so a 1280x720 video gets 1080x607. Requires a
	 * non-null player and FrameLayout layout parameters on the surface.
	 */
	public void changeVideoSize() {
		int videoWidth  = mediaPlayer.getVideoWidth();
		int videoHeight = mediaPlayer.getVideoHeight();
		int deviceWidth = parentActivity.getResources().getDisplayMetrics().widthPixels;
		int deviceHeight = parentActivity.getResources().getDisplayMetrics().heightPixels;
		Log.e(TAG, "changeVideoSize: " + "deviceHeight=" + deviceHeight + "deviceWidth=" + deviceWidth);
		//根据视频的属性调整播放界面尺寸
		float screenProportion;
		// Either way the ratio is the short side over the long side.
		if(parentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
			// 竖屏
			screenProportion = (float) deviceWidth / deviceHeight;
		}else{
			screenProportion = (float) deviceHeight / deviceWidth;
		}
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) sv.getLayoutParams();
		// Equal sizes, including 0x0, take the else branch.
		if (videoWidth > videoHeight) {
			lp.width = deviceWidth;
			lp.height = (int) (deviceWidth * screenProportion);
		}
		else
		{
			// A portrait video on a portrait screen fills it when its width over the screen height
			// is within 0.3 of the ratio: 720/1920 = 0.375 is 0.19 away from 0.5625, giving
			// 1080x1920.
			if (parentActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				// 竖屏
				if (Math.abs((float) videoWidth/deviceHeight - screenProportion) < 0.3) {
					// 视频与屏幕几乎一样大了，就按原本的大小算吧，不然除出来小了可不好看
					lp.height = deviceHeight;
					lp.width = deviceWidth;
				}
				else{
					lp.height = deviceHeight;
					// A narrow video keeps full height and gets its width divided by the ratio; a
					// 200-pixel width on a 0.5625 screen gives 355 pixels wide.
					lp.width = (int) (videoWidth / screenProportion);
				}
			} else {
				// 横屏
				lp.height = deviceHeight;
				// In landscape the height fills the screen and the width is the height times the
				// ratio, e.g. 1080 x 0.5625 = 607.
				lp.width = (int) (deviceHeight * screenProportion);
			}

		}
		sv.setLayoutParams(lp);
	}

	private void initViews()
	{
		// 创建MediaPlayer对象
		mediaPlayer = new MediaPlayer();

		this.seekBar = (ProgressBar)(this.parentActivity.findViewById(R.id.common_short_video_player_ac_progressView));
		this.sv = (SurfaceView)this.parentActivity.findViewById(R.id.common_short_video_player_ac_videoView);
		this.viewCurrentPlayedTime = (TextView)this.parentActivity.findViewById(R.id.common_short_video_player_ac_currentPlayTimeView);
		this.viewVideoDuration = (TextView)this.parentActivity.findViewById(R.id.common_short_video_player_ac_videoDurationView);
		this.viewContinuePlayIcon = (ImageView)this.parentActivity.findViewById(R.id.common_short_video_player_ac_continuePlayImageView);

		this.sv.getHolder().addCallback(callback);
		this.sv.getHolder().setKeepScreenOn(true);

		// 视频尺寸变化的回调
		mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {

			@Override
			public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
				Log.e(TAG, "onVideoSizeChanged: " + "触发" + " width=" + width + "height=" + height);
				// changeVideoSize reads the new size back from the player rather than using these
				// arguments.
				changeVideoSize();
			}
		});

		// Created with no Looper argument, so the handler and its runnable run on the constructing
		// thread, which lets the runnable update views.
		this.progressRefreshHandler = new Handler();
		this.progressRefreshRunnable = new Runnable()
		{
			@Override
			public void run()
			{
				// The refresh chain ends once the player is paused, stopped or released, because
				// the runnable is then not reposted.
				if (mediaPlayer != null && mediaPlayer.isPlaying())
				{
					// 获取当前播放的位置
					int pos = mediaPlayer.getCurrentPosition();
					// 更新已播放时长视图
					viewCurrentPlayedTime.setText(ToolKits.durationFormatToString(pos/1000));
					// 进度条显示播放的百分比
					seekBar.setProgress(pos);

					// Reposts every 500 ms. At position 65400 ms the label gets 65 seconds,
					// formatted by ToolKits, and the bar gets 65400.
					if(!progressRefreshExcuting)
					{
						progressRefreshExcuting = false;
						progressRefreshHandler.postDelayed(progressRefreshRunnable, 500); // 每500毫秒更新一次位置
					}
				}
			}
		};
	}

	private void initListeners()
	{
		// Shared by the surface and the continue icon, so tapping either one acts on the current
		// playStatus.
		View.OnClickListener clickListener = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Log.d(TAG, "【视频播放器】正在点击surfaceView，当前playStatus="+playStatus);

				switch(playStatus)
				{
					case NONE:
						// Before any play() call there is no path yet, so a tap only logs.
						if(videoFilePath != null)
							play(videoFilePath);
						else
							Log.d(TAG, "【视频播放器】正在点击surfaceView，且playStatus=NONE，但videoFilePath==null，无法播放视频！");
						break;
					case PLAYING:
						pause();
						break;
					case PAUSED:
						resume();
						break;
				}
			}
		};

		this.sv.setOnClickListener(clickListener);
		this.viewContinuePlayIcon.setOnClickListener(clickListener);
	}

	/**
	 * Shows the continue icon whenever nothing is playing and hides it while playing; call it
	 * after each change of playStatus.
	 */
	private void regreshUI()
	{
		switch(playStatus)
		{
		case NONE:
		case PAUSED:
			this.viewContinuePlayIcon.setVisibility(View.VISIBLE);
			break;
		case PLAYING:
			this.viewContinuePlayIcon.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * 停止媒体播放。
	 *<p>
	 * 一旦mediaPlayer被收回，再次播放就得重<b>新播放</b>。
	 *</p>
	 */
	public void stop()
	{
		// 停止定时器handler
		this.stop_progressRefresh();

		// 停止当前播放
		if(mediaPlayer != null && mediaPlayer.isPlaying())
		{
			// isPlaying() is checked first, so a paused player is released without a stop call.
			mediaPlayer.stop();
		}

		// 释放MediaPlayer
		if(mediaPlayer != null)
		{
			// A released player cannot be reused, so the field is nulled and play() builds a new
			// one.
			mediaPlayer.release();
			mediaPlayer = null;
		}

		this.playStatus = PlayStatus.NONE;

		this.regreshUI();
	}

	/**
	 * 暂停媒体播放。
	 */
	public void pause()
	{
		// 停止当前播放
		if(mediaPlayer != null && mediaPlayer.isPlaying())
		{
			// Does nothing unless the player reports that it is playing.
			mediaPlayer.pause();
			this.playStatus = PlayStatus.PAUSED;
			// 停止定时器handler
			this.stop_progressRefresh();

			this.regreshUI();

			Log.d(TAG, "【视频播放器】播放已被暂停。");
		}
	}

	/**
	 * 恢复媒体播放。
	 * <p>
	 * 如果当前是“暂停”状态则从暂停处继续播放，否则从头开始播放。
	 *<p>
	 */
	public void resume()
	{
		// Only a PAUSED state continues in place. From NONE, e.g. after completion or stop(),
		// play() loads the file again from the start and can rebuild a released player.
		if(this.playStatus ==  PlayStatus.PAUSED)
		{
			mediaPlayer.start();
			this.playStatus = PlayStatus.PLAYING;
			// 启动定时器handler
			this.start_progressRefresh();

			Log.d(TAG, "【视频播放器】播放已被恢复。。");
		}
		else
		{
			play(videoFilePath);
			Log.d(TAG, "【视频播放器】播放已重新开始。。。");
		}

		// After the else branch the state is still NONE until onPrepared runs, so the continue
		// icon stays visible while loading.
		this.regreshUI();
	}

	/**
	 * 开始媒体播放的实现。
	 *<p>
	 * 此方法体里将触发 mediaPlayer的onPrepared()。
	 *</p>
	 * @param videoFilePath 即将播放的视频文件的绝对路径
	 */
	public void play(String videoFilePath)
	{
		// The path is stored even if the file is missing, so a later tap retries the same path.
		this.videoFilePath = videoFilePath;

		try
		{
			final File file = new File(this.videoFilePath);
			if(!file.exists())
			{
				Log.w(TAG, "【视频播放器】视频文件"+this.videoFilePath+"不存在!");

				// Caught by the outer catch below, which reports the failure through
				// playComplete(true).
				throw new Exception("【视频播放器】[play]视频文件不存在，本次播放不能继续！(file="+file.getAbsolutePath()+")");
			}

			// The field is null after stop(). A new player needs the size listener registered
			// again, because initViews only set it on the first one.
			if(this.mediaPlayer == null)
			{
				Log.w(TAG, "【视频播放器】[play]mediaPlayer居然=null，它不是在initViews里就实例化好了吗？");

				this.mediaPlayer = new MediaPlayer();
				// 视频尺寸变化的回调
				this.mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
					@Override
					public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
						Log.e(TAG, "onVideoSizeChanged: " + "触发" + " width=" + width + "height=" + height);
						changeVideoSize();
					}
				});
			}
			// 对象已经存在了，就无需重新创建，只需重置就可以继续使用
			else
				mediaPlayer.reset();

			// 播放前先设置为开始
			this.seekBar.setProgress(0);

			// 参数为声音流类型，也就指定了视频播放器的音频将以哪个通道进行输出
			this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// 设置播放源，参数为视频文件路径
			mediaPlayer.setDataSource(file.getAbsolutePath());

			Log.i(TAG, "【视频播放器】[play]mediaPlayer开始装载视频文件\""+file.getAbsolutePath()+"\"");
			// 异步装载,装载完后调用onPrepared()方法去进行播放处理
			mediaPlayer.prepareAsync();

			//  设置视频播放监听
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{
				//  当prepareAsync()执行完后会触发
				@Override
				public void onPrepared(MediaPlayer mp)
				{
					try
					{
						Log.i(TAG, "【视频播放器】[play_onPrepared]mediaPlayer装载视频文件\""+file.getAbsolutePath()+"\" 完成.");

						// The display is attached only once preparation is done, so the surface
						// must still exist at this point.
						mediaPlayer.setDisplay(sv.getHolder()); //把图像显示在这个SurfaceView上

						Log.i(TAG, "【视频播放器】[play_onPrepared]mediaPlayer装载视频文件\""+file.getAbsolutePath()+"\" 马上开始播放(起始位置0ms)...");
						// 开始播放
						mediaPlayer.start();
						// 记录状态
						playStatus = PlayStatus.PLAYING;// 刷新界面
						regreshUI();

						mediaPlayer.seekTo(0); //设置开始播放的起始位置

						// BEGIN 开始正常播放，这里应该就可以获取到视频时长了哦
						seekBar.setMax(mediaPlayer.getDuration());	// 把进度条最大值设为视频最大时长
						Log.i(TAG, "【视频播放器】>>>>>>>>>>> mediaPlayer.getDuration()="+mediaPlayer.getDuration());
						// A duration of 0 or less is handled as a failed load and the progress
						// refresh is not started.
						if(mediaPlayer.getDuration() > 0)
						{
							int seconds = mediaPlayer.getDuration()/1000;// 毫秒变秒
							viewVideoDuration.setText(ToolKits.durationFormatToString(seconds));
							// 启动定时器handler去更新当前播放时长
							start_progressRefresh();
						}
						else
						{
							Log.e(TAG, "【视频播放器】[play_onPrepared]本次竟然mediaPlayer.getDuration()="+mediaPlayer.getDuration()+"！赶紧调用delayToPlayForErrorEtc()，不然视频就不往下播放了！");

							// 立即调用完成方法
							playComplete(true);
						}
						// END 开始正常播放，这里应该就可以获取到视频时长了哦
					}
					catch (Exception e)
					{
						Log.e(TAG, "【视频播放器】[play_onPrepared]出错了，", e);

						// Any exception while starting resets the state to NONE, so the next tap
						// retries.
						playComplete(true);
					}
				}
			});

			// 设置视频播放完成监听
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				// 当播放完毕后会触发
				@Override
				public void onCompletion(MediaPlayer mp)
				{
					try
					{
						Log.i(TAG, "【视频播放器】[play_onCompletion]视频文件\""+file.getAbsolutePath()+"\" 播放完毕.");

						//在播放完毕被回调
						if(mediaPlayer != null)
							mediaPlayer.stop();

						// A normal end fills the bar. The player is stopped but not released, so
						// the next play() resets and reuses it.
						playComplete(false);
					}
					catch (Exception e)
					{
						Log.e(TAG, "【视频播放器】[play_onCompletion]出错了，", e);

						playComplete(true);
					}
				}
			});

			// 设置视频播放错误处理
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra)
				{
					Log.e(TAG, "【视频播放器】[play_onError]onError中的回调：播放出错，马上自动重播，what="+what+",extra="+extra);

					playComplete(true);

					// Returning false marks the error as not handled here, so MediaPlayer also
					// calls the completion listener afterwards.
					return false;
				}
			});
		}
		catch (Exception e)
		{
			Log.e(TAG, "【视频播放器】[play]播放视频广告时发生了未知错误，" + e.getMessage(), e);
			playComplete(true);
		}
	}

	/**
	 * Common end of every playback, normal or failed: it resets the state to NONE, stops the
	 * refresh and shows the continue icon. Only a normal end moves the bar to its maximum; a
	 * failure leaves it where it was.
	 */
	protected void playComplete(boolean withError)
	{
		Log.d(TAG, "播放完成，到这里来了吗？？？withError="+withError);

		this.playStatus = PlayStatus.NONE;

		this.stop_progressRefresh();

		// 刷新界面
		this.regreshUI();

		// 正常播放完成时进度条置满
		if(!withError)
			this.seekBar.setProgress(this.seekBar.getMax());
	}

	/**
	 * 停止播放进度UI的定时刷新。
	 */
	public void stop_progressRefresh() {
		// Removes every pending post, so no further update runs until start_progressRefresh() is
		// called.
		this.progressRefreshHandler.removeCallbacks(this.progressRefreshRunnable);

		this.progressRefreshExcuting = false;
	}

	/**
	 * 启动播放进度UI的定时刷新。
	 */
	public void start_progressRefresh() {
		// 先停止已有的刷新
		stop_progressRefresh();

		// Stopping first keeps a single chain of posts, so repeated starts do not push updates
		// past one per 500 ms.
		this.progressRefreshHandler.postDelayed(this.progressRefreshRunnable, 0); // 马上开始进度更新
	}

}
