package com.ixberia.cmf.android.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import java.io.File

/**
 * Loads images into image views, from the server or from local files and bitmaps.
 */
abstract class AbstractImageLoader {

    abstract fun loadImage(context: Context, view: ImageView, url: String, fitCenter: Boolean = false)

    abstract fun loadLocalImage(context: Context, imageView: ImageView, image: File, fitCenter: Boolean = false)

    abstract fun loadLocalImage(context: Context, imageView: ImageView, bitmap: Bitmap, fitCenter: Boolean = false)
}
