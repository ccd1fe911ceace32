/*
 * Shows the messages bundled in one merged forward as a list and opens a viewer for the tapped
 * item. onCreated parses the messageForward extra, then getMessageMerge asks the server for the
 * bundle selected by the pf extra. The reply is converted into Message objects, appended to the
 * messages field and passed to the adapter. A tap on an item's left content layout is dispatched
 * by message type to a location, contact card, short video, image pager or custom sticker screen;
 * other types do nothing.
 */
package com.im.lib.im.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.common.lib.bean.ChatMessage;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.google.gson.reflect.TypeToken;
import com.im.lib.im.R;
import com.im.lib.im.adapter.MergeForwardListAdapter;
import com.im.lib.im.bean.ForwardMessageNew;
import com.im.lib.im.bean.MsgHistoryType;
import com.renvovan.rainbowchat.logic.chat_root.model.ContactMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.FileMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendshortvideo.ReceivedShortVideoHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 合并转发列表页
 */
public class MergeForwardListActivity extends BaseActivity {
    /**
     * Created in onCreated; the getMessageMerge callback later fills it or switches it to the
     * empty view.
     */
    MergeForwardListAdapter forwardListAdapter;
    private RecyclerView rvRc;

    //传递过来的数据
    String messageForward;
    /**
     * Rows received from the server; the image branch also serializes this whole list for the
     * picture pager.
     */
    List<Message> messages;

    public MergeForwardListActivity() {
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forward_merge_list;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setText(R.id.tv_title_center, getString(com.im.lib.im.R.string.string_group_forward));
        setViewVisible(R.id.viewline);

        findViewById(R.id.iv_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        rvRc = (RecyclerView) findViewById(R.id.rvRc);


        messages = new ArrayList<>();
        // Expected to hold ForwardMessageNew JSON, of which only the chat type is used; the pf
        // extra selects which bundle is fetched.
        messageForward = getIntent().getStringExtra("messageForward");
        // The type extra defaults to 1 and becomes the third argument of getMessageMerge, its
        // type, not its chatType, which comes from the parsed JSON.
        int chatType = getIntent().getIntExtra("type", 1);
        String fp = getIntent().getStringExtra("pf");

        ForwardMessageNew fmn = GsonUtils.fromJson(messageForward, ForwardMessageNew.class);
        // When the extra is missing or does not parse to an object, no request is sent and the
        // list stays empty without the empty view.
        if (fmn != null)
            getMessageMerge(fp, fmn.getChatType(), chatType);


        rvRc.setLayoutManager(new LinearLayoutManager(this));

        forwardListAdapter = new MergeForwardListAdapter(messages, this);
        rvRc.setAdapter(forwardListAdapter);
        forwardListAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Only the left-side message body reacts; taps on any other child view do nothing.
                if (view.getId() == R.id.mv_chatcontent_main_layout_left) {

                    // Reads from the adapter's data so the position matches the row that was
                    // tapped.
                    Message message = forwardListAdapter.getData().get(position);
                    // 位置
                    if (message.getMsgType() == MsgHistoryType.TYPE_LOCATION) {
                        // For these types the message carries a typed meta object in
                        // getTextObject; the cast relies on the type matching it, and a null meta
                        // makes the tap do nothing.
                        LocationMeta locationMeta = (LocationMeta) message.getTextObject();
                        if (locationMeta != null) {
                            context.startActivity(IntentFactory.createViewLocationActivityIntent(context, locationMeta));
                        }
                    }
                    // 名片
                    else if (message.getMsgType() == MsgHistoryType.TYPE_CONTACT) {
                        ContactMeta contactMeta = (ContactMeta) message.getTextObject();
                        if (contactMeta != null) {
                            // The contact's uid string is parsed to an int before the profile
                            // screen is opened.
                            com.selsatec.android.IntentFactory
                                    .startInformationDetailActivityNew(Integer.parseInt(contactMeta.getUid()),-1, 1, 3);
                        }
                    }
                    // 视频文件
                    else if (message.getMsgType() == MsgHistoryType.TYPE_SHORTVIDEO) {
                        //本地路径的message对象
                        FileMeta fileMetaMessage = (FileMeta) message.getTextObject();
                        if (fileMetaMessage != null) {
                            // Any exception while resolving or routing the video is logged, and
                            // the tap has no other effect.
                            try {
                                final String fileName = fileMetaMessage.getFileName();
                                final String fileMd5 = fileMetaMessage.getFileMd5();
                                final long fileLength = fileMetaMessage.getFileLength();
                                final String videoPath = fileMetaMessage.getFilePath();
                                if (videoPath != null) {
                                    File localFile = new File(videoPath);
                                    localFile.getParentFile().getAbsolutePath();

                                    // 若本地文件已存在则直接播放之，否则播放网络地址
                                    if (localFile.exists()
                                            && localFile.length() == fileLength) {
                                        // 播放
                                        Log.d("TAG", "点击的视频文件：" + fileName + "已经存在，直接播放之！");

                                        // The same path is passed as both the video and its
                                        // preview image; the remaining extras are fixed at empty
                                        // or zero.
                                        ARouter.getInstance().build("/circlehead/player_video")
                                                .withString("videoPath", videoPath)
                                                .withString("videoImage", videoPath)
                                                .withString("printMessageId", "")
                                                .withInt("groupIdes", 0)
                                                .withInt("type", 0)
                                                .navigation();
                                    }
                                    // 本地文件不存在或不完整
                                    else {
                                        Log.d("TAG", "点击的视频文件：" + fileName + "不存在或不完整，播放前可能需要下载哦。。。");

                                        // The download URL is built from the meta's remote video
                                        // path and its MD5, not from the local path checked above.
                                        String netPath = ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileMetaMessage.getVideoPath(), fileMd5);
                                        ARouter.getInstance().build("/circlehead/player_video")
                                                .withString("videoPath", netPath)
                                                .withString("videoImage", netPath)
                                                .withString("printMessageId", "")
                                                .withInt("groupIdes", 0)
                                                .withInt("type", 0)
                                                .navigation();
                                    }
                                } else {
                                    // With no local path recorded there is nothing to check, so
                                    // the network URL is played directly.
                                    String netPath = ReceivedShortVideoHelper.getShortVideoDownloadURL(context, fileMetaMessage.getVideoPath(), fileMd5);
                                    ARouter.getInstance().build("/circlehead/player_video")
                                            .withString("videoPath", netPath)
                                            .withString("videoImage", netPath)
                                            .withString("printMessageId", "")
                                            .withInt("groupIdes", 0)
                                            .withInt("type", 0)
                                            .navigation();
                                }
                            } catch (Exception e) {
                                Log.w("TAG",e);
                            }
                        }

                    }
                    // 图片
                    else if (message.getMsgType() == MsgHistoryType.TYPE_IMAGE) {
                        Intent intent = new Intent(context, MyPicturePagerActivity.class);
                        // The whole fetched list goes to the pager together with the tapped
                        // message's protocol fingerprint; chatType is fixed at 3 here.
                        intent.putExtra("messageForward", GsonUtils.toJson(messages));
                        intent.putExtra("chatType", 3);
                        intent.putExtra("fingerPrintOfProtocal", message.getFingerPrintOfProtocal());
                        context.startActivity(intent);

                    }
                    // 自定义贴图
                    else if (message.getMsgType() == MsgHistoryType.TYPE_IMAGE_EMOJI) {
                        Intent intent = new Intent(getContext(), EmojiCutomItemActivity.class);
                        // The sticker's details travel as CustomEmoji JSON in the message text; an
                        // empty text opens nothing.
                        if (!TextUtils.isEmpty(message.getText())) {
                        intent.putExtra("customEmoji", GsonUtils.fromJson(message.getText(), CustomEmoji.class));
                        context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }

    /**
     * fp selects the merged bundle on the server; chatType and type are forwarded unchanged to
     * getForwardPf.
     */
    private void getMessageMerge(String fp, int chatType, int type) {
        HttpMethods.Companion.getInstance().getForwardPf(fp, chatType, type, new HttpObserver<>(new HttpListener<ArrayList<ChatMessage>>() {
            @Override
            public void onSuccess(ArrayList<ChatMessage> data, String msg) {
                // A null or empty reply shows the empty-image layout instead of rows.
                if (data != null && !data.isEmpty()) {
                    Type type = new TypeToken<List<Message>>() {
                    }.getType();
                    // ChatMessage and Message are different bean types, so each item is converted
                    // by a JSON round trip that maps fields by matching names; JSON fields with no
                    // counterpart in Message are ignored.
                    List<Message> list = GsonUtils.fromJson(GsonUtils.toJson(data), type);
                    // Rows are appended to the field before being handed to the adapter, so the
                    // image branch serializes the same content the list shows.
                    messages.addAll(list);
                    forwardListAdapter.setList(messages);
                } else {
                    forwardListAdapter.setEmptyView(R.layout.empt_adapter_image);
                }
            }

            @Override
            public void connectError(Throwable e) {

            }

            @Override
            public void dataError(int code, String msg) {
                // Server-side errors are only logged by code; like connectError, they leave the
                // list empty and set no empty view.
                Log.i("code", code + " " );
            }
        }, null));
    }
}
