/*
 * A char range with value equality, where every empty range equals every other and hashes to -1.
 */
package U3

/**
 * A range of chars from [a] to [b] inclusive.
 *
 * The range is empty if [a] is greater than [b].
 */
class CharRange(c: Char, c1: Char) : CharProgression(c, c1) {

    override fun equals(other: Any?): Boolean =
        other is CharRange && (a > b && other.a > other.b ||
                a == other.a && b == other.b)

    /**
     * Example: 'a'..'c' hashes to 31*97+99 = 3106.
     */
    override fun hashCode(): Int =
        if (a > b) -1 else (31 * a.code + b.code)

    override fun toString(): String = "$a..$b"

    companion object {
        init {
            // Builds an empty range when the class is loaded; the instance is not kept.
            CharRange('\u0001', '\u0000')
        }
    }
}
