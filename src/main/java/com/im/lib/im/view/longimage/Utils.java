package com.im.lib.im.view.longimage;

/**
 * Limits of the long-image view.
 */
public class Utils {

    /** Largest bitmap side drawn directly; larger pictures are decoded scaled down from the file. */
    private static final int MAX_LOADER = 4096;

    public static int getMaxLoader() {
        return MAX_LOADER;
    }
}
