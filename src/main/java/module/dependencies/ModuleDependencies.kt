/*
 * Describes what a module relies on: an ordered list of dependency modules, a list of friend
 * modules and a set of modules it is expected by.
 */
package module.dependencies

interface ModuleDependencies {
    val dependencies: List<Module>
    val friends: List<Module>
    val expectedByModules: Set<Module>
}
