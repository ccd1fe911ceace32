/*
 * Feeds a grid with face cells, each showing a PNG from assets face/default and its file name, and
 * reuses recycled cells through a holder kept in the view's tag. The file name text is what the
 * grid's click handler reads back to pick the face.
 */
package com.sk.baselib.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.sk.baselib.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FaceGVAdapter extends BaseAdapter{
	private final List<String> list;
	private Context mContext;
	private static final String TAG = "FaceGVAdapter";

	public FaceGVAdapter(List<String> list, Context mContext) {
		this.list = list;
		this.mContext = mContext;
	}

	/**
	 * getView inflates and opens assets through mContext, so the adapter cannot bind cells after
	 * this.
	 */
	public void clear(){
		mContext = null;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHodler {
		ImageView iv;
		TextView tv;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view;
		ViewHodler vh;
		if (convertView == null) {
			vh = new ViewHodler();
			view = LayoutInflater.from(mContext).inflate(R.layout.face_image, null);
			vh.iv = view.findViewById(R.id.face_img);
			vh.tv = view.findViewById(R.id.face_text);
			view.setTag(vh);
		} else {
			view = convertView;
			vh = (ViewHodler) convertView.getTag();
		}
		// The bitmap is decoded again on every bind, even for recycled cells; on an IOException, a
		// recycled cell keeps its previous image.
		try (InputStream in = mContext.getAssets().open("face/default/" + list.get(position))) {
			Bitmap b = BitmapFactory.decodeStream(in);
			vh.iv.setImageBitmap(b);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// The raw file name is shown, and the click handler reads it back.
		vh.tv.setText(list.get(position));
		return view;
	}
}
