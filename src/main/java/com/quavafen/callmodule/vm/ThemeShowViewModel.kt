/*
 * Holds the state of a theme list and theme detail screen: paging values, the selected ThemeData,
 * and LiveData that download, apply and list flows post to. Theme pages are fetched with POST
 * requests built by RequestParamBuilder, cast to ApiCall and enqueued with callback objects that
 * receive this model. The endpoint path switches on two AdConfigPrefs flags. Download methods run
 * on Dispatchers.IO, collect a repository flow into a callback, and need setTheme to have run
 * first. saveCurrentTheme and updateWechatTheme keep the ObjectBox records that carry the
 * current-theme and current-wechat-theme flags consistent with each other.
 */
package com.quavafen.callmodule.vm

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ContactInfo
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import com.obraren.tool.network.RequestParamBuilder
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdConfigPrefs
import unnamed.ApiCall
import unnamed.FilePaths

class ThemeShowViewModel: ViewModel() {
  private var wallpaperType = ""
  lateinit var themeData: ThemeData
  private var pageLoading = false
  private var nextPageLoading = false
  private var loaded = false
  private var downloading = false
  private var autoSet = false
  /**
   * A val fixed at true, so isCacheEnabled always returns true.
   */
  private val firstPageCache = true
  private val repository = 
      CallShowRepository()
    
  /**
   * Each LiveData sits in a Lazy wrapper; the getters read value, so the instance is created on
   * first access and the same one is returned afterwards.
   */
  private val setThemeLiveData = lazy { MutableLiveData<Boolean>() }
  private val themeListLiveData = lazy { MutableLiveData<List<ThemeData>>() }
  private val wechatShowLiveData = lazy { MutableLiveData<Boolean>() }
  private val wallpaperLiveData = lazy { MutableLiveData<Boolean>() }
  private val ringLiveData = lazy { MutableLiveData<Boolean>() }
  private val downloadLiveData = lazy { MutableLiveData<Boolean>() }
  private val firstSetThemeLiveData = lazy { MutableLiveData<Boolean>() }
  val toastLiveData = MutableLiveData<String>()
  private val wechatSetLive = 
      Live<Boolean>()
    
  /**
   * Sent through toIntOrNull, so a non-numeric string goes out as a null parameter.
   */
  private var pageStr = ""
  private var currentPage = 1
  private var canLoadMore = true
  private var firstPage = true
  private val contacts = 
      ArrayList<ContactInfo>()
    
  private val themeList = 
      ArrayList<ThemeData>()
    
  /**
   * loadThemeList sends this value unchanged, while loadNextPageThemeList pre-increments it, so a
   * next-page call made while it is 1 requests page 2 and leaves 2 stored.
   */
  private var pageNumber = 1L
  private var tabType = ""
  private var sortType = 1
  private var category = 1
  private var searchKeyword = ""
  private var pageTitle = ""
  companion object {
    @JvmStatic
    fun loadThemeList(model: ThemeShowViewModel, reload: Boolean = false) {
      val list = CommonPageListViewModel.getThemeList()
      if (list.isNotEmpty() && !reload) {
        model.canLoadMore = true
        model.getThemeListLiveData().postValue(list)
      } else {
        // takeIf keeps the paper path when either flag is set; when both are false the elvis falls
        // back to the list path.
        val url = "tool-activity-service/api/lazyWallPaper/new/paper".takeIf {
          AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()
        } ?: "tool-activity-service/api/lazyWallPaper/new/list"
        (RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(url)) as ApiCall).apply {
          addParam(StringDecoder.decode(""), model.pageStr.toIntOrNull())
          addParam(StringDecoder.decode(""), false)
          addParam(StringDecoder.decode(""), model.pageNumber)
          // Page size is fixed at 18 items per request.
          addParam(StringDecoder.decode(""), 18)
          addParam(StringDecoder.decode(""), model.category)
          // One specific tab type always sends sort value 5 and ignores the stored sortType.
          addParam(StringDecoder.decode(""), if (model.tabType == StringDecoder.decode(""))  5 else model.sortType)
          enqueue(ThemeListCallback(model))
        }
      }
    }
    @JvmStatic
    fun reportEvent(id: String, author: String, type: String) {
      // Sends only when both flags are false, the opposite of the condition that selects the paper
      // endpoint for list loading.
      if (!AdConfigPrefs.isEnabledFlagThree() && !AdConfigPrefs.isStoredFlagTwo()) {
        (RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))) as ApiCall).apply {
          addParam(StringDecoder.decode(""), id)
          addParam(StringDecoder.decode(""), author)
          addParam(StringDecoder.decode(""), type)
          enqueue(DefaultResponse())
        }
      }
    }
  }
  fun setCanLoadMore(canLoadMore: Boolean) {
    this.canLoadMore = canLoadMore
  }
  /**
   * The ThemeCountResponse callback is created without a reference to this model.
   */
  fun fetchThemeCount() {
    (RequestParamBuilder.createGetRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))) as ApiCall).enqueue(ThemeCountResponse())
  }
  /**
   * Non-video themes go through downThemeImage into the download root; video themes go through
   * downThemeVideo into a per-id path.
   */
  fun downloadVideo(context: Context) = viewModelScope.launch(Dispatchers.IO) {
    if (this@ThemeShowViewModel::themeData.isInitialized.not()) return@launch
    if (getTheme().isVideo().not()) {
      val downloadPath = getTheme().videoUrl
      val targetPath = FilePaths.getDownloadRootPath()
      repository.downThemeImage(downloadPath, targetPath).collect(DownVideoImageCallback(this@ThemeShowViewModel))
    } else {
      val downloadPath = getTheme().videoUrl
      // With no contacts the video lands in the external file path for the theme id; with contacts
      // it goes to the download path for that id.
      val targetPath = if (contacts.isEmpty()) {
        FilePaths.getExternalFilePath(getTheme().id)
      } else {
        FilePaths.getDownloadPath(getTheme().id)
      }
      repository.downThemeVideo(downloadPath, targetPath).collect(DownVideoCallback(this@ThemeShowViewModel, context))
    }
  }
  fun getPageTitle() = pageTitle
  fun getSetThemeLiveData() = setThemeLiveData.value as MutableLiveData<Boolean>
  fun setDownloading(downloading: Boolean) {
    this.downloading = downloading
  }
  fun setSearchKeyword(searchKeyword: String) {
    this.searchKeyword = searchKeyword
  }
  fun reportStat(type: Long, themeId: Long, firm: String, channel: String) {
    (RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(StringDecoder.decode(""))) as ApiCall).apply {
      addParam(StringDecoder.decode(""), StringDecoder.decode(""))
      addParam(StringDecoder.decode(""), type)
      addParam(StringDecoder.decode(""), themeId)
      addParam(StringDecoder.decode(""), firm)
      enqueue(NoOpResponse())
    }
  }
  fun isLoaded() = loaded
  fun getPageNumber() = pageNumber
  fun setWallpaperType(wallpaperType: String) {
    this.wallpaperType = wallpaperType
  }
  fun setLoaded(loaded: Boolean) {
    this.loaded = loaded
  }
  fun setTabType(tabType: String) {
    this.tabType = tabType
  }
  fun setPageNumber(pageNumber: Long) {
    this.pageNumber = pageNumber
  }
  fun getThemeList() = themeList
  fun saveCurrentTheme() {
    if (this@ThemeShowViewModel::themeData.isInitialized.not()) return
    // Clears the previous current theme: a record also flagged as current wechat theme is kept
    // with isCurrentTheme turned off, any other is deleted, so a record still used by the wechat
    // flag survives.
    ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentTheme, true).build().find().forEach {
      if (it.isCurrentWechatTheme) ThemeDao.put(it.apply { isCurrentTheme = false }) else ThemeDao.remove(it)
    }
    getTheme().isCurrentTheme = true
    getTheme().isTheme = true
    getTheme().isVideoDownloadSuccess = true
    // Runs after the clearing loop, which never changes wechat flags, so the query still sees the
    // existing wechat-current records.
    getTheme().isCurrentWechatTheme = isWechatThemeCurrent()
    ThemeDao.put(getTheme())
  }
  fun isCacheEnabled() = firstPageCache
  fun getSearchKeyword() = searchKeyword
  fun isPageLoading() = pageLoading
  fun onTabSelected(type: String) {
    // Only two tab keys push true to wechatSetLive; other types leave it untouched.
    if (type == StringDecoder.decode("") || type == StringDecoder.decode("")) {
      wechatSetLive.value = true
    }
  }
  fun loadByTabType() {
    // Two tab keys take the category from CommonPageListViewModel.currentIndex, one fixes category
    // 12, one loads on an IO coroutine with the stored category, and any other tab type loads
    // nothing.
    when (tabType) {
      StringDecoder.decode(""), StringDecoder.decode("") -> {
        category = CommonPageListViewModel.currentIndex
        loadThemeList(this)
      }
      StringDecoder.decode("") -> {
        category = 12
        loadThemeList(this)
      }
      StringDecoder.decode("") -> {
        viewModelScope.let {
          it.launch(Dispatchers.IO) {
            loadThemeList(this@ThemeShowViewModel)
          }
        }
      }
      else -> {}
    }
  }
  fun setAutoSet(autoSet: Boolean) {
    this.autoSet = autoSet
  }
  fun getPageStr() = pageStr
  fun getCurrentPage() = currentPage
  fun downloadWxVideo(activity: FragmentActivity?, requestCode: Int) = viewModelScope.launch(Dispatchers.IO) {
    if (this@ThemeShowViewModel::themeData.isInitialized.not()) return@launch
    // Stores the theme in FilePaths before downloading so updateWechatTheme can read it back
    // through getCurrentTheme.
    FilePaths.setCurrentTheme(getTheme())
    val downloadPath = getTheme().videoUrl
    val targetPath = FilePaths.getExternalFilePath(getTheme().id)
    repository.downThemeVideo(downloadPath, targetPath).collect(DownWxVideoCallback(activity, requestCode, this@ThemeShowViewModel))
  }
  fun isDownloading() = downloading
  fun loadNextPageThemeList() = viewModelScope.launch(Dispatchers.IO) {
    // Drops the call when a next-page request is already marked in flight or paging has been
    // switched off.
    if (isNextPageLoading()) return@launch
    if (!canLoadMore()) {
      return@launch
    }
    // Set before enqueuing and not cleared here; it stays true until setNextPageLoading(false) is
    // called.
    setNextPageLoading(true)
    val url = "tool-activity-service/api/lazyWallPaper/new/paper".takeIf {
      AdConfigPrefs.isEnabledFlagThree() || AdConfigPrefs.isStoredFlagTwo()
    } ?: "tool-activity-service/api/lazyWallPaper/new/list"
    (RequestParamBuilder.createPostRequest(RequestParamBuilder.buildFullUrl(url)) as ApiCall).apply {
      addParam(StringDecoder.decode(""), getPageStr().toIntOrNull())
      addParam(StringDecoder.decode(""), false)
      // The increment changes the stored pageNumber before the request is sent, even if it later
      // fails.
      addParam(StringDecoder.decode(""), ++pageNumber)
      addParam(StringDecoder.decode(""), 18)
      addParam(StringDecoder.decode(""), getCategory())
      addParam(StringDecoder.decode(""), if (getTabType() == StringDecoder.decode(""))  5 else getSortType())
      enqueue(NextPageThemeListCallback(this@ThemeShowViewModel))
    }
  }
  fun requestStoragePermission(activity: FragmentActivity, function: (Boolean) -> Unit) {
    // Asks for two permissions through PermissionX and hands the grant result to the caller's
    // function via BoolResultCallback.
    com.permissionx.guolindev.PermissionMediator(activity).permissions(listOf(StringDecoder.decode(""), StringDecoder.decode(""))).request(BoolResultCallback(function))
  }
  fun getFirstSetLiveData() = firstSetThemeLiveData.value as MutableLiveData<Boolean>
  fun isAutoSet() = autoSet
  fun getWechatShowLiveData() = wechatShowLiveData.value as MutableLiveData<Boolean>
  fun setPageStr(pageStr: String) {
    this.pageStr = pageStr
  }
  fun getThemeListLiveData() = themeListLiveData.value as MutableLiveData<List<ThemeData>>
  fun getSettingTheme(): Any? = repository.getSettingThemeData()
  fun removeSettingThemeData(themeData: ThemeData) = repository.removeSettingThemeData(themeData)
  fun getSetRingLiveData() = ringLiveData.value as MutableLiveData<Boolean>
  fun downloadWallpaper() = viewModelScope.launch(Dispatchers.IO) {
    if (this@ThemeShowViewModel::themeData.isInitialized.not()) return@launch
    // Without autoSet, the videoUrl is downloaded into a cache path keyed by title; with autoSet,
    // the detailCoverUrl image goes into a picture path keyed by title, reported by a different
    // callback.
    if (!isAutoSet()) {
      val targetPath = FilePaths.getCachePath(getTheme().title)
      val themeData = getTheme().videoUrl
      repository.downThemeVideo(themeData, targetPath).collect(DownWallpaperCallback(this@ThemeShowViewModel))
    } else {
      val targetPath = FilePaths.getPicturePath(getTheme().title)
      val themeData = getTheme().detailCoverUrl
      repository.downThemeImage(themeData, targetPath).collect(DownWallpaperStopCallback(this@ThemeShowViewModel))
    }
  }
  fun isFirstPage() = firstPage
  fun setFirstPage(firstPage: Boolean) {
    this.firstPage = firstPage
  }
  fun setPageTitle(pageTitle: String) {
    this.pageTitle = pageTitle
  }
  fun hasCurrentTheme() = this@ThemeShowViewModel::themeData.isInitialized
  fun getSetWallpaperLiveData() = wallpaperLiveData.value as MutableLiveData<Boolean>
  fun setCurrentPage(currentPage: Int) {
    this.currentPage = currentPage
  }
  /**
   * Uses the same external per-id target as downloadWxVideo and as downloadVideo when there are no
   * contacts.
   */
  fun downloadRing() = viewModelScope.launch(Dispatchers.IO) {
    if (this@ThemeShowViewModel::themeData.isInitialized.not()) return@launch
    val downloadPath = getTheme().videoUrl
    val targetPath = FilePaths.getExternalFilePath(getTheme().id)
    repository.downThemeVideo(downloadPath, targetPath).collect(DownRingCallback(this@ThemeShowViewModel))
  }
  fun getCategory() = category
  fun setNextPageLoading(nextPageLoading: Boolean) {
    this.nextPageLoading = nextPageLoading
  }
  fun setCategory(category: Int) {
    this.category = category
  }
  fun canLoadMore() = canLoadMore
  /**
   * Must run before the download and save methods; they check isInitialized and otherwise return
   * without doing anything.
   */
  fun setTheme(themeData: ThemeData) {
    this.themeData = themeData
  }
  fun getWallpaperType() = wallpaperType
  fun isNextPageLoading() = nextPageLoading
  fun onPageIndexChanged(index: Int) {
  }
  fun setSortType(sortType: Int) {
    this.sortType = sortType
  }
  fun getTabType() = tabType
  fun getSortType() = sortType
  fun updateWechatTheme(applied: Boolean) {
    if (applied) {
      // Mirrors saveCurrentTheme: old wechat-current records that are also the current theme keep
      // their row with the wechat flag off, others are deleted.
      ThemeDao.getThemeDataBox().query().equal(ThemeData_.isCurrentWechatTheme, true).build().find().forEach {
        if (it.isCurrentTheme) ThemeDao.put(it.apply { isCurrentWechatTheme = false }) else ThemeDao.remove(it)
      }
      FilePaths.getCurrentTheme()?.apply {
        isCurrentWechatTheme = true
        // The stored theme counts as the current call theme only when a current-theme record
        // shares the selected theme's videoUrl, compared ignoring case.
        isCurrentTheme = ThemeDao.getThemeDataBox().query()
        .equal(ThemeData_.isCurrentTheme, true)
        .and()
        .equal(ThemeData_.videoUrl, getTheme().videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build().count() > 0
        ThemeDao.put(this)
      }
    }
    // The result is posted whether or not the theme was applied, and the stored FilePaths theme is
    // cleared so each setCurrentTheme is used once.
    getWechatShowLiveData().postValue(applied)
    FilePaths.setCurrentTheme(null)
  }
  fun setPageLoading(pageLoading: Boolean) {
    this.pageLoading = pageLoading
  }
  fun downloadVideoInAlbum(activity: FragmentActivity) {
    // A denied permission posts false to the download LiveData and shows a long toast; a granted
    // one starts the download on an IO coroutine.
    requestStoragePermission(activity) {
      if (it) {
        viewModelScope.launch(Dispatchers.IO) {
          downloadVideoCallbackTarget(activity)
        }
      } else {
        getDownloadLiveData().postValue(false)
        ToastUtils.showLong(StringDecoder.decode(""))
      }
    }
  }
  /**
   * Reading the lateinit property before setTheme throws UninitializedPropertyAccessException.
   */
  fun getTheme() = themeData
  fun getContacts() = contacts
  fun getDownloadLiveData() = downloadLiveData.value as MutableLiveData<Boolean>
  /**
   * True when at least one wechat-current record has the same videoUrl ignoring case, so a stored
   * "A.mp4" matches a selected "a.mp4".
   */
  fun isWechatThemeCurrent() = ThemeDao.getThemeDataBox().query()
        .equal(ThemeData_.isCurrentWechatTheme, true)
        .and()
        .equal(ThemeData_.videoUrl, getTheme().videoUrl, QueryBuilder.StringOrder.CASE_INSENSITIVE)
        .build()
        .count() > 0
  /**
   * Unlike the other download methods, a missing theme is reported by posting false and showing a
   * toast instead of returning silently; the target path is chosen the same way as in
   * downloadVideo.
   */
  private suspend fun ThemeShowViewModel.downloadVideoCallbackTarget(activity: FragmentActivity) {
    if (!hasCurrentTheme()) {
      getDownloadLiveData().postValue(false)
      ToastUtils.showShort(StringDecoder.decode(""))
      return
    }
    val downloadPath = getTheme().videoUrl
    val targetPath = if (getTheme().isVideo().not()) {
      FilePaths.getDownloadRootPath()
    } else {
      if (contacts.isEmpty()) {
        FilePaths.getExternalFilePath(getTheme().id)
      } else {
        FilePaths.getDownloadPath(getTheme().id)
      }
    }
    (if (getTheme().isVideo().not()) {
      repository.downThemeImage(downloadPath, targetPath)
    } else {
      repository.downThemeVideo(downloadPath, targetPath)
    }).collect(DownVideoAlbumCallback(getDownloadLiveData(), getTheme().isVideo(), activity, downloadPath))
  }
}
