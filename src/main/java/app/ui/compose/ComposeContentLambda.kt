/*
 * Dispatches on mode to one of nine three-argument bodies that each read the captured data under a
 * different type. The content bodies follow one pattern: read a slot with I(), recompute when a
 * key reports changed or the slot still holds l_2.a, then store the result with c0. Modes 1 and 2
 * convert a constraint value through the F_2 argument and return the result of w. Mode 3 builds a
 * mode 2 instance around a cached holder, so mode 2 reads what mode 3 keeps current. Mode 5 turns
 * a method, a path and an optional list into an h_2 result.
 */
package app.ui.compose

import D1.r_2
import Hf.B_2
import Z.s_2
import Z.t_2
import Z.w_2
import c1.F_2
import c1.I_2
import c7.e_2
import com.google.android.gms.internal.measurement.G1_2
import com.valtatix.appkit.ui.components.internal.snackbar.SnackBarEvent
import textinput.Z_2
import textinput.f0_2
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import app.wallet.flow.d0_2
import app.wallet.flow.q0_2
import n1.G_2
import p5.u_2
import p5.v_2
import r0.L_2
import s5.h_2
import u.V_2
import u0.N0_2
import u0.P_2
import u0.l_2
import u0.o_2
import z1.k
import java.net.MalformedURLException
import java.net.URI
import java.net.URISyntaxException
import java.net.URL

/**
 * Three-argument lambdas sharing one class; [mode] selects the body and [data] is the captured value.
 */
class ComposeContentLambda(@JvmField val mode: Int, @JvmField val data: Any?) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        // l_2.a is the marker compared with what I() returns, so a slot equal to it counts as
        // empty. Branches that only emit content return Unit.
        val emptyEntries: Map<Any?, Any?> = emptyMap()
        val composerEmpty = l_2.a
        val flagOne = 1
        val emptyValue: Unit = Unit
        val captured = data
        when (mode) {
            0 -> {
                val scope = p1 as h0.b_2
                val composer = p2 as o_2
                val flags = (p3 as Number).toInt()
                // N() runs only when the flags masked with 0x51 equal 16 and z() is true.
                // Otherwise e_2.d is called with the label, a modifier and a lambda built from the
                // captured Z_2.
                if ((flags and 0x51) == 16 && composer.z()) {
                    composer.N()
                } else {
                    val configEntry = b_2.a
                    val modifier = androidx.compose.foundation.layout.a_2.a(0.0F, 4, 1)
                    val textBase = b_2.b
                    val navigator = captured as Z_2
                    e_2.d(configEntry, "Explore all", null, modifier, textBase, false, Bc.d_2(navigator, 2), composer, 27702, 36)
                }
                return emptyValue
            }
            1 -> {
                val scope = p1 as I_2
                // The converted value's a and b go to w as its first two arguments, together with
                // an empty map and a callback that holds that value and the captured w_2.
                val offset = (p2 as F_2).x((p3 as z1.a_2).a)
                val w = offset.a
                val h = offset.b
                val secondary = captured as w_2
                return scope.w(w, h, emptyEntries, Cd.c_2(28, offset, secondary))
            }
            2 -> {
                val scope = p1 as I_2
                val density = p2 as F_2
                val size = (p3 as z1.a_2).a
                // The packed long carries two 32-bit ints. The high half is paired with j and h of
                // size, the low half with i and g; for example, 0x0000000A00000014 yields 10 and
                // 20.
                val packedSize = (captured as q0_2).f
                val offset = density.x(
                    z1.a_2.a(
                        size,
                        G1_2.k((packedSize shr 32).toInt(), z1.a_2.j(size), z1.a_2.h(size)), 0,
                        G1_2.k((packedSize and 0xffffffffL).toInt(), z1.a_2.i(size), z1.a_2.g(size)), 0, 10
                    )
                )
                return scope.w(offset.a, offset.b, emptyEntries, r_2(offset, 10))
            }
            3 -> {
                val content = p1 as G0.o_2
                val composer = p2 as o_2
                (p3 as Number).toInt()
                composer.S(1582736677)
                val density = composer.k(f0_2.f) as z1.b_2
                val fontScope = composer.k(f0_2.i) as s1.d_2
                val resolver = composer.k(f0_2.l) as k
                val entry = captured as G_2
                // Each remember step must keep its place in this sequence, because the order of
                // I() and c0 calls must match across recompositions.
                val changedA = composer.f(entry) or composer.f(resolver)
                var rememberedA = composer.I()
                if (changedA || rememberedA === composerEmpty) {
                    rememberedA = e_2.i0(entry, resolver)
                    composer.c0(rememberedA)
                }
                val resolved = rememberedA as G_2
                val changedB = composer.f(fontScope) or composer.f(resolved)
                var rememberedB = composer.I()
                if (changedB || rememberedB === composerEmpty) {
                    val style = resolved.a
                    val fontFamily = style.f
                    val fontStyle = style.c
                    // Missing style parts fall back: a null c becomes s1.k.d, a null d gives 0 and
                    // a null e gives 1.
                    val fontWeightOrDefault = if (fontStyle == null) s1.k.d else fontStyle
                    val fontSynthesis = style.d
                    val fontWeightValue = if (fontSynthesis != null) fontSynthesis.a else 0
                    val fontStyleValue = style.e
                    val fontStyleInt = if (fontStyleValue != null) fontStyleValue.a else flagOne
                    rememberedB = (fontScope as s1.e_2).b(fontFamily, fontWeightOrDefault, fontWeightValue, fontStyleInt)
                    composer.c0(rememberedB)
                }
                val resolvedFont = rememberedB as N0_2
                var rememberedC = composer.I()
                // This slot has no keys, so the holder is allocated once and kept. Changes to its
                // inputs are handled by the comparison below.
                if (rememberedC === composerEmpty) {
                    val value = resolvedFont.value
                    val holder = q0_2()
                    rememberedC = holder
                    holder.a = resolver
                    holder.b = density
                    holder.c = fontScope
                    holder.d = entry
                    holder.e = value
                    holder.f = d0_2.b(entry, density, fontScope)
                    composer.c0(rememberedC)
                }
                val holder = rememberedC as q0_2
                val valueNow = resolvedFont.value
                // The holder is updated in place and f is recomputed in two cases: the resolver
                // differs by identity, or density, font scope, resolved entry or font value differ
                // by equality. The mode 2 lambda reading holder.f then sees the new value.
                if (resolver !== holder.a || density != holder.b ||
                    fontScope != holder.c || resolved != holder.d ||
                    valueNow != holder.e
                ) {
                    holder.a = resolver
                    holder.b = density
                    holder.c = fontScope
                    holder.d = resolved
                    holder.e = valueNow
                    holder.f = d0_2.b(resolved, density, fontScope)
                }
                val layoutEntry = G0.l_2.a
                val changedC = composer.h(holder)
                var rememberedD = composer.I()
                if (changedC || rememberedD === composerEmpty) {
                    // Only a different holder instance rebuilds the lambda; the in-place updates
                    // above keep the same instance, so the lambda is reused.
                    rememberedD = ComposeContentLambda(2, holder)
                    composer.c0(rememberedD)
                }
                val result = androidx.compose.ui.layout.a_2.a(layoutEntry, rememberedD as Function3<Any?, Any?, Any?, Any?>)
                // q(false) closes what S opened at the start of this branch, and mode 7 pairs them
                // the same way.
                composer.q(false)
                return result
            }
            4 -> {
                val positions = p1 as List<*>
                val composer = p2 as o_2
                (p3 as Number).toInt()
                // The flags are cast but unused; the captured value is passed straight through
                // with the composer.
                kf.d_2.g(positions, captured as oc.c_2, composer, 8)
                return emptyValue
            }
            5 -> {
                val method = p1 as v_2
                val path = p2 as String
                val list = p3 as List<*>?
                val holder = captured as V_2
                // If path is not a full URL, a combined string is built in which path gets a slash
                // prepended unless A1 accepts it or it is empty. Constructing a URL from that
                // string can still throw.
                val url: URL = try {
                    URL(path)
                } catch (ex: MalformedURLException) {
                    var prefix = ""
                    if (ug.f_2.h1("", '/')) {
                        prefix = "".substring(0, "".length - 1)
                    }
                    val combined = n3.a_2.i(prefix)
                        .append(if ((ug.f_2.A1(path, '/')) || path.isEmpty()) path else "/".plus(path))
                        .toString()
                    URL(combined)
                }
                // toURI rejects characters that URL accepted, such as spaces. The seven-argument
                // URI constructor quotes them instead, so a b becomes a%20b, and toASCIIString
                // then percent-encodes any non-ASCII characters.
                val uri: URI = try {
                    url.toURI()
                } catch (ex: URISyntaxException) {
                    URI(url.protocol, url.userInfo, url.host, url.port, url.path, url.query, url.ref)
                }
                val asciiUrl = URL(uri.toASCIIString())
                // A null list becomes empty, and the captured V_2's d field is passed through
                // W0.c_2.m before building the result.
                val resolvedList = list ?: emptyList<Any?>()
                val headers = u_2.b
                val wrapped = W0.c_2.m(holder.d as u_2)
                return h_2(method, asciiUrl, wrapped, resolvedList)
            }
            6 -> {
                val visibility = p1 as t_2
                val composer = p2 as o_2
                (p3 as Number).toInt()
                // As in mode 4, the flags are only cast; the captured SnackBarEvent goes to
                // kf.d_2.c.
                kf.d_2.c(captured as SnackBarEvent, composer, 0)
                return emptyValue
            }
            7 -> {
                val content = p1 as G0.o_2
                val composer = p2 as o_2
                (p3 as Number).toInt()
                composer.S(1980580247)
                val density = composer.k(f0_2.f) as z1.b_2
                var rememberedA = composer.I()
                if (rememberedA === composerEmpty) {
                    // The state is created once with no keys and then shared by both remembered
                    // lambdas below, so both work on the same object.
                    rememberedA = u0.d_2.E(z1.j(0L), P_2.f)
                    composer.c0(rememberedA)
                }
                val state = rememberedA as u0.V_2
                val navigator = captured as r0.G_2
                // The first lambda is rebuilt when h reports the navigator changed, the second
                // when f reports the density changed.
                val changedA = composer.h(navigator)
                var rememberedB = composer.I()
                if (changedA || rememberedB === composerEmpty) {
                    rememberedB = hg.i_2(19, navigator, state)
                    composer.c0(rememberedB)
                }
                val onTap = rememberedB as () -> Unit
                val changedB = composer.f(density)
                var rememberedC = composer.I()
                if (changedB || rememberedC === composerEmpty) {
                    rememberedC = L_2(density, state, 1)
                    composer.c0(rememberedC)
                }
                val onChange = rememberedC as (Any?) -> Unit
                val transitionScope = r0.z.a
                // Both lambdas are wrapped in one s_2 and attached to the content through
                // G0.a_2.b, whose result is returned.
                val result = G0.a_2.b(content, s_2(5, onTap, onChange))
                composer.q(false)
                return result
            }
            else -> {
                val visibility = p1 as t_2
                val composer = p2 as o_2
                (p3 as Number).toInt()
                composer.S(180621176)
                val callbacks = captured as B_2
                // The onClick lambda is rebuilt only when f reports the callbacks changed or the
                // slot is empty.
                val changed = composer.f(callbacks)
                var remembered = composer.I()
                if (changed || remembered === composerEmpty) {
                    remembered = of.I_2(28, callbacks)
                    composer.c0(remembered)
                }
                val onClick = remembered as () -> Unit
                // Here q(false) runs before the final call, unlike modes 3 and 7, where it comes
                // just before returning.
                composer.q(false)
                com.bumptech.glide.c_2.P(null, null, onClick, composer, 0, 3)
                return emptyValue
            }
        }
    }
}
