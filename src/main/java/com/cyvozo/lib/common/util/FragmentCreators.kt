/*
 * Creates a Fragment from its class name through its public no-argument constructor.
 */
package com.cyvozo.lib.common.util

import androidx.fragment.app.Fragment

private val defaultFragmentCreator = {
    targetFragment: String -> Class.forName(targetFragment).getConstructor().newInstance() as Fragment
}
