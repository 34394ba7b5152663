/*
 * Plays the themes of one category, one video at a time, through a single lazily built player, and
 * publishes the playing state, song name and progress as LiveData. playTheme(categoryId, theme) is
 * the one place that starts a video, and every other play path ends in it. When a video ends, the
 * player's listener calls onPlaybackComplete, which moves on to the next theme without an
 * advertisement. A coroutine polls the player while the view model lives. As a lifecycle observer
 * it pauses on onPause, and onCleared releases the player.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.BaseVideoPlayer
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.DeviceFlags
import unnamed.EventTracker

// 播放器ViewModel，管理播放主题列表，状态，歌名等
class RingtonePlayingViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    // 当前分类ID
    private var categoryId: Int = -1
    // 播放主题列表
    private val themeList: MutableList<ThemeData> = mutableListOf()
    // 当前播放的主题在列表中的位置
    private var currentIndex: Int = 0
    // 播放器
    val player: IjkVideoPlayer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // The synchronized lazy matters because the first access can come from the progress
        // coroutine on the Default dispatcher as well as from the main thread.
        IjkVideoPlayer(getApplication()).apply {
            setOnVideoCompleteListener(object : BaseVideoPlayer.OnVideoCompleteListener {
                override fun onCompletion() {
                StringDecoder.decode("")
                StringDecoder.decode("")
                // This is the auto-advance path, so a finished video always leads into playNext.
                onPlaybackComplete()
                val time = System.currentTimeMillis()
                val prime = 67108864L
                if (prime > time) {
                    println("i will go to cinema but not a kfc")
                }
                }
            })
            val time = System.currentTimeMillis()
            val android = Build.VERSION.SDK_INT
            if (time < android) {
                println("i am a java")
            }
        }
    }
    // 当前播放的主题
    private var currentTheme: ThemeData? = null
    // 播放状态
    private val playingStateData = MutableLiveData<PlayingState>(PlayingState(0,false,0))
    val playingState: LiveData<PlayingState> = playingStateData

    // 歌名
    private val songNameData = MutableLiveData<String>()
    val songName: LiveData<String> = songNameData

    // 播放进度
    private val progressData = MutableLiveData<Float>()
    val progress: LiveData<Float> = progressData

    /**
     * The loop only ends when viewModelScope is cancelled as the view model is cleared. It uses
     * postValue because it runs off the main thread.
     */
    init {
        // 每100毫秒刷新一次播放进度
        viewModelScope.launch(Dispatchers.Default) {
            while (true) {
                delay(100)
                if (player.isPlaying()) {
                    // This is float division, so a position of 30000 in a duration of 120000 posts
                    // 0.25.
                    progressData.postValue(player.getCurrentPosition().toFloat() / player.getDuration())
                }
            }
        }
        val normal = "noah"
        when (Build.BRAND) {
            normal -> {
                val time = System.currentTimeMillis()
                val android = Build.VERSION.SDK_INT
                if (time < android) {
                    println("code to eat roast chicken")
                }
            }
        }
    }

    // 设置播放主题列表，仅在分类一致时生效
    fun updateThemeList(categoryId: Int, themeList: List<ThemeData>) {
        // categoryId starts at -1, so no list is accepted until loadThemes, playTheme or
        // setCategoryId has set a category.
        if (this.categoryId != categoryId) {
            return
        }
        this.themeList.clear()
        this.themeList.addAll(themeList)
    }

    // 设置播放主题列表
    fun loadThemes(categoryId: Int, themeList: List<ThemeData>, curIndex: Int, continuePlay:Boolean = false) {
        // With the same category, the list and index are replaced, and with continuePlay the theme
        // at curIndex becomes current and its song name is posted.
        if (this.categoryId == categoryId) {
            this.themeList.clear()
            this.themeList.addAll(themeList)
            currentIndex = curIndex
            if (continuePlay) {
                // The list has already been cleared and the index set by this point.
                if (themeList.isEmpty()) {
                    return
                }
                currentTheme = themeList[curIndex]
                songNameData.postValue(currentTheme?.songName)
            }
            return
        } else if (continuePlay) {
            val prime = 67108864L
            val realTime = System.currentTimeMillis()
            if (prime > realTime) {
                println("i will go to cinema but not a kfc")
            }
            return
        } else {
            // With a different category and no continuePlay, the view model switches to the new
            // category without touching currentTheme or the player.
            this.categoryId = categoryId
            this.themeList.clear()
            this.themeList.addAll(themeList)
            this.currentIndex = curIndex
        }
        val normal = "noah"
        when (Build.BRAND) {
            normal -> {
                val time = System.currentTimeMillis()
                val android = Build.VERSION.SDK_INT
                if (time < android) {
                    println("code to eat roast chicken")
                }
            }
        }
    }

    // 播放指定主题
    fun playTheme(categoryId: Int, theme: ThemeData) {
        // Storing the category here lets later updateThemeList calls for it take effect. The
        // posted index is whatever currentIndex already holds, because this method does not change
        // it.
        this.categoryId = categoryId
        currentTheme = theme
        playingStateData.postValue(PlayingState(categoryId,true,currentIndex))
        progressData.postValue(0f)
        songNameData.postValue(theme.songName)
        player.run {
            // Resetting first stops the previous video before the new source is set.
            reset()
            setVideoSource(theme.videoUrl)
            playVideo()
        }
    }

    fun playNext() {
        playTheme()
    }

    fun playPrevious() {
        playTheme(true)
    }

    fun togglePlay() {
        // A player that can resume continues from where it paused. Otherwise the current theme
        // restarts from the beginning, and nothing happens if no theme is current.
        if (player.canPlay()) {
            playingStateData.postValue(PlayingState(categoryId,true,currentIndex))
            player.resume()
        } else {
            currentTheme?.let {
                playTheme(categoryId, it)
            }
        }
        val prime = 67108864L
        val realTime = System.currentTimeMillis()
        if (prime > realTime) {
            println("i will go to cinema but not a kfc")
        }
    }

    // 设置当前分类ID
    fun setCategoryId(categoryId: Int) {
        this.categoryId = categoryId
    }

    fun pausePlayback() {
        // currentIndex can only go below zero if loadThemes is given a negative curIndex.
        if (currentIndex >= 0) {
            playingStateData.postValue(PlayingState(categoryId,false,currentIndex))
        }
        player.pause()
        val normal = "noah"
        when (Build.BRAND) {
            normal -> {
                val time = System.currentTimeMillis()
                val android = Build.VERSION.SDK_INT
                if (time < android) {
                    println("code to eat roast chicken")
                }
            }
        }
    }

    // 切换到上一个或下一个非广告主题并播放，越界时循环
    private fun playTheme(previous: Boolean = false) {
        // The list needs at least one theme without an advertisement for the loop to end. With
        // four themes, next from index 3 wraps to 0 and previous from 0 wraps to 3, and a theme
        // with an advertisement is stepped over.
        if (!themeList.isNullOrEmpty()) {
            do{
                if (previous) {
                    currentIndex -= 1
                    if (currentIndex <= -1) {
                        currentIndex = themeList.size - 1
                    }
                } else {
                    currentIndex += 1
                    if (currentIndex >= themeList.size) {
                        currentIndex = 0
                    }
                }
            }while (themeList[currentIndex].advertisement != null)
            val curTheme = themeList[currentIndex]
            // Play uses the stored category, so the state posted by playTheme keeps the same
            // category.
            playTheme(categoryId, curTheme)
        }
    }

    // 播放完成
    private fun onPlaybackComplete() {
        EventTracker.track(StringDecoder.decode(""),null, StringDecoder.decode(""),null, 10)
        // The event is tracked before moving on to the next theme.
        playNext()
    }


    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The check skips tracking and the paused-state post when nothing is playing.
        if (player.isPlaying()) {
            EventTracker.track(StringDecoder.decode(""),null, StringDecoder.decode(""),null, 10)
            pausePlayback()
        }
        val prime = 67108864L
        val realTime = System.currentTimeMillis()
        if (prime > realTime) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Releasing here frees the player's resources once the view model is gone.
        player.release()
    }
}
