/*
 * Checks that ArgHelper.initArgs fills a fragment's @FieldOption fields from its arguments bundle.
 * Each field is read under the annotation's key when one is given, otherwise under the field's own
 * name, for int, String, boolean and list values.
 */
package com.cyvozo.lib.common.annotation

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ArgHelperTest {

    class ArgsFragment : Fragment() {
        /**
         * The key differs from the field name lessonId, so this field can be filled only through
         * the annotation's key.
         */
        @FieldOption("lesson_id")
        var lessonId = 0

        @FieldOption
        var title: String? = null

        @FieldOption
        var tags: List<String>? = null

        @FieldOption
        var checked = false

        /**
         * The bundle has no "missing" key, and the field's non-null start value shows whether it
         * was overwritten.
         */
        @FieldOption
        var missing: String? = "kept?"
    }

    @Test
    fun annotatedFieldsAreFilledFromArgumentsByKeyOrFieldName() {
        val fragment = ArgsFragment()
        fragment.arguments = bundleOf("lesson_id" to 42, "title" to "Math", "checked" to true,
            "tags" to arrayListOf("a", "b"))
        ArgHelper.initArgs(fragment)
        assertEquals(42, fragment.lessonId)
        assertEquals("Math", fragment.title)
        assertTrue(fragment.checked)
        assertEquals(listOf("a", "b"), fragment.tags)
        // A key that is absent resets the field to the bundle's default.
        assertNull(fragment.missing)
    }
}
