/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.utils;

/** The simulation's video tool; Ripple Tank records no video, so it holds nothing. */
public class VideoUtilClass {
}
