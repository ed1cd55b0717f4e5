/*
 * Declares an empty class f whose only constructor takes a nullable DefaultConstructorMarker.
 */
package U3

import kotlin.jvm.internal.DefaultConstructorMarker

class f(marker: DefaultConstructorMarker?)
