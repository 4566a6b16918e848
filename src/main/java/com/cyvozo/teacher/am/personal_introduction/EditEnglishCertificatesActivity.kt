/*
 * Lets the user pick an English certificate level and a second certificate ("雅思", "托福" or "无证书")
 * with a score, then hands the choices back to the caller as an activity result. Starting values
 * come from the launch intent's "englishLevel", "otherLevel" and "score" extras, and the English
 * levels arrive from the presenter through setEnglishLevelItems. Both pickers share one
 * bottom-sheet dialog and adapter, and selectEnglishType decides which field a tapped item fills.
 * Each pick or score edit reruns canSave, which sets the header's positive style; confirm reads
 * that state through isHighLight, checks the score range and builds the result extras.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvozo.lib.common.base.BaseActivity
import com.cyvozo.lib.common.util.StringUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.widget.MyBottomSheetDialog
import kotlinx.android.synthetic.main.activity_edit_english_certificates.*

class EditEnglishCertificatesActivity : BaseActivity<IEditEnglishCertificatesView, EditEnglishCertificatesPresenter>(), IEditEnglishCertificatesView {
    override fun getLayoutId(): Int = R.layout.activity_edit_english_certificates

    private lateinit var englishLevelList: ArrayList<String>//英语证书
    private lateinit var otherLevelList: ArrayList<String>//其他证书
    private lateinit var selectDialog: MyBottomSheetDialog
    private lateinit var mAdapter: SelectAdapter//英语或者其他证书的弹框
   // Last score text seen, so the text watcher can tell a real edit from a repeat; initData seeds
   // it from the intent.
   private var score:String?=null
   // Set by selectEnglishLevel or selectOtherLevel just before the shared dialog opens, so a
   // tapped item goes to the matching field.
   private  var selectEnglishType=true


    
    override fun initListener() {
        super.initListener()
        editCommonHeader.rtvPositive.setOnClickListener(this)
       tvEnglishLevel.setOnClickListener(this)
       tvOtherLevel.setOnClickListener(this)
        etScore.addTextChangedListener(object:TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // initData assigns score before it calls setText with the same text, so restoring
                // a saved score does not mark the page as changed.
                if (score!=s.toString()){
                    editCommonHeader.isNeedShowDialog = true
                    score = s.toString()
                    canSave()
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    // 雅思分数只保留一位小数，并修正以"."或多余的"0"开头的输入
                    if (tvOtherLevel.text.toString()=="雅思"){
                        if (s.toString().contains(".")) {
                            // With two or more digits after the point, the text is cut back to keep
                            // one digit after the point, so "6.55" becomes "6.5".
                            if (s.length - 1 - s.toString().indexOf(".") > 1) {
                                val temp = s.toString().subSequence(0, s.toString().indexOf(".") + 2)
                                etScore.setText(temp)
                                etScore.setSelection(temp.length)
                            }
                        }
                        // A lone "." becomes "0." with the cursor placed after the point.
                        if (s.toString().trim().substring(0) == ".") {
                            etScore.setText("0$s")
                            etScore.setSelection(2)
                        }
                        // A leading zero followed by anything but a point is cut back to "0", so
                        // "05" becomes "0" while "0.5" stays.
                        if (s.toString().startsWith("0") && s.toString().trim().length > 1) {
                            if (s.toString().substring(1, 2) != ".") {
                                etScore.setText(s.subSequence(0, 1))
                                etScore.setSelection(1)
                                return
                            }
                        }
                    }

                }



            }

        })
    }

    // The second list is fixed at three entries. The intent's otherLevel and score are shown only
    // when that name is one of them. setInputType then sets up the score field from whatever
    // tvOtherLevel holds.
    override fun initData() {
        presenter.loadEnglishLevelItems()
        otherLevelList= ArrayList()
        otherLevelList.add("雅思")
        otherLevelList.add("托福")
        otherLevelList.add("无证书")
        var certiName = intent.getStringExtra("otherLevel")
        score = intent.getStringExtra("score")
        if (otherLevelList.contains(certiName)){
            tvOtherLevel.text = certiName
            etScore.setText(score.toString())
        }
        setInputType(tvOtherLevel.text.toString())
        setPageName("英语专业证书页")
        canSave()
    }

    override fun initView() {
        initSelectDialog()
        editCommonHeader.activity = this
    }

    override fun processClick(v: View?) {
       super.processClick(v)
        when(v?.id){
            R.id.tvEnglishLevel ->selectEnglishLevel()//选择英语证书等级
            R.id.tvOtherLevel -> selectOtherLevel()
            R.id.rtvPositive -> confirm()
            R.id.tvCancel -> selectDialog.dismiss()
        }
    }

    /**
     * 切换编辑页面的返回键是否显示返回弹框
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key goes to editCommonHeader.back() and is consumed, so the activity is not
        // finished directly by the system.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            editCommonHeader.back()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
    /**
     * 设置证书等级数据
     */
    override fun setEnglishLevelItems(levelList: ArrayList<String>) {
        englishLevelList = levelList
        var certiName = intent.getStringExtra("englishLevel")
        // A saved English level that is not in the loaded list leaves the field empty instead of
        // showing an unknown value.
        tvEnglishLevel.text = if (!englishLevelList.contains(certiName)) "" else certiName


    }

    /**
     * 判断能否保存
     */
    private fun canSave() {
        // Example: other certificate "托福" with an empty score and no English level gives
        // hasEnglishCerti and hasOtherCerti both false, so the positive style is off. This method
        // only hides tvTip; confirm is the only place that shows it.
        var hasEnglishCerti = !StringUtils.isEmpty(tvEnglishLevel.text.toString())
        var hasOtherCerti = !StringUtils.isEmpty(tvOtherLevel.text.toString()) && !StringUtils.isEmpty(etScore.text.toString())
        val hasNoCertificate = noCertificate(tvOtherLevel.text.toString())
        if (hasOtherCerti || hasNoCertificate) {
            tvTip.visibility = View.GONE
        }
        editCommonHeader.changePositiveStyle(tvOtherLevel.text.toString() == "无证书" || hasEnglishCerti || hasOtherCerti)
    }
    /**
     * 确定
     */
    private fun confirm(){
        if(editCommonHeader.isHighLight){
            // Despite its name, this is true when a real second certificate is chosen but its
            // score is still empty.
            val hasOtherCerti = !noCertificate(tvOtherLevel.text.toString()) && StringUtils.isEmpty(etScore.text.toString())
            when {
                hasOtherCerti -> {
                    tvTip.text = "*同一模块内容需填写完整才可提交确定"
                    tvTip.visibility = View.VISIBLE
                    return
                }
                tvOtherLevel.text.toString() == "雅思" -> {
                    // Text longer than five characters is rejected before parsing. The accepted
                    // range is 6.5 to 9 inclusive, so 6.0 fails and 7.5 passes.
                    if (etScore.text.toString().length>5){
                        tvTip.visibility = View.VISIBLE
                        tvTip.text = "*请按要求输入雅思分数"
                        return
                    }
                   val score = etScore.text.toString().toDouble()
                    if (score > 9 || score < 6.5){
                        tvTip.visibility = View.VISIBLE
                        tvTip.text = "*请按要求输入雅思分数"
                        return
                    }
                }
                tvOtherLevel.text.toString() == "托福" -> {
                    if (etScore.text.toString().length>5){
                        tvTip.visibility = View.VISIBLE
                        tvTip.text = "*请按要求输入托福分数"
                        return
                    }
                    // The score is parsed as an integer and must be between 90 and 120 inclusive,
                    // so 89 fails and 100 passes.
                    val score = etScore.text.toString().toInt()
                    if (score > 120 || score < 90){
                        tvTip.visibility = View.VISIBLE
                        tvTip.text = "*请按要求输入托福分数"
                        return
                    }
                }
            }
            val intent = Intent()
            // Extras are added only for real certificates. An empty field or "无证书" leaves the key
            // out of the result, and the caller sees it as missing.
            if (!noCertificate(tvEnglishLevel.text.toString())){
                intent.putExtra("englishLevel", tvEnglishLevel.text.toString())
            }

            if (!noCertificate(tvOtherLevel.text.toString())){
                intent.putExtra("otherLevel", tvOtherLevel.text.toString())
                intent.putExtra("score", etScore.text.toString())
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * 展现选择证书弹框
     */
    private fun showSelectDialog(itemList: List<String>) {
        // The adapter's contents are replaced by the given list each time, so one adapter serves
        // both pickers.
        mAdapter.setNewData(itemList)
        selectDialog.show()
    }
    /**
     * 选择证书弹框初始化
     */
    private fun initSelectDialog() {
        // Built once from initView and reused for every pick. Its cancel button is routed through
        // processClick, where the tvCancel branch dismisses it.
        selectDialog = MyBottomSheetDialog(this)
        val contentView = View.inflate(this, R.layout.dialog_common_select_list, null)
        val rvPeriods = contentView.findViewById<RecyclerView>(R.id.rvSelectList)
        contentView.findViewById<TextView>(R.id.tvCancel).setOnClickListener(this)
        mAdapter = SelectAdapter()
        rvPeriods.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvPeriods.adapter = mAdapter
        selectDialog.setContentView(contentView)

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = mAdapter.getItem(position)
            if (item != null) {
                if (selectEnglishType) {
                    tvEnglishLevel.text = item
                } else {
                    // Picking a different second certificate clears the score because the two
                    // score formats and ranges differ. Picking the same one keeps it.
                    if (tvOtherLevel.text != item) {
                        etScore.setText("")
                    }
                    tvOtherLevel.text = item
                    setInputType(item)
                }
            }
            canSave()
            // Any pick flags the page as changed, even when the same item is chosen again.
            editCommonHeader.isNeedShowDialog = true
            selectDialog.dismiss()
        }
    }

    /**
     * 点击英语证书等级
     */
    private fun selectEnglishLevel() {
        selectEnglishType = true
        showSelectDialog(englishLevelList)
    }

    private fun selectOtherLevel(){
        selectEnglishType = false
        showSelectDialog(otherLevelList)
    }
    /**
     * 是否无证书（未选择或选择了无证书）
     */
    private fun noCertificate(str: String) = StringUtils.isEmpty(str) || str == "无证书"


    /**
     * 根据证书类型设置分数输入框
     */
    private fun setInputType(certificate: String){
        // "雅思" allows decimal digits and "托福" only integers. Any other value, including "无证书" or
        // an empty field, hides the score row and sets TYPE_NULL.
        when(certificate){
            "雅思" -> {
                tvScore.visibility = View.VISIBLE
                etScore.visibility = View.VISIBLE
                etScore.inputType = InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_CLASS_NUMBER
                etScore.hint = "雅思分数需大于6.5"
            }
            "托福" ->{
                tvScore.visibility = View.VISIBLE
                etScore.visibility = View.VISIBLE
                etScore.inputType = InputType.TYPE_CLASS_NUMBER
                etScore.hint = "托福分数需大于90"
            }
            else ->{
                tvScore.visibility = View.GONE
                etScore.visibility = View.GONE
                etScore.inputType = InputType.TYPE_NULL
            }
        }
    }



}
