/*
 * The camera opens only when permission is granted and the preview surface exists; whichever of
 * onResume, surfaceCreated or the permission answer comes last opens it, and onPause or
 * surfaceDestroyed closes it. Frames are decoded one at a time on a background thread, frames
 * arriving meanwhile are dropped, and the first text found is delivered once on the UI thread.
 */
package com.obrolix.main.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.barcode.BarcodeDecoder
import app.choosevideo.AbsActivity
import app.decode.DecodeConfig
import app.decode.HintPresets
import com.garrevex.phonelive.R
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Scans an inviter QR code with the back camera (BindInviterActivity opens it for result 999): the
 * centre of each preview frame goes through the app's BarcodeDecoder, and the first text found
 * comes back as the result extra "SCAN_RESULT". The torch button switches the camera's torch.
 */
class InviterCodeScanActivity : AbsActivity(), SurfaceHolder.Callback, Camera.PreviewCallback {

    /** The open camera, or null before the preview starts and after the screen stops. */
    var camera: ScanCamera? = null

    /** The torch button; selected while the torch is on. */
    var flashView: View? = null

    private lateinit var preview: SurfaceView
    /**
     * One decoder set up for QR codes, used only from decodeThread.
     */
    private val decoder = BarcodeDecoder(DecodeConfig().apply {
        hints = HintPresets.qrHints
        isSupportLuminanceInvert = true
        areaRectRatio = 0.8f
    })
    /**
     * One thread, so decodes never overlap; shutdownNow in onDestroy stops it.
     */
    private val decodeThread = Executors.newSingleThreadExecutor()
    /**
     * True from the moment a frame is accepted until its decode ends.
     */
    private val decoding = AtomicBoolean(false)
    private var surfaceReady = false
    /**
     * Set by the first delivered result; later frames and results are ignored.
     */
    private var finished = false

    override fun getLayoutId(): Int = R.layout.activity_inviter_code_scan

    override fun initView() {
        preview = findViewById(R.id.scan_preview)
        preview.holder.addCallback(this)
        flashView = findViewById(R.id.scan_flash)
        flashView?.setOnClickListener {
            // With no open camera the click does nothing; otherwise the torch changes only where
            // torch mode is supported, and the button's selected state follows the requested
            // state.
            camera?.let { scanCamera ->
                val on = scanCamera.isFlashOn()
                if (scanCamera.hasFlashUnit()) {
                    scanCamera.enableTorch(!on)
                }
                flashView?.isSelected = !on
            }
        }
        findViewById<View>(R.id.scan_back).setOnClickListener { finish() }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        } else if (surfaceReady) {
            openCamera()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CAMERA) {
            // An empty result, as when the request is cancelled, counts as denied and closes the
            // screen.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (surfaceReady) openCamera()
            } else {
                finish()
            }
        }
    }

    override fun onPause() {
        // The camera is released whenever the screen pauses; onResume opens it again once
        // permission and surface allow.
        closeCamera()
        super.onPause()
    }

    override fun onDestroy() {
        decodeThread.shutdownNow()
        super.onDestroy()
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceReady = false
        closeCamera()
    }

    private fun openCamera() {
        // Makes repeat calls harmless, since onResume and surfaceCreated can both call it.
        if (camera != null) return
        val opened = try {
            // Camera.open() opens the first back-facing camera; it returns null when there is none
            // and throws when it cannot connect, and both end here.
            Camera.open()
        } catch (e: RuntimeException) {
            null
        } ?: return
        try {
            // Rotates the shown preview by 90 degrees; frames passed to onPreviewFrame keep the
            // sensor orientation.
            opened.setDisplayOrientation(90)
            opened.setPreviewDisplay(preview.holder)
            opened.setPreviewCallback(this)
            opened.startPreview()
        } catch (e: Exception) {
            // A failed setup releases the device so a later openCamera call can open it again.
            opened.release()
            return
        }
        camera = ScanCamera(opened)
    }

    private fun closeCamera() {
        val open = camera ?: return
        // Cleared first, so torch clicks and a second close see no camera.
        camera = null
        open.camera.setPreviewCallback(null)
        open.camera.stopPreview()
        open.camera.release()
        flashView?.isSelected = false
    }

    /** Decodes one preview frame (NV21: its luminance plane comes first) unless one is in work. */
    override fun onPreviewFrame(data: ByteArray?, cam: Camera?) {
        if (data == null || cam == null || finished || !decoding.compareAndSet(false, true)) return
        val size = try {
            cam.parameters.previewSize
        } catch (e: RuntimeException) {
            null
        }
        // Reading parameters can throw once the camera is released; the flag is reset so later
        // frames are tried.
        if (size == null) {
            decoding.set(false)
            return
        }
        val width = size.width
        val height = size.height
        decodeThread.execute {
            val result = decoder.decodeFrame(width, data, height)
            // Cleared before the result is posted, so the next frame may start while delivery
            // waits; finished stops a second delivery.
            decoding.set(false)
            if (result != null && result.text != null) {
                runOnUiThread { deliver(result.text) }
            }
        }
    }

    private fun deliver(text: String) {
        // Two decodes can both find text before finish takes effect; only the first is returned.
        if (finished) return
        finished = true
        setResult(Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", text))
        finish()
    }

    companion object {
        private const val REQUEST_CAMERA = 1001
    }
}

/** The scanner's open camera and its torch. */
class ScanCamera(val camera: Camera) {
    fun isFlashOn(): Boolean = camera.parameters.flashMode == Camera.Parameters.FLASH_MODE_TORCH

    /**
     * A null list of supported modes gives false.
     */
    fun hasFlashUnit(): Boolean =
        camera.parameters.supportedFlashModes?.contains(Camera.Parameters.FLASH_MODE_TORCH) == true

    // The path the flash button of ClickActionListener kind 3 takes to the torch
    // (torch.session.info.flashState.hasFlashUnit(), torch.session.torchControl.enableTorch):
    // one camera here, so each step is this camera.
    val torch: ScanCamera? get() = this
    val session: ScanCamera get() = this
    val info: ScanCamera get() = this
    val flashState: ScanCamera get() = this
    val torchControl: ScanCamera get() = this

    fun enableTorch(on: Boolean) {
        // Parameters are read, changed and written back; switching off sets FLASH_MODE_OFF.
        val parameters = camera.parameters
        parameters.flashMode = if (on) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        camera.parameters = parameters
    }
}
