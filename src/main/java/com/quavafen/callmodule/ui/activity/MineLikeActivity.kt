package com.quavafen.callmodule.ui.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.ui.adapter.MineLikeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 我的喜欢：用户点过喜欢的主题
 */
class MineLikeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listView = RecyclerView(this)
        setContentView(listView)
        val adapter = MineLikeAdapter(this)
        listView.layoutManager = LinearLayoutManager(this)
        listView.adapter = adapter
        lifecycleScope.launch {
            adapter.setData(withContext(Dispatchers.IO) { ThemeDao.getLikeThemeList() })
        }
    }
}
