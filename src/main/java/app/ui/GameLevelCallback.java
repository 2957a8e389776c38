/*
 * Combines two unrelated two-argument callbacks in one class, selected by the mode set in the
 * constructor. Mode 0 receives a chosen level item and a color count, stores the count on the
 * activity's view model, and launches a BitmapConvertTask with the arrays held in two shared refs.
 * Mode 1 is called once per zip extra field. For the extended timestamp field it reads the flag
 * byte and each timestamp present, storing them into the three refs as milliseconds.
 */
package app.ui;

import android.graphics.Bitmap;

import com.alrotia.crossstitch.KnittingActivity;

import java.io.IOException;

import app.adapter.FreePicItem;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import okio.BufferedSource;

/**
 * Mode 0 handles the level picked in the game level dialog; mode 1 reads the
 * extended timestamp extra field of a zip entry.
 */
public final class GameLevelCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final int mode;
    /**
     * In mode 0, modifiedTime and accessTime hold the boolean[] and byte[] handed to the
     * conversion task, and target is the Bitmap. In mode 1 they receive the modification, access
     * and creation times.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef accessTime;
    public final kotlin.jvm.internal.Ref.ObjectRef modifiedTime;
    public final Object source;
    public final Object target;

    public GameLevelCallback(KnittingActivity knittingActivity, Bitmap bitmap, kotlin.jvm.internal.Ref.ObjectRef flagsRef, kotlin.jvm.internal.Ref.ObjectRef errorsRef) {
        super(2);
        this.mode = 0;
        this.source = knittingActivity;
        this.target = bitmap;
        this.modifiedTime = flagsRef;
        this.accessTime = errorsRef;
    }

    public GameLevelCallback(BufferedSource zipSource, kotlin.jvm.internal.Ref.ObjectRef modifiedTimeRef, kotlin.jvm.internal.Ref.ObjectRef accessTimeRef, kotlin.jvm.internal.Ref.ObjectRef createTimeRef) {
        super(2);
        this.mode = 1;
        this.source = zipSource;
        this.modifiedTime = modifiedTimeRef;
        this.accessTime = accessTimeRef;
        this.target = createTimeRef;
    }

    public Object invoke(Object p0, Object p1) {
        long remainingSize;
        try {
            kotlin.Unit unit = kotlin.Unit.INSTANCE;
            int currentMode = this.mode;
            Object targetValue = this.target;
            Object sourceValue = this.source;
            switch (currentMode) {
                case 0:
                    FreePicItem levelItem = (FreePicItem) p0;
                    int colorCount = ((Number) p1).intValue();
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(levelItem, "it");
                    KnittingActivity activity = (KnittingActivity) sourceValue;
                    activity.getViewModel().colorCount = colorCount;
                    // The arrays are read from the refs when the callback runs, not when it was
                    // built, so values stored into the refs afterwards are the ones passed on.
                    final boolean[] flags = (boolean[]) this.modifiedTime.element;
                    final byte[] errors = (byte[]) this.accessTime.element;
                    final Bitmap bitmap = (Bitmap) targetValue;
                    // launch returns at once. The conversion runs as a coroutine in the activity's
                    // lifecycle scope and is cancelled if that lifecycle is destroyed.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                            (scope, c) -> new BitmapConvertTask(activity, bitmap, levelItem, colorCount, flags, errors).run(c));
                    break;
                default:
                    int headerId = ((Number) p0).intValue();
                    long dataSize = ((Number) p1).longValue();
                    // 0x5455: extended timestamp extra field
                    if (headerId == 21589) {
                        // A size of 0 cannot even hold the flag byte, so it is rejected before
                        // anything is read.
                        if (dataSize >= 1) {
                            BufferedSource zipSource = (BufferedSource) sourceValue;
                            int readByte = zipSource.readByte();
                            // Bit 0 marks the modification time, bit 1 the access time and bit 2
                            // the creation time. For example, flags 7 with dataSize 13 leave 13 -
                            // 5 - 4 - 4 = 0 and pass, while dataSize 9 leaves -4 and throws.
                            int modifiedFlag = readByte & 1;
                            // one flag byte, plus four bytes for each timestamp present
                            if (modifiedFlag == 1) {
                                remainingSize = dataSize - 5;
                            } else {
                                remainingSize = dataSize - 1;
                            }
                            if ((readByte & 2) == 2) {
                                remainingSize -= 4;
                            }
                            if ((readByte & 4) == 4) {
                                remainingSize -= 4;
                            }
                            if (remainingSize < 0) {
                                throw new IOException("bad zip: extended timestamp extra too short");
                            } else if (modifiedFlag == 1) {
                                // readIntLe returns seconds as a signed int. Widening to long
                                // before multiplying by 1000 avoids int overflow: 3,000,000
                                // seconds gives 3,000,000,000 ms, which is beyond
                                // Integer.MAX_VALUE.
                                this.modifiedTime.element = Long.valueOf(((long) zipSource.readIntLe()) * 1000);
                            }
                            if ((readByte & 2) == 2) {
                                this.accessTime.element = Long.valueOf(((long) zipSource.readIntLe()) * 1000);
                            }
                            if ((readByte & 4) == 4) {
                                ((kotlin.jvm.internal.Ref.ObjectRef) targetValue).element = Long.valueOf(((long) zipSource.readIntLe()) * 1000);
                            }
                        } else {
                            throw new IOException("bad zip: extended timestamp extra too short");
                        }
                    }
                    break;
            }
            return unit;
        } catch (Throwable th) {
            // Any Throwable, including the checked IOException, is rethrown unchanged even though
            // invoke declares none.
            throw rethrow(th);
        }
    }

    /**
     * The cast to T is erased at runtime, so a checked exception escapes without a throws clause.
     * The RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
