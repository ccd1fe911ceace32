/*
 * Hosts the emoji panel: a ViewPager2 with three fragment pages (built-in emoji, custom emoji and
 * pet emoji) and three tab buttons that jump to a page and are highlighted when their page is
 * selected. The pages are set up in onFinishInflate, so setOnOperationListener, which forwards to
 * the built-in emoji page, can only be used after inflation finishes. getFunctionBtnListener
 * toggles between this panel and the soft keyboard for the shared input field, and showLayout
 * refreshes the recent-emoji row. The hosting context is cast to Activity and FragmentActivity
 * throughout.
 */
package com.renvovan.rainbowchat.logic.chat_root.face;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.selsatec.android.ToolKits;
import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.model.FaceEntity;
import com.renvovan.rainbowchat.utils.SoftKeyboardStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * For show emojicon.
 *
 */
public class FaceBoardView extends LinearLayout implements SoftKeyboardStateHelper.SoftKeyboardStateListener {

	public static final int LAYOUT_TYPE_HIDE = 0;
	public static final int LAYOUT_TYPE_FACE = 1;

	/**
	 * The panel type last shown; getFunctionBtnListener compares it with its own type to decide
	 * whether a tap closes or opens the panel.
	 */
	private int layoutType = LAYOUT_TYPE_HIDE;

	/**
	 * 表情View相关
	 */

	private EditText inputET;
	private OnToolBoxListener mFaceListener;
	private LinearLayout mRlFace;
	private Context context;
	private EmojiPageFragment emojiPageFragment;
	private EmojiCustomFragment emojiCustomFragment;
	EmojiPagePetFragment emojiPagePetFragment;
	ImageButton ivemoji,ivemojicustom,ivemojicustompet;

	public FaceBoardView(Context context) {
		this(context,null);
	}

	public FaceBoardView(Context context, AttributeSet attrs, int defStyleAttr){
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public FaceBoardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setInputEt(EditText inputET) {
		this.inputET = inputET;
	}

	private void init(Context context) {
		this.context = context;
		// Inflated without a parent and then added as a child of this LinearLayout.
		View view = inflate(context, R.layout.chatting_face_mainboard_view, null);
		addView(view);

	}
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		addKeyboardStateListener();//电软键盘状态监听
		initWidget();
	}

	private void addKeyboardStateListener() {
		// Watches the window's decor view, so the view's context must be an Activity. The keyboard
		// callbacks are implemented below but do nothing.
		SoftKeyboardStateHelper softKeyboardStateHelper = new SoftKeyboardStateHelper(((Activity)getContext()).getWindow().getDecorView());
		softKeyboardStateHelper.addSoftKeyboardStateListener(this);
	}


	private void initWidget() {
		mRlFace = (LinearLayout) this.findViewById(R.id.toolbox_layout_face);
		ivemoji = (ImageButton) this.findViewById(R.id.ivemoji);
		ivemojicustom = (ImageButton) this.findViewById(R.id.ivemojicustom);
		ivemojicustompet = (ImageButton) this.findViewById(R.id.ivemojicustompet);
		ViewPager2 vpFace = (ViewPager2) this.findViewById(R.id.vpface);
		List<Fragment> fragmentList = new ArrayList<>();
		// After activity recreation the pager restores its own page fragments, so reuse those.
		Fragment restored = restoredPage(0);
		// Taking a restored fragment instead of a new one keeps the instance the pager actually
		// shows the same as the one in the field that showLayout and setOnOperationListener use.
		emojiPageFragment = restored instanceof EmojiPageFragment ? (EmojiPageFragment) restored : new EmojiPageFragment();
		restored = restoredPage(1);
		emojiCustomFragment = restored instanceof EmojiCustomFragment ? (EmojiCustomFragment) restored : new EmojiCustomFragment();
		restored = restoredPage(2);
		emojiPagePetFragment = restored instanceof EmojiPagePetFragment ? (EmojiPagePetFragment) restored : new EmojiPagePetFragment();
		fragmentList.add(emojiPageFragment);
		fragmentList.add(emojiCustomFragment);
		fragmentList.add(emojiPagePetFragment);
		// Casts the stored context, so this view must be created with a FragmentActivity.
		vpFace.setAdapter(new ViewPagerAdapter((FragmentActivity) context, fragmentList));
		ivemoji.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vpFace.setCurrentItem(0);
			}
		});
		ivemojicustom.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vpFace.setCurrentItem(1);
			}
		});
		ivemojicustompet.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				vpFace.setCurrentItem(2);
			}
		});
		vpFace.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				super.onPageSelected(position);
				// Only the selected page's button gets the highlight drawable and the other two
				// are cleared. Positions outside 0 to 2 leave all three unchanged.
				if (position == 0) {
					ivemoji.setBackgroundResource(R.drawable.shape_d9d9d9_4dp);
					ivemojicustom.setBackground(null);
					ivemojicustompet.setBackground(null);
				} else if (position ==1) {
					ivemoji.setBackground(null);
					ivemojicustom.setBackgroundResource(R.drawable.shape_d9d9d9_4dp);
					ivemojicustompet.setBackground(null);
				} else if (position ==2) {
					ivemoji.setBackground(null);
					ivemojicustom.setBackground(null);
					ivemojicustompet.setBackgroundResource(R.drawable.shape_d9d9d9_4dp);
				}
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				super.onPageScrollStateChanged(state);
			}
		});
	}

	private void changeLayout(int type){
		this.layoutType = type;
	}

	private Fragment restoredPage(int position){
		// FragmentStateAdapter tags each page fragment "f" + item id; the item id is the position.
		return ((FragmentActivity) context).getSupportFragmentManager().findFragmentByTag("f" + position);
	}

	public OnClickListener getFunctionBtnListener(final int layoutType){
		return new OnClickListener() {
			@Override
			public void onClick(View view) {
				// A second tap on the same panel type while the panel is visible switches back to
				// the keyboard. Any other tap hides the keyboard, records the type and shows the
				// panel. inputET must be set through setInputEt first.
				if(isShow() && layoutType == FaceBoardView.this.layoutType) {
					hideLayout();
					inputET.setCursorVisible(true);
					ToolKits.showInputMethod((Activity) context, inputET);
				} else {
					ToolKits.hideInputMethod((Activity)context, inputET);
					changeLayout(layoutType);
					showLayout();
					inputET.requestFocus();
				}
			}
		};
	}

	public void showLayout(){
		ToolKits.hideInputMethod((Activity)context, inputET);
		if (emojiPageFragment != null) {
			emojiPageFragment.changeHeadAdapter();
		}
	}

	public void hideLayout(){

	}


	public boolean isShow(){
		// Reports the visibility of the toolbox_layout_face area, which getFunctionBtnListener
		// uses as the panel's open state.
		return mRlFace.getVisibility() == View.VISIBLE;
	}


	public void setOnOperationListener(FaceOnOperationListener listener) {
		// emojiPageFragment is assigned in initWidget, so this must be called after
		// onFinishInflate.
		emojiPageFragment.setOnOperationListener(listener);
	}

	public void setOnToolBoxListener(OnToolBoxListener mFaceListener){
		this.mFaceListener = mFaceListener;
	}

	public interface FaceOnOperationListener {

		void selectedIEmoji(FaceEntity emoji);

		void selectedBackSpaceInIEmoji();
	}

	public interface OnToolBoxListener{
		public void onShowFace();
		public void onHideFace();
	}


	@Override
	public void onSoftKeyboardOpened(int keyboardSize) {

	}

	@Override
	public void onSoftKeyboardClosed() {
	}

	/**
	 * Returns the prebuilt fragments by position instead of creating new ones, so the pages are
	 * exactly the instances held in the fields above.
	 */
	public class ViewPagerAdapter extends FragmentStateAdapter {


		private List<Fragment> fragmentList = new ArrayList<>();


		public ViewPagerAdapter(FragmentActivity fragmentActivity, List<Fragment> fragmentList) {
			super(fragmentActivity);
			this.fragmentList = fragmentList;
		}

		@NonNull
		@Override
		public Fragment createFragment(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getItemCount() {
			return fragmentList.size();
		}
	}
}
