/*
 * Runs a two-step pick and crop. onCreate opens the system content picker, and the picked image
 * goes to UCropActivity with an output file in internal storage. The crop's result intent is then
 * handed back unchanged to the caller. A cancel or an empty pick at any step ends the activity
 * with RESULT_CANCELED.
 */
package com.alrotia.crossstitch.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.yalantis.ucrop.UCropActivity
import java.io.File

/**
 * The avatar picker of the video preview: the user picks an image, the crop screen cuts it to at
 * most 120 x 120, and the crop's result (its "Cross_Stitch.OutputUri") goes back to the caller
 * under request 69.
 */
class CropImageActivity : Activity() {
    companion object {
        const val REQUEST_CROP = 69
        private const val REQUEST_PICK = 1

        @JvmStatic
        fun openActivity(activity: Activity, anchor: View) {
            // The caller gets the result under REQUEST_CROP (69).
            activity.startActivityForResult(Intent(activity, CropImageActivity::class.java), REQUEST_CROP)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Opens the picker only on a fresh start. After a recreation the picker is already open,
        // and its result still comes back.
        if (savedInstanceState == null) {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picked = data?.data
        // A result other than OK, or a pick that returns no Uri, cancels the whole flow.
        if (resultCode != RESULT_OK || (requestCode == REQUEST_PICK && picked == null)) {
            setResult(RESULT_CANCELED)
            finish()
            return
        }
        if (requestCode == REQUEST_PICK) {
            // Names the crop's output file by the current time in milliseconds, inside filesDir.
            val output = Uri.fromFile(File(filesDir, "${System.currentTimeMillis()}.jpg"))
            val crop = Intent(this, UCropActivity::class.java)
                .putExtra("Cross_Stitch.InputUri", picked)
                .putExtra("Cross_Stitch.OutputUri", output)
                .putExtra("Cross_Stitch.MaxSizeX", 120)
                .putExtra("Cross_Stitch.MaxSizeY", 120)
            startActivityForResult(crop, REQUEST_CROP)
        } else {
            setResult(RESULT_OK, data)
            finish()
        }
    }
}
