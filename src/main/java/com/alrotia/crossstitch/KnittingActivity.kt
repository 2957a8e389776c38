/*
 * Runs the cross-stitch screen: it binds the layout's views by hand, wires every button to a
 * numbered KnittingClickListener and every view-model LiveData to a numbered ActivityCallback,
 * then loads the work off the main thread. Stitching flows through onStitchFilled, which marks the
 * cell once, plays either a quick redraw or a select effect followed by confetti, and queues a
 * sound that queueSound spaces out through the main-thread handler. updateColorIndex keeps the
 * remaining-stitch counter in step with the selected colour. The view model outlives recreation
 * and holds the chosen orientation, the work key and unsaved edits, so onCreate,
 * setRequestedOrientation and onDestroy all depend on what it already holds.
 */
package com.alrotia.crossstitch

import android.app.ProgressDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.audio.AdManager
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.alrotia.crossstitch.model.Work
import com.alrotia.crossstitch.ui.game.KnittingViewModel
import com.alrotia.crossstitch.ui.view.AnimatedPathView
import com.alrotia.crossstitch.ui.view.CutImageView
import com.alrotia.crossstitch.ui.view.KnittingView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.LiveData
import androidx.viewbinding.ViewBindings
import app.knitting.ui.FingerDrawable
import app.knitting.ui.ThreadNames
import app.material.util.MaterialUtils
import app.ui.ActivityCallback
import app.ui.KnittingHideRunnable
import app.ui.LevelSelectionListener
import app.ui.LoadWorkJob
import app.ui.PatternListAdapter
import app.ui.PlaySoundCoroutine
import app.ui.ProgressTimerHandler
import app.ui.WorkLoadTask
import app.ui.applyPixelsTask
import app.ui.initWorkTask
import app.ui.removePointTask
import app.ui.saveWorkTask
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.robinhood.ticker.TickerView
import databinding.ActivityKnittingBinding
import app.adapter.CollectCardsDialog
import app.adapter.SettingDialog
import java.util.concurrent.TimeUnit
import app.ui.BaseActivity
import knitting.EffectAnimations
import app.ui.KnittingClickListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.core.Position
import nl.dionsegijn.konfetti.core.emitter.Emitter
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig
import observers.ObserverWrapper
import widget.SelectEffectDrawable

/**
 * Passes 0 to BaseActivity, and getAdContainer hands that base class the frame from the binding.
 */
class KnittingActivity : BaseActivity(0) {
	
	// The activity library linked here predates default creation extras, so they are passed here.
	val viewModel by ViewModelLazy(KnittingViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
	
	@JvmField var paletteAdapter: PatternListAdapter? = null
	
	@JvmField var fingerDrawable: FingerDrawable? = null
	
	/**
	 * Assigned once in onCreate from the manual view lookup, and every other method reads views
	 * through it, so nothing may touch it before onCreate has run.
	 */
	lateinit var binding: ActivityKnittingBinding
	
	/**
	 * Count of sounds queueSound has played or scheduled; while it is above zero each new sound is
	 * delayed instead of played at once.
	 */
	@JvmField var pendingTaps = 0
	@JvmField var finished = false
	lateinit var analytics: FirebaseAnalytics
	lateinit var reviewManager: ReviewManager
	lateinit var handler: Handler
	/**
	 * Colour index last shown by updateColorIndex; the next call compares against it to decide
	 * whether the ticker animates.
	 */
	var selectedColorIndex: Int = 0
	/** The colour last picked in the palette (ItemClickHandler); the needle falls back to it. */
	@JvmField var currentColorIdx: Int = -1
	/**
	 * Updated only when a sound plays immediately, and queueSound uses it to drop long runs of the
	 * same sound.
	 */
	@JvmField var lastSoundType: Int = 1
	@JvmField var shownSnackbar: Snackbar? = null
	var fillCount: Int = 0
	/**
	 * Cells onStitchFilled has already handled; android.graphics.Point compares by x and y, so a
	 * second report of the same cell is ignored.
	 */
	@JvmField val tappedPoints: HashSet<Point> = HashSet()
	@JvmField var soundEnabled: Boolean = true
	/**
	 * When true, onStitchFilled plays the select-and-confetti effect rather than a plain redraw.
	 */
	@JvmField var filling: Boolean = false
	/**
	 * Starts true, and updateColorIndex returns at once until something sets it false.
	 */
	@JvmField var paused = true
	@JvmField var soundPool: SoundPool? = null
	/**
	 * Maps sound type 1 and 2, the values queueSound receives, to the sample ids SoundPool
	 * returned in onCreate.
	 */
	@JvmField var soundIds: HashMap<Int, Int>? = null
	
	@JvmField var rewardedAd: RewardedInterstitialAd? = null
	var stitchCount: Int = 0
	
	@JvmField var reviewInfo: ReviewInfo? = null
	
	override fun getAdContainer(): FrameLayout {
		return binding.adViewContainer
	}
	
	/**
	 * Order matters here: orientation comes first, then the binding, which every later step uses,
	 * then listeners and observers, then the background load, and sounds and ads last.
	 */
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// With no stored choice (-1) the current configuration decides; otherwise a stored 1, the
		// value of SCREEN_ORIENTATION_PORTRAIT, means portrait and any other value means
		// landscape. Example: stored 0 gives landscape. The assignment goes through the overridden
		// setRequestedOrientation below.
		requestedOrientation =
			if (if (viewModel.screenOrientation == -1) (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) else viewModel.screenOrientation == 1)
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			else
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		// Stored after the assignment so later recreations take the else branch above and keep the
		// same orientation.
		viewModel.screenOrientation = requestedOrientation
		analytics = Firebase.analytics
		val context: Context = applicationContext ?: this
		reviewManager = ReviewManagerFactory.create(context)
		
		// Bind every view of the layout; a missing one fails with its resource name
		val rootView = layoutInflater.inflate(R.layout.activity_knitting, null, false)
		// Tracks the id of the view being looked up, so when the block below gives up the
		// exception names the first view that was missing.
		var missingId = R.id.adViewContainer
		// Yields null at the first view that is missing or of another type; otherwise it builds
		// the binding from all the views found.
		val inflated: ActivityKnittingBinding? = run {
			val adViewContainer = ViewBindings.findChildViewById<View>(rootView, R.id.adViewContainer) as FrameLayout? ?: return@run null
			missingId = R.id.auto_move
			val autoMove = ViewBindings.findChildViewById<View>(rootView, R.id.auto_move) as AnimatedPathView? ?: return@run null
			missingId = R.id.celebration
			val celebration = ViewBindings.findChildViewById<View>(rootView, R.id.celebration) as AnimatedPathView? ?: return@run null
			missingId = R.id.colorIdxView
			val colorIdxView = ViewBindings.findChildViewById<View>(rootView, R.id.colorIdxView) as MaterialTextView? ?: return@run null
			missingId = R.id.control_view
			val controlView = ViewBindings.findChildViewById<View>(rootView, R.id.control_view) as View? ?: return@run null
			missingId = R.id.doneView
			val doneView = ViewBindings.findChildViewById<View>(rootView, R.id.doneView) as AppCompatImageView? ?: return@run null
			missingId = R.id.knitting_view
			val knittingView = ViewBindings.findChildViewById<View>(rootView, R.id.knitting_view) as KnittingView? ?: return@run null
			missingId = R.id.lucky_wheel_close
			val luckyWheelClose = ViewBindings.findChildViewById<View>(rootView, R.id.lucky_wheel_close) as AppCompatImageView? ?: return@run null
			missingId = R.id.lucky_wheel_rule
			val luckyWheelRule = ViewBindings.findChildViewById<View>(rootView, R.id.lucky_wheel_rule) as TextView? ?: return@run null
			missingId = R.id.main_content
			val mainContent = ViewBindings.findChildViewById<View>(rootView, R.id.main_content) as CoordinatorLayout? ?: return@run null
			missingId = R.id.mistakeTextView
			val mistakeTextView = ViewBindings.findChildViewById<View>(rootView, R.id.mistakeTextView) as MaterialTextView? ?: return@run null
			missingId = R.id.mistakeView
			val mistakeView = ViewBindings.findChildViewById<View>(rootView, R.id.mistakeView) as MaterialCardView? ?: return@run null
			missingId = R.id.needle
			val needle = ViewBindings.findChildViewById<View>(rootView, R.id.needle) as CutImageView? ?: return@run null
			missingId = R.id.paint
			val paint = ViewBindings.findChildViewById<View>(rootView, R.id.paint) as ImageView? ?: return@run null
			missingId = R.id.painting
			val painting = ViewBindings.findChildViewById<View>(rootView, R.id.painting) as MaterialButton? ?: return@run null
			missingId = R.id.protect
			val protect = ViewBindings.findChildViewById<View>(rootView, R.id.protect) as ImageView? ?: return@run null
			missingId = R.id.recycle_view
			val recycleView = ViewBindings.findChildViewById<View>(rootView, R.id.recycle_view) as RecyclerView? ?: return@run null
			missingId = R.id.redo
			val redo = ViewBindings.findChildViewById<View>(rootView, R.id.redo) as ImageView? ?: return@run null
			missingId = R.id.remainView
			val remainView = ViewBindings.findChildViewById<View>(rootView, R.id.remainView) as MaterialCardView? ?: return@run null
			missingId = R.id.tickerView
			val tickerView = ViewBindings.findChildViewById<View>(rootView, R.id.tickerView) as TickerView? ?: return@run null
			missingId = R.id.toolbar
			val toolbar = ViewBindings.findChildViewById<View>(rootView, R.id.toolbar) as Toolbar? ?: return@run null
			missingId = R.id.toolbar_layout
			// The app bar must exist, but it is not passed to the binding.
			if (ViewBindings.findChildViewById<View>(rootView, R.id.toolbar_layout) as AppBarLayout? == null) return@run null
			missingId = R.id.totalNumView
			val totalNumView = ViewBindings.findChildViewById<View>(rootView, R.id.totalNumView) as MaterialTextView? ?: return@run null
			missingId = R.id.undo
			val undo = ViewBindings.findChildViewById<View>(rootView, R.id.undo) as ImageView? ?: return@run null
			missingId = R.id.zoom
			val zoom = ViewBindings.findChildViewById<View>(rootView, R.id.zoom) as ImageView? ?: return@run null
			missingId = R.id.zoomin
			val zoomin = ViewBindings.findChildViewById<View>(rootView, R.id.zoomin) as ImageView? ?: return@run null
			missingId = R.id.zoomout
			val zoomout = ViewBindings.findChildViewById<View>(rootView, R.id.zoomout) as ImageView? ?: return@run null
			ActivityKnittingBinding(
				rootView as ConstraintLayout, adViewContainer, autoMove, celebration,
				colorIdxView, controlView, doneView, knittingView, luckyWheelClose,
				luckyWheelRule, mainContent, mistakeTextView, mistakeView, needle,
				paint, painting, protect, recycleView, redo,
				remainView, tickerView, toolbar, totalNumView, undo,
				zoom, zoomin, zoomout
			)
		}
		if (inflated == null) {
			// Fails creation outright with the resource name, for example the toolbar id when only
			// that view is absent.
			throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
		}
		binding = inflated
		setContentView(rootView)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(false)
		
		// Main-looper handler whose messages go to ProgressTimerHandler; onResume sends what 1 and
		// 2 and onPause removes them.
		handler = Handler(Looper.getMainLooper(), ProgressTimerHandler(this))
		
		// Intent extras are read only while the view model has no work key, so after recreation
		// the kept key wins and the extras are ignored; during a replay isLoading keeps its value.
		if (intent.getStringExtra("imgPath") != null && viewModel.workKey == null) {
			viewModel.workKey = intent.getStringExtra("imgPath")!!
			viewModel.workId = intent.getIntExtra("wid", -1)
			if (!viewModel.isReplaying) {
				viewModel.isLoading = intent.getBooleanExtra("new", false)
			}
			viewModel.isShared = intent.getBooleanExtra("share", false)
		}
		
		val strokeWidth = resources.getDimension(R.dimen.dimen_1dp)
		binding.autoMove.setStrokeWidth(strokeWidth)
		// A 28dp square with 4dp corners as the outline AnimatedPathView draws around the
		// auto-move button; the celebration view below gets the same shape.
		val autoMoveRect = RectF(
			0f, 0f,
			resources.getDimension(R.dimen.dimen_28dp),
			resources.getDimension(R.dimen.dimen_28dp)
		)
		val autoMoveRadius = resources.getDimension(R.dimen.dimen_4dp)
		val autoMovePath = Path()
		autoMovePath.addRoundRect(autoMoveRect, autoMoveRadius, autoMoveRadius, Path.Direction.CW)
		binding.autoMove.setPath(autoMovePath)
		// Every clickable view gets its own number: 0 to 6 for celebration, navigation, the two
		// lucky-wheel views, the two cards and painting, and 7 to 15 here.
		binding.autoMove.setOnClickListener(KnittingClickListener(this, 7))
		binding.zoom.setOnClickListener(KnittingClickListener(this, 8))
		binding.zoomin.setOnClickListener(KnittingClickListener(this, 9))
		binding.zoomout.setOnClickListener(KnittingClickListener(this, 10))
		binding.undo.setOnClickListener(KnittingClickListener(this, 11))
		binding.redo.setOnClickListener(KnittingClickListener(this, 12))
		binding.protect.setOnClickListener(KnittingClickListener(this, 13))
		binding.paint.setOnClickListener(KnittingClickListener(this, 14))
		binding.needle.setOnClickListener(KnittingClickListener(this, 15))
		
		val selectColor = ResourcesCompat.getColor(resources, R.color.red_200, null)
		binding.celebration.setStrokeColor(selectColor)
		val celebrationRect = RectF(
			0f, 0f,
			resources.getDimension(R.dimen.dimen_28dp),
			resources.getDimension(R.dimen.dimen_28dp)
		)
		val celebrationRadius = resources.getDimension(R.dimen.dimen_4dp)
		val celebrationPath = Path()
		celebrationPath.addRoundRect(celebrationRect, celebrationRadius, celebrationRadius, Path.Direction.CW)
		binding.celebration.setPath(celebrationPath)
		binding.celebration.setOnClickListener(KnittingClickListener(this, 0))
		
		binding.toolbar.setNavigationOnClickListener(KnittingClickListener(this, 1))
		binding.luckyWheelClose.setOnClickListener(KnittingClickListener(this, 2))
		binding.luckyWheelRule.setOnClickListener(KnittingClickListener(this, 3))
		
		// The ticker rolls only through digits, with a 350 ms overshoot animation, in whichever
		// direction is shorter.
		binding.tickerView.setCharacterLists("0123456789")
		binding.tickerView.setAnimationDuration(350L)
		binding.tickerView.setAnimationInterpolator(OvershootInterpolator())
		binding.tickerView.setGravity(Gravity.CENTER)
		binding.tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY)
		
		binding.remainView.setOnClickListener(KnittingClickListener(this, 4))
		binding.mistakeView.setOnClickListener(KnittingClickListener(this, 5))
		
		// Each call observes one LiveData and hands back the view model for the next
		val isModified = observeState(2, ActivityCallback(this, 0), viewModel.bitmapData).isModified
		val isEditableLive = observeState(2, ActivityCallback(this, 1), isModified).isEditableLive
		val sharePath = observeState(2, ActivityCallback(this, 2), isEditableLive).sharePath
		val stitchState = observeState(2, ActivityCallback(this, 3), sharePath).stitchState
		val undoState = observeState(2, ActivityCallback(this, 4), stitchState).undoState
		val redoState = observeState(2, ActivityCallback(this, 5), undoState).redoState
		val zoomLevel = observeState(2, ActivityCallback(this, 6), redoState).zoomLevel
		val paintState = observeState(2, ActivityCallback(this, 7), zoomLevel).paintState
		val isPendingSave = observeState(2, ActivityCallback(this, 8), paintState).isPendingSave
		val isSaved = observeState(2, ActivityCallback(this, 9), isPendingSave).isSaved
		val lastProgress = observeState(2, ActivityCallback(this, 10), isSaved).lastProgress
		val progressLevel = observeState(2, ActivityCallback(this, 11), lastProgress).progressLevel
		val isFinished = observeState(2, ActivityCallback(this, 12), progressLevel).isFinished
		val model = observeState(2, ActivityCallback(this, 13), isFinished)
		model.gameStateFlow.observe(this, ObserverWrapper(2, ActivityCallback(this, 14)))
		val cardCount = observeState(2, ActivityCallback(this, 15), viewModel.pendingHint).cardCount
		val picturePath = observeState(2, ActivityCallback(this, 16), cardCount).picturePath
		val luckyPoints = observeState(2, ActivityCallback(this, 17), picturePath).luckyPoints
		val reminderSeconds = observeState(2, ActivityCallback(this, 18), luckyPoints).reminderSeconds
		val cardState = observeState(2, ActivityCallback(this, 19), reminderSeconds).cardState
		val rewardState = observeState(2, ActivityCallback(this, 20), cardState).rewardState
		val tipState = observeState(2, ActivityCallback(this, 21), rewardState).tipState
		val paintingCount = observeState(2, ActivityCallback(this, 22), tipState).paintingCount
		paintingCount.observe(this, ObserverWrapper(2, ActivityCallback(this, 23)))
		
		binding.painting.setOnClickListener(KnittingClickListener(this, 6))
		
		// Remote images take a while, so a cancelable spinner is shown while loading
		val loadingDialog = Ref.ObjectRef<ProgressDialog>()
		// workKey must be set by now, from the intent or from an earlier creation, or the !!
		// throws.
		if (viewModel.workKey!!.startsWith("gs://", true)) {
			loadingDialog.element = ProgressDialog(this)
			loadingDialog.element.setProgressStyle(ProgressDialog.STYLE_SPINNER)
			loadingDialog.element.setMessage(getString(R.string.loading))
			loadingDialog.element.setCancelable(true)
			loadingDialog.element.isIndeterminate = true
			loadingDialog.element.show()
		}
		// Runs on IO inside lifecycleScope, so the load is cancelled if the activity is destroyed
		// first.
		lifecycleScope.launch(Dispatchers.IO) { WorkLoadTask(this@KnittingActivity, loadingDialog).run() }
		
		// Up to four sounds may overlap, all routed as music-stream audio.
		soundPool = SoundPool.Builder()
			.setMaxStreams(4)
			.setAudioAttributes(
				AudioAttributes.Builder().setLegacyStreamType(AudioManager.STREAM_MUSIC)
					.build(),
			)
			.build()
		soundIds = HashMap()
		soundIds!![1] = soundPool!!.load(this, R.raw.fill_sound, 1)
		soundIds!![2] = soundPool!!.load(this, R.raw.fill_error_sound, 1)
		
		// showInterstitial returns whether it took the screen; if it did, requestAds waits until
		// that content is dismissed, otherwise it runs at once.
		if (!AdManager.getInstance().showInterstitial(this, object : FullScreenContentCallback() {
				override fun onAdDismissedFullScreenContent() = requestAds()
			}))
			requestAds()
	}
	
	/** Observes one view-model state with its numbered ActivityCallback and hands back the view model. */
	private fun observeState(kind: Int, observer: ActivityCallback, data: LiveData<*>): KnittingViewModel {
		data.observe(this, ObserverWrapper(kind, observer))
		return viewModel
	}
	
	/**
	 * Handles one filled cell at a time: repeats are dropped, the point goes to removePointTask on
	 * the main thread, the drawing is refreshed and a fill or mistake sound is queued.
	 */
	fun onStitchFilled(point: Point) {
		if (!tappedPoints.contains(point)) {
			tappedPoints.add(point)
			lifecycleScope.launch(Dispatchers.Main) { removePointTask(this@KnittingActivity, point) }
			// A null isModified counts as not modified, so the plain redraw is used.
			if (!filling && viewModel.isModified.value != true) {
				binding.knittingView.invalidate()
			} else {
				val patternSize = binding.knittingView.patternSize
				val currentScale = binding.knittingView.currentScale
				// Cell coordinates times the cell size in pattern pixels give the cell's corner.
				// Example: cell (3, 2) with patternSize 10 gives (30, 20), which toViewPoint then
				// maps to screen coordinates.
				val patternPoint = PointF((point.x * patternSize).toFloat(), (point.y * patternSize).toFloat())
				val screenPoint = binding.knittingView.toViewPoint(patternPoint)
				val knittingView = binding.knittingView
				val pixelColors = knittingView.pixelColors!!
				// Four fixed confetti colours plus the cell's own colour, read row-major at y *
				// columns + x. Example: with 40 columns, cell (3, 2) reads index 83.
				val colors = listOf(
					0xFCE18A,
					0xFF726D,
					0xF4306D,
					0xB48DEF,
					pixelColors[point.y * knittingView.columns + point.x]
				)
				val unit = TimeUnit.MILLISECONDS
				// emittingTime becomes 25 ms, and amountPerMs works out as 25 / 25 / 1000 = 0.001
				// with integer division first.
				val config = EmitterConfig(Emitter(25L, unit))
				config.emittingTime = unit.convert(25L, unit)
				config.amountPerMs = config.emittingTime / 25 / 1000.0f
				// Size of one cell on screen. Example: patternSize 10 at scale 2 is 20 px, so the
				// burst starts 10 px in from the corner, at the cell's centre.
				val size = patternSize * currentScale
				val half = 0.5f * size
				val position = Position.Absolute(screenPoint.x + half, screenPoint.y + half)
				val burst = Party(colors = colors, position = position, emitter = config)
				// The select drawable covers exactly the cell's screen rectangle and shows the
				// view's selectTextBmp.
				val drawable = SelectEffectDrawable()
				drawable.bitmap = binding.knittingView.selectTextBmp
				drawable.setBounds(
					Rect(
						screenPoint.x.toInt(),
						screenPoint.y.toInt(),
						(screenPoint.x + size).toInt(),
						(size + screenPoint.y).toInt()
					)
				)
				val effectView = binding.knittingView
				val drawables = effectView.effectDrawables
				if (!drawables.contains(drawable)) {
					// Adding it, invalidating its area and making the view its callback lets the
					// running animation ask the view to redraw.
					drawables.add(drawable)
					effectView.invalidate(drawable.bounds)
					drawable.callback = effectView
				}
				drawable.start(EffectAnimations.SELECT) {
					// The select effect is done: it leaves the canvas and the particles start.
					effectView.effectDrawables.remove(drawable)
					effectView.invalidate()
					binding.konfettiView.start(burst)
				}
			}
			// Mistake cells queue type 2, correct ones type 1, matching the samples loaded in
			// onCreate.
			if (binding.knittingView.isMistake(point.x, point.y)) {
				queueSound(2)
			} else {
				queueSound(1)
			}
		}
	}
	
	fun hideMistakeView() {
		// Slides the mistake card up 56dp over 350 ms, and KnittingHideRunnable 0 runs when the
		// slide ends.
		binding.mistakeView.animate().translationY(-MaterialUtils.dpToPx(56.0f)).setDuration(350L)
			.withEndAction(KnittingHideRunnable(this, 0))
	}
	
	/**
	 * Two phases share one IntRef that starts at -1: applyPixelsTask fills it on IO, and only
	 * after that returns does initWorkTask read it on the main thread. The value initWorkTask
	 * returns is the result.
	 */
	suspend fun buildPattern(
		bitmap: Bitmap,
		cols: Int,
		rows: Int,
		colorCount: Int,
		offset: Int,
		flags: BooleanArray?,
		data: ByteArray?,
		work: Work?
	): Any? {
		val resultIndex = Ref.IntRef()
		resultIndex.element = -1
		withContext(Dispatchers.IO) {
			applyPixelsTask(resultIndex, this@KnittingActivity, bitmap, cols, rows, colorCount, flags, data, work, offset)
		}
		return withContext(Dispatchers.Main) { initWorkTask(resultIndex, this@KnittingActivity, work, data, flags) }
	}
	
	fun showMistake(count: Int) {
		// Shown only near or above medium zoom; the 0.01 margin means a medium value of 2.0 still
		// accepts a scale of 1.99.
		val scale = binding.knittingView.currentScale.toDouble()
		if (scale > binding.knittingView.mediumZoomValue - 0.01) {
			binding.mistakeTextView.text = getString(R.string.mistake) + count
			binding.mistakeView.visibility = View.VISIBLE
			binding.mistakeView.animate().translationY(0f).setDuration(350L)
		}
	}
	
	/**
	 * Always refreshes the counter for the current stitch colour on the main thread before any
	 * save.
	 */
	suspend fun refreshProgress(showEffect: Boolean = false, forceUpdate: Boolean = false) {
		withContext(Dispatchers.Main) {
			updateColorIndex(viewModel.getStitchIndex())
			// A work completed in this session is saved with its picture and the finish dialog
			// follows.
			if (forceUpdate && viewModel.isReadonly && !viewModel.isWorkFinished) {
				saveWorkTask(this@KnittingActivity, false, true)
			}
		}
	}
	
	fun hideRemainView() {
		// Same slide as the mistake card, ending with KnittingHideRunnable 1.
		binding.remainView.animate().translationY(-MaterialUtils.dpToPx(56.0f)).setDuration(350L)
			.withEndAction(KnittingHideRunnable(this, 1))
	}
	
	fun playSound(type: Int) {
		// Schedules KnittingHideRunnable 2 for 200 ms later, then plays the sound through
		// PlaySoundCoroutine on IO.
		handler.postDelayed(KnittingHideRunnable(this, 2), 200L)
		@Suppress("UNCHECKED_CAST")
		lifecycleScope.launch(Dispatchers.IO, block = PlaySoundCoroutine(this, type, 0, null) as suspend CoroutineScope.() -> Unit)
	}
	
	// Rapid fills are spaced 50 ms apart; long runs of the same sound are skipped
	fun queueSound(type: Int) {
		if (soundEnabled) {
			// Worked case: with pendingTaps 0 the sound plays now and the count becomes 1. The
			// next call has count 1, so it waits 0 ms and the count becomes 2; the one after that
			// waits 50 ms. Once the count is above 5 a sound of the last played type is dropped,
			// while another type is still scheduled.
			var count = pendingTaps
			if (count > 0) {
				if (count > 5 && type == lastSoundType) {
					return
				}
				val delay = (count - 1) * 50L
				count++
				pendingTaps = count
				handler.postDelayed({ playSound(type) }, delay)
			} else {
				count++
				pendingTaps = count
				playSound(type)
				lastSoundType = type
			}
		}
	}
	
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		// Menu with settings, collections, share and rotation, handled in onOptionsItemSelected.
		inflater.inflate(R.menu.knitting_menu_finished, menu)
		return true
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// A turn recreates the screen: the view model keeps the stitches and mistakes made since
		// the last save for the new canvas.
		if (isChangingConfigurations && binding.knittingView.ready) {
			viewModel.keptEdits = binding.knittingView.editPixels
			viewModel.keptErrors = binding.knittingView.errorPixels
		}
		// Detaches from the observed LiveData, including the two attached directly, so no callback
		// can reach this instance after it is destroyed.
		viewModel.gameStateFlow.removeObservers(this)
		viewModel.undoState.removeObservers(this)
		viewModel.redoState.removeObservers(this)
		viewModel.isPendingSave.removeObservers(this)
		viewModel.isSaved.removeObservers(this)
		viewModel.paintState.removeObservers(this)
		viewModel.progressLevel.removeObservers(this)
		viewModel.lastProgress.removeObservers(this)
		viewModel.zoomLevel.removeObservers(this)
		viewModel.cardState.removeObservers(this)
		viewModel.rewardState.removeObservers(this)
		viewModel.tipState.removeObservers(this)
		viewModel.stitchState.removeObservers(this)
		viewModel.reminderSeconds.removeObservers(this)
		viewModel.isFinished.removeObservers(this)
		viewModel.cardCount.removeObservers(this)
		viewModel.picturePath.removeObservers(this)
		viewModel.bitmapData.removeObservers(this)
		viewModel.luckyPoints.removeObservers(this)
		viewModel.pendingHint.removeObservers(this)
		viewModel.isModified.removeObservers(this)
		viewModel.isEditableLive.removeObservers(this)
		viewModel.paintingCount.removeObservers(this)
		// Frees the loaded samples; the next onCreate builds a new pool and loads them again.
		soundPool?.release()
	}
	
	public override fun onResume() {
		super.onResume()
		// Starts the two periodic jobs ProgressTimerHandler handles; onPause removes both so they
		// do not run while the screen is hidden.
		handler.sendEmptyMessage(1)
		handler.sendEmptyMessage(2)
	}
	
	
	/**
	 * With no stored orientation every request passes. Otherwise a request is applied only when it
	 * equals the stored value and differs from the current one. Example: stored portrait (1) and
	 * current landscape (0): a request for 1 is applied, a request for 0 is ignored.
	 */
	override fun setRequestedOrientation(requestedOrientation: Int) {
		val currentOrientation = getRequestedOrientation()
		val savedOrientation = viewModel.screenOrientation
		Log.d(
			"Knitting",
			"screenOrientation ===========" + currentOrientation + "=" + requestedOrientation + " = " + savedOrientation
		)
		if (viewModel.screenOrientation == -1) {
			super.setRequestedOrientation(requestedOrientation)
		} else {
			if (requestedOrientation == viewModel.screenOrientation && this@KnittingActivity.requestedOrientation != requestedOrientation) {
				super.setRequestedOrientation(requestedOrientation)
			}
		}
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_setting -> {
				// The dialog starts from the current colour count, and its choice goes back to
				// LevelSelectionListener.
				val settingDialog = SettingDialog(viewModel.colorCount)
				settingDialog.listener = LevelSelectionListener(this)
				settingDialog.show(supportFragmentManager, "GameSettingDialog")
				true
			}
			
			R.id.action_collections -> {
				CollectCardsDialog().show(supportFragmentManager, "CollectCardsDialog")
				true
			}
			
			R.id.action_share -> {
				// Same background job as openShareDialog.
				lifecycleScope.launch(Dispatchers.IO) { LoadWorkJob(this@KnittingActivity).run() }
				true
			}
			
			R.id.action_rotation -> {
				// The stored value must flip first; otherwise the override above would reject the
				// new orientation.
				viewModel.screenOrientation = if (requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
				requestedOrientation = viewModel.screenOrientation
				true
			}
			
			else                 -> super.onOptionsItemSelected(item)
		}
	}
	
	override fun onPause() {
		super.onPause()
		handler.removeMessages(1)
		handler.removeMessages(2)
	}
	
	fun updateColorIndex(selectedColorIndex: Int) {
		// Skipped while paused or zoomed out below medium, so the card only updates when cells are
		// big enough to stitch.
		if (paused) {
			return
		}
		val curScale = binding.knittingView.currentScale.toDouble()
		if (curScale < binding.knittingView.mediumZoomValue - 0.01) {
			return
		}
		// The ticker only animates while the same color stays selected
		val animate = if (binding.remainView.visibility == View.GONE) {
			binding.remainView.visibility = View.VISIBLE
			binding.remainView.animate().translationY(0f).setDuration(350)
				.withStartAction {}
			false
		} else {
			this.selectedColorIndex == selectedColorIndex
		}
		when (selectedColorIndex) {
			-2   -> {
			
			}
			
			-1   -> {
				// -1 shows the whole work: stitches left over the area. Example: area 1200 with
				// 300 done shows 900 and "/1200".
				val progress: String = (viewModel.getArea() - viewModel.progressCount).toString()
				binding.colorIdxView.visibility = View.GONE
				binding.doneView.visibility = View.GONE
				binding.totalNumView.visibility = View.VISIBLE
				binding.tickerView.setText(progress, animate)
				binding.totalNumView.text = "/" + viewModel.getArea()
			}
			
			else -> {
				if (binding.colorIdxView.visibility != View.VISIBLE) {
					binding.colorIdxView.visibility = View.VISIBLE
				}
				// Per-colour count over that colour's total, both looked up by colour index.
				var progress: String = viewModel.columnUsage[selectedColorIndex].toString()
				if (binding.totalNumView.text != "/" + viewModel.rowUsage[selectedColorIndex]) {
					binding.totalNumView.text = "/" + viewModel.rowUsage[selectedColorIndex]
				}
				// stitchState must already hold a value here. A completed color shows its total
				// as the count, shows the done mark and hides "/total".
				if (viewModel.stitchState.value!!.finishColorIdxs[selectedColorIndex]) {
					progress = viewModel.rowUsage[selectedColorIndex].toString()
					if (binding.doneView.visibility != View.VISIBLE) {
						binding.doneView.visibility = View.VISIBLE
					}
					if (binding.totalNumView.visibility != View.GONE) {
						binding.totalNumView.visibility = View.GONE
					}
				} else {
					if (binding.doneView.visibility != View.GONE) {
						binding.doneView.visibility = View.GONE
					}
					if (binding.totalNumView.visibility != View.VISIBLE) {
						binding.totalNumView.visibility = View.VISIBLE
					}
				}
				val labels = ThreadNames.NAMES
				// Label and visibility changes are applied only when they differ from what is
				// shown.
				if (binding.colorIdxView.getText() != labels[selectedColorIndex]) {
					binding.colorIdxView.setText(labels[selectedColorIndex])
				}
				binding.tickerView.setText(progress, animate)
			}
		}
		// Stored last so the next call compares against this one, including -2, which changes
		// nothing else.
		this.selectedColorIndex = selectedColorIndex
	}
	
	public override fun onBackPressed() {
		// Replay ends: the works list is flagged for refresh and the stored work reloads without a
		// spinner, because the holder is empty.
		if (viewModel.isReplaying)
		{
			KnittingApp.refreshWorks = true
			viewModel.isReplaying = false
			// Back to the stored work.
			lifecycleScope.launch(Dispatchers.IO) { WorkLoadTask(this@KnittingActivity, Ref.ObjectRef()).run() }
		}
		else if (binding.knittingView.src == null)
		{
			// No pattern yet (the level dialog closed before a level was chosen): nothing to save.
			finish()
		}
		else
		{
			// Leaving saves the work row and the knitting file; saveWorkTask then shows an
			// interstitial if one is loaded, or finishes.
			lifecycleScope.launch { saveWorkTask(this@KnittingActivity, true, false) }
		}
	}
	
	/** Share dialog, video: the preview screen for the work. */
	fun openVideoShare(unused: Any?) = openShareScreen(1)
	
	/** Share dialog, image: the share screen for the work. */
	fun openImageShare(unused: Any?) = openShareScreen(0)
	
	/** Finish dialog, share: the share dialog for the finished work. */
	fun openShareDialog() {
		lifecycleScope.launch(Dispatchers.IO) { LoadWorkJob(this@KnittingActivity).run() }
	}
	
	/** Finish dialog, done with a review pending: the in-app review, then the screen closes. */
	fun launchReviewAndFinish() {
		// reviewInfo is cleared before the flow starts, so a second call finishes at once; the
		// listener runs on success or failure, so the screen always closes.
		val info = reviewInfo
		if (info == null) {
			finish()
			return
		}
		reviewInfo = null
		reviewManager.launchReviewFlow(this, info).addOnCompleteListener { finish() }
	}
	
	/** 0 opens the share screen for the work, any other value the video preview. */
	private fun openShareScreen(kind: Int) {
		app.ui2.ActionLambda(7, this, Work(wid = viewModel.workId)).invoke(kind)
	}
}
