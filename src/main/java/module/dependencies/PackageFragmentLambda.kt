/*
 * Builds a PackageFragment from a module and a package name, passing along the module's
 * storageManager. Lambda(1) records the single FqName argument.
 */
package module.dependencies

import kotlin.jvm.internal.Lambda
import kotlin.reflect.jvm.internal.impl.name.FqName

class PackageFragmentLambda(
    val module: Module,
) : Lambda<PackageFragment>(1), (FqName) -> PackageFragment {
    /**
     * Each call creates a new fragment; nothing is cached here.
     */
    override fun invoke(fqName: FqName): PackageFragment = PackageFragment(module, fqName, module.storageManager)
}
