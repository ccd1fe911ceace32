// Stand-in for me.hgj.jetpackmvvm.ext.view: the View visibility extensions the project calls.
package me.hgj.jetpackmvvm.ext.view

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}
