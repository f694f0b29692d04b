/*
 * Maps a signal type to its matching event type, and renders a creative link as an HTML anchor
 * string.
 */
package com.raltetia.core.model.placement

import com.raltetia.core.model.event.EventTypeModel

fun SignalType.toEventType(): EventTypeModel {
    return when (this) {
        SignalType.SignalResponse -> EventTypeModel.SignalResponse
        SignalType.SignalGatedResponse -> EventTypeModel.SignalGatedResponse
    }
}

fun CreativeLink.transformToAnchorTag(): String {
    return "<a href=\"%s\">%s</a>".format(this.url, this.title)
}
