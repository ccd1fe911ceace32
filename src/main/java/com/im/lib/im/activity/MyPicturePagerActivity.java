/*
 * Shows chat images full screen, one page each, and lets the user save an image or read a QR code
 * from it. onCreate reads the conversation target, chat type, selected fingerprint and query
 * options from the intent. It then builds ImageInfo pages from one of three sources: one-to-one
 * history read on the main thread, group history read by an AsyncTask, or a JSON list of forwarded
 * messages. Each builder fills ImageAdapter, attaches it to the ViewPager2 and jumps to the page
 * whose message fingerprint matched. ImageAdapter loads each page through Glide, and a long press
 * opens the save and QR options.
 */
package com.im.lib.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.utils.BitmapUtils;
import com.common.lib.utils.LogUtil;
import com.selsatec.android.ArrayListObservable;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.im.lib.im.R;
import com.im.lib.im.bean.ChatImageMessage;
import com.im.lib.im.bean.MsgHistoryType;
import com.im.lib.im.pop.OptionsPopupDialog;
import com.im.lib.im.utils.ExecutorHelper;
import com.im.lib.im.utils.KitStorageUtils;
import com.im.lib.im.view.longimage.SubsamplingScaleImageView;
import com.im.lib.im.view.longimage.Utils;
import com.im.lib.im.viewmodel.QcodeViewModel;
import com.sk.baselib.utils.DialogHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.Message;
import com.renvovan.rainbowchat.logic.chat_root.sendimg.SendImageHelper;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class MyPicturePagerActivity extends AppCompatActivity implements View.OnLongClickListener {
    /**
     * Used as the Glide timeout in milliseconds for every page request. It is also the minimum
     * time, counted from onLoadStarted, before a failure is shown; 30000 ms is 30 seconds.
     */
    private static final int LOAD_PICTURE_TIMEOUT = 30000;
    /**
     * Intent flag. The value 1 makes the one-to-one and group loaders use their ascending query;
     * any other value selects the descending or size-limited queries.
     */
    int history;
    /**
     * In the group loader, a value above zero, together with a positive chatSize, switches to the
     * query that takes this member id.
     */
    int toMemberId;
    /**
     * Receives decoded QR text through postVerify, always called on the main thread.
     */
    QcodeViewModel qcodeViewModel;
    private static final int IMAGE_MESSAGE_COUNT = 10;
    private static final String TAG = "PicturePagerActivity";
    protected ViewPager2 mViewPager;
    protected String mCurrentMessageId;
    protected Message mMessage;
    protected String mTargetId = null;
    protected int mConversationType;
    /**
     * Created in onCreate before any builder runs, because every builder adds its pages to this
     * one instance.
     */
    protected ImageAdapter mImageAdapter;
    protected boolean isFirstTime = false;
    private ArrayListObservable<Message> chattingDatas = null;
    /**
     * 0 selects one-to-one history, 2 selects group history loaded off the main thread, and 3
     * selects forwarded messages from the intent. Any other value leaves the pager without an
     * adapter.
     */
    int chatType;
    /**
     * For groups, a positive value is passed as a count to the size-limited queries. Zero picks
     * the unlimited query and shows a progress dialog while it runs.
     */
    int chatSize;
    /**
     * Fingerprint of the message the user opened. Each builder compares it with its messages to
     * choose the starting page.
     */
    String fingerPrintOfProtocal;
    private String saveDir;


    /**
     * Android calls this only when the activity declares that it handles the change itself.
     * Otherwise the activity is recreated and onCreate rebuilds the pages from the intent.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Rebinding every page runs updatePhotoView again, so each visible image is reloaded
            // for the new screen size.
            mImageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_fr_photo);
        ImmersionBar.with(this).statusBarDarkFont(true).init();
        mTargetId = getIntent().getStringExtra("mTargetId");
        chatType = getIntent().getIntExtra("chatType", 0);
        chatSize = getIntent().getIntExtra("chatSize", 0);
        fingerPrintOfProtocal = getIntent().getStringExtra("fingerPrintOfProtocal");
        saveDir = getIntent().getStringExtra("saveDir");
        qcodeViewModel = new ViewModelProvider(this).get(QcodeViewModel.class);

        mViewPager = findViewById(R.id.viewpager);
        // The adapter must exist before the dispatch below. The forward and one-to-one builders
        // fill it at once, while the group builder fills it later in onPostExecute.
        mImageAdapter = new ImageAdapter();
        isFirstTime = true;
        // Both values are read before the dispatch because the one-to-one and group loaders branch
        // on them.
        history = getIntent().getIntExtra("history", 0);
        toMemberId = getIntent().getIntExtra("toMemberId", 0);
        if (chatType == 0) {
            getConversationTopImageUrl();
        } else if (chatType == 2) {
            getConversationGroupImageUrl();
        } else if (chatType == 3) {
            getConversationForwardImageUrl();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Constructing the task may show a progress dialog when chatSize is zero. execute runs the
     * query in doInBackground, and onPostExecute fills the pager on the main thread.
     */
    private void getConversationGroupImageUrl() {
        LoadImageGroupAskTask task = new LoadImageGroupAskTask(this);
        task.execute();
    }

    /**
     * Builds pages from the JSON message list in the "messageForward" extra, keeping only image
     * messages in the order given.
     */
    private void getConversationForwardImageUrl() {
        //聊天数据
        Type type = new TypeToken<List<Message>>() {
        }.getType();
        // The extra must hold a JSON array of Message objects, because the loop below reads its
        // size without a null check.
        List<Message> chattingDatas = GsonUtils.fromJson(getIntent().getStringExtra("messageForward"), type);
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        int selectIndex = 0;
        // imageIndex counts only image messages, which are exactly the ones added to imageInfo, so
        // selectIndex is a valid page position.
        int imageIndex = 0;
        for (int i = 0; i < chattingDatas.size(); i++) {
            Message object = chattingDatas.get(i);
            if (object != null) {
                if (object.getMsgType() == MsgHistoryType.TYPE_IMAGE) {//图片
                    ImageInfo m = new ImageInfo();
                    // Image text is either a stored name or a JSON object that carries imageUrl.
                    // Any text containing "imageUrl" is parsed as ChatImageMessage and replaced by
                    // that field. A null text would throw at contains.
                    String text = object.getText();
                    if (text.contains("imageUrl")) {
                        Gson gson = new Gson();
                        ChatImageMessage chatImageMessage = gson.fromJson(text, ChatImageMessage.class);
                        text = chatImageMessage.getImageUrl();
                    }
                    // A message without a fingerprint still gets a page, with a null load path, so
                    // page positions stay in step with imageIndex.
                    if (object.getFingerPrintOfProtocal() != null) {
                        if (object.getFingerPrintOfProtocal().equals(fingerPrintOfProtocal)) {
                            selectIndex = imageIndex;
                        }
                        if (text != null) {
                            // A copy saved in the send-pictures directory is preferred. For
                            // example, text "a.jpg" is looked up as that directory plus "a.jpg",
                            // and the download URL is used only when that file is absent.
                            File file = new File(SendImageHelper.getSendPicSavedDirHasSlash(this) + text);
                            if (file.exists()) {
                                // Marking the page as downloaded records that its load path is
                                // already a local file.
                                m.setDownload(true);
                                m.setLoadPath(file.getAbsolutePath());
                            } else {
                                m.setLoadPath(SendImageHelper.getImageDownloadURL(this, text, false));
                            }
                        }
                    }
                    imageIndex += 1;
                    imageInfo.add(m);
                }
            }
        }
        // addData prepends, but the adapter is still empty here, so page positions equal list
        // indices.
        mImageAdapter.addData(imageInfo, false);
        mViewPager.setAdapter(mImageAdapter);
        // Passing false jumps straight to the page, without the smooth-scroll animation through
        // earlier pages.
        mViewPager.setCurrentItem(selectIndex, false);
    }

    /**
     * Builds pages for a one-to-one conversation. Every non-null message returned by the provider
     * query gets a page, and this method does no message-type check of its own.
     */
    private void getConversationTopImageUrl() {
        ArrayListObservable<Message> chattingDatas = new ArrayListObservable<>();
        // Any history value other than 1 takes the query marked as descending; history 1 takes the
        // ascending one.
        if (history != 1) {
            chattingDatas = MyApplication.getInstance(this).getIMClientManager().getMessagesProvider().getSearchTextTypeMessages(this, mTargetId, 1);//降序
        } else {
            chattingDatas = MyApplication.getInstance(this).getIMClientManager().getMessagesProvider().getSearchTextTypeAscMessages(this, mTargetId, 1);
        }
        ArrayList<ImageInfo> imageInfo = new ArrayList<>();
        int selectIndex = 0;
        for (int i = 0; i < chattingDatas.getDataList().size(); i++) {
            Message object = chattingDatas.getDataList().get(i);
            if (object != null) {
                ImageInfo m = new ImageInfo();
                String text = object.getText();
                if (text.contains("imageUrl")) {
                    Gson gson = new Gson();
                    ChatImageMessage chatImageMessage = gson.fromJson(text, ChatImageMessage.class);
                    text = chatImageMessage.getImageUrl();
                }
                if (object.getFingerPrintOfProtocal() != null) {
                    if (object.getFingerPrintOfProtocal().equals(fingerPrintOfProtocal)) {
                        // The raw list index i is used as the page position. Pages are added only
                        // for non-null entries, so i and the page index line up when the list
                        // holds no nulls.
                        selectIndex = i;
                    }
                    if (text != null) {
                        File file = new File(SendImageHelper.getSendPicSavedDirHasSlash(this) + text);
                        if (file.exists()) {
                            m.setDownload(true);
                            m.setLoadPath(file.getAbsolutePath());
                        } else {
                            m.setLoadPath(SendImageHelper.getImageDownloadURL(this, text, false));
                        }
                    }
                }
                // A message without a fingerprint, or with null text, still gets a page, with a
                // null load path.
                imageInfo.add(m);
            }
        }
        mImageAdapter.addData(imageInfo, false);
        mViewPager.setAdapter(mImageAdapter);
        mViewPager.setCurrentItem(selectIndex, false);
    }


    /**
     * Only delegates and stores no pager state. A recreated activity rebuilds its pages from the
     * intent in onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


    /**
     * Saves a page's image to public media storage on the disk IO executor and reports the result
     * in a Toast on the main thread. The Uri was parsed by onLongClick from the same load path.
     */
    private void downImage(ImageInfo imageInfo, Uri largeImageUri) {
        ExecutorHelper.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                // A load path containing "http" takes the remote branch; any other path is treated
                // as a plain local file path.
                if (imageInfo.getLoadPath().contains("http") || imageInfo.getLoadPath().contains("https")) {
                    File imageFile;
                    if (largeImageUri.getScheme().startsWith("http") || largeImageUri.getScheme().startsWith("https")) {
                        try {
                            // Glide fetches the file or reuses its cached download, and get blocks
                            // this worker thread for up to 10 seconds. Every failure leaves
                            // imageFile null, so the not-found message is shown.
                            imageFile = Glide.with(MyPicturePagerActivity.this).asFile().load(largeImageUri).submit().get(10, TimeUnit.SECONDS);
                        } catch (ExecutionException e) {
                            Log.e(TAG, "onOptionsItemClicked", e);
                            imageFile = null;
                        } catch (InterruptedException e) {
                            Log.e(TAG, "onOptionsItemClicked", e);
                            // Restores the interrupt flag that was cleared when the
                            // InterruptedException was thrown, so the executor thread still sees
                            // the interruption.
                            Thread.currentThread().interrupt();
                            imageFile = null;
                        } catch (TimeoutException e) {
                            Log.e(TAG, "onOptionsItemClicked", e);
                            imageFile = null;
                        }
                    } else {
                        if (largeImageUri.getScheme().startsWith("file")) {
                            imageFile = new File(largeImageUri.toString().substring(7));
                        } else {
                            imageFile = new File(largeImageUri.toString());
                        }
                    }
                    // The saved message appears only when the file exists and saveMediaToPublicDir
                    // returns true. Both other outcomes give the not-found message.
                    String str = imageFile != null && imageFile.exists()
                            ? KitStorageUtils.saveMediaToPublicDir(MyPicturePagerActivity.this, imageFile, "image")
                            ? MyPicturePagerActivity.this.getString(R.string.rc_save_picture_at)
                            : MyPicturePagerActivity.this.getString(R.string.rc_src_file_not_found)
                            : MyPicturePagerActivity.this.getString(R.string.rc_src_file_not_found);

                    // Toast must be shown from the main thread, so the message is handed to the
                    // main-thread executor.
                    ExecutorHelper.getInstance().mainThread().execute(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(MyPicturePagerActivity.this, str, Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    // In the local branch a Toast appears only after a successful save. A missing
                    // file or a failed save shows nothing.
                    File imageFile = new File(imageInfo.getLoadPath());
                    if (imageFile.exists()) {
                        boolean saveMediaToPublicDir = KitStorageUtils.saveMediaToPublicDir(MyPicturePagerActivity.this.getApplicationContext(), imageFile, "image");
                        if (saveMediaToPublicDir) {
                            // Inside this if, saveMediaToPublicDir is true, so str is always the
                            // saved-picture message.
                            String str = saveMediaToPublicDir ? MyPicturePagerActivity.this.getString(R.string.rc_save_picture_at) : MyPicturePagerActivity.this.getString(R.string.rc_src_file_not_found);
                            ExecutorHelper.getInstance().mainThread().execute(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(MyPicturePagerActivity.this, str, Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Registered on every page's photo view. It reads the pager's current item rather than the
     * pressed view's position, so it acts on the visible page.
     */
    @Override
    public boolean onLongClick(final View v) {
        final ImageInfo imageInfo = mImageAdapter.getItem(mViewPager.getCurrentItem());
        if (imageInfo != null) {
            final Uri thumbUri = imageInfo.getThumbUri();
            final Uri largeImageUri = Uri.parse(imageInfo.getLoadPath());

            //消除长摁
            if (onPictureLongClick(v, thumbUri, largeImageUri)) {
                return true;
            }
            String[] items;
            // Both branches build the same two options: index 0 saves and index 1 reads a QR code.
            // These match the which values handled below.
            if (!imageInfo.download) {
                items = new String[]{
                        getString(R.string.rc_save_picture),
                        getResources().getString(R.string.qr_code_new),
                };
            } else {
                items = new String[]{
                        getString(R.string.rc_save_picture),
                        getResources().getString(R.string.qr_code_new),
                };
            }
            Log.i(TAG, largeImageUri.getPath());
            OptionsPopupDialog.newInstance(this, items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                @Override
                public void onOptionsItemClicked(int which) {
                    // Saving needs WRITE_EXTERNAL_STORAGE. When it is already granted, the save
                    // starts at once. Otherwise it is requested, and the save runs only when
                    // onGranted reports that all requested permissions were granted.
                    if (which == 0) {
                        String[] permissions = {
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        };
                        if (XXPermissions.isGranted(MyPicturePagerActivity.this, permissions)) {
                            downImage(imageInfo, largeImageUri);
                        } else {
                            XXPermissions.with(MyPicturePagerActivity.this)
                                    .permission(permissions)
                                    .request(new OnPermissionCallback() {
                                        @Override
                                        public void onGranted(List<String> permissions, boolean all) {
                                            if (all) {
                                                downImage(imageInfo, largeImageUri);
                                            }
                                        }
                                    });
                        }
                    } else if (which == 1) {
                        SubsamplingScaleImageView subsamplingScaleImageView = (SubsamplingScaleImageView) v;
                        // Decoding runs on a worker thread. The pressed view is rendered to a
                        // bitmap by BitmapUtils and passed to the zxing decoder. A null or empty
                        // result shows an error toast; otherwise the text goes to the view model
                        // on the UI thread.
                        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                            @Override
                            public void run() {
                                String codes = QRCodeDecoder.syncDecodeQRCode(BitmapUtils.getInstance().viewToBitMap(v, MyPicturePagerActivity.this));
                                if (TextUtils.isEmpty(codes)) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(MyPicturePagerActivity.this, "无法识别该图片", Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            qcodeViewModel.postVerify(codes, MyPicturePagerActivity.this);
                                        }
                                    });
                                }

                            }
                        });
                    }
                }
            }).show();
        }
        // Always returns true, so the press is consumed even when no item was found and no dialog
        // appeared.
        return true;
    }

    /**
     * Default hook that never intercepts. thumbUri is null for pages made by the builders, since
     * they use the no-argument ImageInfo constructor.
     */
    public boolean onPictureLongClick(View view, final Uri thumbUri, final Uri imageUri) {
        return false;
    }


    /**
     * RecyclerView adapter behind the ViewPager2. Each bind restarts a Glide load into the holder
     * and wires tap-to-close and long-press on the photo view.
     */
    protected class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        /**
         * Filled only by addData. getItem and updatePhotoView index it directly by adapter
         * position.
         */
        private ArrayList<ImageInfo> mImageList = new ArrayList<>();

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_fr_image, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            updatePhotoView(position, holder);
            // Long presses go to the activity's onLongClick, which looks up the current pager item
            // itself.
            holder.photoView.setOnLongClickListener(MyPicturePagerActivity.this);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the photo closes the viewer. FLAG_FORCE_NOT_FULLSCREEN is set on the
                    // window first, and only when a window exists.
                    Window localWindow = MyPicturePagerActivity.this.getWindow();
                    if (localWindow != null)
                        localWindow.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    MyPicturePagerActivity.this.finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mImageList.size();
        }

        /**
         * Views of one page, plus load state. startLoadTime is written in onLoadStarted and read
         * in onLoadFailed. target holds the holder's latest Glide request so the next bind can
         * clear it.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            SubsamplingScaleImageView photoView;
            TextView progressText;
            ImageView failImg;
            ProgressBar progressBar;
            TextView mCountDownView;
            long startLoadTime;
            CustomTarget<?> target;

            public ViewHolder(View view) {
                super(view);
                progressBar = view.findViewById(R.id.rc_progress);
                progressText = view.findViewById(R.id.rc_txt);
                failImg = view.findViewById(R.id.rc_fail_image);
                photoView = view.findViewById(R.id.rc_photoView);
                mCountDownView = view.findViewById(R.id.rc_count_down);
            }
        }

        /**
         * Starts a bitmap load of the page's load path. Images under the size limit are shown from
         * memory; larger ones are loaded again as a file and given to the view by URI. Failures
         * show an error text and an icon that closes the activity.
         */
        private void updatePhotoView(final int position, final ViewHolder holder) {
            final ImageInfo imageInfo = mImageList.get(position);
            final String originalUri = imageInfo.getLoadPath();

            // Clearing the previous request stops a recycled holder from receiving the old page's
            // image. On a holder's first bind, target is still null.
            Glide.with(MyPicturePagerActivity.this).clear(holder.target);
            holder.target = Glide.with(MyPicturePagerActivity.this).asBitmap().load(originalUri).timeout(LOAD_PICTURE_TIMEOUT).into(new CustomTarget<Bitmap>() {
                private Runnable mLoadFailedAction = null;

                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Cancels any failure display that an earlier onLoadFailed of this target had
                    // scheduled.
                    holder.itemView.removeCallbacks(mLoadFailedAction);
                    holder.photoView.setTag(originalUri);
                    // Both dimensions must be below Utils.getMaxLoader. If that limit were 4096, a
                    // 1080x2400 bitmap would be shown directly, but a 1080x9000 one would take the
                    // file branch.
                    int maxLoadPx = Utils.getMaxLoader();
                    if (resource != null && resource.getWidth() < maxLoadPx && resource.getHeight() < maxLoadPx) {
                        // The mutable copy belongs to the view alone. The bitmap handed over by
                        // Glide stays under Glide's control and can be reused after the target is
                        // cleared.
                        Bitmap mBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                        holder.progressText.setVisibility(View.GONE);
                        holder.failImg.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.photoView.setVisibility(View.VISIBLE);
                        holder.photoView.setBitmapAndFileUri(mBitmap, Uri.parse(originalUri));
                        imageInfo.setDownload(true);
                    } else {
                        // Replacing holder.target means the next rebind clears this file request
                        // instead of the finished bitmap request.
                        holder.target = Glide.with(MyPicturePagerActivity.this).asFile().load(originalUri).timeout(LOAD_PICTURE_TIMEOUT).into(new CustomTarget<File>() {
                            @Override
                            public void onResourceReady(File resource, Transition<? super File> transition) {
                                holder.progressText.setVisibility(View.GONE);
                                holder.failImg.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                                holder.photoView.setVisibility(View.VISIBLE);
                                // Passing a null bitmap with a file URI makes the view read the
                                // image from the cached file instead of from memory.
                                holder.photoView.setBitmapAndFileUri(null, Uri.fromFile(resource));
                                imageInfo.setDownload(true);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                holder.progressText.setVisibility(View.VISIBLE);
                                holder.progressText.setText(R.string.rc_load_image_failed);
                                holder.progressBar.setVisibility(View.GONE);
                                holder.failImg.setVisibility(View.VISIBLE);
                                holder.failImg.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                holder.photoView.setVisibility(View.INVISIBLE);
                            }
                        });


                    }

                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide calls this when the request is cleared, which updatePhotoView does on
                    // every rebind. The next load's onLoadStarted then resets the views.
                    holder.itemView.removeCallbacks(mLoadFailedAction);
                    holder.progressText.setVisibility(View.VISIBLE);
                    holder.progressText.setText(R.string.rc_load_image_failed);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failImg.setVisibility(View.VISIBLE);
                    holder.failImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    holder.photoView.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onLoadStarted(@Nullable Drawable placeholder) {
                    // Tries to decode the load path as a local file for an instant preview. For a
                    // URL, decodeFile returns null and the method returns early, leaving
                    // startLoadTime unchanged.
                    holder.itemView.removeCallbacks(mLoadFailedAction);
                    Bitmap tempBitmap = BitmapFactory.decodeFile(originalUri);
                    if (tempBitmap == null) {
                        Log.e(TAG, "tempBitmap should not be null.");
                        return;
                    }
                    holder.photoView.setVisibility(View.VISIBLE);
                    holder.photoView.setBitmapAndFileUri(tempBitmap, null);
                    holder.progressBar.setVisibility(View.VISIBLE);
                    holder.failImg.setVisibility(View.GONE);
                    holder.progressText.setVisibility(View.GONE);
                    // Records when the load began, so onLoadFailed can keep the spinner visible
                    // for the full timeout window.
                    holder.startLoadTime = SystemClock.elapsedRealtime();
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // Failure is shown no sooner than 30 s after the start. Started at 5000 ms and
                    // failed at 12000 ms gives 5000 + 30000 - 12000 = 23000 ms of delay. With
                    // startLoadTime still 0 at 100000 ms, delay is -70000, so failure shows at
                    // once.
                    long delay = holder.startLoadTime + LOAD_PICTURE_TIMEOUT - SystemClock.elapsedRealtime();
                    // Removing the old action first keeps at most one delayed failure queued per
                    // item view.
                    holder.itemView.removeCallbacks(mLoadFailedAction);
                    if (delay > 0) {
                        mLoadFailedAction = new Runnable() {
                            @Override
                            public void run() {
                                loadFailed(holder);
                            }
                        };
                        holder.itemView.postDelayed(mLoadFailedAction, delay);
                    } else {
                        loadFailed(holder);
                    }
                }

                // Failure state: shows the error text and icon, hides the spinner, and makes the
                // photo invisible. Tapping the icon closes the viewer.
                private void loadFailed(ViewHolder holder) {
                    holder.progressText.setVisibility(View.VISIBLE);
                    holder.progressText.setText(R.string.rc_load_image_failed);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.failImg.setVisibility(View.VISIBLE);
                    holder.failImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    holder.photoView.setVisibility(View.INVISIBLE);
                }
            });

        }

        /**
         * Scales each axis separately to the exact target size, so a mismatched aspect ratio
         * stretches the image. For example, 200x100 to 100x100 gives scales 0.5 and 1.0.
         */
        public Bitmap zoomImg(Bitmap bm, int newWidth, int newHeight) {
            // 获得图片的宽高
            int width = bm.getWidth();
            int height = bm.getHeight();
            // 计算缩放比例
            float scaleWidth = ((float) newWidth) / width;
            float scaleHeight = ((float) newHeight) / height;
            // 取得想要缩放的matrix参数
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            // 得到新的图片
            return Bitmap.createBitmap(bm, 0, 0, width, height,
                    matrix, true);
        }

        /**
         * Ignores a null or empty list. New pages are inserted at the front, so a second call
         * would shift existing positions. Nothing is notified here; each builder attaches the
         * adapter afterwards, which makes the pager read the list.
         */
        public void addData(ArrayList<ImageInfo> imageInfo, boolean map) {
            if (imageInfo == null||imageInfo.size()==0) {
                return;
            }
            mImageList.addAll(0, imageInfo);
        }

        /**
         * Indexes the list directly, so a position outside 0 to size-1 throws
         * IndexOutOfBoundsException.
         */
        public ImageInfo getItem(int currentItem) {
            return mImageList.get(currentItem);
        }


    }

    /**
     * State of one page. loadPath is either a local absolute path or a URL, or null when the
     * builder could not resolve one. download becomes true once the image is local or a load has
     * finished.
     */
    protected class ImageInfo {
        private Message message;
        private Uri thumbUri;
        private Uri largeImageUri;
        private boolean download;
        private String loadPath;

        public ImageInfo() {

        }

        /**
         * Sets the message and URIs but not loadPath. A page made this way has nothing to load
         * until setLoadPath is called.
         */
        ImageInfo(Message message, Uri thumbUri, Uri largeImageUri) {
            this.message = message;
            this.thumbUri = thumbUri;
            this.largeImageUri = largeImageUri;
        }

        public String getLoadPath() {
            return loadPath;
        }

        public void setLoadPath(String loadPath) {
            this.loadPath = loadPath;
        }

        public Message getMessage() {
            return message;
        }

        public Uri getLargeImageUri() {
            return largeImageUri;
        }

        public Uri getThumbUri() {
            return thumbUri;
        }

        public boolean isDownload() {
            return download;
        }

        public void setDownload(boolean download) {
            this.download = download;
        }
    }

    /*
    图片群消息子线程异步处理
     */
    private class LoadImageGroupAskTask extends AsyncTask<Void, Void, ArrayList<ImageInfo>> {
        /**
         * Written in doInBackground and read in onPostExecute. AsyncTask runs these in that order
         * and makes the background write visible on the main thread.
         */
        int selectIndex = 0;
        /**
         * Referenced only in the constructor, to show the progress dialog without holding the
         * context strongly.
         */
        private WeakReference<Context> contextWeakReference;

        public LoadImageGroupAskTask(Context context) {
            contextWeakReference = new WeakReference<>(context);
            // The dialog appears only for chatSize zero, which selects the unlimited group query.
            // onPostExecute dismisses it in every case.
            if (chatSize == 0 && contextWeakReference.get() != null) {
                DialogHelper.showMessageProgressDialog(contextWeakReference.get(), "图片太多请稍等");
            }
        }

        @Override
        protected ArrayList<ImageInfo> doInBackground(Void... params) {
            ArrayListObservable<Message> datas = new ArrayListObservable<>();
            // history 1 uses the ascending query. Otherwise, a positive chatSize picks either the
            // member query (when toMemberId is above zero) or the image search; chatSize zero uses
            // the descending query.
            if (history != 1) {
                if (chatSize > 0) {
                    if (toMemberId > 0) {
                        // The current timestamp from ToolKits is passed to the member query
                        // together with the count chatSize.
                        long currentTime = ToolKits.getTimeStamp();
                        datas = MyApplication.getInstance(MyPicturePagerActivity.this).getIMClientManager().getGroupsMessagesProvider().getSearchTextTypeAscMessagesByIdAndType(MyPicturePagerActivity.this, mTargetId, toMemberId, chatSize, currentTime, 1);//获取所选人
                    } else {
                        datas = MyApplication.getInstance(MyPicturePagerActivity.this).getIMClientManager().getGroupsMessagesProvider().getSearchImagePicture(MyPicturePagerActivity.this, mTargetId, 1, chatSize, history);
                    }
                } else {
                    datas = MyApplication.getInstance(MyPicturePagerActivity.this).getIMClientManager().getGroupsMessagesProvider().getSearchTextTypeMessages(MyPicturePagerActivity.this, mTargetId, 1);
                }
            } else {
                datas = MyApplication.getInstance(MyPicturePagerActivity.this).getIMClientManager().getGroupsMessagesProvider().getSearchTextTypeAscMessages(MyPicturePagerActivity.this, mTargetId, 1);

            }

            ArrayList<ImageInfo> imageInfo = new ArrayList<>();
            // A null result gives an empty list. addData then ignores it, and the pager shows no
            // pages.
            if (datas == null) {
                return imageInfo;
            }
            Gson gson = new GsonBuilder().create();
            // Remote pages here use this configured base URL plus the stored path, rather than
            // SendImageHelper.getImageDownloadURL as the other builders do.
            String imageUrl = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADCHATTYPE);
            for (int i = 0; i < datas.getDataList().size(); i++) {
                Message message = datas.getDataList().get(i);
                if (message != null) {
                    if (message.getMsgType() == MsgHistoryType.TYPE_IMAGE) {
                        ImageInfo im = new ImageInfo();
                        String path = message.getText();
                        if (path != null) {
                            if (path.contains("imageUrl")) {
                                ChatImageMessage chatImageMessage = gson.fromJson(path, ChatImageMessage.class);
                                path = chatImageMessage.getImageUrl();
                            }
                            // Only messages with a parent fingerprint get a page, and that parent
                            // fingerprint is what is compared with the intent's fingerprint.
                            if (message.getFingerPrintOfParent() != null) {
                                if (message.getFingerPrintOfParent().equals(fingerPrintOfProtocal)) {
                                    // The list size before the add equals the index this page will
                                    // take. For example, a match found after three pages selects
                                    // page 3.
                                    selectIndex = imageInfo.size();
                                }
                                if (path != null) {
                                    File file = new File(SendImageHelper.getSendPicSavedDirHasSlash(MyPicturePagerActivity.this) + path);
                                    if (file.exists()) {
                                        im.setDownload(true);
                                        im.setLoadPath(file.getAbsolutePath());
                                    } else {
                                        im.setLoadPath(imageUrl + path);
                                    }
                                }
                                // A page is added even when parsing left path null, in which case
                                // its load path stays null.
                                imageInfo.add(im);
                            }
                        }
                    }

                }
            }
            return imageInfo;
        }

        @Override
        protected void onPostExecute(ArrayList<ImageInfo> imageInfo) {
            super.onPostExecute(imageInfo);
            // Runs whether or not the constructor showed the dialog.
            DialogHelper.dismissProgressDialog();
            for (int i = 0; i < imageInfo.size(); i++) {
                LogUtil.LogE("list " + imageInfo.get(i).getLoadPath() + " size " + imageInfo.size() + " selectIndex " + selectIndex + " " + i);
            }
            // Attaching the adapter after addData makes the pager read the full list.
            // setCurrentItem then jumps to the page recorded in doInBackground.
            mImageAdapter.addData(imageInfo, false);
            mViewPager.setAdapter(mImageAdapter);
            mViewPager.setCurrentItem(selectIndex, false);
        }
    }

}
