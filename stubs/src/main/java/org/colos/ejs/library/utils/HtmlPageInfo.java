/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.utils;

/** A description page in one language: the resource that holds its HTML. */
public class HtmlPageInfo {
  private final LocaleItem localeItem;
  private final String link;

  public HtmlPageInfo(LocaleItem localeItem, String title, String link) {
    this.localeItem = localeItem;
    this.link = link;
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  public String getLink() { return link; }
}
