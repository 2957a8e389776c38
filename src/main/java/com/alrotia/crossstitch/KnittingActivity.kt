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
import androidx.activity.viewModels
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
import com.mbridge.msdk.c.b.c_2
import com.robinhood.ticker.TickerView
import compat.IndexedRunnable
import compat.ResourcesHelper
import databinding.ActivityKnittingBinding
import app.adapter.CollectCardsDialog
import dialog.GameSettingDialog
import emission.BurstConfig
import java.util.concurrent.TimeUnit
import knitting.AdClosedCallback
import knitting.ApplyPatternTask
import knitting.BaseAdActivity
import knitting.EffectAnimations
import knitting.ExitReplayTask
import knitting.GeneratePatternTask
import knitting.KnittingAction
import app.ui.KnittingClickListener
import knitting.KnittingHandlerCallback
import knitting.KnittingObserver
import knitting.LoadPatternTask
import knitting.PatternLoader
import knitting.PlaySoundTask
import knitting.PointFilledTask
import knitting.RefreshProgressTask
import knitting.SettingsChangedCallback
import knitting.ShareTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import metrics.Dimensions
import particles.AbsolutePosition
import particles.ParticleBurst
import servicecore.ServiceConnector
import servicecore.ServiceInfo
import services.ServiceManager
import storage.WorkSaver
import util.ViewFinder
import widget.ColorLabels
import widget.SelectEffectDrawable
import widget.StitchRenderer

/**
 * Screen where a pattern is stitched. It binds the layout, routes view-model state to the views
 * through numbered observers, plays fill sounds and particle effects, and holds the user's screen
 * orientation across rotation.
 */
class KnittingActivity : BaseAdActivity(0) {
	
	companion object
	{
		const val DEFAULT_FLAG2 = 0
	}
	
	val viewModel by viewModels<KnittingViewModel>()
	
	var patternLoader: PatternLoader? = null
	
	var imageLoader: StitchRenderer? = null
	
	lateinit var binding: ActivityKnittingBinding
	
	/**
	 * Number of fill sounds queued but not yet played. queueSound uses it to space out and thin
	 * out sounds during fast filling.
	 */
	var pendingTaps = 0
	var finished = false
	lateinit var analytics: FirebaseAnalytics
	lateinit var adHelper: ServiceManager
	lateinit var handler: Handler
	var selectedColorIndex: Int = 0
	/**
	 * The sound type (1 or 2) that was last played right away, not a color index. Queued sounds do
	 * not update it.
	 */
	var lastPaintedIndex: Int = 1
	var saveJob: WorkSaver? = null
	var fillCount: Int = 0
	/**
	 * Cells already handled by onStitchFilled. Point compares by x and y, so each cell triggers
	 * its task, effect and sound at most once per activity instance.
	 */
	val tappedPoints: MutableSet<Point> = HashSet()
	var soundEnabled: Boolean = true
	var filling: Boolean = false
	var paused = true
	var soundPool: SoundPool? = null
	/**
	 * Maps sound type to SoundPool sample id: 1 is a normal fill, 2 is a mistake.
	 */
	var soundIds: MutableMap<Int, Int>? = null
	
	var rewardedAd: RewardedInterstitialAd? = null
	var stitchCount: Int = 0
	
	var billingHelper: ServiceInfo? = null
	
	override fun getAdContainer(): FrameLayout {
		return binding.adViewContainer
	}
	
	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// -1 in the view model means no orientation has been chosen yet, so the current
		// configuration decides. Otherwise 1 (SCREEN_ORIENTATION_PORTRAIT) means portrait and
		// anything else means landscape.
		requestedOrientation =
			if (if (viewModel.screenOrientation == -1) (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) else viewModel.screenOrientation == 1)
				ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
			else
				ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
		// Stored so a recreated activity and the setRequestedOrientation override keep this
		// choice.
		viewModel.screenOrientation = requestedOrientation
		analytics = Firebase.analytics
		val context: Context = applicationContext ?: this
		adHelper = ServiceManager(ServiceConnector(context))
		
		// Bind every view of the layout; a missing one fails with its resource name
		val rootView = layoutInflater.inflate(R.layout.activity_knitting, null, false)
		// Always holds the id being looked up, so the exception below names the view that was not
		// found.
		var missingId = R.id.adViewContainer
		val inflated: ActivityKnittingBinding? = run {
			val adViewContainer = ViewFinder.findChildView(R.id.adViewContainer, rootView) as FrameLayout? ?: return@run null
			missingId = R.id.auto_move
			val autoMove = ViewFinder.findChildView(R.id.auto_move, rootView) as AnimatedPathView? ?: return@run null
			missingId = R.id.celebration
			val celebration = ViewFinder.findChildView(R.id.celebration, rootView) as AnimatedPathView? ?: return@run null
			missingId = R.id.colorIdxView
			val colorIdxView = ViewFinder.findChildView(R.id.colorIdxView, rootView) as MaterialTextView? ?: return@run null
			missingId = R.id.control_view
			val controlView = ViewFinder.findChildView(R.id.control_view, rootView) as View? ?: return@run null
			missingId = R.id.doneView
			val doneView = ViewFinder.findChildView(R.id.doneView, rootView) as AppCompatImageView? ?: return@run null
			missingId = R.id.knitting_view
			val knittingView = ViewFinder.findChildView(R.id.knitting_view, rootView) as KnittingView? ?: return@run null
			missingId = R.id.lucky_wheel_close
			val luckyWheelClose = ViewFinder.findChildView(R.id.lucky_wheel_close, rootView) as AppCompatImageView? ?: return@run null
			missingId = R.id.lucky_wheel_rule
			val luckyWheelRule = ViewFinder.findChildView(R.id.lucky_wheel_rule, rootView) as TextView? ?: return@run null
			missingId = R.id.main_content
			val mainContent = ViewFinder.findChildView(R.id.main_content, rootView) as CoordinatorLayout? ?: return@run null
			missingId = R.id.mistakeTextView
			val mistakeTextView = ViewFinder.findChildView(R.id.mistakeTextView, rootView) as MaterialTextView? ?: return@run null
			missingId = R.id.mistakeView
			val mistakeView = ViewFinder.findChildView(R.id.mistakeView, rootView) as MaterialCardView? ?: return@run null
			missingId = R.id.needle
			val needle = ViewFinder.findChildView(R.id.needle, rootView) as CutImageView? ?: return@run null
			missingId = R.id.paint
			val paint = ViewFinder.findChildView(R.id.paint, rootView) as ImageView? ?: return@run null
			missingId = R.id.painting
			val painting = ViewFinder.findChildView(R.id.painting, rootView) as MaterialButton? ?: return@run null
			missingId = R.id.protect
			val protect = ViewFinder.findChildView(R.id.protect, rootView) as ImageView? ?: return@run null
			missingId = R.id.recycle_view
			val recycleView = ViewFinder.findChildView(R.id.recycle_view, rootView) as RecyclerView? ?: return@run null
			missingId = R.id.redo
			val redo = ViewFinder.findChildView(R.id.redo, rootView) as ImageView? ?: return@run null
			missingId = R.id.remainView
			val remainView = ViewFinder.findChildView(R.id.remainView, rootView) as MaterialCardView? ?: return@run null
			missingId = R.id.tickerView
			val tickerView = ViewFinder.findChildView(R.id.tickerView, rootView) as TickerView? ?: return@run null
			missingId = R.id.toolbar
			val toolbar = ViewFinder.findChildView(R.id.toolbar, rootView) as Toolbar? ?: return@run null
			missingId = R.id.toolbar_layout
			// Only checked for presence; it is not kept in the binding.
			if (ViewFinder.findChildView(R.id.toolbar_layout, rootView) as AppBarLayout? == null) return@run null
			missingId = R.id.totalNumView
			val totalNumView = ViewFinder.findChildView(R.id.totalNumView, rootView) as MaterialTextView? ?: return@run null
			missingId = R.id.undo
			val undo = ViewFinder.findChildView(R.id.undo, rootView) as ImageView? ?: return@run null
			missingId = R.id.zoom
			val zoom = ViewFinder.findChildView(R.id.zoom, rootView) as ImageView? ?: return@run null
			missingId = R.id.zoomin
			val zoomin = ViewFinder.findChildView(R.id.zoomin, rootView) as ImageView? ?: return@run null
			missingId = R.id.zoomout
			val zoomout = ViewFinder.findChildView(R.id.zoomout, rootView) as ImageView? ?: return@run null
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
			throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
		}
		binding = inflated
		setContentView(rootView)
		setSupportActionBar(binding.toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowTitleEnabled(false)
		
		handler = Handler(Looper.getMainLooper(), KnittingHandlerCallback(this))
		
		// Extras are copied only when the view model has no path yet, so recreation after rotation
		// keeps the current work. isNewWork is left alone while replaying.
		if (intent.getStringExtra("imgPath") != null && viewModel.imgPath == null) {
			viewModel.imgPath = intent.getStringExtra("imgPath")!!
			viewModel.workId = intent.getIntExtra("wid", -1)
			if (!viewModel.isReplaying) {
				viewModel.isNewWork = intent.getBooleanExtra("new", false)
			}
			viewModel.isShared = intent.getBooleanExtra("share", false)
		}
		
		val strokeWidth1 = resources.getDimension(R.dimen.dimen_1dp)
		binding.autoMove.setStrokeWidth(strokeWidth1)
		val rect = RectF(
			0f, 0f,
			resources.getDimension(R.dimen.dimen_28dp),
			resources.getDimension(R.dimen.dimen_28dp)
		)
		val radius = resources.getDimension(R.dimen.dimen_4dp)
		val p = Path()
		p.addRoundRect(rect, radius, radius, Path.Direction.CW)
		binding.autoMove.setPath(p)
		binding.autoMove.setOnClickListener(KnittingClickListener(this, 7))
		binding.zoom.setOnClickListener(KnittingClickListener(this, 8))
		binding.zoomin.setOnClickListener(KnittingClickListener(this, 9))
		binding.zoomout.setOnClickListener(KnittingClickListener(this, 10))
		binding.undo.setOnClickListener(KnittingClickListener(this, 11))
		binding.redo.setOnClickListener(KnittingClickListener(this, 12))
		binding.protect.setOnClickListener(KnittingClickListener(this, 13))
		binding.paint.setOnClickListener(KnittingClickListener(this, 14))
		binding.needle.setOnClickListener(KnittingClickListener(this, 15))
		
		val selectColor = ResourcesHelper.getColor(resources, R.color.red_200)
		binding.celebration.setStrokeColor(selectColor)
		val rect2 = RectF(
			0f, 0f,
			resources.getDimension(R.dimen.dimen_28dp),
			resources.getDimension(R.dimen.dimen_28dp)
		)
		val radius2 = resources.getDimension(R.dimen.dimen_4dp)
		val p2 = Path()
		p2.addRoundRect(rect2, radius2, radius2, Path.Direction.CW)
		binding.celebration.setPath(p2)
		binding.celebration.setOnClickListener(KnittingClickListener(this, 0))
		
		binding.toolbar.setNavigationOnClickListener(KnittingClickListener(this, 1))
		binding.luckyWheelClose.setOnClickListener(KnittingClickListener(this, 2))
		binding.luckyWheelRule.setOnClickListener(KnittingClickListener(this, 3))
		
		binding.tickerView.setCharacterLists("0123456789")
		binding.tickerView.setAnimationDuration(350L)
		binding.tickerView.setAnimationInterpolator(OvershootInterpolator())
		binding.tickerView.setGravity(Gravity.CENTER)
		binding.tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY)
		
		binding.remainView.setOnClickListener(KnittingClickListener(this, 4))
		binding.mistakeView.setOnClickListener(KnittingClickListener(this, 5))
		
		// Each call observes one LiveData and hands back the view model for the next
		val effectEnabled = c_2.f(2, KnittingObserver(this, 0), viewModel.bitmapData, this).effectEnabled
		val autoMoveState = c_2.f(2, KnittingObserver(this, 1), effectEnabled, this).autoMoveState
		val zoomState = c_2.f(2, KnittingObserver(this, 2), autoMoveState, this).zoomState
		val colorProgress = c_2.f(2, KnittingObserver(this, 3), zoomState, this).colorProgress
		val undoState = c_2.f(2, KnittingObserver(this, 4), colorProgress, this).undoState
		val redoState = c_2.f(2, KnittingObserver(this, 5), undoState, this).redoState
		val protectState = c_2.f(2, KnittingObserver(this, 6), redoState, this).protectState
		val paintState = c_2.f(2, KnittingObserver(this, 7), protectState, this).paintState
		val needleState = c_2.f(2, KnittingObserver(this, 8), paintState, this).needleState
		val paintingState = c_2.f(2, KnittingObserver(this, 9), needleState, this).paintingState
		val luckyWheelState = c_2.f(2, KnittingObserver(this, 10), paintingState, this).luckyWheelState
		val mistakeCount = c_2.f(2, KnittingObserver(this, 11), luckyWheelState, this).mistakeCount
		val completedState = c_2.f(2, KnittingObserver(this, 12), mistakeCount, this).completedState
		val model = c_2.f(2, KnittingObserver(this, 13), completedState, this)
		model.loadState.observe(this, Observer(KnittingObserver(this, 14)))
		val remainState = c_2.f(2, KnittingObserver(this, 15), viewModel.selectedColor, this).remainState
		val celebrateState = c_2.f(2, KnittingObserver(this, 16), remainState, this).celebrateState
		val saveState = c_2.f(2, KnittingObserver(this, 17), celebrateState, this).saveState
		val shareState = c_2.f(2, KnittingObserver(this, 18), saveState, this).shareState
		val cardState = c_2.f(2, KnittingObserver(this, 19), shareState, this).cardState
		val rewardState = c_2.f(2, KnittingObserver(this, 20), cardState, this).rewardState
		val tipState = c_2.f(2, KnittingObserver(this, 21), rewardState, this).tipState
		val messageState = c_2.f(2, KnittingObserver(this, 22), tipState, this).messageState
		messageState.observe(this, Observer(KnittingObserver(this, 23)))
		
		binding.painting.setOnClickListener(KnittingClickListener(this, 6))
		
		// Remote images take a while, so a cancelable spinner is shown while loading
		val loadingDialog = Ref.ObjectRef<ProgressDialog>()
		if (viewModel.imgPath!!.startsWith("gs://", true)) {
			loadingDialog.element = ProgressDialog(this)
			loadingDialog.element.setProgressStyle(ProgressDialog.STYLE_SPINNER)
			loadingDialog.element.setMessage(getString(R.string.loading))
			loadingDialog.element.setCancelable(true)
			loadingDialog.element.isIndeterminate = true
			loadingDialog.element.show()
		}
		// Loading starts before the sounds are set up and before the interstitial, on the IO
		// dispatcher.
		lifecycleScope.launch(Dispatchers.IO, block = LoadPatternTask(this, null, loadingDialog))
		
		// Up to 4 fill sounds can overlap.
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
		
		// showInterstitial returns false when nothing was shown, so the post-ad path runs right
		// away.
		if (!AdManager.getInstance().showInterstitial(this, AdClosedCallback(this, 3)))
			onAdNotShown()
	}
	
	fun onStitchFilled(point: Point) {
		if (!tappedPoints.contains(point)) {
			tappedPoints.add(point)
			lifecycleScope.launch(Dispatchers.Main, block = PointFilledTask(this, point, null))
			// With neither filling nor effects active, a redraw is enough. Otherwise a particle
			// burst and a select animation run over the cell.
			if (!filling && viewModel.effectEnabled.value != true) {
				binding.knittingView.invalidate()
			} else {
				val patternSize = binding.knittingView.patternSize
				val currentScale = binding.knittingView.currentScale
				// Converts the cell to pattern coordinates. For example, cell x=3 with patternSize
				// 20 gives 60, which toViewPoint then maps to the screen.
				val patternPoint = PointF(point.x * patternSize, point.y * patternSize)
				val screenPoint = binding.knittingView.toViewPoint(patternPoint)
				val knittingView = binding.knittingView
				val pixelColors = knittingView.pixelColors!!
				val colors = listOf(
					0xFCE18A,
					0xFF726D,
					0xF4306D,
					0xB48DEF,
					pixelColors[c_2.e(knittingView.columns, point.y, point.x)]
				)
				val unit = TimeUnit.MILLISECONDS
				val config = BurstConfig()
				// Converting 25 ms to ms leaves 25, so emitRate is 25 / 25 / 1000 = 0.001.
				config.duration = unit.convert(25L, unit)
				config.emitRate = config.duration / 25 / 1000.0f
				// On-screen cell size. With patternSize 20 and scale 1.5, size is 30 and the burst
				// starts 15 px in from the cell corner, at its center.
				val size = patternSize * currentScale
				val half = 0.5f * size
				val position = AbsolutePosition(screenPoint.x + half, screenPoint.y + half)
				val burst = ParticleBurst(null, colors, position, config, 6817)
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
				// Added only once. The callback is set so the drawable's animation frames
				// invalidate the knitting view.
				if (!drawables.contains(drawable)) {
					drawables.add(drawable)
					effectView.invalidate(drawable.bounds)
					drawable.callback = effectView
				}
				drawable.start(EffectAnimations.SELECT, androidx.fragment.app.n_2(2, this, drawable, burst))
			}
			// A mistaken cell plays the error sound (type 2), a correct one the fill sound (type
			// 1).
			if (binding.knittingView.isMistake(point.x, point.y)) {
				queueSound(2)
			} else {
				queueSound(1)
			}
		}
	}
	
	fun hideMistakeView() {
		binding.mistakeView.animate().translationY(-Dimensions.dpToPx(56.0f)).setDuration(350L)
			.withEndAction(KnittingAction(this, 0))
	}
	
	suspend fun buildPattern(
		bitmap: Bitmap,
		cols: Int,
		rows: Int,
		colorCount: Int,
		offset: Int,
		flags: BooleanArray,
		data: ByteArray,
		work: Work
	): Any? {
		// Stays -1 unless GeneratePatternTask sets it. Generation runs on IO, then the result is
		// applied to the views on Main, and that result is returned.
		val resultIndex = Ref.IntRef()
		resultIndex.element = -1
		withContext(
			Dispatchers.IO,
			GeneratePatternTask(resultIndex, this, bitmap, cols, rows, colorCount, flags, data, work, offset, null)
		)
		return withContext(Dispatchers.Main, ApplyPatternTask(resultIndex, this, work, data, flags, null))
	}
	
	fun showMistake(count: Int) {
		val scale = binding.knittingView.currentScale.toDouble()
		// Shown only at or above medium zoom. The 0.01 margin lets a scale that sits just under
		// mediumZoomValue count as reached.
		if (scale > binding.knittingView.mediumZoomValue - 0.01) {
			binding.mistakeTextView.text = getString(R.string.mistake) + count
			binding.mistakeView.visibility = View.VISIBLE
			binding.mistakeView.animate().translationY(0f).setDuration(350L)
		}
	}
	
	suspend fun refreshProgress(showEffect: Boolean = false, forceUpdate: Boolean = false) {
		withContext(Dispatchers.Main, RefreshProgressTask(this, showEffect, forceUpdate, null))
	}
	
	fun hideRemainView() {
		binding.remainView.animate().translationY(-Dimensions.dpToPx(56.0f)).setDuration(350L)
			.withEndAction(KnittingAction(this, 1))
	}
	
	fun playSound(type: Int) {
		// The delayed action is posted before the sound is started on the IO dispatcher.
		handler.postDelayed(KnittingAction(this, 2), 200L)
		lifecycleScope.launch(Dispatchers.IO, block = PlaySoundTask(this, type, 0, null))
	}
	
	// Rapid fills are spaced 50 ms apart; long runs of the same sound are skipped
	fun queueSound(type: Int) {
		if (soundEnabled) {
			var count = pendingTaps
			if (count > 0) {
				// With more than 5 sounds pending, a repeat of the last played type is dropped.
				if (count > 5 && type == lastPaintedIndex) {
					return
				}
				// Each queued sound waits 50 ms per earlier pending one. With pendingTaps 3 the
				// delay is (3 - 1) * 50 = 100 ms.
				val delay = (count - 1) * 50L
				count++
				pendingTaps = count
				handler.postDelayed(IndexedRunnable(type, 5, this), delay)
			} else {
				// Nothing pending: play now and remember the type for the repeat check.
				count++
				pendingTaps = count
				playSound(type)
				lastPaintedIndex = type
			}
		}
	}
	
	override fun onCreateOptionsMenu(menu: Menu): Boolean {
		val inflater = menuInflater
		inflater.inflate(R.menu.knitting_menu_finished, menu)
		return true
	}
	
	override fun onDestroy() {
		super.onDestroy()
		// Every LiveData observed in onCreate is detached here, then the sound pool is released.
		viewModel.loadState.removeObservers(this)
		viewModel.undoState.removeObservers(this)
		viewModel.redoState.removeObservers(this)
		viewModel.needleState.removeObservers(this)
		viewModel.paintingState.removeObservers(this)
		viewModel.paintState.removeObservers(this)
		viewModel.mistakeCount.removeObservers(this)
		viewModel.luckyWheelState.removeObservers(this)
		viewModel.protectState.removeObservers(this)
		viewModel.cardState.removeObservers(this)
		viewModel.rewardState.removeObservers(this)
		viewModel.tipState.removeObservers(this)
		viewModel.colorProgress.removeObservers(this)
		viewModel.shareState.removeObservers(this)
		viewModel.completedState.removeObservers(this)
		viewModel.remainState.removeObservers(this)
		viewModel.celebrateState.removeObservers(this)
		viewModel.bitmapData.removeObservers(this)
		viewModel.saveState.removeObservers(this)
		viewModel.selectedColor.removeObservers(this)
		viewModel.effectEnabled.removeObservers(this)
		viewModel.autoMoveState.removeObservers(this)
		viewModel.messageState.removeObservers(this)
		soundPool?.release()
	}
	
	public override fun onResume() {
		super.onResume()
		// Handler messages 1 and 2 are sent on resume and removed in onPause, so they run only
		// while the screen is in front.
		handler.sendEmptyMessage(1)
		handler.sendEmptyMessage(2)
	}
	
	
	override fun setRequestedOrientation(requestedOrientation: Int) {
		val currentOrientation = getRequestedOrientation()
		val savedOrientation = viewModel.screenOrientation
		Log.d(
			"Knitting",
			"screenOrientation ===========" + currentOrientation + "=" + requestedOrientation + " = " + savedOrientation
		)
		// Before the user has a saved orientation, any request passes.
		if (viewModel.screenOrientation == -1) {
			super.setRequestedOrientation(requestedOrientation)
		} else {
			// Once saved, only the saved orientation is applied, and only when it differs from the
			// current one. Other requests are ignored.
			if (requestedOrientation == viewModel.screenOrientation && this@KnittingActivity.requestedOrientation != requestedOrientation) {
				super.setRequestedOrientation(requestedOrientation)
			}
		}
	}
	
	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			R.id.action_setting -> {
				val settingDialog = GameSettingDialog(viewModel.gameSettings)
				settingDialog.onSettingsChanged = SettingsChangedCallback(this)
				settingDialog.show(supportFragmentManager, "GameSettingDialog")
				true
			}
			
			R.id.action_collections -> {
				CollectCardsDialog().show(supportFragmentManager, "CollectCardsDialog")
				true
			}
			
			R.id.action_share -> {
				lifecycleScope.launch(Dispatchers.IO, block = ShareTask(this, null))
				true
			}
			
			R.id.action_rotation -> {
				// Toggles between portrait and landscape. It is saved first so the override above
				// lets it through.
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
		// No progress updates while paused or below medium zoom. The same 0.01 margin is used as
		// in showMistake.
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
				.withStartAction(com.applovin.impl.sdk.z_2(18))
			false
		} else {
			// True only when the same index was already selected, so switching colors sets the
			// ticker without animation.
			this.selectedColorIndex == selectedColorIndex
		}
		when (selectedColorIndex) {
			-2   -> {
			
			}
			
			-1   -> {
				// Overall progress is total minus remaining. For example, 500 total with 120
				// remaining shows "380" and "/500".
				val progress: String = (viewModel.totalCount() - viewModel.remainingCount).toString()
				binding.colorIdxView.visibility = View.GONE
				binding.tickerView.setText(progress, animate)
				binding.totalNumView.text = "/" + viewModel.totalCount()
			}
			
			else -> {
				// Visibility and text are set only when they change.
				if (binding.colorIdxView.visibility != View.VISIBLE) {
					binding.colorIdxView.visibility = View.VISIBLE
				}
				var progress: String = viewModel.filledCounts[selectedColorIndex].toString()
				if (binding.totalNumView.text != "/" + viewModel.totalCounts[selectedColorIndex]) {
					binding.totalNumView.text = "/" + viewModel.totalCounts[selectedColorIndex]
				}
				// colorProgress must already hold a value here. A completed color shows its total
				// as the count, shows the done mark and hides "/total".
				if (viewModel.colorProgress.value!!.completed[selectedColorIndex]) {
					progress = viewModel.totalCounts[selectedColorIndex].toString()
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
				val labels = ColorLabels.NAMES
				if (binding.colorIdxView.getText() != labels[selectedColorIndex]) {
					binding.colorIdxView.setText(labels[selectedColorIndex])
				}
				binding.tickerView.setText(progress, animate)
			}
		}
		this.selectedColorIndex = selectedColorIndex
	}
	
	public override fun onBackPressed() {
		// The flag is set and replay ends before ExitReplayTask runs, so the work list refreshes
		// and a second back press takes the normal exit path.
		if (viewModel.isReplaying)
		{
			KnittingApp.refreshWorks = true
			viewModel.isReplaying = false
			lifecycleScope.launch(block = ExitReplayTask(this, null))
		}
		else
		{
			AdManager.getInstance()
			// An interstitial is shown only if one is loaded. If showing fails, the activity
			// finishes at once. Otherwise AdClosedCallback with code 1 runs when the ad closes.
			if (KnittingApp.interstitialAd != null) {
				if (!AdManager.getInstance().showInterstitial(this, AdClosedCallback(this, 1))) {
					finish()
				}
			} else {
				Log.d("TAG", "The interstitial ad wasn't ready yet.")
				finish()
			}
		}
	}
}
