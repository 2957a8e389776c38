// Stand-in for the Mojito image viewer's screen (the viewer is not served here): no paging, zoom
// or transition; a black screen showing the picture at the given position, fetched through the
// image loader the app registers in MojitoConfig. A tap closes it.
package net.lanrorel.mojito.ui

import android.app.Activity
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import app.view.MojitoConfig
import engine.ImageComponent
import java.io.File

class ImageMojitoActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val image = ImageView(this)
        image.setBackgroundColor(Color.BLACK)
        image.setOnClickListener { finish() }
        setContentView(image)
        val urls = intent.getStringArrayListExtra(URLS).orEmpty()
        val position = intent.getIntExtra(POSITION, 0)
        val url = urls.getOrNull(position) ?: return
        MojitoConfig.DEFAULT.mojitoState.load(position, Uri.parse(url), false, object : ImageComponent.Callback {
            override fun onStart() {}

            override fun onProgress(progress: Int) {}

            override fun onSuccess(file: File) {
                image.setImageBitmap(BitmapFactory.decodeFile(file.path))
            }

            override fun onError(error: Exception) {}
        })
    }

    companion object {
        const val URLS = "urls"
        const val POSITION = "position"
    }
}
