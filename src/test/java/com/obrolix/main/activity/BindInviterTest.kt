package com.obrolix.main.activity

import android.Manifest
import android.content.Intent
import android.view.SurfaceView
import android.view.View
import android.widget.TextView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.views
import testsupport.waitFor

/**
 * The inviter code step of a phone sign-up refuses an unknown code, offers the built-in code,
 * reads a scanned QR code (the camera stand-in hands the scanner a frame showing it), and with a
 * valid code sends the sign-up code and opens the code step carrying the inviter code, where the
 * new account signs up bound to the code's owner.
 */
@RunWith(RobolectricTestRunner::class)
class BindInviterTest {

    /** A camera preview frame (NV21: luminance plane first) showing a QR code of [text] in its centre. */
    private fun frameOf(text: String, width: Int, height: Int): ByteArray {
        val qr = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300)
        val frame = ByteArray(width * height * 3 / 2) { 0x80.toByte() }
        for (y in 0 until height) for (x in 0 until width) {
            val qx = x - (width - 300) / 2
            val qy = y - (height - 300) / 2
            val dark = qx in 0 until 300 && qy in 0 until 300 && qr.get(qx, qy)
            frame[y * width + x] = if (dark) 0 else 0xFF.toByte()
        }
        return frame
    }

    @Test
    fun checksTypedBuiltInAndScannedCodes() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val phone = "81300" + (System.currentTimeMillis() % 100000)
        val intent = Intent(RuntimeEnvironment.getApplication(), BindInviterActivity::class.java)
            .putExtra("loginType", "Phone").putExtra("countryCode", "62").putExtra("phoneNumber", phone)
        val screen = Robolectric.buildActivity(BindInviterActivity::class.java, intent).setup().get()
        val b = screen.binding
        assertEquals("Read the invitation rules", b.tvContent.text.toString())

        // Mistake: an unknown code is refused and the step stays.
        b.etContent.setText("NOSUCH")
        tap(b.btnNext)
        waitFor { b.errorLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, b.errorLayout.visibility)
        assertNull(shadowOf(screen).nextStartedActivity)
        // The refusal stays on the screen while the user types again.
        b.etContent.setText("NOSUCH2")
        val refusal = screen.getString(com.garrevex.phonelive.R.string.start_inviter_error)
        assertTrue(views(b.errorLayout).any { it is TextView && it.isShown && it.text.toString() == refusal })

        tap(b.ivClear)
        assertEquals("8WYZ8X", b.etContent.text.toString())

        b.etContent.setText("")
        tap(b.ivScan)
        val scanRequest = shadowOf(screen).nextStartedActivityForResult
        assertEquals(InviterCodeScanActivity::class.java.name, scanRequest.intent.component!!.className)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val scan = Robolectric.buildActivity(InviterCodeScanActivity::class.java, scanRequest.intent).setup().get()
        scan.surfaceCreated(scan.findViewById<SurfaceView>(com.garrevex.phonelive.R.id.scan_preview).holder)
        val camera = scan.camera!!.camera
        val size = camera.parameters.previewSize
        shadowOf(camera).invokePreviewCallback(frameOf("https://obrolix.app/invite?code=8WYZ8X", size.width, size.height))
        waitFor { scan.isFinishing }
        shadowOf(screen).receiveResult(scanRequest.intent, shadowOf(scan).resultCode, shadowOf(scan).resultIntent)
        assertEquals("8WYZ8X", b.etContent.text.toString())

        tap(b.btnNext)
        var next: Intent? = null
        waitFor {
            val started = shadowOf(screen).nextStartedActivity
            if (started?.component?.className == LoginVerifyCodeInputActivity::class.java.name) next = started
            next != null
        }
        assertNotNull(next)
        assertEquals("8WYZ8X", next!!.getStringExtra("inviterCode"))
        val code = BackendStore.get().lastCode("62", phone)
        assertNotNull(code)

        // The code step signs the new account up under the inviter code's owner.
        val step = Robolectric.buildActivity(LoginVerifyCodeInputActivity::class.java, next).setup().get()
        step.codeInput.setText(code)
        tap(step.findViewById(2131362054))
        waitFor { step.isFinishing }
        val uid = BackendStore.get().accountId("62", phone)!!
        assertEquals(uid, AccountManager.getInstance().uid)
        assertEquals("8WYZ8X", BackendStore.get().inviterCodeOf(BackendStore.get().invitedBy(uid)))
    }
}
