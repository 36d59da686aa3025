/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Window;

import javax.swing.JApplet;
import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.swing.ControlWindow;

/** An applet that shows a model's window in its own pane. */
public class LauncherApplet extends JApplet {
  public Model _model;
  public Simulation _simulation;
  public View _view;

  /** The frame the applet's host shows it in, or null. */
  public Frame getParentFrame() { return (Frame) SwingUtilities.getAncestorOfClass(Frame.class, this); }

  /** The named window's pane goes into the applet, and the window stays hidden. */
  public void captureWindow(Model model, String name) {
    ControlWindow.capture((Window) model._getView().getElement(name).getComponent());
    getContentPane().add(model._getView().getComponent(name), BorderLayout.CENTER);
    validate();
  }

  public void _reset() { _model._reset(); }

  public void _initialize() { _model._initialize(); }
}
