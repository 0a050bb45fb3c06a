/*
 * Thin wrappers around android.icu ULocale that convert a Locale, add likely subtags, or read the
 * script, casting the Object arguments to ULocale.
 */
package unnamed;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class LocaleUtil {

	public static ULocale toLikelyULocale(Object locale) {
	    return ULocale.addLikelySubtags((ULocale) locale);
	}
	
	public static ULocale toULocale(Locale locale) {
	    return ULocale.forLocale(locale);
	}

	public static String getScript(Object likely) {
	    return ((ULocale) likely).getScript();
	}
	
}
