package promotion;

import i.InstallPrompt;

/**
 * The listener the start screen gives its install prompt; the prompt raises nothing.
 */
public final class DefaultInstallListener implements InstallPrompt.Listener {
}
