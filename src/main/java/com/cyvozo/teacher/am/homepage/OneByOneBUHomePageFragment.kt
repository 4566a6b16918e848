/*
 * Shows the home page as a list whose rows come from HomeRepo.pageData, and passes each loaded
 * home model to the dialog manager and the skin helper. When the repo allows test data, a
 * repeating IntervalTask calls refreshTestDataTask. That call appends new rows and plays a sound
 * and vibrates when the smart test lesson push id has grown since the last load or poll.
 * Main-thread EventBus handlers clear the new mark on the clock-in entry and add a one-time tip
 * image beside a reported position. The scroll offset of home_scroll_view drives the activity's
 * refresh state and the header divider; lastPushId, studentClockInTipsView and the
 * "is_show_student_click_in" preference are the shared state.
 */
package com.cyvozo.teacher.am.homepage

import android.graphics.Color
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentActivity
import com.cyvozo.lib.common.adapter.BaseAdapter
import com.cyvozo.lib.common.adapter.HolderData
import com.cyvozo.lib.common.base.lce.SimpleLceFragment
import com.cyvozo.lib.common.extension.delayClick
import com.cyvozo.lib.common.extension.dpToPx
import com.cyvozo.lib.common.extension.getScreenWidth
import com.cyvozo.lib.common.util.SpHelper
import com.cyvozo.lib.common.util.VibrateUtil
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.frame.view.MainView
import com.cyvozo.teacher.am.homepage.holder.HomeMainPanelHolder
import com.cyvozo.teacher.am.homepage.holder.HomePersonalInfoHolder
import com.cyvozo.teacher.am.homepage.holder.HomeTaskHolder
import com.cyvozo.teacher.am.homepage.holder.HomeTestLessonHolder
import com.cyvozo.teacher.am.homepage.holder.HomeTodoWorkHolder
import com.cyvozo.teacher.am.homepage.holder.HomeVideoHolder
import com.cyvozo.teacher.am.homepage.model.HomeMainPanelData
import com.cyvozo.teacher.am.homepage.model.HomeRepo
import com.cyvozo.teacher.am.homepage.model.StudentClockInEnterPositionEvent
import com.cyvozo.teacher.am.homepage.navigation.HomeDialogManager
import com.cyvozo.teacher.am.homepage.navigation.HomeEntry
import com.cyvozo.teacher.am.homepage.navigation.HomeSkinHelper
import com.cyvozo.teacher.am.student_clock_in.model.CreateStudentClockInEvent
import com.cyvozo.teacher.am.teacherscircle.IScrollable
import com.cyvozo.teacher.common.util.EventReporter
import com.cyvozo.teacher.common.util.IntervalTask
import com.cyvozo.teacher.common.util.UserRoleUtils
import com.cyvozo.teacher.common.util.removeOnDestroy
import io.reactivex.Observable
import kotlinx.android.synthetic.main.fragment_home.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OneByOneBUHomePageFragment : SimpleLceFragment(), IScrollable, IHome {
    /**
     * Created on first use and shared by page loading, test-data polling, header binding and sign
     * state.
     */
    private val repo: HomeRepo by lazy {
        HomeRepo()
    }
    private val homeDialogManager: HomeDialogManager by lazy {
        HomeDialogManager(this)
    }

    /**
     * Built only when first read, which happens in initData when test data is enabled. Each run
     * returns the subscription made by refreshTestDataTask.
     */
    private val intervalTask: IntervalTask by lazy {
        val intervalTask = IntervalTask(this, 60000, 60000) {
            return@IntervalTask refreshTestDataTask()
        }
        return@lazy intervalTask
    }

    /**
     * Assigned in onCreateFixedHeader; the scroll listener and onLoadDataFinished read it, so they
     * rely on the header having been created first.
     */
    private lateinit var personalInfoHolder: HomePersonalInfoHolder

    /**
     * Non-null only while the tip is attached to rl_scroll_view, which keeps a second tip from
     * being added.
     */
    private var studentClockInTipsView: ImageView? = null   //考勤帮助提示

    override fun onCreateFixedHeader(): View? {
        // The header is bound with null data here and gets its real data in onLoadDataFinished.
        personalInfoHolder = HomePersonalInfoHolder(requireView() as ViewGroup).apply {
            bindOnCreate(this@OneByOneBUHomePageFragment, null)
        }
        return personalInfoHolder.itemView
    }

    override fun initBar() {
        immersionBar?.statusBarDarkFont(true)?.statusBarColorInt(Color.WHITE)?.fitsSystemWindows(true)?.init()
    }

    override fun isTop(): Boolean {
        // Returns true only when isFastClick() is true and the scroll offset is exactly 0.
        if (!isFastClick())
            return false
        val rvHome = home_scroll_view
        if (rvHome.scrollY == 0) {
            return true
        }
        return false
    }

    override fun scrollToTop() {
        if (isFastClick()) {
            val rvHome = home_scroll_view
            rvHome.smoothScrollTo(0, 0)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getCreateStudyClockInEvent(event: CreateStudentClockInEvent) {
        // Scans rows in order and stops at the first clock-in action found, so only that one row
        // is redrawn.
        val data=getLceDelegate().getAdapter().data
        data.forEachIndexed { index, holderData ->
            if(holderData is HomeMainPanelData){
                holderData.actionList.forEach {
                    if(it.homePath==HomeEntry.STUDENT_TO_CLOCK_IN){
                        it.showNew=false
                        getLceDelegate().getAdapter().notifyItemChanged(index)
                        return
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getStudentClockInEnterPositionEvent(event: StudentClockInEnterPositionEvent) {
        checkStudyClockInStatus(event.x, event.y)
    }

    override fun initData() {
        // Polling starts only if the repo enables test data; otherwise the lazy task is never
        // built.
        if (repo.enableTestData()) {
            intervalTask.start()
        }
    }

    override fun initView() {
        super.initView()
        getLceDelegate().getRecyclerView().apply {
            // Nested scrolling is turned off so that the outer home_scroll_view does the
            // scrolling.
            isNestedScrollingEnabled = false
            addItemDecoration(HomeDecoration())
        }
        // At scrollY 0 the activity gets setRefreshing(true) and the divider is hidden; any other
        // offset, e.g. 40, gives setRefreshing(false) and shows the divider.
        home_scroll_view.setOnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            val isTop = scrollY == 0
            (activity as? MainView)?.setRefreshing(isTop)
            personalInfoHolder.showDivide(isTop.not())
        }
        EventReporter.track("openapp")
    }

    override fun onDestroy() {
        super.onDestroy()
        homeDialogManager.destroy()
    }

    override fun onResume() {
        super.onResume()
        // The preference is written when the tip is added, so a tip still attached on resume is
        // removed here.
        if(studentClockInTipsView!=null) {
            if (SpHelper.getBoolean(mContext, "is_show_student_click_in")) {
                val rlScrollView = rl_scroll_view
                rlScrollView.removeView(studentClockInTipsView)
                studentClockInTipsView = null
            }
        }
    }

    override fun refreshTestData() {
        if (repo.enableTestData().not()) {
            return
        }
        // The subscription is handed to removeOnDestroy on the activity; nothing runs when the
        // fragment has no activity.
        activity?.apply { refreshTestDataTask().removeOnDestroy(this) }
    }

    override fun onUserVisibleChanged(userVisible: Boolean) {
        super.onUserVisibleChanged(userVisible)
        // Reloads each time the fragment becomes visible, unless a home dialog is showing.
        if (!userVisible || homeDialogManager.isShowing())
            return
        refreshData()
    }

    //sp控制不展示
    private fun checkStudyClockInStatus(x: Int, y: Int) {
        // The tip is shown only for this role, only when no tip is attached, and only if the
        // preference is unset.
        if (!UserRoleUtils.isEntryStateThree()) return
        if (studentClockInTipsView != null) return
        if (SpHelper.getBoolean(mContext, "is_show_student_click_in")) return

        // Written before the view is added, so the tip appears at most once while the preference
        // stays set.
        SpHelper.putBoolean(mContext, "is_show_student_click_in", true)
        studentClockInTipsView = ImageView(mContext)
        studentClockInTipsView?.setImageResource(R.mipmap.bg_student_clock_in_enter_tips)

        studentClockInTipsView?.let {
            // Tapping the tip removes it and clears the reference.
            it.delayClick {
                val rlScrollView = rl_scroll_view
                rlScrollView.removeView(studentClockInTipsView)
                studentClockInTipsView = null
            }
        }

        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // Worked case: screen width 1080, x 900, and 10dp as 30px give marginEnd 210, so the tip's
        // end edge sits 30px left of x; topMargin y + 30 places it below y.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
        layoutParams.topMargin = y + (10).dpToPx()
        layoutParams.marginEnd = (getScreenWidth() - x) + 10.dpToPx()
        val rlScrollView = rl_scroll_view
        rlScrollView.addView(studentClockInTipsView, layoutParams)
    }

    override fun loadHolderData(pageNo: Int, pageSize: Int): Observable<List<HolderData>> {
        // The manager is refreshed before every load. The callback gives it the new model and
        // resets lastPushId, so polling compares against the latest loaded page.
        homeDialogManager.refresh()
        return repo.pageData {
            homeDialogManager.setHomePageModel(it.homePageModel)
            lastPushId = repo.getSmartTestLessonLastPushId()
            HomeSkinHelper.processSkinBean(mActivity as FragmentActivity, it.homePageModel?.bbsData)
        }
    }

    override fun onLoadDataFinished(data: List<HolderData>) {
        super.onLoadDataFinished(data)
        // The header is not a list row; it is bound at position 0 with repo.personalInfo() after
        // each load.
        personalInfoHolder.bindBeforeConvert(0, repo.personalInfo())
    }

    override fun updateIsSigned(isSigned: Boolean) {
        repo.updateIsSigned(isSigned)
    }

    /**
     * 用于给adapter注册对应的HolderData与Holder
     */
    override fun onAdapterCreate(adapter: BaseAdapter) {
        // Only holders registered here can render rows; the personal info header is not among
        // them.
        adapter.register<HomeMainPanelHolder>()
        adapter.register<HomeTestLessonHolder>()
        adapter.register<HomeTodoWorkHolder>()
        adapter.register<HomeTaskHolder>()
        adapter.register<HomeVideoHolder>()
    }

    override fun pageName(): String? {
        return "首页"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }

    /**
     * Writes nothing to outState and does not call super.
     */
    override fun onSaveInstanceState(outState: Bundle) {
    }

    /**
     * Starts at 0 and is overwritten by each page load and each poll.
     */
    private var lastPushId: Long = 0

    //播放智能伴读通知
    private fun playVoiceWithNewSmartLesson() {
        // Sound plays unless "close_smart_lesson_ring_remind" is set; the wav is opened from the
        // app assets.
        if (SpHelper.getBoolean(mContext, "close_smart_lesson_ring_remind").not()) {
            activity?.apply {
                assets?.apply {//apk资源文件操作类
                    openFd("smart_lesson_remind.wav")?.apply {//打开apk资源
                        try {
                            // Prepared synchronously, then started; the finally block closes the
                            // asset descriptor whether playback began or an exception was printed.
                            var mediaPlayer = MediaPlayer()
                            //setAudioStreamType(int streamType)：设置播放的流类型  STREAM_ALARM：警告声
                            //  STREAM_MUSIC：音乐回放声   STREAM_RING：铃声
                            //  STREAM_SYSTEM：系统声音   STREAM_VOICE_CALL：电话声音
                            mediaPlayer.apply {
                                isLooping = false //是否循环
                                setAudioStreamType(AudioManager.STREAM_MUSIC) //音频流类型
                                setDataSource(
                                    fileDescriptor,
                                    startOffset,
                                    length
                                ) //播放资源：startOffset:偏移到文件中的位置    length:资源长度
                                prepare()//准备
                                start()//播放音乐
                                // Playback does not loop, so the player is stopped, reset and
                                // released when it finishes.
                                setOnCompletionListener {//播放结束监听事件
                                    stop()//停止播放
                                    reset()//取消播放状态恢复到初始化状态
                                    release()//释放MediaPlayer播放器
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        } finally {
                            close()
                        }
                    }
                }
            }
        }

        // Vibration is controlled by its own preference, separate from the sound.
        if (SpHelper.getBoolean(mContext, "close_smart_lesson_vibration_remind").not()) {
            //震动
            VibrateUtil.vibrate(mActivity, 2000)
        }
    }

    /**
     * With lastPushId 5, a poll returning 7 plays the alert and stores 7; a later poll returning 7
     * again stays silent. In every case the new rows are appended, and errors are only printed.
     */
    private fun refreshTestDataTask() = repo.refreshTestData().subscribe({
        val newPushId = repo.getSmartTestLessonLastPushId()
        if (newPushId > lastPushId) {
            playVoiceWithNewSmartLesson()
        }
        lastPushId = newPushId
        getLceDelegate().appendData(it)
    }) {
        it.printStackTrace()
    }

}
