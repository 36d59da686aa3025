/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.control;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.RootPaneContainer;
import javax.swing.table.AbstractTableModel;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.opensourcephysics.tools.ResourceLoader;

/**
 * A view's named elements: Swing components bound to the model by what they read on update() and
 * by what a user's action writes, after which the simulation updates.
 */
public class EjsControl {
  private static int defaultScreen = -1;
  protected final Simulation simulation;
  private final Map<String, ControlElement> elements = new HashMap<String, ControlElement>();
  private final List<Runnable> bindings = new ArrayList<Runnable>();

  public EjsControl(Simulation simulation) { this.simulation = simulation; }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  /** Places a window at x,y on the default screen where it exists, else on the main one. */
  public static void place(Window window, int x, int y) {
    GraphicsEnvironment environment = GraphicsEnvironment.getLocalGraphicsEnvironment();
    GraphicsDevice[] screens = environment.getScreenDevices();
    GraphicsDevice screen = defaultScreen >= 0 && defaultScreen < screens.length ? screens[defaultScreen] : environment.getDefaultScreenDevice();
    Rectangle bounds = screen.getDefaultConfiguration().getBounds();
    window.setLocation(bounds.x + x, bounds.y + y);
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public Component getComponent(String name) {
    Object component = elements.get(name).getComponent();
    return component instanceof RootPaneContainer ? ((RootPaneContainer) component).getContentPane() : (Component) component;
  }

  public void update() {
    for (Runnable binding : bindings) binding.run();
  }

  /** Opens a file or URL, found through the resource search paths, in a window. */
  public void showDocument(String name) {
    URL url = ResourceLoader.getResource(name);
    try {
      if (url == null) throw new java.io.FileNotFoundException(name);
      JEditorPane page = new JEditorPane(url);
      page.setEditable(false);
      JFrame window = new JFrame(name);
      window.add(new JScrollPane(page));
      window.setSize(640, 480);
      window.setVisible(true);
    } catch (Exception exc) {
      JOptionPane.showMessageDialog(null, "The document could not be opened: " + name);
    }
  }

  // Building and binding the elements

  /** Registers an element under its name and puts a component into its parent's pane. */
  protected <T> T add(String name, String parent, Object where, T component) {
    elements.put(name, new ControlElement(component));
    if (parent != null) {
      Component child = (Component) component;
      ((Container) getComponent(parent)).add(child instanceof JTable ? new JScrollPane(child) : child, where);
    }
    return component;
  }

  protected void bind(Runnable binding) { bindings.add(binding); }

  /** What a user does: the action, then the simulation's update. */
  protected void act(Runnable action) {
    if (action != null) action.run();
    simulation.update();
  }

  protected void visible(Component component, BooleanSupplier visible) {
    bind(() -> component.setVisible(visible.getAsBoolean()));
  }

  protected void enabled(Component component, BooleanSupplier enabled) {
    bind(() -> component.setEnabled(enabled.getAsBoolean()));
  }

  /** A window follows its value when the value changes, so one a user closes stays closed until then. */
  protected void visible(Window window, BooleanSupplier visible) {
    boolean[] shown = { false };
    bind(() -> {
      if (visible.getAsBoolean() != shown[0]) ControlWindow.setVisible(window, shown[0] = !shown[0]);
    });
  }

  /** While on, a right-click offers the description pages. */
  protected void menu(Component component, BooleanSupplier on) {
    component.addMouseListener(new MouseAdapter() {
      @Override public void mousePressed(MouseEvent e) { popup(e); }
      @Override public void mouseReleased(MouseEvent e) { popup(e); }
      private void popup(MouseEvent e) {
        if (!e.isPopupTrigger() || !on.getAsBoolean()) return;
        JPopupMenu menu = new JPopupMenu();
        for (String page : simulation.getDescriptionPages()) {
          menu.add(new JMenuItem(page)).addActionListener(a -> simulation.showDescription(page, true));
        }
        menu.show(e.getComponent(), e.getX(), e.getY());
      }
    });
  }

  protected JPanel panel(String name, String parent, Object where, LayoutManager layout) {
    return add(name, parent, where, new JPanel(layout != null ? layout : new FlowLayout(FlowLayout.LEFT, 2, 0)));
  }

  protected JLabel label(String name, String parent) { return add(name, parent, null, new JLabel()); }

  protected JButton button(String name, String parent, Runnable action) {
    JButton button = add(name, parent, null, new JButton());
    button.setMargin(new Insets(1, 1, 1, 1));
    button.addActionListener(e -> act(action));
    return button;
  }

  /** A check or radio: selected reads the value, a click writes it, and actionOn runs when it becomes selected. */
  protected <T extends AbstractButton> T check(String name, String parent, T button, BooleanSupplier selected, Consumer<Boolean> write, Runnable actionOn) {
    add(name, parent, null, button);
    if (selected != null) bind(() -> button.setSelected(selected.getAsBoolean()));
    button.addActionListener(e -> act(() -> {
      if (write != null) write.accept(button.isSelected());
      if (button.isSelected() && actionOn != null) actionOn.run();
    }));
    return button;
  }

  protected JCheckBox check(String name, String parent, BooleanSupplier selected, Consumer<Boolean> write, Runnable actionOn) {
    return check(name, parent, new JCheckBox(), selected, write, actionOn);
  }

  protected JRadioButton radio(String name, String parent, ButtonGroup group, BooleanSupplier selected, Runnable actionOn) {
    JRadioButton radio = check(name, parent, new JRadioButton(), selected, null, actionOn);
    group.add(radio);
    return radio;
  }

  /**
   * A field shows its value in the element's format, unless a user is in it to write; Enter writes
   * the text, then runs the action. Without a writer it only shows.
   */
  protected JTextField field(String name, String parent, Supplier<Object> value, Consumer<String> write, BooleanSupplier editable, Runnable action) {
    JTextField field = add(name, parent, null, new JTextField(5));
    ControlElement element = elements.get(name);
    bind(() -> {
      if (write == null || !field.isFocusOwner()) field.setText(element.format(value.get()));
      if (editable != null) field.setEditable(editable.getAsBoolean());
    });
    field.setEditable(write != null);
    if (write != null) field.addActionListener(e -> {
      try {
        write.accept(field.getText().trim());
        act(action);
      } catch (NumberFormatException exc) { /* not a number: the field shows the value again */ }
      field.setText(element.format(value.get()));
    });
    return field;
  }

  protected static double number(String text) { return Double.parseDouble(text); }

  /** A table with one row per column of the data, led by the row's number, under the element's column names. */
  protected JTable table(String name, String parent, Supplier<double[][]> data) {
    JTable table = add(name, parent, null, new JTable());
    ControlElement element = elements.get(name);
    AbstractTableModel rows = new AbstractTableModel() {
      @Override public int getRowCount() { return data.get() == null ? 0 : data.get()[0].length; }
      @Override public int getColumnCount() { return element.columnNames.length; }
      @Override public String getColumnName(int column) { return element.columnNames[column]; }
      @Override public Object getValueAt(int row, int column) {
        return column == 0 ? String.valueOf(row + 1) : element.format(data.get()[column - 1][row]);
      }
    };
    table.setModel(rows);
    table.setPreferredScrollableViewportSize(new Dimension()); // the window's size rules
    bind(rows::fireTableDataChanged);
    return table;
  }
}
