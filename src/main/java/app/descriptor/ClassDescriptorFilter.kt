/*
 * Decides whether deserialized class functions are kept, acting both as a platform-dependent
 * declaration filter and as a provider of additional class parts. The kind field selects the rule
 * used by isFunctionAvailable, and the companion holds four shared instances for kinds 0 to 3. As
 * a parts provider it adds nothing: every lookup returns an empty list whatever the kind.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor as ClassInfo
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider as DescriptorSource
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter as DescriptorFilter
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt
import kotlin.reflect.jvm.internal.impl.name.Name as LongClickListener
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassDescriptorFilter(
    val kind: Int
) : DescriptorFilter, DescriptorSource {

    /**
     * Kind 1 accepts every class; every other kind, including 2 and 3, rejects only classes
     * carrying the platform-dependent annotation.
     */
    override fun isFunctionAvailable(classDescriptor: ClassDescriptor, classInfo: ClassInfo): Boolean {
        return when (kind) {
            1 -> true
            else -> !classInfo.annotations.hasAnnotation(PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME())
        }
    }

    /**
     * Returns an empty list for every kind, so no extra supertypes are added to any class; the
     * lookups below do the same for function names, functions and constructors.
     */
    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<KotlinType> {
        return emptyList()
    }

    override fun getFunctionsNames(classDescriptor: ClassDescriptor): Collection<LongClickListener> {
        return emptyList()
    }

    override fun getFunctions(name: LongClickListener, classDescriptor: ClassDescriptor): Collection<ClassInfo> {
        return emptyList()
    }

    override fun getConstructors(classDescriptor: ClassDescriptor): Collection<ClassConstructorDescriptor> {
        return emptyList()
    }

    /**
     * Kinds 0, 2 and 3 all take the else branch in isFunctionAvailable, so these three instances
     * filter identically.
     */
    companion object {
        @JvmField
        val NOT_ANNOTATED = ClassDescriptorFilter(0)

        @JvmField
        val ACCEPT_ALL = ClassDescriptorFilter(1)

        @JvmField
        val EMPTY_A = ClassDescriptorFilter(2)

        @JvmField
        val EMPTY_B = ClassDescriptorFilter(3)
    }
}
