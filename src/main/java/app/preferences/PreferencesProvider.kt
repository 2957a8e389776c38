package app.preferences

import com.vungle.ads.internal.util.PathProvider
import java.util.concurrent.Executor

/**
 * Factory for FilePreferences instances based on filename
 */
object PreferencesProvider {
    /**
     * Get or create a FilePreferences instance for the given filename
     * Uses a shared map to cache instances across the application
     */
    @Synchronized
    fun get(
        ioExecutor: Executor,
        pathProvider: PathProvider,
        filename: String = "settings_vungle"
    ): FilePreferences {
        val map = FilePreferences.filePreferenceMap
        var preference = map[filename]
        if (preference == null) {
            preference = FilePreferences(ioExecutor, pathProvider, filename)
            // putIfAbsent keeps whichever instance was stored first, so every caller gets the same
            // FilePreferences per filename and the newly built one is dropped.
            val existingPreference = map.putIfAbsent(filename, preference)
            if (existingPreference != null) {
                preference = existingPreference
            }
        }
        return preference
    }
}
