/* An example launcher, not part of the framework: it shows Ripple Tank's model pane in a frame of its own. */
package panehost;

import javax.swing.JFrame;

import org.opensourcephysics.display.OSPRuntime;

import users.dav.wc.waves.RippleTank_pkg.RippleTank;

public class PaneHost {
  public static void main(String[] args) {
    OSPRuntime.launcherMode = true;
    JFrame frame = new JFrame("Pane host");
    frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    frame.add(RippleTank.getModelPane(args, frame));
    frame.setSize(520, 515);
    frame.setVisible(true);
  }
}
