/*
 * Four categories of analytics data, declared as a plain enum.
 */
package analytics;

public enum DataCategory {
    USER_DATA,
    APP_DATA,
    CUSTOM_DATA,
    CUSTOM_EVENTS;

    private DataCategory() {
    }
}
