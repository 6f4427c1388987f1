package com.nortaro.xfoldx.toolkit

import android.app.Activity
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieTask
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration
import java.util.concurrent.Executor

/** Lottie loads each composition on the calling thread, and frames come only as the test moves the clock. */
fun stepLottieByClock() {
    LottieTask.EXECUTOR = Executor { it.run() }
    ShadowChoreographer.setPaused(true)
}

/** Robolectric leaves a new window reported hidden, which holds Lottie back; here the window manager shows it. */
fun <T : Activity> T.shown(): T {
    val root = window.decorView.parent
    root.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(root, true)
    playUntil { window.decorView.windowVisibility == View.VISIBLE }
    return this
}

/** Plays the running Lottie step to its end (the placeholder animations last one second). */
fun playStep(times: Int = 1) = repeat(times) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100)) }

fun nextFrame() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(17))

/** Moves the clock in frames until done holds (within a bound of ten seconds). */
fun playUntil(done: () -> Boolean) {
    repeat(600) {
        if (done()) return
        nextFrame()
    }
    throw AssertionError("the step did not come")
}

/** Waits, within a bound, for work on a background thread whose result reaches the main looper. */
fun awaitMain(done: () -> Boolean) {
    repeat(4000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    throw AssertionError("background work did not finish")
}
