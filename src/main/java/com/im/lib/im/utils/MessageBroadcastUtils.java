/*
 * Schedules one delayed "LOADGROUP" string event on the default EventBus, with a longer wait for a
 * larger count. The branches test num against ascending exclusive upper bounds, and the first
 * bound it falls below picks the delay in milliseconds.
 */
package com.im.lib.im.utils;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 广播工具类
 */
public class MessageBroadcastUtils {

    /***
     * 此处设置延迟时间，延迟后发送 "LOADGROUP" 事件。
     * 总量小于100 延迟1秒钟；100~200 延迟5秒钟；200~500 延迟15秒钟；500~1000 延迟21秒钟；1000~2000 延迟41秒钟；
     * 2000~5000 延迟61秒钟；5000~10000 延迟101秒钟；10000以上 延迟401秒钟。
     * @param num
     */
    public static void changePost(int num) {
        // num = 150 fails this test, matches num < 200 and waits 5000 ms. Zero and negative counts
        // land here and wait 1000 ms.
        if (num < 100) {
            // A no-argument Handler binds to the calling thread's Looper, so changePost must run
            // on a thread that has one, such as the main thread, or construction throws. Each call
            // schedules its own post and nothing cancels earlier ones, so two calls deliver two
            // events.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    // The event is a plain String, so it reaches EventBus subscribers whose method
                    // takes a String parameter.
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 1000);
        } else if (num < 200) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 5000);
        } else if (num < 500) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 15000);
        } else if (num < 1000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 21000);
        } else if (num < 2000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 41000);
        } else if (num < 5000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 61000);
        } else if (num < 10000) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 101000);
        } else {
            // Any num of 10000 or more waits 401000 ms, just under seven minutes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("TAGs", " postDelayed ");
                    EventBus.getDefault().post("LOADGROUP");
                }
            }, 401000);
        }
    }

    /**
     * 空方法，无操作
     *
     * @param context
     */
    public static void testCoroutineUtils(Context context) {
    }

}
