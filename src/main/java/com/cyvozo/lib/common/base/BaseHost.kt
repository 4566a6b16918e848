package com.cyvozo.lib.common.base

/**
 * A page that hosts holders; holders cast their host to it.
 */
interface BaseHost : BaseV
