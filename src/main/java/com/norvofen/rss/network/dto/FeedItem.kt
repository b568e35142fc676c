package com.norvofen.rss.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One item of a channel. Every element is optional: an item without a link is skipped, and pubDate
 * stays text until the service parses it.
 */
@Root(name = "item", strict = false)
class FeedItem(

    @field:Element(name = "title", required = false)
    var title: String? = null,

    @field:Element(name = "link", required = false)
    var link: String? = null,

    @field:Element(name = "description", required = false)
    var description: String? = null,

    @field:Element(name = "pubDate", required = false)
    var pubDate: String? = null
)
