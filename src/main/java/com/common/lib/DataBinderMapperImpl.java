/*
 * Answers data-binding lookups for this module from static tables. The layout tables are empty, so
 * every bind call yields null and every tag maps to 0, and only resource id 0 has a name.
 */
package com.common.lib;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data-binding mapper of com.common.lib. Its layouts are bound through view binding
 * (com.common.lib.databinding), so no layout here resolves to a data binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get gives 0 for an absent key. With the empty table this is 0, so the
        // check never throws and null is returned.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The null and length tests run first, so views[0] is read only from a non-empty array.
        if (views == null || views.length == 0 || INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null or unknown tag gives 0. intValue runs only on a non-null Integer, so no unboxing
        // error can occur.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.sKeys.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only 0 is stored. SparseArray.get returns null for any other id.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    private static class InnerBrLookup {
        static final SparseArray<String> sKeys;

        static {
            SparseArray<String> result = new SparseArray<>(1);
            sKeys = result;
            result.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        /**
         * This map is empty, so getLayoutId returns 0 for every tag.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<>(0);
    }
}
