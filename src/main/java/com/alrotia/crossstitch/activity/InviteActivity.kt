/*
 * Builds the invite screen, where the user creates a short invite link for their account, shares
 * it or copies it to the clipboard. onCreate binds the layout by hand and fails with a named
 * exception if a required view is absent. It then starts background jobs that fill in the share
 * rows and, for a signed-in user, the invite data. createShareLink shows a blocking progress
 * dialog and builds a long dynamic link from the user's uid and display name. It then asks for a
 * short link and either hands the result to the copy path or sends it through a plain-text share
 * intent. copyLinkToClipboard reads the shareUrl field and reveals the share row with a height
 * animation the first time it runs.
 */
package com.alrotia.crossstitch.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.ProgressDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelLazy
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.ktx.Firebase
import com.alrotia.crossstitch.R
import databinding.ActivityInviteBinding
import app.sharing.InviteClickListener
import app.sharing.InviteLinkCallback
import app.sharing.LoadInviteUserJob
import app.sharing.ShareImageIntentLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ui.BaseInjectedActivity

/**
 * The activity is its own key listener for the loading dialog, and it is also registered as a
 * click listener type.
 */
class InviteActivity : BaseInjectedActivity(2), DialogInterface.OnKeyListener, View.OnClickListener {
    /**
     * Assigned only in onCreate, and only after every required view has been found, so code that
     * runs after a successful onCreate can use it.
     */
    lateinit var binding: ActivityInviteBinding
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Created lazily on first access and scoped to this activity's ViewModelStore, so it survives
     * configuration changes.
     */
    val viewModel: InviteViewModel by ViewModelLazy(InviteViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })

    /**
     * Holds the last short link produced on the non-copy path of createShareLink; stays null until
     * then, or if the service returns no short link.
     */
    @JvmField
    var shareUrl: String? = null

    /**
     * Registered while the activity is being constructed, because result launchers must be
     * registered before the activity reaches STARTED; the callback ignores every result.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback<ActivityResult> { result: ActivityResult? -> })

    /**
     * Checks the required views one at a time; missingId always names the view being checked, so a
     * null at any step falls through to the throw at the end with the right resource name.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so the enter transition slides this screen in from the
        // right; finish plays the mirror image.
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out)
        super.onCreate(savedInstanceState)
        firebaseAnalytics = Firebase.analytics

        // Inflated without a parent, then installed as the content view further down.
        val root: View = layoutInflater.inflate(R.layout.activity_invite, null, false)
        ViewBindings.findChildViewById<View>(root, R.id.close) as ImageView?
        var missingId: Int = R.id.copy_link
        val copyLink = ViewBindings.findChildViewById<View>(root, R.id.copy_link) as TextView?
        if (copyLink != null) {
            missingId = R.id.link_linear
            if (ViewBindings.findChildViewById<View>(root, R.id.link_linear) as LinearLayout? != null) {
                missingId = R.id.msg
                val msg = ViewBindings.findChildViewById<View>(root, R.id.msg) as TextView?
                if (msg != null) {
                    val shareFb = ViewBindings.findChildViewById<View>(root, R.id.share_fb)
                    val shareFirstImageView =
                        ViewBindings.findChildViewById<View>(root, R.id.shareFirstImageView) as ImageView?
                    val shareFirstTextView =
                        ViewBindings.findChildViewById<View>(root, R.id.shareFirstTextView) as TextView?
                    val shareFirstView =
                        ViewBindings.findChildViewById<View>(root, R.id.shareFirstView) as LinearLayout?
                    val shareIns = ViewBindings.findChildViewById<View>(root, R.id.share_ins)
                    missingId = R.id.share_linear
                    val shareLinear =
                        ViewBindings.findChildViewById<View>(root, R.id.share_linear) as LinearLayout?
                    if (shareLinear != null) {
                        val shareMore = ViewBindings.findChildViewById<View>(root, R.id.share_more)
                        ViewBindings.findChildViewById<View>(root, R.id.shareMoreImageView) as ImageView?
                        ViewBindings.findChildViewById<View>(root, R.id.shareMoreTextView) as TextView?
                        val shareMoreView =
                            ViewBindings.findChildViewById<View>(root, R.id.shareMoreView) as LinearLayout?
                        missingId = R.id.share_op
                        val shareOp = ViewBindings.findChildViewById<View>(root, R.id.share_op) as FrameLayout?
                        if (shareOp != null) {
                            val shareSecondImageView =
                                ViewBindings.findChildViewById<View>(root, R.id.shareSecondImageView) as ImageView?
                            val shareSecondTextView =
                                ViewBindings.findChildViewById<View>(root, R.id.shareSecondTextView) as TextView?
                            val shareSecondView =
                                ViewBindings.findChildViewById<View>(root, R.id.shareSecondView) as LinearLayout?
                            val shareThirdImageView =
                                ViewBindings.findChildViewById<View>(root, R.id.shareThirdImageView) as ImageView?
                            val shareThirdTextView =
                                ViewBindings.findChildViewById<View>(root, R.id.shareThirdTextView) as TextView?
                            val shareThirdView =
                                ViewBindings.findChildViewById<View>(root, R.id.shareThirdView) as LinearLayout?
                            val shareTwi = ViewBindings.findChildViewById<View>(root, R.id.share_twi)
                            val toolBar = ViewBindings.findChildViewById<View>(root, R.id.tool_bar) as Toolbar?
                            binding = ActivityInviteBinding(
                                root, copyLink, msg, shareFb, shareFirstImageView, shareFirstTextView,
                                shareFirstView, shareIns, shareLinear, shareMore, shareMoreView, shareOp,
                                shareSecondImageView, shareSecondTextView, shareSecondView,
                                shareThirdImageView, shareThirdTextView, shareThirdView, shareTwi, toolBar
                            )
                            // The root must become the content view before the toolbar inside it
                            // is set as the support action bar.
                            setContentView(root)
                            setSupportActionBar(binding.toolBar)
                            // Shows the up arrow, which onOptionsItemSelected treats as a request
                            // to finish.
                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                            supportActionBar?.setDisplayShowHomeEnabled(true)
                            supportActionBar?.setTitle(R.string.invite_title)
                            viewModel.gameState.observe(this) { }
                            // The share rows (the apps that take an image share, then "more") are
                            // looked up on the IO dispatcher, off the main thread, bound to this
                            // activity's lifecycle.
                            lifecycleScope.launch(Dispatchers.IO) {
                                ShareImageIntentLambda(this@InviteActivity, null).invoke(this, null)
                            }

                            binding.copyLink.setOnClickListener(InviteClickListener(this, 0))
                            binding.msg.text = java.lang.String.format(
                                getString(R.string.invite_msg),
                                500,
                                200
                            )
                            // With no signed-in user, the invite-user job is never started.
                            FirebaseAuth.getInstance().currentUser?.let { currentUser ->
                                lifecycleScope.launch(Dispatchers.IO) {
                                    LoadInviteUserJob(this@InviteActivity, currentUser).invoke()
                                }
                            }
                            // Returning here skips the throw, which is reached only when a
                            // required lookup returned null.
                            return
                        }
                    }
                }
            }
        }
        // getResourceName gives the full "package:type/entry" name, so the message points at the
        // exact layout id.
        val resourceName: String = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onClick(view: View) {
        view.id
    }

    /**
     * Shows the progress dialog, builds a long link from uid and name, then requests a short link
     * asynchronously; the success or failure listener ends the dialog, either here or via
     * InviteLinkCallback on the copy path.
     */
    fun createShareLink(user: FirebaseUser, isForCopy: Boolean, isOnlyForMessenger: Boolean) {
        val progress: ProgressDialog = ProgressDialog(this)
        // Outside touches cannot cancel the dialog, and onKey consumes key presses, so only code
        // can close it.
        progress.setCanceledOnTouchOutside(false)
        progress.setOnKeyListener(this)
        progress.setMessage(getString(R.string.loading))
        progress.show()
        val uid: String = user.uid
        val displayName: String? = user.displayName
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            link = Uri.parse("https://crossstitch.example/invite")
                .buildUpon()
                .appendQueryParameter("uid", uid)
                .appendQueryParameter("name", displayName ?: "")
                .build()
            domainUriPrefix = "https://crossstitch.example/link"
            // Ties the link to this app's package so it opens the app on Android.
            androidParameters(packageName) { }
        }
        val shortLinkTask = Firebase.dynamicLinks.shortLinkAsync {
            longLink = dynamicLink.uri
        }
        // Task listeners added without an executor run on the main thread, so showing toasts and
        // starting activities here is allowed.
        shortLinkTask.addOnSuccessListener { result ->
            // A link made for copying is stored (as a new row, or over the user's row when the
            // third flag is set) and then copied.
            if (isForCopy) {
                // The progress dialog is passed along and not dismissed in this branch.
                InviteLinkCallback(this, uid, displayName, isOnlyForMessenger, progress, true).invoke(result)
                return@addOnSuccessListener
            }
            progress.dismiss()
            // A missing short link leaves shareUrl null, and the share intent then carries null
            // text.
            shareUrl = result.shortLink?.toString()
            if (isForCopy) {
                copyLinkToClipboard()
            } else {
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shareUrl)
                intent.type = "text/plain"
                // The messenger path fires the plain-text send intent directly and lets the system
                // resolve it; otherwise a chooser is shown and the invite_more event is logged.
                if (isOnlyForMessenger) {
                    startActivity(intent)
                } else {
                    firebaseAnalytics.logEvent("invite_more", null)
                    startActivity(
                        Intent.createChooser(
                            intent, resources.getText(R.string.more_app)
                        )
                    )
                }
            }
        }.addOnFailureListener { e ->
            progress.dismiss()
            Toast.makeText(this, e.localizedMessage ?: e.toString(), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Copies shareUrl and confirms with a toast. On the first call only, while the share row is
     * not yet visible, it expands that row from zero height. The copy_link event is logged on
     * every call.
     */
    fun copyLinkToClipboard() {
        val clipboard: ClipboardManager =
            getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("Share Url", shareUrl))
        Toast.makeText(this, R.string.copy_successfully, Toast.LENGTH_SHORT).show()
        if (binding.shareLinear.visibility != View.VISIBLE) {
            // Target height in pixels; e.g. 136dp at density 2.0 is 272 px, so an animated
            // fraction of 0.5 sets the height to 136 px.
            var linkHeight: Int = resources.getDimensionPixelSize(R.dimen.dimen_136dp)
            val linkAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 400
                startDelay = 0
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // The height is zeroed before the row is made visible, so it never shows
                        // at full height before growing.
                        binding.shareLinear.layoutParams.height = 0
                        binding.shareLinear.visibility = View.VISIBLE
                    }
                })
                addUpdateListener { animation ->
                    binding.shareLinear.layoutParams.height =
                        (linkHeight * animation.animatedValue as Float).toInt()
                    // Changing layoutParams in place does not trigger a new layout pass, so each
                    // frame must request one.
                    binding.shareLinear.requestLayout()
                }
                AccelerateDecelerateInterpolator()
            }
            linkAnimator.start()
        }
        firebaseAnalytics.logEvent("copy_link", null)
    }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the closing transition slides this screen out to the right.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id: Int = item.itemId

        // The up arrow finishes this activity rather than navigating to a parent, and the item is
        // still passed to super.
        if (id == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    // Swallows every key so the loading dialog cannot be dismissed
    override fun onKey(dialogInterface: DialogInterface, keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Returning true also consumes Back, so the dialog closes only through the dismiss calls
        // in the link listeners.
        return true
    }

}
