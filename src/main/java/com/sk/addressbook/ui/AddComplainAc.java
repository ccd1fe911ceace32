/*
 * Collects a complaint and submits it through the presenter: one of six categories, a description
 * with a countdown from 200 shown beside it, and up to nine gallery images. The image grid is
 * backed by chooseImgList, where type-2 entries are picked images in the same order as localMedias
 * and a trailing type-1 entry is the add tile. Picking, removing and uploading all depend on that
 * layout. Submitting validates the form and asks the presenter for upload parameters. When
 * responseImg receives them, it uploads each image and calls addComplain once every upload has
 * succeeded.
 */
package com.sk.addressbook.ui;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.common.lib.bean.UploadParamBean;
import com.common.lib.bean.UrlListBean;
import com.common.lib.network.CodeApi;
import com.common.lib.upload.OssUploadHelper;
import com.common.lib.utils.OSSCompletedCallback;
import com.im.lib.im.activity.BaseActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.utils.ToastUtils;
import com.sk.addressbook.R;
import com.sk.addressbook.ap.ChooseAddAp;
import com.sk.addressbook.ap.ChooseImgAp;
import com.sk.addressbook.bean.ChooseAddBean;
import com.sk.addressbook.bean.ChooseImg;
import com.sk.addressbook.contract.ComplainAddContract;
import com.sk.addressbook.prestener.AddComplainPresenter;
import com.sk.baselib.GlideEngine;
import com.sk.baselib.MergerStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述 添加投诉建议界面
 **/

@Route(path = "/live/address_add_complain")
public class AddComplainAc extends BaseActivity<ComplainAddContract.Presenter> implements ChooseImgAp.AddPicListener, ComplainAddContract.View {

    private ChooseAddAp chooseAddAp;
    private RecyclerView rvChooseType;
    private List<ChooseAddBean> mData;
    private MergerStatus mergerStatus;
    private TextView tv_title_right;
    private RecyclerView rcv_img;
    /**
     * Grid model: type 2 entries hold a picked image path, and type 1 is the add tile, which sits
     * after the images while fewer than nine are picked.
     */
    private List<ChooseImg> chooseImgList;
    private ChooseImgAp chooseImgAp;
    /**
     * Parallel to the type-2 entries of chooseImgList, index for index, so removePosition can drop
     * the same position from both lists.
     */
    private List<LocalMedia> localMedias;
    private List<ChooseImg> itemChooseItem;
    /**
     * 投诉类型
     */
    private int complainType;
    private TextView edText;
    private TextView tvTextNum;

    String userId;

    String groupId;

    /**
     * A value of 1 makes toId the userId, and any other value makes it the groupId; toType is sent
     * with the complaint as well.
     */
    int toType;
    String toId;


    @Override
    protected int getLayoutId() {
        return R.layout.ac_add_complain;
    }

    @Override
    protected void onCreated(Bundle savedInstanceState) {
        mergerStatus = findViewById(R.id.mergerStatus);
        mergerStatus.setBackgroundColor(getResources().getColor(R.color.white));
        setViewVisible(R.id.viewline);
        tv_title_right = findViewById(R.id.tv_title_right);
        tv_title_right.setBackground(getResources().getDrawable(R.drawable.btn_bg));
        tv_title_right.setTextColor(getResources().getColor(R.color.white));
        tv_title_right.setText(R.string.tj);
        tv_title_right.setOnClickListener(this);
        edText = findViewById(R.id.edText);
        tvTextNum = findViewById(R.id.tvTextNum);
        setText(R.id.tv_title_center, getString(R.string.ts));

        // The first constructor argument, 1 to 6, is what getType returns and what is sent as the
        // complaint type.
        mData = new ArrayList<>();
        mData.add(new ChooseAddBean(1, getString(R.string.sqds), false));
        mData.add(new ChooseAddBean(2, getString(R.string.ggsr), false));
        mData.add(new ChooseAddBean(3, getString(R.string.xjqp), false));
        mData.add(new ChooseAddBean(4, getString(R.string.wjrr), false));
        mData.add(new ChooseAddBean(5, getString(R.string.qq), false));
        mData.add(new ChooseAddBean(6, getString(R.string.qt), false));
        setViewsOnClickListener(R.id.iv_title_left);
        localMedias = new ArrayList<>();
        itemChooseItem = new ArrayList<>();
        chooseImgList = new ArrayList<>();
        // The list starts with only the add tile, so a size of 1 means no image has been picked
        // yet.
        chooseImgList.add(new ChooseImg(1));

        // toId is resolved once, during creation, from the current field values; later changes to
        // userId or groupId are not picked up.
        if (toType == 1) {
            toId = userId;
        } else {
            toId = groupId;
        }

        rvChooseType = findViewById(R.id.rvChooseType);
        rcv_img = findViewById(R.id.rcv_img);
        rcv_img.setLayoutManager(new GridLayoutManager(this, 3));

        rvChooseType.setLayoutManager(new GridLayoutManager(this, 3));
        chooseAddAp = new ChooseAddAp(R.layout.list_item_choose_add_comp, mData);
        rvChooseType.setAdapter(chooseAddAp);
        chooseImgAp = new ChooseImgAp(this, chooseImgList);
        chooseImgAp.setAddPicListener(this);
        rcv_img.setAdapter(chooseImgAp);
        edText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The remaining count is 200 minus the length, so 15 characters show "185". An
                // empty text skips the update, so the label keeps its last value after everything
                // is deleted.
                if (charSequence.length() > 0) {
                    tvTextNum.setText(200 - charSequence.length() + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected ComplainAddContract.Presenter onCreatePresenter() {
        return new AddComplainPresenter(this);
    }

    @Override
    protected void updateUIText() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
        // Validation runs in order (category, then description, then images), and only the first
        // failure is shown as a toast.
        if (v.getId() == R.id.tv_title_right) {
            complainType = getType();

            if (complainType == 0) {
                ToastUtils.showToast(getContext(), getString(R.string.qxzts));
                return;
            }
            if (TextUtils.isEmpty(edText.getText())) {
                ToastUtils.showToast(getContext(), getString(R.string.qsrxq));
                return;
            }
            // One picked image plus the add tile already gives a size of 2. A size of 1 or less
            // means only the add tile is present.
            if (chooseImgList.size() <= 1) {
                ToastUtils.showToast(getContext(), getString(R.string.sctp));
                return;
            }

            // This only requests upload parameters. The actual upload and the submission happen in
            // responseImg, which receives the UploadParamBean.
            getPresenter().getImageParams(CodeApi.UPLOADEMOJITYPE, 0);

        }

    }


    /**
     * Scans every option, and the last chosen one wins. Returns 0 when none is chosen, which
     * onClick treats as no category.
     */
    private int getType() {
        int temType = 0;
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChoose()) {
                temType = mData.get(i).getImg();
            }
        }
        return temType;
    }


    @Override
    public void addPic() {
        // Ignores the tap at ten entries; otherwise it opens the gallery, which replaces the whole
        // selection.
        if (chooseImgList.size() == 10) {
            return;
        }
        mediaImgUpload();
    }


    @Override
    public void removePosition(int position) {
        // Relies on the adapter position matching localMedias, which holds because picked images
        // come first and the add tile is last.
        localMedias.remove(position);
        chooseImgList.remove(position);
        // Restores the add tile if it is missing. For example, with nine images and no tile,
        // removing one leaves eight entries, so a tile is appended and the total becomes nine.
        if (chooseImgList.size() < 9) {
            boolean hasLast = false;
            for (int i = 0; i < chooseImgList.size(); i++) {
                if (chooseImgList.get(i).getType() == 1) {
                    hasLast = true;
                }
            }
            if (!hasLast) {
                chooseImgList.add(new ChooseImg(1));
            }
        }
        chooseImgAp.notifyDataSetChanged();

    }


    private void mediaImgUpload() {


        // Passing localMedias preselects the current images, so the result is the complete new
        // selection, capped at nine images and no video.
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setMaxSelectNum(9)
                .setSelectedData(localMedias)

                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {

                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {

                        if (localMedias != null) {
                            localMedias.clear();
                        }
                        // Both lists are rebuilt from the result, keeping them parallel.
                        // Cancelling leaves them unchanged.
                        localMedias.addAll(result);

                        if (chooseImgList != null) {
                            chooseImgList.clear();
                        }
                        for (int i = 0; i < localMedias.size(); i++) {
                            ChooseImg chooseImg = new ChooseImg();
                            chooseImg.setType(2);
                            chooseImg.setImg(localMedias.get(i).getRealPath());
                            chooseImgList.add(chooseImg);

                        }

                        // The add tile is only offered while fewer than nine images are picked,
                        // matching the picker's limit.
                        if (localMedias.size() < 9) {
                            chooseImgList.add(new ChooseImg(1));
                        }

                        chooseImgAp.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Returns the frame nearest to 1 microsecond into the media, or null when the path is rejected
     * with IllegalArgumentException. The retriever is released in every case.
     */
    public Bitmap displayVideoThumb(String path) throws IOException {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(path);
            return mmr.getFrameAtTime(1);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            mmr.release();
        }
        return null;

    }


    @Override
    public void addComplainSuf() {
        // Called after addComplain succeeds; it confirms with a toast and closes the screen.
        ToastUtils.showToast(getContext(), getString(R.string.tjcg));
        finish();
    }

    @Override
    public void responseImg(UploadParamBean uploadParamBean) {
        List<String> urlList = new ArrayList<>();
        // number of real images to upload (the add-placeholder is not counted)
        int imgCount = 0;
        for (ChooseImg chooseImg : chooseImgList) {
            if (chooseImg.getType() == 2) {
                imgCount++;
            }
        }
        final int total = imgCount;
        for (int i = 0; i < chooseImgList.size(); i++) {
            if (chooseImgList.get(i).getType() == 2) {
                // The index i keeps names distinct when several uploads start within the same
                // millisecond. For example, three images give suffixes _0, _1 and _2.
                String imgName = uploadParamBean.getFileDir() + "android_app" + System.currentTimeMillis() + "_" + i + ".jpg";
                OssUploadHelper.uploadPortrait(getApplicationContext(), uploadParamBean, imgName, chooseImgList.get(i).getImg(), new OSSCompletedCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("TAG", "onSuccess: ");
                        urlList.add(imgName);
                        // The complaint is submitted only once every selected image has uploaded.
                        // If any upload fails, urlList never reaches total and nothing is submitted.
                        // Names are added in completion order, not in selection order.
                        if (urlList.size() == total) {
                            getPresenter().addComplain(complainType, edText.getText().toString(), toId, toType, urlList);
                        }

                    }

                    @Override
                    public void onFailure() {
                        Log.e("TAG", "onFailure: ");
                    }
                });
            }


        }

    }


    @Override
    public void responseUrl(UrlListBean url) {
        // Submits directly with the URL list carried by the bean, using the current category and
        // text, without uploading anything here.
        getPresenter().addComplain(complainType, edText.getText().toString(), toId, toType, url.getUrlList());
    }
}
