/*
 * Measures a vertical column whose children may carry weights. The entry point f passes several
 * things to b_2.d: the constraint parts read by z1.a_2, the spacing resolved through scope.a0, the
 * children, an empty placeable array sized to them, and the policy itself. a and d sum the
 * children along the main axis. j and i find the largest cross size after leftover space is shared
 * by weight, and c builds the final result with a placement block. Equality and hashing depend
 * only on the two constructor values.
 */
package app.layout.column

import G0.e_2
import c1.F_2
import c1.G_2
import c1.H_2
import c1.I_2
import c1.P_2
import c1.n_2

class ColumnMeasurePolicy(
    val verticalArrangement: f_2,
    val horizontalAlignment: e_2
) : G_2, C_2 {
    override fun f(
        scope: I_2,
        list: List<F_2>,
        constraints: Long
    ): H_2 {
        // Arguments go in this order: four values read from constraints by z1.a_2 i, j, g and h,
        // then the resolved spacing, the scope, the children, a null-filled array with one slot
        // per child, and the child count.
        return b_2.d(
            this,
            z1.a_2.i(constraints),
            z1.a_2.j(constraints),
            z1.a_2.g(constraints),
            z1.a_2.h(constraints),
            scope.a0(verticalArrangement.a()),
            scope,
            list,
            arrayOfNulls<P_2>(list.size),
            list.size
        )
    }

    /**
     * Unweighted children add their b size. Each weighted child sets a shared per-weight unit, the
     * largest round(size / weight), which is then multiplied by the total weight. Example: spacing
     * 8, a fixed child of 20 and weighted children of 30 (weight 1) and 40 (weight 2). The unit is
     * max(30, 20) = 30, the content is round(30 * 3) + 20 = 110, and the result is 2 * 8 + 110 =
     * 126. Negative weights add nothing, and an empty list gives 0.
     */
    override fun a(scope: n_2, list: List<F_2>, availableSpace: Int): Int {
        val spacing = scope.a0(verticalArrangement.a())
        var result = 0
        if (list.isNotEmpty()) {
            val size = list.size
            var maxWeightUnitSize = 0
            var fixedSize = 0
            var totalWeight = 0.0f
            for (index in 0..<size) {
                val child = list[index]
                val weight = b_2.c(b_2.b(child))
                val childSize = child.b(availableSpace)
                if (weight == 0.0f) {
                    fixedSize += childSize
                } else if (weight > 0.0f) {
                    totalWeight += weight
                    maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(childSize / weight))
                }
            }
            val contentSize = Math.round(maxWeightUnitSize * totalWeight) + fixedSize
            // Spacing counts once between each pair of neighbours, hence size - 1 gaps.
            result = (list.size - 1) * spacing + contentSize
        }
        return result
    }

    /**
     * Packs the bounds through de.a_2.a, with the cross-axis pair first and the main-axis pair
     * last. With clamp set, finite main bounds are capped at 262142 and Int.MAX_VALUE passes
     * through unchanged. A finite cross maximum is then cut to a limit that de.a_2.d derives from
     * the main bound.
     */
    override fun b(mainAxisMin: Int, mainAxisMax: Int, crossAxisMax: Int, clamp: Boolean): Long {
        val constraints: Long
        if (!clamp) {
            constraints = de.a_2.a(0, crossAxisMax, mainAxisMin, mainAxisMax)
        } else {
            val min = Math.min(mainAxisMin, 262142)
            val max = if (mainAxisMax == Int.MAX_VALUE) Int.MAX_VALUE else Math.min(mainAxisMax, 262142)
            // The limit comes from the capped maximum, or from the minimum when the maximum is
            // unbounded.
            val limit = de.a_2.d(if (max == Int.MAX_VALUE) min else max)
            val crossMax = if (crossAxisMax != Int.MAX_VALUE) Math.min(limit, crossAxisMax) else Int.MAX_VALUE
            constraints = de.a_2.a(Math.min(limit, 0), crossMax, min, max)
        }
        return constraints
    }

    /**
     * Works in two passes over the o measurements. The first pass gives each unweighted child its
     * b size, capped by the space still left after the gaps and earlier children. The second pass
     * gives each weighted child round(unit * weight), where unit is the leftover space divided by
     * the total weight. Example: available 200 and spacing 10 with three children. Used space
     * starts at 20, and a fixed child of b size 50 raises it to 70. Weights 1 and 3 then give unit
     * round(130 / 4) = 33, so those children are measured at 33 and 99. Unbounded space passes
     * Int.MAX_VALUE straight to the children.
     */
    override fun j(scope: n_2, list: List<F_2>, availableSpace: Int): Int {
        val spacing = scope.a0(verticalArrangement.a())
        var result = 0
        if (list.isNotEmpty()) {
            // Gaps are reserved first, but never more than the available space.
            var usedSpace = Math.min((list.size - 1) * spacing, availableSpace)
            val size = list.size
            var crossSize = 0
            var totalWeight = 0.0f
            for (index in 0..<size) {
                val child = list[index]
                val weight = b_2.c(b_2.b(child))
                if (weight == 0.0f) {
                    val remaining = if (availableSpace == Int.MAX_VALUE) Int.MAX_VALUE else availableSpace - usedSpace
                    val childMainSize = Math.min(child.b(Int.MAX_VALUE), remaining)
                    usedSpace += childMainSize
                    crossSize = Math.max(crossSize, child.o(childMainSize))
                } else if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            val weightUnitSpace = if (totalWeight == 0.0f) {
                0
            } else if (availableSpace == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(availableSpace - usedSpace, 0) / totalWeight)
            }
            val weightedCount = list.size
            for (index in 0..<weightedCount) {
                val child = list[index]
                val weight = b_2.c(b_2.b(child))
                if (weight > 0.0f) {
                    crossSize = Math.max(
                        crossSize,
                        child.o(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE)
                    )
                }
            }
            result = crossSize
        }
        return result
    }

    /**
     * Uses the same two-pass sharing as j, but every child is measured with r instead of o.
     */
    override fun i(scope: n_2, list: List<F_2>, availableSpace: Int): Int {
        val spacing = scope.a0(verticalArrangement.a())
        var result = 0
        if (list.isNotEmpty()) {
            var usedSpace = Math.min((list.size - 1) * spacing, availableSpace)
            val size = list.size
            var crossSize = 0
            var totalWeight = 0.0f
            for (index in 0..<size) {
                val child = list[index]
                val weight = b_2.c(b_2.b(child))
                if (weight == 0.0f) {
                    val remaining = if (availableSpace == Int.MAX_VALUE) Int.MAX_VALUE else availableSpace - usedSpace
                    val childMainSize = Math.min(child.b(Int.MAX_VALUE), remaining)
                    usedSpace += childMainSize
                    crossSize = Math.max(crossSize, child.r(childMainSize))
                } else if (weight > 0.0f) {
                    totalWeight += weight
                }
            }
            val weightUnitSpace = if (totalWeight == 0.0f) {
                0
            } else if (availableSpace == Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else {
                Math.round(Math.max(availableSpace - usedSpace, 0) / totalWeight)
            }
            val weightedCount = list.size
            for (index in 0..<weightedCount) {
                val child = list[index]
                val weight = b_2.c(b_2.b(child))
                if (weight > 0.0f) {
                    crossSize = Math.max(
                        crossSize,
                        child.r(if (weightUnitSpace != Int.MAX_VALUE) Math.round(weightUnitSpace * weight) else Int.MAX_VALUE)
                    )
                }
            }
            result = crossSize
        }
        return result
    }

    /**
     * Positioning is left to the arrangement, called with the same four arguments in the same
     * order.
     */
    override fun h(totalSize: Int, scope: I_2, sizes: IntArray, positions: IntArray) {
        verticalArrangement.c(totalSize, scope, sizes, positions)
    }

    /**
     * Uses the same main-axis sum as a, with each child measured by Y instead of b.
     */
    override fun d(scope: n_2, list: List<F_2>, availableSpace: Int): Int {
        val spacing = scope.a0(verticalArrangement.a())
        var result = 0
        if (list.isNotEmpty()) {
            val size = list.size
            var maxWeightUnitSize = 0
            var fixedSize = 0
            var totalWeight = 0.0f
            for (index in 0..<size) {
                val child = list[index]
                val weight = b_2.c(b_2.b(child))
                val childSize = child.Y(availableSpace)
                if (weight == 0.0f) {
                    fixedSize += childSize
                } else if (weight > 0.0f) {
                    totalWeight += weight
                    maxWeightUnitSize = Math.max(maxWeightUnitSize, Math.round(childSize / weight))
                }
            }
            val contentSize = Math.round(maxWeightUnitSize * totalWeight) + fixedSize
            result = (list.size - 1) * spacing + contentSize
        }
        return result
    }

    /**
     * Wraps the placeables, this policy, the cross size, the scope and the positions into an s_2
     * block. The scope then builds the result, with the cross size passed before the main layout
     * size.
     */
    override fun c(placeables: Array<P_2?>, scope: I_2, positions: IntArray, layoutSize: Int, crossLayoutSize: Int): H_2 {
        val placementBlock = s_2(placeables, this, crossLayoutSize, scope, positions)
        return scope.w(crossLayoutSize, layoutSize, Se.z.a, placementBlock)
    }

    override fun e(placeable: P_2): Int {
        return placeable.a
    }

    override fun g(placeable: P_2): Int {
        return placeable.b
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ColumnMeasurePolicy) {
            return false
        }
        if (verticalArrangement != other.verticalArrangement) {
            return false
        }
        if (horizontalAlignment != other.horizontalAlignment) {
            return false
        }
        return true
    }

    /**
     * Multiplies the arrangement's hash by 31 and adds the hash of the alignment's a field.
     */
    override fun hashCode(): Int {
        val result = verticalArrangement.hashCode() * 31
        return horizontalAlignment.a.hashCode() + result
    }

    override fun toString(): String {
        return "ColumnMeasurePolicy(verticalArrangement=$verticalArrangement, horizontalAlignment=$horizontalAlignment)"
    }
}
