/*
 * Fills SubjectDetailActivity's three route fields from its launching intent. Each field uses its
 * current value as the default, so a missing extra leaves -1 or the initial text in place. For the
 * two strings, a null extras bundle does the same.
 */
package com.quavafen.callmodule.subject.activity

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quavafen.callshow.StringDecoder

public class `SubjectDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null

  public override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
    val substitute = target as SubjectDetailActivity
    substitute.categoryId =
            substitute.getIntent().getIntExtra(StringDecoder.decode(""), substitute.categoryId)
    // The null check comes first because getString is called directly on the extras bundle through
    // !!.
    substitute.categoryName =
        if (substitute.getIntent().getExtras() == null) substitute.categoryName else
            substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""),
        substitute.categoryName)
    substitute.categoryDesc =
        if (substitute.getIntent().getExtras() == null) substitute.categoryDesc else
            substitute.getIntent().getExtras()!!.getString(StringDecoder.decode(""),
        substitute.categoryDesc)
  }
}
