/*
 * Holds a string or modifier value, a content value and a boolean. On invoke it casts its first
 * argument to the composer and calls one of six functions chosen by kind. The typed constructors
 * fix kind at 4, 1, 3 or 5. Kinds 0 and 2 come only from the constructor that takes kind
 * explicitly. Every branch sets bit 0 of changedBits and passes the result of u0.d_2.P as the last
 * argument.
 */
package compose.lambda

import chat.ChatAnimatedContent
import com.google.android.gms.internal.measurement.A1_2
import feedback.FeedbackHelper
import indicator.MagicIndicatorBinder
import kotlin.jvm.internal.Lambda
import app.ui.compose.OpenPlayStoreAction
import style.Size
import style.Variant
import app.dispatch6.SwitchLambda

class ComposableFlagWrapper : Lambda<Any?>, (Any?, Any?) -> Any?
{
    val modifier: Any?
    val contentArg: Any?
    val enabled: Boolean
    val changedBits : Int
    val kind : Int
    constructor(modifier : G0.o_2, contentArg : () -> Unit,enabled : Boolean, changedBits : Int) : super(2)
    {
        this.kind = 0x4
        this.modifier = modifier
        this.contentArg = contentArg
        this.enabled = enabled
        this.changedBits = changedBits
    }
    /**
     * Kinds 0 and 2 both take the string. Kind 0 casts modifier to G0.o_2 while kind 2 casts it to
     * OpenPlayStoreAction, so the modifier given here must suit the kind chosen, or invoke throws
     * ClassCastException.
     */
    constructor(contentArg : String,enabled : Boolean,modifier : Any?, changedBits : Int, kind : Int) : super(2)
    {
        this.kind = kind
        this.modifier = modifier
        this.contentArg = contentArg
        this.enabled = enabled
        this.changedBits = changedBits
    }
    /**
     * This kind 1 constructor stores its C0.f_2 in the modifier field, and branch 1 reads it back
     * from there as the third argument of c_2.O.
     */
    constructor(enabled : Boolean,contentArg : () -> Unit,modifier : C0.f_2,changedBits : Int) : super(2)
    {
        this.kind = 1
        val variant = Variant.MAIN
        val size = Size.M
        this.modifier = modifier
        this.contentArg = contentArg
        this.enabled = enabled
        this.changedBits = changedBits
    }
    constructor(modifier : G0.o_2,enabled : Boolean,contentArg : SwitchLambda, changedBits : Int) : super(2)
    {
        this.kind = 3
        this.modifier = modifier
        this.contentArg = contentArg
        this.enabled = enabled
        this.changedBits = changedBits
    }
    constructor(enabled : Boolean,contentArg : y1.f_2,modifier : r0.G_2, changedBits : Int) : super(2)
    {
        this.kind = 5
        this.modifier = modifier
        this.contentArg = contentArg
        this.enabled = enabled
        this.changedBits = changedBits
    }

    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        val composer = p1 as u0.o_2
        (p2 as Number).toInt()
        // Kind 5 and any value not matched by 0 to 4 fall through to else, which expects the
        // y1.f_2 and r0.G_2 pair set by the kind 5 constructor.
        return when(kind)
        {
            0 ->
            {
                A1_2.u(contentArg as String,enabled,modifier as G0.o_2,composer, u0.d_2.P(changedBits or 1))
                Unit
            }
            1 ->
            {
                val changed = u0.d_2.P(changedBits or 1)
                val content = modifier as C0.f_2
                val variant = Variant.MAIN
                val size = Size.M
                com.bumptech.glide.c_2.O(enabled,contentArg as () -> Unit,content,composer, changed)
                Unit
            }
            2 ->
            {
                MagicIndicatorBinder.bind(contentArg as String,enabled,modifier as OpenPlayStoreAction,composer, u0.d_2.P(changedBits or 1))
                Unit
            }
            3 ->
            {
                ChatAnimatedContent.Content(modifier as G0.o_2,enabled,contentArg as SwitchLambda,composer, u0.d_2.P(changedBits or 1))
                Unit
            }
            4 ->
            {
                B.d_2.e(modifier as G0.o_2,contentArg as () -> Unit,enabled,composer,u0.d_2.P(changedBits or 1))
                Unit
            }
            else ->
            {
                FeedbackHelper.Content(enabled, contentArg as y1.f_2, modifier as r0.G_2, composer, u0.d_2.P(changedBits or 1))
                Unit
            }
        }
    }
}
