/*
 * Resolves a subject, a stored name or a zip address to a database file in a fixed directory under
 * the app's files dir. resolveDbFile lists that directory's files that end with the decoded suffix
 * and tries four matches in turn: an exact name built from the address's last segment, then a name
 * containing that segment, then the subject's position in the subject list, then the first name in
 * alphabetical order. preferredDbFileName only unwraps that file's name.
 * normalizeStoredPreferredName turns a stored string into a file name and prefers a name that
 * exists on disk.
 */
package com.zy.wxlt.utils

import android.content.Context

import com.zy.wxlt.entity.WxltSubSubjectEntity
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil

import app.codec.XorCipher

import java.io.File

/**
 * 把完整 zip 地址、仅文件名等，统一落到 filesDir 下题库目录中实际存在的 .db 文件名。
 */
object WxltQuestionDbFileResolver {

    /** 由 zip 地址或路径推测 .db 文件名 */
    fun zipUrlOrPathToDbFileNameGuess(raw: String): String {
        val s = raw.trim()
        if (s.isEmpty()) return ""
        // Input without the decoded marker is taken as a plain file name and returned unchanged.
        if (!s.contains(XorCipher.decode("", ""))) return s
        // Only the last path segment is kept, and two decoded suffixes are stripped in turn, so
        // both are removed when both are present.
        val base = s.substringAfterLast('/')
            .removeSuffix(XorCipher.decode("", ""))
            .removeSuffix(XorCipher.decode("", ""))
        // A segment that is empty after stripping yields "" rather than a bare suffix.
        return if (base.isNotEmpty()) base + XorCipher.decode("", "") else ""
    }

    /**
     * 在题库目录下找到与 subject 对应的 .db 文件；目录不存在或没有库文件时返回 null。
     */
    fun resolveDbFile(context: Context, subject: WxltSubSubjectEntity): File? {
        val dir = File(context.filesDir, XorCipher.decode("", ""))
        if (!dir.exists()) return null
        // listFiles gives null on an I/O error, and that becomes an empty list, so the method
        // returns null.
        val dbs = dir.listFiles()
            ?.filter { it.isFile && it.name.endsWith(XorCipher.decode("", ""), ignoreCase = true) }
            ?: emptyList()
        if (dbs.isEmpty()) return null

        val zipBase = subject.url.trim().substringAfterLast('/').removeSuffix(XorCipher.decode("", ""))
        if (zipBase.isNotEmpty()) {
            dbs.firstOrNull { it.name.equals(zipBase + XorCipher.decode("", ""), ignoreCase = true) }?.let { return it }
            // This looser match takes the first file in listFiles order whose name contains the
            // base. That order is not defined.
            dbs.firstOrNull { it.name.contains(zipBase, ignoreCase = true) }?.let { return it }
        }
        // 按科目在列表中的位置取按文件名排序后的同序号库文件
        val subjectIndex = WxltSubSubjectEntityUtil.getData().indexOfFirst { it.id == subject.id }
        if (subjectIndex in dbs.indices) {
            dbs.sortedBy { it.name }.getOrNull(subjectIndex)?.let { return it }
        }
        // This cannot be null here, because dbs is non-empty.
        return dbs.minByOrNull { it.name }
    }

    /** 返回 [resolveDbFile] 找到的文件名，找不到时为空串 */
    fun preferredDbFileName(context: Context, subject: WxltSubSubjectEntity): String =
        resolveDbFile(context, subject)?.name.orEmpty()

    /**
     * 把已保存的库文件名或完整 zip 地址归一为 .db 文件名，
     * 完整地址会对齐到题库目录下真实存在的文件名。
     */
    fun normalizeStoredPreferredName(context: Context, raw: String): String {
        val s = raw.trim()
        if (s.isEmpty()) return ""
        // A string with neither decoded marker counts as already normalized.
        if (!s.contains(XorCipher.decode("", "")) && !s.contains(XorCipher.decode("", ""))) {
            return s
        }
        var dbName = zipUrlOrPathToDbFileNameGuess(s)
        // The guess is accepted only if a file exists at the decoded directory prefix joined with
        // the guessed name.
        if (dbName.isNotEmpty() && File(context.filesDir, XorCipher.decode("", "") + dbName).isFile) {
            return dbName
        }
        // Unlike the guess, this strips only one suffix before it searches for a file name
        // containing it.
        val zipBase = s.substringAfterLast('/').removeSuffix(XorCipher.decode("", ""))
        if (zipBase.isNotEmpty()) {
            val dir = File(context.filesDir, XorCipher.decode("", ""))
            dir.listFiles()
                ?.asSequence()
                ?.filter { it.isFile && it.name.endsWith(XorCipher.decode("", ""), ignoreCase = true) }
                ?.firstOrNull { it.name.contains(zipBase, ignoreCase = true) }
                ?.let { return it.name }
        }
        // This can be a guessed name with no file on disk, or "".
        return dbName
    }
}
