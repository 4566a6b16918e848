/*
 * Marker view type that adds no members to StatefulV.
 */
package com.cyvozo.teacher.am.teaching_hospital

import com.cyvozo.lib.common.base.stateful.StatefulV

interface IPaperCover : StatefulV
