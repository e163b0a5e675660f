package app.favorites

/** 章节列表项，即 [ChapterProgressSummary] */
typealias ChapterItem = ChapterProgressSummary
