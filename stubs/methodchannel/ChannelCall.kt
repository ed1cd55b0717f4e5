// Working replacement for the Flutter call, reply and handler types, under the names PluginHandler uses.
package methodchannel

typealias ChannelCall = m3.n_2
typealias ChannelResult = m3.p
typealias CallHandler = m3.o_2
