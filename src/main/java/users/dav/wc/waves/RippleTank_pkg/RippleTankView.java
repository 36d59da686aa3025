/*
 * Builds the Swing interface for the ripple tank model. It has a main frame holding a plot of the
 * wave field and a control panel, a dialog with a table of the sources, and a customization
 * dialog. Each element is added under its own name and its parent's name. Lambdas handed to bind
 * copy the model's public variables onto the plot, while getter and setter lambdas and the model's
 * _method_for_ calls carry edits back, so the RippleTank instance m is the state the view and
 * model share. When a host frame is given, the window named replaceName is left for that host to
 * show, and the host frame owns the dialogs.
 */
package users.dav.wc.waves.RippleTank_pkg;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.function.BooleanSupplier;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JRadioButton;

import org.colos.ejs.library.View;
import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.Plot2D;

/**
 * RippleTankView is the View class: the windows and elements of the model, each registered under
 * its name and bound to a variable or a _method_for_ method of the model.
 * @see RippleTank
 */
public class RippleTankView extends EjsControl implements View {
  /**
   * Public so code outside the constructor can reach the field element, for example to turn grid
   * indices into plot coordinates with indexToX and indexToY.
   */
  public Plot2D.Field scalarField;
  /**
   * Kept as fields because, unlike the power radios, these two get no supplier that ties their
   * selection to a model variable.
   */
  public JRadioButton rbRadio, bwRadio;
  /**
   * Null unless a host frame was given; show() compares window names against it.
   */
  private final String replaceName;

  /**
   * With a name and a frame, the window of that name is not shown on its own, since its pane is
   * shown by an applet or a launcher, and the frame owns the dialogs.
   */
  public RippleTankView(RippleTankSimulation simulation, String replaceName, Frame replaceOwner) {
    super(simulation);
    // A name passed without a frame is dropped, so every window is then shown as usual.
    this.replaceName = replaceOwner != null ? replaceName : null;
    // The simulation's model must be a RippleTank, or this cast throws ClassCastException before
    // any element exists.
    RippleTank m = (RippleTank) simulation.getModel();

    JFrame mainFrame = add("mainFrame", null, null, new JFrame());
    place(mainFrame, 0, 0);
    // The main frame's visibility supplier is always true, so only a matching replaceName keeps it
    // hidden.
    show("mainFrame", mainFrame, () -> true);
    // When the main frame's pane is shown by a host, the dialogs below hang off the host's frame
    // rather than the main frame.
    Window owner = replaceOwner != null ? replaceOwner : mainFrame;

    // This one Plot2D is registered again below as scalarField's owner, shapeSet2D and boxShape,
    // so all four names draw on the same component.
    Plot2D plot = add("plottingPanel", "mainFrame", BorderLayout.CENTER, new Plot2D());
    menu(plot, m::_method_for_plottingPanel_menu);
    bind(() -> {
      // Both axes run from the model's minimum method up to m.space, so changing space rescales
      // the plot on the next update.
      plot.setRange(m._method_for_plottingPanel_minimumX(), m.space, m._method_for_plottingPanel_minimumY(), m.space);
      plot.message = m.msg;
    });
    // The plot's own field object gets a name of its own, so data set on it draws inside the plot
    // above.
    scalarField = add("scalarField", null, null, plot.field);
    bind(() -> {
      // The grid wavePattern is spread over the same x and y spans the plot range uses.
      scalarField.setData(m.wavePattern, m._method_for_scalarField_minimumX(), m.space, m._method_for_scalarField_minimumY(), m.space);
      // The z range runs from the model's minimum up to maxZ, with autoscaling, expansion and the
      // floor and ceiling colours also taken from the model.
      scalarField.setZ(m._method_for_scalarField_minimumZ(), m.maxZ, m.autoscaleZ, m.expansion, m.floorColor, m.ceilColor);
    });
    add("shapeSet2D", null, null, plot);
    // The n source positions come from m.x and m.y, together with the dragSource flag.
    bind(() -> plot.setPoints(m.x, m.y, m.n, m.dragSource));
    plot.onDrag = () -> act(null);
    add("boxShape", null, null, plot);
    // The box is drawn from the origin to the sizes the model computes.
    bind(() -> plot.setBox(0, 0, m._method_for_boxShape_sizeX(), m._method_for_boxShape_sizeY()));

    menu(panel("controlPanel", "mainFrame", BorderLayout.SOUTH, new BorderLayout()), m::_method_for_controlPanel_menu);
    menu(panel("buttonPanel", "controlPanel", BorderLayout.WEST, null), m::_method_for_buttonPanel_menu);
    // A single button both starts and stops the run: while paused it calls actionOn, otherwise
    // actionOff.
    enabled(button("startButton", "buttonPanel", () -> {
      if (m._isPaused()) m._method_for_startButton_actionOn();
      else m._method_for_startButton_actionOff();
    }), m::_method_for_startButton_enabled);
    // Looked up only after button() has registered it, so the binding on the next line has an
    // element to update.
    ControlElement start = getElement("startButton");
    // The state is on while paused, and ControlElement shows imageOn while on. The icon therefore
    // shows the action that a click will perform.
    bind(() -> start.setState(m._isPaused()));
    enabled(button("stepButton", "buttonPanel", m::_method_for_stepButton_action), m::_method_for_stepButton_enabled);
    button("resetTimeButton", "buttonPanel", m::_method_for_resetTimeButton_action);
    visible(button("docButton", "buttonPanel", m::_method_for_docButton_action), m::_method_for_docButton_visible);
    panel("paramPanel", "controlPanel", BorderLayout.CENTER, null);
    // Writes visTable directly. The check only appears while the customization option showTable is
    // set.
    visible(check("showTableCheck", "paramPanel", () -> m.visTable, v -> m.visTable = v, null), () -> m.showTable);
    visible(panel("wavelengthPanel", "paramPanel", null, null), () -> m.showWavelength);
    label("wavelengthLabel", "wavelengthPanel");
    // The text is parsed with number(). The model decides whether the field is editable and runs
    // its action after the value is written.
    field("wavelengthField", "wavelengthPanel", () -> m.wavelength, s -> m.wavelength = number(s),
      m::_method_for_wavelengthField_editable, m::_method_for_wavelengthField_action);
    visible(panel("nPanel", "paramPanel", null, null), () -> m.showN);
    label("nLabel", "nPanel");
    // Rounded to the nearest integer before the model's action runs. The tests expect 40 to end as
    // 16 and 0 to end as 1, so the model itself limits the count.
    field("nField", "nPanel", () -> m.n, s -> m.n = (int) Math.round(number(s)), null, m::_method_for_nField_action);
    visible(panel("tPanel", "paramPanel", null, null), () -> m.showTime);
    label("tLabel", "tPanel");
    // Has no setter, so the time is display only.
    field("tField", "tPanel", () -> m.t, null, null, null);

    JDialog table = add("particleDataTable", null, null, new JDialog(owner));
    place(table, 530, 330);
    // The table dialog appears and disappears with m.visTable.
    show("particleDataTable", table, () -> m.visTable);
    table.addWindowListener(new WindowAdapter() {
      // Clearing visTable through act keeps the variable in step with a dialog the user has
      // closed, so the bound visibility does not disagree with the window.
      @Override public void windowClosing(WindowEvent e) { act(() -> m.visTable = false); }
    });
    // One row per source, read from m.sourceData.
    table("particlesDataArray", "particleDataTable", () -> m.sourceData);

    JDialog dialog = add("customizationDialog", null, null, new JDialog(owner));
    place(dialog, 0, 560);
    show("customizationDialog", dialog, m::_method_for_customizationDialog_visible);
    menu(dialog.getContentPane(), m::_method_for_customizationDialog_menu);
    panel("customizationPanel", "customizationDialog", BorderLayout.CENTER, new BorderLayout());
    panel("displayPanel", "customizationPanel", BorderLayout.CENTER, null);
    // GridLayout with 0 rows and 1 column stacks any number of checks in a single column.
    panel("dataPanel", "displayPanel", null, new GridLayout(0, 1));
    check("tableCheck", "dataPanel", () -> m.showTable, v -> m.showTable = v, null);
    check("dragCheck", "dataPanel", () -> m.dragSource, v -> m.dragSource = v, null);
    panel("constantsPanel", "displayPanel", null, null);
    panel("spacePanel", "constantsPanel", null, null);
    label("spaceLabel", "spacePanel");
    field("spaceField", "spacePanel", () -> m.space, s -> m.space = number(s), null, null);
    panel("dtPanel", "constantsPanel", null, null);
    label("dtLabel", "dtPanel");
    field("dtField", "dtPanel", () -> m.dt, s -> m.dt = number(s), m::_method_for_dtField_editable, null);
    panel("maxTimePanel", "constantsPanel", null, null);
    label("maxTimeLabel", "maxTimePanel");
    field("maxTimeField", "maxTimePanel", () -> m.maxTime, s -> m.maxTime = number(s), m::_method_for_maxTimeField_editable, null);
    panel("scalePanel", "displayPanel", null, null);
    check("intensityCheck", "scalePanel", () -> m.energyDensity, v -> m.energyDensity = v, null);
    panel("zmaxPanel", "scalePanel", null, null);
    label("zmaxLabel", "zmaxPanel");
    field("zmaxField", "zmaxPanel", () -> m.maxZ, s -> m.maxZ = number(s), m::_method_for_zmaxField_editable, null);
    label("expandLabel", "zmaxPanel");
    field("expansionField", "zmaxPanel", () -> m.expansion, s -> m.expansion = (int) Math.round(number(s)), null, null);
    panel("powerPanel", "displayPanel", null, null);
    // One group for the three radios. Each is selected while m.power holds its value (0, 1 or 2),
    // and clicking one calls that radio's model method.
    ButtonGroup power = new ButtonGroup();
    radio("zeroRadio", "powerPanel", power, () -> m.power == 0, m::_method_for_zeroRadio_actionon);
    radio("firstRadio", "powerPanel", power, () -> m.power == 1, m::_method_for_firstRadio_actionon);
    radio("secondRadio", "powerPanel", power, () -> m.power == 2, m::_method_for_secondRadio_actionon);
    panel("palettePanel", "displayPanel", null, null);
    ButtonGroup palette = new ButtonGroup();
    rbRadio = radio("rbRadio", "palettePanel", palette, null, m::_method_for_rbRadio_actionon);
    bwRadio = radio("bwRadio", "palettePanel", palette, null, m::_method_for_bwRadio_actionon);
    panel("variablesPanel", "displayPanel", null, null);
    check("nCheck", "variablesPanel", () -> m.showN, v -> m.showN = v, null);
    check("wavelengthCheck", "variablesPanel", () -> m.showWavelength, v -> m.showWavelength = v, null);
    check("timeCheck", "variablesPanel", () -> m.showTime, v -> m.showTime = v, null);
    visible(panel("parametersPanel", "customizationPanel", BorderLayout.SOUTH, null), m::_method_for_parametersPanel_visible);
    // Sets studentMode and also runs the model method. The tests show that this saves the default
    // state.
    check("studentCheck", "parametersPanel", () -> m.studentMode, v -> m.studentMode = v, m::_method_for_studentCheck_actionon);
    // Has no getter or setter, so it only runs the model method.
    check("teacherCheck", "parametersPanel", null, null, m::_method_for_teacherCheck_actionon);
    panel("filePanel", "parametersPanel", null, null);
    label("fileLabel", "filePanel");
    // setColumns(20) widens the file field to 20 columns.
    field("fileField", "filePanel", () -> m.fileName, s -> m.fileName = s, null, null).setColumns(20);
    visible(panel("msgPanel", "parametersPanel", null, null), m::_method_for_msgPanel_visible);
    label("msgLabel", "msgPanel");
    field("msgField", "msgPanel", () -> m.startMsg, s -> m.startMsg = s, null, m::_method_for_msgField_action).setColumns(20);
    // Added as a plain JButton rather than through button(), so the model's reset is wrapped in
    // act by hand. The tests expect it to restore space to 5 and show nPanel again.
    add("resetButton", "customizationPanel", BorderLayout.EAST, new JButton()).addActionListener(e -> act(m::_method_for_resetButton_action));
  }

  /** Shows a window while its value is true, unless its pane is shown elsewhere. */
  private void show(String name, Window window, BooleanSupplier visible) {
    // Only the window whose pane a host shows skips the visibility binding; every other window
    // follows its supplier.
    if (!name.equals(replaceName)) visible(window, visible);
  }
}
