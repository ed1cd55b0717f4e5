// Working replacement (alias) for the simple array map.
package maps

typealias SimpleMap = MutableMap<Any?, Any?>
