package com.cyvozo.lib.common.annotation

import java.io.Serializable

/**
 * 可序列化的标记接口
 */
interface ArgMarker: Serializable
