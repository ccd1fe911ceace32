/*
 * Orders pairs by their Int first value in ascending order, so (2, a) sorts before (5, b).
 */
package com.velrivex.user.circle.viewmodel

import kotlin.comparisons.compareValues

/**
 * 按 Pair 的 first 排序的比较器
 */
private class UploadFileImageComparator<T> : Comparator<Pair<Int, T>> {
    override fun compare(o: Pair<Int, T>, o1: Pair<Int, T>): Int {
        return compareValues(o.first, o1.first)
    }
}
