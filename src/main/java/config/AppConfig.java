/*
 * Holds values read once at class load: isDebug is true only when the bjbs.debug system property
 * equals "true", ignoring case.
 */
package config;

/**
 * App-wide settings. The API server's address can be set with the system property
 * "bjbs.server" for runs and tests.
 */
public class AppConfig {
    public static final boolean isDebug = Boolean.getBoolean("bjbs.debug");
    public static final String DEFAULT_SERVER = "http://localhost:8080/";

    public static String getServerUrl() {
        return System.getProperty("bjbs.server", DEFAULT_SERVER);
    }
}
