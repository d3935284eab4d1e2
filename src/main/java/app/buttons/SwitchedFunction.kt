/*
 * Packs many unrelated zero-argument actions into one function object: the constructor stores a
 * kind code and a target, and invoke picks a branch by kind and casts target to the type that
 * branch needs. A target of the wrong type for its kind fails with ClassCastException at that
 * cast. The branches range from forwarding a click or URL action, through building annotation
 * maps, scope member lists and a locked renderer copy, to flushing change notifications and moving
 * focus. Any kind outside 0 to 28 falls to the last branch, which treats target as a
 * SubstitutingScope.
 */
package app.buttons

import app.wallet.compose.UrlOpenAction
import android.support.v4.media.session.j
import androidx.compose.ui.window.PopupLayout
import androidx.lifecycle.T_2
import androidx.lifecycle.e0
import animation.ContextReader
import animation.ValueSnapshot
import annotationmapping.AnnotationParameterNames
import annotationmapping.RetentionDescriptor
import annotationmapping.TargetDescriptor
import annotationmapping.TargetMapper
import builders.FlowAction
import builtins.StandardTypeNames
import callables.CallableMember
import callables.FunctionMember
import cells.ValueCell
import classdescriptors.NamedDeclaration
import clickable.ClickableNode
import clickable.FocusRequesterNode
import collectionutils.CollectionUtils
import com.google.android.gms.internal.measurement.e2_2
import com.valtatix.foundation.network.model.RelayDTO
import common.DataHelperFactory
import common.StringTrimmer
import connections.ConnectionState
import constants.EnumValue
import constants.ErrorValue
import controllers.ListController
import descriptors.ObjectKind
import descriptors.TypeDescriptor
import focus.FocusDirection
import focus.FocusRequests
import focus.FocusTarget
import holders.Holder
import holders.HolderFunction
import injection.InjectionScope
import instances.InstanceRegistry
import java.security.cert.X509Certificate
import javaelements.ArrayArgument
import javaelements.BuilderLambda
import javaelements.EnumArgument
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.PropertyReference1Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import layout.LayoutCoordinates
import layout.NodeState
import layout.SubcomposeHolder
import layoutnodes.DelegatingNode
import layoutnodes.LayoutTreeNode
import naming.ClassIdentifier
import naming.Identifier
import nodes.TreeNode
import observers.ChatActionPanelBinding
import observers.ScopeMap
import overriding.OverrideResolver
import packagescopes.JavaPackageScope
import registries.ScopeRegistry
import relay.RelayClient
import relay.SubscriptionAcknowledger
import relay.SwitchedFlow
import rendering.OptionProperty
import rendering.Renderer
import rendering.RendererOptionLambda
import rendering.RendererOptions
import resolvercomponents.JavaResolverComponents
import scopedefaults.ScopeDefaults
import scopes.FakeOverrideCollector
import scopes.GivenMembersScope
import scopes.SubstitutingScope
import serializers.ObjectSerializer
import types.TypeArgument
import values.CachedHolder
import values.ValueSource
import vectors.ItemVector
import vectors.TrackedVector
import versions.VersionedState

class SwitchedFunction(
    val kind: Int,
    val target: Any?,
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Each branch gives its own result: side-effect kinds return Unit, while the others return a
     * Boolean, array, list, map, flow or newly built object.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ItemLongClickListener).invoke()
            Unit
        }
        1 -> {
            (target as ItemLongClickListener).invoke()
            Unit
        }
        2 -> {
            (target as UrlOpenAction).invoke()
            Unit
        }
        // Builds a descriptor named "kotlin.Unit" of kind INSTANCE with an empty type-argument
        // array. The serializer is wrapped in BuilderLambda with code 4 and is not invoked here.
        3 -> FlowAction.buildDescriptor(
            "kotlin.Unit",
            ObjectKind.INSTANCE,
            arrayOf<TypeDescriptor>(),
            BuilderLambda(4, target as ObjectSerializer)
        )
        4 -> {
            val cell = target as ValueCell
            val owner = cell.owner
            // A null cell value throws IllegalArgumentException before owner.compute runs, so
            // compute only ever receives a non-null value.
            val value = cell.value ?: throw IllegalArgumentException("Value should be initialized")
            owner.compute(cell, value)
        }
        5 -> {
            val popupLayout = target as PopupLayout
            // Gives true only when PopupLayout.h returns coordinates that are attached and the
            // popup content size is known. Missing or detached coordinates give false without the
            // size being read.
            val parentBounds = PopupLayout.h(popupLayout)
                ?.takeIf(LayoutCoordinates::isAttached)
            parentBounds != null && popupLayout.getPopupContentSize_bOM6tXw() != null
        }
        6 -> {
            val settings = target as StrictnessSettings
            // Order is global level, then the optional migration entry, then one entry per
            // annotation in map iteration order. For example, descriptions g and m with one entry
            // k to s yield [g, under-migration:m, @k:s].
            buildList {
                add(settings.globalLevel.description)
                val migrationLevel = settings.migrationLevel
                if (migrationLevel != null) {
                    add("under-migration:" + migrationLevel.description)
                }
                for ((key, level) in settings.levelsByAnnotation) {
                    add("@$key:${level.description}")
                }
            }.toTypedArray()
        }
        7 -> {
            // The whole flush repeats for as long as ChatActionPanelBinding.drainChanges returns
            // true for the target.
            do {
                val observer = target as ChatActionPanelBinding
                synchronized(observer.scopeMaps) {
                    // The sendingNotifications flag stops a nested flush, for instance one started
                    // from an onChanged callback on the same thread, which the reentrant lock
                    // alone would allow. In that case this pass notifies nothing and goes straight
                    // to drainChanges.
                    if (!observer.sendingNotifications) {
                        observer.sendingNotifications = true
                        try {
                            val scopeMaps = observer.scopeMaps
                            val size = scopeMaps.size
                            if (size > 0) {
                                val content = scopeMaps.content
                                var index = 0
                                do {
                                    val scopeMap = content[index] as ScopeMap
                                    // Notify every invalidated scope of this map, then clear the set.
                                    val invalidated = scopeMap.invalidated
                                    val elements = invalidated.elements
                                    val metadata = invalidated.metadata
                                    // Groups are scanned from 0 to lastIndex; a metadata array
                                    // with fewer than two words makes lastIndex negative and skips
                                    // the scan.
                                    val lastIndex = metadata.size - 2
                                    if (lastIndex >= 0) {
                                        var group = 0
                                        while (true) {
                                            var slot = metadata[group]
                                            // Each metadata word covers 8 slots; skip words without a full slot.
                                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                                // Yields 8 for every group before the last and 7 for
                                                // the last. For group 1 with lastIndex 3,
                                                // (1-3).inv() is 1, and 1 ushr 31 is 0, giving 8.
                                                // For group 3, (0).inv() is -1, and -1 ushr 31 is 1,
                                                // giving 7.
                                                val count = 8 - ((group - lastIndex).inv() ushr 31)
                                                for (offset in 0 until count) {
                                                    // A low control byte below 0x80 marks a full slot.
                                                    // Its element sits at group*8+offset, so group 2,
                                                    // offset 3 is element 19.
                                                    if ((slot and 0xffL) < 0x80L) {
                                                        scopeMap.onChanged.invoke(elements[(group shl 3) + offset])
                                                    }
                                                    // Shifting by one byte brings the next slot's
                                                    // control byte into the low 8 bits.
                                                    slot = slot shr 8
                                                }
                                                // Only the last group has a count other than 8, so
                                                // the scan ends after it.
                                                if (count != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastIndex) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // Each map's set is cleared right after its callbacks run, so
                                    // a scope is reported once per flush.
                                    invalidated.clear()
                                    index++
                                } while (index < size)
                            }
                        } finally {
                            // Done in finally, so an exception thrown by onChanged does not leave
                            // the flag set and block later flushes.
                            observer.sendingNotifications = false
                        }
                    }
                }
            } while (ChatActionPanelBinding.drainChanges(target as ChatActionPanelBinding))
            Unit
        }
        // Returns a new HolderFunction with code 0 over the holder; nothing is run yet.
        8 -> HolderFunction(0, target as Holder)
        9 -> {
            val controller = target as ListController
            // True only when the tracker counts at least one item and the controller is not busy.
            controller.state.tracker.count() != 0 && !controller.isBusy()
        }
        10 -> {
            // Only an enum argument whose name is a key in TargetMapper.retentionByName yields an
            // entry: an EnumValue of the annotation retention class stored under retentionValue.
            // Any other argument or an unknown name gives an empty map, never null.
            val argument = (target as RetentionDescriptor).argument
            val enumArgument = argument as? EnumArgument
            val retention = if (enumArgument != null) {
                TargetMapper.retentionByName[Identifier.of(enumArgument.value.name).asString()]
            } else {
                null
            }
            val enumValue = if (retention != null) {
                EnumValue(
                    ClassIdentifier.topLevel(StandardTypeNames.annotationRetention),
                    Identifier.of(retention.name)
                )
            } else {
                null
            }
            val map = if (enumValue != null) mapOf(AnnotationParameterNames.retentionValue to enumValue) else null
            map ?: emptyMap()
        }
        11 -> {
            val argument = (target as TargetDescriptor).argument
            // Array arguments map all their elements and a lone enum argument maps as a
            // one-element list. Any other argument gives an empty map.
            val targets = when (argument) {
                is ArrayArgument -> TargetMapper.mapTargets(argument.elements())
                is EnumArgument -> TargetMapper.mapTargets(listOf(argument))
                else -> null
            }
            val map = if (targets != null) mapOf(AnnotationParameterNames.allowedTargets to targets) else null
            map ?: emptyMap()
        }
        12 -> {
            val scope = target as JavaPackageScope
            // Builds one part scope per binary class of the package fragment. Classes for which
            // createPackagePartScope returns null are dropped by mapNotNull.
            val partScopes = scope.packageFragment.binaryClasses.values.mapNotNull { partClass ->
                val components = scope.context.components as JavaResolverComponents
                components.deserializer.createPackagePartScope(scope.packageFragment, partClass)
            }
            e2_2.M(partScopes).toTypedArray()
        }
        13 -> {
            val client = target as RelayClient
            // Only assembles the flow: each subscription request passes through SwitchedFlow with
            // code 2, then SubscriptionAcknowledger for this client, once a collector starts
            // collecting.
            val flow: Flow<RelayDTO.Subscription.Request> = client.relayService.observeSubscriptionRequest()
            SwitchedFlow(flow, 2).onEach(SubscriptionAcknowledger(client, null))
        }
        14 -> {
            val state = target as VersionedState
            val version = state.version
            val counter = state.counter
            // The counter is bumped only when the state's version is still the current one.
            // Version 4 with counter 4 moves the counter to 5, while a stale version 3 leaves it
            // at 4.
            if (version == counter.current()) {
                counter.update(counter.current() + 1)
            }
            Unit
        }
        15 -> {
            val handshake = (target as ConnectionState).handshake
            // The handshake must be non-null, or !! throws NullPointerException. Every peer
            // certificate is cast to X509Certificate, so any other certificate type throws
            // ClassCastException.
            handshake!!.peerCertificates().map { it as X509Certificate }
        }
        16 -> {
            val changeOptions = RendererOptionLambda.defaults
            val renderer = target as Renderer
            val options = renderer.options
            // Copies the options by reflection. Each non-static field that holds an OptionProperty
            // gets, in copy, a new OptionProperty with the same value whose owner is copy. Later
            // changes to copy therefore leave the renderer's own options untouched.
            val copy = RendererOptions()
            val allDeclaredFields = RendererOptions::class.java.declaredFields
            for (field in allDeclaredFields) {
                // Modifier bit 8 is java.lang.reflect.Modifier.STATIC.
                val modifiersAreStatic = (field.modifiers and 8) != 0
                if (!modifiersAreStatic) {
                    // Needed so private fields can be read from options and written into copy.
                    field.isAccessible = true
                    val property = field.get(options) as? OptionProperty<*>
                    if (property != null) {
                        val name = field.name
                        name.startsWith("is")
                        PropertyReference1Impl(
                            RendererOptions::class,
                            field.name,
                            "get" + field.name.replaceFirstChar { it.uppercaseChar() }
                        )
                        field.set(copy, OptionProperty(property.value, copy))
                    }
                }
            }
            // The default option lambda edits the copy while it is still unlocked. Only after that
            // is isLocked set and the copy handed to the new Renderer.
            changeOptions.invoke(copy)
            copy.isLocked = true
            Renderer(copy)
        }
        17 -> (target as TypeArgument).type
        18 -> (target as CachedHolder).cached
        19 -> (target as ValueSource).compute()
        20 -> {
            // Once target is confirmed to be an ErrorValue, this kind always throws
            // NullPointerException and never returns.
            target as ErrorValue
            throw NullPointerException()
        }
        21 -> {
            val scope = target as InjectionScope
            val container = scope.container
            (container.logger as DataHelperFactory).debug("|- (-) Scope - id:'_root_'")
            val closeCallbacks = scope.closeCallbacks
            val callbackIterator = closeCallbacks.iterator()
            // Any registered close callback makes StringTrimmer.unexpectedElement throw, so the
            // scope is only closed when closeCallbacks is empty.
            if (callbackIterator.hasNext()) {
                throw StringTrimmer.unexpectedElement(callbackIterator)
            }
            closeCallbacks.clear()
            // Marked closed before the registry is consulted, so the scope is already closed when
            // its entry is removed.
            scope.closed = true
            val registry = container.registry as ScopeRegistry
            val instanceRegistry = registry.owner.instanceRegistry as InstanceRegistry
            val released = ArrayList<Any?>()
            for (instance in instanceRegistry.instances.values) {
            }
            val releasedIterator = released.iterator()
            if (releasedIterator.hasNext()) {
                throw StringTrimmer.unexpectedElement(releasedIterator)
            }
            // The root scope's entry is dropped from the registry last.
            registry.scopes.remove("_root_")
            Unit
        }
        22 -> ContextReader.read((target as CoroutineScope).coroutineContext)
        23 -> {
            val snapshot = target as ValueSnapshot
            val source = snapshot.source
            // Stores the source's current value as a Long, or 0 when there is no source.
            snapshot.lastValue = if (source != null) (source.valueState.value as Number).toLong() else 0L
            Unit
        }
        24 -> T_2.j(target as e0)
        // Runs the click handler and always returns true.
        25 -> {
            (target as ClickableNode).onClick.invoke()
            true
        }
        // Looks for a focus target, starting from the requester's own node and its flagged
        // delegates. If that node is null, it searches the node's children instead. A target whose
        // properties allow focusing gets requestFocus; any other target gets performRequest with
        // code 7 and ENTER. The result is that call's return value, or false if no target is
        // reached.
        26 -> {
            var hasFocus = false
            val node: TreeNode = target as FocusRequesterNode
            var current: TreeNode? = node.node
            var stack: ItemVector? = null
            while (true) {
                val direction = FocusDirection.ENTER
                if (current == null) {
                    // No focus target in the node itself: search its children depth-first.
                    val self = node.node
                    if (!self.isAttached) {
                        throw IllegalStateException("visitChildren called on an unattached node")
                    }
                    val branches = ItemVector(arrayOfNulls<TreeNode>(16))
                    val firstChild = self.child
                    if (firstChild == null) {
                        j.f(branches, self)
                    } else {
                        branches.add(firstChild)
                    }
                    search@ while (branches.isNotEmpty()) {
                        var branch: TreeNode? = branches.removeAt(branches.size - 1) as TreeNode
                        // A branch whose aggregate child kinds lack bit 0x400 cannot lead to a
                        // match, so it goes to j.f and is not walked itself.
                        if ((branch!!.aggregateChildKindSet and 0x400) == 0) {
                            j.f(branches, branch)
                            continue
                        }
                        while (branch != null) {
                            // Only the first node in the child chain whose own kindSet has bit
                            // 0x400 is examined. If it holds no target, the chain is abandoned and
                            // the next queued branch is taken.
                            if ((branch.kindSet and 0x400) != 0) {
                                var nested: ItemVector? = null
                                while (branch != null) {
                                    if (branch is FocusTarget) {
                                        hasFocus = if (branch.fetchProperties().canFocus) {
                                            FocusRequests.requestFocus(branch)
                                        } else {
                                            FocusRequests.performRequest(branch, 7, direction)
                                        }
                                        break@search
                                    }
                                    if ((branch.kindSet and 0x400) != 0 && branch is DelegatingNode) {
                                        var delegate = branch.delegate
                                        var count = 0
                                        while (delegate != null) {
                                            if ((delegate.kindSet and 0x400) != 0) {
                                                // A single flagged delegate simply replaces branch.
                                                // From the second one on, the pending branch and
                                                // each extra delegate go onto nested so none is
                                                // dropped.
                                                if (++count == 1) {
                                                    branch = delegate
                                                } else {
                                                    if (nested == null) {
                                                        nested = ItemVector(arrayOfNulls<TreeNode>(16))
                                                    }
                                                    if (branch != null) {
                                                        nested.add(branch)
                                                        branch = null
                                                    }
                                                    nested.add(delegate)
                                                }
                                            }
                                            delegate = delegate.child
                                        }
                                        // With exactly one flagged delegate, the walk continues
                                        // into it without using nested.
                                        if (count == 1) {
                                            continue
                                        }
                                    }
                                    branch = j.h(nested)
                                }
                                break
                            }
                            branch = branch.child
                        }
                    }
                    break
                }
                if (current is FocusTarget) {
                    hasFocus = if (current.fetchProperties().canFocus) {
                        FocusRequests.requestFocus(current)
                    } else {
                        FocusRequests.performRequest(current, 7, direction)
                    }
                    break
                }
                // The same delegate walk as in the child search, with stack holding the extra
                // flagged delegates.
                if ((current.kindSet and 0x400) != 0 && current is DelegatingNode) {
                    var delegate = current.delegate
                    var count = 0
                    while (delegate != null) {
                        if ((delegate.kindSet and 0x400) != 0) {
                            if (++count == 1) {
                                current = delegate
                            } else {
                                if (stack == null) {
                                    stack = ItemVector(arrayOfNulls<TreeNode>(16))
                                }
                                if (current != null) {
                                    stack.add(current)
                                    current = null
                                }
                                stack.add(delegate)
                            }
                        }
                        delegate = delegate.child
                    }
                    if (count == 1) {
                        continue
                    }
                }
                current = j.h(stack)
            }
            // Stays false when no focus target is found.
            hasFocus
        }
        27 -> {
            val state = (target as SubcomposeHolder).state()
            val root = state.root
            val childCount = (root.children() as TrackedVector).vector.size
            // Reacts only when the root's current child count differs from knownChildCount. Every
            // node state is then forced to recompose, and a remeasure of the root is requested
            // unless measurePending is already set.
            if (state.knownChildCount != childCount) {
                for (entry in state.nodeStates.entries) {
                    (entry.value as NodeState).forceRecompose = true
                }
                if (!root.layoutDelegate.measurePending) {
                    LayoutTreeNode.requestRemeasure(root, false, 7)
                }
            }
            Unit
        }
        28 -> {
            // Gathers the members of every supertype's scope with filter code 3, then groups the
            // callables by name and by whether they are functions. For each group, the default
            // OverrideResolver generates fake overrides against the class's own declared functions
            // of that name; non-function groups are resolved with no members from the current
            // class.
            val scope = target as GivenMembersScope
            val declaredFunctions = scope.declaredFunctions()
            val fakeOverrides = ArrayList<CallableMember>(3)
            val containingClass = scope.containingClass
            val supertypes = containingClass.typeConstructor.supertypes
            val members = ArrayList<Any?>()
            for (supertype in supertypes) {
                members.addAll(ScopeDefaults.contributedDescriptors(supertype.memberScope(), null, 3))
            }
            val callables = members.filterIsInstance<CallableMember>()
            for ((name, group) in callables.groupBy { it.name }) {
                for ((isFunction, sameKind) in group.groupBy { it is FunctionMember }) {
                    val resolver = OverrideResolver.DEFAULT
                    val fromCurrent = if (isFunction) {
                        declaredFunctions.filter { (it as NamedDeclaration).name == name }
                    } else {
                        emptyList()
                    }
                    resolver.generateOverrides(
                        name,
                        sameKind,
                        fromCurrent,
                        containingClass,
                        FakeOverrideCollector(fakeOverrides, scope)
                    )
                }
            }
            // The result is the declared functions followed by the compacted fake overrides.
            declaredFunctions + CollectionUtils.compact(fakeOverrides)
        }
        else -> {
            // Every kind not matched above substitutes the descriptors contributed by the worker
            // scope with filter code 3.
            val scope = target as SubstitutingScope
            scope.substitute(ScopeDefaults.contributedDescriptors(scope.workerScope, null, 3))
        }
    }
}
