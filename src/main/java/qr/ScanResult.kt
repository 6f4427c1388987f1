package qr

import com.google.zxing.BarcodeFormat

/** A code that was read: its text and its format. */
class ScanResult(val text: String, val format: BarcodeFormat)
