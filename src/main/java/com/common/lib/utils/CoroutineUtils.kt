/*
 * Launches blocks on one shared scope whose default dispatcher is Main and whose SupervisorJob
 * keeps one child's failure from cancelling its siblings. The helpers either pick IO or Main,
 * chain an IO block into a Main block, or run a Callable and hand its outcome back through a
 * CompletableFuture. cancelAll cancels this scope permanently, so anything launched afterwards
 * never runs its body.
 */
package com.common.lib.utils

import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object CoroutineUtils {

    private val coroutineScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    fun executeOnIO(block: suspend () -> Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            block()
        }
    }
    fun executeOnMain(block: suspend () -> Unit) {
        coroutineScope.launch(Dispatchers.Main) {
            block()
        }
    }

    fun executeOnWithContext(blockIo:suspend () -> Unit,block: suspend () -> Unit) {
        coroutineScope.launch(Dispatchers.IO) {
            blockIo()
            withContext(Dispatchers.Main) {
                block()
            }
            // This cancels only the coroutine launched here, not the shared scope.
            cancel()
        }
    }

    fun <T> callOnCoroutineScopeWithFuture(context: CoroutineContext, callable: Callable<T>): CompletableFuture<T> {
        val future = CompletableFuture<T>()
        // The callable runs on whatever dispatcher the context supplies, falling back to Main when
        // the context names none.
        coroutineScope.launch(context) {
            try {
                val result = callable.call() // 使用 callable.call()
                future.complete(result)
            } catch (e: Exception) {
                future.completeExceptionally(e)
            }
        }
        return future
    }

    fun cancelAll() {
        coroutineScope.cancel() // 取消所有子协程
    }

}
