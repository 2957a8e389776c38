/*
 * Tracks the stream volume as a 0–1 fraction and reports changes to a VolumeListener. register
 * reads the current level, reports it once, then subscribes to every system settings change. Each
 * onChange re-reads the level and notifies the listener only when the fraction differs from the
 * stored one. The two constructors differ only in classId and the type of helper they store, and
 * every method runs the same steps for both ids apart from that helper's cast.
 */
package app.audio;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

import app.volume.VolumeListener;

import com.facebook.login.x_2;

public final class VolumeObserver extends ContentObserver {

    /**
     * The last fraction reported to the listener, which onChange compares against. It stays at 0
     * until register stores the first reading.
     */
    public float volume;
    // Selects which of the two constructor variants built this observer.
    public final int classId;
    public final Context context;
    public final AudioManager audioManager;
    /**
     * Holds whichever helper the constructor received. readVolume casts it back to the type that
     * matches classId, so the two must stay paired.
     */
    public final Object ringerHelper;
    public final VolumeListener listener;

    public VolumeObserver(Handler handler, Context context, x_2 ringerHelper, VolumeListener listener) {
        super(handler);
        this.classId = 0;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ringerHelper = ringerHelper;
        this.listener = listener;
    }

    public VolumeObserver(Handler handler, Context context, AdManager callback, VolumeListener listener) {
        super(handler);
        this.classId = 1;
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.ringerHelper = callback;
        this.listener = listener;
    }

    @Override
    public final void onChange(boolean selfChange) {
        switch (this.classId) {
            default:
                super.onChange(selfChange);
                float currentVolume = readVolume();
                switch (this.classId) {
                    default:
                        // Notifications arrive for any system setting, not just volume, so equal
                        // readings are dropped here. For example, 7 of 15 before and after gives
                        // the same float and no callback.
                        if (currentVolume == volume) return;
                }
                volume = currentVolume;
                notifyListener();
                return;
            case 1:
                super.onChange(selfChange);
                float currentVolume2 = readVolume();
                switch (this.classId) {
                    default:
                        if (currentVolume2 == volume) return;
                }
                volume = currentVolume2;
                notifyListener();
                return;
        }
    }

    /** Music stream volume as a fraction between 0 and 1. */
    public final float readVolume() {
        switch (this.classId) {
            default:
                int current = audioManager.getStreamVolume(3);
                int max = audioManager.getStreamMaxVolume(3);
                ((x_2) ringerHelper).getClass();
                float volume = 0;
                // A zero maximum or zero current level gives 0 without dividing. Otherwise 7 of 15
                // gives about 0.467, and the clamp caps a current level above the maximum at 1.
                if (max > 0 && current > 0) {
                    volume = (float) current / max;
                    if (volume > 1) {
                        volume = 1;
                    }
                }
                return volume;
            case 1:
                int volume2 = audioManager.getStreamVolume(3);
                int maxVolume = audioManager.getStreamMaxVolume(3);
                ((AdManager) ringerHelper).getClass();
                float f = 0.0f;
                if (maxVolume > 0 && volume2 > 0) {
                    f = (float) volume2 / maxVolume;
                    if (f > (float) 1) {
                        f = (float) 1;
                    }
                }
                return f;
        }
    }

    public final void notifyListener() {
        switch (this.classId) {
            case 0:
                listener.onVolumeChanged(volume);
                return;
            default:
                listener.onVolumeChanged(volume);
                return;
        }
    }

    public final void register() {
        switch (this.classId) {
            default:
                volume = readVolume();
                notifyListener();
                // volume holds a real baseline before registration, so the first onChange compares
                // against the current level rather than 0.
                context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
                return;
            case 1:
                volume = readVolume();
                notifyListener();
                context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
                return;
        }
    }
}
