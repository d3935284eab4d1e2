/*
 * Holds four corner radii in dp and turns them into an eight-slot pixel array in the order
 * top-left, top-right, bottom-right, bottom-left, with each corner filling two adjacent slots.
 * Equality, hashing and the text form use only the four dp fields. The pixel array is a
 * per-instance buffer that getRadiiPx refills and returns.
 */
package app.conversation2;

import helpers.ValueHelpers;
import app.media.DensityUtils;

public final class BackgroundCorners {
    public final float topLeftDp;

    public final float topRightDp;

    public final float bottomRightDp;

    public final float bottomLeftDp;

    /**
     * Allocated once per instance with eight slots and handed out by reference, so a caller
     * holding an earlier result sees it overwritten by the next getRadiiPx call.
     */
    public final float[] radiiPx;

    public BackgroundCorners(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeftDp = topLeft;
        this.topRightDp = topRight;
        this.bottomRightDp = bottomRight;
        this.bottomLeftDp = bottomLeft;
        this.radiiPx = new float[8];
    }

    /**
     * Converts every corner again on each call, two slots per corner; for corners (8, 8, 0, 0),
     * slots 0 to 3 get the converted 8 dp and slots 4 to 7 the converted 0 dp.
     */
    public final float[] getRadiiPx() {
        float[] target = radiiPx;
        float temp0 = topLeftDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[0] = temp0;
        temp0 = topLeftDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[1] = temp0;
        temp0 = topRightDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[2] = temp0;
        temp0 = topRightDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[3] = temp0;
        temp0 = bottomRightDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[4] = temp0;
        temp0 = bottomRightDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[5] = temp0;
        temp0 = bottomLeftDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[6] = temp0;
        temp0 = bottomLeftDp;
        temp0 = DensityUtils.dipToPx(temp0);
        target[7] = temp0;
        return target;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BackgroundCorners)) {
            return false;
        }
        BackgroundCorners corners = (BackgroundCorners) other;
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==.
        if (Float.compare(this.topLeftDp, corners.topLeftDp) != 0) {
            return false;
        }
        if (Float.compare(this.topRightDp, corners.topRightDp) != 0) {
            return false;
        }
        if (Float.compare(this.bottomRightDp, corners.bottomRightDp) != 0) {
            return false;
        }
        if (Float.compare(this.bottomLeftDp, corners.bottomLeftDp) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The dp fields are folded in order with factor 31; radiiPx is left out, matching equals.
        int result = ValueHelpers.combineHash(ValueHelpers.combineHash(Float.hashCode(this.topLeftDp) * 31, this.topRightDp, 31), this.bottomRightDp, 31);
        return Float.hashCode(this.bottomLeftDp) + result;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        return ValueHelpers.finish(sb.append("BgCorners(topLeftDp=").append(this.topLeftDp).append(", topRightDp=").append(this.topRightDp).append(", bottomRightDp=").append(this.bottomRightDp).append(", bottomLeftDp="), this.bottomLeftDp, ')');
    }
}
