package com.sk.baselib.utils.putils;

/**
 * The crop engine of the avatar and picture pickers: UCrop with the same frame and size limit
 * as ImageCropBgEngine.
 */
public class ImageCropEngine extends ImageCropBgEngine {
}
