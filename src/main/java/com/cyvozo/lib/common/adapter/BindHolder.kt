package com.cyvozo.lib.common.adapter

/**
 * Holder注解
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BindHolder(val id: Int)
