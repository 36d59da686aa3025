/* Stand-in for the simulation framework, which no registry serves. */
package org.opensourcephysics.display;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.UIManager;

/** Run-time flags and the look and feel. */
public class OSPRuntime {
  public static boolean loadTranslatorTool = true, loadDataTool = true, loadFourierTool = true, loadExportTool = true;
  /** Set by a program that embeds the model's pane, such as the pane host. */
  public static boolean launcherMode;

  public static boolean isLauncherMode() { return launcherMode; }

  /**
   * Sets an installed look and feel, found by name with case ignored, or by class name, and whether
   * frames and dialogs take its decoration. An unknown name keeps the current one.
   */
  public static boolean setLookAndFeel(boolean decorateWindows, String name) {
    String className = name;
    for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
      if (info.getName().equalsIgnoreCase(name)) className = info.getClassName();
    }
    try {
      UIManager.setLookAndFeel(className);
    } catch (Exception exc) {
      System.err.println("Look and feel not found, the default is kept: " + name);
      return false;
    }
    JFrame.setDefaultLookAndFeelDecorated(decorateWindows);
    JDialog.setDefaultLookAndFeelDecorated(decorateWindows);
    return true;
  }
}
