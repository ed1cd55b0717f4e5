/*
 * A char range from a first char to a last one, both included.
 */
package U3

open class CharProgression(@JvmField val a: Char, @JvmField val b: Char)
