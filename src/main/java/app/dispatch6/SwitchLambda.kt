/*
 * Packs many unrelated zero-argument actions into one lambda type: invoke() picks a branch by
 * classId, casts the captured target to the type that branch expects, and runs it. Most branches
 * are small: they set or clear flags, forward a call, or wrap the target in a new object. A few
 * carry real logic: two passes over parallel node and key lists, four ordered passes over a node's
 * children, gathering names into sets, and listing classloader resource roots by reading jar
 * files' zip directories. No state is shared between instances, but branch 23 runs another
 * SwitchLambda, so actions can nest.
 */
package app.dispatch6

import N0.N_2

import Nf.G_2
import Nf.y_2

import Se.z

import android.content.Context
import android.content.res.Configuration

import e1.C_2
import e1.H_2
import e1.I_2
import e1.K_2
import e1.Z_2

import eh.O_2

import textinput.Q_2
import textinput.S_2

import app.lambda2.u_2

import java.io.File
import java.io.IOException
import java.net.URI
import java.net.URL
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap

import jg.E_2
import jg.T_2
import jg.W_2
import jg.v_2

import kotlinx.coroutines.cancel

import app.wallet.flow.p0_2

import of.r0_2

import u.V_2

import uf.J_2

import xf.L_2

/**
 * Each instance is one action fixed at construction: classId selects the branch and target is what
 * it acts on. A target of the wrong type for its classId fails with ClassCastException when
 * invoked, not when built.
 */
class SwitchLambda(
    val classId: Int,
    val target: Any?
) : kotlin.jvm.internal.Lambda<Any?>(0), () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(): Any? {
        when (classId) {
            // Builds a new W_2 from the result of the target's f(), leaving the target itself
            // alone.
            0 -> {
                val copy: T_2 = (target as W_2).f()
                return W_2(copy)
            }
            1 -> {
                // The f flag is set false before any work, so it already reads false while the
                // lists below are processed.
                val manager = target as d1.c_2
                manager.f = false
                val set = HashSet<e1.c_2>()
                val inserted = manager.d
                val insertedCount = inserted.c
                val insertedKeys = manager.e
                // manager.d and manager.e are read as parallel arrays, so the key list must hold
                // at least insertedCount entries. Only heads whose m is true are passed on to
                // d1.c_2.b with the shared set.
                if (insertedCount > 0) {
                    val content = inserted.a
                    var index = 0
                    do {
                        val layoutNode = content[index] as C_2
                        val key = insertedKeys.a[index] as d1.e_2
                        val head = layoutNode.v.f as G0.n_2
                        if (head.m) {
                            d1.c_2.b(head, key, set)
                        }
                    } while (++index < insertedCount)
                }
                inserted.h()
                insertedKeys.h()
                // The removed list and its keys are walked the same way, after the inserted pass,
                // and feed the same set.
                val removed = manager.b
                val removedCount = removed.c
                val removedKeys = manager.c
                if (removedCount > 0) {
                    val content = removed.a
                    var index = 0
                    do {
                        val node: G0.n_2 = content[index] as e1.c_2
                        val key = removedKeys.a[index] as d1.e_2
                        if (node.m) {
                            d1.c_2.b(node, key, set)
                        }
                    } while (++index < removedCount)
                }
                removed.h()
                removedKeys.h()
                // Because set is a HashSet, a node collected by both passes gets C0() only once,
                // after both lists have had h() called.
                for (node in set) {
                    node.C0()
                }
                return Unit
            }
            2 -> {
                val element = (target as e1.c_2).n
                if (element == null) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.compose.ui.modifier.ModifierLocalConsumer")
                }
                throw ClassCastException()
            }
            // Sets a flag on the target's w.r and, only when w.s is present, on w.s as well.
            3 -> {
                (target as C_2)
                    .w
                    .r
                    .v = true
                val h2: H_2? = (target as C_2)
                    .w
                    .s
                if (h2 != null) {
                    h2.s = true
                }
                return Unit
            }
            4 -> {
                // Four passes run in a fixed order over children of delegate.a, and w() is called
                // again for each pass. The first pass moves each child's h into g and resets h to
                // Int.MAX_VALUE, so g keeps the value from before this run.
                val passDelegate = target as I_2
                val delegate = passDelegate.F
                delegate.k = 0
                val children = delegate.a.w()
                val childCount = children.c
                if (childCount > 0) {
                    val content = children.a
                    var index = 0
                    do {
                        val child = (content[index] as C_2).w.r
                        child.g = child.h
                        child.h = Int.MAX_VALUE
                        child.s = false
                        // Only a k of 2 changes (to 3); other values stay as they are.
                        if (child.k == 2) {
                            child.k = 3
                        }
                    } while (++index < childCount)
                }
                val delegate2 = passDelegate.F
                val children2 = delegate2.a.w()
                val childCount2 = children2.c
                if (childCount2 > 0) {
                    val content = children2.a
                    var index = 0
                    do {
                        (content[index] as C_2).w.r.t.d = false
                    } while (++index < childCount2)
                }
                // Runs between clearing t.d and comparing values, so the passes before it prepare
                // the children and the passes after it read what it left.
                passDelegate.f().t0().b()
                val layoutNode = delegate2.a
                val children3 = layoutNode.w()
                val childCount3 = children3.c
                if (childCount3 > 0) {
                    val content = children3.a
                    var index = 0
                    do {
                        val child = content[index] as C_2
                        // Example: a child whose h was 5 now has g = 5. If u() returns 5 it is
                        // skipped. If it returns 7, the parent gets L() and z(). If it returns
                        // Int.MAX_VALUE, the child also gets p0().
                        if (child.w.r.g != child.u()) {
                            layoutNode.L()
                            layoutNode.z()
                            if (child.u() == Int.MAX_VALUE) {
                                child.w.r.p0()
                            }
                        }
                    } while (++index < childCount3)
                }
                val children4 = layoutNode.w()
                val childCount4 = children4.c
                if (childCount4 > 0) {
                    val content = children4.a
                    var index = 0
                    do {
                        // The last pass copies each child's t.d into t.e. That is false unless the
                        // call at the b() step set it again.
                        val lines: e1.D_2 = (content[index] as C_2).w.r.t
                        lines.e = lines.d
                    } while (++index < childCount4)
                }
                return Unit
            }
            5 -> {
                (target as K_2).a().x((target as K_2).t)
                return Unit
            }
            6 -> {
                // Calls Q0() on the next node when there is one; a null n does nothing.
                val next: Z_2? = (target as Z_2).n
                if (next != null) {
                    next.Q0()
                }
                return Unit
            }
            7 -> {
                // The target block runs first on the shared Z_2.E scope, and only then is u
                // recomputed from r, t and s, so the result reflects whatever the block set.
                val scope = Z_2.E
                (target as (N_2) -> Any?).invoke(scope)
                scope.u = scope.o.g(scope.r, scope.t, scope.s)
                return Unit
            }
            8 -> {
                (target as Q_2).c.cancel()
                return Unit
            }
            9 -> {
                (target as S_2).b = null
                return Unit
            }
            10 -> {
                // Keeps keys whose b.e().d() is true and that are not in fg.g_2.c, in the map's
                // insertion order. It returns each kept key's i() in that same order.
                val iterable = ((target as gg.c_2).i.e as LinkedHashMap<*, *>).keys
                val collection = ArrayList<Sf.b_2>()
                for (next in iterable) {
                    if ((next as Sf.b_2).b.e().d() && (!fg.g_2.c.contains(next))) {
                        collection.add(next)
                    }
                }
                val arrayList = ArrayList<Any?>(Se.s_2.c0(collection, 10))
                val iterator2 = collection.iterator()
                while (iterator2.hasNext()) {
                    arrayList.add(iterator2.next().i())
                }
                return arrayList
            }
            11 -> {
                // Gathers two kinds of root: directories from "file" URLs for the empty resource
                // name, and jar files found through their manifest URLs.
                val resourceFileSystem = target as fh.e_2
                val classLoader = resourceFileSystem.b
                val enumeration = classLoader.getResources("")
                val paths: List<URL> = Collections.list(enumeration)
                val collection2 = ArrayList<Any?>()
                for (next2 in paths) {
                    var root: Pair<Any?, Any?>? = null
                    // URLs with any other protocol give no root and are dropped.
                    if (next2.protocol == "file") {
                        val c = dj.c_2.c(File(next2.toURI()))
                        root = Pair(resourceFileSystem.c, c)
                    }
                    if (root != null) {
                        collection2.add(root)
                    }
                }
                val enumeration2 = classLoader.getResources("META-INF/MANIFEST.MF")
                val paths2: List<URL> = Collections.list(enumeration2)
                val jarRoots = ArrayList<Any?>()
                for (next3 in paths2) {
                    val str = next3.toString()
                    var jarRoot: Pair<Any?, Any?>? = null
                    // Example: "jar:file:/x/a.jar!/META-INF/MANIFEST.MF" is cut from index 4 to
                    // the "!" to give "file:/x/a.jar". When the separator search returns -1, the
                    // URL is skipped.
                    if (str.startsWith("jar:file:", false)) {
                        val separatorIndex = ug.f_2.p1(0, 6, str, "!")
                        if (separatorIndex != -1) {
                            val substring = str.substring(4, separatorIndex)
                            val jarPath = dj.c_2.c(File(URI.create(substring)))
                            val fileSystem = resourceFileSystem.c
                            val handle = fileSystem.i(jarPath)
                            val zipFileSystem = handle.use {
                                // Scan backwards for the end of central directory record.
                                var scanOffset = handle.h() - 22
                                if (scanOffset < 0L) {
                                    throw IOException("not a zip: size=" + handle.h())
                                }
                                val stopOffset = Math.max(scanOffset - 65536L, 0L)
                                lateinit var record: K2.f_2
                                var commentLength = 0
                                while (true) {
                                    val source = eh.b_2.c(handle.B(scanOffset))
                                    try {
                                        // Each 16-bit count is masked with 0xffff so it reads in
                                        // 0..65535, and the directory offset is masked to a
                                        // non-negative long.
                                        if (source.I() == 101010256) {
                                            val diskNumber = source.L().toInt() and 0xffff
                                            val diskWithCentralDir = source.L().toInt() and 0xffff
                                            val entryCount = (source.L().toInt() and 0xffff).toLong()
                                            val totalEntryCount = (source.L().toInt() and 0xffff).toLong()
                                            // Archives whose entry counts differ, or whose disk
                                            // numbers are not 0, are rejected.
                                            if (entryCount != totalEntryCount || diskNumber != 0 || diskWithCentralDir != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            source.skip(4L)
                                            val centralDirOffset = source.I().toLong() and 0xffffffffL
                                            commentLength = source.L().toInt() and 0xffff
                                            record = K2.f_2(commentLength, entryCount, centralDirOffset)
                                            source.M(commentLength.toLong())
                                            break
                                        }
                                    } finally {
                                        source.close()
                                    }
                                    // One byte back per try, so a trailing comment of any length
                                    // up to the window is stepped over until the signature is
                                    // found.
                                    scanOffset += -1L
                                    if (scanOffset < stopOffset) {
                                        throw IOException("not a zip: end of central directory signature not found")
                                    }
                                }
                                // A zip64 locator, if present, replaces the record read above.
                                val locatorOffset = scanOffset - 20
                                // commentLength from the first record is carried into the
                                // replacement, while the entry count and directory offset come
                                // from the 64-bit record.
                                if (locatorOffset > 0L) {
                                    eh.b_2.c(handle.B(locatorOffset)).use { locator ->
                                        if (locator.I() == 117853008) {
                                            val diskWithZip64Record = locator.I()
                                            val zip64RecordOffset = locator.J()
                                            if (locator.I() != 1 || diskWithZip64Record != 0) {
                                                throw IOException("unsupported zip: spanned")
                                            }
                                            record = eh.b_2.c(handle.B(zip64RecordOffset)).use { zip64 ->
                                                val signature = zip64.I()
                                                if (signature != 101075792) {
                                                    throw IOException(
                                                        "bad zip: expected " + fh.b_2.c(101075792) + " but was " + fh.b_2.c(signature)
                                                    )
                                                }
                                                zip64.skip(12L)
                                                val diskNumber = zip64.I()
                                                val diskWithCentralDir = zip64.I()
                                                val entryCount = zip64.J()
                                                if (entryCount != zip64.J() || diskNumber != 0 || diskWithCentralDir != 0) {
                                                    throw IOException("unsupported zip: spanned")
                                                }
                                                zip64.skip(8L)
                                                val centralDirOffset = zip64.J()
                                                K2.f_2(commentLength, entryCount, centralDirOffset)
                                            }
                                        }
                                    }
                                }
                                val centralDirOffset = record.b
                                val entries = ArrayList<fh.f_2>()
                                // Reads exactly record.a entries starting at the directory offset.
                                // An entry whose offset field g is not below that directory offset
                                // fails the whole jar.
                                eh.b_2.c(handle.B(centralDirOffset)).use { source ->
                                    val entryCount = record.a
                                    var entryIndex = 0L
                                    while (entryIndex < entryCount) {
                                        val entry = fh.b_2.d(source)
                                        if (entry.g >= centralDirOffset) {
                                            throw IOException("bad zip: local file header offset >= central directory offset")
                                        }
                                        // Only entries that pass e9.a_2.a on their a field are
                                        // kept.
                                        if (e9.a_2.a(entry.a)) {
                                            entries.add(entry)
                                        }
                                        entryIndex += 1L
                                    }
                                }
                                // handle.use closes the file handle once this object is built,
                                // whether reading succeeded or threw.
                                O_2(jarPath, fileSystem, fh.b_2.b(entries))
                            }
                            jarRoot = Pair(zipFileSystem, fh.e_2.e)
                        }
                    }
                    if (jarRoot != null) {
                        jarRoots.add(jarRoot)
                    }
                }
                // File roots come first and jar roots second in the two lists passed to J0.
                return Se.q_2.J0(collection2, jarRoots)
            }
            12 -> {
                return (target as Configuration).orientation
            }
            13 -> {
                // Names are collected into one HashSet, so duplicates among members, q entries and
                // r entries collapse.
                val owner = target as com.google.firebase.messaging.q_2
                val set = HashSet<Any?>()
                val descriptor = owner.e as hg.j
                val iterator = (descriptor.n.j() as Collection<*>).iterator()
                while (iterator.hasNext()) {
                    for (next in me.h_2.A((iterator.next() as v_2).O(), null, 3) as Collection<uf.j>) {
                        // Among the members returned for each item, only L_2 and J_2 instances
                        // contribute their names.
                        if (next is L_2 || next is J_2) {
                            set.add(next.getName())
                        }
                    }
                }
                val classProto = descriptor.e
                val nameResolver = descriptor.l
                for (next4 in classProto.q as Iterable<*>) {
                    // Names from q and r are resolved through the same name resolver cast from
                    // nameResolver.c.
                    set.add(Xg.l_2.F(nameResolver.c as Pf.f_2, (next4 as y_2).f))
                }
                for (property in classProto.r as List<G_2>) {
                    set.add(Xg.l_2.F(nameResolver.c as Pf.f_2, property.f))
                }
                return Se.J_2.M(set, set)
            }
            14 -> {
                val scope = target as hg.p_2
                val names = scope.n()
                // Returns null whenever n() gives null, without calling m() or reading the key
                // set.
                if (names != null) {
                    return Se.J_2.M(Se.J_2.M(scope.m(), scope.c.c.keys), names)
                }
                return null
            }
            15 -> {
                val context = (target as u_2).k
                return Se.q_2.W0((context.b as fg.i_2).e.D((target as u_2).l, context.c as Pf.f_2))
            }
            16 -> {
                val observer = me.g_2()
                ((target as D.e_2).c as ge.q_2).subscribe(observer)
                return observer
            }
            17 -> {
                return j0.N_2(target as D0.m_2, z.a)
            }
            18 -> {
                return jg.e_2((target as jg.g_2).b())
            }
            19 -> {
                return jg.c_2.s((target as E_2).a)
            }
            20 -> {
                return lg.i_2.c(lg.h_2.CANNOT_COMPUTE_ERASED_BOUND, (target as b9.b_2).toString())
            }
            21 -> {
                val provider = (target as kg.i_2).b
                // Returns null when no provider is set; otherwise the provider's result is cast to
                // a List.
                return if (provider != null) provider.invoke() as List<*> else null
            }
            22 -> {
                (target as Hc.c_2).invoke()
                return Unit
            }
            23 -> {
                (target as SwitchLambda).invoke()
                return Unit
            }
            24 -> {
                val state = target as mc.c_2
                // b runs before the state update. If the loop below fails to swap, it re-reads
                // value and retries, so a concurrent write is never overwritten by a stale copy.
                state.b.invoke()
                do {
                    val flow = state.c
                    val value = flow.value
                } while (!flow.compareAndSet(value, mc.b_2.a(value, "", false, 2)))
                return Unit
            }
            25 -> {
                (target as c0.o_2).a.value = c0.l_2.a
                return Unit
            }
            26 -> {
                return (target as n0.Q_2).d()
            }
            27 -> {
                return p0_2(target as d0.Q_2, 0.0f)
            }
            28 -> {
                val captured = target as V_2
                return o4.a_2(captured.b as Context, captured.c as String)
            }
            else -> {
                // Every classId not matched above, including negative ones, lands here and needs
                // an of.E_2 target.
                return r0_2.a((target as of.E_2).o())
            }
        }
    }
}
