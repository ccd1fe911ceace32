// Stand-in for me.simple.view (NineGridView) ImageAdapter: the images of a NineGridView. The owner
// loads each image into its view (onBind gets the view, the url, its index and the number of
// images) and is told which image was tapped.
package me.simple.view

import android.widget.ImageView

class ImageAdapter(
    private val data: List<String>,
    private val onBind: (ImageView, String, Int, Int) -> Unit
) {
    private var onItemViewClick: ((String, Int) -> Unit)? = null

    fun setOnItemViewClick(listener: (String, Int) -> Unit) {
        onItemViewClick = listener
    }

    val itemCount: Int
        get() = data.size

    fun bindImage(imageView: ImageView, index: Int) {
        onBind(imageView, data[index], index, data.size)
    }

    fun clickImage(index: Int) {
        onItemViewClick?.invoke(data[index], index)
    }
}
