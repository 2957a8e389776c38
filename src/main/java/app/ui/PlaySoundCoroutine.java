package app.ui;

import android.media.SoundPool;

import com.alrotia.crossstitch.KnittingActivity;

import java.util.HashMap;

public final class PlaySoundCoroutine extends de.i_2 implements je.p_2 {
    public final KnittingActivity this$0;
    public final int soundKey;
    public final int loop;

    public PlaySoundCoroutine(KnittingActivity knittingActivity, int soundKey, int loop, be.g_2 continuation) {
        super(2, continuation);
        this.this$0 = knittingActivity;
        this.soundKey = soundKey;
        this.loop = loop;
    }

    @Override
    public final be.g_2 create(Object obj, be.g_2 continuation) {
        return new PlaySoundCoroutine(this.this$0, this.soundKey, this.loop, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((PlaySoundCoroutine) create(obj, (be.g_2) continuation)).invokeSuspend(xd.a0_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ce.a_2 coroutineSingletons = ce.a_2.COROUTINE_SUSPENDED;
        k4.a_2.X(obj);
        KnittingActivity knittingActivity = this.this$0;
        SoundPool soundPool = knittingActivity.soundPool;
        // soundPool, soundIds and the entry for soundKey must all exist. Any missing one throws
        // before play.
        ud.b_2.A(soundPool);
        HashMap map = knittingActivity.soundIds;
        ud.b_2.A(map);
        Object obj2 = map.get(new Integer(this.soundKey));
        ud.b_2.A(obj2);
        // Both volumes are full, priority is 1 and rate is normal. For SoundPool, loop 0 plays
        // once, -1 repeats forever, and n plays n extra times.
        soundPool.play(((Number) obj2).intValue(), 1.0f, 1.0f, 1, this.loop, 1.0f);
        return xd.a0_2.a;
    }
}
