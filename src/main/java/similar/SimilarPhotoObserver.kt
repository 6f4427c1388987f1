/*
 * Turns the scan's emission into the screen. It stores the groups on the activity, stops the
 * loading animation and hides the header, then shows either the empty footer or a list with the
 * group count as title.
 */
package similar

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.ContentDataBinding
import com.nortaro.xfoldx.similarPhoto.SimilarPhotoActivity
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import photo.PhotoGroup

/** Shows the scan's groups, or the empty footer when no pictures look alike. */
class SimilarPhotoObserver(private val activity: SimilarPhotoActivity) : Observer<List<PhotoGroup>> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(groups: List<PhotoGroup>) {
        val binding = activity.binding as ContentDataBinding
        activity.groups = groups
        binding.animation.cancelAnimation()
        binding.header.visibility = View.GONE
        if (groups.isEmpty()) {
            binding.frame.visibility = View.GONE
            binding.footer.visibility = View.VISIBLE
        } else {
            // A new adapter is made for each emission and kept on the activity as well.
            val adapter = SimilarPhotoAdapter(activity)
            adapter.items = groups
            activity.adapter = adapter
            binding.recyclerView.layoutManager = LinearLayoutManager(activity)
            binding.recyclerView.adapter = adapter
            binding.title.text = groups.size.toString()
            binding.footer.visibility = View.GONE
            binding.frame.visibility = View.VISIBLE
        }
    }

    override fun onError(e: Throwable) {
        // An error shows the same empty state as finding no groups.
        onNext(emptyList())
    }

    override fun onComplete() {}
}
