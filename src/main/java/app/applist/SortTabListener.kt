/*
 * Re-sorts the fragment's current list when a sort position is picked and switches between the
 * grid and the empty container. Position 0 sorts by name, 1 puts the newest first and 2 sorts by
 * ascending size. Any other position leaves the adapter's items alone but still updates
 * visibility. sortedWith returns a new list, so the fragment's stored apps and apks lists keep
 * their order.
 */
package app.applist

import android.view.View

/**
 * Implements Function1<Int, Unit>, so it can be passed anywhere an (Int) -> Unit callback is
 * expected.
 */
class SortTabListener(private val fragment: AppsFragment) : Function1<Int, Unit> {
    override fun invoke(position: Int) {
        when (fragment.type) {
            0 -> {
                // With items present, the sorted list goes to the adapter, the grid is shown and
                // listContainer is hidden. With no items, the reverse is shown.
                if (fragment.apps.isNotEmpty()) {
                    when (position) {
                        0 -> fragment.adapter.setItems(fragment.apps.sortedWith(AppNameComparator()))
                        1 -> fragment.adapter.setItems(fragment.apps.sortedWith(AppTimeDescComparator()))
                        2 -> fragment.adapter.setItems(fragment.apps.sortedWith(AppSizeComparator()))
                    }
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    fragment.binding.listContainer.visibility = View.GONE
                } else {
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.listContainer.visibility = View.VISIBLE
                }
            }
            1 -> {
                // Same handling as the apps branch, applied to the APK list and its comparators.
                if (fragment.apks.isNotEmpty()) {
                    when (position) {
                        0 -> fragment.adapter.setItems(fragment.apks.sortedWith(ApkNameComparator()))
                        1 -> fragment.adapter.setItems(fragment.apks.sortedWith(ApkTimeDescComparator()))
                        2 -> fragment.adapter.setItems(fragment.apks.sortedWith(ApkSizeComparator()))
                    }
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                    fragment.binding.listContainer.visibility = View.GONE
                } else {
                    fragment.binding.recyclerView.visibility = View.GONE
                    fragment.binding.listContainer.visibility = View.VISIBLE
                }
            }
        }
    }
}
