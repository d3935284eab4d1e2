package app.profile

/**
 * One class serves many unrelated interfaces; the kind field, fixed by the constructor used, picks
 * which branch of apply and toString runs.
 */
class AppUtilities {

    // Selects which behaviour the shared methods use.
    val kind: Int

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    final override fun toString(): String {
        when (kind) {
            6 -> {
                return "IdentityFunction"
            }
            12 -> {
                return "RectangleShape"
            }
            else -> {
                return super.toString()
            }
        }
    }

}
