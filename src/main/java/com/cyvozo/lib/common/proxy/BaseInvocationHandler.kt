package com.cyvozo.lib.common.proxy

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy

/**
 * Wraps an interface implementation: every call goes to the target, and its result passes
 * through [resultTransform].
 */
open class BaseInvocationHandler : InvocationHandler {
    private var target: Any? = null

    /**
     * A proxy implementing all interfaces of [target]; cast it to the service interface.
     */
    fun bind(target: Any): Any {
        this.target = target
        return Proxy.newProxyInstance(target.javaClass.classLoader, target.javaClass.interfaces, this)
    }

    open fun resultTransform(result: Any?): Any? = result

    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? {
        val result = try {
            method.invoke(target, *(args ?: emptyArray()))
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return if (method.declaringClass == Any::class.java) result else resultTransform(result)
    }
}
