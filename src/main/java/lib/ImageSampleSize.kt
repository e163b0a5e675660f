/*
 * Returns the key and value as a Pair unchanged, with no checks.
 */
package lib

/**
 * Pairs a route argument key with its value (WxltKnowOurFragment hands the pair to [lib.route.RouteUtils.toRoute]).
 */
object ImageSampleSize {
    fun resolve(key: String, value: Any): Pair<String, Any> = key to value
}
