/*
 * Collects key-value pairs in one JSONObject through chainable put methods, then turns them into a
 * request body whose media type is a decoded string and whose content is the object's JSON text.
 * Each put ignores a null argument, so optional fields leave no key behind, and a repeated key is
 * overwritten by the later call.
 */
package app.net.interceptor

import app.codec.XorCipher
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class JsonBodyBuilder {
    
    /**
     * Shared by every call, so toRequestBody and getString see only the puts made before them.
     */
    private var params = JSONObject()
    
    fun put(key: String, value: Any?): JsonBodyBuilder {
        if (value != null) {
            params.put(key, value)
        }
        return this
    }
    
    fun putList(key: String, items: List<Any>?): JsonBodyBuilder {
        if (items != null) {
            val array = JSONArray()
            items.forEach { array.put(it) }
            params.put(key, array)
        }
        return this
    }
    
    fun putItems(key: String, items: List<Any>?): JsonBodyBuilder {
        if (items != null) {
            val array = JSONArray()
            items.forEach { array.put(it) }
            params.put(key, array)
        }
        return this
    }
    
    // Null elements are skipped
    fun putVarargs(key: String, items: Array<out Any?>?): JsonBodyBuilder {
        if (items != null) {
            val array = JSONArray()
            items.forEach { if (it != null) array.put(it) }
            params.put(key, array)
        }
        return this
    }
    
    fun putArray(key: String, list: JSONArray?): JsonBodyBuilder {
        if (list != null) {
            params.put(key, list)
        }
        return this
    }

    fun remove(key: String){
        params.remove(key)
    }
    
    fun putAll(other: JSONObject?): JsonBodyBuilder {
        if (other != null) {
            try {
                // If a get throws, copying stops there; keys already copied stay and the exception
                // is only printed.
                val keys = other.keys()
                if (keys != null) {
                    while (keys.hasNext()) {
                        val key = keys.next()
                        params.put(key, other.get(key))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return this
    }
    
    fun toRequestBody(): RequestBody {
        return RequestBody.create(
            MediaType.get(XorCipher.decodeBase64Xor("", "")),
            params.toString()
        )
    }
    
    /**
     * Gives an empty string when the key is absent.
     */
    fun getString(key: String): String {
        return params.optString(key, "")
    }
}
