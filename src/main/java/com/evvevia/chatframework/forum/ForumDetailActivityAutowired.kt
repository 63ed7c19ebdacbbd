/*
 * Copies the "forumId" string extra from the target activity's intent into its forumId field,
 * storing an empty string when the extra is absent.
 */
package com.evvevia.chatframework.forum

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `ForumDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService?=null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any target that is not a ForumDetailActivity makes this cast throw ClassCastException.
        var substitute = target as ForumDetailActivity
        val forumId = substitute.intent.getStringExtra("forumId")
        substitute.forumId = forumId ?: ""
        if (forumId == null) {
            // the message for a missing forumId is built but not used
            StringBuilder().append("The field 'forumId' is null, in class '")
                .append(ForumDetailActivity::class.java.name).append("!")
        }
    }
}
