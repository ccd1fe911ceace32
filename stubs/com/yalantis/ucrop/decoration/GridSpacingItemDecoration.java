// Stand-in for com.yalantis.ucrop (PictureSelector's uCrop) GridSpacingItemDecoration: equal gaps
// between grid cells; it does what the image picker's decoration of the same name does.
package com.yalantis.ucrop.decoration;

public class GridSpacingItemDecoration extends com.lzy.imagepicker.view.GridSpacingItemDecoration {
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        super(spanCount, spacing, includeEdge);
    }
}
