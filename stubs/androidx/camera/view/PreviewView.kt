// Stand-in for CameraX's PreviewView (CameraX is not served; here the camera is a device stand-in): a plain
// FrameLayout that hands out the surface provider a Preview is given. No picture is drawn.
package androidx.camera.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
