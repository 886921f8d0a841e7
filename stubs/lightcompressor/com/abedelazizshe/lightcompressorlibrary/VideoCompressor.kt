// Stands in for LightCompressor's com.abedelazizshe.lightcompressorlibrary.VideoCompressor (not
// served on Maven Central): instead of transcoding, it copies each video into the app's external
// files directory named by saveAt and reports progress and the copy's size and path.
package com.abedelazizshe.lightcompressorlibrary

import android.content.Context
import android.net.Uri
import com.abedelazizshe.lightcompressorlibrary.config.Configuration
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object VideoCompressor {

    /**
     * This stub ignores isStreamable and configureWith, so quality and resolution settings change
     * nothing, unlike LightCompressor, which transcodes with them; onCancelled is never called.
     */
    fun start(
        context: Context,
        uris: List<Uri>,
        isStreamable: Boolean,
        saveAt: String,
        listener: CompressionListener,
        configureWith: Configuration
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            uris.forEachIndexed { index, uri ->
                listener.onStart(index)
                try {
                    val target = File(context.getExternalFilesDir(saveAt), "compressed_${System.currentTimeMillis()}.mp4")
                    val total = context.contentResolver.openFileDescriptor(uri, "r")!!.use { it.statSize }
                    context.contentResolver.openInputStream(uri)!!.use { input ->
                        target.outputStream().use { output ->
                            val buffer = ByteArray(64 * 1024)
                            var copied = 0L
                            var read = input.read(buffer)
                            while (read >= 0) {
                                output.write(buffer, 0, read)
                                copied += read
                                listener.onProgress(index, if (total > 0) copied * 100f / total else 100f)
                                read = input.read(buffer)
                            }
                        }
                    }
                    listener.onSuccess(index, target.length(), target.path)
                } catch (exception: Exception) {
                    listener.onFailure(index, exception.message ?: exception.toString())
                }
            }
        }
    }
}
