package scanner

/** How the scanner reads: formats, whether it goes on after a result, beep, flash and scan area. */
class ScanConfig {
    var mode = ScanMode.DEFAULT
    var continuousScan = false
    var beep = false

    /** Share of the frame's middle that is decoded (1 = the whole frame). */
    var scanAreaRatio = 1f
    var flash = false
}
