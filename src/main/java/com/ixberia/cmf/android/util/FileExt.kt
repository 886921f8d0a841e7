/*
 * Picks a drawable resource for a File or a LeafResource from the extension of its name, grouping
 * extensions into pdf, image, web, audio, video, archive and generic document icons.
 */
package com.ixberia.cmf.android.util

import android.util.Log
import android.webkit.MimeTypeMap
import com.ixberia.cmf.android.R
import com.ixberia.cmf.mp.model.resource.LeafResource
import java.io.File

fun File.getFileTypeIcon(): Int {
    // Lowercasing lets Report.PDF match .pdf; a name with no extension yields an empty string and
    // lands in the else branch.
    val type = MimeTypeMap.getFileExtensionFromUrl(name).lowercase()
    Log.i("ImagesExt", "$path ----> $type")
    // Office documents, text and code files get the same generic icon as unknown types.
    return when ("." + type) {
        ".pdf" -> R.drawable.ic_pdf
        ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx" -> R.drawable.ic_file_resource
        ".jpg", ".jpeg", ".gif", ".png", ".bmp" -> R.drawable.ic_image_resource
        ".htm", ".html", ".php", ".js", ".jsp" -> R.drawable.ic_web
        ".mp3", ".wav", ".ogg", ".midi" -> R.drawable.ic_audio
        ".mp4", ".rmvb", ".avi", ".3gp", ".flv" -> R.drawable.ic_video
        ".zip", ".rar", ".gz", ".jar" -> R.drawable.ic_zip
        ".xml", ".json", ".txt", ".c", ".cpp", ".py", ".log" -> R.drawable.ic_file_resource
        else -> R.drawable.ic_file_resource
    }
}

fun LeafResource.getFileTypeIcon(): Int {
    // Same table as the File version, but keyed on fileName and without logging, so a change to
    // one list must be repeated in the other.
    val type = MimeTypeMap.getFileExtensionFromUrl(fileName).lowercase()
    return when ("." + type) {
        ".pdf" -> R.drawable.ic_pdf
        ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx" -> R.drawable.ic_file_resource
        ".jpg", ".jpeg", ".gif", ".png", ".bmp" -> R.drawable.ic_image_resource
        ".htm", ".html", ".php", ".js", ".jsp" -> R.drawable.ic_web
        ".mp3", ".wav", ".ogg", ".midi" -> R.drawable.ic_audio
        ".mp4", ".rmvb", ".avi", ".3gp", ".flv" -> R.drawable.ic_video
        ".zip", ".rar", ".gz", ".jar" -> R.drawable.ic_zip
        ".xml", ".json", ".txt", ".c", ".cpp", ".py", ".log" -> R.drawable.ic_file_resource
        else -> R.drawable.ic_file_resource
    }
}
