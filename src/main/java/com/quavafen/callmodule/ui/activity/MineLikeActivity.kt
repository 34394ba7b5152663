package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.quavafen.callmodule.data.local.dao.ThemeDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的喜欢：用户点过喜欢的主题
 */
class MineLikeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = ListView(this)
        setContentView(listView)
        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        listView.adapter = adapter
        lifecycleScope.launch {
            val likes = withContext(Dispatchers.IO) { ThemeDao.getLikeThemeList() }
            adapter.clear()
            adapter.addAll(likes.map { it.title })
        }
    }
}
