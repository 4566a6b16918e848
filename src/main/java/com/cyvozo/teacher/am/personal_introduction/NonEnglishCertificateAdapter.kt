/*
 * Binds certificate rows: each Certificate item shows its name and a cropped picture. The picture
 * is registered as a child click target, so the adapter's child-click listener handles taps on it.
 */
package com.cyvozo.teacher.am.personal_introduction

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.cyvozo.lib.common.glide.GlideImageLoader
import com.cyvozo.teacher.am.R
import com.cyvozo.teacher.am.model.Certificate

/**
 * 其他（非英语）证书：名称与证书图片，点击图片查看大图
 */
class NonEnglishCertificateAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_non_english_certificate) {
    override fun convert(helper: BaseViewHolder, item: Any) {
        // Items are typed Any; an item that is not a Certificate is left unbound.
        val certificate = item as? Certificate ?: return
        helper.setText(R.id.tvCertificateName, certificate.certificateName)
        GlideImageLoader.loadCropped(mContext, certificate.certificatePic, helper.getView<ImageView>(R.id.ivCertificate))
        helper.addOnClickListener(R.id.ivCertificate)
    }
}
