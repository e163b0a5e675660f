/*
 * Prepares the home-screen resources once, guarded by a stored ready flag. It fetches the category
 * tree, keeps two sub-subjects chosen by id and persists them, then downloads each subject's
 * archive into an external downloads subfolder. Each archive is extracted there, and the matching
 * database files are copied into an internal directory. After checking the file count and settling
 * the preferred question database name, it resets the database manager and starts a background
 * pool build. Failures come back as WxltInitResult or WxltCategoryFetchResult values with a
 * message rather than as exceptions.
 */
package com.zy.wxlt.utils

import android.content.Context
import android.os.Environment
import com.zy.wxlt.entity.WxltSubSubjectEntity
import com.zy.wxlt.entity.WxltSubSubjectEntityUtil
import com.zy.wxlt.entity.WxltSubjectEntity
import com.zy.wxlt.http.WxltRetrofitClient
import app.codec.XorCipher as StringDecoder
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 登录初始化资源：拉取科目分类后下载并解压科目资源，再将其中的数据库文件复制到应用目录。
 */
object WxltLoginInitResourceHelper {

    /**
     * When the ready flag is already set, this returns success with no network work. The getData()
     * fallback is used only if a successful fetch carries null subjects.
     */
    suspend fun prepareHomeResources(context: Context): WxltInitResult {
        if (WxltSpUtils.isLoginInitZipReady()) {
            return WxltInitResult(true)
        }
        val cat = fetchAndPersistCategories()
        if (!cat.success) {
            return WxltInitResult(false, cat.message)
        }
        val subjects = cat.subjects ?: WxltSubSubjectEntityUtil.getData()
        return downloadAndUnzipIfNeeded(context, subjects)
    }

    /**
     * 从分类树展开子科目，按 **id** 选出 30 与 31 两个子科目用于登录初始化下载；任一缺失则返回空列表。
     */
    fun subjectsForLoginInit(categoryTree: List<WxltSubjectEntity>): List<WxltSubSubjectEntity> {
        // Only the first level of children is flattened, and null children count as empty.
        val all = mutableListOf<WxltSubSubjectEntity>()
        for (parent in categoryTree) {
            all.addAll(parent.children ?: emptyList())
        }
        // If an id appears more than once, the first match in tree order wins.
        val keshi1 = all.firstOrNull { it.id == WxltSubSubjectEntityUtil.PRIMARY_SUBJECT_ID }
        val keshi2 = all.firstOrNull { it.id == WxltSubSubjectEntityUtil.INTERMEDIATE_SUBJECT_ID }
        return if (keshi1 != null && keshi2 != null) {
            listOf(keshi1, keshi2)
        } else {
            emptyList()
        }
    }

    /** 拉取科目分类，并保存登录初始化所需的子科目 */
    suspend fun fetchAndPersistCategories(): WxltCategoryFetchResult = withContext(Dispatchers.IO) {
        // Any exception from the request becomes a failed result instead of propagating out of the
        // coroutine.
        val categoryRes = runCatching { WxltRetrofitClient.apiService.getCategories() }.getOrElse {
            return@withContext WxltCategoryFetchResult(false, StringDecoder.decode("", ""))
        }
        // The server's errorMessage is used when it is non-blank; otherwise a fixed fallback
        // message is used.
        if (!categoryRes.isSuccess || categoryRes.data == null) {
            return@withContext WxltCategoryFetchResult(
                false,
                categoryRes.errorMessage?.takeIf { it.isNotBlank() } ?: StringDecoder.decode("", ""),
            )
        }
        val chosen = subjectsForLoginInit(categoryRes.data)
        // subjectsForLoginInit returns exactly zero or two items, so this test only catches the
        // empty case.
        if (chosen.size < 2) {
            return@withContext WxltCategoryFetchResult(false, StringDecoder.decode("", ""))
        }
        // Persisting happens only after both subjects are found, so this path never stores a
        // partial pair.
        WxltSubSubjectEntityUtil.persistCategorySubjects(chosen)
        WxltCategoryFetchResult(true, subjects = chosen)
    }

    /**
     * The default argument reads the stored subjects, so a standalone call reuses what
     * fetchAndPersistCategories saved. The ready flag is checked again here.
     */
    suspend fun downloadAndUnzipIfNeeded(
        context: Context,
        subjects: List<WxltSubSubjectEntity> = WxltSubSubjectEntityUtil.getData(),
    ): WxltInitResult = withContext(Dispatchers.IO) {
        if (WxltSpUtils.isLoginInitZipReady()) {
            return@withContext WxltInitResult(true)
        }

        // URLs are trimmed and blank ones dropped. For example, two subjects with one blank URL
        // give one URL, and the later count check then needs only one file.
        val urls = subjects.map { it.url.trim() }.filter { it.isNotEmpty() }
        if (urls.isEmpty()) {
            return@withContext WxltInitResult(false, StringDecoder.decode("", ""))
        }

        // Early returns inside this block exit directly. Any thrown exception ends in getOrElse
        // with its message.
        runCatching {
            val baseDir = File(
                context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                StringDecoder.decode("", "")
            )
            if (!baseDir.exists()) baseDir.mkdirs()

            // 逐个下载并解压到下载目录，再将解压出的数据库文件复制到应用内数据库目录
            urls.forEachIndexed { index, url ->
                val response = WxltRetrofitClient.apiService.download(url)
                // One failed download aborts the loop. Files copied earlier stay in place, but the
                // ready flag stays unset, so the next call processes every URL again.
                if (!response.isSuccessful || response.body() == null) {
                    return@withContext WxltInitResult(false, StringDecoder.decode("", "") + url.substringAfterLast('/'))
                }

                // When the last path segment yields an empty name, the loop index is appended to a
                // fixed prefix, so each archive still gets a distinct name.
                var baseName = url.substringAfterLast('/').removeSuffix(StringDecoder.decode("", ""))
                if (baseName.isEmpty()) baseName = StringDecoder.decode("", "") + index

                val zipFile = File(baseDir, baseName + StringDecoder.decode("", ""))
                val extractDir = File(baseDir, StringDecoder.decode("", "") + baseName)
                // A previous extraction is removed first, so stale files from an earlier attempt
                // are not copied again.
                if (extractDir.exists()) {
                    extractDir.deleteRecursively()
                }
                extractDir.mkdirs()

                // The whole body is written to disk before extraction starts. Both streams are
                // closed by use.
                response.body()!!.byteStream().use { input ->
                    FileOutputStream(zipFile).use { output ->
                        copyStream(input, output)
                    }
                }

                val unzipOk = unzipFile(zipFile, extractDir)
                if (!unzipOk) {
                    return@withContext WxltInitResult(false, StringDecoder.decode("", "") + baseName)
                }
                // Copying runs after each archive, and a same-named database from a later archive
                // overwrites the earlier one.
                copyDbFilesIntoAppDatabaseDir(context, extractDir)
            }

            // Every matching file in the directory is counted, including any left from earlier
            // runs, and the total is compared with the number of URLs.
            if (getFixedDbFiles(context).size < urls.size) {
                return@withContext WxltInitResult(false, StringDecoder.decode("", ""))
            }
            val rawPref = WxltSpUtils.getPreferredQuestionDbFileName()
            val normalized = WxltQuestionDbFileResolver.normalizeStoredPreferredName(context, rawPref)
            // There are three cases. A non-empty normalized name that differs from the trimmed raw
            // name is stored. An empty result falls back to the database file whose name sorts
            // first. A name equal to the trimmed raw name is left unchanged.
            when {
                normalized.isNotEmpty() && normalized != rawPref.trim() -> {
                    WxltSpUtils.setPreferredQuestionDbFileName(normalized)
                }
                normalized.isEmpty() -> {
                    val firstDb = getFixedDbFiles(context).sortedBy { it.name }.firstOrNull()
                    if (firstDb != null) {
                        WxltSpUtils.setPreferredQuestionDbFileName(firstDb.name)
                    }
                }
            }
            // Databases are reset, then reopened, then the pool build starts. The ready flag is
            // set last, so a throw at any earlier step leaves it unset.
            WxltDatabaseManager.invalidateOpenDatabases()
            WxltDatabaseManager.getDb()
            WxltHighFrequencyPoolBuilder.buildInBackground(context)
            WxltSpUtils.setLoginInitZipReady(true)
            WxltInitResult(true)
        }.getOrElse {
            WxltInitResult(false, it.message ?: StringDecoder.decode("", ""))
        }
    }

    /** 解压到目标目录；解压过程中出现异常时返回 false */
    private fun unzipFile(zipFile: File, destDir: File): Boolean {
        // The ZipFile is opened outside the try block, so an unreadable archive throws to the
        // caller's runCatching instead of returning false.
        val zip = ZipFile(zipFile)
        try {
            val destRootPath = destDir.canonicalPath
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val fixedPath = entry.name.replace(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The entry name is rewritten, and entries containing the given sequence are
                // skipped entirely.
                if (fixedPath.contains(StringDecoder.decode("", ""))) continue

                val outFile = File(destDir, fixedPath)
                // Entries whose canonical path resolves outside destDir are skipped silently.
                if (!isInsideDir(destRootPath, outFile)) continue
                if (entry.isDirectory) {
                    outFile.mkdirs()
                } else {
                    outFile.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input ->
                        FileOutputStream(outFile).use { output ->
                            copyStream(input, output)
                        }
                    }
                }
            }
            return true
        } catch (e: Exception) {
            // Files written before the exception remain in destDir.
            return false
        } finally {
            zip.close()
        }
    }

    private fun isInsideDir(rootPath: String, file: File): Boolean {
        val path = file.canonicalPath
        // Appending the separator stops sibling prefixes from matching. For example, with root
        // /x/db, the path /x/dbx/f fails this test.
        return path == rootPath || path.startsWith(rootPath + File.separator)
    }

    /**
     * The result is sorted by name. It is empty when the directory is missing or listing it
     * returns null.
     */
    fun getFixedDbFiles(context: Context): List<File> {
        val exportedDir = File(
            context.filesDir,
            StringDecoder.decode("", ""),
        )
        if (!exportedDir.exists()) return emptyList()
        return exportedDir.listFiles()
            .orEmpty()
            .filter { it.isFile && it.name.endsWith(StringDecoder.decode("", ""), ignoreCase = true) }
            .sortedBy { it.name }
    }

    /** 将解压目录内的数据库文件复制到应用内数据库目录供查询使用 */
    private fun copyDbFilesIntoAppDatabaseDir(context: Context, unzipDir: File) {
        // walk() searches every depth of the extraction folder, so nested database files are found
        // and flattened into one directory.
        val databaseDir = File(context.filesDir, StringDecoder.decode("", "")).apply { mkdirs() }
        unzipDir.walk()
            .filter { it.isFile && it.name.endsWith(StringDecoder.decode("", ""), ignoreCase = true) }
            .forEach { srcDb ->
                val dest = File(databaseDir, srcDb.name)
                // A failed copy of one file is ignored here and shows up only through the later
                // count check.
                runCatching { srcDb.copyTo(dest, overwrite = true) }
            }
    }

    private fun copyStream(input: java.io.InputStream, output: FileOutputStream) {
        // The 8 KiB buffer is reused on each read, and only the bytes actually read are written.
        // Closing both streams is left to the caller.
        val buffer = ByteArray(8 * 1024)
        while (true) {
            val read = input.read(buffer)
            if (read == -1) break
            output.write(buffer, 0, read)
        }
        output.flush()
    }
}
