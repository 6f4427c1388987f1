package largefiles

import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * Base of the large-files screen: once its context is there the app's activity component injects
 * it (LargeFilesInjector), and its view models come from the component's factories.
 */
abstract class BaseBindingActivity<B : ViewBinding> : app.base.BaseBindingActivity<B>(), GeneratedComponentManager<Any> {
    private val componentManager by lazy { ActivityComponentManager(this) }

    init {
        addOnContextAvailableListener {
            (generatedComponent() as LargeFilesInjector).injectLargeOrAchivesFilesActivity(this as LargeOrAchivesFilesActivity)
        }
    }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
