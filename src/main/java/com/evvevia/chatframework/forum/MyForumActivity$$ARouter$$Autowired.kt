/*
 * Fills MyForumActivity's openComment from the launching intent's "openComment" boolean extra
 * during ARouter injection, keeping the field's current value when the extra is absent.
 */
package com.evvevia.chatframework.forum

import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe

class `MyForumActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(`object`: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = `object` as MyForumActivity
        substitute.openComment = substitute.intent.getBooleanExtra("openComment", substitute.openComment)

    }
}
