/*
 * Shows a bottom list popup with five fixed entries, no title, no icons and no checked item (-1),
 * destroyed on dismiss.
 */
package com.im.lib.im.pop;

import android.content.Context;
import android.util.Log;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class PopUtils {
    public static void getPop(Context context){
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .isDarkTheme(false)
                .isLightNavigationBar(true)
                .asBottomList(null, new String[]{"条目1", "条目2", "条目3", "条目4", "条目5"},
                        null,-1,new OnSelectListener() {
                            @Override
                            public void onSelect(int position, String text) {
                                // Selecting an entry only logs its text under the "test" tag.
                                Log.i("test", "click " + text);
                            }
                        }).show();
    }
}
