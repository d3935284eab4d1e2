/*
 * Turns one class into many single-argument functions: the integer kind picked at construction
 * chooses which branch of invoke runs, and every branch casts both its argument and the captured
 * value to the types it expects. A wrong pairing of kind and types fails with a
 * ClassCastException. Apart from the captured value, the only state is the navigation options
 * field, which only the navigation-entry branch reads. The branches expand type arguments, look up
 * parameter types, filter navigation argument names, resolve navigation entries, collect
 * annotations by reflection, register dependency-injection definitions and copy graphics-layer
 * properties. Others forward events to callbacks, consume scroll deltas, convert colours and build
 * border draw commands; any kind above 28 reaches a branch that always throws.
 */
package app.lambda

import actions.Runnable0
import android.app.Application
import android.content.Context
import android.content.Intent
import annotationvisit.AnnotationSink
import await.ContinuationHolder
import binding.ItemImageBinding
import border.BorderCache
import border.CachedBorderDraw
import border.NoBorderDraw
import border.PainterHolder
import border.RoundRectDraw
import border.ScrollState
import border.ToggleHolder
import callbacks.ErrorCallback
import callbacks.UrlCallback
import cameraprovider.CameraProvider
import canvasdraw.CanvasScope
import canvasdraw.DrawHelpers
import canvasdraw.FillStyle
import canvasdraw.StrokeStyle
import changes.ChangeEvent
import changes.UseSessionHolderImpl
import classdata.ClassData
import classdata.FieldKey
import colors.ColorHolder
import colors.ColorState
import colorspace.ColorSpace
import colorspace.ColorSpaces
import com.google.android.gms.internal.measurement.G1_2
import com.valtatix.android.internal.common.di.AndroidCommonDITags
import compose.ComposeHost
import compose.ScrollHost
import containers.ElementContainer
import core.CameraXHolder
import core.DrawTransform
import descriptors.ClassifierRecord
import descriptors.ParamDescriptor
import descriptors.ParamOwner
import di.definitions.BeanDefinition
import di.definitions.ScopeKind
import di.helpers.DiHelper
import di.keys.KeyUtils
import di.modules.ModuleDsl
import di.scopes.ScopeRegistry
import drawcache.DrawScope
import drawing.Insets
import drawing.PaintAction
import entries.EntryFactory
import errortypes.ErrorType
import failures.UnexpectedCaseException
import geometry.OffsetHolder
import geometry.OffsetValue
import geometry.RoundedRect
import graphics.BitmapConfig
import graphics.ColorFilterCompat
import graphics.ColorFilterHolder
import graphics.GraphicsPath
import graphics.LayerParams
import graphics.PaintAsset
import graphics.PaintBuilder
import graphics.PaintUtils
import graphics.PathHolder
import graphics.PathSource
import graphics.RectOutline
import graphics.SizeHolder
import handlers.ErrorHandler
import holders.ContextHolderData
import host.HostActivity
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import launch.ActivityLauncher
import launcher.LauncherHost
import layout.ReceiverRegistry
import layout.Shape
import layout.SlotHandle
import motion.RectDraw
import motion.ScrollRef
import naming.Name
import naming.ReservedNames
import navigation.BundleHolder
import navigation.FilterState
import navigation.Navigator
import navigation.Options
import params.ParamInfo
import params.ParamRef
import providers.ProviderFactory
import reflectclass.AnnotationArgs
import reflectclass.KotlinClassInfo
import reflectutil.Descriptors
import resolve.ResolverComponents
import results.ResultError
import app.walletconnect.session.InvalidateEvent
import sessions.SessionHolder
import sets.ItemSet
import sizes.ViewBinder
import states.AnimatedValue
import typekinds.TypeKind
import types.ClassicType
import types.ParamValue
import typesystem.TypeHelpers
import typesystem.TypeUtils
import units.FloatCompat
import units.PackedIntValue

// One function object whose behaviour is selected by [kind]; [captured] holds the value the chosen body works on.
class SwitchLambda(val kind: Int, val captured: Any?) : Lambda<Any?>(1), (Any?) -> Any? {
    /** Navigation options handed to the navigator with each entry (branch 3). */
    private var options: Options? = null

    /** Secondary constructor always selects branch 3 and captures the navigator and its options. */
    constructor(navigator: Navigator, options: Options) : this(3, navigator) {
        // Set only after the primary constructor has run, so instances built with the primary
        // constructor keep null options, and branch 3 then passes null to navigate.
        this.options = options
    }

    /**
     * Each branch returns either a computed value or Unit, so callers must know which kind they
     * hold to interpret the result; branch 20 can also return early from inside its bitmap-caching
     * path.
     */
    override fun invoke(p: Any?): Any? {
        return when (kind) {
            0 -> {
                // Branch 0 maps one type to an ArgInfo per type argument, or returns null when the
                // type is absent, has no constructor, or is an error type that the holder asks to
                // skip.
                val saved = p as ArgInfo
                val captured = this.captured as SortHolder
                val parent = saved.type
                // The error-type check runs only when skipErrorTypes is set; when it is not set,
                // an error type goes through the same argument expansion as any other type.
                if (captured.skipErrorTypes && parent != null && TypeHelpers.asSimpleType(parent) is ErrorType) {
                    null
                } else {
                    if (parent == null) null else {
                        val typeConstructor = TypeUtils.constructorOf(parent)
                        if (typeConstructor == null) null else {
                            val parameters = typeConstructor.parameters
                            // A type that has a constructor but is not a ClassicType stops here
                            // with an IllegalArgumentException whose message names the type and
                            // its class.
                            require(parent is ClassicType) { "ClassicTypeSystemContext couldn't handle: $parent, ${parent::class}" }
                            val myParameters = parent.typeArguments()
                            // zip pairs the constructor's parameters with the type's arguments by
                            // position and stops at the shorter list, so surplus parameters or
                            // arguments produce no ArgInfo; for example, 2 parameters and 3
                            // arguments give 2 results.
                            parameters.zip(myParameters) { likeUpperClass, descriptor ->
                                when {
                                    TypeHelpers.isStar(descriptor as ParamValue) -> {
                                        // A star projection has no concrete type, so the entry
                                        // carries a null type and the parent's qualifiers
                                        // unchanged.
                                        ArgInfo(null, saved.qualifiers, likeUpperClass as ParamDescriptor)
                                    }
                                    else -> {
                                        val argType = TypeHelpers.typeOf(descriptor)
                                        val container = (captured.context as ContextHolderData).payload as ResolverComponents
                                        // Qualifiers for a concrete argument are derived from the
                                        // parent's qualifiers together with the argument type's
                                        // own annotations, using the qualifier extractor held by
                                        // the resolver components inside the captured context.
                                        val qualifiers = container.qualifiers.extract(saved.qualifiers, argType.annotations)
                                        ArgInfo(argType, qualifiers, likeUpperClass as ParamDescriptor)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            1 -> {
                val env = p as ParamOwner
                val param = (captured as ParamRef).index
                // Branch 1 returns the type of the value parameter at the captured index; an index
                // past the end of the owner's parameters throws.
                val paramInfo = env.valueParameters()[param] as ParamInfo

                paramInfo.type
            }
            2 -> {
                val key = p as String
                val captured = this.captured as FilterState
                val queryNames = ArrayList<String>()
                for (param in captured.queryParams.value.values) {
                    queryNames.addAll(param.argumentNames)
                }
                // Branch 2 answers true only when the key is not among the path argument names,
                // the argument names of any query parameter, or the fragment arguments. With path
                // names [id], query names [page] and fragment argument tab, the key "sort" gives
                // true and "page" gives false.
                !(captured.argumentNames + queryNames + captured.fragmentArgs.value).contains(key)
            }
            3 -> {
                val entry = p as BundleHolder
                // Branch 3 resolves one back-stack entry: an entry without a destination maps to
                // null and is dropped.
                val sdk = entry.destination
                when {
                    sdk != null -> {
                        val captured = this.captured as Navigator
                        // The navigator receives the entry's destination, its arguments and the
                        // options from the secondary constructor.
                        val resolved = captured.navigate(sdk, entry.arguments(), options)
                        when {
                            resolved == null -> null
                            // When navigation resolves to the same destination, the original entry
                            // is returned rather than a new one being built.
                            resolved == sdk -> entry
                            else -> {
                                val state = captured.state()
                                // A different destination gets a new entry whose arguments are the
                                // resolved destination's defaults merged with the old entry's
                                // arguments, created with the controller's context, lifecycle
                                // state and store owner.
                                val mergedArgs = resolved.withDefaults(entry.arguments())
                                val controller = state.controller

                                EntryFactory.create(controller.context, resolved, mergedArgs, controller.lifecycleState(), controller.storeOwner)
                            }
                        }
                    }
                    else -> null
                }
            }
            4 -> {
                val javaClass = p as KotlinClassInfo
                val descriptor = (captured as ItemImageBinding)
                // Branch 4 walks the class by reflection and feeds methods, constructors and
                // fields to the member visitor; the parents and traits maps it fills are handed to
                // the ClassData result.
                val parents = HashMap<Any?, Any?>()
                val traits = HashMap<Any?, Any?>()
                val extends = HashMap<Any?, Any?>()
                val visitor = MemberVisitor(descriptor, parents, traits)
                val clazz = javaClass.klass
                clazz.getDeclaredMethods().forEach { method ->
                    val methodName = Name.identifier(method.name)
                    // The signature is built from the parameter descriptors joined inside
                    // parentheses, followed by the return type's descriptor.
                    val signature = "(${method.parameterTypes.joinToString("") { Descriptors.descriptorOf(it) }})" + Descriptors.descriptorOf(method.returnType)
                    val methodVisitor = visitor.visitMethod(methodName, signature)

                    method.getDeclaredAnnotations().forEach {
                        val kotlinRef = it.annotationClass.java
                        // Method annotations are loaded into the list held by the method visitor;
                        // only when the loader returns a visitor are the annotation's arguments
                        // read out through AnnotationSink.
                        val annotationVisitor = ((methodVisitor.d as MemberVisitor).loader as ItemImageBinding).loadAnnotation(
                            Descriptors.classIdOf(kotlinRef),
                            AnnotationArgs(it),
                            methodVisitor.c as ArrayList<Any?>
                        )
                        if (annotationVisitor != null) {
                            AnnotationSink.visitArguments(annotationVisitor, it, kotlinRef)
                        }
                    }

                    // Parameter annotations are reported with their zero-based parameter index,
                    // one call per annotation.
                    method.getParameterAnnotations().forEachIndexed { index, pas ->
                        pas.forEach { annotation ->
                            val parameterRef = annotation.annotationClass.java
                            val annotationVisitor = methodVisitor.D(
                                index,
                                Descriptors.classIdOf(parameterRef),
                                AnnotationArgs(annotation)
                            )

                            if (annotationVisitor != null) {
                                AnnotationSink.visitArguments(annotationVisitor, annotation, parameterRef)
                            }
                        }
                    }

                    // Called once per method, after all of that method's own and parameter
                    // annotations have been visited.
                    methodVisitor.k()
                }

                clazz.getDeclaredConstructors().forEach { constructor ->
                    val ctorName = ReservedNames.constructorName
                    // Constructors have no return type of their own, so the descriptor always ends
                    // in V after the parameter list.
                    val ctorDesc = "(${constructor.parameterTypes.joinToString("") { Descriptors.descriptorOf(it) }})V"
                    val ctorVisitor = visitor.visitMethod(ctorName, ctorDesc)
                    constructor.getDeclaredAnnotations().forEach {
                        val kotlinRef = it.annotationClass.java
                        val annotationVisitor = ((ctorVisitor.d as MemberVisitor).loader as ItemImageBinding).loadAnnotation(
                            Descriptors.classIdOf(kotlinRef),
                            AnnotationArgs(it),
                            ctorVisitor.c as ArrayList<Any?>
                        )
                        if (annotationVisitor != null) {
                            AnnotationSink.visitArguments(annotationVisitor, it, kotlinRef)
                        }
                    }

                    // An empty array skips parameter annotation visiting entirely for this
                    // constructor.
                    val parameterAnnotations = constructor.parameterAnnotations
                    if (parameterAnnotations.isNotEmpty()) {
                        val eeParams = constructor.parameterTypes.size

                        // annotations may be missing for leading synthetic parameters
                        val paramStart = eeParams - parameterAnnotations.size
                        parameterAnnotations.forEachIndexed { index, pas ->
                            pas.forEach { annotation ->
                                val parameterRef = annotation.annotationClass.java
                                val annotationVisitor = ctorVisitor.D(
                                    index + paramStart,
                                    Descriptors.classIdOf(parameterRef),
                                    AnnotationArgs(annotation)
                                )

                                if (annotationVisitor != null) {
                                    AnnotationSink.visitArguments(annotationVisitor, annotation, parameterRef)
                                }
                            }
                        }
                    }

                    ctorVisitor.k()
                }

                clazz.getDeclaredFields().forEach { field ->
                    val fieldName = Name.identifier(field.name)
                    val fieldDesc = Descriptors.descriptorOf(field.type)
                    // Each field is keyed by its name and descriptor joined with '#', so two
                    // fields can share a key only if both name and descriptor match.
                    val fieldKey = FieldKey(fieldName.asString() + "#" + fieldDesc)
                    // A fresh list for each field collects whatever the loader appends while that
                    // field's annotations are visited.
                    val fieldAnnotations = ArrayList<Any?>()

                    field.getDeclaredAnnotations().forEach {
                        val kotlinRef = it.annotationClass.java
                        val annotationVisitor = (visitor.loader as ItemImageBinding).loadAnnotation(
                            Descriptors.classIdOf(kotlinRef),
                            AnnotationArgs(it),
                            fieldAnnotations
                        )
                        if (annotationVisitor != null) {
                            AnnotationSink.visitArguments(annotationVisitor, it, kotlinRef)
                        }
                    }

                    // Fields with no collected annotations leave no entry in the visitor's map.
                    if (fieldAnnotations.isNotEmpty()) {
                        (visitor.fieldAnnotations as HashMap<Any?, Any?>)[fieldKey] = fieldAnnotations
                    }
                }

                ClassData(parents, traits, extends)
            }
            5 -> {
                val module = p as ModuleDsl
                // Branch 5 registers the captured Application as a root-scope singleton with no
                // qualifier.
                val acr = captured as Application
                val creator = ProviderFactory(4, acr)
                val scopeQualifier = ScopeRegistry.rootQualifier
                val kind = ScopeKind.Singleton
                val definition = BeanDefinition(scopeQualifier, Application::class, null, creator, kind)
                val factory = DiHelper.createFactory(definition, module)
                // A module marked createdAtStart also queues the factory for eager creation.
                if (module.createdAtStart) {
                    module.eagerInstances.add(factory)
                }
                val contextClass = Context::class
                // Adding Context as a secondary type and mapping a Context key to the same factory
                // lets lookups for Context resolve to the Application instance; the mapping is
                // added explicitly after the factory is created.
                definition.secondaryTypes = definition.secondaryTypes + contextClass
                val mapping = KeyUtils.indexKey(contextClass, null, scopeQualifier)
                module.mappings[mapping] = factory

                Unit
            }
            6 -> {
                // Branch 6 copies every layer parameter into the builder; properties written
                // through setters are left to those setters, while the rest are compared first.
                val scope = p as PaintBuilder
                val params = captured as LayerParams
                scope.setScaleX(params.scaleX)
                scope.setScaleY(params.scaleY)
                scope.setAlpha(params.alpha)
                val translationX = params.translationX
                // A property compared here sets its change bit and is written only when the value
                // differs, so an unchanged value leaves the flags untouched.
                if (scope.translationX != translationX) {
                    scope.flags = scope.flags or 8
                    scope.translationX = translationX
                }
                val translationY = params.translationY
                if (scope.translationY != translationY) {
                    scope.flags = scope.flags or 0x10
                    scope.translationY = translationY
                }
                scope.setShadowElevation(params.shadowElevation)
                val rotationX = params.rotationX
                if (scope.rotationX != rotationX) {
                    scope.flags = scope.flags or 0x100
                    scope.rotationX = rotationX
                }
                val rotationY = params.rotationY
                if (scope.rotationY != rotationY) {
                    scope.flags = scope.flags or 0x200
                    scope.rotationY = rotationY
                }
                val rotationZ = params.rotationZ
                if (scope.rotationZ != rotationZ) {
                    scope.flags = scope.flags or 0x400
                    scope.rotationZ = rotationZ
                }
                val cameraDistance = params.cameraDistance
                if (scope.cameraDistance != cameraDistance) {
                    scope.flags = scope.flags or 0x800
                    scope.cameraDistance = cameraDistance
                }
                scope.setTransformOrigin(params.transformOrigin)
                scope.setShape(params.shape)
                scope.setClip(params.clip)
                // no render effect is applied, so this flag is never set
                val renderEffect: Any? = null
                if (renderEffect != null) {
                    scope.flags = scope.flags or 0x20000
                }
                scope.setAmbientShadowColor(params.ambientShadowColor)
                scope.setSpotShadowColor(params.spotShadowColor)
                val strategy = params.compositingStrategy
                // Compositing strategies are compared through PaintUtils.sameStrategy rather than
                // directly before the flag is set and the strategy replaced.
                if (!PaintUtils.sameStrategy(scope.compositingStrategy, strategy)) {
                    scope.flags = scope.flags or 0x8000
                    scope.compositingStrategy = strategy
                }
                Unit
            }
            7 -> {
                val cameraX = p as CameraXHolder
                val provider = CameraProvider.instance
                // Branch 7 assigns the camera holder and a context obtained from the captured
                // activity onto the object from CameraProvider.instance and returns that object.
                provider.cameraX = cameraX
                val context = G1_2.u(captured as HostActivity)
                provider.context = context
                provider
            }
            8 -> {
                // Branch 8 ignores its argument and returns the captured holder's initialization
                // value.
                val icc = (captured as CameraXHolder).initialization
                icc
            }
            9 -> {
                val event = p as ChangeEvent
                val captured = this.captured as UseSessionHolderImpl

                // The holder handles the change itself before the optional listener sees it; a
                // null listener is skipped.
                captured.onChange(event)

                captured.listener?.invoke(event)
                Unit
            }
            10 -> {
                val url = p as String
                (captured as UrlCallback).invoke(url)
                Unit
            }
            11 -> {
                val regkey = p as ResultError
                // Branch 11 wraps the result's error in an InvalidateEvent before passing it to
                // the captured callback.
                val event = InvalidateEvent(regkey.error)
                (captured as ErrorCallback).invoke(event)
                Unit
            }
            12 -> {
                val cc = p as ModuleDsl
                // Branch 12 registers a Boolean singleton under a qualifier derived from the
                // analytics tag; unlike branch 5, it adds no secondary type or extra mapping.
                val qualifier = G1_2.L(AndroidCommonDITags.ENABLE_WEB_3_MODAL_ANALYTICS)
                val creator = ProviderFactory(5, captured as SessionHolder)
                val scopeQualifier = ScopeRegistry.rootQualifier
                val kind = ScopeKind.Singleton
                val instanceFactory = BeanDefinition(scopeQualifier, Boolean::class, qualifier, creator, kind)
                DiHelper.createFactory(instanceFactory, cc).also {
                    if (cc.createdAtStart) cc.eagerInstances.add(it)
                }
                Unit
            }
            13 -> {
                (captured as ItemSet).add(p)
                Unit
            }
            14 -> {
                // Identity, not equality, is checked, so a container that holds itself prints
                // "(this)" instead of its own text.
                if (p === (captured as ElementContainer)) "(this)" else p.toString()
            }
            // Branch 15 looks up the captured kind in the classifier record's owner.
            15 -> (p as ClassifierRecord).owner().lookup(captured as TypeKind)
            // Branch 16 ignores its argument and returns the captured type.
            16 -> captured as ClassicType
            17 -> {
                val error = p as Throwable
                val captured = this.captured as ContinuationHolder
                // The pending continuation is cancelled with the error and then cleared, so a
                // second call finds null and does nothing.
                captured.continuation?.cancel(error)
                captured.continuation = null
                Unit
            }
            18 -> {
                // Branch 18 returns the packed value of the animated entry for the key, or a
                // PackedIntValue of 0 when there is no entry.
                val animated = (captured as ScrollRef).entries.lookup(p) as AnimatedValue?
                val packed = if (animated != null) (animated.value as PackedIntValue).packed else 0L

                PackedIntValue(packed)
            }
            19 -> {
                val insets = p as Insets
                // Branch 19 clamps lightness and alpha to 0..1 and both colour axes to -0.5..0.5
                // before building a Lab colour; for example, lightness 1.3 becomes 1.0 and
                // greenRed -0.8 becomes -0.5. The colour is then converted into the captured
                // colour space.
                val lightness = insets.lightness.coerceIn(0.0f, 1.0f)
                val greenRed = insets.greenRed.coerceIn(-0.5f, 0.5f)
                val blueYellow = insets.blueYellow.coerceIn(-0.5f, 0.5f)
                val alpha = insets.alpha.coerceIn(0.0f, 1.0f)
                val color = PaintUtils.color(lightness, greenRed, blueYellow, alpha, ColorSpaces.lab)

                SizeHolder(SizeHolder.convert(color, captured as ColorSpace))
            }
            20 -> {
                val scope = p as DrawScope
                val window = captured as PainterHolder
                val drawResult: Any?
                if (scope.density * window.borderWidth >= 0.0f && OffsetValue.minDimension(scope.target.size()) > 0.0f) {
                    // Despite its name, this value is the stroke width in pixels: a width of
                    // exactly zero gives a 1-pixel line, and otherwise the density-scaled width is
                    // rounded up, so density 2 and width 1.5 give 3.
                    val borderRadius = if (FloatCompat.same(window.borderWidth, 0.0f))
                        1.0f
                    else
                        Math.ceil((scope.density * window.borderWidth).toDouble()).toFloat()
                    val two = 2f
                    // The stroke is capped at half the smaller side rounded up; on a 100x5 target,
                    // a requested 6 becomes ceil(2.5) = 3.
                    val strokeWidth = Math.min(borderRadius, Math.ceil((OffsetValue.minDimension(scope.target.size()) / two).toDouble()).toFloat())
                    val halfStroke = strokeWidth / two
                    val topLeft = android.support.v4.media.session.j.b(halfStroke, halfStroke)
                    val borderSize = com.bumptech.glide.d_2.H(
                        OffsetValue.width(scope.target.size()) - strokeWidth,
                        OffsetValue.height(scope.target.size()) - strokeWidth
                    )
                    val doubleStroke = strokeWidth * two
                    // When twice the stroke exceeds the smaller side, the stroke would cover the
                    // whole shape. With stroke 3 on a 100x5 target, 6 > 5 makes this true; with
                    // stroke 2 on a 100x4 target, 4 > 4 is false.
                    val isEmptyBorder = doubleStroke > OffsetValue.minDimension(scope.target.size())
                    var configMatches = 0

                    val alphaOutline = window.shape.outlineOf(scope.target.size(), scope.target.layoutDirection, scope)

                    // A general outline path is drawn through a cached bitmap unless the border is
                    // empty, in which case a plain PaintAction carries the outline and brush.
                    if (alphaOutline is PaintAsset) {
                        val brush = window.brush
                        if (!isEmptyBorder) {
                            val config: Int
                            val colorFilter2: ColorFilterHolder?
                            if (brush != null) {
                                val color = brush.color
                                val filter = ColorFilterCompat.impl.create(color, 5)
                                colorFilter2 = ColorFilterHolder(color, 5, filter)
                                config = 1
                            } else {
                                config = 0
                                colorFilter2 = null
                            }
                            val assetPath = alphaOutline.path
                            val bounds = assetPath.bounds()
                            if (window.borderCache == null) {
                                window.borderCache = BorderCache()
                            }
                            val pathCache = window.borderCache!!
                            var path = pathCache.path
                            if (path == null) {
                                path = PaintUtils.newPath()
                                pathCache.path = path
                            }
                            val pathHolder = path as PathHolder
                            // The cached path is reset and rebuilt on every call from the
                            // outline's bounds rectangle combined with the outline path.
                            pathHolder.reset()
                            GraphicsPath.addRect(path, bounds)
                            pathHolder.combine(pathHolder, assetPath, 0)
                            val imageRef = Ref.ObjectRef<Any?>()
                            // The rounded-up bounds are packed with the width in the high 32 bits
                            // and the height in the low 32 bits, matching how they are unpacked
                            // below; bounds of 10.2 by 20 pack 11 and 20.
                            val size = ViewBinder.packSize(
                                Math.ceil(bounds.width().toDouble()).toFloat().toInt(),
                                Math.ceil(bounds.height().toDouble()).toFloat().toInt()
                            )
                            val cache = window.borderCache!!
                            var image = cache.image
                            var canvas = cache.canvas
                            val currentConfig = if (image != null) BitmapConfig(image.config()) else null
                            // When there is no image, or its config does not compare equal to 0,
                            // the config matches only if the image exists with exactly the chosen
                            // config; an image whose config compares equal to 0 always counts as
                            // matching.
                            if (if (currentConfig == null) true else !BitmapConfig.same(currentConfig.value, 0)) {
                                val imageConfig = if (image != null) BitmapConfig(image.config()) else null
                                if (imageConfig != null && config == imageConfig.value) {
                                    configMatches = 1
                                }
                            } else {
                                configMatches = 1
                            }
                            if (image != null && canvas != null) {
                                val targetWidth = (size shr 32).toInt()
                                val bitmap = image.bitmap
                                // The cached bitmap is replaced only when the path bounds outgrow it
                                // or the bitmap config no longer matches.
                                if (targetWidth > bitmap.width || (size and 0xffffffffL).toInt() > bitmap.height || configMatches == 0) {
                                    image = PaintUtils.createBitmap((size shr 32).toInt(), (size and 0xffffffffL).toInt(), config)
                                    cache.image = image
                                    canvas = PaintUtils.canvasOf(image)
                                    cache.canvas = canvas
                                }
                            } else {
                                // Without both a cached image and a cached canvas, a new bitmap of
                                // the packed size and a canvas over it are created and stored.
                                image = PaintUtils.createBitmap((size shr 32).toInt(), (size and 0xffffffffL).toInt(), config)
                                cache.image = image
                                canvas = PaintUtils.canvasOf(image)
                                cache.canvas = canvas
                            }
                            var drawScope = cache.drawScope
                            if (drawScope == null) {
                                drawScope = CanvasScope()
                                cache.drawScope = drawScope
                            }
                            val drawSize = ViewBinder.toSize(size)
                            val layoutDirection = scope.target.layoutDirection
                            val params = drawScope.params
                            val oldDensity = params.density
                            val oldDirection = params.layoutDirection
                            val oldCanvas = params.canvas
                            val oldSize = params.size
                            // The cached draw scope is borrowed: its density, direction, canvas
                            // and size are saved, pointed at the cached bitmap, and put back after
                            // drawing.
                            params.density = scope
                            params.layoutDirection = layoutDirection
                            params.canvas = canvas
                            params.size = drawSize
                            canvas.save()
                            // The fill covers the full bitmap size, not only the current bounds,
                            // since a reused bitmap may be larger than the bounds.
                            DrawHelpers.fillRect(drawScope, SizeHolder.black, drawSize, 0.0f, null, 58)
                            val left = -bounds.left
                            val top = -bounds.top
                            val drawContext = drawScope.context
                            (drawContext.target as DrawTransform).translate(left, top)
                            try {
                                // The outline is stroked at twice the stroke width, which is
                                // centred on the path.
                                DrawHelpers.drawPath(drawScope, alphaOutline.path, brush, 0.0f, StrokeStyle(doubleStroke, 0.0f, 0, 0, null, 30), 52)
                                val one = 1f
                                // Scaling by (size + 1) / size around the centre enlarges the
                                // combined path by about one pixel overall; a 50-pixel width gives
                                // 51/50 = 1.02.
                                val scaleX = (OffsetValue.width(drawScope.size()) + one) / OffsetValue.width(drawScope.size())
                                val scaleY = (OffsetValue.height(drawScope.size()) + one) / OffsetValue.height(drawScope.size())
                                val center = drawScope.center()
                                val savedSize = drawContext.size()
                                drawContext.canvas().save()
                                try {
                                    (drawContext.target as DrawTransform).scale(center, scaleX, scaleY)
                                    DrawHelpers.drawPath(drawScope, path, brush, 0.0f, null, 28)
                                } finally {
                                    // Restoring the canvas and the saved size in finally keeps the
                                    // scale from leaking into later draws on the shared scope.
                                    drawContext.canvas().restore()
                                    drawContext.setSize(savedSize)
                                }
                            } finally {
                                (drawContext.target as DrawTransform).translate(-left, -top)
                            }
                            canvas.restore()
                            params.density = oldDensity
                            params.layoutDirection = oldDirection
                            params.canvas = oldCanvas
                            params.size = oldSize
                            image.bitmap.prepareToDraw()
                            imageRef.element = image
                            // This returns from invoke itself, skipping drawResult; the command
                            // carries the bounds, the image reference, the packed size and the
                            // optional colour filter.
                            return scope.onDraw(CachedBorderDraw(bounds, imageRef, size, colorFilter2))
                        }
                        drawResult = scope.onDraw(PaintAction(5, alphaOutline, brush))
                    } else if (alphaOutline is PathSource) {
                        val colorFilter = window.brush
                        val roundRect = alphaOutline.rect
                        // When the check on the round rect passes, a RoundRectDraw built from the
                        // stroke, the top-left radius and the precomputed geometry is used instead
                        // of a path.
                        if (com.bumptech.glide.c_2.i0(roundRect)) {
                            val stroke = StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)
                            val radius = roundRect.topLeft
                            drawResult = scope.onDraw(RoundRectDraw(isEmptyBorder, colorFilter, radius, halfStroke, strokeWidth, topLeft, borderSize, stroke))
                        } else {
                            if (window.borderCache == null) {
                                window.borderCache = BorderCache()
                            }
                            val cache = window.borderCache!!
                            var path = cache.path
                            if (path == null) {
                                path = PaintUtils.newPath()
                                cache.path = path
                            }
                            val basin = path as PathHolder
                            basin.reset()
                            // The cached path always receives the outer round rect; only when the
                            // border is not empty is an inner round rect, inset by the stroke
                            // width with every radius shrunk by it, combined in.
                            GraphicsPath.addRoundRect(basin, roundRect)
                            if (!isEmptyBorder) {
                                val localPath = PaintUtils.newPath()
                                val innerWidth = roundRect.width() - strokeWidth
                                val innerHeight = roundRect.height() - strokeWidth
                                val topLeftRadius = ViewBinder.shrinkRadius(roundRect.topLeft, strokeWidth)
                                val topRightRadius = ViewBinder.shrinkRadius(roundRect.topRight, strokeWidth)
                                val bottomLeftRadius = ViewBinder.shrinkRadius(roundRect.bottomLeft, strokeWidth)
                                val bottomRightRadius = ViewBinder.shrinkRadius(roundRect.bottomRight, strokeWidth)
                                GraphicsPath.addRoundRect(
                                    localPath,
                                    RoundedRect(strokeWidth, strokeWidth, innerWidth, innerHeight, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
                                )
                                basin.combine(basin, localPath, 0)
                            }
                            drawResult = scope.onDraw(PaintAction(6, basin, colorFilter))
                        }
                    } else {
                        // A plain rectangle is the last supported outline; any other outline type
                        // throws UnexpectedCaseException.
                        if (alphaOutline !is RectOutline) {
                            throw UnexpectedCaseException(5)
                        }
                        val colorFilter = window.brush
                        // An empty border fills the whole target from the origin; otherwise a
                        // stroke of strokeWidth is drawn at topLeft with the reduced borderSize.
                        val offset = if (isEmptyBorder) 0L else topLeft
                        val drawSize = if (isEmptyBorder) scope.target.size() else borderSize
                        val style = if (isEmptyBorder) FillStyle.instance else StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30)
                        drawResult = scope.onDraw(RectDraw(colorFilter, offset, drawSize, style, 1))
                    }
                } else {
                    drawResult = scope.onDraw(NoBorderDraw.instance)
                }
                drawResult
            }
            21 -> {
                (captured as ToggleHolder).run {
                    // Branch 21 invokes the click action only while the holder is enabled.
                    if (enabled) onClick.invoke()
                }
                Unit
            }
            22 -> {
                val rawDelta = (p as Number).toFloat()
                val captured = this.captured as ScrollState

                // Branch 22 adds the delta and the leftover fraction from earlier calls to the
                // current integer position, then passes the sum to G1_2.j with bounds 0 and
                // maxPosition.
                val absAccumulatedError = captured.position.intValue() + rawDelta + captured.accumulator
                val coercedTargetIntegral = G1_2.j(absAccumulatedError, 0f, captured.maxPosition.intValue().toFloat())
                val changed = absAccumulatedError != coercedTargetIntegral
                val position = captured.position
                val consumedFloat = coercedTargetIntegral - position.intValue()
                // Only the rounded part moves the position; the remainder is kept for the next
                // call. From position 10 with accumulator 0.3 and delta 2.4, a returned 12.7 gives
                // consumed 2.7, a move of 3 to 13 and an accumulator of -0.3.
                val consumedInt = Math.round(consumedFloat)
                position.setIntValue(position.intValue() + consumedInt)
                captured.accumulator = consumedFloat - consumedInt

                // When G1_2.j returns the sum unchanged, the raw delta is reported as consumed;
                // otherwise the reported value is the difference between its result and the old
                // position.
                rawDelta.takeIf { !changed } ?: consumedFloat
            }
            23 -> {
                // Branch 23 replaces the colour state's value with the packed offset wrapped as a
                // ColorHolder.
                val img = ColorHolder((p as OffsetHolder).packed)
                (captured as ColorState).state.value = img

                Unit
            }
            24 -> {
                val offset = p as Map.Entry<*, *>
                val key = offset.key
                val value = offset.value as SlotHandle
                val captured = this.captured as ReceiverRegistry
                // Branch 24 keeps a slot (false) only when its key's index lies in [0,
                // activeCount); a missing key gives index -1, so that slot is disposed and true is
                // returned.
                val content = captured.slotIndex.indexOf(key).let {
                    if (it >= 0 && it < captured.activeCount) {
                        false
                    } else {
                        value.dispose()
                        true
                    }
                }
                content
            }
            25 -> {
                (captured as ErrorHandler).invoke(p as Throwable)
                Unit
            }
            26 -> {
                (captured as Runnable0).invoke()
                Unit
            }
            27 -> {
                (captured as ComposeHost).node.coordinates = p as Shape
                Unit
            }
            28 -> {
                val resolvedValue = (p as OffsetHolder).packed
                val outProps = captured as ScrollHost
                // Branch 28 resolves the packed value against the host's anchor and bounds and
                // returns the result wrapped in a new OffsetHolder.
                val partner = ScrollHost.resolve(outProps, outProps.anchor, resolvedValue, outProps.bounds)
                OffsetHolder(partner)
            }
            else -> {
                // The casts run before the throw, so a wrong argument or captured type surfaces as
                // ClassCastException; otherwise this branch always throws IllegalStateException.
                p as Intent
                (captured as ActivityLauncher).target as LauncherHost
                throw IllegalStateException("Launcher has not been initialized")
            }
        }
    }
}
