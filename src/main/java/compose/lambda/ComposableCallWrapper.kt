/*
 * Packs three stored arguments and two integer flags into a two-argument lambda. When invoked, the
 * lambda casts its first argument to the composer and forwards everything to one of four functions
 * picked by kind. Two constructors fix kind at 1 or 2. The general constructor takes kind from the
 * caller, so 0 reaches branch 0 and any value other than 0, 1 or 2 reaches the else branch.
 */
package compose.lambda

import com.google.android.gms.internal.measurement.x1_2
import j0.B_2
import j0.t_2
import kotlin.jvm.internal.Lambda
import style.Size
import style.Variant

class ComposableCallWrapper : Lambda<Any?>, (Any?, Any?) -> Any?
{
    val firstArg: Any?
    val secondArg: Any?
    val thirdArg: Any?
    val changed : Int
    val changedBits : Int
    val kind: Int
    /**
     * The stored arguments must fit the casts of the branch that kind selects, or invoke throws
     * ClassCastException.
     */
    constructor(firstArg : Any?,secondArg : Any?,thirdArg : Function<*>,changed : Int, changedBits : Int, kind : Int) : super(2)
    {
        this.kind = kind
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.changed = changed
        this.changedBits = changedBits
    }
    constructor(firstArg : Any?,changed : Int,secondArg : B_2,thirdArg : C0.f_2,changedBits : Int) : super(2)
    {
        this.kind = 2
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.changed = changed
        this.changedBits = changedBits
    }
    constructor(firstArg : t_2,secondArg : D0.d_2,changed : Int,thirdArg : Any?,changedBits : Int) : super(2)
    {
        this.kind = 1
        this.firstArg = firstArg
        this.secondArg = secondArg
        this.thirdArg = thirdArg
        this.changed = changed
        this.changedBits = changedBits
    }

    override fun invoke(p1: Any?, p2: Any?): Any?
    {
        val composer = (p1 as u0.o_2)
        val num = (p2 as Number).toInt()
        // Kinds 0 and else set bit 0 of changed before u0.d_2.P and pass changedBits as it is.
        // Kinds 1 and 2 do the reverse: they set bit 0 of changedBits and pass changed as a plain
        // argument.
        return when (kind) {
            0 -> {
                x1_2.d(firstArg as m0.e_2,secondArg as G0.o_2,thirdArg as C0.f_2,composer, u0.d_2.P(changed or 1),changedBits)
                Unit
            }
            1 -> {
                lf.H_2.d(firstArg as t_2,secondArg as D0.d_2,changed,thirdArg,composer,u0.d_2.P(changedBits or 1))
                Unit
            }
            2 -> {
                B.d_2.b(firstArg,changed,secondArg as B_2,(thirdArg as C0.f_2),composer,u0.d_2.P(changedBits or 1))
                Unit
            }
            else -> {
                com.bumptech.glide.c_2.P(firstArg as Variant,secondArg as Size,thirdArg as () -> Unit,composer,u0.d_2.P(changed or 1),changedBits)
                Unit
            }
        }
    }
}
