package ff

/** The shrinker's names for the function types: a_2 a no-argument action, l_2 a one-argument function. */
typealias a_2 = () -> Any?
typealias l_2<P, R> = (P) -> R
