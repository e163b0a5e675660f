// Stand-in for the project's string decoder. The first commit hides its strings behind these calls, always
// with empty arguments; this stand-in decodes nothing: each member returns its first argument unchanged.
package app.codec

/**
 * All three members share one signature and one body, so switching which one a caller uses never
 * changes the result.
 */
object XorCipher {
    @JvmStatic
    fun decodeBase64Xor(data: String, key: String): String = data

    @JvmStatic
    fun decode(data: String, key: String): String = data

    @JvmStatic
    fun decrypt(data: String, key: String): String = data
}
