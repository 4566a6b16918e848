/*
 * Serializable request body that declares no fields at all.
 */
package com.cyvozo.teacher.am.apiservices.body.homepage

import java.io.Serializable

class FreeTimeIndexBody : Serializable
