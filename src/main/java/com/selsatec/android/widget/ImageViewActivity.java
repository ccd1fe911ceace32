package com.selsatec.android.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selsatec.android.HttpFileDownloadHelper;
import com.selsatec.android.IntentFactory;
import com.selsatec.framework.dto.DataFromServer;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * Shows one image full screen: a local file, a content Uri, or a URL that is first downloaded
 * into a folder. A "save" button puts it into the gallery; subclasses can show a function bar
 * whose first button runs {@link #fireOpr}.
 */
public class ImageViewActivity extends DataLoadableActivity {
    private static final String TAG = ImageViewActivity.class.getSimpleName();

    /** Where the image comes from; the intent carries one of these. */
    public interface ImageDataType {
        int FILE_PATH = 0;
        int URI = 1;
        int URL = 2;
    }

    public static final String EXTRA_DATA1 = "__exData1__";
    public static final String EXTRA_DATA2 = "__exData2__";

    protected int mImageDataType = ImageDataType.FILE_PATH;
    protected String mImageDataSrc;
    protected String mSavedDir;
    /** Extra values for subclasses, from the intent. */
    protected String mExData1, mExData2;
    /** The image as shown. */
    protected Bitmap mBmOriginalForView;

    protected ImageView mImageView;
    protected Button mBtnSavePicToGalery;
    private LinearLayout functionBarLayout;
    private Button functionButton1;

    @Override
    protected void initDataFromIntent() {
        ArrayList<Object> data = IntentFactory.parseImageViewActivityIntent(getIntent());
        mImageDataType = (Integer) data.get(0);
        mImageDataSrc = (String) data.get(1);
        mSavedDir = (String) data.get(2);
        mExData1 = getIntent().getStringExtra(EXTRA_DATA1);
        mExData2 = getIntent().getStringExtra(EXTRA_DATA2);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mImageView = new ImageView(this);
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        root.addView(mImageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        LinearLayout bottom = new LinearLayout(this);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setGravity(Gravity.CENTER);
        mBtnSavePicToGalery = new Button(this);
        mBtnSavePicToGalery.setText("保存");
        bottom.addView(mBtnSavePicToGalery);
        functionBarLayout = new LinearLayout(this);
        functionBarLayout.setVisibility(View.GONE);
        functionButton1 = new Button(this);
        functionButton1.setVisibility(View.GONE);
        functionBarLayout.addView(functionButton1);
        bottom.addView(functionBarLayout);
        root.addView(bottom, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    @Override
    protected void initListeners() {
        mBtnSavePicToGalery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBmOriginalForView == null)
                    return;
                String uri = MediaStore.Images.Media.insertImage(getContentResolver(), mBmOriginalForView,
                        "IMG_" + System.currentTimeMillis(), null);
                WidgetUtils.showToast(ImageViewActivity.this, uri != null ? "已保存到相册" : "保存失败",
                        uri != null ? WidgetUtils.ToastType.OK : WidgetUtils.ToastType.WARN);
            }
        });
        functionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireOpr();
            }
        });
    }

    /** What the function bar's first button does; nothing by default. */
    protected void fireOpr() {
    }

    public LinearLayout getFunctionBarLayout() {
        return functionBarLayout;
    }

    public Button getFunctionButton1() {
        return functionButton1;
    }

    /** Reads (and for a URL first downloads) the image in the background. */
    @Override
    protected DataFromServer queryData(String... params) {
        DataFromServer dfs = new DataFromServer();
        try {
            Bitmap b = null;
            if (mImageDataType == ImageDataType.URL) {
                String path = HttpFileDownloadHelper.download(mImageDataSrc, mSavedDir, null).getAbsolutePath();
                b = BitmapFactory.decodeFile(path);
            } else if (mImageDataType == ImageDataType.URI) {
                InputStream in = getContentResolver().openInputStream(Uri.parse(mImageDataSrc));
                if (in != null) {
                    try {
                        b = BitmapFactory.decodeStream(in);
                    } finally {
                        in.close();
                    }
                }
            } else if (mImageDataSrc != null) {
                b = BitmapFactory.decodeFile(mImageDataSrc);
            }
            dfs.setSuccess(b != null);
            dfs.setReturnValue(b != null ? b : "图片加载失败");
        } catch (Exception e) {
            Log.w(TAG, "Can't load image " + mImageDataSrc + ": " + e.getMessage());
            dfs.setReturnValue("图片加载失败");
        }
        return dfs;
    }

    @Override
    protected void refreshToView(Object data) {
        if (data instanceof Bitmap) {
            mBmOriginalForView = (Bitmap) data;
            mImageView.setImageBitmap(mBmOriginalForView);
        }
    }
}
