// Working replacement for the platform-info key: 21 target SDK, 22 min SDK, 23 device type, other installer.
package platform

class PlatformInfoKey(val variant: Int)
