package com.garmerex.gdpc.fa.lib.bundle

import android.content.Context
import com.garmerex.gdpc.fa.lib.models.bundle.Media
import com.garmerex.gdpc.fa.lib.findExt
import java.io.File
import java.io.FileOutputStream
import java.net.URL

class ImageDownloadWorkerThread(val context: Context, val media: Media, val host: String): Runnable {
    override fun run() {
        // Files are named by media id plus the extension taken from the url, so the same id always
        // overwrites one file.
        val filename = media.id + "." + media.url.findExt()

        val file = File(context.dataDir, "bundle/media/${filename}")
        try {
            val stream = URL("${host}/${media.url}").openStream()

            // Both streams are closed, also when the copy fails.
            stream.use { FileOutputStream(file).use { localStream -> stream.copyTo(localStream) } }

        } catch (e: Exception) {
            e.printStackTrace()
            // A partly written file would count as downloaded, so it is removed.
            file.delete()
        }
    }
}
