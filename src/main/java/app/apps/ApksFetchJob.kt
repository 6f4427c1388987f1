package app.apps

import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body AppsFragment launches in the view model's scope: it starts the APK scan, whose
 * result arrives in viewModel.apkList.
 */
class ApksFetchJob(private val viewModel: ApksViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.fetchApks()
    }
}
