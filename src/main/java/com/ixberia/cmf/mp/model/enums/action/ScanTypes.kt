/*
 * The code kinds a scan can read: QR codes or barcodes.
 */
package com.ixberia.cmf.mp.model.enums.action

enum class ScanTypes {
    QR_CODE,
    BARCODE
}
