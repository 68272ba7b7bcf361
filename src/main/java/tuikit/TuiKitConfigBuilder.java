/*
 * build() returns a new, empty Configs object on each call.
 */
package tuikit;

/**
 * Builds the settings that TUIKit starts with.
 */
public class TuiKitConfigBuilder {

    public static class Configs {
    }

    public Configs build() {
        return new Configs();
    }
}
