package com.cyvozo.teacher.am.widget.picker

/** One level of a picked address (province, city or county), by its name. */
class AddressBean(var name: String? = null)
