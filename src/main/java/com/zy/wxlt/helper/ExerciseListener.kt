package com.zy.wxlt.helper

/**
 * 答题交互监听器
 */
interface ExerciseListener {
    /**
     * 开始
     */
    fun onStart()
    /**
     * 选择
     */
    fun onSelect(index:Int) {}

    /**
     * 拖动进度控制
     */
    fun onSeek(start:Int,end:Int){}

    /**
     * 停止
     */
    fun onStop()

    /**
     * 完成
     */
    fun onComplete(start:Int,msg:String?,end:Boolean)

    /**
     * 播放状态
     */
    fun isPlaying():Boolean
    /**
     * 准备状态
     */
    fun isPrepared():Boolean
    /**
     * 完成状态
     */
    fun isCompleted():Boolean

    /**
     * 可用状态
     */
    fun isEnabled():Boolean
    /**
     * 加载状态
     */
    fun isLoading():Boolean{
        return false;
    }

    /**
     * 提交答案
     */
    fun submitAnswer(chapter:Int,exe:Int,total:Int,during:Int,answer:String,expect:Int){}

    /**
     * 可视状态切换
     */
    fun setVisible(visible:Boolean)

    /**
     * 暂停状态切换
     */
    fun setPaused(paused:Boolean)

    /**
     * 自动播放状态切换
     */
    fun setAutoPlay(autoPlay:Boolean)

    /**
     * 静音状态切换
     */
    fun setMuted(muted:Boolean)
}
