package app.compat;

import android.content.res.Configuration;
import android.os.LocaleList;

import localization.AppLocales;

public abstract class LocaleUtils {
    // Copies the changed locales into target when they differ from the current ones.
    public static void copyLocaleIfChanged(
            Configuration current,
            Configuration changed,
            Configuration target
    ) {

        LocaleList currentLocaleList = current.getLocales();
        LocaleList newLocaleList = changed.getLocales();

        if (!androidx.emoji2.text.c0_2.y(newLocaleList, currentLocaleList)) {
            target.setLocales(newLocaleList);
            // The legacy locale field is copied together with the list so both stay consistent.
            target.locale = changed.locale;
        }
    }

    public static AppLocales fromConfiguration(Configuration configuration) {
        // Converts through language tags, keeping their order.
        return AppLocales.forLanguageTags(configuration.getLocales().toLanguageTags());
    }

    public static void setDefaultLocales(AppLocales locales) {
        // Replaces the process-wide default LocaleList.
        LocaleList.setDefault(LocaleList.forLanguageTags(locales.delegate.toLanguageTags()));
    }

    public static void setConfigLocales(Configuration config, AppLocales locales) {
        // Only the given Configuration changes, not the process default.
        config.setLocales(LocaleList.forLanguageTags(locales.delegate.toLanguageTags()));
    }
}
