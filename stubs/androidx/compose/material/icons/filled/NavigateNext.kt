// Stand-in for Icons.Filled.NavigateNext of androidx.compose.material:material-icons-extended,
// which no Maven repository here serves (any version). A plain right-pointing chevron drawn here,
// built with the core icons' materialIcon/materialPath helpers.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private val navigateNext: ImageVector by lazy {
    materialIcon(name = "Filled.NavigateNext") {
        materialPath {
            // The path differs from the library icon's, so the chevron looks similar but not
            // identical.
            moveTo(9f, 5f)
            lineTo(16f, 12f)
            lineTo(9f, 19f)
            lineTo(7.5f, 17.5f)
            lineTo(13f, 12f)
            lineTo(7.5f, 6.5f)
            close()
        }
    }
}

val Icons.Filled.NavigateNext: ImageVector
    get() = navigateNext
