// Working replacement for the share plugin's result receiver: the last share result (a), reset before each share.
package dev.fluttercommunity.plus.share

class SharePlusPendingIntent {
    companion object {
        @JvmField var a = ""
    }
}
