/*
 * Copies the pairs into a map in their order, and a repeated key keeps its last value.
 */
package lib.route

/**
 * Builds the argument map that FragmentNavigator.navigate(path, params) takes.
 */
object RouteUtils {
    fun toRoute(vararg params: Pair<String, Any>): Map<String, Any> = mapOf(*params)
}
