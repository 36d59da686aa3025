/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.utils;

/** The model's translator; Ripple Tank sets its texts itself in setViewLocale, so it holds nothing. */
public class TranslatorUtil {
}
