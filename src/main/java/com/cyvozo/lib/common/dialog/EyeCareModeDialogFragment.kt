/*
 * Shows a centered, square dialog that greets a teacher by name and offers a switch for eye-care
 * mode. The switch's first look comes from the stored eye_care_key preference. Turning the mode
 * off takes effect at once. Turning it on may first open the system overlay-permission screen, and
 * that path finishes in onActivityResult under request code 10001. Each change goes to
 * EyeCareManager and is broadcast as an EyeCareModeEvent on the default EventBus. show and
 * showForced both record a display tracking event, and showForced adds the fragment with
 * commitAllowingStateLoss.
 */
package com.cyvozo.lib.common.dialog

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.cyvozo.lib.common.R
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.setVisible
import com.cyvozo.lib.common.extension.stringOrEmpty
import com.cyvozo.lib.common.util.DateUtils
import com.cyvozo.lib.common.util.EyeCareManager
import com.cyvozo.lib.common.util.EyeCareModeEvent
import com.cyvozo.lib.common.util.ScreenUtils2
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.track.event.ZMTrackAgent
import org.greenrobot.eventbus.EventBus

class EyeCareModeDialogFragment : DialogFragment() {

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 10001 is the request code the switch click uses for the overlay-permission screen, so
        // only that return is handled here.
        if (requestCode == 10001) {
            // Permission is still missing after the settings screen, so the switch, prompt and
            // label go back to the off state that the click had set to on. Below API 23 this check
            // is skipped and the else branch runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                requireView().findViewById<TextView>(R.id.textViewContent).setVisible(true)
                requireView().findViewById<TextView>(R.id.textViewContent).text = "请让我们为您打开护眼模式"
                requireView().findViewById<ImageView>(R.id.imageViewSwitch).setImageResource(R.mipmap.icon_eye_care_mode_off)
                requireView().findViewById<TextView>(R.id.textViewSwitchDesc).text = "护眼模式已关闭"
            } else {
                //悬浮窗权限开启成功
                context?.apply {
                    // Permission was granted, so the on state is stored and subscribers are
                    // notified through the default EventBus.
                    EyeCareManager.saveEyeCareState(this, true)
                    EventBus.getDefault().post(EyeCareModeEvent(true))
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.dialog_fragment_eye_care_mode, container, false)


    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)
        val params = window?.attributes
        params?.gravity = Gravity.CENTER
        params?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Color 0 is fully transparent, so only the inflated layout's own background shows inside
        // the centered, wrap-content window.
        window?.setBackgroundDrawable(ColorDrawable(0))
        // Assigning attributes back is what applies the changed gravity and size to the window.
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.textViewDate).apply {
            text = DateUtils.formatMillis(DateUtils.currentTimeMillis(), DateUtils.getDotDateFormat())
        }
        val teacherName = arguments?.getString("teacher_name").stringOrEmpty()

        view.findViewById<TextView>(R.id.textViewDesc).apply {
            text = teacherName + "老师，夜深了，劳累一天辛苦了！"
        }
        // The stored preference sets the switch's starting look: the prompt text is hidden when
        // the mode is on and shown when it is off.
        if (SpHelper.getBoolean(context, "eye_care_key")){
            view.findViewById<TextView>(R.id.textViewContent).setGone(true)
            view.findViewById<ImageView>(R.id.imageViewSwitch).setImageResource(R.mipmap.icon_eye_care_mode_on)
            view.findViewById<TextView>(R.id.textViewSwitchDesc).text = "护眼模式已开启"
        }else{
            view.findViewById<TextView>(R.id.textViewContent).setVisible(true)
            view.findViewById<TextView>(R.id.textViewContent).text = "请让我们为您打开护眼模式"
            view.findViewById<ImageView>(R.id.imageViewSwitch).setImageResource(R.mipmap.icon_eye_care_mode_off)
            view.findViewById<TextView>(R.id.textViewSwitchDesc).text = "护眼模式已关闭"
        }

        view.findViewById<RelativeLayout>(R.id.rl_bg).apply {
            val params = layoutParams as ConstraintLayout.LayoutParams
            // Width and height both use 316/375 of the screen width, which makes the area square.
            // For example, a 1080 px wide screen gives 1080*316/375 = 910 px by integer division.
            params.width = ScreenUtils2.getDisplayMetrics(this@EyeCareModeDialogFragment.context).widthPixels * 316 / 375
            params.height = ScreenUtils2.getDisplayMetrics(this@EyeCareModeDialogFragment.context).widthPixels * 316 / 375
            view.findViewById<RelativeLayout>(R.id.rl_bg).layoutParams = params
        }

        view.findViewById<ImageView>(R.id.imageViewClose).setOnClickListener {
            dismiss()
        }
        view.findViewById<ImageView>(R.id.imageViewSwitch).setOnClickListener {
            // The click reads the preference again instead of the switch image, so the toggle
            // follows the stored state.
            if (SpHelper.getBoolean(context, "eye_care_key")){
                view.findViewById<TextView>(R.id.textViewContent).setVisible(true)
                view.findViewById<TextView>(R.id.textViewContent).text = "请让我们为您打开护眼模式"
                view.findViewById<ImageView>(R.id.imageViewSwitch).setImageResource(R.mipmap.icon_eye_care_mode_off)
                view.findViewById<TextView>(R.id.textViewSwitchDesc).text = "护眼模式已关闭"
                context?.apply {
                    // Turning the mode off needs no permission, so it is switched off and the
                    // false event is posted at once.
                    EyeCareManager.setEyeCareMode(this, false)
                    EventBus.getDefault().post(EyeCareModeEvent(false))
                }
            }else{
                val map = HashMap<String, String>()
                map["page_id"] = "humanistic_care"
                // Here the tracking event name depends on the one_on_one preference, while show
                // and showForced read one_on_one from the arguments.
                if (SpHelper.getBoolean(context, "one_on_one")){
                    ZMTrackAgent.onEvent(null, "clickprotecteyes", map)
                }else{
                    ZMTrackAgent.onEvent(null, "se_clickprotecteyes", map)
                }
                // The UI switches to on before permission is known, and onActivityResult reverts
                // it if permission is still missing.
                view.findViewById<TextView>(R.id.textViewContent).setGone(true)
                view.findViewById<ImageView>(R.id.imageViewSwitch).setImageResource(R.mipmap.icon_eye_care_mode_on)
                view.findViewById<TextView>(R.id.textViewSwitchDesc).text = "护眼模式已开启"
                // On API 26 and above the settings screen opens without a package URI. On API
                // 23–25 a fixed package URI is passed inside try/catch, and a failure there is
                // only printed, leaving the UI on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !Settings.canDrawOverlays(context)) {
                    //申请悬浮窗权限，重写onActivityResult
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    startActivityForResult(intent, 10001)
                }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(context)) {
                    //申请悬浮窗权限，重写onActivityResult
                    try {
                        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                        intent.data = Uri.parse("package:com.cyvozo.teacher.am")
                        startActivityForResult(intent, 10001)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                } else {
                    // Below API 23 overlay drawing has no runtime grant, so the state is saved,
                    // the mode is enabled and the event is posted directly.
                    context?.apply {
                        EyeCareManager.saveEyeCareState(this, true)
                        EyeCareManager.setEyeCareMode(this, true)
                        EventBus.getDefault().post(EyeCareModeEvent(true))
                    }
                }
            }
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // Display is tracked after super.show, as tanchu or se_tanchu depending on the one_on_one
        // argument.
        super.show(manager, tag)
        val map = HashMap<String, String>()
        map["page_id"] = "humanistic_care"
        if (arguments?.getBoolean("one_on_one").booleanOrDefault()){
            ZMTrackAgent.onEvent(null, "tanchu", map)
        }else{
            ZMTrackAgent.onEvent(null, "se_tanchu", map)
        }
    }

    /**
     * Unlike show, tracking comes first, and the fragment is then added with
     * commitAllowingStateLoss, which does not throw when the manager's state is already saved.
     */
    fun showForced(manager: FragmentManager, tag: String?) {
        //上报弹窗展示
        val map = HashMap<String, String>()
        map["page_id"] = "humanistic_care"
        if (arguments?.getBoolean("one_on_one").booleanOrDefault()){
            ZMTrackAgent.onEvent(null, "tanchu", map)
        }else{
            ZMTrackAgent.onEvent(null, "se_tanchu", map)
        }
        // 通过反射修改DialogFragment内部状态，再以commitAllowingStateLoss方式添加
        try {
            // Sets the private mDismissed and mShownByMe fields by reflection, as
            // DialogFragment.show would, because this path skips show. If a field is absent or
            // inaccessible, the error is printed and the add still goes ahead.
            val mDismissField = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissField.isAccessible = true
            mDismissField[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }

        try {
            val mShownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        manager.beginTransaction().run {
            add(this@EyeCareModeDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }
}
