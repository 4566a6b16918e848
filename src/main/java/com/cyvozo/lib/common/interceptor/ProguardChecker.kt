package com.cyvozo.lib.common.interceptor

import android.app.Activity
import android.app.AlertDialog
import android.os.Parcelable
import com.google.gson.FieldAttributes
import com.cyvozo.lib.common.annotation.ArgMarker
import com.cyvozo.lib.common.extension.logE
import com.cyvozo.lib.common.util.AppManager
import java.io.Serializable

/**
 * @desc：混淆检查
 */
class ProguardChecker {
    /**
     * Holds the last dialog shown; while it is showing, alert returns early and warnings keep
     * accumulating.
     */
    private var dialog: AlertDialog? = null
    /**
     * Package prefixes treated as kept; matching uses startsWith, so subpackages count too, e.g. a
     * class in com.umeng.analytics matches com.umeng.
     */
    private val keepPackageList = listOf(
            "com.cyvozo.teacher.am.model",
            "com.cyvozo.teacher.am.frame.model",
            "com.cyvozo.teacher.am.apiservices",
            "com.cyvozo.teacher.am.homepage.model",
            "com.cyvozo.teacher.am.personal.model",
            "com.cyvozo.teacher.am.teacherscircle.model",
            "com.cyvozo.teacher.am.update.model",
            "com.cyvozo.teacher.am.user.model",
            "com.cyvozo.teacher.am.course_arranging.model",
            "com.cyvozo.teacher.am.customer_service_and_feedback.model",
            "com.cyvozo.teacher.am.teaching_hospital.model",
            "com.cyvozo.teacher.am.homework.model",
            "com.cyvozo.teacher.am.course_ware.model",
            "com.cyvozo.teacher.am.knowledge.model",
            "com.cyvozo.teacher.am.teaching_data.model",
            "com.cyvozo.teacher.am.prepare_lesson.model",
            "com.cyvozo.teacher.am.add_and_change_time_lesson.model",
            "com.cyvozo.teacher.am.homepage.test_paper_lib.model",
            "com.cyvozo.teacher.am.homepage.questions_bank_lib.model",
            "com.cyvozo.teacher.am.homepage.personal_info_lib.model",
            "com.chad.library.adapter.base.entity",
            "com.umeng",
            "org.json"
    )
    /**
     * Class toString() values awaiting display; being a set, repeats queued before the next alert
     * collapse into one entry.
     */
    private val warningSet = HashSet<String>()
    /**
     * Classes already found exempt, skipped on later calls without being tested again.
     */
    private val checkedSet = HashSet<Class<*>>()

    fun check(c: FieldAttributes?) {
        c ?: return
        // declaredClass is the field's type and declaringClass is the class holding the field.
        listOf(c.declaredClass, c.declaringClass).forEach { cl ->
            if (checkedSet.contains(cl)) return@forEach
            // Primitives, Any, Unit, lists, maps, Parcelable and Serializable types, arrays,
            // ArgMarker subtypes and classes under a kept prefix are exempt; anything else is
            // warned.
            if (!cl.isPrimitive
                    && cl != Any::class.java
                    && cl != Unit::class.java
                    && !List::class.java.isAssignableFrom(cl)
                    && !Map::class.java.isAssignableFrom(cl)
                    && !Parcelable::class.java.isAssignableFrom(cl)
                    && !Serializable::class.java.isAssignableFrom(cl)
                    && !cl.isArray
                    && !ArgMarker::class.java.isAssignableFrom(cl)
                    && !inKeepPackageList(cl)) {
                // Not added to checkedSet, so the class is tested again on later calls and can be
                // reported again once warningSet has been cleared.
                warningSet.add(cl.toString())
            } else {
                checkedSet.add(cl)
            }
        }
        // Runs after every call, even when nothing new was queued.
        alert();
    }

    private fun inKeepPackageList(c: Class<*>): Boolean {
        keepPackageList.forEach {
            // A class with no package yields null here and does not match.
            if (c.`package`?.name?.startsWith(it) == true) return true
        }
        return false
    }

    private fun alert() {
        // With no top activity, the warnings stay queued for a later call.
        val activity : Activity = AppManager.getTopActivity() ?: return
        if (warningSet.isEmpty()) return
        if (dialog?.isShowing == true) return
        val list = ArrayList<String>()
        list.addAll(warningSet)
        // Copied before clearing, so warnings queued while the dialog shows start a fresh batch.
        warningSet.clear()
        dialog = AlertDialog.Builder(activity)
                .setTitle("以下文件可能未配置混淆：")
                .setItems(list.toTypedArray(), null)
                .create().apply {
                    // show warnings collected while this dialog was open
                    setOnDismissListener { alert() }
                    show()
                }
        logE(this, "check_proguard", "以下文件可能未配置混淆：$list")
    }
}
