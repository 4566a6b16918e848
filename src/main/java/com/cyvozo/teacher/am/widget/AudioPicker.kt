/*
 * Shows a grid of chosen audio paths with a trailing add tile, and lets the user add, delete and
 * play or stop items. Paths live in audioPaths; updateUI turns them into AudioModel rows, appends
 * the add placeholder while under audioCount and not in preview, hands them to the adapter, then
 * notifies updateListener. New paths arrive through setNewAudiosData or through onActivityResult,
 * which calls updateData. Playback runs through the LocalPlayManager singleton, whose listener
 * flips each row's play flag. Call setPreviewPattern before setNewAudiosData, since only the
 * latter applies it.
 */
package com.cyvozo.teacher.am.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.cyvozo.lib.common.base.UIInterface
import com.cyvozo.lib.common.base.TransitionType
import com.cyvozo.lib.common.extension.intOrDefault
import com.cyvozo.lib.common.extension.removeAtOrNull
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.customer_service_and_feedback.model.AudioModel
import audio.local.play.LocalPlayManager
import audio.local.play.PlayListener

/**
 * 音频选择器
 */
class AudioPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context,attrs,defStyleAttr) {

    /**
     * Used when no attributes are given or an attribute is absent.
     */
    private val defaultAudioCount = 5
    private val defaultSpanCount = 4
    /**
     * Caps how many paths updateData accepts and decides whether the add tile is shown.
     */
    private var audioCount = defaultAudioCount
    private var spanCount = defaultSpanCount
    //所有音频路径
    private var audioPaths:ArrayList<String>? = null
    /**
     * Assigned in init; initRv must run before any updateUI call.
     */
    private lateinit var rvPicker:RecyclerView
    private lateinit var adapter: AudioPickerAdapter

    /**
     * Gets the full path list after every updateUI and once when registered.
     */
    private var updateListener:((List<String>)->Unit)? = null
    //默认添加数据
    private val addDataLazy:Lazy<AudioPickerAddData> = lazy { AudioPickerAddData() }
    //预览模式，在该模式下，不显示"+"图标
    private var previewPattern = false

    /**
     * Gets the removed index after the list has been rebuilt.
     */
    private var removeListener:((Int)->Unit)? = null
    //单张删除结束回调
    fun setRemoveListener(listener:((Int)->Unit)?){
        this.removeListener = listener
    }

    //清空
    fun clearAudio(){
        // Does not refresh the adapter, so old rows stay visible until the next updateUI.
        audioPaths?.clear()
    }

    //预览模式
    fun setPreviewPattern(previewPattern:Boolean){
        // Only stored here; the adapter receives it in setNewAudiosData, and updateUI reads it to
        // hide the add tile.
        this.previewPattern = previewPattern
    }

    /**
     * Adapter positions match audioPaths indices because the add tile is always appended last. The
     * listener is called after the rebuild, so it sees the shortened list.
     */
    private fun removeData(position:Int){
        audioPaths.removeAtOrNull(position)
        updateUI()
        removeListener?.invoke(position)
    }

    private fun updateUI(){
        //转换为当前需要的音频列表
        val localPaths = audioPaths!!.map {
            AudioModel(null, it, null, null)
        }.toMutableList()

        //小于最大数量的时候就添加添加按钮
        if (localPaths.size < audioCount && !previewPattern) {
            localPaths.add(addDataLazy.value)
        }
        adapter.setNewData(localPaths)
        updateListener?.invoke(getSelectAudios())
    }

    //暂停
    fun pause(){
        //仅在播放状态（1202）时暂停
        if (LocalPlayManager.getInstance().getState() == 1202){
            LocalPlayManager.getInstance().pause()
        }
    }

    //获取已经选择的音频列表
    @NonNull
    fun getSelectAudios():List<String> = audioPaths ?: listOf()

    val selectAudios: List<String> @JvmName("selectAudios") get() = getSelectAudios()

    //初始化音频及回显
    fun setNewAudiosData(audioList:List<String>?){
        // Appends to the existing paths rather than replacing them; a null list changes nothing
        // but still refreshes.
        audioList?.let {
            if (audioPaths == null){
                audioPaths = arrayListOf()
            }
            audioPaths?.addAll(it)
        }
        adapter.setPreviewPattern(previewPattern)
        updateUI()
    }

    //添加更新回调
    fun setOnUpdateListener(listener:((List<String>)->Unit)?){
        this.updateListener = listener
        // Invoked at once, so the caller gets the current list without waiting for a change.
        listener?.invoke(getSelectAudios())
    }

    init {
        // Attributes are read before initRv so the grid is built with the styled span count.
        LayoutInflater.from(context).inflate(R.layout.layout_picture_picker,this, true)
        applyAttr(attrs,context, defStyleAttr)
        rvPicker = findViewById(R.id.rv_picker)
        rvPicker.isNestedScrollingEnabled = false
        initRv()
    }

    private fun initRv(){
        adapter = AudioPickerAdapter(null)
        val layoutManager = GridLayoutManager(context,spanCount)
        rvPicker.layoutManager = layoutManager
        rvPicker.adapter = adapter
        adapter.onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            if (position<0 || position>=adapter.data.size){
                return@OnItemChildClickListener
            }

            when(view.id){
                //移除
                R.id.iv_delete->{
                    removeData(position)
                    pause()
                }
                //添加
                R.id.iv_add-> (context as UIInterface).launchActivity(AudioPickerActivity::class.java, TransitionType.FOR_RESULT.setRequestCode(
                    REQUEST_PICK_AUDIO))

                R.id.iv_play->{
                    if (adapter.getItem(position) == null){
                        return@OnItemChildClickListener
                    }
                    val audio = adapter.getItem(position) as AudioModel
                    // A tap on a playing row stops it; otherwise any current playback is stopped
                    // and reset before the new uri plays.
                    if(audio.play){
                        LocalPlayManager.getInstance().stop()
                    }else {
                        LocalPlayManager.getInstance().stop()
                        val uri = Uri.parse(audio.path)
                        LocalPlayManager.getInstance().reset()
                        LocalPlayManager.getInstance().play(context, uri)
                        // Each callback sets the tapped row's play flag and redraws only that row.
                        LocalPlayManager.getInstance().setListener(object :PlayListener{
                            override fun onComplete(uri: Uri?) {
                                audio.play = false
                                adapter.notifyItemChanged(position)
                            }

                            override fun onError(uri: Uri?) {
                                audio.play = false
                                adapter.notifyItemChanged(position)
                            }

                            override fun onStop(uri: Uri?) {
                                audio.play = false
                                adapter.notifyItemChanged(position)
                            }

                            override fun onStart(uri: Uri?) {
                                audio.play = true
                                adapter.notifyItemChanged(position)
                            }
                        })
                    }
                }
            }
        }
        //配置默认数据
        updateData(null)
    }

    //更新音频数据
    private fun updateData(localPaths:List<String>?){
        if (audioPaths == null){
            audioPaths = arrayListOf()
        }
        // Only the first returned path is appended, and only while fewer than audioCount paths are held.
        if (localPaths != null && audioPaths?.size.intOrDefault() < audioCount){
            audioPaths?.add(localPaths[0])
        }
        updateUI()
    }

    //结果回调
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed pick leaves the list unchanged.
        if (resultCode != Activity.RESULT_OK){
            return
        }
        when(requestCode){
            REQUEST_PICK_AUDIO ->{
                // A missing extra passes null, which only refreshes the grid.
                updateData(data?.getStringArrayListExtra(AUDIO_PATH_EXTRA))
            }
        }
    }

    private fun applyAttr(attrs: AttributeSet?, context: Context, defStyleAttr: Int) {
        if (attrs != null){
            // Index 0 is the maximum count and index 1 the column count, following the styleable's
            // attribute order.
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioPicker, defStyleAttr, -1)
            //最大音频数量与列数
            audioCount = typedArray.getInteger(0, defaultAudioCount)
            spanCount = typedArray.getInteger(1, defaultSpanCount)
            typedArray.recycle()
        }
    }

    companion object{
        const val REQUEST_PICK_AUDIO = 1000
        /**
         * Key under which the picked paths are read from the result Intent.
         */
        const val AUDIO_PATH_EXTRA = "audio_path"
    }
}
