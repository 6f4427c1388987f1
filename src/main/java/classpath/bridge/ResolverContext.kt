package classpath.bridge

import ai.j_2

/**
 * Plain holder pairing components with the registry; no behaviour of its own.
 */
class ResolverContext(val components: j_2, val cache: ModuleRegistry) {
}
