/*
 * Keeps chapter entities in one process-wide concurrent map under random UUID strings. A caller
 * can pass the short key instead of the entity and resolve it later with find. Entries remain
 * until remove is called with that key.
 */
package com.zy.wxlt.helper

import com.zy.wxlt.entity.WxltChapterEntity
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * 章节实体缓存（使用UUID键）
 */
internal object ChapterEntityCache {

    private val chapterEntities = ConcurrentHashMap<String, WxltChapterEntity>()

    /**
     * 移除章节实体
     */
    fun remove(key: String) {
        chapterEntities.remove(key)
    }

    /**
     * 存储章节实体并返回UUID键
     */
    fun store(extra: WxltChapterEntity): String {
        // Each call makes a new key, so storing the same entity twice gives two separate entries.
        val key = UUID.randomUUID().toString()
        chapterEntities[key] = extra
        return key
    }

    /**
     * 查找章节实体
     */
    fun find(key: String): WxltChapterEntity? {
        return chapterEntities[key]
    }
}
