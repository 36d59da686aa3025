/* Stand-in for the simulation framework, which no reachable registry serves: only what Ripple Tank calls. */
package org.colos.ejs.library.utils;

/** The model's translator; Ripple Tank sets its texts itself in setViewLocale, so it holds nothing. */
public class TranslatorUtil {
}
