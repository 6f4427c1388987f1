/*
 * Bundles the deserialization components with the module registry that backs package-part lookup.
 */
package classpath.bridge

import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializationComponents

class ResolverContext(val components: DeserializationComponents, val cache: ModuleRegistry) {
}
