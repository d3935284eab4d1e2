package com.garrevex.phonelive.tool

import com.garrevex.phonelive.bean.SelectAtMember
import com.google.gson.reflect.TypeToken

/** Gson type of a saved draft's mention list (the members @-mentioned in it). */
class MentionListType : TypeToken<List<SelectAtMember>>()
