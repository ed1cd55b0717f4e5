// Working replacement for the channel's reply callback.
package channel

interface ChannelCallback {
    fun handleResult(t: Any?)
}
