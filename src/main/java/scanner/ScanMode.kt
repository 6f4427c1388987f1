package scanner

import com.google.zxing.BarcodeFormat

/** Which kinds of code the scanner reads. */
enum class ScanMode(val formats: List<BarcodeFormat>) {
    /** Every format ZXing reads: QR and the other 2D codes, EAN/UPC and the other barcodes. */
    DEFAULT(BarcodeFormat.values().toList())
}
