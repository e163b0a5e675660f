/*
 * Pulls the file name and extension out of URL-like strings.
 */
package com.zy.wxlt.utils

fun String.fileName(): String {
    // Removes the fragment, then the query, then the path: "a/b.png?x=1#y" gives "b.png".
    return substringBefore('#').substringBefore('?').substringAfterLast('/')
}

fun String.fileExtension(): String {
    // Returns an empty string when there is no dot, as in "README".
    return fileName().substringAfterLast('.', "")
}
