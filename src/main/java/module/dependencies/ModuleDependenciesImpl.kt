/*
 * Holds only the dependency list passed in. friends and expectedByModules always return empty
 * collections.
 */
package module.dependencies

class ModuleDependenciesImpl(
    override val dependencies: List<Module>,
) : ModuleDependencies {
    override val friends: List<Module>
        get() = emptyList()
    override val expectedByModules: Set<Module>
        get() = emptySet()
}
