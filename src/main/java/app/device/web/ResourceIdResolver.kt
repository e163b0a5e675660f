/*
 * Each finder passes a fixed resource type to getIdentifier and looks only in the context's own
 * package. A null context also yields 0, so findColorId(null, name) returns 0.
 */
package app.device.web

import android.content.Context

/**
 * Finds a resource of the app's own package by its name; 0 when there is none.
 */
object ResourceIdResolver {
    fun findLayoutId(context: Context?, name: String): Int = findId(context, name, "layout")

    fun findArrayId(context: Context?, name: String): Int = findId(context, name, "array")

    fun findColorId(context: Context?, name: String): Int = findId(context, name, "color")

    private fun findId(context: Context?, name: String, type: String): Int =
        context?.resources?.getIdentifier(name, type, context.packageName) ?: 0
}
