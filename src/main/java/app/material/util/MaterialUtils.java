package app.material.util;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.TintTypedArray;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.ColorUtils;
import androidx.core.util.Pools;

import com.alrotia.crossstitch.R;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TypeAdapters;
import com.google.gson.stream.JsonWriter;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

import app.ui.AppComponent2;
import app.ui.BaseInjectedActivity;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.internal.Preconditions;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

public abstract class MaterialUtils {

	public static final int[] EMPTY_ATTRS = new int[0];

	/**
	 * The only attribute that must resolve when the Material theme check runs.
	 */
	public static final int[] PRIMARY_VARIANT_ATTRS = new int[] {R.attr.colorPrimaryVariant};

	public static final Pools.SynchronizedPool POOL = new Pools.SynchronizedPool(5);

	/**
	 * Resolves the given theme attribute in the theme of the context, or returns null if it is not set.
	 */
	public static TypedValue resolveThemeAttribute(int android_attrs, Context c) {
		TypedValue outValue = new TypedValue();
		// Passing true follows references, so outValue holds the final value rather than a
		// reference to another attribute.
		boolean resolved = c.getTheme().resolveAttribute(android_attrs, outValue, true);
		return resolved ? outValue : null;
	}

	public static boolean getThemeBoolean(Context context, boolean defaultValue, int attrId) {
		TypedValue tv = resolveThemeAttribute(attrId, context);
		boolean get = false;
		// Only a boolean-typed value counts; an attribute set to an integer or a color falls back
		// to defaultValue just like an unset one.
		if (tv != null && tv.type == TypedValue.TYPE_INT_BOOLEAN) {
			get = tv.data != 0;
		} else {
			get = defaultValue;
		}
		return get;
	}

	public static TypedValue resolveOrThrow(Context context, int attributeResId, String errorMessageComponent) {
		TypedValue typedValue = resolveThemeAttribute(attributeResId, context);
		if (typedValue == null) {
			// The message names the missing attribute through its resource name, which is looked
			// up only on this failure path.
			throw new IllegalArgumentException(String.format(
					"%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).",
					errorMessageComponent, context.getResources().getResourceName(attributeResId)));
		}
		return typedValue;
	}

	/**
	 * When the component asks for it, checks that the theme is a material theme, and always checks that it is an
	 * AppCompat theme.
	 */
	public static void checkMaterialThemeAttributes(
			Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
		TypedArray themeAttributes =
				context.obtainStyledAttributes(
						attributeSet, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
		// Index 1 of the ThemeEnforcement styleable is the flag that requests the Material check;
		// the array is recycled before any later check can throw.
		boolean isMaterialTheme = themeAttributes.getBoolean(1, false);
		themeAttributes.recycle();
		if (isMaterialTheme) {
			TypedValue tv = new TypedValue();
			boolean resolved = context.getTheme().resolveAttribute(R.attr.isMaterialTheme, tv, true);

			// The Material check runs when isMaterialTheme is absent or explicitly false, and then
			// requires colorPrimaryVariant to be present in the theme.
			boolean notSet = !resolved || (tv.type == TypedValue.TYPE_INT_BOOLEAN && tv.data == 0);
			if (notSet) {
				checkStyleAttributes(context, "Theme.MaterialComponents", PRIMARY_VARIANT_ATTRS);
			}
		}

		// The AppCompat check runs whether or not the Material check ran.
		checkStyleAttributes(context, "Theme.AppCompat", EMPTY_ATTRS);
	}

	/**
	 * When the component asks for it, checks that the given TextAppearance attributes are set; without any given
	 * attributes the component's own TextAppearance attribute is checked instead.
	 */
	public static void checkTextAppearance(
			Context context,
			AttributeSet attributeSet,
			int[] attrs,
			int defStyleAttr,
			int defStyleRes,
			int... textAppearanceResIds) {
		TypedArray themeAttributes =
				context.obtainStyledAttributes(
						attributeSet, com.google.android.material.R.styleable.ThemeEnforcement, defStyleAttr, defStyleRes);
		// Index 2 enables the check; when it is off, the array is recycled and nothing else is
		// read.
		boolean checkTextAppearance = themeAttributes.getBoolean(2, false);
		if (!checkTextAppearance) {
			themeAttributes.recycle();
			return;
		}
		boolean validTextAppearance;
		// With explicit ids, each listed index into attrs must resolve to a resource; -1 is the
		// sentinel for unset, and one miss is enough to fail.
		if (textAppearanceResIds.length != 0) {
			TypedArray textAppearanceA = context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, defStyleRes);
			validTextAppearance = true;
			for (int res : textAppearanceResIds) {
				if (textAppearanceA.getResourceId(res, -1) == -1) {
					validTextAppearance = false;
					break;
				}
			}
			textAppearanceA.recycle();
		} else {
			// Without ids, index 0 of the ThemeEnforcement array is the TextAppearance that must
			// be set.
			validTextAppearance = themeAttributes.getResourceId(0, -1) != -1;
		}
		themeAttributes.recycle();
		if (!validTextAppearance) {
			throw new IllegalArgumentException(
					"This component requires that you specify a valid TextAppearance attribute. Update your app theme to"
							+ " inherit from Theme.MaterialComponents (or a descendant).");
		}
	}

	public static void checkStyleAttributes(Context context, String styleRoot, int[] attrs) {
		// Reads from the context theme only, not from any AttributeSet; the array is recycled
		// before the throw as well as after the loop.
		TypedArray attributes = context.obtainStyledAttributes(attrs);
		for (int i = 0; i < attrs.length; i++) {
			if (!attributes.hasValue(i)) {
				attributes.recycle();
				throw new IllegalArgumentException(
						"The style on this component requires your app theme to be " + styleRoot + " (or a descendant).");
			}
		}
		attributes.recycle();
	}

	/**
	 * Stores the ceiled penalties, marks every index holding the smallest ceiled value and returns that value.
	 */
	public static int minCeilAndCount(float[] penalties, int[] penaltiesCeil, byte[] minPenaltyIndices) {
		// Exactly six entries are read, so each of the three arrays must hold at least six.
		Arrays.fill(minPenaltyIndices, (byte) 0);
		int minValue = Integer.MAX_VALUE;
		for (int i = 0; i < 6; i++) {
			penaltiesCeil[i] = (int) Math.ceil(penalties[i]);
			// A new smaller minimum clears the earlier marks; for example ceils {2,2,2,3,2,5} mark
			// indices 0, 1, 2 and 4 and return 2.
			if (minValue > penaltiesCeil[i]) {
				Arrays.fill(minPenaltyIndices, (byte) 0);
				minValue = penaltiesCeil[i];
			}
			// After a clear each marked slot holds exactly 1, so summing the marks gives the
			// number of tied indices.
			if (minValue == penaltiesCeil[i]) ++minPenaltyIndices[i];
		}
		return minValue;
	}

	public static boolean getPrefBoolean(Context context, String key, boolean defaultValue) {
		// Uses the same file name and mode as putPrefBoolean, so the two read and write the same
		// store.
		SharedPreferences sharedPreferences = context.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE);
		return sharedPreferences.getBoolean(key, defaultValue);
	}

	public static Rect getScreenBounds(Context context) {
		WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		// From API 30 the bounds of the current window are used; older versions fall back to the
		// real display size with its origin at 0,0.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			return manager.getCurrentWindowMetrics().getBounds();
		} else {
			Display defaultDisplay = manager.getDefaultDisplay();
			Point point = new Point();
			defaultDisplay.getRealSize(point);
			Rect rect = new Rect();
			rect.right = point.x;
			rect.bottom = point.y;
			return rect;
		}
	}

	public static final void saveImageToGallery(final Context context, final File bitmapFile, final String destFileName, final String mimeType, final String relativePath, final Uri contentUri) {
		try {
			Intrinsics.checkNotNullParameter(context, "context");
			Intrinsics.checkNotNullParameter(destFileName, "destFileName");
			Intrinsics.checkNotNullParameter(mimeType, "mimeType");
			Intrinsics.checkNotNullParameter(relativePath, "relativePath");
			Intrinsics.checkNotNullParameter(contentUri, "contentUri");

			OutputStream fos;
			int sdkVersion = Build.VERSION.SDK_INT;
			// From Android Q the file is written through a new MediaStore row carrying the name,
			// MIME type and relative path; older versions write straight into the public
			// directory.
			if (sdkVersion >= Build.VERSION_CODES.Q) {
				ContentResolver resolver = context.getContentResolver();
				if (resolver != null) {
					ContentValues contentValues = new ContentValues();
					contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, destFileName);
					contentValues.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
					contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, relativePath);
					Uri imageUri = resolver.insert(contentUri, contentValues);
					// A failed insert leaves fos null, and the null check below then throws.
					fos = imageUri != null ? resolver.openOutputStream(imageUri) : null;
				} else {
					fos = null;
				}

			} else {
				File directory = Environment.getExternalStoragePublicDirectory(relativePath);
				File file = new File(directory, destFileName);
				fos = new FileOutputStream(file);
			}

			Intrinsics.checkNotNull(fos);
			try {
				// Copies the whole file with an 8 KiB buffer.
				ByteStreamsKt.copyTo(new FileInputStream(bitmapFile), fos, 8 * 1024);
			} catch (Throwable copyError) {
				// On a copy failure the output is closed with the failure attached, and the
				// original error is then rethrown from the try block.
				try {
					throw copyError;
				} finally {
					CloseableKt.closeFinally(fos, copyError);
				}
			}

			// Normal close with no pending error.
			CloseableKt.closeFinally(fos, null);
			// Only before Q is a scan requested, so the new file shows up in media listings; on Q
			// and later the MediaStore insert has already registered it.
			if (sdkVersion < Build.VERSION_CODES.Q) {
				Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
				File newFile = Environment.getExternalStoragePublicDirectory(relativePath);
				Uri contentFile = Uri.fromFile(new File(newFile, destFileName));
				mediaScanIntent.setData(contentFile);
				context.sendBroadcast(mediaScanIntent);
			}

		} catch (Throwable thrown) {
			// Checked exceptions such as IOException leave this method without being declared.
			throw sneakyThrow(thrown);
		}
	}

	public static void saveImageAsPng(Context context, File bitmapFile, String destFileName) {
		// PNG files go under the public Pictures directory and the external images collection.
		String relativePath = Environment.DIRECTORY_PICTURES;
		Intrinsics.checkNotNullExpressionValue(relativePath, "DIRECTORY_PICTURES");
		Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		Intrinsics.checkNotNullExpressionValue(contentUri, "EXTERNAL_CONTENT_URI");
		saveImageToGallery(context, bitmapFile, destFileName, "image/png", relativePath, contentUri);
	}

	public static String stackTraceToString(Exception exception) {
		StringWriter errors = new StringWriter();
		PrintWriter writer = new PrintWriter(errors);
		exception.printStackTrace(writer);
		// Flushing moves the PrintWriter buffer into the StringWriter before it is read.
		writer.flush();
		String string = errors.toString();
		Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
		return string;
	}

	public static Bitmap tintBitmap(Bitmap bitmap, int color) {
		int srcWidth = bitmap.getWidth();
		int srcHeight = bitmap.getHeight();
		Bitmap resultBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(resultBitmap);
		Paint paint = new Paint();
		// The first layer fills the whole area with the opaque tint, and DST_IN then keeps it only
		// where the source bitmap has alpha, leaving a flat tinted silhouette.
		canvas.saveLayer(0, 0, srcWidth, srcHeight, null);
		paint.setColor(color); // Tint color
		paint.setAlpha(255);
		paint.setStyle(Paint.Style.FILL);
		canvas.drawRect(0, 0, srcWidth, srcHeight, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth, srcHeight), paint);
		canvas.restore();
		paint.setColor(color); // Tint color
		// The second layer is composited back with this paint, which has alpha 128 and SCREEN
		// mode, so the source lightens the silhouette at about half strength.
		paint.setAlpha(128); // 50% transparency
		paint.setStyle(Paint.Style.FILL);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SCREEN));
		canvas.saveLayer(0, 0, srcWidth, srcHeight, paint);
		canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth, srcHeight), paint);
		canvas.restore();
		// The third layer draws the tint at alpha 160 and multiplies the source over it, then
		// composites normally onto the result.
		canvas.saveLayer(0, 0, srcWidth, srcHeight, null);
		paint.setColor(color); // Tint color
		paint.setAlpha(160);
		paint.setStyle(Paint.Style.FILL);
		paint.setXfermode(null); // Create a solid tint base
		canvas.drawRect(0, 0, srcWidth, srcHeight, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
		canvas.drawBitmap(bitmap, null, new RectF(0, 0, srcWidth, srcHeight), paint);
		canvas.restore();
		return resultBitmap;
	}

	public static Bitmap createThemedBitmap(Bitmap inputBitmap, int primaryColor, int targetWidth, int targetHeight) {
		// Define the maximum size constraints for the output bitmap
		int maxWidth = targetWidth;
		int maxHeight = targetHeight;

		// The output bitmap is never larger than the input bitmap
		int adjWidth = Math.min(inputBitmap.getWidth(), maxWidth);
		// The output is capped at the target size; for example an 800x600 input with a 400x400
		// target gives a 400x400 bitmap, and the input is scaled into it without keeping its
		// aspect ratio.
		int adjHeight = Math.min(inputBitmap.getHeight(), maxHeight);

		Bitmap newBitmap = Bitmap.createBitmap(adjWidth, adjHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(newBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setFilterBitmap(true);
		float[] hsv = new float[3];
		Color.colorToHSV(primaryColor, hsv);
		// Dark primary colors are blended towards white, others towards black
		paint.setColor(ColorUtils.calculateLuminance(primaryColor) < 0.2
				? ColorUtils.blendARGB(primaryColor, Color.WHITE, 0.1f)
				: ColorUtils.blendARGB(primaryColor, Color.BLACK, 0.1f));
		int modulatedColor = primaryColor;
		Color.colorToHSV(modulatedColor, hsv);
		// Fill the background with the same blended color
		canvas.drawColor(ColorUtils.calculateLuminance(primaryColor) < 0.2
				? ColorUtils.blendARGB(primaryColor, Color.WHITE, 0.1f)
				: ColorUtils.blendARGB(primaryColor, Color.BLACK, 0.1f));

		// The pixel buffer covers the full input, not the capped size, and is modified in place.
		int[] pixels = new int[inputBitmap.getWidth() * inputBitmap.getHeight()];
		inputBitmap.getPixels(pixels, 0, inputBitmap.getWidth(), 0, 0, inputBitmap.getWidth(), inputBitmap.getHeight());

		// Apply the themed color mask on the bitmap based on the primary color
		int i = 0;
		for (int y = 0; y < inputBitmap.getHeight(); y++) {
			for (int x = 0; x < inputBitmap.getWidth(); x++) {
				int currentColor = pixels[y * inputBitmap.getWidth() + x];
				// A fully transparent pixel, value 0, takes the primary color and skips the
				// inversion below.
				if (currentColor == 0) currentColor = primaryColor;
				int red = Color.red(currentColor);
				int green = Color.green(currentColor);
				int blue = Color.blue(currentColor);
				int alpha = Color.alpha(currentColor);

				// Only pixels that were not transparent are inverted, so the test reads the
				// original buffer value and not currentColor.
				if (pixels[y * inputBitmap.getWidth() + x] != 0) {
					red = 255 - red;
					green = 255 - green;
					blue = 255 - blue;
				}

				if (alpha > 200) { // Only nearly opaque pixels are shifted towards the primary color
					// Example: an inverted red of 100 with a primary red of 200 gives 100/255*100
					// + 200 - 50 = 189.2, stored as 189; results are then clamped to 0..255.
					red = (int) (red / 255.0f * red + Color.red(primaryColor) + -50.0f);
					green = (int) (green / 255.0f * green + Color.green(primaryColor) + -50.0f);
					blue = (int) (blue / 255.0f * blue + Color.blue(primaryColor) + -50.0f);

					if (red > 255) red = 255;
					else if (red < 0) red = 0;
					if (green > 255) green = 255;
					else if (green < 0) green = 0;
					if (blue > 255) blue = 255;
					else if (blue < 0) blue = 0;

					// i advances exactly in step with y*width+x, so each pixel is overwritten at
					// its own position.
					pixels[i++] = Color.argb(alpha, red, green, blue);
				} else {
					pixels[i++] = Color.argb(alpha, red, green, blue);
				}
			}
		}

		// The recolored full-size bitmap is scaled onto the canvas with filtering and then
		// recycled, because only newBitmap is returned.
		Bitmap resultBitmap = Bitmap.createBitmap(pixels, inputBitmap.getWidth(), inputBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		canvas.drawBitmap(resultBitmap, null, new RectF(0, 0, adjWidth, adjHeight), paint);
		resultBitmap.recycle();
		return newBitmap;
	}

	public static void writeMessage(JsonElement message, JsonWriter output) throws IOException {
		// Gson's built-in JsonElement adapter serializes the whole tree to the writer.
		TypeAdapters.JSON_ELEMENT.write(output, message);
	}

	public static String getViewVisibilityProblem(View view) {
		// A detached view is reported before its visibility is checked; null means the view is
		// attached, VISIBLE and has nonzero alpha.
		if (!view.isAttachedToWindow()) return "notAttached";
		int code = view.getVisibility();
		switch (code) {
			case View.VISIBLE:
				return view.getAlpha() == 0f ? "viewAlphaZero" : null;
			case View.INVISIBLE:
				return "viewInvisible";
			case View.GONE:
				return "viewGone";
			default:
				return "viewNotVisible";
		}
	}

	public static String getViewVisibilityIssue(View view) {
		// Gives the same result as getViewVisibilityProblem for every case; null means the view
		// can be seen.
		if (!view.isAttachedToWindow()) return "notAttached";
		switch (view.getVisibility()) {
			case View.INVISIBLE:
				return "viewInvisible";
			case View.GONE:
				return "viewGone";
			case View.VISIBLE:
				return view.getAlpha() == 0f ? "viewAlphaZero" : null;
			default:
				return "viewNotVisible";
		}
	}

	public static void addSuppressedException(Throwable throwable, Throwable exception) {
		try {
			Intrinsics.checkNotNullParameter(throwable, "<this>");
			Intrinsics.checkNotNullParameter(exception, "exception");
			// Suppressing a throwable into itself is skipped, because Throwable.addSuppressed
			// throws IllegalArgumentException for that.
			if (throwable != exception) {
				Integer sdkVersion = Build.VERSION.SDK_INT;
				// Below API 19 the method is looked up and invoked through reflection; otherwise
				// it is called directly.
				if (sdkVersion != null && sdkVersion.intValue() < 19) {
					Method addSuppressedMethod = Throwable.class.getMethod("addSuppressed", Throwable.class);
					if (addSuppressedMethod != null) {
						addSuppressedMethod.invoke(throwable, exception);
					}
				} else {
					throwable.addSuppressed(exception);
				}
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	public static final File getWorkDirectory(BaseInjectedActivity context) {
		Intrinsics.checkNotNullParameter(context, "context");
		String state = Environment.getExternalStorageState();
		// Uses the app's external Pictures directory when external storage is mounted, otherwise
		// internal files storage.
		File baseDir = Intrinsics.areEqual(state, Environment.MEDIA_MOUNTED)
				? context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
				: context.getFilesDir();

		File workDir = new File(baseDir, "work");
		// mkdirs also returns false when the directory already exists, so the warning is logged
		// then too; the path is returned in every case.
		if (!workDir.mkdirs()) {
			Log.w("Knitting", "Directory not created!!!!!!!!!!");
		}
		return workDir;
	}


	public static void throwIllegalCharacter(char c) {
		// Prepare an error message
		int codePoint = c;
		String shownAsHex = Integer.toHexString(codePoint);
		String paddedHex = "" + "".substring(0, 4 - shownAsHex.length()) + shownAsHex;
		String message = "Illegal character: " + c + "" + paddedHex + ")";

		// Never returns normally.
		throw new IllegalArgumentException(message);
	}


	public static boolean isAsciiDigit(char c) {
		return c >= '0' && c <= '9';
	}

	public static boolean isLatin1Supplement(char c) {
		// Covers 0x80 to 0xFF, the Latin-1 Supplement block, which findBreakOpportunity charges at
		// a higher cost.
		return c >= 0x80 && c <= 0xff;
	}

	public static boolean isFragmentContextFixDisabled(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		AppComponent2 component = (AppComponent2) EntryPoints.get(Contexts.getApplication(context.getApplicationContext()), FragmentGetContextFix.FragmentGetContextFixEntryPoint.class);
		Set<Boolean> registry = component.getDisableFragmentGetContextFix();
		// At most one binding of the flag is allowed; a second binding fails this state check.
		Preconditions.checkState(registry.size() <= 1, "Cannot bind the flag @DisableFragmentGetContextFix more than once.");

		// An empty set counts as true; otherwise the single bound value decides.
		return registry.isEmpty() || registry.iterator().next().booleanValue();
	}

	public static boolean isWordBoundaryChar(char c) {
		// Uppercase letters, digits, space, '>', '\r' and '*' are the cheap characters for cost 3
		// in findBreakOpportunity and the characters its lookahead skips over.
		return c == '>'
				|| c == '\r'
				|| c == '*'
				|| c == ' '
				|| (c >= 'A' && c <= 'Z')
				|| (c >= '0' && c <= '9');
	}

	/**
	 * Inserts the arguments into the template one after another. Arguments whose {@link Object#toString()} throws are
	 * replaced by a description of the object and the exception, and arguments left over are appended in square
	 * brackets.
	 */
	public static String lenientFormat(String template, Object... args) {
		// Each argument is replaced in the caller's array by its string form, so the array passed
		// in is modified; null becomes "null".
		for (int i = 0; i < args.length; i++) {
			Object obj = args[i];
			String objString;
			if (obj == null) {
				objString = "null";
			} else {
				try {
					objString = obj.toString();
				} catch (Exception e) {
					// Default toString() behavior - see Object.toString()
					String objectToString =
							obj.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(obj));
					Logger.getLogger("com.google.common.base.Strings")
							.log(Level.WARNING, "Exception during lenientFormat for " + objectToString, e);
					objString = "<" + objectToString + " threw " + e.getClass().getName() + ">";
				}
			}
			args[i] = objString;
		}

		// start substituting the arguments into the template
		StringBuilder builder = new StringBuilder(template.length() + 16 * args.length);
		int templateStart = 0;
		int i = 0;
		while (i < args.length) {
			int placeholderStart = template.indexOf("", templateStart);
			if (placeholderStart == -1) {
				break;
			}
			builder.append(template, templateStart, placeholderStart);
			builder.append(args[i++]);
			templateStart = placeholderStart + 2;
		}
		builder.append(template, templateStart, template.length());

		// if we run out of placeholders, append the extra args in square braces
		if (i < args.length) {
			builder.append(" [");
			builder.append(args[i++]);
			while (i < args.length) {
				builder.append(", ");
				builder.append(args[i++]);
			}
			builder.append(']');
		}

		return builder.toString();
	}

	public static Object getUninterruptibly(Future future) throws ExecutionException {
		boolean interrupted = false;
		try {
			boolean bool = future.isDone();
			// The future must already be done, so get() never blocks for long here; otherwise an
			// IllegalStateException names the future.
			if (!bool) {
				throw new IllegalStateException(lenientFormat("Future was expected to be done: %s", new Object[] {future}));
			}
			while (true) {
				try {
					return future.get();
				} catch (InterruptedException e) {
					// An interrupt is remembered and get() is retried; the finally block restores
					// the interrupt flag so the caller still sees it, and an ExecutionException
					// propagates unchanged.
					interrupted = true;
				}
			}
		} finally {
			if (interrupted) {
				Thread.currentThread().interrupt();
			}
		}
	}

	public static final float dpToPx(float dp) {
		// Uses the system density rather than a context's; for example at density 2.75, 10dp is
		// 27.5px.
		return dp * Resources.getSystem().getDisplayMetrics().density;
	}

	public static final int dpToPxInt(int dp) {
		// Truncates, so 10dp at density 2.75 gives 27.
		return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
	}

	public static ArrayList findTextViewsWithText(Toolbar quickReturnToolbar, CharSequence text) {
		final ArrayList views = new ArrayList();
		// Only direct children are checked; TextViews nested inside other groups are not found.
		for (int i = 0; i < quickReturnToolbar.getChildCount(); i++) {
			final View child = quickReturnToolbar.getChildAt(i);
			if (child instanceof TextView) {
				final TextView textView = (TextView) child;
				if (TextUtils.equals(textView.getText(), text)) {
					views.add(textView);
				}
			}
		}
		return views;
	}

	/**
	 * Looks ahead from start and returns the index (0-5) of the cheapest of six costs accumulated per character.
	 */
	public static int findBreakOpportunity(final String text, final int start, final int lastBreakOpportunity) {
		// At or past the end of the text the previous choice is returned unchanged.
		if (start >= text.length()) {
			return lastBreakOpportunity;
		}
		final float[] uberPenalties;
		if (lastBreakOpportunity == 0) {
			// With previous choice 0, option 0 starts at no cost and the others pay a switch cost
			// of 1, or 1.25 for option 5.
			uberPenalties = new float[] {0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f};
		} else {
			uberPenalties = new float[] {1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f};
			// Otherwise every option pays 1 more, and the previous option is reset to 0 so that
			// staying costs nothing.
			uberPenalties[lastBreakOpportunity] = 0.0f;
		}
		int line = 0;
		while (true) {
			// At the end of the text, option 0 wins whenever it ties for the minimum; a sole
			// winner is then preferred in the order 5, 4, 2, 3, and anything else gives 1.
			if (start + line == text.length()) {
				// End of text: pick the cheapest cost
				final byte[] minPenaltyIndices = new byte[6];
				final int[] penaltiesCeil = new int[6];
				final int minValue = minCeilAndCount(uberPenalties, penaltiesCeil, minPenaltyIndices);
				int numTiesNoBreak = 0;
				for (int i = 0; i < 6; ++i) {
					numTiesNoBreak += minPenaltyIndices[i];
				}
				if (penaltiesCeil[0] == minValue) {
					return 0;
				}
				if (numTiesNoBreak == 1 && minPenaltyIndices[5] > 0) {
					return 5;
				}
				if (numTiesNoBreak == 1 && minPenaltyIndices[4] > 0) {
					return 4;
				}
				if (numTiesNoBreak == 1 && minPenaltyIndices[2] > 0) {
					return 2;
				}
				if (numTiesNoBreak == 1 && minPenaltyIndices[3] > 0) {
					return 3;
				}
				return 1;
			}
			final char c = text.charAt(start + line);
			line++;
			// Digits cost half each, so two digits cost 1; any other character first rounds the
			// running cost up, then adds 2 for Latin-1 Supplement or 1 otherwise.
			if (isAsciiDigit(c)) {
				uberPenalties[0] += 0.5f;
			} else if (isLatin1Supplement(c)) {
				uberPenalties[0] = (float) Math.ceil(uberPenalties[0]);
				uberPenalties[0] += 2.0f;
			} else {
				uberPenalties[0] = (float) Math.ceil(uberPenalties[0]);
				uberPenalties[0] += 1.0f;
			}
			// Option 1 charges 2/3 for space, digits and uppercase letters, 8/3 for Latin-1
			// Supplement and 4/3 for anything else.
			if (c == ' '
					|| (c >= '0' && c <= '9')
					|| (c >= 'A' && c <= 'Z')) {
				uberPenalties[1] += 0.6666667f;
			} else {
				if (isLatin1Supplement(c)) {
					uberPenalties[1] += 2.6666667f;
				} else {
					uberPenalties[1] += 1.3333334f;
				}
			}
			// Option 2 uses the same charges but with lowercase instead of uppercase letters.
			if (c == ' '
					|| (c >= '0' && c <= '9')
					|| (c >= 'a' && c <= 'z')) {
				uberPenalties[2] += 0.6666667f;
			} else {
				if (isLatin1Supplement(c)) {
					uberPenalties[2] += 2.6666667f;
				} else {
					uberPenalties[2] += 1.3333334f;
				}
			}
			// Option 3 is cheap only for word boundary characters and expensive for everything
			// else.
			if (isWordBoundaryChar(c)) {
				uberPenalties[3] += 0.6666667f;
			} else if (isLatin1Supplement(c)) {
				uberPenalties[3] += 4.3333335f;
			} else {
				uberPenalties[3] += 3.3333333f;
			}
			// Option 4 charges 0.75 for any character from space to '^'.
			if (c >= ' ' && c <= '^') {
				uberPenalties[4] += 0.75f;
			} else if (isLatin1Supplement(c)) {
				uberPenalties[4] += 4.25f;
			} else {
				uberPenalties[4] += 3.25f;
			}
			uberPenalties[5] += 1.0f;
			// Decide only once at least four characters have been looked at
			if (line >= 4) {
				final int[] penaltiesCeil = new int[6];
				final byte[] minPenaltyIndices = new byte[6];
				minCeilAndCount(uberPenalties, penaltiesCeil, minPenaltyIndices);
				int numTiesNoBreak = 0;
				for (int i = 0; i < 6; ++i) {
					numTiesNoBreak += minPenaltyIndices[i];
				}
				final int firstCeil = penaltiesCeil[0];
				final int lastCeil = penaltiesCeil[5];
				// Option 0 is chosen at once only when it is strictly cheaper than all five
				// others.
				if (firstCeil < lastCeil
						&& firstCeil < penaltiesCeil[1]
						&& firstCeil < penaltiesCeil[2]
						&& firstCeil < penaltiesCeil[3]
						&& firstCeil < penaltiesCeil[4]) {
					return 0;
				}
				// When option 5 is cheaper than option 0, or none of options 1 to 4 ties for the
				// minimum, option 5 is returned.
				if (lastCeil >= firstCeil) {
					if (minPenaltyIndices[1] + minPenaltyIndices[2] + minPenaltyIndices[3] + minPenaltyIndices[4] != 0) {
						if (numTiesNoBreak == 1 && minPenaltyIndices[4] > 0) {
							return 4;
						}
						if (numTiesNoBreak == 1 && minPenaltyIndices[2] > 0) {
							return 2;
						}
						if (numTiesNoBreak == 1 && minPenaltyIndices[3] > 0) {
							return 3;
						}
						// Option 1 needs a lead of more than 1 over options 0, 5, 4 and 2; a tie
						// with option 3 is settled by the lookahead below.
						final int secondCeil = penaltiesCeil[1];
						if (secondCeil + 1 < firstCeil
								&& secondCeil + 1 < lastCeil
								&& secondCeil + 1 < penaltiesCeil[4]
								&& secondCeil + 1 < penaltiesCeil[2]) {
							if (secondCeil < penaltiesCeil[3]) {
								return 1;
							}
							if (secondCeil == penaltiesCeil[3]) {
								// Scans ahead across word boundary characters, and a '\r', '*' or
								// '>' among them selects option 3; any other character ends the
								// scan and gives option 1.
								for (int idx = start + line + 1; idx < text.length(); ++idx) {
									final char nextChar = text.charAt(idx);
									if (nextChar == '\r' || nextChar == '*' || nextChar == '>') {
										return 3;
									}
									if (!isWordBoundaryChar(nextChar)) {
										break;
									}
								}
								return 1;
							}
						}
						// No rule decided yet, so the next character is read.
						continue;
					}
				}
				return 5;
			}
		}
	}

	public static Typeface applyFontWeightAdjustment(Configuration configuration, Typeface typeface) {
		// Needs API 31, a defined nonzero adjustment and a typeface; in any other case null is
		// returned.
		if (Build.VERSION.SDK_INT >= 31) if (
				configuration.fontWeightAdjustment != Configuration.FONT_WEIGHT_ADJUSTMENT_UNDEFINED)
			if (configuration.fontWeightAdjustment != 0)
				if (typeface != null) {
					int originalWeight = typeface.getWeight();
					int newWeight =
							RangesKt.coerceIn(configuration.fontWeightAdjustment + originalWeight, 1, 1000);
					boolean isItalic = typeface.isItalic();
					return Typeface.create(typeface, newWeight, isItalic);
				}

		return null;
	}

	public static TypedArray obtainStyledAttributesChecked(
			Context context,
			AttributeSet set,
			int[] attrs,
			int defStyleAttr,
			int defStyleRes,
			int... textAppearanceResIds) {

		// Both theme checks can throw before any array is obtained; the returned TypedArray must
		// be recycled by the caller.
		checkMaterialThemeAttributes(context, set, defStyleAttr, defStyleRes);
		checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIds);
		return context.obtainStyledAttributes(set, attrs, defStyleAttr, defStyleRes);
	}

	public static TintTypedArray obtainWrappedStyledAttributes(
			Context context,
			AttributeSet set,
			int[] attrs,
			int defStyleAttr,
			int defStyleRes,
			int... textAppearanceResIds) {

		// Same checks as obtainStyledAttributesChecked, but the result is wrapped as a
		// TintTypedArray.
		checkMaterialThemeAttributes(context, set, defStyleAttr, defStyleRes);
		checkTextAppearance(context, set, attrs, defStyleAttr, defStyleRes, textAppearanceResIds);
		return TintTypedArray.obtainStyledAttributes(context, set, attrs, defStyleAttr, defStyleRes);
	}

	public static void putPrefBoolean(Context aContext, String key, boolean value) {
		SharedPreferences myPreferences = aContext.getSharedPreferences("cross_stitch", Context.MODE_PRIVATE);
		SharedPreferences.Editor myEditor = myPreferences.edit();
		myEditor.putBoolean(key, value);
		// commit writes synchronously and blocks until the value is stored.
		myEditor.commit();
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Type erasure removes the cast to T, so checked throwables pass the compiler; the
		// RuntimeException return type lets callers write throw sneakyThrow(...), yet no value is
		// ever returned.
		throw (T) thrown;
	}

}
