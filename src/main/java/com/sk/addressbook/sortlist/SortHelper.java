/*
 * Wraps beans in BaseSortModel entries keyed by spelling for an alphabetic list. toSortedModel
 * reads a name through NameMapping, spells it with PingYinUtil.getPingYinTinyPinyin, and stores
 * the spelling and its first char. toSortedModelList does this for each item, counts entries per
 * first letter in the caller's map, and sorts the list.
 */
package com.sk.addressbook.sortlist;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SortHelper {
    public interface NameMapping<T> {
        String getName(T item);
    }

    public static void setSortCondition(BaseSortModel<?> sortedModel, String name) {
        String pingYin = PingYinUtil.getPingYinTinyPinyin(name);
        // An empty spelling falls back to "#" for both fields, which puts the entry in the "#"
        // group.
        if (!TextUtils.isEmpty(pingYin)){
            char head = pingYin.charAt(0);
            String firstLetter = Character.toString(head);
            sortedModel.setWholeSpell(pingYin);
            sortedModel.setFirstLetter(firstLetter);

        }else {
            sortedModel.setWholeSpell("#");
            sortedModel.setFirstLetter("#");
        }
    }


    public static <T> BaseSortModel<T> toSortedModel(T bean, NameMapping<T> mapping) {
        String name = mapping.getName(bean);
        // Items with a null name get no model, and the list builder skips them.
        if (name == null) return  null;
        BaseSortModel<T> sortedModel = new BaseSortModel<>();

        sortedModel.setBean(bean);
        setSortCondition(sortedModel, name);

        return sortedModel;
    }

    public static <T> List<BaseSortModel<T>> toSortedModelList(List<T> data, final Map<String, Integer> indexMapping,
                                                               NameMapping<T> mapping) {
        List<BaseSortModel<T>> result = new ArrayList<>(data.size());

        return toSortedModelList(result,data,indexMapping,mapping);
    }

    public static <T> List<BaseSortModel<T>> toSortedModelList(List<BaseSortModel<T>> result, List<T> data, final Map<String, Integer> indexMapping,
                                                               NameMapping<T> mapping) {
        for (int i=0, len = data.size();i < len;i ++){
            T item = data.get(i);
            BaseSortModel<T> sortedModel = toSortedModel(item, mapping);
            if (sortedModel == null) continue;

            // indexMapping holds counts per first letter and is added to, not reset. An empty map
            // fed the names Ann, Amy and Bob ends as A→2, B→1.
            Integer index = indexMapping.get(sortedModel.firstLetter);
            if (index == null) index = 0;

            indexMapping.put(sortedModel.firstLetter,++index);

            result.add(sortedModel);
        }

        // Unlike BaseComparator, this order puts "#" entries first, so #1 sorts before AN. It
        // sorts the whole result list, including any entries the caller passed in.
        Collections.sort(result, (o1, o2) -> {
            if (o1.getFirstLetter().equals("#")) {
                if (o2.getFirstLetter().equals("#")) {
                    return o1.getWholeSpell().compareTo(o2.getWholeSpell());
                } else {
                    return -1;
                }
            } else if (o2.getFirstLetter().equals("#")) {
                return 1;
            } else {
                return o1.getWholeSpell().compareTo(o2.getWholeSpell());
            }
        });
        return result;
    }

}
