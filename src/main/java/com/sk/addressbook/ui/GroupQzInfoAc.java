/*
 * Lets the user replace a group's avatar and shows the current one. onCreated reads the group id
 * from the intent and, on a worker thread, loads the stored group row to display its avatar.
 * Tapping the avatar offers camera or gallery; the cropped path goes into file, and the presenter
 * is asked for upload parameters. responseImgParams uploads the file under a key built from
 * directory plus name, and on success changeHeadUrl tells the server, stores a fresh signature row
 * and reloads the avatar. file and key are shared across these callbacks in that order.
 */
package com.sk.addressbook.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.common.lib.bean.CreateGroupBean;
import com.common.lib.bean.UploadParamBean;
import com.common.lib.bean.UserDataUrlBean;
import com.common.lib.bean.UserImage;
import com.common.lib.db.BCDBManager;
import com.common.lib.db.ThreadManager;
import com.common.lib.manager.DataManager;
import com.common.lib.network.CodeApi;
import com.common.lib.network.HttpListener;
import com.common.lib.network.HttpMethods;
import com.common.lib.network.HttpObserver;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.GlideUtil;
import com.common.lib.utils.OSSCompletedCallback;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.contract.GroupQzInfoContract;
import com.sk.addressbook.prestener.GroupQzInfoPresenter;
import com.sk.baselib.GlideEngine;
import com.sk.baselib.utils.putils.ImageCropEngine;
import com.sk.baselib.view.SelectWindow;
import com.renvovan.rainbowchat.cache.ImageCacheLoader;

import java.util.ArrayList;

public class GroupQzInfoAc extends BaseActivity<GroupQzInfoContract.Presenter> implements GroupQzInfoContract.View {

    private ImageView ivHead;//群头像
    private ImageButton ibLeft;
    private SelectWindow selectWindow;

    private String nameTitle;
    private int groupId;
    private String targetId;
    /**
     * Local path of the last cropped image; it stays null until a crop path arrives, and while it
     * is null no upload happens.
     */
    private String file;
    private UserDataUrlBean imgUrlBean;
    private CreateGroupBean createGroupBean;
    /**
     * Object key set in responseImgParams and reused by updateImg to build the avatar URL.
     */
    private String key;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_group_qz_info;
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        setViewsOnClickListener(new int[]{R.id.ivHead});
        setViewsOnClickListener(new int[]{R.id.ibLeft});
        ivHead = findViewById(R.id.ivHead);
        groupId = getIntent().getIntExtra("groupId", 0);
        nameTitle = getIntent().getStringExtra("nameTitle");
        targetId = getIntent().getStringExtra("targetId");
        // The avatar load is posted to the UI thread only when the group row exists locally.
        ThreadManager.getInstance().runOnWorkThread(new Runnable() {
            @Override
            public void run() {
                createGroupBean = BCDBManager.getInstance(GroupQzInfoAc.this).getGroupDao().getGroup(groupId);
                if (createGroupBean != null) {
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            ImageCacheLoader.showImageLoad(ivHead, GroupQzInfoAc.this, createGroupBean.getGroupId(), 8,false,false,true);
                        }
                    });

                }
            }
        });

    }

    @Override
    protected GroupQzInfoContract.Presenter onCreatePresenter() {
        return new GroupQzInfoPresenter(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ibLeft) {
            finish();
        }
        // The window offers camera (open_zx) and gallery (open_xc) and hides the save option.
        if (view.getId() == R.id.ivHead) {//头像
            selectWindow = new SelectWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.open_zx) {
                        selectPic();
                    } else if (id == R.id.open_xc) {
                        openGallerys();
                    }
                    // Dismissed after any click inside the window, even one matching neither id.
                    selectWindow.dismiss();

                }

            });
            selectWindow.show();
            selectWindow.setOpenAllVisibility(false);
            selectWindow.setOpenXCVisibility(true);
            selectWindow.setOpenZXVisibility(true);

        }
    }

    private void selectPic() {
        PictureSelector.create(this)
                .openCamera(SelectMimeType.ofImage())
                .setCropEngine(new ImageCropEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // With no crop path, file keeps its earlier value, yet upload parameters
                        // are still requested, so responseImgParams uploads that earlier file or
                        // skips when it is null.
                        if (result.get(0).getCutPath() != null) {
                            file = result.get(0).getCutPath();
                        }
                        getPresenter().getParamsUploadImg(CodeApi.UPLOADHEADTYPE, groupId);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private void openGallerys() {
        // Gallery picking is limited to one image, so only index 0 is read.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setCropEngine(new ImageCropEngine())
                .setImageEngine(GlideEngine.createGlideEngine())
                .setMaxSelectNum(1)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        if (result.get(0).getCutPath() != null) {
                            file = result.get(0).getCutPath();
                        }
                        getPresenter().getParamsUploadImg(CodeApi.UPLOADHEADTYPE, groupId);

                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    @Override
    public void responseImgParams(UploadParamBean bean) {
        // Both the parameters and a file are needed; otherwise the call does nothing.
        if (bean != null && file != null) {
            // The key is plain concatenation, for example dir "g/" and name "a.jpg" give
            // "g/a.jpg", with no separator added.
            key = bean.getFileDir() + bean.getFileName();
            OssUploadHelper.uploadPortrait(getApplicationContext(), bean, key, file, new OSSCompletedCallback() {
                @Override
                public void onSuccess() {
                    // changeHeadUrl is always posted to the UI thread before the server is told.
                    ThreadManager.getInstance().runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            changeHeadUrl();
                        }
                    });
                }

                // A failed upload is ignored and the avatar stays unchanged.
                @Override
                public void onFailure() {

                }
            });
        }
    }

    @Override
    public void responseImgUrl(UserDataUrlBean bean) {
        imgUrlBean = bean;
    }

    @Override
    public void updateImg() {
        // The URL is the file resource base followed by key, with the default avatar as
        // placeholder.
        GlideUtil.getInstance().loadImage(ivHead, DataManager.Companion.getInstance().getAppConfig().getFileResourceUri() + key, R.mipmap.avatar_normal);
        ToastUtils.showToast(this, getString(R.string.szcg));
    }

    public void changeHeadUrl() {
        // Server errors are ignored; the local image row is written only on success.
        HttpMethods.Companion.getInstance().getChangeGroupHead(groupId, new HttpObserver<>(new HttpListener() {
            @Override
            public void onSuccess(Object result, String message) {
                ThreadManager.getInstance().runOnWorkThread(new Runnable() {
                    @Override
                    public void run() {
                        UserImage userImage = new UserImage();
                        userImage.setMemberId(groupId);//使用群ID作为头像ID
                        // The current milliseconds make a new signature value on each change, and
                        // it is the value passed to the avatar loader below.
                        userImage.setSignatureKey(String.valueOf(System.currentTimeMillis()));
                        // Type 2 is used both here and in the lookup below, pairing the row with
                        // group avatars keyed by the group id.
                        userImage.setType(2);
                        BCDBManager.getInstance(context).getUserImageDao().insert(userImage);
                        UserImage storedImage = BCDBManager.getInstance(context).getUserImageDao().getUserImageByMemberId(groupId, 2);
                        ThreadManager.getInstance().runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                // Glide.with throws on a destroyed activity, so clearing and
                                // reloading are skipped then.
                                if (!GroupQzInfoAc.this.isDestroyed()) {
                                    // Clearing first cancels any pending load on ivHead before the
                                    // new one starts.
                                    Glide.with(GroupQzInfoAc.this).clear(ivHead);
                                    ImageCacheLoader.loadAvatarImgWithGlide(getContext(), "" + groupId, storedImage.getSignatureKey(), ivHead, 8, R.mipmap.icon_default_group, false, false, false, true);
                                }

                            }
                        });

                    }
                });
            }

            @Override
            public void connectError(Throwable e) {
            }

            @Override
            public void dataError(int code, String message) {
            }
        }, getCompositeDisposable()));

    }
}
