package com.cyvozo.lib.common.view_model.lce

/**
 * A page update: the page and whether it came from a refresh.
 */
data class PagingModel(val page: Int, val refresh: Boolean)
