// Working replacement for the event priorities; enum order is the order batches are topped up in.
package priorities

enum class EventPriority { DEFAULT, LOW, HIGH }
