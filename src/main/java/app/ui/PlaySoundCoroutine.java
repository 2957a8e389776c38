/*
 * Coroutine body that plays one loaded sound through the activity's SoundPool. soundKey is looked
 * up in the activity's soundIds map to get the pool's sound id. create copies the three fields
 * onto a new continuation, and invoke builds that copy and runs its body once.
 */
package app.ui;

import android.media.SoundPool;

import com.alrotia.crossstitch.KnittingActivity;

import java.util.HashMap;

public final class PlaySoundCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final KnittingActivity this$0;
    /**
     * A key into soundIds; it must be present, or the checkNotNull on the lookup fails.
     */
    public final int soundKey;
    /**
     * Passed as SoundPool's loop count: 0 plays once and −1 repeats until stopped.
     */
    public final int loop;

    public PlaySoundCoroutine(KnittingActivity knittingActivity, int soundKey, int loop, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.this$0 = knittingActivity;
        this.soundKey = soundKey;
        this.loop = loop;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new PlaySoundCoroutine(this.this$0, this.soundKey, this.loop, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PlaySoundCoroutine) create(obj, (kotlin.coroutines.Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        KnittingActivity knittingActivity = this.this$0;
        SoundPool soundPool = knittingActivity.soundPool;
        kotlin.jvm.internal.Intrinsics.checkNotNull(soundPool);
        HashMap soundIds = knittingActivity.soundIds;
        kotlin.jvm.internal.Intrinsics.checkNotNull(soundIds);
        Object soundId = soundIds.get(new Integer(this.soundKey));
        kotlin.jvm.internal.Intrinsics.checkNotNull(soundId);
        // Full volume on left and right, priority 1, normal playback rate 1.0.
        soundPool.play(((Number) soundId).intValue(), 1.0f, 1.0f, 1, this.loop, 1.0f);
        return kotlin.Unit.INSTANCE;
    }
}
