/*
 * Checks that File.getFileTypeIcon picks a drawable by file extension and falls back to
 * ic_file_resource for a name without one; Robolectric supplies the R resources.
 */
package com.ixberia.cmf.android.util

import com.ixberia.cmf.android.R

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FileExtTest {

    @Test
    fun iconFollowsTheFileExtension() {
        assertEquals(R.drawable.ic_pdf, File("a.pdf").getFileTypeIcon())
        assertEquals(R.drawable.ic_zip, File("b.zip").getFileTypeIcon())
        assertEquals(R.drawable.ic_file_resource, File("noext").getFileTypeIcon())
    }
}
