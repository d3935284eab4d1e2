package com.obrolix.main.activity

import android.app.Activity
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import app.choosevideo.AbsActivity

/**
 * Country calling-code picker: the chosen code goes back as the "countryCode" extra (without
 * the "+", e.g. "62") and the screen closes.
 */
class ChooseCountryActivity : AbsActivity() {
    private val countries = arrayOf(
        "Indonesia" to "62",
        "Singapore" to "65",
        "Malaysia" to "60",
        "China" to "86",
        "Japan" to "81",
        "United States" to "1"
    )

    override fun initView() {
        val list = ListView(this)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, countries.map { "${it.first} +${it.second}" })
        list.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("countryCode", countries[position].second))
            finish()
        }
        setContentView(list)
    }
}
