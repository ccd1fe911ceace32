/*
 * Shows the current member's saved custom emoji in a four-column grid whose first cell is an "add"
 * button that opens EmojiCustomActivity. The list is filled by loadDb, which reads the database on
 * a worker thread and swaps the results in on the UI thread behind the add cell. A sticky
 * "loadEmjo" string event resets the list and reloads it. Tapping an emoji posts that CustomEmoji
 * object on the default EventBus for other subscribers to handle.
 */
package com.renvovan.rainbowchat.logic.chat_root.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.selsatec.android.widget.AFragment;
import com.im.lib.im.R;
import com.im.lib.im.activity.EmojiCustomActivity;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.renvovan.rainbowchat.logic.chat_root.impl.CustomEmojiInterface;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EmojiCustomFragment extends AFragment {
    private RecyclerView rvemoji;
    /**
     * Backing list shared with the adapter; index 0 is always the add placeholder, and loaded
     * entries follow it with their type set to 1.
     */
    ArrayList<CustomEmoji> customEmojis;
    EmojiCustomAp emojiCustomAp;
    /**
     * Stored by setOnOperationListener.
     */
    CustomEmojiInterface listener;
    @Override
    protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_emoji_custom, null);
    }

    @Override
    protected void initWidget(View view) {
        super.initWidget(view);
        rvemoji = (RecyclerView) view.findViewById(R.id.rvemoji);


        rvemoji.setLayoutManager(new GridLayoutManager(getContext(),4));
        customEmojis = new ArrayList<>();
        // 第一项为“添加”按钮
        CustomEmoji emoji = new CustomEmoji();
        customEmojis.add(emoji);

        emojiCustomAp = new EmojiCustomAp(getContext(),customEmojis);
        rvemoji.addItemDecoration(new GridSpacingItemDecoration(4, 25, false));
        rvemoji.setAdapter(emojiCustomAp);
        // The guard prevents registering twice if the widget is set up again. Because the
        // subscription is sticky, a previously posted "loadEmjo" is delivered during register and
        // triggers its own reload before the loadDb call below. Both loads replace everything
        // after the add cell, so the result is the same list.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        loadDb();
    }



    /**
     * Reads the current member's emoji on a worker thread. Back on the UI thread they replace
     * everything after the add cell and the adapter is notified.
     */
    private void loadDb(){
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                int myid = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                List<CustomEmoji> allEmoji = BCDBManager.getInstance(getContext()).getCustomEmojiDao().getAllEmoji(myid);

                // Reverses the DAO's order, so the last entry it returns appears right after the
                // add cell.
                Collections.reverse(allEmoji);
                for (int i = 0; i <allEmoji.size() ; i++) {
                    // Type 1 routes each loaded entry to the image delegate rather than the add
                    // delegate.
                    allEmoji.get(i).setType(1);
                }
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing only from index 1 keeps the add cell. This relies on the
                        // placeholder always being present, which initWidget and onMainLogin both
                        // ensure before calling loadDb.
                        customEmojis.subList(1, customEmojis.size()).clear();
                        customEmojis.addAll(allEmoji);
                        emojiCustomAp.notifyDataSetChanged();
                    }
                });

            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initWidget, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }


    public void setOnOperationListener(CustomEmojiInterface listener){
        this.listener = listener;
    }
    /**
     * Runs on the main thread; any string other than "loadEmjo" is ignored. On a match the list is
     * reduced to a fresh add placeholder and then refilled by loadDb.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainLogin(String event) {
        if(event.equals("loadEmjo")){
            customEmojis.clear();
            CustomEmoji emoji = new CustomEmoji();
            customEmojis.add(emoji);
            loadDb();
        }
    }


    /**
     * Two delegates split the cells by CustomEmoji type: 0 is drawn as the add button and 1 as an
     * emoji image.
     */
    public class EmojiCustomAp extends MultiItemTypeAdapter<CustomEmoji> {

        public EmojiCustomAp(final Context context, List<CustomEmoji> datas) {
            super(context, datas);
            addItemViewDelegate(0, new ItemViewDelegate<CustomEmoji>() {
                @Override
                public int getItemViewLayoutId() {

                    return R.layout.item_chat_emoji_add_fragment;
                }

                @Override
                public boolean isForViewType(CustomEmoji item, int position) {
                    return item.getType() == 0;
                }

                @Override
                public void convert(ViewHolder holder, CustomEmoji customEmoji, int position) {

                    holder.setOnClickListener(R.id.ivadd,new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(context,EmojiCustomActivity.class);
                            startActivity(intent);
                        }
                    });

                }

            });

            addItemViewDelegate(1, new ItemViewDelegate<CustomEmoji>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.item_chat_emoji;
                }

                @Override
                public boolean isForViewType(CustomEmoji item, int position) {
                    return item.getType() == 1;
                }

                @Override
                public void convert(ViewHolder holder, CustomEmoji customEmoji, int position) {
                    // The image is loaded from the local file when filePath is non-empty and
                    // exists. Otherwise the URL is built from the app config base URL for
                    // CodeApi.UPLOADEMOJITYPE plus the emoji's url, and is cached on disk with
                    // every strategy.
                    ImageView ivimage =(ImageView) holder.getView(R.id.ivimage);
                    if(!TextUtils.isEmpty(customEmoji.getFilePath())){
                        if(new File(customEmoji.getFilePath()).exists()){
                            Glide.with(context).load(customEmoji.getFilePath()).dontAnimate().into(ivimage);
                        }else {
                            String itemurl = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + customEmoji.getUrl();
                            Log.i("path",itemurl);
                            Glide.with(context).load(itemurl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivimage);
                        }
                    }else {
                        String itemurl = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + customEmoji.getUrl();
                        Glide.with(context).load(itemurl).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivimage);
                    }

                    ivimage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The tapped CustomEmoji itself is the event payload.
                            EventBus.getDefault().post(customEmoji);
                        }
                    });
                }

            });
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            super.onViewRecycled(holder);
        }
    }

}
