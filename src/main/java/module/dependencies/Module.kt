package module.dependencies

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/**
 * A module of the dependency graph: its dependencies once they are set, and the provider of the
 * package fragments of its own content.
 */
class Module(val id: String, val storageManager: StorageManager) {
    var dependencies: ModuleDependencies? = null
    var descriptor: PackageFragmentProvider? = null
}
