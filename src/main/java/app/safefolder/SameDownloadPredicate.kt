package app.safefolder

import com.nortaro.xfoldx.bean.Download
import com.nortaro.xfoldx.bean.SafeFolder
import java.util.function.Predicate

/** Matches the safe folder entry whose protected file is the given download. */
class SameDownloadPredicate(private val download: Download) : Predicate<SafeFolder> {
    override fun test(t: SafeFolder) = t.safePath == download.path
}
