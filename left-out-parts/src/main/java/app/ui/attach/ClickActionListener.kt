// Branches of ClickActionListener that are merged library internals (see README, "What is still left out").
// imports used only by these branches:
// import android.text.method.PasswordTransformationMethod
// import com.google.android.material.datepicker.m_2
// import com.obrolix.main.activity.InviterCodeScanActivity
// kind 0: AppCompat (clearable input internals)
            0 -> {
                (target as ClearableInput).let { owner ->
                    owner.input?.let { input ->
                        input.text?.clear()
                        owner.onCleared()
                    }
                }
            }
// kind 1: AppCompat (menu item long-click internals)
            1 -> (target as ItemLongClickAction).perform()
// kind 2: Material (password toggle end-icon internals)
            2 -> (target as PasswordToggle).also { owner ->
                owner.passwordView?.let { view ->
                    val cursor = view.selectionEnd
                    if (view.transformationMethod is PasswordTransformationMethod) {
                        view.transformationMethod = null
                    } else {
                        view.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (cursor >= 0) {
                        view.setSelection(cursor)
                    }
                    owner.onToggled()
                }
            }
// kind 3: CameraX (torch control internals of the scan camera)
            3 -> (target as InviterCodeScanActivity).also { owner ->
                owner.camera?.let { cameraManager ->
                    val isFlashOpen = cameraManager.isFlashOn()
                    val torch = cameraManager.torch
                    // Skips enabling the torch when there is no torch or no flash unit, but the
                    // button state still flips.
                    if (torch != null && torch.session.info.flashState.hasFlashUnit()) {
                        torch.session.torchControl.enableTorch(!isFlashOpen)
                    }
                    owner.flashView?.isSelected = !isFlashOpen
                }
            }
// kind 5: Material (date picker internals)
            5 -> (target as m_2).j0()
