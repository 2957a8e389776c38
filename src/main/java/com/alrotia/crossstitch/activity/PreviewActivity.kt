/*
 * Shows a preview of one stitching work, chosen by the "wid" intent extra, and lets the user pick
 * a cropped avatar, type a name and choose a ratio before sharing. onCreate inflates the binding,
 * wires the listeners and launches PreviewLoader in the lifecycle scope. Helper classes receive
 * the activity itself, so the public fields (workId, outputUri, savedName, player, binding) act as
 * shared state between them. runPreviewSequence needs player to be set first, and it keeps looping
 * until finish clears isActive.
 */
package com.alrotia.crossstitch.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.alrotia.crossstitch.R
import com.alrotia.crossstitch.databinding.ActivityPreviewBinding
import app.audio.AdManager
import animation.SharedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.sharing.AvatarLoader
import app.sharing.PreviewClickListener
import app.sharing.PreviewLoader
import app.sharing.RadioCheckListener
import app.sharing.TitleTextWatcher
import app.knitting.ui.StitchDrawable
import app.ui.BaseInjectedActivity

class PreviewActivity : BaseInjectedActivity(3) {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Scoped to this activity's ViewModelStore and created on first access of value; the ratio
     * listener writes into it.
     */
    val viewModel: Lazy<PreviewViewModel> = ViewModelLazy(PreviewViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    /**
     * Stays -1 when the launching intent has no "wid" extra.
     */
    @JvmField var workId = -1

    @JvmField var outputUri: String? = null
    /**
     * Null until the first edit of the name field, then updated on every keystroke.
     */
    @JvmField var savedName: String? = null

    /**
     * Reading this before onCreate has run throws, because it is lateinit.
     */
    lateinit var binding: ActivityPreviewBinding

    /**
     * runPreviewSequence dereferences this with !!, so it must be assigned before that method is
     * called.
     */
    @JvmField var player: StitchDrawable? = null
    val sharedState = SharedState()
    private var isActive = true

    /**
     * One full pass waits 300+400+500+1000 = 2200 ms. A release seen between phases restarts the
     * pass after 100 ms. isActive is checked only at the top of the loop, so a pass already under
     * way runs to its end after finish.
     */
    suspend fun runPreviewSequence() {
        while (isActive) {
            // While the drawable is released, wait and start over
            if (player!!.released) { delay(100); continue}
            player!!.reset2()
            player!!.animateSteps()
            // These flags are raised after animateSteps and before animateRecenter.
            player!!.maskDirty = true
            player!!.pivotsNeedRecalc = true
            player!!.animateRecenter()

            player!!.stepByStep = true
            player!!.backGroundEnabled = false
            player!!.fadeStitches = true
            player!!.requestRedraw()
            if (player!!.released) { delay(100); continue}
            delay(300)

            player!!.animateJoin()
            if (player!!.released) { delay(100); continue}
            delay(400)

            player!!.animateFit()
            player!!.r1Mode = true
            player!!.r2Mode = false
            if (player!!.released) { delay(100); continue}
            delay(500)

            // The same SharedState instance is attached on every pass.
            player!!.player = sharedState
            player!!.animateIntro()
            delay(1000)

            // if we get back to the top, start over
        }
    }

    /**
     * Plays the reverse of the slide used in onCreate and clears isActive, so runPreviewSequence
     * stops at its next check.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
        isActive = false
    }

    /**
     * Only a RESULT_OK crop result is acted on. Other request codes and results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("Knitting", "${resultCode}-----------onActivityResult------------${requestCode}")
        super.onActivityResult(requestCode, resultCode, data)
        if(resultCode == Activity.RESULT_OK) {
            when(requestCode) {
                // Crop result
                CropImageActivity.REQUEST_CROP -> {
                    val resultUri = data!!.getParcelableExtra<Uri?>("Cross_Stitch.OutputUri")
                    val uri = "${resultUri}"
                    outputUri = uri
                    // Coil shows the new image at once, while AvatarLoader runs off the main
                    // thread on Dispatchers.IO.
                    binding.avatar.load(uri)
                    lifecycleScope.launch(Dispatchers.IO) {
                        AvatarLoader(this@PreviewActivity, uri, uri)()
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        Log.d("TAG", "The interstitial ad wasn't ready yet.")
        super.onBackPressed()
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        // The transition is set before super.onCreate.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
        super.onCreate(savedInstanceState)
        Firebase.analytics
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar( binding.toolBar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setTitle(R.string.preview)
        }

        workId = intent.getIntExtra("wid", -1)

        binding.avatar.setOnClickListener {
            CropImageActivity.openActivity(this, binding.avatar)
        }
        // The share button starts out disabled.
        binding.shareBtn.isEnabled = false
        binding.shareBtn.setOnClickListener {
            share()
        }

        // Both watchers get every change, in the order they were added: this one stores the text,
        // then TitleTextWatcher runs.
        binding.nameText.addTextChangedListener(object :TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                savedName = "$text"
            }

        })
        binding.nameText.addTextChangedListener(TitleTextWatcher(this))
        // RadioCheckListener runs first, then acc is set: ratio1 gives 120, ratio2 gives 60 and
        // ratio3 gives 36. Any other id leaves acc unchanged.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            // The preview takes the chosen ratio's size.
            RadioCheckListener(this, 0).onCheckedChanged(group, checkedId)
            when(checkedId) {
                R.id.ratio1 -> {
                    this.viewModel.value.acc.value = 120
                }
                R.id.ratio2 -> {
                    this.viewModel.value.acc.value = 60
                }
                R.id.ratio3 -> {
                    this.viewModel.value.acc.value = 36
                }
            }
        }
        // This runs on the main dispatcher and is cancelled with the lifecycle. PreviewLoader also
        // receives this coroutine scope.
        lifecycleScope.launch {
            PreviewLoader(this@PreviewActivity, this)()
        }

        AdManager.instance.showInterstitial(this, null)
    }

    /** Renders the video of the stitching at the chosen size and opens it for sharing. */
    fun share() = PreviewClickListener(this, 1).onClick(binding.shareBtn)

    /**
     * The toolbar's home arrow goes through onBackPressed, and the method still returns super's
     * result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
