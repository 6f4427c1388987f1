package app.base

import android.content.Context
import androidx.fragment.app.Fragment
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import ui.SearchFragment
import ui.SearchFragmentInjector

/**
 * Base of the app's fragments. As Hilt's generated fragment bases do, the fragment component of
 * the host activity fills a fragment's injected fields once it is attached.
 */
abstract class BaseFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (this is SearchFragment && host is GeneratedComponentManager<*>) {
            (FragmentComponentManager(this).generatedComponent() as SearchFragmentInjector)
                .injectSearchFragment(this)
        }
    }
}
