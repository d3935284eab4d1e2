/*
 * Search entry screen: startSearch opens SearchActivity with the typed text as "searchContent" and
 * closes this screen, and the cancel button and the field's editor action each get their own
 * handler.
 */
package com.obrolix.main.activity

import android.content.Intent
import android.view.View
import app.choosevideo.AbsActivity
import chat.ChatAnimatedContent
import com.obrolix.main.R
import app.binding.ActivityGlobalSearchBinding
import app.chat.EditorActionListener
import app.clicks.ClickHandler

class GlobalSearchActivity : AbsActivity() {
    val binding by ChatAnimatedContent.lazyValue { ActivityGlobalSearchBinding.inflate(layoutInflater) }
    override fun getBindingRoot(): View = binding.root

    override fun getLayoutId(): Int {
        return 2131558452
    }

    override fun useViewBinding(): Boolean {
        return true
    }

    override fun initViews() {
        binding.cancel.setOnClickListener(ClickHandler(7, this))
        binding.searchEt.setOnEditorActionListener(EditorActionListener(1, this))
    }

    fun startSearch() {
        val text = binding.searchEt.text
        // A null Editable becomes an empty query, so the extra is always present.
        val query = text?.toString() ?: ""
        val intent = Intent(this, SearchActivity::class.java)
        intent.putExtra("searchContent", query)
        startActivity(intent)
        // Finishing removes this screen from the back stack, so pressing back on the results does
        // not return here.
        finish()
    }
}
