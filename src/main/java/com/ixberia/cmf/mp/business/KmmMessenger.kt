package com.ixberia.cmf.mp.business

import com.ixberia.cmf.mp.model.RestResult

import org.greenrobot.eventbus.EventBus

/**
 * Posts a REST result on the default EventBus, where the screens subscribe to RestResult events.
 */
class KmmMessenger {

    fun sendMessage(result: RestResult<Unit>) {
        EventBus.getDefault().post(result)
    }
}
