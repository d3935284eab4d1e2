package ff

/** The shrinker's name for a two-argument callback; Java classes implement it, so it is an interface. */
interface o_2 : (Any?, Any?) -> Any?
