/*
 * Indexes media entries by id and loads their images into ImageViews with Coil. A file saved under
 * the app's bundle/media folder is used first, and the remote url is the fallback. populateMap
 * must run first, because an unknown id makes resolveImage return null and load nothing.
 */
package com.garmerex.gdpc.fa.lib

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView

import coil.Coil
import coil.decode.BitmapFactoryDecoder
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.garmerex.gdpc.fa.lib.models.bundle.Media

import java.io.File

import kotlinx.coroutines.Dispatchers

internal object MediaContent {

    private var media: Map<String, Media> = mapOf()

    var url: String = ""

    fun populateMap(data: List<Media>) {
        val mediaMap: MutableMap<String, Media> = mutableMapOf()
        data.forEach {
            // Keys are the id as a string, so get(5) and get("5") find the same entry; for a
            // repeated id, the later item wins.
            mediaMap[it.id.toString()] = it
        }
        media = mediaMap
    }

    operator fun get(key: String): Media? {
        return media[key]
    }

    operator fun get(key: Int): Media? {
        return media[key.toString()]
    }

    /**
     * Returns null when the key has no media, and Unit once a load has been queued.
     */
    fun resolveImage(context: Context, key: String, imageView: ImageView, placeholder: Drawable? = null): Unit? {
        val media = get(key)
        return media?.let {
            resolveImage(context, it, imageView, placeholder)
        }
    }

    fun resolveImage(context: Context, key: Int, imageView: ImageView, placeholder: Drawable? = null): Unit? {
        val media = get(key)
        return media?.let {
            resolveImage(context, it, imageView, placeholder)
        }
    }

    // Prefers the locally bundled copy and falls back to the remote URL
    private fun resolveImage(context: Context, media: Media, imageView: ImageView, placeholder: Drawable? = null) {
        // The local name is the media id plus the extension taken from its url, inside
        // dataDir/bundle/media.
        val mediaFile = File(context.dataDir, "bundle/media/" + media.id + "." + media.url.findExt())

        if (mediaFile.exists()) {
            loadImage(imageView, mediaFile.absolutePath, placeholder)
        } else {
            // The remote address joins the shared base url and the media's relative url with a
            // slash.
            val url = "$url/" + media.url
            loadImage(imageView, url, placeholder)
        }

    }

    fun loadImage(imageView: ImageView, url: String, placeholder: Drawable?) {
        val imageLocation = Uri.parse(url)
        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(imageLocation)
            .target(imageView)
            .dispatcher(Dispatchers.Default)
            .crossfade(800)
            .decoderFactory { result, option, _ ->
                if (url.endsWith(".svg", true)) SvgDecoder(result.source, option)
                else BitmapFactoryDecoder(result.source, option)
            }
        // The drawable shows while loading, on an error and for null data.
        placeholder?.let {
            request.placeholder(it).error(it).fallback(it)
        }
        imageLoader.enqueue(request.build())
    }

}
