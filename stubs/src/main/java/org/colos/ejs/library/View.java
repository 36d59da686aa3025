/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library;

import java.awt.Component;

import org.colos.ejs.library.control.ControlElement;

/** A view: named elements that show the model's state on update(). */
public interface View {
  ControlElement getElement(String name);

  /** The element's component; for a window, its content pane. */
  Component getComponent(String name);

  void update();
}
