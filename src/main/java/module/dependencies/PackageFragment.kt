package module.dependencies

import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

/** The view of one package (fqName) as a module sees it. */
class PackageFragment(val module: Module, val fqName: FqName, val storageManager: StorageManager)
