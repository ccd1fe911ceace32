/*
 * Drains the shared MessageQueue by handing queued group events to ChatMessageEventProcessor.
 * Under the queue's lock, one pass visits every node, picks a handler by its numeric typeu, and
 * removes the node once that handler returns. Only types 45 through 51 are handled, and any other
 * node stays in the queue for a later call.
 */
package com.im.lib.im.utils

import android.content.Context
import com.common.lib.bean.MessageQueue
import com.renvovan.rainbowchat.network.im.ChatMessageEventProcessor

object MessageQueueUtils {

    fun handlerMessage(context: Context) {
        // Removal goes through the iterator because removing from a standard collection directly
        // during iteration throws ConcurrentModificationException.
        // The IM thread enqueues while this runs, so the walk holds the queue's lock.
        val nodes = MessageQueue.getInstance().allNodes
        synchronized(nodes) {
            var iterator = nodes.iterator()
            // Handlers run while the lock is held, so an IM thread that tries to enqueue waits
            // until the whole pass ends.
            while (iterator.hasNext()) {
                val node = iterator.next()
                // A type with no branch falls through this when untouched, so its node is neither
                // processed nor removed.
                when (node.typeu) {
                    45 -> {
                        ChatMessageEventProcessor.`processMT45_OF_GROUP$CHAT$MSG_SERVER$TO$B`(
                            context,
                            node.fingerPrintOfProtocal,
                            node.dataContent
                        )
                        // Removal follows the handler call, so if a handler throws, its node stays
                        // queued and the exception ends the pass, with the lock released on
                        // leaving synchronized.
                        iterator.remove()
                    }
                    46 -> {
                        // Types 46, 49 and 51 also pass a fixed 0, and every handler here receives
                        // false as its last argument.
                        ChatMessageEventProcessor.`processMT46_OF_GROUP$SYSCMD_MYSELF$BE$INVITE_FROM$SERVER`(
                            context,
                            node.dataContent,
                            0,
                            false
                        )
                        iterator.remove()
                    }
                    47 -> {
                        // Type 47 is the only case that sends both the user id and the protocol
                        // fingerprint.
                        ChatMessageEventProcessor.`processMT47_OF_GROUP$SYSCMD_COMMON$INFO_FROM$SERVER`(
                            context,
                            node.userid,
                            node.dataContent,
                            node.fingerPrintOfProtocal,
                            false
                        )

                        iterator.remove()
                    }
                    48 -> {
                        // Types 48 and 50 share one argument shape: user id, data content and
                        // false.
                        ChatMessageEventProcessor.`processMT48_OF_GROUP$SYSCMD_DISMISSED_FROM$SERVER`(
                            context,
                            node.userid,
                            node.dataContent,
                            false
                        )
                        iterator.remove()
                    }
                    49 -> {
                        ChatMessageEventProcessor.`processMT49_OF_GROUP$SYSCMD_YOU$BE$KICKOUT_FROM$SERVER`(
                            context,
                            node.userid,
                            node.dataContent,
                            0,
                            false
                        )
                        iterator.remove()
                    }
                    50 -> {
                        ChatMessageEventProcessor.`processMT50_OF_GROUP$SYSCMD_SOMEONEB$REMOVED_FROM$SERVER`(
                            context,
                            node.userid,
                            node.dataContent,
                            false
                        )
                        iterator.remove()
                    }
                    51 -> {
                        ChatMessageEventProcessor.`processMT51_OF_GROUP$SYSCMD_GROUP$NAME$CHANGED_FROM$SERVER`(
                            context,
                            node.dataContent,
                            0,
                            false
                        )
                        iterator.remove()
                    }
                }
            }
        }
    }
}
