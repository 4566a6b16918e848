/*
 * Builds and shows a configurable dialog fragment: a Builder gathers layout, gravity, texts,
 * button styles, window size and click targets into a DialogParams, and show() copies them into
 * the dialog's Delegate through applyTo before handing the fragment to a FragmentManager. The
 * fragment reads its settings only from that Delegate. onCreateView inflates the chosen layout,
 * onViewCreated fills the title, content and two buttons and binds the one listener to every
 * registered view id, and onStart sizes and places the window. The Builder keeps a single dialog
 * instance, so repeated show() calls reuse it and re-apply the current params.
 */
package com.cyvozo.teacher.am.widget

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.aries.ui.view.radius.RadiusTextView
import com.cyvozo.lib.common.extension.booleanOrDefault
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.setGone
import com.cyvozo.lib.common.extension.valueOrDefault
import com.cyvozo.teacher.am.R

/**
 * Holds no configuration of its own; every lifecycle callback reads the Delegate that the Builder
 * fills, so an instance created without a Builder keeps layout id 0 and closes in onCreateView.
 */
class ZmCustomDialog : DialogFragment() {

    /**
     * Never reassigned in the shown code, so the ?. chains on it always proceed; its values are
     * those last copied in by DialogParams.applyTo.
     */
    private var delegate: Delegate? = Delegate()

    var zmCustomDialogCallback: ZmCustomDialogCallback? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout id defaults to 0, which is not a layout resource, so setLayoutId must be
        // called before show(). The layout must contain tv_title, tv_content, rtv_negative and
        // rtv_positive, or the lookups in onViewCreated fail.
        // Re-created by the framework (rotation, process restore), the dialog has a fresh delegate
        // without the builder's layout, words and listener, so it closes.
        if (delegate?.getLayoutId() == 0) { dismiss(); return null }
        // The !! only satisfies the type: delegate is never null here and the zero case has
        // already returned above.
        return inflater.inflate(delegate?.getLayoutId()!!, container, false)
    }

    override fun onDestroyView() {
        delegate?.getListener()
        // getViews() is a copy of the builder's SparseIntArray made by applyTo. Clearing it here
        // leaves the builder's registered ids in place for a later show() from the same builder.
        delegate?.getViews()?.clear()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // Dialog and window are null until the framework has created the dialog, so each step
        // below is skipped in that case rather than failing.
        val dialog = dialog
        val window = dialog?.window
        dialog?.setCanceledOnTouchOutside(true)

        //设置窗口大小、位置等属性。
        val lp: WindowManager.LayoutParams? = dialog?.window?.attributes
        // With the default gravity 0, which equals Gravity.NO_GRAVITY, no placement is requested
        // unless setGravity was called on the builder.
        lp?.gravity = delegate?.getGravity()!!
        // getLocation() stays null unless setLocation was called on the builder; then the window
        // keeps its default size and offsets.
        delegate?.getLocation()?.let {
            // LayoutParams x and y are offsets measured from the edge chosen by gravity; for
            // example, gravity BOTTOM with y = 100 lifts the window 100 px above the bottom.
            lp?.width = it.width//宽度
            lp?.height = it.height//高度
            lp?.x = it.x//更改水平方向的位置的偏移量
            lp?.y = it.y//移动竖直方向的位置的偏移量
        }

        // A transparent window background lets the inflated layout's own shape and corners show
        // instead of the platform dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Assigning the edited attributes back to the window is what makes it apply the new
        // gravity, size and offsets.
        window?.attributes = lp
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val tvTitle = requireView().findViewById<TextView>(R.id.tv_title)
        tvTitle.setGone(delegate?.getTitleBean()?.visible.booleanOrDefault())
        // Text, size and color are written only when the bean's visible flag reads true; a hidden
        // title keeps whatever the layout declares.
        if (delegate?.getTitleBean()?.visible.booleanOrDefault()) {
            tvTitle.text = delegate?.getTitleBean()?.title
            tvTitle.textSize = delegate?.getTitleBean()?.titleTextSize.valueOrDefault(16f)
            // titleTextColor is passed to resources.getColor, so it is read as a color resource
            // id, with R.color.title_text_color as the fallback.
            tvTitle.setTextColor(resources.getColor(delegate?.getTitleBean()?.titleTextColor.valueOrDefault(R.color.title_text_color)))
        }

        val tvContent = requireView().findViewById<TextView>(R.id.tv_content)
        // Content has no visible flag and is always filled; with the default bean it is empty text
        // at 15sp.
        tvContent.text = delegate?.getContentBean()?.content
        tvContent.textSize = delegate?.getContentBean()?.contentFontSize.valueOrDefault(15f)
        tvContent.setTextColor(resources.getColor(delegate?.getContentBean()?.contentTextColor.valueOrDefault(R.color.title_text_color)))

        val rtvNegative = requireView().findViewById<RadiusTextView>(R.id.rtv_negative)
        // Text and background colors of this button pass through resources.getColor, so a BtnBean
        // holds color resource ids for them, not ARGB values.
        rtvNegative.setGone(delegate?.getNegativeBtnBean()?.visible.booleanOrDefault())
        if (delegate?.getNegativeBtnBean()?.visible.booleanOrDefault()) {
            rtvNegative.text = delegate?.getNegativeBtnBean()?.btnText
            rtvNegative.textSize = delegate?.getNegativeBtnBean()?.btnTextSize.valueOrDefault(16f)
            rtvNegative.setTextColor(resources.getColor(delegate?.getNegativeBtnBean()?.btnTextColor.intOrDefault()))
            rtvNegative.delegate.setBackgroundColor(resources.getColor(delegate?.getNegativeBtnBean()?.btnBackgroundColor.intOrDefault()))
            rtvNegative.delegate.setStrokeWidth(delegate?.getNegativeBtnBean()?.btnStrokeWidth.intOrDefault())
            rtvNegative.delegate.setStrokeColor(resources.getColor(delegate?.getNegativeBtnBean()?.btnStrokeColor.intOrDefault()))
            rtvNegative.delegate.setRadius(delegate?.getNegativeBtnBean()?.btnRadius.intOrDefault())
        }


        val rtvPositive = requireView().findViewById<RadiusTextView>(R.id.rtv_positive)
        // Styled from the positive BtnBean in the same order as the negative button above.
        rtvPositive.setGone(delegate?.getPositiveBtnBean()?.visible.booleanOrDefault())
        if (delegate?.getPositiveBtnBean()?.visible.booleanOrDefault()) {
            rtvPositive.text = delegate?.getPositiveBtnBean()?.btnText
            rtvPositive.textSize = delegate?.getPositiveBtnBean()?.btnTextSize.valueOrDefault(16f)
            rtvPositive.setTextColor(resources.getColor(delegate?.getPositiveBtnBean()?.btnTextColor.intOrDefault()))
            rtvPositive.delegate.setBackgroundColor(resources.getColor(delegate?.getPositiveBtnBean()?.btnBackgroundColor.intOrDefault()))
            rtvPositive.delegate.setStrokeWidth(delegate?.getPositiveBtnBean()?.btnStrokeWidth.intOrDefault())
            rtvPositive.delegate.setStrokeColor(delegate?.getPositiveBtnBean()?.btnStrokeColor.intOrDefault())
            rtvPositive.delegate.setRadius(delegate?.getPositiveBtnBean()?.btnRadius.intOrDefault())
        }

        // 为登记过的每个 view id 绑定同一个点击监听
        delegate?.apply {
            val size = getViews()?.size()
            if (size != null && size > 0) {
                for (i in 0 until size) {
                    // keyAt returns the registered id itself, because addClickListener stores each
                    // id as both key and value.
                    val viewID = getViews()?.keyAt(i)
                    // An id that is not in the inflated layout yields null and is skipped without
                    // error, so one builder can register ids that only some layouts contain.
                    view.findViewById<View>(viewID!!)?.let {
                        if (getListener() != null)
                            it.setOnClickListener(getListener())
                    }
                }
            }
        }
    }


    fun setCustomDialogCallback(callback: ZmCustomDialogCallback) {
        this.zmCustomDialogCallback = callback
    }

    /**
     * Only DialogParams.applyTo, nested inside this class, can write the private fields; the
     * fragment reads them solely through the getters below.
     */
    class Delegate {

        /**
         * Zero means no layout was applied yet; onCreateView treats it as the signal to dismiss.
         */
        private var delegateLayoutId = 0

        private var delegateGravity = 0
        /**
         * Until applyTo runs, the title is hidden and the content is empty; applyTo replaces both
         * beans.
         */
        private var delegateTitleBean = TitleBean(visible = false, title = "", titleTextSize = 16f, titleTextColor = Color.parseColor("#333333"))
        private var delegateContentBean = ContentBean(content = "", contentFontSize = 15f, contentTextColor = Color.parseColor("#333333"))
        private var delegatePositiveBtnBean: BtnBean? = null
        private var delegateNegativeBtnBean: BtnBean? = null
        private var delegateLocationBean: LocationBean? = null
        /**
         * Null until applyTo runs; afterwards it is a clone of the builder's id array, which
         * onDestroyView clears again.
         */
        private var delegateViews: SparseIntArray? = null
        private var delegateBtnListener: View.OnClickListener? = null

        fun getLayoutId(): Int = delegateLayoutId

        fun getGravity(): Int = delegateGravity

        fun getTitleBean(): TitleBean = delegateTitleBean

        fun getContentBean(): ContentBean = delegateContentBean

        fun getPositiveBtnBean(): BtnBean? = delegatePositiveBtnBean

        fun getNegativeBtnBean(): BtnBean? = delegateNegativeBtnBean

        fun getLocation(): LocationBean? = delegateLocationBean

        fun getViews(): SparseIntArray? = delegateViews

        fun getListener(): View.OnClickListener? = delegateBtnListener

        /**
         * Only visible is required; the other fields default to 0 or empty text and are applied to
         * the button only when visible reads true.
         */
        data class BtnBean(
            val visible: Boolean,
            val btnText: String = "",
            val btnTextSize: Float = 0f,
            val btnTextColor: Int = 0,
            val btnBackgroundColor: Int = 0,
            val btnStrokeWidth: Int = 0,
            val btnStrokeColor: Int = 0,
            val btnRadius: Int = 0
        )

        /**
         * Written into the window's LayoutParams in onStart, so width and height accept the same
         * values LayoutParams does, such as MATCH_PARENT.
         */
        data class LocationBean(
            val width: Int,
            val height: Int,
            val x: Int,//更改水平方向的位置的偏移量
            val y: Int//移动竖直方向的位置的偏移量
        )

        data class TitleBean(
            val visible: Boolean,
            val title: String = "",
            val titleTextSize: Float = 0f,
            val titleTextColor: Int = 0
        )

        /**
         * All three fields are required; contentTextColor goes through resources.getColor and so
         * is a color resource id.
         */
        data class ContentBean(
            val content: String,
            val contentFontSize: Float,
            val contentTextColor: Int
        )


        /**
         * Mutable staging area owned by one Builder; it outlives each show() and each dialog view,
         * so settings stay in place for the next show() unless a setter changes them.
         */
        class DialogParams {

            var layoutId = 0
            var gravity = 0
            var titleBean: TitleBean =
                TitleBean(visible = false, title = "", titleTextSize = 16f, titleTextColor = Color.parseColor("#333333"))
            /**
             * The content color here is the resource id itself, matching how onViewCreated
             * resolves it with resources.getColor.
             */
            var contentBean: ContentBean = ContentBean(content = "", contentFontSize = 15f, contentTextColor = R.color.title_text_color)
            var positiveBtnBean: BtnBean? = null
            var negativeBtnBean: BtnBean? = null
            var locationBean: LocationBean? = null
            /**
             * Starts empty and only grows: addClickListener puts ids in, and nothing in the shown
             * code removes them from this array.
             */
            var views: SparseIntArray = SparseIntArray()
            var listener: View.OnClickListener? = null

            @SuppressLint("ResourceType")
            fun applyTo(delegate: Delegate?) {
                // Every field except the views array is assigned by reference. The views array is
                // copied, so clearing it in the dialog leaves the builder's ids intact.
                delegate?.delegateViews = views.clone()
                delegate?.delegateLayoutId = layoutId
                delegate?.delegateGravity = gravity
                delegate?.delegateTitleBean = titleBean
                delegate?.delegateContentBean = contentBean
                delegate?.delegateNegativeBtnBean = negativeBtnBean
                delegate?.delegatePositiveBtnBean = positiveBtnBean
                delegate?.delegateLocationBean = locationBean
                delegate?.delegateBtnListener = listener
            }
        }
    }


    /**
     * Setters can run in any order and only write into params; nothing reaches a dialog until
     * show(), which needs both a fragment manager and a non-zero layout id for the dialog to
     * appear with a view.
     */
    class Builder {

        private var params: Delegate.DialogParams? = null
        private var fragmentManager: FragmentManager? = null
        /**
         * Created lazily by the first show() and kept after dismiss(), so every show() from this
         * Builder uses the same fragment.
         */
        private var dialog: ZmCustomDialog? = null

        init {
            params = Delegate.DialogParams()
        }

        fun setFragmentManager(fragmentManager: FragmentManager): Builder {
            this.fragmentManager = fragmentManager
            return this
        }

        fun setLayoutId(layoutId: Int): Builder {
            params?.layoutId = layoutId
            return this
        }

        fun setGravity(gravity: Int): Builder {
            params?.gravity = gravity
            return this
        }

        fun setTitle(titleBean: Delegate.TitleBean): Builder {
            params?.titleBean = titleBean
            return this
        }

        fun setContent(contentBean: Delegate.ContentBean): Builder {
            params?.contentBean = contentBean
            return this
        }

        fun setPositiveBtn(btnBean: Delegate.BtnBean): Builder {
            params?.positiveBtnBean = btnBean
            return this
        }

        fun setNegativeBtn(btnBean: Delegate.BtnBean): Builder {
            params?.negativeBtnBean = btnBean
            return this
        }

        fun setLocation(locationBean: Delegate.LocationBean): Builder {
            params?.locationBean = locationBean
            return this
        }

        /**
         * Only one listener is stored, so the latest call wins for every id: addClickListener(a,
         * 1, 2) followed by addClickListener(b, 3) binds b to ids 1, 2 and 3.
         */
        fun addClickListener(listener: View.OnClickListener, vararg viewId: Int): Builder {
            params?.listener = listener
            viewId.forEach {
                // Key and value are both the id, so adding the same id twice keeps a single entry.
                params?.views?.put(it, it)
            }
            return this
        }

        @SuppressLint("ResourceType")
        fun show(): Builder {
            if (dialog == null) {
                dialog = ZmCustomDialog()
            }
            params?.applyTo(dialog!!.delegate)
            // isAdded guards against showing a fragment that is already attached, which
            // FragmentManager rejects; when it is already added, the freshly applied params reach
            // the delegate but views built earlier are not refreshed by this call.
            if (dialog?.isAdded == false && fragmentManager != null)
                dialog!!.show(fragmentManager!!, "")
            return this
        }

        /**
         * Leaves the dialog reference set, so a later show() attaches the same fragment again with
         * the current params.
         */
        fun dismiss(): Builder {
            dialog?.dismiss()
            return this
        }

    }

    interface ZmCustomDialogCallback {
        fun onPrimaryClick()
        fun onSecondaryClick()
    }
}
