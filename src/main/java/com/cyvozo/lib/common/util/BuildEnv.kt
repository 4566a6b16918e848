/*
 * The four build environments that EnvHelper maps build types and env names onto.
 */
package com.cyvozo.lib.common.util

/**
 * 定义构建环境
 */
enum class BuildEnv {
    DEV,
    DEBUG,
    UAT,
    RELEASE
}
