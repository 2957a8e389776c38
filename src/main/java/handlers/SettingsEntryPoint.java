package handlers;

/** Hilt injector of SettingsFragment; the fragment has nothing injected into fields. */
public interface SettingsEntryPoint {
}
