// Working replacement for the Flutter method result, under the embedding's name.
package embedding

typealias MethodResult = m3.p
