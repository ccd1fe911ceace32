// Stand-in for cc.shinichi.library (BigImageViewPager) ImagePreview: opens an image full screen;
// it hands on to the image-preview stand-in's pager.
package cc.shinichi.library;

import android.content.Context;

import com.dmcc.image_preview.ImagePreviewActivity;

import java.util.Collections;

public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private String image;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setImage(String image) {
        this.image = image;
        return this;
    }

    public void start() {
        ImagePreviewActivity.startActivity(context, image, Collections.singletonList(image));
        context = null;
    }
}
