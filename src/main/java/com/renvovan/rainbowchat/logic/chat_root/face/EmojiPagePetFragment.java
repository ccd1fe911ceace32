/*
 * Lists the image file names under the assets folder face/emojipet, reverses their order and shows
 * them in a four-column grid through EmojiPetAdapter. A tap wraps the chosen name in a CustomEmoji
 * of type 2 and posts it on the default EventBus, so whichever subscriber handles CustomEmoji acts
 * on it. The fragment itself keeps no selection state.
 */
package com.renvovan.rainbowchat.logic.chat_root.face;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.lib.bean.CustomEmoji;
import com.selsatec.android.widget.AFragment;
import com.im.lib.im.R;
import com.lzy.imagepicker.view.GridSpacingItemDecoration;
import com.renvovan.rainbowchat.logic.chat_root.chat_adater.EmojiPetAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * 宠物Emoji
 *
 */
public class EmojiPagePetFragment extends AFragment {

	RecyclerView rl_face;
	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.chatting_face_emojipage_pet_fragment, null);
	}

	@Override
	protected void initWidget(View rootView) {
		super.initWidget(rootView);
		rl_face = rootView.findViewById(R.id.rl_face);
		// Four columns, matching the span count given to the spacing decoration below.
		rl_face.setLayoutManager(new GridLayoutManager(getContext(), 4));
		ArrayList<String> arrayList = getImagesFromAssets(getContext());
		// Shows the names in the reverse of the order AssetManager.list returned them.
		Collections.reverse(arrayList);
		EmojiPetAdapter emojiPetAdapter = new EmojiPetAdapter(0, arrayList);
		rl_face.addItemDecoration(new GridSpacingItemDecoration(4, 45, false));
		rl_face.setAdapter(emojiPetAdapter);
		emojiPetAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
				CustomEmoji emoji = new CustomEmoji();
				// The url field carries only the bare file name from the asset listing, not a full
				// asset path.
				emoji.setUrl(emojiPetAdapter.getItem(i));
				emoji.setType(2);
				EventBus.getDefault().post(emoji);
			}
		});
	}

	/**
	 * Returns bare file names relative to face/emojipet. If listing fails, the error is printed
	 * and an empty list is returned.
	 */
	public static ArrayList<String> getImagesFromAssets(Context context) {
		ArrayList<String> imageList = new ArrayList<>();
		AssetManager assetManager = context.getAssets();
		try {
			String[] files = assetManager.list("face/emojipet");
			if (files != null) {
				for (String file : files) {
					imageList.add(file);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return imageList;
	}

}
