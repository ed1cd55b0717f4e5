/*
 * A mutable int cell that receives the number CounterIncrementer draws.
 */
package app.counter

class IntHolder(var value: Int = 0)
