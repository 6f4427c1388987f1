package module.dependencies

import kotlin.jvm.internal.Lambda
import naming.QualifiedName

/**
 * Each call creates a new PackageFragment that shares the module's storage manager.
 */
class PackageFragmentLambda(
    val module: Module,
) : Lambda<PackageFragment>(1), (QualifiedName) -> PackageFragment {
    override fun invoke(fqName: QualifiedName): PackageFragment = PackageFragment(module, fqName, module.storageManager)
}
