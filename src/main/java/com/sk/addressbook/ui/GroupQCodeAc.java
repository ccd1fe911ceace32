/*
 * Shows a group's invitation QR code and lets the user save the code card as an image. onCreated
 * reads the group id and title from the intent, sizes the code to the screen width minus 80dp and
 * asks the view model for the server time. updateUIText loads the group row on a worker thread to
 * fill the avatar, the name and a placeholder code, and it also observes that time. Each time
 * value rebuilds the code URL and bitmap, and the group's allowQrCode and qrCodeDay flags decide
 * which views are shown. Saving renders rl_code to a bitmap and writes it through MediaStore above
 * Android Q, or to a plain file otherwise.
 */
package com.sk.addressbook.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import cc.shinichi.library.tool.ui.ToastUtil;

import com.common.lib.bean.CreateGroupBean;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.log.LogUtils;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.utils.GlideUtil;
import com.common.lib.utils.HttpUtils;
import com.example.qrcode.utils.CommonUtils;
import com.im.lib.im.activity.BaseActivity;
import com.im.lib.im.utils.TimeUtils;
import com.im.lib.im.viewmodel.QcodeViewModel;
import com.sk.addressbook.R;
import com.sk.baselib.utils.ScreenUtil;
import com.sk.baselib.view.HeadView;
import com.sk.baselib.view.SelectWindow;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class GroupQCodeAc extends BaseActivity {

    private TextView tv_name,tv_date;
    QcodeViewModel qcodeViewModel;
    /**
     * Taken from the "groupId" intent extra, or 0 when the extra is absent; it keys every database
     * lookup and the code URL.
     */
    private int groupId;
    private FrameLayout fl_fg;

    private LinearLayout rl_code;

    private HeadView avatar_imgs;
    private ImageView qrcode;

    /**
     * Starting value with empty ids; initCodeImage overwrites it before any bitmap is made, so
     * this text is never encoded.
     */
    private String code = HttpUtils.INSTANCE.getQrCodeHttp()+"/?type=2&groupId=&memberId=";//邀请码

    /**
     * Side in pixels of the square code, set in onCreated; for example a 1080px-wide screen at
     * density 3 gives 1080 - 240 = 840.
     */
    private int sizePix;

    private String nameTitle;
    private SelectWindow selectWindow;
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_code_image;
    }


    @Override
    protected void updateUIText() {
        // The group row is read on a worker thread, and the views are touched only inside the
        // runnable posted back to the UI thread.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                CreateGroupBean createGroupBean = BCDBManager.getInstance(getContext()).getGroupDao().getGroup(groupId);

                ThreadManager.getInstance().runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // When the group is not stored locally, the avatar, name and placeholder
                        // code are all left unset.
                        if (createGroupBean != null) {

                            if(avatar_imgs!=null){
                                ImageCacheLoader.showImageLoad(avatar_imgs.getRc_conversation_portrait(), GroupQCodeAc.this, createGroupBean.getGroupId(), 8,false,true);
                            }
                            tv_name.setText(nameTitle);
                            // Passes a null bitmap keyed by the group id; initCodeImage later
                            // loads the generated code into the same view.
                            GlideUtil.getInstance().loadCodeImage(qrcode,null,String.valueOf(groupId));

                        }
                    }
                });

            }
        });
        // The observer is bound to this activity's lifecycle, and each emitted server time re-runs
        // codeGroupOpen, so the code and expiry text follow the latest value fetched by
        // getSystemTime.
        qcodeViewModel.getSysTime().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                codeGroupOpen(result);
            }
        });

    }

    /**
     * Reads allowQrCode and qrCodeDay on a worker thread, then toggles views and builds the code
     * on the UI thread; if the group row is missing, no code is generated.
     */
    private void codeGroupOpen(String result) {
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {

                CreateGroupBean createGroupBean =
                        BCDBManager.getInstance(context).getGroupDao().getGroup(groupId);

                if (createGroupBean != null) {

                    int allowQrCode = createGroupBean.getAllowQrCode();


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // allowQrCode 1 hides the fl_fg overlay and shows tv_sys; any other
                            // value shows the overlay and hides both the date and tv_sys.
                            if (allowQrCode == 1) {
                                setViewGone(new int[]{R.id.fl_fg});
                                // qrCodeDay 1 hides the expiry line; any other value shows it.
                                if(createGroupBean.getQrCodeDay()==1){
                                    setViewGone(new int[]{R.id.tv_date});
                                }else{
                                    setViewVisible(new int[]{R.id.tv_date});
                                }
                                setViewVisible(new int[]{R.id.tv_sys});

                            } else {
                                setViewVisible(new int[]{R.id.fl_fg});
                                setViewGone(new int[]{R.id.tv_date});
                                setViewGone(new int[]{R.id.tv_sys});

                            }
                            // Runs in both branches, so the code is still generated when the
                            // overlay covers it.
                            initCodeImage(result);
                        }
                    });


                }

            }
        });

    }

    /**
     * millis1 is appended to the URL as given and also parsed with Long.valueOf, which throws
     * NumberFormatException for non-numeric text.
     */
    private void initCodeImage(String millis1) {
        // Example: groupId 42, memberId 7 and time 1000 give
        // "<base>/?type=1&groupId=42&memberId=7&time=1000".
        code = HttpUtils.INSTANCE.getQrCodeHttp()+"/?type=1"
                + "&groupId=" + groupId + "&memberId=" +
                DataManager.Companion.getInstance().getMyInfo().getMemberId()+
                "&time="+millis1;
        LogUtils.d("codes",code);
        bitmap = CommonUtils.createQRCode(code, sizePix, sizePix);
        GlideUtil.getInstance().loadCodeImage(qrcode, bitmap,String.valueOf(groupId));

        // The expiry shown is the server time plus seven days, formatted by TimeUtils and inserted
        // into the string resource.
        String s = TimeUtils.s_long_2_str(addSevenDaysToTimestamp(Long.valueOf(millis1)));

        tv_date.setText(String.format(getString(R.string.string_group_code_seven), s));

    }

    /**
     * The Instant branch adds exactly 7 x 86,400,000 = 604,800,000 ms, while the Calendar branch
     * adds calendar days in the default zone, so a daylight-saving change inside the week moves
     * that result by the zone's shift.
     */
    public long addSevenDaysToTimestamp(long timestamp) {
        // java.time is available only from API 26, so older devices take the Calendar branch.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Instant instant = Instant.ofEpochMilli(timestamp);
            Instant newInstant = instant.plus(7, ChronoUnit.DAYS);
            return newInstant.toEpochMilli(); // 返回新的时间戳
        } else {
            Calendar calendar = Calendar.getInstance(TimeZone.getDefault());
            calendar.setTimeInMillis(timestamp);
            calendar.add(Calendar.DAY_OF_MONTH, 7); // 将日期加7天
            return calendar.getTimeInMillis(); // 返回新的时间戳
        }
    }
    @Override
    protected void onCreated(Bundle savedInstanceState) {

        rl_code=findViewById(R.id.rl_code);
        avatar_imgs = findViewById(R.id.avatar_imgs);
        qrcode = findViewById(R.id.qrcode);
        tv_name = findViewById(R.id.tv_name);
        tv_date = findViewById(R.id.tv_date);
        fl_fg = findViewById(R.id.fl_fg);
        setViewVisible(new int[]{R.id.iv_title_right});
        setImage(R.id.iv_title_right, R.mipmap.icon_more);
        setText(R.id.tv_title_center, getString(R.string.group_ewmmp));
        sizePix = ScreenUtil.getScreenWidth(getContext()) - ScreenUtil.dip2px(GroupQCodeAc.this, 80);

        // 0 when the extra is missing, which the database lookups then use as the group id.
        groupId = getIntent().getIntExtra("groupId", 0);
        nameTitle=getIntent().getStringExtra("nameTitle");

        qcodeViewModel = new ViewModelProvider(this).get(QcodeViewModel.class);
        setViewsOnClickListener(new int[]{R.id.iv_title_left});
        setViewsOnClickListener(new int[]{R.id.iv_title_right});
        // Starts the server-time request whose result reaches the observer registered in
        // updateUIText.
        qcodeViewModel.getSystemTime();
    }

    @Override
    protected IPresenter onCreatePresenter() {
        // No presenter is used; data comes from the view model and the local database.
        return null;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_title_left) {
            finish();
        }
        if (view.getId() == R.id.iv_title_right) {
            selectWindow = new SelectWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (v.getId() == R.id.open_all) {
                        // Android 11 and later save through MediaStore; Q and earlier write a file
                        // under the external storage root.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                            Bitmap bitmap = getBitmap(rl_code);
                            saveImageToGallery2(GroupQCodeAc.this, bitmap);
                        } else {
                            Bitmap bitmap = getBitmap(rl_code);
                            saveImageToGallery2(bitmap, true);
                        }
                        // Only the save option dismisses the window, and it is the only option
                        // made visible below.
                        selectWindow.dismiss();
                    }
                }

            });
            selectWindow.show();
            selectWindow.setOpenAllVisibility(true);
            selectWindow.setOpenXCVisibility(false);
            selectWindow.setOpenZXVisibility(false);
            selectWindow.setOpenAll(getString(R.string.bcewm));
        }
    }
    /**
     * Writes a JPEG at quality 70, named by the current milliseconds, into an "image" folder at
     * the external storage root, and returns its absolute path, or null when the write throws.
     */
    public String saveImageToGallery2(final Bitmap bmp, boolean isShowTost) {
        if (bmp == null) {
            ToastUtil.getInstance()._short(getContext(), getString(R.string.creating_qr_code));
        }
        File appDir = new File(Environment.getExternalStorageDirectory(), "image");
        if (!appDir.exists()) {
            // mkdir creates just this one folder level.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try (FileOutputStream fos = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 70, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // The gallery scan and the toast happen only when isShowTost is true; the returned path
        // does not depend on it.
        if (isShowTost) {
            // 最后通知图库更新
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.getAbsolutePath())));
            Toast.makeText(context, R.string.tip_saved_qr_code, Toast.LENGTH_SHORT).show();
        }
        return file.getAbsolutePath();
    }
    /**
     * 把 view 转为Bitmap
     *
     * @param v
     * @return
     */
    private Bitmap getBitmap(final View v) {
        // The cache is built so that getDrawingCache returns a snapshot, and createBitmap copies
        // it so the result outlives destroyDrawingCache below.
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        Bitmap bmp = Bitmap.createBitmap(v.getDrawingCache());
        if (bmp != null) {
            android.graphics.Canvas canvas = new android.graphics.Canvas(bmp);
            canvas.drawColor(Color.WHITE);//填充白色,防止透明背景显示花屏
            v.draw(canvas);
        }
        // The cache is released and disabled again after the copy, leaving the view's drawing
        // cache state off.
        v.destroyDrawingCache();
        v.setDrawingCacheEnabled(false);

        return bmp;
    }
    /**
     * Static path: inserts a pending MediaStore row, streams a PNG into it, then marks it
     * finished, toasting on success and deleting the row on failure.
     */
    public static void saveImageToGallery2(Context context, Bitmap bmp) {
        long timeStamp = System.currentTimeMillis();
        // The name follows "qrcode_yyyyMMdd-HHmmss.png" in local time, so two saves within the
        // same second get the same display name.
        String dateText = new SimpleDateFormat("yyyyMMdd-HHmmss").format(new Date(timeStamp));
        String fileName = String.format("qrcode_%s.png", dateText);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // MediaStore date columns are in seconds, hence the division by 1000.
        values.put(MediaStore.Images.Media.DATE_ADDED, timeStamp / 1000);
        values.put(MediaStore.Images.Media.DATE_MODIFIED, timeStamp / 1000);
        // A one-day expiry together with IS_PENDING 1 keeps an unfinished row hidden; both are
        // reset after a successful write.
        values.put(MediaStore.Images.Media.DATE_EXPIRES, (timeStamp + DateUtils.DAY_IN_MILLIS) / 1000);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        // Saved under Pictures, then a fixed folder name, then the current member's id.
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES +"/" + "圓頭"+"/" + DataManager.Companion.getInstance().getMyInfo().getMemberId());

        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            try (OutputStream out = resolver.openOutputStream(uri)) {
                // A false result from compress becomes an IOException so that the catch removes
                // the half-created row; PNG is lossless and ignores the quality 70.
                if (!bmp.compress(Bitmap.CompressFormat.PNG, 70, out)) {
                    throw new IOException("Failed to compress");
                }
            }
            // Cleared so that the update touches only the pending flag and the expiry.
            values.clear();
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            values.putNull(MediaStore.Images.Media.DATE_EXPIRES);
            resolver.update(uri, values, null, null);

            Toast.makeText(context, R.string.tip_saved_qr_code, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // On failure the row is deleted and no toast is shown.
            resolver.delete(uri, null);
        }
    }

}
