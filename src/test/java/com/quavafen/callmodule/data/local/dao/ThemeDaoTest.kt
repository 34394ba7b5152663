package com.quavafen.callmodule.data.local.dao

import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.ThemeData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ThemeDaoTest {

    @Test
    fun currentThemeAndLikedThemes() = runBlocking {
        ObjectBox.init(RuntimeEnvironment.getApplication())
        ThemeDao.put(ThemeData(id = "current", isCurrentTheme = true, isLike = true))
        ThemeDao.put(ThemeData(id = "liked", isLike = true))
        ThemeDao.put(ThemeData(id = "other"))

        assertEquals("current", ThemeDao.getCurrentSettingTheme()?.id)
        assertEquals(listOf("current", "liked"), ThemeDao.getLikeThemeList().ids())

        // the current theme stays (unliked); another liked theme is removed
        ThemeDao.cancelLike("current")
        ThemeDao.cancelLike("liked")
        assertEquals(emptyList<String>(), ThemeDao.getLikeThemeList().ids())
        assertFalse(ThemeDao.getCurrentSettingTheme()!!.isLike)
        assertEquals(listOf("current", "other"), ThemeDao.getThemeDataBox().all.ids())
    }

    @Test
    fun likeThenUnlikeKeepsTheCurrentTheme(): Unit = runBlocking {
        ObjectBox.init(RuntimeEnvironment.getApplication())
        val theme = ThemeData(id = "in use", isCurrentTheme = true)
        ThemeDao.put(theme)

        ThemeDao.addLike(theme)
        assertEquals(listOf("in use"), ThemeDao.getLikeThemeList().map { it.id }.filter { it == "in use" })
        ThemeDao.addLike(theme)
        assertEquals(emptyList<String>(), ThemeDao.getLikeThemeList().map { it.id }.filter { it == "in use" })
        // unliking must not delete the theme in use
        assertEquals(listOf(true), ThemeDao.getThemeDataBox().all.filter { it.id == "in use" }.map { it.isCurrentTheme })
        ThemeDao.remove(theme)
    }

    @Test
    fun savingALaterPageKeepsTheEarlierPagesOfTheClass() {
        ObjectBox.init(RuntimeEnvironment.getApplication())
        ThemeDao.putClassTheme(listOf(ThemeData(id = "p1", videoUrl = "p1.mp4")), "class 5", 1)
        ThemeDao.putClassTheme(listOf(ThemeData(id = "p2", videoUrl = "p2.mp4")), "class 5", 2)
        ThemeDao.putClassTheme(listOf(ThemeData(id = "p2 again", videoUrl = "p2b.mp4")), "class 5", 2)

        assertEquals(listOf("p1"), ThemeDao.getClassThemeByPage("class 5", 1).map { it.id })
        assertEquals(listOf("p2 again"), ThemeDao.getClassThemeByPage("class 5", 2).map { it.id })
    }

    // the store lives as long as the test JVM: look only at this test's themes
    private fun List<ThemeData>.ids() = map { it.id }.filter { it in setOf("current", "liked", "other") }.sorted()
}
