// Stand-in for the workmanager plugin's worker that runs a Dart task (engine not rebuilt): whoever ends
// the task completes k; m is the executor its listeners run on.
package dev.fluttercommunity.workmanager

import completers.CompletionSource
import java.util.concurrent.Executor

class BackgroundWorker(@JvmField val m: Executor) {
    @JvmField val k = CompletionSource()
}
