/*
 * Binds an editable list of certificates for EditCertificatesActivity. Each row shows a numbered
 * label, an optional picture, a date and a name field. The first row has no divider or add/delete
 * icon. Name edits go back to the activity through setCertificateNameAt at the row's position. The
 * field's TextWatcher is kept in the field's tag, so each rebind first removes the watcher from
 * the previous bind.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.lib.common.util.StringUtils
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Certificate

class CertificateAdapter(activity: EditCertificatesActivity) : BaseQuickAdapter<Certificate, BaseViewHolder>(R.layout.item_edit_certificate) {

    private val mActivity = activity

    override fun convert(helper: BaseViewHolder?, item: Certificate?) {
        if(item==null)return
        // last position holding this exact instance, 0 when absent
        var position=0
        // Matching uses identity (===), so a certificate that is equal but is a different object
        // is not found.
        data.forEachIndexed { index, certificate -> if (certificate === item) position = index }
        helper?.apply {
            // setGone shows a view when the flag is true, so the divider and add/delete icon
            // appear only after the first row.
            setGone(R.id.vDivideLine,position!=0)
            setGone(R.id.ivAddOrDel,position!=0)
            // A null isExpand or isShowTip counts as false, so the tip needs both flags set.
            val flag=(item.isExpand?:false)&&(item.isShowTip?:false)
            setGone(R.id.tvTv,flag)
            if (position!=0){
                // An entry with no name that is not expanded offers "add"; any other entry offers
                // "delete".
                if(TextUtils.isEmpty(item.certificateName)&&!(item.isExpand?:false)){
                    setBackgroundRes(R.id.ivAddOrDel,R.mipmap.icon_edit_certificate_add)
                }else{
                    setBackgroundRes(R.id.ivAddOrDel,R.mipmap.icon_edit_certificate_del)
                }
            }
            // setVisible hides with INVISIBLE, which keeps the marker's space in the layout.
            if (position==0||(item.isExpand?:false)){
                setVisible(R.id.ivRequired, true)
            }else{
                setVisible(R.id.ivRequired, false)
            }
            setGone(R.id.vCardBg,item.certificatePic!=null)
            item.certificatePic?.run {
                GlideImageLoader.loadSmart(mContext,this,getView<ImageView>(R.id.vCardBg),0,0)
            }
            // Labels are one-based: position 0 gets the Chinese numeral for 1.
            setText(R.id.tvNumber,"证书${StringUtils.toChineseNumber(position + 1)}")
            setText(R.id.tvTime,item.toDate)
            addOnClickListener(R.id.ivAddOrDel)
            addOnClickListener(R.id.tvTime)
            addOnClickListener(R.id.tvPhoto)
            addOnClickListener(R.id.vCardBg)
            //转移etName的监听
            val editText=getView<EditText>(R.id.etName)
            // A recycled row still carries the watcher from its earlier item. It is removed before
            // setText so the new text is not reported as an edit to that item.
            if (editText.tag != null && editText.tag is TextWatcher) {
                val textWatcher = editText.tag as TextWatcher
                editText.removeTextChangedListener(textWatcher)
            }
            editText.setText(item.certificateName)
            val textWatcher = object : TextWatcher {
                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

                }

                override fun afterTextChanged(editable: Editable?) {
                    // Stops if the list has shrunk since this row was bound.
                    if (position >= data.size) return
                    // Empty input is stored as null, matching an unset name.
                    val name = if (!TextUtils.isEmpty(editable.toString())) editable.toString() else null
                    if (name != data[position].certificateName) {
                        // Only real changes are passed on. The update is posted so it runs after
                        // this text callback returns.
                        Handler().post { mActivity.setCertificateNameAt(position, name) }
                    }
                }
            }
            editText.addTextChangedListener(textWatcher)
            // Saved here so the next bind can detach it.
            editText.tag = textWatcher
        }
    }
}
