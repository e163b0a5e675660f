// Stand-in for the project's second string decoder. The first commit hides its strings behind this call, always
// with empty arguments; this stand-in decodes nothing: it returns its first argument unchanged.
package app.codec

/**
 * Returns data exactly as passed and never reads key, so the output never depends on the key.
 */
object He844lqe2 {
    @JvmStatic
    fun xjlmjtx7(data: String, key: String): String = data
}
