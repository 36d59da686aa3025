/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.control;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Window;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.colos.ejs.library.control.swing.Plot2D;
import org.opensourcephysics.tools.ResourceLoader;

/** A named element of a view: a component, or a part of one, with the properties its texts set. */
public class ControlElement {
  private final Object component;
  private DecimalFormat format;
  private final Map<String, String> images = new HashMap<String, String>();
  private boolean on = true;
  String[] columnNames = new String[0];

  public ControlElement(Object component) { this.component = component; }

  public Object getComponent() { return component; }

  /** Sets a property from its text and returns the element, so calls can follow each other. */
  public ControlElement setProperty(String name, String value) {
    String text = greek(value);
    if (name.equals("title") && component instanceof Frame) ((Frame) component).setTitle(text);
    else if (name.equals("title") && component instanceof Dialog) ((Dialog) component).setTitle(text);
    else if (name.equals("size")) setSize(value.split(","));
    else if (name.equals("text") && component instanceof JLabel) ((JLabel) component).setText(text);
    else if (name.equals("text")) ((AbstractButton) component).setText(text);
    else if (name.equals("tooltip")) ((JComponent) component).setToolTipText(text);
    else if (name.equals("borderTitle")) ((JComponent) component).setBorder(BorderFactory.createTitledBorder(text));
    else if (name.equals("format")) format = new DecimalFormat(value, DecimalFormatSymbols.getInstance(Locale.US));
    else if (name.equals("titleX")) ((Plot2D) component).titleX = text;
    else if (name.equals("titleY")) ((Plot2D) component).titleY = text;
    else if (name.startsWith("image")) {
      images.put(name, value);
      showImage();
    } else if (name.equals("columnNames")) {
      List<String> names = new ArrayList<String>();
      for (Matcher m = Pattern.compile("\"([^\"]*)\"").matcher(text); m.find(); ) names.add(m.group(1));
      columnNames = names.toArray(columnNames);
      ((AbstractTableModel) ((JTable) component).getModel()).fireTableStructureChanged();
    }
    return this;
  }

  /** Greek letters written as $\name$ show as the letters. */
  private static String greek(String text) {
    return text.replace("$\\lamda$", "\u03bb").replace("$\\Delta$", "\u0394").replace("$\\phi$", "\u03c6");
  }

  /** A component's 0 keeps its preferred width or height. */
  private void setSize(String[] size) {
    int width = Integer.parseInt(size[0].trim()), height = Integer.parseInt(size[1].trim());
    Dimension preferred = ((java.awt.Component) component).getPreferredSize();
    if (component instanceof Window) {
      ((Window) component).setSize(width, height);
    } else {
      ((JComponent) component).setPreferredSize(new Dimension(width > 0 ? width : preferred.width, height > 0 ? height : preferred.height));
    }
  }

  /** A two-state button shows imageOn while on, imageOff while off. */
  public void setState(boolean on) {
    if (this.on == on) return;
    this.on = on;
    showImage();
  }

  /** The image's icon, or its file's base name as text when it can't be found. */
  private void showImage() {
    String path = images.containsKey("image") ? images.get("image") : images.get(on ? "imageOn" : "imageOff");
    if (path == null) return;
    AbstractButton button = (AbstractButton) component;
    URL url = ResourceLoader.getResource(path);
    button.setIcon(url == null ? null : new ImageIcon(url));
    button.setText(url != null ? null : path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.[^.]*$", ""));
  }

  /** A value as the format shows it; text as it is. */
  public String format(Object value) {
    if (value == null) return "";
    return format != null && value instanceof Number ? format.format(value) : value.toString();
  }
}
