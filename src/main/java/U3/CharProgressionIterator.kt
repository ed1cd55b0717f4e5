/*
 * Steps through char codes from a first value to a last one by a signed step, returning each code
 * as a Char until the last is reached.
 */
package U3

import java.util.NoSuchElementException

/** Iterates chars from the first value towards the last one, moving by [a] each step. */
class CharProgressionIterator(c: Char, b: Char, @JvmField val a: Int) : CharIterator() {
    /** Char code of the last value. */
    @JvmField val b = b.code
    /** Whether a value is still left to return. */
    @JvmField var c: Boolean = if (a > 0) c <= b else c >= b
    /** Char code of the value returned next. */
    @JvmField var d = if (this.c) c.code else this.b

    override fun hasNext(): Boolean = c

    override fun nextChar(): Char {
        val value = d
        // Example: 'a' to 'e' with step 2 moves d through 97, 99 and 101. At 101 d equals b, so c
        // is cleared and 'e' is the final value; another call throws.
        if (value == b) {
            if (!c) throw NoSuchElementException()
            c = false
        }
        else {
            d += a
        }
        return value.toChar()
    }
}
