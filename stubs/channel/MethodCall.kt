// Working replacement for the Flutter call, reply and handler types, under the names MultiCallback uses.
package channel

typealias MethodCall = m3.n_2
typealias MethodReply = m3.p
typealias ChannelRequestHandler = m3.o_2
