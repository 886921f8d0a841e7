/*
 * Loads images into an ImageView through Glide from a remote URL, a local file or an in-memory
 * bitmap, showing placeholder_image when loading fails and optionally scaling with fitCenter.
 */
package com.ixberia.cmf.android.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.ixberia.cmf.android.R
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import java.io.File

class ImageLoader : AbstractImageLoader() {


    override fun loadImage(context: Context, view: ImageView, url: String, fitCenter: Boolean) {
        // Remote requests carry the current user's token as a Bearer Authorization header; the
        // token is read again on each call, so a changed token applies to the next load.
        val token = CurrentUserProviderImpl().getToken()
        val glideUrl = GlideUrl(url, LazyHeaders.Builder()
            .addHeader("Authorization", "Bearer $token")
            .build())
        if (fitCenter) {
            Glide.with(context).load(glideUrl).fitCenter().error(R.drawable.placeholder_image).into(view)
        } else {
            Glide.with(context).load(glideUrl).error(R.drawable.placeholder_image).into(view)
        }
    }

    override fun loadLocalImage(context: Context, imageView: ImageView, image: File, fitCenter: Boolean) {
        if (fitCenter) {
            Glide.with(context).load(image).fitCenter().error(R.drawable.placeholder_image).into(imageView)
        } else {
            Glide.with(context).load(image).error(R.drawable.placeholder_image).into(imageView)
        }
    }

    override fun loadLocalImage(context: Context, imageView: ImageView, bitmap: Bitmap, fitCenter: Boolean) {
        if (fitCenter) {
            Glide.with(context).load(bitmap).fitCenter().error(R.drawable.placeholder_image).into(imageView)
        } else {
            // Unlike the URL and File loaders, the bitmap path center-crops when fitCenter is
            // false instead of leaving Glide's default scaling.
            Glide.with(context).load(bitmap).centerCrop().error(R.drawable.placeholder_image).into(imageView)
        }
    }
}
