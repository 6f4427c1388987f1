package com.nortaro.xfoldx.largefileorarchives

import android.content.Intent

// Launches the given intent once the callback reports choice 2.
class LaunchIntentLambda(
    val activity: LargeOrAchivesFilesActivity,
    val intent: Intent
) : (Int) -> Unit {

    /**
     * Only choice 2 launches the intent. Every other result is ignored.
     */
    override fun invoke(result: Int) {
        if (result == 2) {
            activity.getRegisterLauncher().launch(intent)
        }
    }
}
