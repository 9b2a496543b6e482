/*
 * Stands in for zendesk.support.Support of the Zendesk Support SDK (not served by any registry):
 * the SDK singleton. It keeps the locale the help centre is shown in.
 */
package zendesk.support;

import java.util.Locale;

public final class Support {

    public static final Support INSTANCE = new Support();

    private Locale helpCenterLocaleOverride;

    private Support() {
    }

    public void setHelpCenterLocaleOverride(Locale locale) {
        helpCenterLocaleOverride = locale;
    }

    public Locale getHelpCenterLocaleOverride() {
        return helpCenterLocaleOverride;
    }
}
