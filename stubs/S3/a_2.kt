// Working replacement for the base of a random source whose generator comes from a().
package S3

abstract class a_2(i: Int) {
    abstract fun a(): java.util.Random
}
