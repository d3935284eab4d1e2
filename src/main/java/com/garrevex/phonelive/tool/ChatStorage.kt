package com.garrevex.phonelive.tool

import android.content.SharedPreferences

/** The chat's preferences: the group cache file GroupRepository keeps (drafts' mentions too). */
object ChatStorage {
    @JvmStatic
    fun prefs(): SharedPreferences = GroupRepository.getPreferences()
}
