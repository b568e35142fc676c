// Stand-in for observeAsState of androidx.compose.runtime:runtime-livedata, which no Maven
// repository here serves (any version). Written from its callers in routepoints/content: the state
// follows the LiveData while the composition's LifecycleOwner is started, and the observer is
// removed when the composable leaves the composition.
package androidx.compose.runtime.livedata

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

@Composable
fun <R, T : R> LiveData<T>.observeAsState(initial: R): State<R> {
    val owner = LocalLifecycleOwner.current
    val state = remember(this) { mutableStateOf(initial) }
    DisposableEffect(this, owner) {
        val observer = Observer<T> { value -> state.value = value }
        observe(owner, observer)
        onDispose { removeObserver(observer) }
    }
    return state
}
