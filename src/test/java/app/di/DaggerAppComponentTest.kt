/*
 * Builds view-model components from the application's generated Hilt component and checks that two
 * DocumentViewModels are separate objects sharing one repository, and that three other view models
 * come out of the map as their own classes.
 */
package app.di

import androidx.test.core.app.ApplicationProvider
import com.nortaro.xfoldx.document.DocumentViewModel
import com.nortaro.xfoldx.internalStorage.StorageViewModel
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesViewModel
import com.nortaro.xfoldx.search.SearchFilesViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaggerAppComponentTest {

    @Test
    fun viewModelsGetTheApplicationsSingleRepositories() {
        val component = ApplicationProvider.getApplicationContext<BaseApplication>().generatedComponent() as DaggerAppComponent
        // Each call builds a new retained component and view-model component and returns the map
        // from view-model class name to provider.
        fun viewModels(): Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>> {
            val retained = component.retainedComponentBuilder().build() as DaggerAppComponent.ActivityRetainedComponentImpl
            val built = DaggerAppComponent.ViewModelComponentBuilder(component, retained).build()
            return (built as DaggerAppComponent.ViewModelComponentImpl).hiltViewModelMap
        }
        val first = viewModels()[DocumentViewModel::class.java.name]!!.get() as DocumentViewModel
        val second = viewModels()[DocumentViewModel::class.java.name]!!.get() as DocumentViewModel
        assertNotSame(first, second)
        // The repository comes from above the per-call components, so every view model gets the
        // same one.
        assertSame(first.repository, second.repository)
        val map = viewModels()
        // Each provider builds the class it is keyed by.
        assertEquals(LargeOrAchivesFilesViewModel::class.java, map[LargeOrAchivesFilesViewModel::class.java.name]!!.get().javaClass)
        assertEquals(SearchFilesViewModel::class.java, map[SearchFilesViewModel::class.java.name]!!.get().javaClass)
        assertEquals(StorageViewModel::class.java, map[StorageViewModel::class.java.name]!!.get().javaClass)
    }
}
