package listeners

import com.nortaro.xfoldx.bean.SafeFolder
import java.io.File
import java.util.function.Predicate

object FolderPredicates {
    /** An entry whose protected copy is no longer on disk. */
    @JvmField
    val isInvalid = Predicate<SafeFolder> { !File(it.safePath).exists() }
}
