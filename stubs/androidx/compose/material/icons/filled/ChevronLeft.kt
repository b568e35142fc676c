// Stand-in for Icons.Filled.ChevronLeft of androidx.compose.material:material-icons-extended,
// which no Maven repository here serves (any version). A plain left-pointing chevron drawn here,
// built with the core icons' materialIcon/materialPath helpers.
package androidx.compose.material.icons.filled

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

private val chevronLeft: ImageVector by lazy {
    materialIcon(name = "Filled.ChevronLeft") {
        materialPath {
            // The path differs from the library icon's, so the chevron looks similar but not
            // identical.
            moveTo(15f, 5f)
            lineTo(8f, 12f)
            lineTo(15f, 19f)
            lineTo(16.5f, 17.5f)
            lineTo(11f, 12f)
            lineTo(16.5f, 6.5f)
            close()
        }
    }
}

val Icons.Filled.ChevronLeft: ImageVector
    get() = chevronLeft
