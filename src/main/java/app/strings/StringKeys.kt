/*
 * Holds seventeen strings, each decoded once by XorCipher when the object is first accessed.
 * JvmField exposes them to Java callers as plain static fields.
 */
package app.strings

import app.codec.XorCipher

object StringKeys {
    /**
     * Initializers run in declaration order during object initialization. If any decode threw, the
     * object would fail to initialize and no field could be read.
     */
    @JvmField
    val text01: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text02: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text03: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text04: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text05: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text06: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text07: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text08: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text09: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text10: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text11: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text12: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text13: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text14: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text15: String = XorCipher.decodeBase64Xor("", "")

    @JvmField
    val text16: String = XorCipher.decodeBase64Xor("", "")

    /**
     * Last of the seventeen fields; a new key needs its own JvmField declaration and decode call
     * like the ones above.
     */
    @JvmField
    val text17: String = XorCipher.decodeBase64Xor("", "")
}
