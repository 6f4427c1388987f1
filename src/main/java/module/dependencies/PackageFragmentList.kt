package module.dependencies

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider

/** The package fragment providers of a module's dependencies, in dependency order. */
class PackageFragmentList(val providers: List<PackageFragmentProvider>)
