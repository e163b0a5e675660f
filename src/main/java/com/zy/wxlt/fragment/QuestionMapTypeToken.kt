/*
 * Gives Gson the full generic type for a string-to-string map.
 */
package com.zy.wxlt.fragment

import com.google.gson.reflect.TypeToken

/**
 * JvmWildcard keeps the value type as a wildcard in the captured Java type.
 */
class QuestionMapTypeToken : TypeToken<Map<String, @JvmWildcard String>>()
