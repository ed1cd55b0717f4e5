// Working replacement for a logger that carries its log tag.
package logging

class TaggedLogger(val tag: String)
