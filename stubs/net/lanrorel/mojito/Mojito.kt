// Stand-in for the Mojito image viewer's entry point and its builder (the viewer is not served
// here): start() opens the stand-in viewer screen, ui.ImageMojitoActivity, on the picture at the
// builder's position.
package net.lanrorel.mojito

import android.content.Context
import android.content.Intent
import net.lanrorel.mojito.ui.ImageMojitoActivity

object Mojito {
    fun start(context: Context, builder: MojitoBuilder.() -> Unit) {
        val config = MojitoBuilder().apply(builder)
        context.startActivity(Intent(context, ImageMojitoActivity::class.java)
            .putStringArrayListExtra(ImageMojitoActivity.URLS, ArrayList(config.urls))
            .putExtra(ImageMojitoActivity.POSITION, config.position))
    }
}

class MojitoBuilder {
    internal var urls: List<String> = emptyList()
    internal var position = 0

    fun urls(imageUrls: List<String>) = apply { urls = imageUrls }

    fun position(position: Int) = apply { this.position = position }
}
