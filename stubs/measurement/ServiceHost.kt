// Stand-in for a measurement service host (type only).
package measurement

class ServiceHost
