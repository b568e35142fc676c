/*
 * Maps the root rss element and skips unlisted elements; url has no XML mapping.
 */
package com.norvofen.rss.network.dto

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "rss", strict = false)
class Feed(

    @field:Element(name = "channel")
    var channel: FeedChannel? = null,

    var url: String? = null
)
