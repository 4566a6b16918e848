package com.cyvozo.teacher.am.widget.label_filter.core

/** The older names of the configurable single filter and its loader. */
typealias SimpleFilter = ConfigurableSingleFilter

typealias ISimpleFilterConfigure = IFilterLoader
