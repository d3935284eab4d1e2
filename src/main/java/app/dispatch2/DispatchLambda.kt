/*
 * Serves as one single-argument callback whose behaviour is chosen by the integer kind, with the
 * two captured values primary and secondary cast to whatever that branch needs. The branches fall
 * into a few groups: SqlCursor row mappers that decode columns through adapter holders and pass
 * them to a typed mapper, Compose placement blocks, lazy list and grid builders, navigation graph
 * and options setup, lifecycle observer wiring, reflection-based class resolution, future
 * completion, and a size animation spec for transitions. The secondary constructors fix the kind
 * for five of these branches and decide which argument is stored as primary. Because every value
 * is stored untyped, a wrong pairing of kind and values surfaces only when invoke runs, as a
 * ClassCastException.
 */
package app.dispatch2

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.State
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupPositionProvider
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.lifecycle.LifecycleOwner
import app.cash.sqldelight.db.SqlCursor
import app.compose.DataStoreReadState
import app.compose.ViewStateTransition
import app.compose.lambda.ComposeLambda
import app.flow.FlowContentLambda
import app.model.binding.ConfigBinding
import databinding.ChatActionPanelBinding
import app.task.LoadType
import app.task.ViewModelHolder
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.android.internal.common.model.TransportType
import java.net.URLEncoder
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import timber.log.Timber

/**
 * Lambda with arity 1 plus the function interface lets an instance be passed wherever a
 * one-argument function is expected. Any kind outside 0 to 28, negative numbers included, falls
 * into the final branch, which builds a size animation spec.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class DispatchLambda(
    val kind: Int,
    val primary: Any?,
    val secondary: Any?,
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Kind 7: the click callback becomes primary and the holder becomes secondary, the reverse of
     * the parameter order. Branch 7 relies on this layout.
     */
    constructor(holder: WalletListHolder, onWalletClick: (Wallet) -> Any?) : this(7, onWalletClick, holder)

    /**
     * Kind 27: the error callback is stored as primary and the transition as secondary, matching
     * the casts in branch 27.
     */
    constructor(sheetState: ViewStateTransition, onError: (Throwable) -> Any?) : this(27, onError, sheetState)

    /**
     * Kind 6: onResult is primary and onDismissRequest is secondary, so the result reaches its
     * callback before the dismissal runs.
     */
    constructor(onResult: (String) -> Any?, onDismissRequest: () -> Any?) : this(6, onResult, onDismissRequest)

    /**
     * Kind 0 and kind 8 take a mapper of the same shape. They differ only in the holder type the
     * branch casts secondary to.
     */
    constructor(mapper: (Any?, Any?, Any?, Any?) -> Any?, queries: CodecHolder) : this(0, mapper, queries)

    constructor(mapper: (Any?, Any?, Any?, Any?) -> Any?, queries: CodecStore) : this(8, mapper, queries)

    /**
     * Side-effect branches return the local unit. Branches 18, 19 and 20 can return early from
     * inside the when, so their last expression is only the fallback value.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        return when (kind) {
            0 -> {
                // Kind 0 maps a four-column row. Column 0 is a required id, column 1 is an
                // optional list, and columns 2 and 3 are required values. A null in any column
                // read with !! throws NullPointerException.
                val reader = p1 as SqlCursor
                val id = reader.getString(0)!!
                val serializedBefore = reader.getString(1)
                val holder = secondary as CodecHolder
                // A null column 1 reaches the mapper as null instead of being decoded. A decoded
                // value that is not a List fails the cast.
                val before = serializedBefore?.let { holder.adapters.firstAdapter.decode(it) as List<*> }
                val after = holder.adapters.secondAdapter.decode(reader.getString(2)!!)
                val url = holder.adapters.thirdAdapter.decode(reader.getString(3)!!)
                (primary as (Any?, Any?, Any?, Any?) -> Any?).invoke(id, before, after, url)
            }

            // Kind 1 ignores p1 and sets the position provider before calling m() on the popup
            // layout, then returns a new PositionProviderResult.
            1 -> {
                (primary as PopupLayout).apply {
                    setPositionProvider(secondary as PopupPositionProvider)
                    m()
                }
                PositionProviderResult()
            }

            2 -> {
                // Kind 2 registers every destination on the navigation scope. Most routes wrap
                // FlowContentLambda over the view model with a distinct index; what_is_wallet
                // instead uses the NavHost, and what_is_network uses defaultConfig.
                val scope = p1 as NavGraphScope
                val viewModel = primary as ViewModelHolder
                val owner = secondary as NavHost

                scope.composable(
                    "siwe_fallback",
                    content = ComposeLambda(-410235581, FlowContentLambda(viewModel, 0), true),
                )
                scope.composable(
                    "connect_your_wallet",
                    content = ComposeLambda(-1494166022, FlowContentLambda(viewModel, 1), true),
                )
                scope.composable(
                    "qr_code",
                    content = ComposeLambda(-330584837, FlowContentLambda(viewModel, 2), true),
                )
                scope.composable(
                    "what_is_wallet",
                    content = ComposeLambda(832996348, WhatIsWalletLambda(0, owner), true),
                )
                scope.composable(
                    "get_a_wallet",
                    content = ComposeLambda(1996577533, FlowContentLambda(viewModel, 3), true),
                )
                scope.composable(
                    "all_wallets",
                    content = ComposeLambda(-1134808578, FlowContentLambda(viewModel, 4), true),
                )
                // Only walletId gets an explicit argument entry, typed as string. title appears in
                // the route template alone.
                scope.composableWithArguments(
                    route = "redirect/{walletId}&{title}",
                    arguments = listOf(NavArgs.of("walletId", ArgTypes.string)),
                    content = ComposeLambda(-1066017784, FlowContentLambda(viewModel, 6), true),
                )
                scope.composable(
                    "choose_network",
                    content = ComposeLambda(28772607, FlowContentLambda(viewModel, 5), true),
                )
                // This route takes a shared defaultConfig rather than a ComposeLambda built here.
                scope.composable("what_is_network", defaultConfig)
                unit
            }

            3 -> {
                // Kind 3 maps a thirteen-column row. Columns 0 to 4, 6, 8 and 10 are required, and
                // column 5 is always decoded by the first adapter. Columns 7 and 11 pass through
                // possibly null, and columns 9 and 12 are decoded into maps only when present,
                // otherwise null is passed.
                val reader = p1 as SqlCursor
                val binding = secondary as CodecOwner
                (primary as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                    reader.getLong(0)!!,
                    reader.getString(1)!!,
                    reader.getString(2)!!,
                    reader.getString(3)!!,
                    reader.getString(4)!!,
                    binding.adapters.firstAdapter.decode(reader.getString(5)!!),
                    reader.getString(6)!!,
                    reader.getString(7),
                    reader.getString(8)!!,
                    reader.getString(9)?.let { binding.adapters.secondAdapter.decode(it) as Map<*, *> },
                    reader.getString(10)!!,
                    reader.getLong(11),
                    reader.getString(12)?.let { binding.adapters.thirdAdapter.decode(it) as Map<*, *> },
                )
            }

            4 -> {
                // Kind 4 reads and decodes exactly the same columns in the same order as kind 3.
                val reader = p1 as SqlCursor
                val binding = secondary as CodecOwner
                (primary as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                    reader.getLong(0)!!,
                    reader.getString(1)!!,
                    reader.getString(2)!!,
                    reader.getString(3)!!,
                    reader.getString(4)!!,
                    binding.adapters.firstAdapter.decode(reader.getString(5)!!),
                    reader.getString(6)!!,
                    reader.getString(7),
                    reader.getString(8)!!,
                    reader.getString(9)?.let { binding.adapters.secondAdapter.decode(it) as Map<*, *> },
                    reader.getString(10)!!,
                    reader.getLong(11),
                    reader.getString(12)?.let { binding.adapters.thirdAdapter.decode(it) as Map<*, *> },
                )
            }

            5 -> {
                // Kind 5 repeats the kind 3 column layout as well, so a schema change has to be
                // made in all three branches.
                val reader = p1 as SqlCursor
                val binding = secondary as CodecOwner
                (primary as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                    reader.getLong(0)!!,
                    reader.getString(1)!!,
                    reader.getString(2)!!,
                    reader.getString(3)!!,
                    reader.getString(4)!!,
                    binding.adapters.firstAdapter.decode(reader.getString(5)!!),
                    reader.getString(6)!!,
                    reader.getString(7),
                    reader.getString(8)!!,
                    reader.getString(9)?.let { binding.adapters.secondAdapter.decode(it) as Map<*, *> },
                    reader.getString(10)!!,
                    reader.getLong(11),
                    reader.getString(12)?.let { binding.adapters.thirdAdapter.decode(it) as Map<*, *> },
                )
            }

            6 -> {
                // Kind 6 passes the string argument to the primary callback, then calls the
                // dismiss callback. If the first callback throws, dismissal never runs.
                val result = p1 as String
                val onRetry = primary as (String) -> Any?
                val onDismissRequest = secondary as () -> Any?
                onRetry.invoke(result)
                onDismissRequest()
                unit
            }

            7 -> {
                val scope = p1 as LazyGridScope
                val holder = secondary as WalletListHolder
                val callbacks = primary as (Wallet) -> Any?
                val uniqueByKey = holder.items.distinctBy { it.id }
                scope.items(
                    count = uniqueByKey.size,
                    key = ItemKeyLambda(4, uniqueByKey),
                    contentType = ItemKeyLambda(5, uniqueByKey),
                    itemContent = ComposeLambda(1229287273, WalletItemLambda(uniqueByKey, callbacks), true),
                )
                // While appending, ten loading placeholder cells are added after the real items.
                // They have no keys, so they are identified by position.
                if (holder.loadType == LoadType.APPEND) {
                    scope.items(10, itemContent = ChatActionPanelBinding.loadingItem)
                }
                unit
            }

            8 -> {
                // Kind 8 reads the same four columns as kind 0, but decodes them through a
                // CodecStore.
                val reader = p1 as SqlCursor
                val binding = secondary as CodecStore
                (primary as (Any?, Any?, Any?, Any?) -> Any?).invoke(
                    reader.getString(0)!!,
                    reader.getString(1)?.let { binding.adapters.firstAdapter.decode(it) as List<*> },
                    binding.adapters.secondAdapter.decode(reader.getString(2)!!),
                    binding.adapters.thirdAdapter.decode(reader.getString(3)!!),
                )
            }

            9 -> {
                // Kind 9 maps a thirteen-column row with longs in columns 0 and 2 and a required
                // boolean in column 8. Columns 4, 5 and 7 may be null. Column 11 is decoded into a
                // TransportType, and columns 10 and 12 are decoded into maps, each only when
                // present.
                val reader = p1 as SqlCursor
                val binding = secondary as ConfigCodecOwner
                (primary as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                    reader.getLong(0)!!,
                    reader.getString(1)!!,
                    reader.getLong(2)!!,
                    reader.getString(3)!!,
                    reader.getString(4),
                    reader.getString(5),
                    reader.getString(6)!!,
                    reader.getString(7),
                    reader.getBoolean(8)!!,
                    reader.getString(9)!!,
                    reader.getString(10)?.let { binding.adapters.firstAdapter.decode(it) as Map<*, *> },
                    reader.getString(11)?.let { binding.adapters.secondAdapter.decode(it) as TransportType },
                    reader.getString(12)?.let { binding.adapters.thirdAdapter.decode(it) as Map<*, *> },
                )
            }

            10 -> {
                // Kind 10 is column-for-column identical to kind 9, including the decoding.
                val reader = p1 as SqlCursor
                val binding = secondary as ConfigCodecOwner
                (primary as (Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                    reader.getLong(0)!!,
                    reader.getString(1)!!,
                    reader.getLong(2)!!,
                    reader.getString(3)!!,
                    reader.getString(4),
                    reader.getString(5),
                    reader.getString(6)!!,
                    reader.getString(7),
                    reader.getBoolean(8)!!,
                    reader.getString(9)!!,
                    reader.getString(10)?.let { binding.adapters.firstAdapter.decode(it) as Map<*, *> },
                    reader.getString(11)?.let { binding.adapters.secondAdapter.decode(it) as TransportType },
                    reader.getString(12)?.let { binding.adapters.thirdAdapter.decode(it) as Map<*, *> },
                )
            }

            11 -> {
                // Kind 11 places the child at the origin with the holder's zIndex, read each time
                // this placement block runs.
                val scope = p1 as Placeable.PlacementScope
                val zIndex = (secondary as SizeHolder).zIndex
                val canvas = primary as Placeable
                with(scope) {
                    canvas.place(0, 0, zIndex)
                }
                unit
            }

            12 -> {
                // Kind 12 maps a six-column row using four adapters from the config. Only column
                // 2, an optional list, may be null; columns 3 to 5 are required and always
                // decoded.
                val reader = p1 as SqlCursor
                val binding = secondary as ConfigBinding
                (primary as (Any?, Any?, Any?, Any?, Any?, Any?) -> Any?)(
                    reader.getLong(0)!!,
                    reader.getString(1)!!,
                    reader.getString(2)?.let { binding.config.firstAdapter.decode(it) as List<*> },
                    binding.config.secondAdapter.decode(reader.getString(3)!!),
                    binding.config.thirdAdapter.decode(reader.getString(4)!!),
                    binding.config.fourthAdapter.decode(reader.getString(5)!!),
                )
            }

            13 -> {
                val scope = p1 as LazyListScope
                // take(5) caps the rows at five. A shorter list is kept whole, and an empty list
                // yields no rows, though the footer below is still added.
                val visible = (primary as List<*>).take(5)
                val uriHandler = secondary as UriHandler
                // No key lambda is given, so rows are keyed by position. Only the content type
                // comes from ListKeyLambda.
                scope.items(
                    count = visible.size,
                    contentType = ListKeyLambda(visible, 2),
                    itemContent = ComposeLambda(
                        -1091073711,
                        WalletItemLambda(1, visible, uriHandler),
                        true,
                    ),
                )
                // A single footer item follows the rows and shares the same UriHandler.
                scope.item(
                    content = ComposeLambda(
                        1934887687,
                        ListFooterLambda(0, uriHandler),
                        true,
                    ),
                )
                unit
            }

            14 -> {
                // Kind 14: when the property's own name equals the requested name, the result is a
                // one-element list holding that property. Otherwise it is the methods of that name
                // found in the member scope, followed by those found in its supertypes.
                val accessorName = p1 as Name
                val property = primary as PropertyDescriptor
                if (property.name == accessorName) {
                    listOf(property)
                } else {
                    val memberScope = secondary as JavaMemberScope
                    memberScope.searchMethodsByName(accessorName) +
                        memberScope.searchMethodsInSupertypes(accessorName)
                }
            }

            15 -> {
                // Kind 15 resolves a nested class by name in three tiers. First a declared nested
                // Java class is loaded by reflection, then a class from the synthetic parts
                // provider, then an enum entry field. The result stays null when no tier produces
                // anything.
                val name = p1 as Name
                val memberScope = primary as JavaMemberScope
                val contains = memberScope.nestedClassNames().contains(name)
                val context = secondary as ResolverContext
                val owner = memberScope.ownerDescriptor
                var result: Any? = null
                if (contains) {
                    val components = context.components
                    // The !! throws if the owner descriptor has no class id, for example a local
                    // class.
                    val nestedClassId = owner.classId!!.createNestedClassId(name)
                    val classFinder = components.javaClassFinder
                    val packageFqName = nestedClassId.packageFqName
                    // Nested class binary names use '$' as the separator. For example, package p.q
                    // with relative name Outer.Inner gives "p.q.Outer$Inner", and in the root
                    // package it gives just "Outer$Inner".
                    val relativeName = nestedClassId.relativeClassName.asString().replace('.', '$')
                    val className =
                        if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                    // When the class cannot be loaded, this gives null and the lookup ends with a
                    // null result rather than an error.
                    val loadedClass = ReflectClassLoading.tryLoadClass(classFinder.classLoader, className)
                    val javaClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                    if (javaClass != null) {
                        result = LazyJavaClassDescriptor(context, owner, javaClass, null)
                    }
                } else if (memberScope.generatedNestedClassNames().contains(name)) {
                    // The provider appends whatever it generates into the list being built.
                    val generated = buildList {
                        context.components.syntheticPartsProvider.generateNestedClass(context, owner, name, this)
                    }
                    // Zero generated classes leaves the result null, one becomes the result, and
                    // more than one is treated as an inconsistent state and throws.
                    when (generated.size) {
                        0 -> {}
                        1 -> result = generated.single()
                        else -> throw IllegalStateException(
                            "Multiple classes with same name are generated: $generated",
                        )
                    }
                } else {
                    // Enum entries are looked up among the fields keyed by name. A name that is
                    // neither a nested class nor an enum entry yields null.
                    val field = memberScope.enumEntryFields()[name]
                    if (field != null) {
                        val storageManager = context.components.storageManager
                        // Enum member names are computed lazily on first access.
                        val enumMemberNames = LazyValue(storageManager, MemberScopeLambda(memberScope, 2), 0)
                        val components = context.components
                        // The entry descriptor gets the entry field's annotations and source
                        // element, and the lazily computed member names of the enclosing scope.
                        result = EnumEntryClassDescriptor.create(
                            components.storageManager,
                            memberScope.ownerDescriptor,
                            name,
                            enumMemberNames,
                            JavaAnnotationResolver.resolveAnnotations(context, field),
                            components.sourceElementFactory.source(field),
                        )
                    }
                }
                result
            }

            16 -> {
                // Kind 16 finds a class in a package. It first tries Kotlin metadata, either from
                // a previously found Java class or from the Kotlin class finder, and falls back to
                // a plain Java class descriptor.
                val request = p1 as FindClassRequest
                val packageScope = primary as JavaPackageScope
                val classId = ClassId(packageScope.packageFragment.fqName, request.name)
                val context = secondary as ResolverContext
                val packageContext = packageScope.context
                val components = context.components
                // A previously found class is reloaded through the Kotlin class finder's loader by
                // its fully qualified name. Otherwise the finder is asked by class id with the
                // default metadata version.
                var javaClass = request.previouslyFoundClass
                val lookupResult: LookupResult? = if (javaClass != null) {
                    val loadedClass = ReflectClassLoading.tryLoadClass(
                        components.kotlinClassFinder.classLoader,
                        javaClass.fqName.asString(),
                    )
                    if (loadedClass != null) {
                        val kotlinClass = ReflectKotlinClass.create(loadedClass)
                        // A loaded class for which create gives null produces no lookup result,
                        // and the code carries on as if no Kotlin class was found.
                        if (kotlinClass != null) LookupResult(7, kotlinClass) else null
                    } else {
                        null
                    }
                } else {
                    components.kotlinClassFinder.findKotlinClassOrContent(classId, JvmMetadataVersion.DEFAULT)
                }
                // A lookup result that is present but holds something other than a
                // ReflectKotlinClass fails this cast.
                val kotlinClass = if (lookupResult != null) lookupResult.value as ReflectKotlinClass? else null
                val kotlinClassId = if (kotlinClass != null) ReflectClassIds.classId(kotlinClass.klass) else null
                var result: Any? = null
                // Only a missing Kotlin class id, or a non-local top-level one, is handled here.
                // For Outer.Inner the parent Outer is not root, so the branch is skipped and the
                // result is null.
                if (kotlinClassId == null ||
                    kotlinClassId.relativeClassName.parent().isRoot() && !kotlinClassId.isLocal
                ) {
                    var lookup: ClassLookupResult = NotFound
                    if (kotlinClass != null) {
                        // Only headers of kind CLASS are deserialized. Any other header kind
                        // counts as synthetic, which yields null and skips the Java fallback.
                        if (kotlinClass.classHeader.kind == KotlinClassHeaderKind.CLASS) {
                            val resolver = packageContext.components.deserializedDescriptorResolver
                            val classData = resolver.readClassData(kotlinClass)
                            val descriptor = if (classData == null) {
                                null
                            } else {
                                resolver.components().classDeserializer.deserializeClass(
                                    ReflectClassIds.classId(kotlinClass.klass),
                                    classData,
                                )
                            }
                            if (descriptor != null) {
                                lookup = Found(descriptor)
                            }
                        } else {
                            lookup = SyntheticClass
                        }
                    }
                    // Found gives its descriptor, SyntheticClass gives null, and NotFound falls
                    // through to the Java class path.
                    if (lookup is Found) {
                        result = lookup.descriptor
                    } else if (lookup !is SyntheticClass) {
                        if (lookup !is NotFound) {
                            throw NoWhenBranchMatchedException()
                        }
                        // A Java class is loaded by binary name only when the request did not
                        // already carry one.
                        if (javaClass == null) {
                            val classFinder = components.javaClassFinder
                            val packageFqName = classId.packageFqName
                            val relativeName = classId.relativeClassName.asString().replace('.', '$')
                            val className =
                                if (!packageFqName.isRoot()) packageFqName.asString() + "." + relativeName else relativeName
                            val loadedClass = ReflectClassLoading.tryLoadClass(classFinder.classLoader, className)
                            javaClass = if (loadedClass != null) ReflectJavaClass(loadedClass) else null
                        }
                        val fqName = javaClass?.fqName
                        // The Java class is accepted only if its parent name equals this package
                        // fragment's name. For example, a.b.C is accepted in fragment a.b, while a
                        // nested class or a root-level name is not.
                        if (fqName != null && !fqName.isRoot()) {
                            val parent = fqName.parent()
                            val fragment = packageScope.packageFragment
                            if (parent == fragment.fqName) {
                                result = LazyJavaClassDescriptor(context, fragment, javaClass, null)
                            }
                        }
                    }
                }
                result
            }

            17 -> {
                // Kind 17 opens the wallet's web app with the URI as a query parameter. One
                // trailing slash is trimmed, so a link "L/" becomes "L/wc?uri=…", and the URI is
                // form-encoded, which turns ':' into %3A and a space into '+'.
                val uri = p1 as String
                var webAppLink = (secondary as Wallet).webAppLink
                val onUriAvailable = primary as UriHandler
                try {
                    var opened: Unit? = null
                    if (webAppLink != null) {
                        if (webAppLink.endsWith('/')) {
                            webAppLink = webAppLink.dropLast(1)
                        }
                        onUriAvailable.openUri(webAppLink + "/wc?uri=" + URLEncoder.encode(uri, "UTF-8"))
                        opened = unit
                    }
                    // A wallet with no web app link opens nothing and only logs an error.
                    if (opened == null) {
                        Timber.e("Invalid universal link")
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
                unit
            }

            18 -> {
                // Kind 18 looks up an item by id, checking the overrides first, then the defaults
                // array, and finally falling back to IndexedItem.NONE.
                val savedStateId = (p1 as Number).toInt()
                val overrides = primary as IndexedList?
                if (overrides != null) {
                    val item = overrides.items[savedStateId]
                    if (item != null) {
                        return item
                    }
                }
                val defaults = secondary as Array<IndexedItem>
                // The bounds check covers both ends. With three defaults, ids 0 to 2 return an
                // entry, while 3 or -1 return NONE unless the overrides hold that id.
                if (savedStateId >= 0 && savedStateId <= defaults.size - 1) {
                    return defaults[savedStateId]
                }
                IndexedItem.NONE
            }

            19 -> {
                // Kind 19 decides whether the annotation applies. Java annotations that are
                // freshly supported type-use annotations, or any Java annotation in
                // type-parameter-bound position, count immediately.
                val annotation = p1 as AnnotationDescriptor
                val qualifierScope = secondary as NullabilityHolder
                val signature = primary as NullabilityOwner
                if (annotation is JavaAnnotationDescriptor) {
                    if (annotation.isFreshlySupportedTypeUse) {
                        return true
                    }
                    if (signature.applicability == QualifierApplicability.TYPE_PARAMETER_BOUNDS) {
                        return true
                    }
                }
                val type = qualifierScope.type
                if (type != null) {
                    // The cast requires a KotlinTypeImpl; any other type implementation throws
                    // here.
                    val descriptor = (type as KotlinTypeImpl).constructor().declarationDescriptor()
                    // Only when the type's declaration is a primitive array type is the
                    // annotation's @Target inspected. A TYPE entry makes it apply, and everything
                    // else yields false.
                    if (descriptor != null && BuiltInTypes.primitiveArrayType(descriptor) != null) {
                        val targetArgument = AnnotationArguments.find(annotation, KnownFqNames.target)
                        if (targetArgument != null) {
                            return AnnotationArguments.enumEntryNames(targetArgument, false).any { it == "TYPE" }
                        }
                    }
                }
                false
            }

            20 -> {
                // Kind 20 turns off the enter and exit animations. For a graph destination, it
                // then pops the back stack up to the deepest start destination unless the current
                // destination's parent already lies in that graph's hierarchy.
                val builder = p1 as NavOptionsBuilder
                val animations = builder.animBuilder
                animations.enter = 0
                animations.exit = 0
                val destination = primary as NavDestination
                if (destination is NavGraph) {
                    val navController = secondary as NavHost
                    for (node in NavArgs.hierarchy(destination)) {
                        // If the current destination's parent is found in the target's hierarchy,
                        // the method returns before popUpTo is set, so the existing back stack is
                        // kept.
                        if (node == navController.currentDestination?.parent) {
                            return unit
                        }
                    }
                    // generateSequence starts at the root graph and keeps applying the step until
                    // it yields null. The id of the last element reached is popped inclusively.
                    builder.popUpToId = generateSequence(
                        navController.graph,
                        NavDestinationLambdas.startDestinationStep,
                    ).last().id
                    builder.popUpToInclusive = true
                }
                unit
            }

            21 -> {
                // Kind 21 moves the NavHost's observer to a new lifecycle owner, and does nothing
                // when the owner is unchanged.
                val navHost = primary as NavHost
                val owner = secondary as LifecycleOwner
                if (owner != navHost.lifecycleOwner) {
                    val previous = navHost.lifecycleOwner
                    val observer = navHost.lifecycleObserver
                    // The observer is removed from the previous owner before being added to the
                    // new one, so it is never registered on both at once.
                    previous?.lifecycle?.removeObserver(observer)
                    navHost.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                ActivityResult(0)
            }

            22 -> {
                // Kind 22 ignores p1 and only packages the state and navigator state into an
                // effect result.
                ComposeEffectResult(1, primary as State<*>, secondary as NavigatorState)
            }

            23 -> {
                // Kind 23 registers a new observer on the owner and returns a result carrying both
                // the owner and that observer.
                val observer = OnLifecycleEvent(1, secondary as DisposableHolder)
                val lifecycleOwner = primary as LifecycleOwner
                lifecycleOwner.lifecycle.addObserver(observer)
                ComposeEffectResult(2, lifecycleOwner, observer)
            }

            24 -> {
                val scope = p1 as Placeable.PlacementScope
                // Kind 24 places the child at the origin inside a graphics layer configured by the
                // holder's layerBlock.
                val layerBlock = (secondary as NavHolder).layerBlock

                with(scope) {
                    (primary as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock)
                }
                unit
            }

            25 -> {
                val scope = p1 as Placeable.PlacementScope
                // Kind 25 does the same origin placement with a layer block taken from the data
                // store read state.
                val layerBlock = (secondary as DataStoreReadState).layerBlock

                with(scope) {
                    (primary as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock)
                }
                unit
            }

            26 -> {
                // Kind 26 completes the future adapter from a finished Deferred. Cancellation maps
                // to setCancelled, any other throwable maps to setException, and null takes the
                // deferred's completed value.
                val throwable = p1 as Throwable?
                val completion = primary as CallbackToFutureAdapter.Completer<Any?>
                if (throwable != null) {
                    if (throwable is CancellationException) {
                        completion.setCancelled()
                    } else {
                        completion.setException(throwable)
                    }
                } else {
                    // getCompleted throws IllegalStateException if the deferred has not completed
                    // yet, so this branch must run only after completion.
                    completion.set((secondary as Deferred<*>).getCompleted())
                }
                unit
            }

            27 -> {
                // Kind 27 resets the transition before handing the error to the callback. If the
                // reset throws, the callback is never reached.
                val error = p1 as Throwable
                (secondary as ViewStateTransition).reset()
                (primary as (Throwable) -> Any?).invoke(error)
                unit
            }

            28 -> {
                val scope = p1 as Placeable.PlacementScope
                // Kind 28 reads the z index from a float state inside the placement block, so the
                // current value is used each time placement runs.
                val zIndex = (secondary as ScaleHolder).zIndexState.floatValue
                with(scope) {
                    (primary as Placeable).place(0, 0, zIndex)
                }
                unit
            }

            else -> {
                // The final branch looks up the measured sizes of the segment's initial and target
                // states, using IntSize.Zero for any state without an entry. The size transform's
                // spec is asked for an animation spec, and a default spring is used when there is
                // no transform or it returns null.
                val segment = p1 as Transition.Segment<*>
                val holder = primary as TransitionHolder
                val initialSize =
                    (holder.targetSizeMap[segment.initialState] as State<IntSize>?)?.value ?: IntSize.Zero
                val targetSize =
                    (holder.targetSizeMap[segment.targetState] as State<IntSize>?)?.value ?: IntSize.Zero
                val sizeTransform = (secondary as ValueHolder).sizeTransform.value as AnimationSpecHolder?
                (
                    sizeTransform?.sizeAnimationSpec?.invoke(
                        initialSize,
                        targetSize,
                    ) as FiniteAnimationSpec<IntSize>?
                    ) ?: spring()
            }
        }
    }
}
