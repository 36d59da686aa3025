/* Stand-in for the simulation framework, which no registry serves. */
package org.opensourcephysics.tools;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** Finds resources on the class path, as files or as URLs, by name or under the search paths. */
public class ResourceLoader {
  private static final List<String> searchPaths = new ArrayList<String>();

  public static void addSearchPath(String path) {
    if (path != null && !searchPaths.contains(path)) searchPaths.add(path);
  }

  /** An applet's search path is a folder of its jar, so it is searched on the class path like the others. */
  public static void addAppletSearchPath(String path) { addSearchPath(path); }

  /** The name itself, then the name under each search path; null when none is found. */
  public static URL getResource(String name) {
    URL url = find(name);
    for (int i = 0; url == null && i < searchPaths.size(); i++) {
      String path = searchPaths.get(i);
      url = find(path + (path.endsWith("/") ? "" : "/") + (name.startsWith("/") ? name.substring(1) : name));
    }
    return url;
  }

  private static URL find(String name) {
    URL url = ResourceLoader.class.getResource(name.startsWith("/") ? name : "/" + name);
    if (url != null) return url;
    try {
      File file = new File(name);
      if (file.isFile()) return file.toURI().toURL();
    } catch (Exception exc) { /* a file the sandbox refuses is not found */ }
    try {
      url = new URL(name);
      url.openStream().close();
      return url;
    } catch (Exception exc) {
      return null;
    }
  }
}
