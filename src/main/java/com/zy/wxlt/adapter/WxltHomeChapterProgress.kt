package com.zy.wxlt.adapter

/**
 * 首页章节进度状态：未开始、进行中、已完成
 */
enum class WxltHomeChapterProgress {
    TODO,
    DOING,
    DONE
}
