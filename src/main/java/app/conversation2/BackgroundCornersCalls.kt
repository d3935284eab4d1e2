package app.conversation2

/** The eight pixel radii GradientDrawable.cornerRadii takes (= getRadiiPx()). */
fun BackgroundCorners.toCornerRadii(): FloatArray = getRadiiPx()
