package com.cyvozo.lib.common.immersion

import com.gyf.immersionbar.ImmersionBar

/**
 * A page that owns the system-bar helper; child pages use their host's.
 */
interface ImmersionBarProvider {
    val immersionBar: ImmersionBar?
}
