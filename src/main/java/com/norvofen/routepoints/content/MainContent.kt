/*
 * Root composable of the route points screen: a Scaffold inside MyTheme, with Toolbar as its top
 * bar and RoutePointsPager as its body.
 */
package com.norvofen.routepoints.content

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import com.norvofen.common.MyTheme
import com.google.accompanist.pager.ExperimentalPagerApi

@ExperimentalFoundationApi
@OptIn(ExperimentalPagerApi::class)
@Composable
fun MainContent() {
    MyTheme {
        Scaffold(
            topBar = { Toolbar() },
            content = { RoutePointsPager() }
        )
    }
}
