/*
 * Renders text as a QR code bitmap, filling it one pixel row at a time from ZXing's bit matrix.
 */
package com.ixberia.cmf.core.util

import android.graphics.Bitmap
import android.graphics.Color

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

object QRUtil {

    /**
     * The QR code of text as a width x height bitmap, black modules on white.
     */
    fun textToImage(text: String, width: Int, height: Int): Bitmap {
        val bitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height)
        // Sized by the matrix, which ZXing may make larger than requested when the code needs more
        // room.
        val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.RGB_565)
        val row = IntArray(bitMatrix.width)
        for (y in 0 until bitMatrix.height) {
            for (x in row.indices) {
                row[x] = if (bitMatrix[x, y]) Color.BLACK else Color.WHITE
            }
            // Writes one full row per call, rather than one setPixel call per pixel.
            bitmap.setPixels(row, 0, row.size, 0, y, row.size, 1)
        }
        return bitmap
    }
}
