package app.dynamic.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout

import app.binding.ChooseWalletBinding
import app.dialogs.BaseSheetFragment

import androidx.viewbinding.ViewBinding as BoundLayout

import functions.Callback

import androidx.fragment.app.FragmentManager as DialogHost

import androidx.viewbinding.ViewBindings

/**
 * A [BaseSheetFragment] subclass that displays a list of wallet options for user selection.
 *
 * A tap on an installed wallet's option hands that wallet to [onWalletChosen].
 */
class ChooseWalletSheet : BaseSheetFragment<ChooseWalletBinding>() {

    /**
     * Callback invoked when a wallet option is selected.
     * Receives the chosen wallet (MetaMaskWallet, ImTokenWallet or MyTokenPocketWallet).
     */
    var onWalletChosen: Callback? = null

    /**
     * Inflates the layout and binds its views.
     *
     * @param layoutInflater The LayoutInflater used to inflate the layout
     * @param container Optional parent ViewGroup
     * @return The binding for the inflated layout
     */
    override fun createBinding(layoutInflater: LayoutInflater, container: ViewGroup?): BoundLayout {
        // The ids are checked in order and id always holds the last one looked up, so the
        // exception names the first missing view.
        val view = layoutInflater.inflate(2131558733, container, false)
        var id = 2131362000
        val firstOption = ViewBindings.findChildViewById<View>(view, 2131362000) as LinearLayoutCompat?
        if (firstOption != null) {
            id = 2131362008
            val secondOption = ViewBindings.findChildViewById<View>(view, 2131362008) as LinearLayoutCompat?
            if (secondOption != null) {
                id = 2131362049
                val thirdOption = ViewBindings.findChildViewById<View>(view, 2131362049) as LinearLayoutCompat?
                if (thirdOption != null) {
                    val layout = view as ConstraintLayout
                    // The root layout is passed twice, once as the root and once as the container
                    // view.
                    return ChooseWalletBinding(layout, firstOption, secondOption, thirdOption, layout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Initializes click listeners for each wallet option in the sheet.
     *
     * @param rootView The root view of this fragment
     */
    override fun onViewReady(rootView: View) = with(binding) {

        // Kinds follow the binding fields, not the layout order: the whole container (a tap
        // beside the options) closes the sheet, the second option is MetaMask, the first imToken
        // and the third TokenPocket (WalletLaunchClickListener hands the wallet to the callback).
        container.setOnClickListener(WalletLaunchClickListener(this@ChooseWalletSheet, 0))
        secondOption.setOnClickListener(WalletLaunchClickListener(this@ChooseWalletSheet, 1))
        firstOption.setOnClickListener(WalletLaunchClickListener(this@ChooseWalletSheet, 2))
        thirdOption.setOnClickListener(WalletLaunchClickListener(this@ChooseWalletSheet, 3))
    }

    /**
     * Stores the callback and shows this sheet.
     *
     * @param fm The [DialogHost] used to show the sheet
     * @param callback The callback invoked when a wallet option is selected
     */
    fun showWithCallback(fm: DialogHost, callback: Callback) {
        // The callback is set before show so that it is in place before any click can reach the
        // listeners.
        onWalletChosen = callback
        show(fm, "ChooseWalletSheetDialog")
    }

    /** [showWithCallback] with a plain function callback (the login and wallet screens' CallbackAdapter). */
    fun showWithCallback(fm: DialogHost, callback: (Any?) -> Any?) {
        showWithCallback(fm, object : Callback {
            override fun invoke(p1: Any?): Any? = callback(p1)
        })
    }
}
