// Working replacement for the base of a random source whose generator comes from impl.
package S3

abstract class AbstractPlatformRandom(i: Int) {
    abstract val impl: java.util.Random
}
