/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.utils;

import java.util.Arrays;
import java.util.Locale;

/** A language for texts and pages: "_default_" or an ISO 639 language code. */
public class LocaleItem {
  private static final String DEFAULT = "_default_";
  private final String name;

  private LocaleItem(String name) { this.name = name; }

  /** The item for "_default_" or an ISO language code; null for anything else. */
  public static LocaleItem getLocaleItem(String language) {
    if (DEFAULT.equals(language) || Arrays.asList(Locale.getISOLanguages()).contains(language)) return new LocaleItem(language);
    return null;
  }

  public boolean isDefaultItem() { return DEFAULT.equals(name); }

  @Override public boolean equals(Object other) { return other instanceof LocaleItem && ((LocaleItem) other).name.equals(name); }

  @Override public int hashCode() { return name.hashCode(); }

  @Override public String toString() { return name; }
}
