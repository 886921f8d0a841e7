/*
 * Keeps files in app-private storage and downloads server resources into it. syncResource maps a
 * LeafResource to a folder named after its file group under filesDir, reuses an existing local
 * file, and otherwise downloads it with the current user's bearer token. syncResources works
 * through a mutable list one entry at a time by chaining callbacks. Downloads run under
 * runBlocking, so callbacks fire before the calling method returns, on the calling thread. The
 * remaining helpers write bitmaps, content streams and empty placeholder files under filesDir,
 * mostly with random or hash-based names.
 */
package com.ixberia.cmf.mp.business.repository.impl

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import com.ixberia.cmf.mp.business.persistence.impl.CurrentUserProviderImpl
import com.ixberia.cmf.mp.business.repository.ResourceRepository
import com.ixberia.cmf.mp.model.enums.content.ImageSize
import com.ixberia.cmf.mp.model.resource.LeafResource
import com.ixberia.cmf.mp.rest.api.Client
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.timeout
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.readBytes
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess
import kotlinx.coroutines.runBlocking
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.UUID

class ResourceRepositoryImpl(val context: Context, val baseUrl: String, val client: HttpClient): ResourceRepository<File> {

    companion object {
        val TAG: String = ResourceRepositoryImpl::class.java.simpleName
    }

    /**
     * The callback runs synchronously: it gets the file only if it exists on disk, otherwise null.
     */
    override fun readFile(fullPath: String, callback: (File?) -> Unit) {
        val file = File(fullPath)
        if (file.exists() == true) {
            callback(file)
        } else {
            callback(null)
        }
    }

    override fun readFile(path: String, name: String, callback: (File?) -> Unit) {
        val file = (File(path, name))
        if (file.exists() == true) {
            callback(file)
        } else {
            callback(null)
        }

    }

    /**
     * The list is emptied in place from the front. Callbacks are synchronous, so each next
     * resource starts inside the previous call's stack, and onComplete runs once the list is
     * empty.
     */
    fun syncResources(resources: MutableList<LeafResource>, onComplete: () -> Unit) {
        if (resources.isNotEmpty()) {
            val resource = resources.removeAt(0)
            // continue with the next resource once this one is handled
            syncResource(resource) { syncResources(resources, onComplete) }
        } else {
            onComplete()
        }
    }

    override fun syncResource(leafResource: LeafResource, callback: (File?) -> Unit) {
        // The interface overload always passes a null image size.
        syncResource(leafResource, null, callback)
    }

    fun syncResource(leafResource: LeafResource, imageSize: ImageSize? = null, callback: (File?) -> Unit) {
        /**
         * Check if the file already exists locally
         * If it does not exist, start downloading
         */
        val parentFolderPath = context.filesDir.path + "/" + leafResource.fileGroup.name.lowercase(Locale.getDefault())
        // A file group named FOO resolves to <filesDir>/foo, lowercased with the default locale.
        val parentFolder = File(parentFolderPath)

        if (!parentFolder.exists()) {
            parentFolder.mkdirs()
        }

        val fileName = leafResource.fileName
        // fileName must not be null, because !! throws. A name that resolves outside the group
        // folder, such as "../x", yields a null callback and nothing is read or written.
        if (!isInsideFolder(parentFolder, File(parentFolder, fileName!!))) {
            callback(null)
            return
        }
        // An existing local file is returned as is, with no check on age or size. Only a missing
        // file triggers a download, which blocks the current thread.
        val readCallback: (File?) -> Unit = { existingFile ->
            if (existingFile != null) {
                callback(existingFile)
            } else {
                val targetFile = File(parentFolder, leafResource.fileName!!)
                runBlocking {
                    downloadFile(client, targetFile, baseUrl + leafResource.getUrl(imageSize)) { isError ->
                        callback(if (isError) null else targetFile)
                    }
                }
            }
        }

        readFile(parentFolder.path, fileName!!, readCallback)
    }

    private fun isInsideFolder(folder: File, file: File): Boolean {
        // The trailing separator stops a sibling folder that shares a prefix from matching. For
        // example, folder /d/img would otherwise accept /d/img2/a.png.
        val folderPath = folder.canonicalFile.path + File.separator
        return file.canonicalFile.path.startsWith(folderPath)
    }

    suspend fun downloadFile(httpClient: HttpClient, file: File, url: String, callback: ((isError: Boolean) -> Unit)) {

        try {
            // The request uses a newly built Client and a bearer token from
            // CurrentUserProviderImpl, with no request timeout.
            val client = Client().client

            val statement = client.get(urlString = url) {
                header(HttpHeaders.Authorization, "Bearer " + CurrentUserProviderImpl().getToken())
                timeout {
                    requestTimeoutMillis = HttpTimeout.INFINITE_TIMEOUT_MS
                }
            }

            // Only a 2xx status writes the body to the file and reports success (false). Other
            // statuses, and any exception raised while requesting or writing, report true.
            if (statement.status.isSuccess()) {
                runBlocking {
                    file.writeBytes(statement.readBytes())
                    callback(false)
                }
            } else {
                callback(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback(true)
        }
    }

    @Throws(IOException::class)
    override fun saveFile(file: ByteArray?, path: String, name: String, callback: (Boolean) -> Unit) {
        // The callback always receives false, even when the bytes are null and no file is written.
        // An IOException from writing goes to the caller rather than the callback.
        val parentFolder = (File(path))
        if (!parentFolder.exists()) {
            parentFolder.mkdirs()
        }

        val targetFile = File(parentFolder.path + "/" + name)
        if (file != null) {
            targetFile.writeBytes(file)
        }
        val isError = false

        callback(isError)
    }

    @Throws(IOException::class)
    fun writeBitmap(bitmap: Bitmap): File {
        val parentFolder = File(context.filesDir.path)
        if (!parentFolder.exists()) {
            parentFolder.mkdirs()
        }
        // The name comes from the bitmap's hashCode, so writing the same instance again overwrites
        // the same file. PNG is lossless, so the quality value 100 has no effect.
        val file = File(parentFolder.path + "/" + bitmap.hashCode() + ".png")
        val stream: OutputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        stream.close()
        return file
    }

    fun writeInputStream(inputStream: InputStream?, originalFile: Uri): File {
        val parentFolder = File("${context.filesDir.path}/external")
        if (!parentFolder.exists()) {
            parentFolder.mkdirs()
        }
        // The name is a random UUID plus the extension looked up from the URI's MIME type. If no
        // extension is found, the null is written into the name as "null".
        val file = File(parentFolder.path + "/${UUID.randomUUID()}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(originalFile))}")

        // A null stream skips the copy and returns a path that was never created. Otherwise bytes
        // are copied in 4 KB chunks until read returns -1, and use closes both streams.
        inputStream?.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(4 * 1024) // buffer size
                while (true) {
                    val byteCount = input.read(buffer)
                    if (byteCount < 0) break
                    output.write(buffer, 0, byteCount)
                }
                output.flush()
            }
        }
        return file
    }

    fun getFileForResource(fileEnding: String): File {
        val parentFolder = File("${context.filesDir.path}/resources")
        if (!parentFolder.exists()) {
            parentFolder.mkdirs()
        }
        // fileEnding is appended after a dot, so pass "pdf" rather than ".pdf" to get
        // resource_<uuid>.pdf. The returned file already exists on disk and is empty.
        val file = File(parentFolder, "resource_${UUID.randomUUID()}.${fileEnding}").apply {
            createNewFile() // create the empty file on disk
        }
        return file
    }
}
