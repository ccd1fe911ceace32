package com.common.lib.mvp;

/**
 * The view side of an MVP screen; each contract's View extends it with its own callbacks.
 */
public interface IView {
}
