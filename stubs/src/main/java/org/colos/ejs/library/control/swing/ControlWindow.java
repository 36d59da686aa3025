/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;
import java.awt.Window;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/** Shows the view's windows: held back while a model is being built, never for a captured one. */
public class ControlWindow {
  private static boolean keepHidden;
  private static final Set<Window> waiting = new LinkedHashSet<Window>(), captured = new HashSet<Window>();

  /** While true, windows asked to show wait; on release they are shown. */
  public static void setKeepHidden(boolean hidden) {
    keepHidden = hidden;
    if (hidden) return;
    for (Window window : waiting) show(window, true);
    waiting.clear();
  }

  public static void setVisible(Window window, boolean visible) {
    if (captured.contains(window)) return;
    if (visible && keepHidden) waiting.add(window);
    else {
      waiting.remove(window);
      show(window, visible);
    }
  }

  /** A window shows at least at its preferred size. */
  private static void show(Window window, boolean visible) {
    if (visible) {
      if (!window.isDisplayable()) window.addNotify(); // its insets count in its preferred size
      Dimension size = window.getSize(), preferred = window.getPreferredSize();
      window.setSize(Math.max(size.width, preferred.width), Math.max(size.height, preferred.height));
    }
    window.setVisible(visible);
  }

  /** The window's pane is shown elsewhere, so the window itself stays hidden. */
  public static void capture(Window window) {
    setVisible(window, false);
    captured.add(window);
  }
}
