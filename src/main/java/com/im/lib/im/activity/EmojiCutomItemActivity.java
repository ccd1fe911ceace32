/*
 * Shows one custom emoji full screen, taken from the "customEmoji" serializable intent extra. A
 * stored file path is used while that file exists. Otherwise, or when there is no path, type 1
 * loads from the server's emoji URL and type 2 loads a bundled asset. Network images whose URL
 * contains ".gif" are first requested as animated GIFs and fall back to a plain image load if that
 * fails. The left title button closes the screen.
 */
package com.im.lib.im.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.common.lib.bean.CustomEmoji;
import com.common.lib.manager.DataManager;
import com.common.lib.mvp.IPresenter;
import com.common.lib.network.CodeApi;
import com.im.lib.im.R;

import java.io.File;

public class EmojiCutomItemActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_emoji_item;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setViewsOnClickListener(R.id.iv_title_left);
        ImageView ivemoji = findViewById(R.id.ivemoji);
        // If the extra is missing, nothing is loaded and the image view stays empty.
        CustomEmoji customEmoji = (CustomEmoji) getIntent().getSerializableExtra("customEmoji");

        if (customEmoji != null){
            if (!TextUtils.isEmpty(customEmoji.getFilePath())){
                File file = new File(customEmoji.getFilePath());
                // A stored path whose file no longer exists falls back to the network copy,
                // whatever the emoji's type.
                if (file.exists()){
                    Glide.with(context).load(customEmoji.getFilePath()).into(ivemoji);
                }else {
                    loadNetGif(ivemoji,customEmoji);
                }
            }else {
                // Without a path, types other than 1 and 2 load nothing.
                if (customEmoji.getType() ==1){
                    loadNetGif(ivemoji,customEmoji);
                }else if (customEmoji.getType() == 2){
                    // For type 2 the url field holds an asset file name, which is appended to the
                    // face/emojipet folder inside the app's assets.
                    String initPath = "file:///android_asset/face/emojipet/";
                    String imageAssetName = customEmoji.getUrl();
                    String imagePath = initPath + imageAssetName;
                    Glide.with(context).load(imagePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(ivemoji);
                }
            }

        }
    }

    @Override
    protected void updateUIText() {

    }

    /**
     * Setup for this screen is done in onCreate above.
     */
    @Override
    protected void onCreated(Bundle savedInstanceState) {

    }

    @Override
    protected IPresenter onCreatePresenter() {
        return null;
    }


    private void loadNetGif(ImageView ivimage,CustomEmoji customEmoji){
        // The address is the app config's base for CodeApi.UPLOADEMOJITYPE with the emoji's url
        // appended directly, with no separator added.
        String url = DataManager.Companion.getInstance().getAppConfig().getHttpUrl(CodeApi.UPLOADEMOJITYPE)+customEmoji.getUrl();
        //加载网络图片
        if (url.contains(".gif")){
            // The check is a substring match, so ".gif" anywhere in the address selects the
            // animated path.
            Glide.with(context).asGif().load(url).diskCacheStrategy(DiskCacheStrategy.DATA).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    // Glide may report the failure off the main thread, so the fallback plain load
                    // is posted to the main looper.
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(()->{
                        Glide.with(context).load(url).into(ivimage);
                    });
                    // Returning true tells Glide the failure is handled, so it does not apply its
                    // own error handling to the target.
                    return true;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the GIF on the view as usual.
                    return false;
                }
            })
                    .into(ivimage);
        }else {
            // Non-GIF images are loaded as plain images and cached with every disk strategy.
            Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(ivimage);

        }
    }


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_title_left) {
            finish();

        }
    }
}
