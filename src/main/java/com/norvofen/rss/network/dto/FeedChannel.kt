/*
 * Maps the channel element: title is required, description may be absent, and each item child is
 * collected straight into feedItems with no wrapper element.
 */
package com.norvofen.rss.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "channel", strict = false)
class FeedChannel(

    @field:Element(name = "title")
    var title: String? = null,

    @field:Element(name = "description", required = false)
    var description: String? = null,

    @field:ElementList(inline = true, name = "item")
    var feedItems: List<FeedItem>? = null
)
