/*
 * Keeps a process-wide first-in, first-out list of MessageNode values behind one lazily created
 * shared instance. Nodes are added at the tail and taken from the head. Only enqueue and dequeue
 * lock on the list, while the other members read or change it directly.
 */
package com.common.lib.bean

import java.util.LinkedList

class MessageQueue {
    private val queue = LinkedList<MessageNode>()

    companion object {
        @Volatile private var INSTANCE: MessageQueue? = null

        fun getInstance(): MessageQueue {
            // The volatile read skips the lock once the instance is set. The second check inside
            // the lock stops two threads from each creating a queue.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: MessageQueue().also { INSTANCE = it }
            }
        }
    }

    // Same shared instance, reachable from an existing queue
    fun getInstance(): MessageQueue {
        return INSTANCE ?: synchronized(this) {
            INSTANCE ?: MessageQueue().also { INSTANCE = it }
        }
    }

    fun enqueue(node: MessageNode) {
        synchronized(queue) { queue.add(node) }
    }

    fun dequeue(): MessageNode? {
        return synchronized(queue) {
            // An empty queue yields null rather than letting removeFirst throw.
            if (queue.isNotEmpty()) {
                queue.removeFirst()
            } else null
        }
    }

    fun findByFingerprint(fingerprint: String): MessageNode? {
        return queue.find { it.fingerPrintOfProtocal == fingerprint }
    }

    fun removeByFingerprint(fingerprint: String): Boolean {
        val node = findByFingerprint(fingerprint)
        return if (node != null) {
            queue.remove(node)
            true
        } else false
    }

    fun clear() {
        queue.clear()
    }

    fun size(): Int = queue.size

    fun getAllNodes(): LinkedList<MessageNode> {
        return queue
    }

    // The property form the Kotlin callers read
    @get:JvmName("allNodesValue")
    val allNodes: LinkedList<MessageNode>
        get() = getAllNodes()

    fun getLatestNode(): MessageNode? {
        return queue.lastOrNull()
    }
}
