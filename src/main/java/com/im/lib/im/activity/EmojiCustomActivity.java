/*
 * Lets the signed-in member manage a grid of custom emoji images. Rows for the member are loaded
 * from the local database, and an add tile is placed first in the grid. Picking an image leads to
 * a size check, optional Luban compression, an md5 hash, an upload to object storage, a server
 * registration call and finally a local insert. A header toggle switches the grid into delete
 * mode, where tapping tiles flips their check flag; confirming sends the checked ids to the
 * server, then removes them from the database and the list. customEmojis is shared with the
 * adapter, isDel drives both header and tile rendering, and EventBus strings carry selection
 * changes and reload notices.
 */
package com.im.lib.im.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.FileMD5Calculator;
import com.common.lib.utils.OSSCompletedCallback;
import com.common.lib.view.BaseCenterDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.im.lib.im.R;
import com.im.lib.im.pop.BottomBasePop;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lxj.xpopup.XPopup;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.sk.baselib.GlideEngine;
import com.sk.baselib.utils.DialogHelper;
import com.sk.baselib.utils.RandomUtils;
import com.renvovan.rainbowchat.logic.viewmodel.ImageEmojiViewModel;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import top.zibin.luban.OnRenameListener;

public class EmojiCustomActivity extends BaseActivity {
    TextView tv_title_right;
    RecyclerView rvemoji;
    /**
     * Backing list for the adapter; after loading, position 0 holds the type-0 add tile, so every
     * count shown in the title subtracts one and new emojis are inserted at index 1.
     */
    ArrayList<CustomEmoji> customEmojis;
    EmojiCustomAp emojiCustomAp;
    /**
     * True while delete mode is on; the tile delegates read it to show check marks and to ignore
     * the add tile, and onClick reads it to decide whether the right header button enters the mode
     * or asks to delete.
     */
    private boolean isDel = false;
    /**
     * Last picked media; uploadAddImage reads its width and height, so it has to stay set until
     * the server registration call is made.
     */
    LocalMedia localMedia;
    private ImageEmojiViewModel imageEmojiViewModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_custom;
    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        rvemoji = findViewById(R.id.rvemoji);
        tv_title_right = findViewById(R.id.tv_title_right);
        this.setViewsOnClickListener(R.id.iv_title_left, R.id.tv_title_right, R.id.tv_title_left);
        this.setViewVisible(R.id.tv_title_right);
        this.setText(R.id.tv_title_right, getString(R.string.string_manager_emoji));
        this.setText(R.id.tv_title_center, getString(R.string.string_manager_emoji_title));
        // Four columns, matching the span count given to the spacing decoration below.
        rvemoji.setLayoutManager(new GridLayoutManager(getContext(), 4));
        customEmojis = new ArrayList<CustomEmoji>();
        // The adapter is given customEmojis itself; the code afterwards edits this field and the
        // adapter's getDatas() as the same list.
        emojiCustomAp = new EmojiCustomAp(getContext(), customEmojis);
        rvemoji.addItemDecoration(new GridSpacingItemDecoration(4, 15, false));
        imageEmojiViewModel = new ViewModelProvider(this).get(ImageEmojiViewModel.class);
        rvemoji.setAdapter(emojiCustomAp);
        // Without change animations a tile does not flash when notifyItemChanged redraws it after
        // its check mark toggles.
        RecyclerView.ItemAnimator animator = rvemoji.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        // The rows are read on the worker thread and moved into customEmojis on the UI thread, just
        // before the adapter is told.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                // The member id scopes the query so only this member's emojis are listed.
                int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();

                List<CustomEmoji> datas = BCDBManager.getInstance(EmojiCustomActivity.this).getCustomEmojiDao().getAllEmoji(memberId);
                ArrayList<CustomEmoji> loaded = new ArrayList<CustomEmoji>();
                for (int i = 0; i < datas.size(); i++) {
                    // Stored rows are marked type 1 so the adapter renders them with the image
                    // delegate rather than the add delegate.
                    datas.get(i).setType(1);
                    loaded.add(datas.get(i));
                }
                // the "add" item (type 0) ends up first after reversing
                CustomEmoji emoji = new CustomEmoji();
                loaded.add(emoji);
                // Example: stored rows A, B, C plus the add item give A, B, C, add, and reversing
                // gives add, C, B, A, so the stored rows appear in reverse of the order the query
                // returned them.
                Collections.reverse(loaded);
                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        customEmojis.addAll(loaded);
                        // The size minus one leaves out the add tile; with three stored rows the
                        // title ends in (3).
                        setText(R.id.tv_title_center, getString(R.string.string_manager_emoji_title) + "(" + (customEmojis.size() - 1) + ")");
                        emojiCustomAp.notifyDataSetChanged();
                    }
                });
            }
        });


    }

    @Override
    protected void updateUIText() {

    }

    @Override
    public void onClick(View v) {
        // Header buttons: the left icon closes the screen, the right text either enters delete
        // mode or, when already in it, opens the delete confirmation, and the left text cancels
        // delete mode.
        if (v.getId() == R.id.iv_title_left) {
            finish();
        } else if (v.getId() == R.id.tv_title_right) {

            // The first tap only switches modes and redraws everything so each image tile shows
            // its check box; a later tap on the same button asks to delete.
            if (!isDel) {
                setText(R.id.tv_title_right, R.string.string_del);
                this.setViewVisible(R.id.tv_title_left);
                this.setText(R.id.tv_title_left, R.string.common_cancel);
                this.setViewGone(R.id.iv_title_left);
                setTextColor(R.id.tv_title_right, R.color.color_fa3131);
                isDel = true;
                emojiCustomAp.notifyDataSetChanged();
            } else {
                delEmoji();
            }


        } else if (v.getId() == R.id.tv_title_left) {
            // Cancelling restores the header but leaves each emoji's check flag as it was, so
            // entering delete mode again shows the earlier selections.
            setText(R.id.tv_title_right, getString(R.string.string_manager_emoji));
            setTextColor(R.id.tv_title_right, R.color.color_title_main_222);
            this.setViewVisible(R.id.iv_title_left);
            this.setViewGone(R.id.tv_title_left);

            isDel = false;
            emojiCustomAp.notifyDataSetChanged();
        }
    }

    /**
     * Shows a bottom confirm popup; on confirm the ids of all checked tiles are gathered and sent
     * to the server.
     */
    private void delEmoji() {

        BottomBasePop bottomBasePop = new BottomBasePop(context).setTextOKColor(R.color.color_fa3131).setTextCannelColor(R.color.color_title_main_999).isShowOk(true, getString(R.string.string_del)).setStringData(null, null, null);
        bottomBasePop.setOnConfirmListener(new BottomBasePop.OnConfirmListener() {
            @Override
            public void onConfirm() {

                ArrayList<Integer> ids = new ArrayList<>();

                for (int i = 0; i < emojiCustomAp.getDatas().size(); i++) {
                    if (emojiCustomAp.getDatas().get(i).isCheck()) {
                        ids.add(emojiCustomAp.getDatas().get(i).getId());
                    }

                }
                // With nothing checked, confirming does nothing and delete mode stays on.
                if (ids.size() > 0) {
                    uploadRemoveImage(ids);
                }

            }

            @Override
            public void onCancel() {

            }
        });

        new XPopup.Builder(context).isDestroyOnDismiss(false).asCustom(bottomBasePop).show();

    }

    /**
     * Receives String events posted on EventBus; only "emojichange", posted by an image tile when
     * its check flag flips, is acted on, by recounting every checked tile into the right header
     * text, e.g. two checked tiles give the delete label followed by (2).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActivityCloseAll(final String event) {
        ThreadManager.getInstance().runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (event.equals("emojichange")) {
                    int itemcount = 0;
                    for (int i = 0; i < emojiCustomAp.getDatas().size(); i++) {
                        if (emojiCustomAp.getDatas().get(i).isCheck()) {
                            itemcount += 1;
                        }
                    }

                    String title = getString(R.string.string_del) + "(" + itemcount + ")";
                    tv_title_right.setText(title);
                }
            }
        });


    }


    private void addEmoji() {
        BaseCenterDialog dialog = new BaseCenterDialog(context).setDialogTitle(context.getString(R.string.string_tip_title)).setDialogContent(context.getString(R.string.string_tip_register_permiss)).setDialogCanncel(true);
        dialog.setResultCallback(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean aBoolean) {
                return null;
            }
        });
        new XPopup.Builder(context).asCustom(dialog).show();
    }

    /**
     * Add flow entry, reached from the add tile outside delete mode: once the storage permission
     * is granted, a single-image gallery picker that allows GIFs opens. GIFs go straight to
     * hashing and upload if small enough; other images are compressed unless a file of the same
     * name already sits in the Luban cache folder.
     */
    private void selectEmoji() {
        XXPermissions.with(this).permission("android.permission.MANAGE_EXTERNAL_STORAGE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                PictureSelector.create(context).openGallery(SelectMimeType.ofImage()).setMaxSelectNum(1).setImageEngine(GlideEngine.createGlideEngine()).isPreviewImage(false).isGif(true).forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // At most one item can be picked, so the first result is the choice; it is
                        // kept in the field for the width and height needed later.
                        localMedia = result.get(0);
                        if (localMedia != null) {
                            if (PictureMimeType.isHasGif(localMedia.getMimeType())) {
                                // 500 * 1024 is 512000 bytes; a larger GIF is refused with a
                                // toast, since GIFs are never compressed here.
                                if (localMedia.getSize() > 500 * 1024) {
                                    ToastUtils.showLong("表情不能超过500KB");
                                    return;
                                }
                                // GIFs skip compression and the database duplicate lookup; the
                                // hash is computed in addFileImage.
                                File file = new File(localMedia.getRealPath());
                                addFileImage(file, localMedia.getMimeType());
                            } else {


                                File file = new File(localMedia.getRealPath());
                                File lubanCacheDir = getImageCacheDir(context, "luban_disk_cache");
                                String path = "";
                                // A name match in the Luban cache folder counts as already
                                // compressed: compression is skipped and the cached file is only
                                // checked by md5 against this member's stored emojis.
                                if (lubanCacheDir.exists()) {
                                    File[] files = lubanCacheDir.listFiles();
                                    for (int i = 0; i < files.length; i++) {
                                        File fileItem = files[i];
                                        if (file.getName().equals(fileItem.getName())) {
                                            path = fileItem.getAbsolutePath();
                                        }

                                    }
                                }


                                // An empty path means no cached copy was found, so the picked file
                                // is compressed first.
                                if (TextUtils.isEmpty(path)) {
                                    lubanEmoji(file, localMedia.getMimeType());
                                } else {
                                    File cachedFile = new File(path);
                                    FileMD5Calculator fileMD5Calculator = new FileMD5Calculator();
                                    fileMD5Calculator.calculateMD5(cachedFile.getAbsolutePath(), new FileMD5Calculator.Callback() {
                                        @Override
                                        public void onMD5Calculated(String md5Hash) {
                                            if (md5Hash != null) {
                                                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        // The lookup is by md5 and member id; a returned row
                                                        // with a positive id means this member already has
                                                        // the same image stored.
                                                        CustomEmoji existingEmoji = BCDBManager.getInstance(context).getCustomEmojiDao().getAllEmojiByMd5(md5Hash, DataManager.Companion.getInstance().getMyInfo().getMemberId());
                                                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                // Already stored: a toast is shown and nothing is
                                                                // uploaded.
                                                                if (existingEmoji != null && existingEmoji.getId() > 0) {
                                                                    ToastUtils.showLong(getString(R.string.string_add_emoji));
                                                                    return;
                                                                } else {
                                                                    // Not stored yet: the cached compressed copy is
                                                                    // hashed and uploaded.
                                                                    addFileImage(cachedFile, localMedia.getMimeType());
                                                                }
                                                            }
                                                        });
                                                    }
                                                });

                                            }
                                        }

                                        @Override
                                        public void onError(String errorMessage) {
                                            ToastUtils.showLong("上传失败");
                                        }
                                    });
                                }


                            }
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        });

    }

    /**
     * Returns the named folder under the external cache directory, creating it when needed, or
     * null when there is no external cache directory or the folder can neither be made nor found
     * as a directory. mkdirs returns false for a folder that already exists, hence the second
     * check.
     */
    private static File getImageCacheDir(Context context, String dir) {
        final File cacheDir = context.getExternalCacheDir();
        if (cacheDir != null) {
            final File mCacheDir = new File(cacheDir, dir);
            if (mCacheDir.mkdirs() || (mCacheDir.exists() && mCacheDir.isDirectory())) {
                return mCacheDir;
            }
        }

        return null;
    }

    /**
     * Hashes the file and then starts the upload with that hash; a null hash ends the flow
     * silently, while a hashing error shows a toast.
     */
    private void addFileImage(File file, String mimeType) {
        FileMD5Calculator fileMD5Calculator = new FileMD5Calculator();
        fileMD5Calculator.calculateMD5(file.getAbsolutePath(), new FileMD5Calculator.Callback() {
            @Override
            public void onMD5Calculated(String md5Hash) {
                if (md5Hash != null) {
                    uploadImageEmoji(file.getAbsolutePath(), md5Hash, mimeType);
                }
            }

            @Override
            public void onError(String errorMessage) {
                ToastUtils.showLong("上传失败");
            }
        });
    }

    /**
     * Compresses the image with Luban, passing through files under 100 KB as set by ignoreBy, and
     * renames the output to the original file name, which is the name the cache-folder lookup in
     * selectEmoji compares.
     */
    private void lubanEmoji(File file, String mineType) {
        Luban.with(context).load(file).ignoreBy(100).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                return !TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif") || path.toLowerCase().endsWith(".GIF");
            }
        }).setRenameListener(new OnRenameListener() {
            @Override
            public String rename(String s) {
                return file.getName();
            }
        }).setCompressListener(new OnNewCompressListener() {
            @Override
            public void onStart() {
                DialogHelper.showDefaulteMessageProgressDialog(EmojiCustomActivity.this);
            }

            @Override
            public void onSuccess(String source, File compressFile) {
                Log.i("size", "" + compressFile.length() + " " + compressFile.getAbsolutePath());
                // still too large: compress again while it keeps shrinking
                if (compressFile.length() > 500 * 1024 && compressFile.length() < file.length()) {
                    lubanEmoji(compressFile, mineType);
                } else if (compressFile.length() > 500 * 1024) {
                    ToastUtils.showLong("表情不能超过500KB");
                } else {
                    addFileImage(compressFile, mineType);
                }
                // The progress dialog is dismissed after each pass; a recursive pass shows it
                // again from its own onStart.
                DialogHelper.dismissProgressDialog();
            }

            @Override
            public void onError(String source, Throwable e) {
                Log.i("size", " onError");
                DialogHelper.dismissProgressDialog();
            }
        }).launch();
    }

    /**
     * Asks the server for upload parameters for the emoji type, builds an object name from the
     * returned folder, a fixed prefix, the current milliseconds and a random part, uploads the
     * local file under that name and, on success, registers it through uploadAddImage. Each
     * failure path shows the same toast.
     */
    private void uploadImageEmoji(String fileUrl, String md5, String mimeType) {

        HttpMethods.Companion.getInstance().getImgParam(CodeApi.UPLOADEMOJITYPE, 0, new HttpObserver<>(new HttpListener<UploadParamBean>() {
            @Override
            public void onSuccess(UploadParamBean result, String msg) {
                // A null result ends the flow with no message.
                if (result != null) {

                    String pUrl = result.getFileDir() + "android_chat" + System.currentTimeMillis() + RandomUtils.INSTANCE.getRandomImage() + ".jpg";

                    // A GIF mime type gets a .gif name; every other type is named .jpg.
                    if (PictureMimeType.isHasGif(mimeType)) {
                        pUrl = result.getFileDir() + "android_chat" + System.currentTimeMillis() + RandomUtils.INSTANCE.getRandomImage() + ".gif";
                    }

                    // The anonymous callback can only capture an effectively final variable, and
                    // pUrl is reassigned above, so a final copy is taken.
                    String finalUrl = pUrl;
                    OssUploadHelper.uploadPortrait(EmojiCustomActivity.this, result, pUrl, fileUrl, new OSSCompletedCallback() {
                        @Override
                        public void onSuccess() {
                            uploadAddImage(finalUrl, md5, fileUrl);
                        }

                        @Override
                        public void onFailure() {
                            ToastUtils.showLong("上传失败");
                        }
                    });
                }
            }

            @Override
            public void dataError(int code, String msg) {
                ToastUtils.showLong("上传失败");
            }

            @Override
            public void connectError(Throwable e) {
                ToastUtils.showLong("上传失败");
            }
        }, null));
    }

    /**
     * Registers the uploaded object with the server, then builds a local row from the reply,
     * inserts it into the database on the worker thread and puts it at index 1, directly after the
     * add tile. Both error callbacks are empty, so a failed registration shows nothing.
     */
    public void uploadAddImage(String url, String md5, String fileUrl) {
        // localMedia has to still hold the picked item here; after compression the dimensions sent
        // are still those of the picked image, not of the uploaded file.
        HttpMethods.Companion.getInstance().getFIleAddEmoji(url, md5, Integer.toString(localMedia.getWidth()), Integer.toString(localMedia.getHeight()), new HttpObserver<>(new HttpListener<CustomEmoji>() {
            @Override
            public void onSuccess(CustomEmoji info, String msg) {
                if (info != null) {
                    CustomEmoji emoji = new CustomEmoji();
                    emoji.setId(info.getId());
                    emoji.setType(1);
                    // filePath keeps the local file so the tile can load it from disk while it
                    // exists; url is the object name, which the tile later joins to the configured
                    // emoji host.
                    emoji.setFilePath(fileUrl);
                    emoji.setMd5(md5);
                    emoji.setUrl(url);
                    emoji.setCreateTime(info.getCreateTime());
                    emoji.setWidth(info.getWidth());
                    emoji.setHeight(info.getHeight());
                    emoji.setMemberId(DataManager.Companion.getInstance().getMyInfo().getMemberId());
                    ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                        @Override
                        public void run() {
                            BCDBManager.getInstance(EmojiCustomActivity.this).getCustomEmojiDao().insert(emoji);
                        }
                    });
                    try {
                        // Index 1 keeps the new emoji right after the add tile at position 0; any
                        // exception from the list or adapter update is only printed, and the
                        // success toast and reload event still follow.
                        EmojiCustomActivity.this.customEmojis.add(1, emoji);
                        emojiCustomAp.notifyItemRangeInserted(1, 1);
                        setText(R.id.tv_title_center, getString(R.string.string_manager_emoji_title) + "(" + (emojiCustomAp.getDatas().size() - 1) + ")");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ToastUtils.showLong(getString(R.string.string_add_emoji));
                    // "loadEmjo" tells other subscribers that the emoji set changed.
                    EventBus.getDefault().post("loadEmjo");
                }

            }

            @Override
            public void dataError(int code, String msg) {

            }

            @Override
            public void connectError(Throwable e) {

            }
        }, null));
    }


    /**
     * Sends the ids joined with commas, e.g. [4, 9] becomes "4,9". On success it deletes those
     * rows for this member on the worker thread, then on the UI thread removes matching items from
     * the adapter's list, refreshes the count, restores the header and leaves delete mode. Both
     * error callbacks are empty, so delete mode stays on.
     */
    public void uploadRemoveImage(ArrayList<Integer> ids) {
        String id = TextUtils.join(",", ids);
        HttpMethods.Companion.getInstance().getFIleRemoveEmoji(id, new HttpObserver<>(new HttpListener<Object>() {
            @Override
            public void onSuccess(Object result, String msg) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        int memberId = DataManager.Companion.getInstance().getMyInfo().getMemberId();
                        BCDBManager.getInstance(EmojiCustomActivity.this).getCustomEmojiDao().deleteUsersByIds(ids, memberId);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {


                                // Removing through the iterator lets items be dropped while the
                                // list is being walked without a ConcurrentModificationException.
                                for (Iterator<CustomEmoji> iterator = emojiCustomAp.getDatas().iterator(); iterator.hasNext(); ) {
                                    CustomEmoji customEmoji = iterator.next();
                                    for (int i = 0; i < ids.size(); i++) {
                                        if (customEmoji.getId() == ids.get(i)) {
                                            iterator.remove();
                                        }
                                    }
                                }
                                emojiCustomAp.notifyDataSetChanged();
                                setText(R.id.tv_title_center, getString(R.string.string_manager_emoji_title) + "(" + (emojiCustomAp.getDatas().size() - 1) + ")");

                                setText(R.id.tv_title_right, getString(R.string.string_manager_emoji));
                                setTextColor(R.id.tv_title_right, R.color.color_title_main_222);
                                setViewVisible(R.id.iv_title_left);
                                setViewGone(R.id.tv_title_left);
                                isDel = false;
                                EventBus.getDefault().post("loadEmjo");
                            }
                        });
                    }
                });

            }

            @Override
            public void dataError(int code, String msg) {

            }

            @Override
            public void connectError(Throwable e) {

            }
        }, null));
    }

    /**
     * Two view types keyed by CustomEmoji type: 0 is the add tile and 1 an emoji image. Both
     * delegates read the activity's isDel, so each mode change is followed by notifyDataSetChanged
     * to redraw every tile.
     */
    public class EmojiCustomAp extends MultiItemTypeAdapter<CustomEmoji> {

        public EmojiCustomAp(Context context, List<CustomEmoji> datas) {
            super(context, datas);
            addItemViewDelegate(0, new ItemViewDelegate<CustomEmoji>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.item_chat_emoji_add;
                }

                @Override
                public boolean isForViewType(CustomEmoji item, int position) {
                    return item.getType() == 0;
                }

                @Override
                public void convert(ViewHolder holder, CustomEmoji customEmoji, int position) {
                    holder.setOnClickListener(R.id.ivadd, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The add tile ignores taps in delete mode so picking cannot start
                            // while selections are being made.
                            if (!isDel) {
                                selectEmoji();
                            }

                        }
                    });


                }
            });

            addItemViewDelegate(1, new ItemViewDelegate<CustomEmoji>() {
                @Override
                public int getItemViewLayoutId() {
                    return R.layout.item_chat_emoji_manageri;
                }

                @Override
                public boolean isForViewType(CustomEmoji item, int position) {
                    return item.getType() == 1;
                }

                @Override
                public void convert(ViewHolder holder, CustomEmoji customEmoji, int position) {
                    ImageView ivImage = holder.getView(R.id.ivimage);
                    ImageView ivSelect = holder.getView(R.id.ivselect);

                    // The local file is preferred when its path is set and still exists; otherwise
                    // the image comes from the configured emoji host plus the stored url, with
                    // Glide caching it on disk.
                    if (!TextUtils.isEmpty(customEmoji.getFilePath())) {
                        File file = new File(customEmoji.getFilePath());
                        if (file.exists()) {
                            Glide.with(context).load(customEmoji.getFilePath()).dontAnimate().into(ivImage);
                        } else {
                            String url = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + customEmoji.getUrl();
                            Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);
                        }

                    } else {
                        String url = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE) + customEmoji.getUrl();
                        Glide.with(context).load(url).dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL).into(ivImage);
                    }


                    ivImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Outside delete mode a tap on an image does nothing; in delete mode
                            // it flips the flag, redraws only this tile and posts "emojichange" so
                            // the header count updates.
                            if (isDel) {
                                customEmoji.setCheck(!customEmoji.isCheck());
                                emojiCustomAp.notifyItemChanged(position);
                                EventBus.getDefault().post("emojichange");
                            }

                        }
                    });
                    // The check icon is set on every bind but shown only in delete mode, so
                    // selections persist across mode changes until a delete removes them.
                    if (customEmoji.isCheck()) {
                        ivSelect.setImageResource(R.mipmap.icon_emoji_select_del);
                    } else {
                        ivSelect.setImageResource(R.mipmap.icon_no_choose);
                    }


                    if (isDel) {
                        ivSelect.setVisibility(View.VISIBLE);
                    } else {
                        ivSelect.setVisibility(View.GONE);
                    }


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
