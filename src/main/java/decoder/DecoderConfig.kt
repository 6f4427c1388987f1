package decoder

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatReader
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import qr.ScanResult
import scanner.ScanConfig

/** Decodes camera frames and pictures with ZXing as the scan config says. */
class DecoderConfig(val config: ScanConfig) {
    private val reader = MultiFormatReader().apply {
        setHints(mapOf(DecodeHintType.POSSIBLE_FORMATS to config.mode.formats, DecodeHintType.TRY_HARDER to true))
    }

    /**
     * The code in [source], or null when there is none. A camera frame is cut to the scan area;
     * a picked picture ([wholeImage]) is read whole.
     */
    fun decode(source: LuminanceSource, wholeImage: Boolean = false): ScanResult? {
        var area = source
        val ratio = config.scanAreaRatio
        if (!wholeImage && ratio in 0f..0.999f && source.isCropSupported) {
            val width = (source.width * ratio).toInt()
            val height = (source.height * ratio).toInt()
            area = source.crop((source.width - width) / 2, (source.height - height) / 2, width, height)
        }
        return try {
            val result = reader.decodeWithState(BinaryBitmap(HybridBinarizer(area)))
            ScanResult(result.text, result.barcodeFormat)
        } catch (e: ReaderException) {
            null
        } finally {
            reader.reset()
        }
    }
}
