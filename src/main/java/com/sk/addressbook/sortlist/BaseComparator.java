/*
 * Orders sort models so that entries whose first letter is "#" come after all others. Ties within
 * each group are broken by comparing whole spellings as Java strings, so an entry spelled AN sorts
 * before BO, and BO sorts before #1.
 */
package com.sk.addressbook.sortlist;

import java.util.Comparator;

public class BaseComparator<T> implements Comparator<BaseSortModel<T>> {
    @Override
    public int compare(BaseSortModel<T> o1, BaseSortModel<T> o2) {

        if (o1.getFirstLetter().equals("#")) {
            if (o2.getFirstLetter().equals("#")) {
                return o1.getWholeSpell().compareTo(o2.getWholeSpell());
            } else {
                return 1;
            }
        } else if (o2.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return o1.getWholeSpell().compareTo(o2.getWholeSpell());
        }
    }
}
