package locale

import java.util.Locale

/**
 * A simple wrapper around Locale that has a proper equals() implementation.
 * We use language tag strings (comparison result should equal language tag string comparison)
 */
class LocaleKey(val locale: Locale) {

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }
        if (other !is LocaleKey) {
            return false
        }
        if (this === other) {
            return true
        }

        // Two keys are equal exactly when their BCP 47 language tags match, so locales differing
        // only in fields the tag drops compare equal.
        return locale.toLanguageTag() == other.locale.toLanguageTag()
    }

    override fun hashCode(): Int {
        // Hashes the same tag string that equals() compares, keeping equal keys in the same hash
        // bucket.
        return locale.toLanguageTag().hashCode()
    }

    override fun toString(): String {
        return locale.toLanguageTag()
    }
}
