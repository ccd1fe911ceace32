package com.sk.baselib.view;

/**
 * The group details screen keeps a reference of this type for its leave-group window; the
 * window itself is the shared confirm pop-up.
 */
public class QuitWindow {
}
