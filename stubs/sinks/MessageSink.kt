// Working replacement for the message sink interface and the record it passes on.
package sinks

interface MessageSink {
    fun dispatch(t: MessageRecord)
}

class MessageRecord
