/*
 * Checks LocaleUtils under Robolectric: copying locales from one configuration to another only
 * when they differ, reading a configuration's locale list, and setting either a configuration's
 * locales or the process default. The default list is saved before any change and restored in a
 * finally block, so later tests see it unchanged.
 */
package app.compat;

import static org.junit.Assert.*;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleUtilsTest {
    @Test
    public void copiesConvertsAndSetsLocales() {
        Configuration current = new Configuration();
        current.setLocales(LocaleList.forLanguageTags("en-US"));
        Configuration changed = new Configuration();
        changed.setLocales(LocaleList.forLanguageTags("fr-FR,de"));
        Configuration target = new Configuration();
        // current and changed differ, so target receives changed's whole list, and its first
        // locale, fr-FR, also becomes the legacy locale field.
        LocaleUtils.copyLocaleIfChanged(current, changed, target);
        assertEquals("fr-FR,de", target.getLocales().toLanguageTags());
        assertEquals(Locale.FRANCE, target.locale);
        Configuration same = new Configuration();
        // When the source and the changed configuration are the same, the target is left untouched
        // and its list stays empty.
        LocaleUtils.copyLocaleIfChanged(changed, changed, same);
        assertTrue(same.getLocales().isEmpty());

        assertEquals("fr-FR,de", LocaleUtils.fromConfiguration(changed).toLanguageTags());
        LocaleList before = LocaleList.getDefault();
        // Setting a configuration's locales must leave the process-wide default alone, which is
        // checked against the list saved just before.
        LocaleUtils.setConfigLocales(same, LocaleListCompat.forLanguageTags("ja-JP"));
        assertEquals("ja-JP", same.getLocales().toLanguageTags());
        assertEquals(before, LocaleList.getDefault());
        try {
            LocaleUtils.setDefaultLocales(LocaleListCompat.forLanguageTags("it-IT,en"));
            assertEquals("it-IT,en", LocaleList.getDefault().toLanguageTags());
        } finally {
            LocaleList.setDefault(before);
        }
    }
}
