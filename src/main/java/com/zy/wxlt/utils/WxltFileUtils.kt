/*
 * Extracts a ZIP archive into a directory and rejects any entry whose resolved path would fall
 * outside it. unzipFile goes through the entries in order: it rewrites and filters each entry
 * name, checks containment with isInside, and creates directories. File entries are streamed
 * through write, which closes its streams via close. Any exception makes unzipFile print the stack
 * trace and return false, and the ZipFile is closed in finally either way.
 */
package com.zy.wxlt.utils

import app.codec.XorCipher
import java.io.BufferedOutputStream
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.zip.ZipFile

object WxltFileUtils {
    /**
     * Copies the input to the output in 8192-byte chunks until read returns -1. Returns true when
     * the copy completes and false on an IOException. Both streams are closed in every case.
     */
    private fun write(`is`: InputStream, fos: OutputStream): Boolean {
        var bufferedOut: BufferedOutputStream? = null
        try {
            bufferedOut = BufferedOutputStream(fos)
            val byteBuffer = ByteArray(8192)
            var length: Int
            while (`is`.read(byteBuffer, 0, byteBuffer.size).also { length = it } != -1) {
                bufferedOut.write(byteBuffer, 0, length)
            }
            return true
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing the buffered wrapper flushes any bytes still in its buffer down to fos
            // before it is closed.
            close(`is`, bufferedOut)
        }
        return false
    }

    /**
     * Closes each non-null argument in turn; an IOException from one is printed and does not stop
     * the remaining closes.
     */
    fun close(vararg closeables: Closeable?) {
        for (closeable in closeables) {
            if (closeable == null) continue
            try {
                closeable.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun isInside(baseCanonical: File, file: File): Boolean {
        val target = file.canonicalFile
        // The base directory itself counts as inside.
        if (target == baseCanonical) return true
        // The trailing separator stops a sibling such as /data/out2 from matching the base
        // /data/out by plain prefix.
        val basePath = baseCanonical.path.let { if (it.endsWith(File.separator)) it else it + File.separator }
        return target.path.startsWith(basePath)
    }

    /**
     * 将 ZIP 包解压到目标目录，成功返回 true。
     */
    fun unzipFile(zipFile: File, destDir: File): Boolean {
        val zip = ZipFile(zipFile)
        try {
            val destCanonical = destDir.canonicalFile
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val entryName = entry.name.replace(XorCipher.decode("", ""), XorCipher.decode("", ""))
                // 跳过名称含指定片段的条目
                if (entryName.contains(XorCipher.decode("", ""))) continue
                val outputFile = File(destDir, entryName)
                // The comparison uses canonical paths, so ".." segments are resolved first; an
                // entry like ../x throws here, and the catch turns that into false.
                if (!isInside(destCanonical, outputFile)) {
                    throw IOException("Entry is outside of the target dir: ${entry.name}")
                }
                if (entry.isDirectory) {
                    outputFile.mkdirs()
                } else {
                    outputFile.parentFile?.mkdirs()
                    // A failed copy returns false at once; the finally block still closes the zip.
                    zip.getInputStream(entry).use { zipInputStream ->
                        outputFile.outputStream().use { fileOutputStream ->
                            if (!write(zipInputStream, fileOutputStream)) return false
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            zip.close()
        }
        return true
    }
}
