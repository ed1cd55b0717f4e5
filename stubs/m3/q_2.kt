// Stand-in for the Flutter method channel: sets or clears the handler of one channel name on the messenger.
package m3

class q_2(val messenger: MutableMap<String, o_2>, val name: String) {
    fun b(handler: o_2?) {
        if (handler == null) messenger.remove(name) else messenger[name] = handler
    }
}
