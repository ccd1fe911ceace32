/*
 * Binds saved items into a RecyclerView, picking one of six row layouts from each item's collect
 * type: 6 is a header of filter buttons, 5 a bundle of forwarded messages, 0 text, 1 image, 2
 * video and 4 location. Each row parses its JSON body as needed, fills in name and friendly date,
 * and wires taps whose effect depends on two flags. isConversation, fixed at construction, sends
 * taps to the host's listeners. isFlag, switched by setChoose, turns taps into toggling the item's
 * choose state and shows a check icon. With neither flag set, taps open a viewer for the item.
 */
package com.velrivex.user.collect.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.GsonUtils;
import com.velrivex.user.R;
import com.velrivex.user.player.PlayerVideoActivity;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.GlideUtil;
import com.dmcc.image_preview.ImagePreviewActivity;
import com.selsatec.epc.common.util.CommonUtils;
import com.google.gson.Gson;
import com.im.lib.im.activity.MergeForwardListActivity;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.ForwardMessageNew;
import com.im.lib.im.utils.TimeUtils;
import com.renvovan.rainbowchat.logic.chat_root.face.EmojiUtil;
import com.renvovan.rainbowchat.logic.chat_root.model.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.logic.more.avatar.AvatarHelper;
import com.renvovan.rainbowchat.utils.IntentFactory;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Each delegate below matches on MyCollectBean.getCollectType(), so the view type number and the
 * collect type value are the same. An item whose type is not 0, 1, 2, 4, 5 or 6 matches no
 * delegate.
 */
public class MyCollectAdapter extends MultiItemTypeAdapter<MyCollectBean> {
    /**
     * Gets the header's filter codes through startActivityComm, and the tapped row position
     * through sendCollect in conversation mode.
     */
    private ChooseTypeListener chooseTypeListener;
    /**
     * Gets the tapped item and its position in conversation mode. Every call site checks it for
     * null, so leaving it unset just skips those calls.
     */
    private PopTypeListener popTypeListener;
    /**
     * On every branch that checks both flags, this one is tested first, so conversation mode wins
     * over select mode.
     */
    private boolean isConversation;

    /**
     * Replaces any earlier listener. The type 6 header and the image row's rlImg tap in
     * conversation mode call it without a null check, so it must be set before those taps happen.
     */
    public void setChooseTypeListener(ChooseTypeListener chooseTypeListener) {
        this.chooseTypeListener = chooseTypeListener;
    }

    public void setPopTypeListener(PopTypeListener popTypeListener) {
        this.popTypeListener = popTypeListener;
    }

    /**
     * Select mode for the whole list. It is changed only through setChoose, which redraws every
     * row so all check icons appear or disappear together.
     */
    private boolean isFlag = false;

    /**
     * Returns the list-wide select mode, not whether a given item is chosen. That per-item state
     * lives in MyCollectBean.isChoose().
     */
    public boolean isChoose() {
        return isFlag;
    }


    /**
     * Writes "sender：text" into quoteTV, with emoticons in the text turned into images sized from
     * the view's font. If CommonUtils reports the sender name as empty, quoteTV is not touched at
     * all.
     */
    private void getTextContent(Context context, Message pMsgObj, TextView quoteTV){
        SpannableStringBuilder general_text = new SpannableStringBuilder();
        String text = pMsgObj.getText();
        // Emoticons are drawn 20% larger than the text, and the cast truncates the result. For
        // example, a text size of 41px gives 49.2, which becomes 49.
        int textSize = (int) (quoteTV.getTextSize() * 1.2);
        SpannableString sampleText = EmojiUtil.replaceEmoticons(context, text, textSize, textSize, 0);
        if(!CommonUtils.isStringEmpty(pMsgObj.getSenderDisplayName(), true)){
            general_text.append(pMsgObj.getSenderDisplayName()).append("："
                    ).append(sampleText);
            quoteTV.setText(general_text);
        }
    }

    /**
     * Registers one delegate per collect type. The listeners and select mode can be set after
     * construction, because the handlers read the fields when tapped, not when bound.
     */
    public MyCollectAdapter(Context context, List<MyCollectBean> datas, boolean isConversation) {
        super(context, datas);
        this.isConversation = isConversation;

        // Header row. Taps send the row position plus a code to startActivityComm: 1 for tvMedio,
        // 2 for Location and 3 for tvText. The Voice handler is empty, so it takes the tap and
        // does nothing.
        addItemViewDelegate(6, new ItemViewDelegate<MyCollectBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collect_title;
            }

            @Override
            public boolean isForViewType(MyCollectBean item, int position) {
                return item.getCollectType() == 6;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectBean myCollectBean, int position) {

                holder.getView(R.id.tvMedio).setOnClickListener(view ->
                {
                    chooseTypeListener.startActivityComm(position, 1);
                });
                holder.getView(R.id.Voice).setOnClickListener(view ->
                {
                });
                holder.getView(R.id.Location).setOnClickListener(view ->
                {
                    chooseTypeListener.startActivityComm(position, 2);
                });
                holder.getView(R.id.tvText).setOnClickListener(view ->
                {
                    chooseTypeListener.startActivityComm(position, 3);
                });
            }
        });

        // Row for a bundle of forwarded messages. It previews up to two of them and opens the
        // merged list when tapped.
        addItemViewDelegate(5, new ItemViewDelegate<MyCollectBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collect_type_forward;
            }

            @Override
            public boolean isForViewType(MyCollectBean item, int position) {
                return item.getCollectType() == 5;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectBean myCollectBean, int position) {
                // The parsed bundle supplies both the list used for the preview lines and the
                // fingerprint passed to the merged-list screen below.
                ForwardMessageNew mForwardMessageFP = GsonUtils.fromJson(myCollectBean.getCollectBody(), ForwardMessageNew.class);
                TextView quoteTV_1 = (TextView) holder.getView(R.id.tv_forward_right_one);
                TextView quoteTV_2 = (TextView) holder.getView(R.id.tv_forward_right_two);

                List<Message>msg = new ArrayList<>();
                // Only each list element's text and sender name are copied into the preview
                // messages.
                for (int i = 0; i <mForwardMessageFP.getList().size() ; i++) {
                    Message message = new Message();
                    message.setText(mForwardMessageFP.getList().get(i).getText());
                    message.setSenderDisplayName(mForwardMessageFP.getList().get(i).getSenderDisplayName());
                    msg.add(message);
                }

                // Only the first two forwarded messages are previewed. With one message the second
                // line is cleared, and any messages after the second are not shown.
                if (!msg.isEmpty()) {
                    if (msg.size() == 1){
                        Message message = msg.get(0);
                        getTextContent(context,message,quoteTV_1);
                        quoteTV_2.setText("");
                    }
                    else if (msg.size() >= 2) {
                        Message message = msg.get(0);
                        getTextContent(context,message,quoteTV_1);
                        Message message2 = msg.get(1);
                        getTextContent(context,message2,quoteTV_2);
                    }
                }
                holder.setText(R.id.name, myCollectBean.getNickName());
                holder.setText(R.id.tvDate, TimeUtils.getFriendlyTimeDesc(myCollectBean.getTimestamp()));

                // Tapping the card: in conversation mode it calls sendCollect first and then the
                // pop listener. In select mode it flips this item's choose state and rebinds just
                // this row. Otherwise it opens the merged-forward screen.
                holder.setOnClickListener(R.id.rlforward, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isConversation) {
                            if (chooseTypeListener != null) {
                                chooseTypeListener.sendCollect(position);
                            }
                            if (popTypeListener != null) {
                                popTypeListener.startActivityPop(myCollectBean, position);
                            }
                        } else if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            // The screen gets the item's own text when that is non-empty, and the
                            // raw collect body otherwise, along with type 2 and the bundle's
                            // fingerprint.
                            Intent intent = new Intent(context, MergeForwardListActivity.class);
                            String meg = myCollectBean.getText();
                            intent.putExtra("messageForward", TextUtils.isEmpty(myCollectBean.getText()) ? myCollectBean.getCollectBody() : meg);
                            intent.putExtra("type", 2);
                            intent.putExtra("pf", mForwardMessageFP.getFingerPrint());
                            context.startActivity(intent);
                        }
                    }
                });

                // The check icon reaches only the pop listener in conversation mode, without
                // sendCollect. Outside both modes a tap on it does nothing.
                holder.setOnClickListener(R.id.ivChoose, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isConversation) {
                            if (popTypeListener != null) {
                                popTypeListener.startActivityPop(myCollectBean, position);
                            }
                        } else {
                            if (isFlag) {
                                myCollectBean.setChoose(!myCollectBean.isChoose());
                                notifyItemChanged(position);
                            }
                        }
                    }
                });

                // The icon shows only in select mode, with an image matching the item's state.
                // notifyItemChanged calls this bind again, which is how a toggle becomes visible.
                // The same block closes each non-header row.
                if (isFlag) {
                    holder.setVisible(R.id.ivChoose, true);
                    if (myCollectBean.isChoose()) {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
                    } else {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
                    }
                } else {
                    holder.getView(R.id.ivChoose).setVisibility(View.GONE);
                }
            }
        });

        // Row for collected plain text. Both the check icon and the text area open the text detail
        // route when no mode is active.
        addItemViewDelegate(0, new ItemViewDelegate<MyCollectBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collect_type_text;
            }

            @Override
            public boolean isForViewType(MyCollectBean item, int position) {
                return item.getCollectType() == 0;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectBean myCollectBean, int position) {
                // Rows with a null body are bound with an empty text.

                String text = myCollectBean.getCollectBody() == null ? "" : myCollectBean.getCollectBody();
                // Unlike the image, video and location rows, this check icon honours conversation
                // mode by calling the pop listener. It also opens the text detail route when no
                // mode is active, passing the body as "des".
                holder.setOnClickListener(R.id.ivChoose, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isConversation) {
                            if (popTypeListener != null) {
                                popTypeListener.startActivityPop(myCollectBean, position);
                            }
                        } else if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            ARouter.getInstance().build("/personalcenter/personalcenter_text_collect")
                                    .withString("des", text)
                                    .navigation();
                        }
                    }
                });

                // The text area behaves like the forward card: sendCollect and then the pop
                // listener in conversation mode, a toggle in select mode, and the text detail
                // route otherwise.
                holder.setOnClickListener(R.id.tlText, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isConversation) {
                            if (chooseTypeListener != null) {
                                chooseTypeListener.sendCollect(position);
                            }
                            if (popTypeListener != null) {
                                popTypeListener.startActivityPop(myCollectBean, position);
                            }
                        } else if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            ARouter.getInstance().build("/personalcenter/personalcenter_text_collect")
                                    .withString("des", text)
                                    .navigation();
                        }
                    }
                });

                holder.setText(R.id.tvText, text);
                holder.setText(R.id.name, myCollectBean.getNickName());
                holder.setText(R.id.tvDate, TimeUtils.getFriendlyTimeDesc(myCollectBean.getTimestamp()));

                if (isFlag) {
                    holder.setVisible(R.id.ivChoose, true);
                    if (myCollectBean.isChoose()) {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
                    } else {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
                    }
                } else {
                    holder.getView(R.id.ivChoose).setVisibility(View.GONE);
                }
            }
        });

        // Image row. It reuses the video layout but leaves ivVoicePay alone, and it accepts a body
        // that is either a JSON image message or a bare file name.
        addItemViewDelegate(1, new ItemViewDelegate<MyCollectBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collect_type_video;
            }

            @Override
            public boolean isForViewType(MyCollectBean item, int position) {
                return item.getCollectType() == 1;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectBean myCollectBean, int position) {
                // With a null body the whole bind is skipped, including the text, the image and
                // every click listener.
                if (myCollectBean.getCollectBody() == null) return;

                ImageView imageView = (ImageView) holder.getView(R.id.ivPic);
                String bodyString = myCollectBean.getCollectBody();
                ChatImageMessage bodyClass = null;

                // A body holding "imageUrl" is a serialized image message; otherwise it is the file name itself
                if (myCollectBean.getCollectBody().contains("imageUrl")) {
                    // For example, a body of {"imageUrl":"a.jpg"} leaves bodyString as "a.jpg",
                    // while a plain body "a.jpg" is used unchanged.
                    bodyClass = new Gson().fromJson(myCollectBean.getCollectBody(), ChatImageMessage.class);
                    bodyString = bodyClass.getImageUrl();
                }

                // The thumbnail comes from the chat download URL for the file name and is drawn
                // with 8 as the corner radius.
                String url = SendImageHelper.getImageDownloadChatURL(context, bodyString, false);
                GlideUtil.getInstance().loadRoundImage(imageView, url, 8);

                holder.setText(R.id.tvName, myCollectBean.getNickName());

                // A local copy so the anonymous listeners below can capture the resolved file
                // name.
                String fileName = bodyString;
                holder.getView(R.id.rlImg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // In conversation mode the image row only calls sendCollect. It has no
                        // pop-listener call and no null check.
                        if (isConversation) {
                            chooseTypeListener.sendCollect(position);
                        } else if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            // Opens the preview screen with a one-element list holding the full
                            // download URL, plus a second URL that AvatarHelper builds from the
                            // same file name.
                            ArrayList<String> images = new ArrayList<>();
                            images.add(SendImageHelper.getImageDownloadURL(context, fileName, false));
                            ImagePreviewActivity.startActivity(MyCollectAdapter.this.mContext, AvatarHelper.getUserAvatarDownloadURL2022SquareAll(fileName), images);
                        }
                    }
                });

                // This is null when the body was a bare file name, in which case the tap handler
                // below falls back to fileName.
                ChatImageMessage finalImageMessage = bodyClass;
                holder.getView(R.id.ivChoose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This icon ignores conversation mode. In select mode it toggles.
                        // Otherwise it opens the image preview library on the single download URL.
                        if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            String fileName1  = SendImageHelper.getImageDownloadURL(context,
                                    finalImageMessage != null ? finalImageMessage.getImageUrl() : fileName, false);
                            ImagePreview.getInstance()
                                    .setContext(MyCollectAdapter.this.mContext)
                                    .setImage(fileName1)
                                    .start();
                        }

                    }
                });

                holder.setText(R.id.tvDate, TimeUtils.getFriendlyTimeDesc(myCollectBean.getTimestamp()));

                if (isFlag) {
                    holder.setVisible(R.id.ivChoose, true);
                    if (myCollectBean.isChoose()) {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
                    } else {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
                    }
                } else {
                    holder.getView(R.id.ivChoose).setVisibility(View.GONE);
                }
            }
        });

        // Video row. Its body is itself a serialized MyCollectBean whose resourceUrl, videoPath,
        // thumbnail and fileMd5 are relative paths.
        addItemViewDelegate(2, new ItemViewDelegate<MyCollectBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collect_type_video;
            }

            @Override
            public boolean isForViewType(MyCollectBean item, int position) {
                return item.getCollectType() == 2;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectBean myCollectBean, int position) {
                if (myCollectBean.getCollectBody() == null) return;

                // The parsed inner item is captured by both tap handlers and used for the
                // thumbnail, so all paths resolve against the same server base.
                MyCollectBean item = new Gson().fromJson(myCollectBean.getCollectBody(), MyCollectBean.class);

                holder.getView(R.id.ivChoose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            // Each path is appended to the configured base address for
                            // CodeApi.UPLOADCHATTYPE. The player gets the video path and the
                            // resource URL, with an empty string and zeros for the remaining
                            // arguments.
                            String url = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + item.getResourceUrl();
                            String videoPath = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + item.getVideoPath();
                            PlayerVideoActivity.Companion.goToVideoPickPlayer(context, null, videoPath, url, "", 0, 0, 0, 0);
                        }
                    }
                });

                // In conversation mode only sendCollect is called, and only when that listener is
                // set. Select mode toggles, and otherwise the video player opens as it does from
                // the check icon.
                holder.getView(R.id.rlImg).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isConversation) {
                            if (chooseTypeListener != null) {
                                chooseTypeListener.sendCollect(position);
                            }
                        } else if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            String url = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + item.getResourceUrl();
                            String videoPath = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + item.getVideoPath();
                            PlayerVideoActivity.Companion.goToVideoPickPlayer(context, null, videoPath, url, "", 0, 0, 0, 0);
                        }
                    }
                });

                if (isFlag) {
                    holder.setVisible(R.id.ivChoose, true);
                    if (myCollectBean.isChoose()) {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
                    } else {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
                    }
                } else {
                    holder.getView(R.id.ivChoose).setVisibility(View.GONE);
                }

                // Every bound video row shows this overlay.
                holder.getView(R.id.ivVoicePay).setVisibility(View.VISIBLE);

                ImageView imageView = (ImageView) holder.getView(R.id.ivPic);
                if (!TextUtils.isEmpty(item.getThumbnail())) {
                    GlideUtil.getInstance().loadRoundImage(imageView, DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + item.getThumbnail(), 8);
                } else {
                    // Without a stored thumbnail, the row loads "<videoPath's
                    // directory>/<fileMd5>.jpg". For example, "v/2/clip.mp4" with md5 "ab12" gives
                    // "v/2/ab12.jpg". videoPath must contain "/", because substring(0, -1) throws
                    // StringIndexOutOfBoundsException.
                    String thumbnailUrl = item.getVideoPath().substring(0, item.getVideoPath().lastIndexOf("/")) + "/" + item.getFileMd5() + ".jpg";
                    GlideUtil.getInstance().loadRoundImage(imageView, DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE) + thumbnailUrl, 8);
                }

                holder.setText(R.id.tvName, myCollectBean.getNickName());
                holder.setText(R.id.tvDate, TimeUtils.getFriendlyTimeDesc(myCollectBean.getTimestamp()));
            }
        });

        // Location row. A null body skips binding, and a parsed LocationMeta feeds both the labels
        // and the map screen.
        addItemViewDelegate(4, new ItemViewDelegate<MyCollectBean>() {
            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_collect_type_location;
            }

            @Override
            public boolean isForViewType(MyCollectBean item, int position) {
                return item.getCollectType() == 4;
            }

            @Override
            public void convert(ViewHolder holder, MyCollectBean myCollectBean, int position) {
                if (myCollectBean.getCollectBody() == null) return;

                LocationMeta item = new Gson().fromJson(myCollectBean.getCollectBody(), LocationMeta.class);

                // This icon ignores conversation mode. Outside select mode it opens the location
                // viewer built by IntentFactory.
                holder.getView(R.id.ivChoose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            context.startActivity(IntentFactory.createViewLocationActivityIntent(context, item));
                        }

                    }
                });

                // Row tap: sendCollect and then the pop listener in conversation mode, a toggle in
                // select mode, and the location viewer otherwise.
                holder.getView(R.id.rlChoose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //聊天选择界面    选择逻辑
                        if (isConversation) {
                            if (chooseTypeListener != null) {
                                chooseTypeListener.sendCollect(position);
                            }
                            if (popTypeListener != null) {
                                popTypeListener.startActivityPop(myCollectBean, position);
                            }
                        } else if (isFlag) {
                            myCollectBean.setChoose(!myCollectBean.isChoose());
                            notifyItemChanged(position);
                        } else {
                            context.startActivity(IntentFactory.createViewLocationActivityIntent(context, item));
                        }
                    }
                });

                if (isFlag) {
                    holder.setVisible(R.id.ivChoose, true);
                    if (myCollectBean.isChoose()) {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_choose);
                    } else {
                        holder.setImageResource(R.id.ivChoose, R.mipmap.icon_no_choose);
                    }
                } else {
                    holder.getView(R.id.ivChoose).setVisibility(View.GONE);
                }

                holder.setImageResource(R.id.ivVoice, R.mipmap.icon_lcs);
                // The main line prefers the detailed content and falls back to the title. With
                // empty content and a title "Park", both tvContent and tvNameAdress show "Park".
                if (!TextUtils.isEmpty(item.getLocationContent())) {
                    holder.setText(R.id.tvContent, item.getLocationContent());
                } else {
                    holder.setText(R.id.tvContent, item.getLocationTitle());
                }
                // With an empty title tvNameAdress is cleared.
                if (!TextUtils.isEmpty(item.getLocationTitle())) {
                    holder.setText(R.id.tvNameAdress, item.getLocationTitle());
                } else {
                    holder.setText(R.id.tvNameAdress, "");
                }

                holder.setText(R.id.name, myCollectBean.getNickName());
                holder.setText(R.id.tvDate, TimeUtils.getFriendlyTimeDesc(myCollectBean.getTimestamp()));
            }
        });
    }


    /**
     * Redraws all rows but leaves each item's choose state as it was. So turning select mode off
     * and back on shows the same items still chosen.
     */
    public void setChoose(boolean flag) {
        isFlag = flag;
        notifyDataSetChanged();
    }

    /**
     * Callbacks the host implements. startActivityComm receives the header's codes 1 to 3 with the
     * header position, and sendCollect receives the tapped row's position.
     */
    public interface ChooseTypeListener {
        void chooseType(int type);

        void startActivityComm(int position, int type);

        void sendCollect(int position);
    }

    /**
     * Receives the bound item itself as well as its position, so the host does not need to look
     * the item up in the list again.
     */
    public interface PopTypeListener {
        void startActivityPop(MyCollectBean item, int position);
    }
}
