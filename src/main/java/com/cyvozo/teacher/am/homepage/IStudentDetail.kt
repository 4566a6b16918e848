package com.cyvozo.teacher.am.homepage

import com.cyvozo.lib.common.base.lce.BaseLceV

// View of the student detail page, as StudentDetailPresenter sees it.
interface IStudentDetail : BaseLceV
