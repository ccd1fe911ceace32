/*
 * Shows a list of image paths or URLs as full-screen pages in a ViewPager2, starting at a chosen
 * index. Long-pressing an image offers to save it, decode a QR code from it, or, in collect mode,
 * hand the collect item back to the caller as a forward result. The static launchers put "images",
 * "selelctPosition" and optional extras into the intent, and onCreated reads them back before
 * building the adapter. Each page loads a bitmap through Glide with a 30-second timeout, and
 * reloads the same URI as a file when the bitmap is too large. Saving runs on the diskIO executor
 * and reports its result on the main thread.
 */
package com.im.lib.im.activity;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.lib.bean.CircleComment;
import com.common.lib.bean.MyCollectBean;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.utils.BitmapUtils;
import com.selsatec.android.AppManager;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.im.lib.im.R;
import com.im.lib.im.pop.OptionsPopupDialog;
import com.im.lib.im.utils.ExecutorHelper;
import com.im.lib.im.utils.KitStorageUtils;
import com.im.lib.im.view.longimage.SubsamplingScaleImageView;
import com.im.lib.im.view.longimage.Utils;
import com.im.lib.im.viewmodel.QcodeViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * The activity is itself the long-press listener, and onBindViewHolder attaches it to every page's
 * photo view, so onLongClick always acts on the page currently shown.
 */
public class ImagePreviewNewActivity extends BaseActivity implements View.OnLongClickListener {

    /**
     * Filled from the "images" extra in onCreated; the adapter reads it directly for both its item
     * count and each page's source string.
     */
    ArrayList<String> mImageList;
    /**
     * Index of the first page shown, taken from the "selelctPosition" extra and defaulting to 0.
     */
    int selelctPosition = 0;
    ImageAdapter imageAdapter;
    private ViewPager2 mViewPager;
    /**
     * 30,000 ms is used both as Glide's request timeout and as the minimum time from a thumbnail
     * decode to the failure view in onLoadFailed.
     */
    private final static int LOAD_PICTURE_TIMEOUT = 30 * 1000;
    private QcodeViewModel qcodeViewModel;
    
    /**
     * Result code used by the forward option; it is the same number as the request code the
     * collect launcher passes to startActivityForResult.
     */
    private int resultCode =300;
    /**
     * True only through the collect launcher; it selects the three-item menu, which includes
     * forward.
     */
    boolean isCollect = false;
    /**
     * Set only by startActivityCircle; it drives both the screenshot block in onCreated and the
     * reduced long-press menu.
     */
    CircleComment circleComment;



    /**
     * Without a comment or the collect flag, the long-press menu offers save and QR decoding.
     */
    public static void startActivity(Context mContext, ArrayList<String> mImageList, int position) {
        Intent intent = new Intent(mContext, ImagePreviewNewActivity.class);
        intent.putExtra("images", mImageList);
        intent.putExtra("selelctPosition", position);
        mContext.startActivity(intent);
    }

    /**
     * The like lists are cleared on the caller's own object before it is serialized into the
     * intent, so the caller's instance loses them as well.
     */
    public static void startActivityCircle(Context mContext, ArrayList<String> mImageList, int position,CircleComment circleComment) {
        circleComment.setLikeListUser(null);
        circleComment.setLikeObjList(null);
        Intent intent = new Intent(mContext, ImagePreviewNewActivity.class);
        intent.putExtra("images", mImageList);
        intent.putExtra("selelctPosition", position);
        intent.putExtra("circleComment", circleComment);
        mContext.startActivity(intent);
    }

    public static void startActivity(Context mContext, ArrayList<String> mImageList, int position,int memberId) {
        Intent intent = new Intent(mContext, ImagePreviewNewActivity.class);
        intent.putExtra("images", mImageList);
        intent.putExtra("selelctPosition", position);
        intent.putExtra("memberId", memberId);
        mContext.startActivity(intent);
    }

    /***
     * 收藏
     */
    public static void startActivity(Activity activity, ArrayList<String> mImageList, int position, boolean isCollect, MyCollectBean myCollectBean) {
        // Started for a result with request code 300; choosing forward finishes with result code
        // 300 and returns the same "myCollectBean" extra.
        Intent intent = new Intent(activity, ImagePreviewNewActivity.class);
        intent.putExtra("images", mImageList);
        intent.putExtra("selelctPosition", position);
        intent.putExtra("isCollect", isCollect);
        intent.putExtra("myCollectBean", myCollectBean);
        activity.startActivityForResult(intent, 300);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview_new;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mImageList = new ArrayList<>();
        mImageList = getIntent().getStringArrayListExtra("images");
        selelctPosition = getIntent().getIntExtra("selelctPosition", 0);
        isCollect = getIntent().getBooleanExtra("isCollect",false);
        // Null unless the activity was started through startActivityCircle.
        circleComment = (CircleComment)getIntent().getSerializableExtra("circleComment");

        mViewPager = findViewById(R.id.viewpager);
        imageAdapter = new ImageAdapter();
        mViewPager.setAdapter(imageAdapter);
        // Passing false jumps straight to the starting page without animating through the pages
        // before it.
        mViewPager.setCurrentItem(selelctPosition, false);

        //获取viewModel
        qcodeViewModel = new ViewModelProvider(this).get(QcodeViewModel.class);

        // The flag is set only when all four conditions hold: a comment was passed, the user's own
        // info is loaded, getImgUnload() is 1, and the comment's author is someone else. Own
        // posts, or a missing user record, leave the screen capturable.
        if(circleComment!=null && DataManager.Companion.getInstance().getMyInfo()!=null &&
                circleComment.getImgUnload()==1 && DataManager.Companion.getInstance().getMyInfo().getMemberId()!=circleComment.getMemberId()) {
                //     打开屏幕的防截屏
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

    }

    @Override
    public void onClick(View view) {


    }

    @Override
    public boolean onLongClick(View v) {
        // The source of the current page is captured before the dialog opens, so the option chosen
        // later acts on the page that was long-pressed.
        final Uri largeImageUri = Uri.parse(imageAdapter.getItem(mViewPager.getCurrentItem()));
        // True in exactly the case where the menu below holds a single QR option: not collect
        // mode, a comment and the user's info present, a different author, and getImgUnload()
        // equal to 1.
        final boolean qrOnly = !isCollect && circleComment!=null && DataManager.Companion.getInstance().getMyInfo()!=null
                && circleComment.getMemberId() != DataManager.Companion.getInstance().getMyInfo().getMemberId()
                && circleComment.getImgUnload()==1;
        // Menu by case. Collect mode gives save, QR, forward (indices 0, 1, 2). The user's own
        // circle post, an unrestricted post, or no comment gives save and QR. Another member's
        // post with getImgUnload() equal to 1 gives QR alone.
        OptionsPopupDialog.newInstance(this, isCollect?new String[]{getString(R.string.rc_save_picture),getResources().getString(R.string.qr_code_new),getResources().getString(R.string.qr_code_zf)}:
                circleComment!=null && DataManager.Companion.getInstance().getMyInfo()!=null?
                        (circleComment.getMemberId() == DataManager.Companion.getInstance().getMyInfo().getMemberId()?
                        new String[]{getString(R.string.rc_save_picture),getResources().getString(R.string.qr_code_new)}:
                                circleComment.getImgUnload()==1?new String[]{getResources().getString(R.string.qr_code_new)}:
                        new String[]{getString(R.string.rc_save_picture),getResources().getString(R.string.qr_code_new)})
                        :new String[]{getString(R.string.rc_save_picture),getResources().getString(R.string.qr_code_new)}).
                setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        // The QR-only menu reports its single item as index 0, so the index is
                        // shifted to 1. Without the shift, a tap would run the save branch instead
                        // of decoding.
                        if (qrOnly) {
                            which = which + 1;
                        }
                        if (which == 0) {
                            // Save runs at once if storage write permission is already held.
                            // Otherwise it runs only when every requested permission is granted,
                            // and a denial simply does nothing.
                            String[] permissionNames = new String[] {
                                    Permission.WRITE_EXTERNAL_STORAGE };
                            if (XXPermissions.isGranted(ImagePreviewNewActivity.this, permissionNames)) {
                                downImage(largeImageUri);
                            } else {
                                XXPermissions.with(ImagePreviewNewActivity.this)
                                        .permission(permissionNames)
                                        .request(new OnPermissionCallback() {
                                            @Override
                                            public void onGranted(List<String> permissions, boolean all) {
                                                if (all) {
                                                    downImage(largeImageUri);
                                                }
                                            }
                                        });
                            }
                        }else if(which==1){
                            // Decoding runs on the UI thread against a bitmap taken from the
                            // long-pressed view v. A null result shows a toast; any decoded text
                            // goes to the view model's postVerify.
                            String qr_code = QRCodeDecoder.syncDecodeQRCode(BitmapUtils.getInstance().viewToBitMap(v,ImagePreviewNewActivity.this));
                            if(qr_code==null){
                                Toast.makeText(ImagePreviewNewActivity.this, "无法识别该图片", Toast.LENGTH_LONG).show();
                            }else {
                                qcodeViewModel.postVerify(qr_code,ImagePreviewNewActivity.this);
                            }
                        }else if(which==2){
                            //转发
                            MyCollectBean myCollectBean = getIntent().getParcelableExtra("myCollectBean");
                            // Forward returns the collect item it was launched with to the caller
                            // and closes the preview.
                            Intent intent = new Intent();
                            intent.putExtra("myCollectBean", myCollectBean);
                            setResult(resultCode,intent);
                            finish();
                        }
                    }
                }).show();
        // Returning true consumes the long press, so releasing the finger does not also fire the
        // page's click listener, which would finish the activity.
        return true;
    }

    private void downImage(Uri url) {
        ExecutorHelper.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                File file = null;
                String msg;
                // startsWith("http") already matches "https", so any scheme beginning with those
                // letters is fetched over the network.
                if (url.getScheme() != null && (url.getScheme().startsWith("http") || url.getScheme().startsWith("https"))) {
                    // A failure, interruption or wait beyond 10 seconds leaves file null, which
                    // leads to the source-not-found message below.
                    try {
                        file = Glide.with(ImagePreviewNewActivity.this)
                                .asFile()
                                .load(url)
                                .submit()
                                .get(10, TimeUnit.SECONDS);
                    } catch (final ExecutionException e) {
                    } catch (final InterruptedException e) {
                        // Restores the interrupt flag that get() cleared, so the executor thread
                        // still sees the interruption.
                        Thread.currentThread().interrupt();
                    } catch (TimeoutException e) {
                    }
                } else {
                    if (url.getScheme() != null && url.getScheme().startsWith("file")) {
                        file = new File(url.toString().substring(7));
                    } else {
                        file = new File(url.toString());
                    }
                }

                if (file != null && file.exists()) {
                    // The success message appears only when the copy reports success; an existing
                    // file that fails to copy gets the same message as a missing one.
                    if (KitStorageUtils.saveMediaToPublicDir(ImagePreviewNewActivity.this,file,"image")) {
                        msg = getString(R.string.rc_save_picture_at);
                        // On success a downloaded source file is deleted after it has been copied
                        // to the public directory.
                        if (url.getScheme() != null && url.getScheme().startsWith("http")) {
                            file.delete();
                        }
                    } else {
                        msg = getString(R.string.rc_src_file_not_found);
                    }
                } else {
                    msg = getString(R.string.rc_src_file_not_found);
                }
                // Copies into effectively final locals so the main-thread runnable can capture
                // them.
                File finalFile = file;
                String finalMsg = msg;
                ExecutorHelper.getInstance().mainThread().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (finalFile != null) {
                            // Called whenever a file was resolved, whether or not the copy
                            // succeeded; insertMediaPic checks that the file exists only on API 29
                            // and above.
                            insertMediaPic(context,finalFile.getAbsolutePath());
                        }
                        Toast.makeText(ImagePreviewNewActivity.this,finalMsg, Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });
    }

    /**
     * Registers an image file with the media store. It returns false for an empty path, and on API
     * 29 and above also for a missing file or an insert that throws; otherwise it returns true.
     */
    public static boolean insertMediaPic(Context context, String path) {
        if (android.text.TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        //适配Q
        if (android.os.Build.VERSION.SDK_INT >= 29) {
            if (!file.exists()) {
                return false;
            }
            try {
                // insertImage reads the file at that path and adds it to the images collection
                // under the file's name, with no description.
                MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } else {//旧方法适配之前版本
            // Below API 29, a row is inserted pointing at the file path and typed as JPEG whatever
            // the real format, and a media scan of that file is then requested.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // DATE_TAKEN is stored as the current time in milliseconds, written as a string.
            values.put(MediaStore.Images.Media.DATE_TAKEN, "" + System.currentTimeMillis());
            context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        // The activity is removed from the app's activity stack before the base teardown runs.
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected IPresenter onCreatePresenter() {
        // No presenter is used; all loading happens in the adapter.
        return null;
    }

    /**
     * One page per entry of mImageList; each page binds through updatePhotoView and closes the
     * activity when tapped.
     */
    protected class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_fr_image, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            updatePhotoView(position, holder);
            // Every page shares the activity's long-press handler, while a plain tap leaves the
            // preview.
            holder.photoView.setOnLongClickListener(ImagePreviewNewActivity.this);
            holder.photoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Window window = ImagePreviewNewActivity.this.getWindow();
                    if (window != null) {
                        // The window is forced out of full screen just before it closes.
                        window.setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    }
                    finish();
                }
            });

        }

        @Override
        public int getItemCount() {
            return mImageList.size();
        }

        public String getItem(int position) {
            return mImageList.get(position);
        }

        /**
         * Loads one page. It first tries a local decode of the source string as an immediate
         * preview, then a Glide bitmap load, and switches to a file load for images at or above
         * the size threshold.
         */
        private void updatePhotoView(int position, final ViewHolder holder) {

            final String thumbPath = mImageList.get(position);
            final Uri originalUri = Uri.parse(thumbPath);


            if (thumbPath == null) {
                Log.e("BaseActivity", "large uri and thumbnail uri of the image should not be null.");
                return;
            }

            // Loading is limited in time; a failure is shown once the timeout has passed
            Glide.with(ImagePreviewNewActivity.this).clear(holder.target);
            holder.target = Glide.with(ImagePreviewNewActivity.this)
                    .asBitmap()
                    .load(thumbPath)
                    .timeout(LOAD_PICTURE_TIMEOUT)
                    .into(new CustomTarget<Bitmap>() {
                        // The pending delayed failure view; each callback removes it first, so a
                        // stale one cannot fire after a later success or a rebind.
                        private Runnable mLoadFailedAction;

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            holder.itemView.removeCallbacks(mLoadFailedAction);


                            if (thumbPath != null) {
                                // decodeFile treats the string as a local path, so remote URLs get
                                // null here. In that case startLoadTime keeps its previous value,
                                // which is 0 for a new holder.
                                Bitmap tempBitmap = BitmapFactory.decodeFile(thumbPath);
                                if (tempBitmap != null) {
                                    holder.photoView.setVisibility(View.VISIBLE);
                                    holder.photoView.setBitmapAndFileUri(tempBitmap, null);
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    holder.failImg.setVisibility(View.GONE);
                                    holder.progressText.setVisibility(View.GONE);
                                    holder.startLoadTime = SystemClock.elapsedRealtime();
                                } else {
                                    Log.e("BaseActivity", "tempBitmap should not be null.");
                                }
                            } else {
                                Log.e("BaseActivity", "thumbPath should not be null.");
                            }
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                            holder.itemView.removeCallbacks(mLoadFailedAction);
                            holder.photoView.setTag(originalUri);


                            // If either side is at least this threshold, the bitmap is dropped and
                            // the original is reloaded as a file, so SubsamplingScaleImageView can
                            // tile it from disk rather than hold the whole image in memory.
                            int threshold = Utils.getMaxLoader();

                            /**
                             * if maxImageWith over threshold, or maxImageHeight over threshold, then display the original image file.
                             */

                            if (resource == null || resource.getWidth() >= threshold || resource.getHeight() >= threshold) {

                                // holder.target now points at the file request, so the next
                                // rebind's clear cancels this request instead of the finished
                                // bitmap load.
                                holder.target = Glide.with(ImagePreviewNewActivity.this)
                                        .asFile()
                                        .load(originalUri)
                                        .timeout(LOAD_PICTURE_TIMEOUT)
                                        .into(new CustomTarget<File>() {
                                            @Override
                                            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                                                holder.progressText.setVisibility(View.GONE);
                                                holder.failImg.setVisibility(View.GONE);
                                                holder.progressBar.setVisibility(View.GONE);
                                                holder.photoView.setVisibility(View.VISIBLE);
                                                holder.photoView.setBitmapAndFileUri(null, Uri.fromFile(resource));
                                            }

                                            @Override
                                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                                loadFailed(holder);
                                            }

                                            @Override
                                            public void onLoadCleared(@Nullable Drawable placeholder) {
                                                holder.progressText.setVisibility(View.VISIBLE);
                                                holder.progressText.setText(R.string.rc_load_image_failed);
                                                holder.progressBar.setVisibility(View.GONE);
                                                holder.failImg.setVisibility(View.VISIBLE);
                                                holder.failImg.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        finish();
                                                    }
                                                });
                                                holder.photoView.setVisibility(View.INVISIBLE);
                                            }
                                        });

                            } else {
                                // The copy is a separate mutable bitmap that Glide does not own,
                                // so it stays valid after Glide clears or reuses the resource it
                                // delivered.
                                Bitmap bmp = resource.copy(Bitmap.Config.ARGB_8888, true);
                                holder.progressText.setVisibility(View.GONE);
                                holder.failImg.setVisibility(View.GONE);
                                holder.progressBar.setVisibility(View.GONE);
                                holder.photoView.setVisibility(View.VISIBLE);
                                holder.photoView.setBitmapAndFileUri(bmp, originalUri);
                            }

                        }

                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            holder.itemView.removeCallbacks(mLoadFailedAction);
                            holder.progressText.setVisibility(View.VISIBLE);
                            holder.progressText.setText(R.string.rc_load_image_failed);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.failImg.setVisibility(View.VISIBLE);
                            holder.failImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                            holder.photoView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            // The failure view is held back until 30 s after the thumbnail decode.
                            // For example, startLoadTime 1,000 and a failure at 6,000 give 1,000 +
                            // 30,000 − 6,000 = 25,000 ms of delay. With startLoadTime 0, the
                            // result is negative and the failure view shows at once.
                            long delayInMs = (holder.startLoadTime + LOAD_PICTURE_TIMEOUT) - SystemClock.elapsedRealtime();
                            holder.itemView.removeCallbacks(mLoadFailedAction);
                            if (delayInMs > 0) {
                                mLoadFailedAction = new Runnable() {
                                    @Override
                                    public void run() {
                                        loadFailed(holder);
                                    }
                                };
                                holder.itemView.postDelayed(mLoadFailedAction, delayInMs);
                            } else {
                                loadFailed(holder);
                            }
                        }

                        // Hides the image and progress bar, and shows the failure text and an icon
                        // whose tap closes the preview.
                        private void loadFailed(ViewHolder holder) {
                            holder.progressText.setVisibility(View.VISIBLE);
                            holder.progressText.setText(R.string.rc_load_image_failed);
                            holder.progressBar.setVisibility(View.GONE);
                            holder.failImg.setVisibility(View.VISIBLE);
                            holder.failImg.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                            holder.photoView.setVisibility(View.INVISIBLE);
                        }
                    });

        }

        /**
         * Holds one page's views, the elapsedRealtime of its last successful thumbnail decode, and
         * its current Glide target, so a rebind can cancel that target.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            ProgressBar progressBar;
            TextView progressText;
            ImageView failImg;
            SubsamplingScaleImageView photoView;
            TextView mCountDownView;
            long startLoadTime;
            CustomTarget<?> target;

            public ViewHolder(View itemView) {
                super(itemView);
                progressBar = (ProgressBar) itemView.findViewById(R.id.rc_progress);
                progressText = (TextView) itemView.findViewById(R.id.rc_txt);
                failImg = (ImageView) itemView.findViewById(R.id.rc_fail_image);
                photoView = (SubsamplingScaleImageView) itemView.findViewById(R.id.rc_photoView);
                mCountDownView = (TextView) itemView.findViewById(R.id.rc_count_down);

            }
        }
    }

}
