package app.descriptor

import app.collections.IdleStatusDefaults
import app.names.LongClickListener
import app.lambda2.ClassInfo
import app.declarations.ClassDescriptor

class ClassDescriptorFilter(
    val kind: Int
) : DescriptorFilter, DescriptorSource {

    /**
     * Kind 1 accepts every class; every other kind, including 2 and 3, rejects only classes
     * carrying the annotation named by AnnotationNames.ANNOTATION_FQ_NAME.
     */
    override fun accept(classDescriptor: ClassDescriptor, classInfo: ClassInfo): Boolean {
        return when (kind) {
            1 -> true
            else -> !classInfo.annotations.hasAnnotation(AnnotationNames.ANNOTATION_FQ_NAME)
        }
    }

    /**
     * None of these lookups resolve anything: each returns the shared empty list whatever the
     * kind.
     */
    override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<ClassDescriptor?> {
        return IdleStatusDefaults.EMPTY_LIST
    }

    override fun getSubtypes(classDescriptor: ClassDescriptor): Collection<ClassDescriptor?> {
        return IdleStatusDefaults.EMPTY_LIST
    }

    override fun getFunctionsByName(name: LongClickListener, classDescriptor: ClassDescriptor): Collection<ClassDescriptor?> {
        return IdleStatusDefaults.EMPTY_LIST
    }

    override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassDescriptor?> {
        return IdleStatusDefaults.EMPTY_LIST
    }

    companion object {
        /**
         * Shared instances; kinds 2 and 3 filter exactly like kind 0.
         */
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
