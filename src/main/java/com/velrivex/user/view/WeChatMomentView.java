/*
 * Shows a list of image URLs either as one image sized from its bitmap or as a grid. setImageUrls
 * rebuilds the child RoundedImageViews and hands each one to the caller's ImageLoader, which also
 * receives the URL of any tapped image. The fields tempWidth and tempHeight are shared state:
 * adjustImageSize writes them when the single image's bitmap arrives, and onMeasure and onLayout
 * read them. The loader must be set before setImageUrls, because loads start only while the
 * children are being built.
 */
package com.velrivex.user.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.util.ScreenUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class WeChatMomentView extends ViewGroup {
    /**
     * Used as padding inside each image and as the gap between grid cells; a change reaches
     * existing images' padding only after a rebuild, but the gaps at the next measure and layout.
     */
    private int imageSpacing = 4; // 默认间距为4
    private ImageLoader imageLoader;
    private List<String> imageUrls;
    /**
     * Size of the single image; it stays 0 until its bitmap arrives, so before that onMeasure
     * reports height 0 and onLayout gives the child zero size.
     */
    float tempHeight=0;
    float tempWidth=0;

    public WeChatMomentView(Context context) {
        super(context);
    }

    public WeChatMomentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeChatMomentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }


    /**
     * Rebuilds the children at once; images are only requested if setImageLoader was already
     * called.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
        updateViews();
    }

    public void setImageSpacing(int spacing) {
        this.imageSpacing = spacing;
    }

    private void updateViews() {
        // Old children are removed first, so a late callback for a previous single image fails the
        // parent check and is ignored.
        removeAllViews();
        if (imageUrls != null && !imageUrls.isEmpty()) {
            int imageCount = imageUrls.size();
            if (imageCount == 1) {
                addSingleImageView(imageUrls.get(0)); // 显示单张图片
            } else {
                // Example: 5 URLs give 3 columns and ceil(5/3) = 2 rows; 4 URLs give 2 columns and
                // 2 rows.
                int columns = (imageCount < 9) ? (imageCount == 4 ? 2 : 3) : 3; // 确定列数
                int rows = (int) Math.ceil((double) imageCount / columns); // 计算行数
                addGridView(columns, rows); // 添加网格视图
            }
        }
    }

    private void addSingleImageView(String imageUrl) {
        final RoundedImageView imageView = new RoundedImageView(getContext());
        // Cleared so the new single image is measured at height 0 rather than with the previous
        // image's size until its bitmap loads.
        tempHeight=0;
        tempWidth=0;

        if (imageLoader != null) {

            imageLoader.loadImage(imageUrl,imageView, new ImageLoader.ImageLoadCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    // Ignores a bitmap for a view this group no longer holds; passing the check
                    // also means addView has given the view layout params for adjustImageSize to
                    // write.
                    if (imageView.getParent() != WeChatMomentView.this) return;
                    adjustImageSize(imageView,bitmap); // 动态设置布局高度
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Exception e) {
                }
            });
        }

        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setPadding(imageSpacing, imageSpacing, imageSpacing, imageSpacing);
        imageView.setCornerRadius(8); // 设置圆角半径
        addView(imageView);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageLoader!=null)imageLoader.onclick(imageUrl);

            }
        });
    }

    /**
     * Fits the bitmap into a square of half the screen width in pixels. Example with a 1080-pixel
     * screen, bound 540: 2000x1000 (w x h) scales by height to 1080x540, then by width to 540x270;
     * a 300x200 bitmap, smaller in both sides, becomes 540x540.
     */
    private void adjustImageSize(ImageView imageView, Bitmap bitmap) {
        int maxdp=ScreenUtils.getScreenWidth()/2;


        tempHeight=bitmap.getHeight();
        tempWidth=bitmap.getWidth();

       if (tempHeight<maxdp && tempWidth<maxdp){
           tempWidth=maxdp;
           tempHeight=maxdp;
       }

       if (tempHeight>maxdp){
           float scale= (tempHeight/ maxdp);
           tempHeight=tempHeight/scale;
           tempWidth=tempWidth/scale;
       }

       if (tempWidth>maxdp){
           float scale= (tempWidth/ maxdp);
           tempHeight=tempHeight/scale;
           tempWidth=tempWidth/scale;
       }


        // The float sizes are truncated here; onMeasure and onLayout cast the same fields, so all
        // three use the same integers.
        imageView.getLayoutParams().width =(int) tempWidth;
        imageView.getLayoutParams().height =(int) tempHeight;
        Log.i("wechat",imageView.getLayoutParams().width+" getLayoutParams "+imageView.getLayoutParams().height+" maxdp "+maxdp);
        // Triggers a new measure and layout pass, which picks up the new tempWidth and tempHeight.
        imageView.requestLayout();
    }

    /**
     * The callbacks below do nothing, so whatever a grid cell shows comes from the loader acting
     * on the ImageView passed to it.
     */
    private void addGridView(int columns, int rows) {
        // Children are added in URL order, which onLayout places row by row.
        for (final String imageUrl : imageUrls) {
            RoundedImageView imageView = new RoundedImageView(getContext());
            if (imageLoader != null) {
                imageLoader.loadImage(imageUrl,imageView, new ImageLoader.ImageLoadCallback() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap) {

                    }

                    @Override
                    public void onBitmapFailed(Exception e) {
                    }
                });
            }
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(imageSpacing, imageSpacing, imageSpacing, imageSpacing);
            imageView.setCornerRadius(8);

            addView(imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (imageLoader!=null)imageLoader.onclick(imageUrl);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Children are measured with the parent's specs, but onLayout sets their bounds directly
        // from its own cell sizes.
        measureChildren(widthMeasureSpec, heightMeasureSpec);

        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = calculateHeight(widthMeasureSpec);

        // With one image the height is the loaded image's height, replacing the value from
        // calculateHeight; it is 0 until the bitmap arrives.
        if (imageUrls!=null && imageUrls.size()==1) height=(int)tempHeight;

        setMeasuredDimension(width, height);
    }

    private int calculateHeight(int widthMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (imageUrls == null || imageUrls.isEmpty()) return 0;

        int imageCount = imageUrls.size();
        // Same column rule as onLayout: 1 for a single image, 2 for two or four images, otherwise
        // 3.
        int columns;
        if (imageCount == 1) {
            columns = 1;
        } else if (imageCount == 2) {
            columns = 2;
        } else {
            columns = (imageCount < 9) ? 3 : 3;
            if (imageCount < 9 && imageCount == 4) {
                columns = 2;
            }
        }

        int rows = (int) Math.ceil((double) imageCount / columns);
        int imageHeight;

        if (imageCount == 1) {
            imageHeight = calculateSingleImageHeight(ScreenUtils.getScreenWidth()/2);

        } else {
            // Cells are squares of the column width. Example: width 1000, spacing 4, 5 images: 3
            // columns, 2 rows, cell (1000-8)/3 = 330, height 330*2 + 4 = 664.
            imageHeight = ((width - (columns - 1) * imageSpacing) / columns) * rows + (rows - 1) * imageSpacing;
        }

        return imageHeight;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) return;

        int width = r - l;
        int height = b - t;

        if (childCount == 1) {
            // 单张图片
            View child = getChildAt(0);

            // The single image sits at the top-left with its adjusted size, regardless of this
            // view's width.
            child.layout(0, 0, (int)tempWidth, (int)tempHeight);
        } else {
            // 多张图片的情况
            int columns = 3;
            if (childCount == 2 ) {
                columns = 2;

            }else  if (childCount < 9 && childCount == 4) {
                columns = 2;

            }

            int rows = (int) Math.ceil((double) childCount / columns);
            // Cell width comes from the width and cell height from the measured height, so with
            // calculateHeight's value the cells are square: (664-4)/2 = 330 in the example above.
            int imageWidth = (width - (columns - 1) * imageSpacing) / columns;
            int imageHeight = (height - (rows - 1) * imageSpacing) / rows;

            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                // Row-major placement: with 3 columns and cells of 330, index 4 goes to row 1,
                // column 1, at left 334 and top 334.
                int row = i / columns;
                int column = i % columns;
                int left = column * (imageWidth + imageSpacing);
                int top = row * (imageHeight + imageSpacing);
                int right = left + imageWidth;
                int bottom = top + imageHeight;
                child.layout(left, top, right, bottom);
            }
        }
    }

    private int calculateSingleImageHeight(int maxSize) {
        // 单张图片高度取最大边长
        return maxSize;
    }

    /**
     * loadImage receives the target view and a callback; only the single image acts on
     * onBitmapLoaded, and onclick is given the URL of the tapped image.
     */
    public interface ImageLoader {
        void loadImage(String imageUrl, ImageView imageView, ImageLoadCallback callback);
        void onclick(String url);

        interface ImageLoadCallback {
            void onBitmapLoaded(Bitmap bitmap);
            void onBitmapFailed(Exception e);
        }
    }
}
