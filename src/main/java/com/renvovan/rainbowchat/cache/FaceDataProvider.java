/*
 * Loads the built-in emoji set once, during construction: a JSON asset listing the faces is parsed
 * with Gson into FaceEntity objects, and each one gets a Drawable decoded from its image asset.
 * All work runs synchronously in the constructor and failures are only logged, so getFaceDatas
 * returns the filled list right after new, or an empty list when the text cannot be read or
 * parsed.
 */
package com.renvovan.rainbowchat.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.selsatec.android.widget.WidgetUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.renvovan.rainbowchat.logic.chat_root.model.FaceEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 表情数据管理者。
 * 使用时先new本类获得本类的引用，并调用本类的 getFaceDatas() 获得全部表情。
 */
public class FaceDataProvider
{
	private static final String TAG = FaceDataProvider.class.getSimpleName();
	
	private Context context;
	
	/** 本次可用内置表情的所有数据 */
	private ArrayList<FaceEntity> faceDatas = new ArrayList<FaceEntity>();
	
	public ArrayList<FaceEntity> getFaceDatas()
	{	
		return faceDatas;
	}

	public FaceDataProvider(Context context)
	{
		this.context = context;
		
		initDataWithBuildInFaceData();
	}
	
	/**
	 * 加载内置表情数据。
	 */
	private void initDataWithBuildInFaceData()
	{
		try
		{
			// 从assets目录读取表情定义数据（文件）中的内容
			ArrayList<FaceEntity> temp = this.paraseFaceDataJson2List(WidgetUtils.readAssetsFileText(this.context
					, "face/face_data.json"));
			// addAll fills the existing field list instead of replacing it, so the list reference
			// returned by getFaceDatas stays the same object.
			faceDatas.addAll(temp);
			Log.d(TAG, "表情数据加载完成了");
		} 
		catch (Exception e) 
		{
			Log.d(TAG, "表情数据加载异常了");
		}
	}
	
	/**
	 * 解析数据定义字符串为对象包装数组，并为每个表情加载图片。
	 */
	private ArrayList<FaceEntity> paraseFaceDataJson2List(String json)
	{
		ArrayList<FaceEntity> datas = new ArrayList<FaceEntity>();
		try
		{
			Gson gson = new Gson();  
			Type type = new TypeToken<ArrayList<FaceEntity>>(){}.getType();  
			datas = gson.fromJson(json, type);
			
			for(FaceEntity mSysEmotion : datas)
			{
				// The file URL prefix is stripped again inside loadImageIntoFace, so the asset
				// actually read is the relative path face/emoji/ followed by the entry's file
				// name.
				loadImageIntoFace(mSysEmotion, "file:///android_asset/face/emoji/"+mSysEmotion.getFileName(),
						0, 0);
			}
		} 
		catch (Exception e) 
		{
			Log.w(TAG, "解析表情数据字符串为数组时出错了:"+e);
		}
		
		// If fromJson throws, the empty list created above is returned; if an image step throws,
		// all parsed faces are still returned, but those after the failure carry no image.
		return datas;
	}
	
	private void loadImageIntoFace(FaceEntity face, String assetsFilePathName, int widthDP, int heightDP)
	{

		Bitmap b =  WidgetUtils.readAssetsFileBitmap(this.context, 
				assetsFilePathName.replace("file:///android_asset/", ""), widthDP, heightDP);
		
		// A null bitmap leaves the face without an image; the entry stays in the list and the miss
		// is only logged.
		if(b != null)
			try 
			{
				Drawable db = new BitmapDrawable(this.context.getResources(), b);
				face.setImage(db);
			}
			catch(Exception ee)
			{
				Log.w(TAG, "加载表情图片，将Bitmap对象转化为Drawable对象时出错了:"+ee.toString());
			}
		else
			Log.w(TAG, "读取表情bitmap时为null");
	}
}
