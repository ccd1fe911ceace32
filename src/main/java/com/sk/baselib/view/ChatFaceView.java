/*
 * Builds a paged face picker inside a given LinearLayout and edits an EditText with the chosen
 * faces. The constructor works in a fixed order: it finds the pager and dot container, lists the
 * PNG names under assets face/default, then builds one grid page and one indicator dot per 23
 * faces. Tapping a face inserts its text key at the cursor, with the image drawn over that key.
 * Tapping the delete cell removes a whole face tag before the cursor, the selected range, or a
 * single character.
 */
package com.sk.baselib.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sk.baselib.R;
import com.sk.baselib.utils.FaceUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ChatFaceView {
    LinearLayout mViewGroup;
    private ViewPager mViewPager;
    private LinearLayout mDotsLayout;
    private final EditText mEditText;

    private final InputMethodManager imm;
    private ArrayList<String> staticFacesList;
    /**
     * 6 columns by 4 rows gives 24 cells, and the last cell of each page is the delete icon, so
     * each page holds 23 faces; getPagerCount and viewPagerItem both use columns * rows - 1.
     */
    private final int columns = 6;
    private final int rows = 4;
    /**
     * Pages in page order; index i here matches dot i in mDotsLayout because both are added in the
     * same loop.
     */
    private final List<View> views = new ArrayList<View>();
    private final Activity mContext;

    public ChatFaceView(LinearLayout linearLayout, EditText mEditText, Activity mContext) {
        this.mViewGroup = linearLayout;
        this.mEditText = mEditText;
        this.mContext = mContext;
        imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        findViewById();
        initStaticFaces();
        InitViewPager();
    }

    private void findViewById() {
        mViewPager = mViewGroup.findViewById(R.id.face_viewpager);
        mViewPager.setOnPageChangeListener(new PageChange());
        mDotsLayout = mViewGroup.findViewById(R.id.face_dots_container);
    }

    private void initStaticFaces() {
        // If listing the assets throws, the exception is only printed, and staticFacesList keeps
        // whatever names were added before the failure.
        try {
            staticFacesList = new ArrayList<String>();
            String[] faceNames = mContext.getAssets().list("face/default");
            for (int i = 0; i < faceNames.length; i++) {
                staticFacesList.add(faceNames[i]);
            }
            staticFacesList.remove("emotion_del_normal.png");// the delete icon is appended to each page separately

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void InitViewPager() {
        for(int i = 0;i<getPagerCount();i++){
            views.add(viewPagerItem(i));
            // Each dot gets a fixed 16 by 16 pixel size.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(16, 16);
            mDotsLayout.addView(dotsItem(i), layoutParams);
        }
        FaceVPAdapter mVpAdapter = new FaceVPAdapter(views);
        mViewPager.setAdapter(mVpAdapter);
        // Page 0 is the one shown at first, so its dot starts selected.
        mDotsLayout.getChildAt(0).setSelected(true);
    }


    private int getPagerCount() {
        int count = staticFacesList.size();
        // Ceiling division by 23. For example, 50 faces gives 50 % 23 = 4, so 50 / 23 + 1 = 3
        // pages, while 46 faces gives exactly 2.
        return count % (columns * rows - 1) == 0 ? count / (columns * rows - 1) : count / (columns * rows - 1) + 1;
    }

    class PageChange implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Clears every dot, then marks the one whose index equals the new page.
            for (int i = 0; i < mDotsLayout.getChildCount(); i++) {
                mDotsLayout.getChildAt(i).setSelected(false);
            }
            mDotsLayout.getChildAt(position).setSelected(true);
        }

    }

    public void closeChatView() {
        if (mViewGroup.isShown()) {
            mViewGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the soft keyboard first so it and the face panel do not both take space. isShown is
     * true only if the panel and all its ancestors are visible.
     */
    public void openOrCloseChatView(){
        if(mContext.getCurrentFocus()!=null){
           imm.hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(),
                   InputMethodManager.HIDE_NOT_ALWAYS);
        }
        mViewGroup.setVisibility(mViewGroup.isShown()? View.GONE:View.VISIBLE);
    }

    /**
     * Despite their names, end holds the selection start and start the selection end. Selected
     * text is removed first and the face goes in at the cursor. For example, "abcd" with 1..3
     * selected becomes "ad", and the face is inserted at 1.
     */
    public void insert(CharSequence text, EditText mEditText) {
        int end = Selection.getSelectionStart(mEditText.getText());
        int start = Selection.getSelectionEnd(mEditText.getText());
        if (end != start) {
            mEditText.getText().replace(end, start, "");
        }
        int iCursorEnd = Selection.getSelectionEnd(mEditText.getText());
        mEditText.getText().insert(iCursorEnd, text);
    }

    /**
     * Does nothing on empty text or with the cursor at 0. With a collapsed cursor, isDeletePng
     * decides between removing a whole tag and one character; with a selection, the range
     * start..end is removed.
     */
    public void delete(EditText mEditText) {
        if (mEditText.getText().length() == 0){
            return;
        }

        int end = Selection.getSelectionEnd(mEditText.getText());
        int start = Selection.getSelectionStart(mEditText.getText());
        if (end > 0) {
            if (end == start) {
                int tagLength=isDeletePng(end, mEditText);
                // A result of MAXlENGTH + 1 is the "no tag" signal from isDeletePng; anything
                // smaller is the length of the tag to remove.
                if (tagLength < FaceUtils.getInstance(mContext).MAXlENGTH + 1){
                    mEditText.getText().delete(end - tagLength, end);
                }else{
                    mEditText.getText().delete(end - 1, end);
                }
            } else {
                mEditText.getText().delete(start, end);
            }
        }
    }

    // Returns the length of the face tag ending at the cursor, or MAXlENGTH + 1 if there is none
    private int isDeletePng(int cursor, EditText mEditText) {
        // A tag is "[" followed by CJK ideographs, then word characters, then "]", and the whole
        // checked suffix must match.
        String tagPattern = "\\[[\u4e00-\u9fa5]*\\w*\\]";
        String content = mEditText.getText().toString();
        int length = FaceUtils.getInstance(mContext).MAXlENGTH;
        String subString = content.substring(0, cursor);
        // Fast path: a tag can only end at the cursor if the character before it is "]".
        if (!"]".equals(subString.substring(subString.length() - 1))){
            return FaceUtils.getInstance(mContext).MAXlENGTH + 1;
        }

        // Tries suffixes of growing length 3, 4, ... up to MAXlENGTH + 2 and returns the first
        // full match. For example, "hi[smile]" with the cursor at 9 fails for lengths 3 to 6 and
        // returns 7 for "[smile]".
        for (int i = 0; i < length; i++) {
            subString = content.substring(0, cursor);
            // Stops when the suffix would be longer than the text before the cursor.
            if (subString.length() - 3 - i < 0) {
                break;
            }
            String str = subString.substring(subString.length() - 3 - i);
            if (Pattern.compile(tagPattern).matcher(str).matches()) {
                return str.length();
            }
        }
        return FaceUtils.getInstance(mContext).MAXlENGTH + 1;
    }

    /**
     * Appends the face's text key from the TYPE_ONE map, keyed by PNG file name, then covers
     * exactly that key with an ImageSpan of the asset bitmap. The EditText then shows the image,
     * but its text holds the key that delete later matches. If anything throws, whatever was
     * appended so far is returned.
     */
    private SpannableStringBuilder getFace(String png) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        try {
            String key = FaceUtils.getInstance(mContext).GetFaceMap(FaceUtils.TYPE_ONE).get(png);
            sb.append(key);

            Bitmap bitmap;
            try (InputStream in = mContext.getAssets().open("face/default/" + png)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            ImageSpan span = new ImageSpan(mContext, bitmap);
            sb.setSpan(span, sb.length() - key.length(), sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb;
    }

    private View viewPagerItem(int position) {

        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.face_gridview, null);//表情布局
        GridView gridview = layout.findViewById(R.id.chart_face_gv);
        List<String> subList = new ArrayList<>();
        // Upper bound of this page's slice, capped at the list size. For example, page 2 of 50
        // faces takes indices 46 up to min(69, 50) = 50, so 4 faces and the delete icon.
        int count = (position + 1) * (columns * rows - 1);
        subList.addAll(staticFacesList
                .subList(position * (columns * rows - 1), count > staticFacesList.size() ? staticFacesList.size() : count));
        subList.add("emotion_del_normal.png");// the delete icon is the last item of each page
        FaceGVAdapter mGvAdapter = new FaceGVAdapter(subList, mContext);
        gridview.setAdapter(mGvAdapter);
        gridview.setNumColumns(columns);
        //单击表情执行的操作
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
                try {
                    // The cell's second child is read as the TextView whose text FaceGVAdapter
                    // sets to the PNG file name, and that name decides between insert and delete.
                    LinearLayout linearLayout = (LinearLayout) view;
                    TextView face_text = (TextView) linearLayout.getChildAt(1);
                    String png = face_text.getText().toString();
                    if (!png.contains("emotion_del_normal")) {// 如果不是删除图
                        SpannableStringBuilder sb;
                        sb = new SpannableStringBuilder();
                        sb = getFace(png);
                        insert(sb,mEditText);
                    } else{
                        delete(mEditText);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return gridview;
    }




    // Page indicator dot
    private ImageView dotsItem(int position) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dot_image, null);
        ImageView iv = layout.findViewById(R.id.face_dot);
        // The dot's id is set to its page index.
        iv.setId(position);
        return iv;
    }

}
