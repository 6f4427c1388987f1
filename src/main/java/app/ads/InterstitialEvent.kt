package app.ads

/** Posted on the event bus when an interstitial is shown (state 1) and when it closes (state 2). */
class InterstitialEvent(val state: Int)
