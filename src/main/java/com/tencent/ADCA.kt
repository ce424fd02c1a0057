package com.tencent

import com.tencent.message.MessageDispatcher

class ADCA {
    companion object {
        /** Sends the event's name as a message, e.g. "cOnResume" hides clicked ads. */
        @JvmStatic
        fun HandlerEvent(event: Any?) {
            // A null event sends the message "null", and listeners get no arguments.
            MessageDispatcher.getInstance().SendMessage(event.toString())
        }
    }
}
