/*
 * Shows the built-in emoji set as a seven-column grid with a header row of recently used emoji,
 * and reports picks and backspace taps to a FaceBoardView.FaceOnOperationListener. initData loads
 * the shared static emoji list from the IM client manager. initWidget then binds that list to the
 * main grid and rebuilds the recent row from a JSON list of file names kept in SharedPreferences.
 * Each pick from the main grid is forwarded and then pushed onto that saved list by putFaceEntity,
 * and changeHeadAdapter re-reads the list so the header reflects new picks. FacePagerAdapter and
 * addEmptyDatas hold a paged layout that pads the list with blank entries.
 */
package com.renvovan.rainbowchat.logic.chat_root.face;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsatec.android.widget.AFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.im.lib.im.R;
import com.im.lib.im.bean.FaceEntitySave;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.logic.chat_root.model.FaceEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 类似于微信、QQ中的表情。
 *
 */
public class EmojiPageFragment extends AFragment {
	/**
	 * 每行表情数量
	 */
	public final static int EMOJI_COLUMNS = 7;
	/**
	 * 每页表情行数
 	 */
	public final static int EMOJI_ROWS = 5;
	/**
	 * 每页展示的表情
	 */
	public final static int ITEM_PAGE_COUNT = EMOJI_ROWS * EMOJI_COLUMNS - 1;


	/**
	 * 表情德Emoji
	 */
	private GridView[] allPageViews;
	/**
	 * 表情提供者
	 */
	private static List<FaceEntity> datas;

	/**
	 * 控件
	 */
	private ViewPager mPagerFace;
	private RadioButton[] pointViews;
	private LinearLayout pagePointLayout;
	private RecyclerView rl_face;
	/**
	 * Set through setOnOperationListener; while it is null, grid taps and the delete button do
	 * nothing.
	 */
	private FaceBoardView.FaceOnOperationListener listener;
	private Activity aty;

	@Override
	protected View inflaterView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		aty = this.getActivity();
		// Inflating with a null parent means the root element's layout attributes in the XML are
		// not applied from a parent.
		return inflater.inflate(R.layout.chatting_face_emojipage_fragment, null);
	}

	@Override
	protected void initData() {
		super.initData();
		// datas is static and shared by every instance; when the IM client manager is not
		// available it is left as it was, so a list loaded earlier stays in use.
		if(MyApplication.getInstance2().getIMClientManager() != null)
			datas = MyApplication.getInstance2().getIMClientManager().getFaceDataProvider().getFaceDatas();
	}

	/**
	 * Keeps a most-recent-first list of at most EMOJI_COLUMNS (7) file names. A name already
	 * present is ignored and not moved. Otherwise the new entry goes to the front, and when 7 are
	 * already stored the oldest is dropped: 7 saved plus one new gives 8, then removeLast brings
	 * it back to 7. The list is written back as JSON under the key getFaceEntity reads.
	 */
	public void putFaceEntity(FaceEntitySave faceEntity) {
		String string = getFaceEntity();
		LinkedList<FaceEntitySave> linkedList = new LinkedList<>();
		LinkedList<FaceEntitySave> listFace = new LinkedList<>();
		// An empty string means nothing is saved yet, or there is no context, so parsing is
		// skipped and the list starts empty.
		if (!string.equals("")) {
			Type type = new TypeToken<LinkedList<FaceEntitySave>>() {
			}.getType();
			linkedList = new Gson().fromJson(string, type);
		}
		boolean isRepetition = false;
		if (linkedList != null) {
			for (int i = 0; i < linkedList.size(); i++) {
				// Entries are matched by file name only.
				if (linkedList.get(i).getFileName().equals(faceEntity.getFileName())) {
					isRepetition = true;
				}
			}
			if (isRepetition) {
				return;
			}
		}
		if (linkedList.size() >= EMOJI_COLUMNS) {
			// 添加最新表情再删除最后一个
			linkedList.addFirst(faceEntity);
			linkedList.removeLast();
		} else {
			linkedList.addFirst(faceEntity);
		}
		// apply() writes to disk asynchronously, but the in-memory preferences already hold the
		// new value for the next getFaceEntity call.
		SharedPreferences settings = getContext().getSharedPreferences("enmoj", 0); // 存入数据
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("enmoji_head", GsonUtils.toJson(linkedList));
		editor.apply();

	}

	/**
	 * Returns the saved JSON of recent file names, or an empty string when the fragment has no
	 * context yet or nothing has been saved.
	 */
	public String getFaceEntity() {
		if (getContext() != null) {
			SharedPreferences settings = getContext().getSharedPreferences("enmoj", 0);
			return settings.getString("enmoji_head", "");
		}
		return "";
	}

	EmojiListAdapter emojiListAdapter;
	EmojiListAdapter emojiListAdapterHead;
	ArrayList<FaceEntity> faceEntityList;
	/**
	 * 最近使用表情
	 */
	private void getFaceEntityHead(String string) {
		// Resolves each saved file name to the matching entry in datas and keeps the saved
		// most-recent-first order. Names with no match in datas are skipped, so the result can be
		// shorter than the saved list.
		Type type = new TypeToken<ArrayList<FaceEntitySave>>() {}.getType();
		ArrayList<FaceEntitySave> list = new Gson().fromJson(string, type);
		faceEntityList = new ArrayList<>();
		for (int i = 0; i < list.size(); i++) {
			for (int i1 = 0; i1 < datas.size(); i1++) {
				if (list.get(i).getFileName().equals(datas.get(i1).getFileName())) {
					faceEntityList.add(datas.get(i1));
					// Stops at the first match, so each saved name adds at most one entry.
					break;
				}
			}
		}
	}


	/**
	 * Only the head adapter is refreshed. It exists only when initWidget found saved recents, so
	 * if none existed then, this call changes nothing on screen.
	 */
	public void changeHeadAdapter() {
		if (!TextUtils.isEmpty(getFaceEntity())) {
			getFaceEntityHead(getFaceEntity());
			if (emojiListAdapterHead != null) {
				emojiListAdapterHead.setNewInstance(faceEntityList);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.i("emoji", "onResumeonResumeonResume");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		Log.i("emoji", "onHiddenChangedonHiddenChanged");
	}

	@Override
	protected void initWidget(View rootView) {
		super.initWidget(rootView);
		rl_face = rootView.findViewById(R.id.rl_face);
		ImageView iv_del = rootView.findViewById(R.id.iv_del);
		mPagerFace = (ViewPager) rootView.findViewById(R.id.frag_pager_face);
		pagePointLayout = (LinearLayout) rootView.findViewById(R.id.frag_point);
		emojiListAdapter = new EmojiListAdapter(0);
		// The recent row is built as a separate view and attached as the main adapter's header, so
		// it scrolls together with the full emoji grid.
		View inflate = LayoutInflater.from(getContext()).inflate(R.layout.adapter_emoji_head, null);
		LinearLayout llHeadNear = inflate.findViewById(R.id.ll_head_near);
		RecyclerView rl_face_cy = inflate.findViewById(R.id.rl_face_cy);
		String string = getFaceEntity();
		// 最近使用表情判断
		if (TextUtils.isEmpty(string)) {
			// With no saved recents the header is still added but hidden, and no head adapter or
			// click handler is created.
			llHeadNear.setVisibility(View.GONE);
		} else {
			llHeadNear.setVisibility(View.VISIBLE);
			emojiListAdapterHead = new EmojiListAdapter(0);
			rl_face_cy.setLayoutManager(new GridLayoutManager(getContext(), EMOJI_COLUMNS));
			rl_face_cy.setAdapter(emojiListAdapterHead);
			getFaceEntityHead(string);
			emojiListAdapterHead.setNewInstance(faceEntityList);
			emojiListAdapterHead.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
					FaceEntity item = emojiListAdapterHead.getData().get(i);
					// Taps on the recent row are forwarded but not passed to putFaceEntity, so
					// choosing a recent emoji does not reorder the saved list.
					if (!TextUtils.isEmpty(item.getDesc()) && listener != null) {
						listener.selectedIEmoji(item);
					}
				}
			});
		}
		emojiListAdapter.addHeaderView(inflate);
		rl_face.setLayoutManager(new GridLayoutManager(getContext(), EMOJI_COLUMNS));
		rl_face.setAdapter(emojiListAdapter);
		emojiListAdapter.setNewInstance(datas);
		DisplayMetrics displayMetrics = rootView.getContext().getResources().getDisplayMetrics();
		// Fixes the grid width to the full screen width in pixels, while the height matches the
		// parent.
		rl_face.setLayoutParams(new FrameLayout.LayoutParams(displayMetrics.widthPixels, FrameLayout.LayoutParams.MATCH_PARENT));
		emojiListAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
				FaceEntity item = emojiListAdapter.getData().get(i);
				// Entries with an empty description, such as the blank fillers addEmptyDatas
				// appends, are ignored. A valid pick is sent to the listener first and then saved
				// as the newest recent entry.
				if (!TextUtils.isEmpty(item.getDesc()) && listener != null) {
					listener.selectedIEmoji(item);
					FaceEntitySave faceEntitySave = new FaceEntitySave();
					faceEntitySave.setFileName(item.getFileName());
					putFaceEntity(faceEntitySave);
				}
			}
		});
		// 删除表情
		iv_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.selectedBackSpaceInIEmoji();
				}
			}
		});

	}

	public void setOnOperationListener(FaceBoardView.FaceOnOperationListener listener) {
		this.listener = listener;
	}

	/**
	 * Binds each FaceEntity's drawable into the item image. The constructor's type argument is
	 * ignored and every item uses the same layout.
	 */
	public static class EmojiListAdapter extends BaseQuickAdapter<FaceEntity, BaseViewHolder> {

		public EmojiListAdapter(int type) {
			super(R.layout.adapter_emoji_list);
		}

		@Override
		protected void convert(@NonNull BaseViewHolder baseViewHolder, FaceEntity item) {
			baseViewHolder.setImageDrawable(R.id.iv_emoji, item.getImage());
		}
	}
	/**
	 * @return 表情数据的数量
	 */
	public static int getDisplayCount() {
		// Counts the shared list, including any blank fillers that were appended to it.
		return datas.size();
	}


	/**
	 * 用于生成每页表情,判断是否到尾页
	 */
	private static void addEmptyDatas() {
			// 不够一页的补空
			if (datas.size() % (ITEM_PAGE_COUNT) != 0) {
				// Pads the shared list with blank entries up to a whole number of ITEM_PAGE_COUNT
				// (34) pages. With 40 entries, arrayCount = 34 and blankCount = 34 - (40 - 34) =
				// 28, giving 68 entries, or two full pages. A list that is already a multiple of
				// 34 is left unchanged.
				int arrayCount = ((datas.size() / ITEM_PAGE_COUNT) * ITEM_PAGE_COUNT);
				int blankCount = ITEM_PAGE_COUNT - (datas.size() - arrayCount);
				// Blank entries have an empty description, so the click handlers skip them.
				for(int i=0; i < blankCount; i++)
					datas.add(new FaceEntity("", "", null));
			}
	}



	/**
	 * 表情页的适配器
	 *
	 */
	public static class FacePagerAdapter extends PagerAdapter {
		/**
		 * One prebuilt GridView per page. Each view is also its own page key, which is why
		 * isViewFromObject compares by identity.
		 */
		private final GridView[] gridViewList;

		public FacePagerAdapter(GridView[] gridViewList) {
			super();
			this.gridViewList = gridViewList;
		}

		@Override
		public int getCount() {
			return gridViewList.length;
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		/**
		 * Removes the page's view but keeps it in the array, so instantiateItem can add the same
		 * view again later.
		 */
		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView(gridViewList[position]);
		}

		@Override
		public Object instantiateItem(View container, int position) {
			((ViewPager) container).addView(gridViewList[position]);
			return gridViewList[position];
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}


}
