package com.cyvozo.teacher.am.personal.model

import java.io.Serializable

class Discipline : Serializable
