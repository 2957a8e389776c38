package blur

import android.graphics.Bitmap

/** A box blur of [radius] pixels, run across the rows and then down the columns. */
class BlurProcessor {
    @JvmField var radius = 8
    /** Keeps each pixel's own alpha; otherwise alpha is blurred with the colour. */
    @JvmField var preserveAlpha = false

    fun process(bitmap: Bitmap): IntArray {
        val w = bitmap.width
        val h = bitmap.height
        val pixels = IntArray(w * h)
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val rows = pass(pixels, w, h, 1, w)
        val out = pass(rows, h, w, w, 1)
        if (preserveAlpha) {
            for (i in out.indices) out[i] = (pixels[i] and -0x1000000) or (out[i] and 0xFFFFFF)
        }
        return out
    }

    /** Blurs [lines] lines of [len] pixels: [step] between pixels of a line, [stride] between lines. */
    private fun pass(src: IntArray, len: Int, lines: Int, step: Int, stride: Int): IntArray {
        val out = IntArray(src.size)
        val r = radius.coerceAtMost(len - 1).coerceAtLeast(0)
        for (line in 0 until lines) {
            val base = line * stride
            for (i in 0 until len) {
                var a = 0; var red = 0; var g = 0; var b = 0
                val from = maxOf(0, i - r)
                val to = minOf(len - 1, i + r)
                for (j in from..to) {
                    val p = src[base + j * step]
                    a += p ushr 24; red += (p shr 16) and 255; g += (p shr 8) and 255; b += p and 255
                }
                val n = to - from + 1
                out[base + i * step] = ((a / n) shl 24) or ((red / n) shl 16) or ((g / n) shl 8) or (b / n)
            }
        }
        return out
    }
}
