/*
 * Backs one page of the built-in emoji grid, which always has 35 cells. Images come from the
 * page's FaceEntity list, and a delete button appears in the last cell or in the cell right after
 * the final emoji of the whole set. Each cell is an ImageView sized from the screen width and
 * reused through a holder stored in its tag.
 */
package com.renvovan.rainbowchat.logic.chat_root.face;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.im.lib.im.R;
import com.renvovan.rainbowchat.logic.chat_root.model.FaceEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情选择界面中表情网格的适配器。<br>
 * 适配器 <b>getItem(int)</b> 方法返回的是 <b>FaceEntity</b> 对象。
 */
public class EmojiGridAdapter extends BaseAdapter {
	private final Context cxt;
	private List<FaceEntity> datas;// 适配到控件上的表情数据
	/**
	 * Global index of this page's first emoji, compared with EmojiPageFragment.getDisplayCount()
	 * to find where the whole set ends.
	 */
	private int mStartIndex;
	/**
	 * 构造方法。
	 * 
	 * @param cxt
	 *            上下文
	 * @param data
	 *            表情数据
	 * @param startIndex
	 *            本页第一个表情的起始索引
	 */
	public EmojiGridAdapter(Context cxt, List<FaceEntity> data, int startIndex) {
		this.cxt = cxt;
		this.datas = data == null ? new ArrayList<FaceEntity>(0) : data;
		this.mStartIndex = startIndex;
	}
	
	public void refresh(List<FaceEntity> data) {
		this.datas = data == null ? new ArrayList<FaceEntity>(0) : data;
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// 初始化显示所有表情的表格
		ViewHolder holder = null;
		if(convertView == null)
		{
			holder = new ViewHolder();
			ImageView image = new ImageView(cxt);
			DisplayMetrics displayMetrics = image.getContext().getResources().getDisplayMetrics();
			int screenHeight = displayMetrics.heightPixels;// 屏幕高度
			int screenWidth = displayMetrics.widthPixels;// 屏幕宽度
			
			// The cell side is a seventh of the screen width, capped at 120px, with padding of a
			// sixth of that. For example, width 1080 gives 154, which is capped to 120 with
			// padding 20; width 720 gives 102 with padding 17.
			int emojiCellSize = Math.min(120, screenWidth / 7);// 表情在每个单元格中显示的尺寸
			// 单元格边的间距（视觉上显得好看）
			int screePadding = emojiCellSize / 6;
			
			System.out.println("表情单元格尺寸(像素), 手机屏幕="+screenHeight+"*"+screenWidth+", 单元格边长="+emojiCellSize+", 单元格内边距="+screePadding);
				
			int deta = 10;// 间距
			// Taller screens (over 1600px) get 30px of extra cell height instead of 10.
			if(screenHeight > 1600) {
				deta = 30;
			}
			// 设置单元格大小，以及内边距，以尽可以在视觉上漂亮
			image.setLayoutParams(new AbsListView.LayoutParams(emojiCellSize, emojiCellSize + deta));
			image.setPadding(screePadding, screePadding, screePadding, screePadding);
			image.setBackgroundResource(R.drawable.chat_face_emoji_bg);
			
			holder.image = image;
			
			image.setTag(holder);
			
			convertView = image;
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		// 本页的最后一个时，显示表情的删除按钮
		int displayCount = EmojiPageFragment.getDisplayCount();// 本页显示表情数
		int showPosition = mStartIndex + position;
		// Cell 34 is the page's last cell. Otherwise the delete button goes where the global index
		// reaches the total: for example, with start 68 and a total of 80, position 12 shows it.
		// Cells after that get no image set here.
		if(position == 34 || showPosition == displayCount)
		{
			holder.image.setImageResource(R.drawable.chat_face_emoji_del_btn);
			convertView.setBackgroundDrawable(null);
		}
		else if(showPosition < displayCount)
		{
			// Assumes the page list holds an entry for every position whose global index is below
			// the total.
			Drawable imgDraw = datas.get(position).getImage();
			holder.image.setImageDrawable(imgDraw);
		}
		return convertView;
	}

	@Override
	public int getCount() {
		// 每页固定35个单元格（含删除按钮）
		return 35;
	}
	
	private static class ViewHolder 
	{
		ImageView image;
	}

}
