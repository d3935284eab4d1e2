/*
 * Parses fixed JSON with fastjson into ConfigBean and SearchUserBean and checks that wire keys
 * such as apk_ver or user_nickname land on differently named properties. It then round-trips a
 * user and a post through a Parcel. A plain Application keeps the app's own startup out of the
 * test.
 */
package com.obrolix.common.bean

import android.os.Parcel
import com.alibaba.fastjson.JSON
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Server JSON maps onto the shared beans by their wire keys, and users and posts survive a Parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiBeansTest {
    @Test
    fun configAndUsersFollowTheWireKeys() {
        val config = JSON.parseObject(
            """{"apk_ver":"2.6.1","isup":1,"storage_domain":"https://cdn.example/","wallet_url":"https://wallet.example/",
               "maintain_switch":1,"maintain_tips":"back soon","max_inviter_num":50,"cloud_conf":{}}""",
            ConfigBean::class.java,
        )
        assertEquals("2.6.1", config.version)
        assertEquals(1, config.forceUpdate)
        assertEquals("https://cdn.example/", config.storageDomain)
        assertEquals("https://wallet.example/", config.h5WalletBaseUrl)
        assertEquals("back soon", config.maintainTips)
        assertEquals(50, config.maxGroupMemberInviteCount)

        // pagination arrives as a JSON string nested inside the JSON, yet must come out as a
        // parsed object whose beforeId is 77.
        val user = JSON.parseObject(
            """{"id":"42","user_nickname":"Ann","isattention":1,"mutual_attention":1,"pagination":"{\"before_id\":\"77\"}"}""",
            SearchUserBean::class.java,
        )
        assertEquals("Ann", user.userNiceName)
        // mutual_attention 1 must map to the boolean true.
        assertEquals(true, user.isMutualAttention)
        assertEquals("77", user.paginationInfoBean.beforeId)

        val parcel = Parcel.obtain()
        user.writeToParcel(parcel, 0)
        // The read position must be rewound to 0 before reading back. Otherwise the creator starts
        // reading at the end of the written data.
        parcel.setDataPosition(0)
        val back = SearchUserBean.CREATOR.createFromParcel(parcel)
        assertEquals("42", back.id)
        assertEquals(1, back.attention)
        assertEquals(true, back.isMutualAttention)
        // Parcels come from a pool, so each one is recycled once it has been read back.
        parcel.recycle()

        val post = PostInfoBean().apply { id = "7"; text = "Hello" }
        val postParcel = Parcel.obtain()
        post.writeToParcel(postParcel, 0)
        postParcel.setDataPosition(0)
        assertEquals("Hello", PostInfoBean.CREATOR.createFromParcel(postParcel).text)
        postParcel.recycle()
    }
}
