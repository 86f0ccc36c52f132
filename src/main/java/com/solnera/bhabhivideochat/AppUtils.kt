/*
 * Coroutine helpers for building contexts and running suspending lambdas. Three fold steps work
 * over context elements: ActiveJobCheck detects whether any element is a
 * CopyableThreadContextElement, ContextCopier rebuilds a context with each copyable element
 * replaced by its copyForChild() result, and ContextMerger adds one element while keeping any
 * interceptor last. Four continuation classes each call a stored lambda once, with or without a
 * receiver and with or without their own context, and then hand back the result it resumes with.
 * RunnableCallable adapts a Runnable to a Callable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "UNCHECKED_CAST")

package com.solnera.bhabhivideochat

import kotlinx.coroutines.CopyableThreadContextElement
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs the wrapped Runnable and returns null as the Callable result; a null runnable throws at
 * call().
 */
private class RunnableCallable(val runnable: Runnable?) : Callable<Any?> {
    override fun call(): Any? {
        runnable!!.run()
        return null
    }

}

/**
 * Meant as a fold step starting from false: once the accumulator is true it stays true, so the
 * fold reports whether any element is copyable.
 */
private object ActiveJobCheck : Function2<Boolean?, CoroutineContext.Element?, Boolean?> {
    override fun invoke(active: Boolean?, it: CoroutineContext.Element?): Boolean?{
        return (active!! || it is CopyableThreadContextElement<*>)
    }
}

/**
 * Adds [element] to the [left] context, replacing any element with the same key.
 */
private  object ContextMerger : Function2<CoroutineContext?, CoroutineContext.Element?, CoroutineContext?> {
    override fun invoke(left: CoroutineContext?, element: CoroutineContext.Element?): CoroutineContext? {
        var merged: CoroutineContext?
        val minusKey = left!!.minusKey(key = element!!.key)
        // If the element was the only content once its key is removed, the result is just the
        // element.
        if (minusKey === EmptyCoroutineContext) {
            merged = element
        } else {
            // make sure interceptor is always last in the merged context
            val interceptor = minusKey[kotlin.coroutines.ContinuationInterceptor]
            if (interceptor == null) {
                merged = minusKey + element
            } else {
                // Example: left = [Job, I] with interceptor I, element = N; minusKey = [Job, I],
                // left = [Job], merged = Job + N + I.
                val left = minusKey.minusKey(key = ContinuationInterceptor)
                // When the interceptor was the only other element, the result is element followed
                // by interceptor.
                merged = if (left === EmptyCoroutineContext) {
                    element + interceptor
                } else {
                    left + element + interceptor
                }
            }
        }
        return merged
    }
}

/**
 * Fold step that rebuilds a context. Copyable elements contribute their copyForChild() result, and all others
 * are added unchanged.
 */
private object ContextCopier : Function2<CoroutineContext?, CoroutineContext.Element?, CoroutineContext?> {
    override fun invoke(result: CoroutineContext?, it: CoroutineContext.Element?): CoroutineContext? {
        return if (it is CopyableThreadContextElement<*>) {
            // The cast is needed because copyForChild() is typed as the element's own context
            // type, not as an Element.
            result!!.plus(it.copyForChild() as CoroutineContext.Element)
        } else {
            result!!.plus(it as CoroutineContext.Element)
        }
    }
}

/**
 * Runs a suspending [block] that takes only the continuation.
 */
private class RestrictedBlockContinuation(
    completion: Continuation<*>?,
    private val block: Function1<*, *>?
) : kotlin.coroutines.jvm.internal.RestrictedContinuationImpl(completion as Continuation<Any?>) {
    /**
     * State of the one-shot machine: 0 means the block has not run yet, 1 means it has run and may
     * have suspended, and 2 means it is done.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // Rethrows a failure passed in before the block ever starts.
                result.getOrThrow()
                (block as (Continuation<Any?>) -> Any?).invoke(this)
            }
            // Reached when the block suspended and is resumed; the resumed value, or its
            // exception, becomes the final result.
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}

/**
 * Runs a suspending [block] that takes only the continuation, under the given context.
 */
private class BlockContinuation(
    completion: Continuation<*>?,
    context: CoroutineContext?,
    private val block: Function1<*, *>?
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * Same 0, 1, 2 states as the restricted form; this class also carries the given context.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                (block as (Continuation<Any?>) -> Any?).invoke(this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}

/**
 * Runs a suspending [block] with a [receiver].
 */
private class RestrictedReceiverBlockContinuation(
    completion: Continuation<*>?,
    private val block: Function2<*, *, *>?,
    private val receiver: Any?
) : kotlin.coroutines.jvm.internal.RestrictedContinuationImpl(completion as Continuation<Any?>) {
    /**
     * Same 0, 1, 2 states; the receiver is passed as the block's first argument.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}

/**
 * Runs a suspending [block] with a [receiver], under the given context.
 */
private class ReceiverBlockContinuation(
    completion: Continuation<*>?,
    context: CoroutineContext?,
    private val block: Function2<*, *, *>?,
    private val receiver: Any?
) : ContinuationImpl(completion as Continuation<Any?>, context) {
    /**
     * Same 0, 1, 2 states as the restricted receiver form, under the given context.
     */
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                result.getOrThrow()
                (block as (Any?, Continuation<Any?>) -> Any?).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
