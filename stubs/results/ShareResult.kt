// Working replacement for the Flutter method result, as the share plugin names it.
package results

typealias ShareResult = m3.p
