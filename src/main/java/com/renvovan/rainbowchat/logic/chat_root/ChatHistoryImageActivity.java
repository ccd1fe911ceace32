/*
 * Shows a four-column grid of the image or short-video messages of one single or group chat, and
 * opens a full-screen viewer or player when an item is tapped. onCreated reads the chat id, chat
 * type and message type from the launching intent. It then wires the adapter to the shared mData
 * list and fills that list from the single-chat or group message provider. The adapter and the
 * click handler both read the activity-wide msgType, so every row on one screen is drawn and
 * opened the same way. Videos play from the local file when it exists, otherwise from a download
 * URL built from the file metadata.
 */
package com.renvovan.rainbowchat.logic.chat_root;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.lib.mvp.IPresenter;
import com.selsatec.android.ArrayListObservable;
import com.google.gson.Gson;
import com.im.lib.im.R;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.activity.MyPicturePagerActivity;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MsgHistoryType;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.makeramen.roundedimageview.RoundedImageView;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ChatHistoryImageActivity extends BaseActivity {


    private RecyclerView rvVideo;
    /**
     * Id of the chat peer or group, taken from the intent; startVideo parses it with
     * Integer.valueOf, so video playback needs it to be a decimal integer string.
     */
    private String mTargetId;
    private LinearLayout ll_empty_view;
    /**
     * Backing list shared with xCommAdapter; the loaders append to this same list and then hand it
     * back to the adapter.
     */
    private List<Message> mData;
    ImageVideoAdapter xCommAdapter;
    /**
     * Kind of message shown, compared against MsgHistoryType.TYPE_IMAGE and TYPE_SHORTVIDEO;
     * onCreated overwrites it from the intent, using 1 when the extra is absent.
     */
    int msgType = 1;
    /**
     * 0 selects single-chat handling and 2 selects group-chat handling; any other value loads
     * nothing, and taps on items do nothing.
     */
    int chatType ;
    int toMemberId =-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collect_video;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setViewVisible(new int[]{R.id.viewline});
        rvVideo = findViewById(R.id.xGridlayout);
        ll_empty_view = findViewById(R.id.ll_empty_view);
        setViewsOnClickListener(new int[]{R.id.iv_title_left});

        // The extras must be read before the adapter and loaders are set up, because the title,
        // the loader choice and the row drawing all branch on them.
        mTargetId = getIntent().getStringExtra("mTargetId");
        chatType = getIntent().getIntExtra("chatType",0);
        msgType = getIntent().getIntExtra("msgType",1);
        if (msgType ==MsgHistoryType.TYPE_IMAGE){
            setText(R.id.tv_title_center,getString(R.string.string_img_title));
        }else {
            setText(R.id.tv_title_center,getString(R.string.string_video_title));
        }
        mData =  new ArrayList<>();
        xCommAdapter = new ImageVideoAdapter(0,mData);
        // The span count of the spacing decoration must match the four columns of the layout
        // manager, or the gaps fall in the wrong places.
        rvVideo.setLayoutManager(new GridLayoutManager(this,4));
        rvVideo.addItemDecoration(new GridSpacingItemDecoration(4, 3, false));
        rvVideo.setAdapter(xCommAdapter);
        // Only the group loader switches between the grid and ll_empty_view, so a single chat with
        // no results shows an empty grid instead of the empty view.
        if (chatType==0){
            getConversationTopImageUrl();
        }else if (chatType==2){
            getConversationGroupImageUrl();
        }
        xCommAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (msgType ==MsgHistoryType.TYPE_IMAGE){
                    // Single chats identify the tapped image by getFingerPrintOfProtocal and group
                    // chats by getFingerPrintOfParent; both pass history=1 and the saved-picture
                    // directory to the pager.
                    if (chatType ==0){
                        Intent intent = new Intent(context, MyPicturePagerActivity.class);
                        intent.putExtra("mTargetId", mTargetId); // 要显示的图为被聊用户的图片
                        intent.putExtra("chatType", 0);
                        intent.putExtra("history", 1);
                        intent.putExtra("saveDir", SendImageHelper.getSendPicSavedDir(context));
                        intent.putExtra("fingerPrintOfProtocal", xCommAdapter.getItem(position).getFingerPrintOfProtocal());
                        context.startActivity(intent);
                    }else if (chatType ==2){
                        Intent intent = new Intent(context, MyPicturePagerActivity.class);
                        intent.putExtra("mTargetId", mTargetId); // 要显示的图为群聊用户的图片
                        intent.putExtra("history", 1);
                        intent.putExtra("chatType", 2);
                        intent.putExtra("saveDir", SendImageHelper.getSendPicSavedDir(context));
                        intent.putExtra("fingerPrintOfProtocal", xCommAdapter.getItem(position).getFingerPrintOfParent());
                        context.startActivity(intent);
                    }
                }else {
                    Message item = xCommAdapter.getItem(position);
                    // In video mode each message's getTextObject must hold a FileMeta, or this
                    // cast throws ClassCastException.
                    FileMeta fileMeta = (FileMeta) item.getTextObject();
                    final String fileMd5 = fileMeta.getFileMd5();
                    final String videoPath = fileMeta.getFilePath();
                    if (chatType ==0){
                      String fingerPrintOfProtocal = xCommAdapter.getItem(position).getFingerPrintOfProtocal();
                        startVideo(fileMeta,videoPath,fingerPrintOfProtocal);
                    }else if (chatType ==2){
                      String fingerPrintOfParent = xCommAdapter.getItem(position).getFingerPrintOfParent();
                        startVideo(fileMeta,videoPath,fingerPrintOfParent);
                    }

                }
            }
        });

    }

    /**
     * 播放视频
     * @param fileMeta
     * @param videoPath
     * @param fingerPrint
     */
    private void startVideo(FileMeta fileMeta,String videoPath,String fingerPrint) {
        final String fileMd5 = fileMeta.getFileMd5();
        // The three branches differ only in the source that is played. An existing file at
        // videoPath is played directly. An empty path or a missing file falls back to the URL that
        // getShortVideoDownloadURL builds from the metadata's video path and MD5. Each branch
        // passes that same string as both videoPath and videoImage, with type 4.
        if (!TextUtils.isEmpty(videoPath)) {
            File videoFile = new File(videoPath);
            if(videoFile.exists()){
                ARouter.getInstance().build("/circlehead/player_video")
                        .withString("videoPath",videoPath)
                        .withString("videoImage", videoPath)
                        .withString("printMessageId",fingerPrint)
                        .withInt("groupIdes",Integer.valueOf(mTargetId))
                        .withInt("type",4)
                        .navigation();
            }else {
                String shortVideoDownloadURL = ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileMeta.getVideoPath(), fileMd5);
                ARouter.getInstance().build("/circlehead/player_video")
                        .withString("videoPath",shortVideoDownloadURL)
                        .withString("videoImage", shortVideoDownloadURL)
                        .withString("printMessageId",fingerPrint)
                        .withInt("groupIdes",Integer.valueOf(mTargetId))
                        .withInt("type",4)
                        .navigation();
            }
        }else {
            String shortVideoDownloadURL = ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileMeta.getVideoPath(), fileMd5);
            ARouter.getInstance().build("/circlehead/player_video")
                    .withString("videoPath",shortVideoDownloadURL)
                    .withString("videoImage", shortVideoDownloadURL)
                    .withString("printMessageId",fingerPrint)
                    .withInt("groupIdes",Integer.valueOf(mTargetId))
                    .withInt("type",4)
                    .navigation();
        }

    }

    /**
     * Row adapter; the constructor always inflates adapter_list_collect_item_video, whatever
     * layoutResId is passed in.
     */
    private class ImageVideoAdapter extends BaseQuickAdapter<Message, BaseViewHolder> {
        public ImageVideoAdapter(int layoutResId, @Nullable List<Message> data) {
            super(R.layout.adapter_list_collect_item_video, data);
        }


        @Override
        protected void convert(@NonNull BaseViewHolder holder, Message msg) {
            RoundedImageView imageView = holder.getView(R.id.ivGoods);
            // 6: 短视频消息
            if (msgType == MsgHistoryType.TYPE_SHORTVIDEO){
                holder.setVisible(R.id.ivPlay,true);
                String videoThumb = FileMeta.fromJSON(msg.getText()).getThumbnail();
                String shortVideoThumbDownloadURL = ReceivedShortVideoHelper.getShortVideoThumbDownloadURL(context, videoThumb);
                Glide.with(ChatHistoryImageActivity.this)
                        .load(shortVideoThumbDownloadURL)
                        .placeholder(R.drawable.chatting_send_pic_faild)
                        .into(imageView);
            }else {
                String text = msg.getText();
                // Only text containing imageUrl is parsed as a ChatImageMessage; for any other
                // text nothing is loaded into the image view, but the play icon is still hidden.
                if (text.contains("imageUrl")){
                    ChatImageMessage  chatImageMessage = new Gson().fromJson(text, ChatImageMessage.class);
                    String imageUrl = chatImageMessage.getImageUrl();
                    String imageDownloadChatURL = SendImageHelper.getImageDownloadChatURL(context, imageUrl, false);
                    Glide.with(ChatHistoryImageActivity.this)
                            .load(imageDownloadChatURL)
                            .placeholder(R.drawable.chatting_send_pic_faild)
                            .into(imageView);
                }
                holder.setVisible(R.id.ivPlay,false);
            }

        }
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected IPresenter onCreatePresenter() {
        // No presenter is used; the data comes straight from the message providers inside
        // onCreated.
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_left) {
            finish();
        }
    }



    /**
     * 获取单聊中的图片或视频消息
     */
    private void getConversationTopImageUrl(){

        // Single-chat messages of type msgType for mTargetId; a null result leaves mData empty.
        ArrayListObservable<Message> searchTextTypeAscMessages = MyApplication.getInstance(this).
                getIMClientManager().getMessagesProvider()
                .getSearchTextTypeAscMessages(this, mTargetId, msgType);
        if (searchTextTypeAscMessages!=null){
            mData.addAll(searchTextTypeAscMessages.getDataList());
        }
        // setNewInstance refreshes the grid with the filled list.
        xCommAdapter.setNewInstance(mData);
    }

    /**
     * 获取群聊中的图片或视频消息
     */
    private void getConversationGroupImageUrl(){

        ArrayListObservable<Message>  searchTextTypeAscMessages = MyApplication.getInstance(this).getIMClientManager()
                .getGroupsMessagesProvider()
                .getSearchTextTypeAscMessages(this, mTargetId, msgType);
        if (searchTextTypeAscMessages!=null){
            mData.addAll(searchTextTypeAscMessages.getDataList());
        }
        // An empty result hides the grid and shows ll_empty_view; a non-empty one does the
        // reverse.
        if (mData.size()>0){
            rvVideo.setVisibility(View.VISIBLE);
            setViewGone(new int[]{R.id.ll_empty_view});
        }else {
            setViewVisible(new int[]{R.id.ll_empty_view});
            rvVideo.setVisibility(View.GONE);
        }

        xCommAdapter.setNewInstance(mData);
    }
}
