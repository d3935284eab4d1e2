package com.obrolix.main.activity

import android.widget.ArrayAdapter
import android.widget.ListView
import app.choosevideo.AbsActivity
import app.media.LocaleManager
import app.media.Pref

/**
 * Language picker: English, Simplified Chinese or Japanese; the choice is saved as the app's
 * "language" setting (read by LocaleManager) and the screen closes.
 */
class ChooseLanguageActivity : AbsActivity() {
    private val codes = arrayOf("en", "zh-cn", "jp")
    private val names = arrayOf("English（US）", "简体中文", "日本語")

    override fun initView() {
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
        list.setOnItemClickListener { _, _, position, _ ->
            Pref.get().putString("language", codes[position])
            LocaleManager.instance = null
            finish()
        }
        setContentView(list)
    }
}
