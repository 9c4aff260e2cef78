/*
 * Carries the size, compression format, quality and frame position of a thumbnail request, and
 * builds that value from an untyped map.
 */
package image.thumbnail

import android.graphics.Bitmap

data class ThumbLoadOption(
    val width: Int,
    val height: Int,
    val format: Bitmap.CompressFormat,
    val quality: Int,
    val frame: Long
) {
    object a_2 {
        /** Builds the option from a map; a "format" of 0 means JPEG, any other value PNG. */
        @JvmStatic
        fun a(map: Map<String, Any>): ThumbLoadOption {
            // Each value is cast directly, so a missing key or a non-Int value throws instead of
            // falling back to a default.
            val width = map["width"] as Int
            val height = map["height"] as Int
            val format = map["format"] as Int
            val quality = map["quality"] as Int
            // The frame is read as an Int and then widened to Long, so the map cannot supply a
            // frame outside Int range.
            val frame = (map["frame"] as Int).toLong()
            val compressFormat = if (format == 0) {
                Bitmap.CompressFormat.JPEG
            } else {
                Bitmap.CompressFormat.PNG
            }
            return ThumbLoadOption(
                width,
                height,
                compressFormat,
                quality,
                frame
            )
        }
    }
}
