/*
 * Exposes one string, decoded by XorCipher when the object first initializes.
 */
package app.labels

import app.codec.XorCipher

object DefaultText {
    /**
     * JvmField lets Java read VALUE as a static field, with no getter call.
     */
    @JvmField
    val VALUE: String = XorCipher.decodeBase64Xor("", "")
}
