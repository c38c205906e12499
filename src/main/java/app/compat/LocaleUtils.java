/*
 * Converts locale settings between Configuration, LocaleList and LocaleListCompat, passing through
 * comma-separated language-tag strings. For example, a list holding en-US and fr-FR becomes
 * "en-US,fr-FR" and is parsed back into an equal list.
 */
package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;
import androidx.core.util.ObjectsCompat;

public abstract class LocaleUtils {
    // Copies the changed locales into target when they differ from the current ones.
    public static void copyLocaleIfChanged(
            Configuration current,
            Configuration changed,
            Configuration target
    ) {

        LocaleList currentLocaleList = current.getLocales();
        LocaleList newLocaleList = changed.getLocales();

        // When the lists are equal, target is left untouched; otherwise both the list and the
        // single locale field are copied from changed.
        if (!ObjectsCompat.equals(newLocaleList, currentLocaleList)) {
            target.setLocales(newLocaleList);
            target.locale = changed.locale;
        }
    }

    public static LocaleListCompat fromConfiguration(Configuration configuration) {
        return LocaleListCompat.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(LocaleListCompat locales) {
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.toLanguageTags()));
    }

    public static void setConfigLocales(Configuration config, LocaleListCompat locales) {
        config.setLocales(LocaleList.forLanguageTags(locales.toLanguageTags()));
    }
}
