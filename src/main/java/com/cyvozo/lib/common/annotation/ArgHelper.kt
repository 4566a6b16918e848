/*
 * Fills the annotated fields of an Activity or Fragment from its Bundle by reflection. initArgs
 * picks the Bundle and hands it to processFields, which works out a key for each field carrying
 * FieldOption. processValue then chooses a Bundle getter by the field's declared type. List and
 * array fields go on to processArrayList or processArray, chosen by their element type. A field
 * whose type no branch matches is left as it was.
 */
package com.cyvozo.lib.common.annotation

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.cyvozo.lib.common.extension.ifTrue
import java.io.Serializable
import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.WildcardType

/**
 * 参数助手，使用反射初始化注解标注的参数
 */
object ArgHelper {

    @JvmStatic
    fun initArgs(activity: Activity) {
        // An Activity started without extras still runs against an empty Bundle, so annotated
        // primitive and String fields are still written with the Bundle's missing-key defaults.
        processFields(activity, activity.intent.extras ?: Bundle())
    }

    @JvmStatic
    fun initArgs(fragment: Fragment) {
        processFields(fragment, fragment.arguments ?: Bundle())
    }

    private fun processFields(target: Any, bundle: Bundle) {
        // Only fields declared on the runtime class itself are visited, so annotated fields of a
        // superclass are skipped. Accessibility is opened on every field, annotated or not.
        target.javaClass.declaredFields.forEach { field ->
            field.isAccessible = true
            field.getAnnotation(FieldOption::class.java)?.apply {
                // When the annotation's value equals "default_value", the field name becomes the
                // key: a field userId is read from key "userId". Any other value is used as the
                // key as it stands.
                val key = if (TextUtils.equals("default_value", this.value)) {
                    field.name
                } else {
                    this.value
                }
                processValue(target, field, field.type, bundle, key)
            }
        }
    }

    private fun processValue(
        target: Any,
        field: Field,
        type: Class<*>,
        bundle: Bundle,
        key: String
    ) {
        // A missing key is not skipped for primitive cases. getInt writes 0, getBoolean writes
        // false, and the String, CharSequence and Bundle getters write null over whatever the
        // field held.
        when (type.kotlin) {
            String::class -> field.set(target, bundle.getString(key))
            Boolean::class -> field.set(target, bundle.getBoolean(key))
            Byte::class -> field.set(target, bundle.getByte(key))
            Char::class -> field.set(target, bundle.getChar(key))
            Double::class -> field.set(target, bundle.getDouble(key))
            Float::class -> field.set(target, bundle.getFloat(key))
            Int::class -> field.set(target, bundle.getInt(key))
            Long::class -> field.set(target, bundle.getLong(key))
            Short::class -> field.set(target, bundle.getShort(key))
            CharSequence::class -> field.set(target, bundle.getCharSequence(key))
            Bundle::class -> field.set(target, bundle.getBundle(key))
            // This matches only a field declared with the List type itself. A field declared as
            // ArrayList falls to the else branch and is read through getSerializable. The element
            // type is taken from the first type argument, or from the first upper bound of a
            // wildcard, so ? extends Foo resolves to Foo.
            List::class -> (field.genericType as? ParameterizedType)?.let { pt ->
                ifTrue(pt.actualTypeArguments.isNotEmpty()) {
                    (pt.actualTypeArguments[0] as? Class<*>)?.let { type ->
                        processArrayList(target, field, type, bundle, key)
                    }
                    (pt.actualTypeArguments[0] as? WildcardType)?.let { t ->
                        ifTrue(t.upperBounds.isNotEmpty()){
                            (t.upperBounds[0] as? Class<*>)?.let { type ->
                                processArrayList(target, field, type, bundle, key)
                            }
                        }

                    }
                }
            }
            Array<Any>::class -> (field.genericType as? ParameterizedType)?.let { pt ->
                ifTrue(pt.actualTypeArguments.isNotEmpty()) {
                    (pt.actualTypeArguments[0] as? Class<*>)?.let { type ->
                        processArray(target, field, type, bundle, key)
                    }
                }
            }
            else -> {
                // Serializable is tried first and a stored value ends the method. Otherwise an
                // array type is read by its element type, a Parcelable type is still read, and
                // other types leave the field untouched.
                if (Serializable::class.java.isAssignableFrom(type)) {
                    // Arrays are Serializable, so a String[] field stored under the key is set
                    // here directly. If the key is missing it goes on to the isArray step, which
                    // writes getStringArray's null.
                    bundle.getSerializable(key)?.let {
                        field.set(target, it)
                        return
                    }
                }
                if (type.isArray) {
                    type.componentType?.let { processArray(target, field, it, bundle, key) }
                    return
                }
                if (Parcelable::class.java.isAssignableFrom(type)) {
                    field.set(target, bundle.getParcelable<Parcelable>(key))
                }
            }
        }
    }

    /**
     * Maps an element type to the Bundle's typed array getter. A missing key writes null, and any
     * other element type leaves the field untouched.
     */
    private fun processArray(
        target: Any,
        field: Field,
        type: Class<*>,
        bundle: Bundle,
        key: String
    ) {
        when (type.kotlin) {
            String::class -> field.set(target, bundle.getStringArray(key))
            Boolean::class -> field.set(target, bundle.getBooleanArray(key))
            Byte::class -> field.set(target, bundle.getByteArray(key))
            Char::class -> field.set(target, bundle.getCharArray(key))
            Double::class -> field.set(target, bundle.getDoubleArray(key))
            Float::class -> field.set(target, bundle.getFloatArray(key))
            Int::class -> field.set(target, bundle.getIntArray(key))
            Long::class -> field.set(target, bundle.getLongArray(key))
            Short::class -> field.set(target, bundle.getShortArray(key))
            CharSequence::class -> field.set(target, bundle.getCharSequenceArray(key))
            else -> {
                if (Parcelable::class.java.isAssignableFrom(type)) {
                    field.set(target, bundle.getParcelableArray(key))
                }
            }
        }
    }

    /**
     * Only String, Int, CharSequence and Parcelable element types have list getters here. Any
     * other element type leaves the field unchanged.
     */
    private fun processArrayList(
        target: Any,
        field: Field,
        type: Class<*>,
        bundle: Bundle,
        key: String
    ) {
        when (type.kotlin) {
            String::class -> field.set(target, bundle.getStringArrayList(key))
            Int::class -> field.set(target, bundle.getIntegerArrayList(key))
            CharSequence::class -> field.set(target, bundle.getCharSequenceArrayList(key))
            else -> {
                if (Parcelable::class.java.isAssignableFrom(type)) {
                    field.set(target, bundle.getParcelableArrayList<Parcelable>(key))
                }
            }
        }
    }
}
