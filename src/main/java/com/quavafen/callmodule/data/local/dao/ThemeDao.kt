/*
 * Stores theme records in one ObjectBox box, held by a singleton and created from ObjectBox.store
 * when the object first loads, and answers queries on them: a contact's theme, the current theme,
 * the themes of a category page and the liked themes. putClassTheme replaces a category page in
 * full: it deletes the stored page, then writes the new list, and it keeps the stored
 * current-theme row in place of a matching incoming one. addLike and cancelLike change the like
 * state. When a theme is unliked, they keep its row if it is the current theme and otherwise
 * delete it.
 */
package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.vm.ThemeShowViewModel
import com.quavafen.callshow.StringDecoder
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import unnamed.FilePaths

object ThemeDao {

    private val themeDataBox: Box<ThemeData> = ObjectBox.store.boxFor(ThemeData::class.java)

    fun put(data: ThemeData) = themeDataBox.put(data)

    fun remove(data: ThemeData) = themeDataBox.remove(data)

    /**
     * True when at least one stored row has isTheme set.
     */
    fun hasSetTheme() = getContactThemeList().isNotEmpty()

    @JvmStatic
    fun getSingleContactTheme(phoneNumber: String?): ThemeData? {
        // A null or empty number returns null without querying. The match ignores case, and only
        // the first hit is returned.
        if (!phoneNumber.isNullOrEmpty()) {
            val queryBuild =
                getThemeDataBox().query()
                    .equal(
                        ThemeData_.phoneNumber,
                        phoneNumber,
                        QueryBuilder.StringOrder.CASE_INSENSITIVE
                    )
                    .build()
            return queryBuild.findFirst()
        }
        return null
    }

    fun cancelLike(themeData: ThemeData) {
        themeData.isLike = false
        themeDataBox.put(themeData)
    }


    @JvmStatic
    fun getCurrentSettingTheme(): ThemeData? {
        val queryBuild = getThemeDataBox().query()
            .equal(
                ThemeData_.isCurrentTheme, true
            )
            .build()
        return queryBuild.findFirst()
    }


    fun getContactThemeList(): MutableList<ThemeData> {
        val query = getThemeDataBox().query()
            .equal(
                ThemeData_.isTheme, true
            )
            .build()
        return query.find()
    }


    /**
     * Rows are keyed by category id, matched without regard to case, plus the page number, the
     * same fields that putClassTheme writes.
     */
    fun getClassThemeByPage(classifyId: String, page: Long): List<ThemeData> {
        val query = getThemeDataBox().query()
            .equal(
                ThemeData_.classifyId,
                classifyId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).equal(
                ThemeData_.currentPage,
                page,
            )
            .build()
        return query.find()
    }


    fun removeClassThemeByPage(classifyId: String, page: Long): Long {
        val query = getThemeDataBox().query()
            .equal(
                ThemeData_.classifyId,
                classifyId,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).equal(
                ThemeData_.currentPage,
                page,
            )
            .build()
        // Returns how many rows were deleted.
        return query.remove()
    }


    fun putClassTheme(list: List<ThemeData>, classifyId: String, page: Long) {

        val currentSettingTheme = getCurrentSettingTheme()
        val mutableData = list.toMutableList()
        // Keep the locally stored current theme in place of its server copy
        currentSettingTheme?.let { currentTheme ->
            val index = list.indexOfLast { it.videoUrl == currentTheme.videoUrl }
            if (index != -1) {
                mutableData[index] = currentTheme
            }
        }

        // The stored page is cleared before the writes, so rows from an earlier fetch of this page
        // do not linger next to the new ones.
        removeClassThemeByPage(classifyId, page)
        mutableData.forEach {
            it.classifyId = classifyId
            it.currentPage = page
            // A missing advertisement gives an empty adId rather than null.
            it.adId = it.advertisement?.redirectId ?: ""
            getThemeDataBox().put(it)
        }
    }

    suspend fun cancelLike(id: String) {
        val queryBuild =
            getThemeDataBox().query()
                .equal(
                    ThemeData_.id,
                    id,
                    QueryBuilder.StringOrder.CASE_INSENSITIVE
                )
                .build()
        val mutableList = queryBuild.findFirst() ?: return
        // The current theme is only unliked, so it stays stored. Any other matching row is deleted
        // outright.
        if (mutableList.isCurrentTheme) {
            mutableList.isLike = false
            getThemeDataBox().put(mutableList)
        } else {
            getThemeDataBox().remove(mutableList)
        }
    }

    suspend fun addLike(data: ThemeData) {
        // Toggles the flag, and likeCount moves by one in the same direction: 5 becomes 6 on like
        // and returns to 5 on unlike.
        data.isLike = !data.isLike
        if (data.isLike) {
            data.likeCount = data.likeCount + 1
            ThemeShowViewModel.reportEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                data.id,
            )
            getThemeDataBox().put(data)
        } else {
            data.likeCount = data.likeCount - 1
            if (data.isCurrentTheme) {
                getThemeDataBox().put(data)
            } else if (data.entityId > 0) {
                getThemeDataBox().remove(data)
            }
        }
        // The list from FilePaths is toggled by membership, which uses ThemeData equality,
        // independent of the like flag set above.
        if (FilePaths.getThemeList().contains(data)) {
            FilePaths.getThemeList().remove(data)
        } else {
            FilePaths.getThemeList().add(data)
        }
    }

    /**
     * Writes each theme as given. Unlike the single-item overload, it changes no flags or counts.
     */
    suspend fun addLike(data: List<ThemeData>) {
        data.forEach {
            getThemeDataBox().put(it)
        }
    }

    suspend fun getLikeThemeList(): MutableList<ThemeData> {
        val builder = getThemeDataBox().query()
            .equal(ThemeData_.isLike, true)
            .build()
        return builder.find()
    }

    fun getThemeDataBox() = themeDataBox
}
