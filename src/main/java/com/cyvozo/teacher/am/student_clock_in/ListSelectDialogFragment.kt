/*
 * A dialog that lists ListSelectParentModel items in a RecyclerView. In single mode, tapping an
 * unselected row passes that row to the callback and closes the dialog. In multi mode, each tap
 * toggles a row's selected flag, and the commit button passes the whole adapter list, with
 * selected and unselected rows alike, to the callback. Row holders are registered through register
 * before data is shown. Closing by the close icon or the parent view never calls the callback.
 */
package com.cyvozo.teacher.am.student_clock_in

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.BaseHolder
import com.cyvozo.lib.common.adapter.BaseItemDecoration
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.BaseDialogFragment
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.getScreenHeight
import com.cyvozo.lib.common.util.SuperTypeResolver
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.student_clock_in.model.ListSelectParentModel
import kotlinx.android.synthetic.main.dialog_study_clock_in_content_select.*

/*
 *
 * 学生打卡 - 多选dialog
 *
 * selectType
 * 1: 单选
 * 2: 多选
 *
 */
class  ListSelectDialogFragment<T> constructor(
    private val selectType:Int,
    private val title:String,
    private val dataList :List<ListSelectParentModel<T>>,
    private val callback:(Any)-> Unit
) : BaseDialogFragment () {
    // selectType takes TYPE_SINGLE (1) or TYPE_MULTI (2); any other value leaves row taps without
    // effect.
    companion object{

        const val TYPE_SINGLE = 1
        const val TYPE_MULTI = 2
    }

    /** Only for the framework's recreation (rotation, process restore), which keeps neither the title, list nor callback. */
    constructor() : this(TYPE_SINGLE, "", emptyList(), {})

    // Shared by register, which fills its holder map, and by initView, which binds rows and reads
    // selections.
    val adapter : BaseAdapter = BaseAdapter(this)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Recreated by the framework: title, list and callback are gone, so the dialog closes.
        if (bundle != null) dismissAllowingStateLoss()
    }

    // 按 HolderData 的实际类型注册对应的 holder
    inline fun <reified T : BaseHolder<*>> register() {
        // A holder class is keyed by the hash of its data class's name, so a second holder for the
        // same data type replaces the first.
        val holderManager = adapter.holderManager
        // This finds the concrete HolderData type that the holder declares. If none resolves,
        // nothing is registered.
        val dataClass = SuperTypeResolver.resolveTypeArgument(T::class.java,HolderData::class.java)
        if (dataClass != null) {
            holderManager.holderClasses[dataClass.name.hashCode()] = T::class.java

        }
    }

    override fun initView() {
        super.initView()
        // Single mode hides the commit button, because a tap already returns the result.
        if(selectType == TYPE_SINGLE){
            rtvCommit.visibility = View.GONE
        }else{
            rtvCommit.visibility = View.VISIBLE
            rtvCommit.delayClick {
                // The full adapter list is sent, so the caller must filter on selected itself.
                val data = adapter.data
                callback.invoke(data)
                dismissAllowingStateLoss()
            }
        }
        // Integer math multiplies before dividing, e.g. a screen height of 1920 gives 3840 / 3 =
        // 1280 px.
        rvItems.setMaxHeight(getScreenHeight() * 2/3)
        rvItems.adapter  = adapter
        rvItems.layoutManager = LinearLayoutManager(rvItems.context)
        rvItems.addItemDecoration(BaseItemDecoration.create(true))
        tvTitle.text = title
        // Items go to the adapter uncopied, so the selected toggles change the caller's own
        // models.
        adapter.setNewData(dataList as List<HolderData>)
        adapter.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(
                adapter: BaseQuickAdapter<Any, BaseViewHolder>,
                view: View?,
                i: Int
            ) {
                // Positions outside the data list are ignored.
                if(i in 0 until adapter.data.size){
                    val data = adapter.data[i]
                    val item = data as ListSelectParentModel<*>
                    if(selectType == TYPE_SINGLE){
                        // Tapping the row that is already selected does nothing and leaves the
                        // dialog open.
                        if(item.selected){
                            return
                        }else{
                            callback.invoke(item)
                            dismissAllowingStateLoss()
                        }
                    }else if(selectType == TYPE_MULTI){
                        // Only the flag changes, and just that row is redrawn; nothing is returned
                        // until commit.
                        item.selected = !item.selected
                        adapter.notifyItemChanged(i)
                    }

                }
            }
        })


        // Closes without calling the callback, so any multi-mode toggles are not reported.
        ivClose.delayClick {
            dismissAllowingStateLoss()

        }

        // A tap on the outer container also closes the dialog without a result.
        flParent.delayClick {
            dismissAllowingStateLoss()
        }

    }


    override fun getLayoutId(): Int {
        return R.layout.dialog_study_clock_in_content_select
    }
}
