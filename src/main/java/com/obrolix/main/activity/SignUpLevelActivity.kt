/*
 * Builds the level page in code: create makes a padded white vertical LinearLayout, and the
 * binding's field initializers add every view to it. onCreate wires the points and invitations
 * rows to SignUpLevelClickListener and then asks User.getInviteList with the account's uid and
 * token. ResponseCallback 13 receives the answer.
 */
package com.obrolix.main.activity

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.account.AccountManager
import app.api.ApiClient
import app.choosevideo.AbsActivity
import app.ui.listeners.ResponseCallback
import app.ui.listeners.SignUpLevelClickListener
import com.garrevex.phonelive.R

/**
 * The user's sign-up level: level name, id, invitations, points, join time and the privileges of
 * the four levels, filled by ResponseCallback 13 from the user's invitation summary (User.getInviteList). The
 * points row opens the points page, the invitations row the invite page.
 */
class SignUpLevelActivity : AbsActivity() {

    lateinit var binding: SignUpLevelBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SignUpLevelBinding.create(this)
        setContentView(binding.root)
        binding.tvScore.setOnClickListener(SignUpLevelClickListener(this, 0))
        binding.tvInvite.setOnClickListener(SignUpLevelClickListener(this, 1))

        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createGet("User.getInviteList", "getSignUpInfo")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.execute(ResponseCallback(13, this))
    }
}

/** The views of [SignUpLevelActivity], laid out one under the other. */
class SignUpLevelBinding private constructor(val root: LinearLayout) {
    /**
     * Field initializers run top to bottom and each one adds its view to root, so the order of
     * these fields is the order on screen.
     */
    val tvSignUpLevel = row(root, 18f)
    val tvId = row(root, 14f)
    val tvInvite = row(root, 14f)
    val tvScore = row(root, 14f)
    val tvTime = row(root, 14f)
    /**
     * A blank 40 by 40 dp View, which is 80 by 80 px at density 2.0. Unlike the rows, it is not a
     * TextView.
     */
    val ivLv1: View = View(root.context).also {
        root.addView(it, LinearLayout.LayoutParams(size(root, 40), size(root, 40)))
    }
    val tvLv1 = row(root, 15f)
    val tvPrivilege11 = row(root, 14f)
    val tvPrivilege21 = row(root, 14f)
    val tvContent21 = row(root, 13f)
    /**
     * Each level block is its name, two privilege rows and a content row, followed by this marker.
     */
    val ivVip1 = marker(root)
    val tvLv2 = row(root, 15f)
    val tvPrivilege12 = row(root, 14f)
    val tvPrivilege22 = row(root, 14f)
    val tvContent22 = row(root, 13f)
    val ivVip2 = marker(root)
    val tvLv3 = row(root, 15f)
    val tvPrivilege13 = row(root, 14f)
    val tvPrivilege23 = row(root, 14f)
    val tvContent23 = row(root, 13f)
    val ivVip3 = marker(root)
    val tvLv4 = row(root, 15f)
    val tvPrivilege14 = row(root, 14f)
    val tvPrivilege24 = row(root, 14f)
    val tvContent24 = row(root, 13f)
    val ivVip4 = marker(root)

    companion object {
        fun create(context: Context): SignUpLevelBinding {
            val root = LinearLayout(context)
            root.orientation = LinearLayout.VERTICAL
            root.setBackgroundColor(Color.WHITE)
            val padding = size(root, 16)
            root.setPadding(padding, padding, padding, padding)
            return SignUpLevelBinding(root)
        }

        // Truncates toward zero: 4 dp at density 1.5 gives 6 px, and 5 dp at density 1.5 gives 7
        // px.
        private fun size(root: View, dp: Int): Int = (dp * root.resources.displayMetrics.density).toInt()

        private fun row(root: LinearLayout, textSize: Float): TextView {
            val text = TextView(root.context)
            text.textSize = textSize
            // Only vertical padding is set. The side spacing comes from root's 16 dp padding.
            text.setPadding(0, size(root, 4), 0, size(root, 4))
            root.addView(text)
            return text
        }

        /** The mark shown beside the level the user holds. */
        private fun marker(root: LinearLayout): TextView {
            val mark = TextView(root.context)
            mark.setText(R.string.sign_up_level_current)
            mark.setTextColor(Color.parseColor("#FF675CFF"))
            // The mark gets the default full width in a vertical LinearLayout, so END puts its
            // text at the trailing edge.
            mark.gravity = Gravity.END
            root.addView(mark)
            return mark
        }
    }
}
