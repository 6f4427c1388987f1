/*
 * Computes, on demand, the package fragments of a module's dependencies as a no-argument function.
 * invoke requires module.dependencies to be set beforehand. It then maps each listed dependency,
 * in order, to its descriptor and wraps the result in a PackageFragmentList.
 */
package module.dependencies

import kotlin.jvm.internal.Lambda

class DependenciesLambda(val module: Module) : Lambda<PackageFragmentList>(0), () -> PackageFragmentList {
    override fun invoke(): PackageFragmentList {
        val moduleDependencies = module.dependencies
            ?: throw AssertionError("Dependencies of module ${module.id} were not set before querying module content")
        val orderedModuleDependencies = moduleDependencies.dependencies
        // Only read here; neither result is checked
        orderedModuleDependencies.contains(module)
        for (it in orderedModuleDependencies) it.descriptor
        // A dependency with a null descriptor throws NullPointerException. Otherwise the list has
        // one entry per dependency, in the same order.
        return PackageFragmentList(orderedModuleDependencies.map { module -> module.descriptor ?: throw NullPointerException() })
    }
}
