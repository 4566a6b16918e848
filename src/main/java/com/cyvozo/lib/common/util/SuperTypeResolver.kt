/*
 * Uses reflection to find which generic argument of a class's superclass is assignable to a target
 * type, walking up the superclass chain until one matches.
 */
package com.cyvozo.lib.common.util

import java.lang.reflect.ParameterizedType

object SuperTypeResolver {

    // Some callers reach the resolver as SuperTypeResolver.instance.
    val instance: SuperTypeResolver
        get() = this

    /**
     * Checks only the direct generic superclass of clazz, going through its type arguments in
     * order. A plain class is tested as it is, and a parameterized one by its raw type, so
     * List<String> counts as List. Type variables and wildcards never match.
     */
    private fun findTypeArgument(clazz: Class<*>, targetClass: Class<*>): Class<*>? {
        var argument: Class<*>? = null
        val type = clazz.genericSuperclass
        if (type is ParameterizedType) {
            val actualTypeArguments = type.actualTypeArguments
            for (targetType in actualTypeArguments) {
                if (targetType is Class<*>) {
                    if (targetClass.isAssignableFrom(targetType)) {
                        argument = targetType
                        break
                    }
                } else if (targetType is ParameterizedType) {
                    val targetRawType = targetType.rawType
                    if (targetRawType is Class<*> && targetClass.isAssignableFrom(targetRawType)) {
                        argument = targetRawType
                        break
                    }
                }
            }
        }
        return argument
    }

    /**
     * 沿继承链向上查找第一个可赋值给targetClass的父类泛型参数
     */
    fun resolveTypeArgument(myselfClass: Class<*>, targetClass: Class<*>): Class<*>? {
        var targetExtendClass: Class<*>? = null
        var temp: Class<*>? = myselfClass
        // Example: for class A : Base<User>, searching for User returns User from A's own
        // superclass. If nothing matches, the loop ends past Object and returns null.
        while (targetExtendClass == null && temp != null) {
            val superclass = temp.superclass
            targetExtendClass = findTypeArgument(temp, targetClass)
            temp = superclass
        }
        return targetExtendClass
    }
}
