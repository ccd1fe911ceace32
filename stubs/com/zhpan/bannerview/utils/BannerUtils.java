// Stand-in for com.zhpan.bannerview (BannerViewPager) BannerUtils: maps between the adapter
// positions of a looping banner and indices in its data.
package com.zhpan.bannerview.utils;

public class BannerUtils {

    /** How many rounds of the data a looping banner offers in each direction. */
    public static final int LOOP_ROUNDS = 500;

    /** The index in the data shown at adapter position, for pageSize items. */
    public static int getRealPosition(int position, int pageSize) {
        if (pageSize <= 0) {
            return 0;
        }
        return ((position % pageSize) + pageSize) % pageSize;
    }

    /** The adapter position, in the middle of a looping banner, that shows index 0 of pageSize items. */
    public static int getOriginalPosition(int pageSize) {
        return pageSize * LOOP_ROUNDS;
    }
}
