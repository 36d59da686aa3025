/*
 * JUnit tests that drive the real model and view through Swing components looked up by element
 * name. They type into text fields and post action events, click buttons and dispatch mouse
 * events, then check the model's variables and the components' state. Each test builds a fresh
 * model with start(), and the @After method deletes the state file that the student and teacher
 * checks write. Some tests change global state such as the look and feel or the static page
 * registry, and those changes outlive the test.
 */
package users.dav.wc.waves.RippleTank_pkg;

import static org.junit.Assert.*;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.colos.ejs.library.control.swing.Plot2D;
import org.colos.ejs.library.utils.LocaleItem;
import org.junit.After;
import org.junit.Test;

public class RippleTankTest {
  private static final String[] NO_ARGS = new String[0];

  /**
   * _common_initialization runs before every construction. Here it gets no options.
   */
  private static RippleTank start() {
    RippleTank._common_initialization(NO_ARGS);
    return new RippleTank(NO_ARGS);
  }

  /**
   * For a window, getComponent returns its content pane, which is why window() climbs to the
   * ancestor window.
   */
  private static Component element(RippleTank model, String name) { return model._view.getComponent(name); }

  private static Window window(RippleTank model, String name) { return SwingUtilities.getWindowAncestor(element(model, name)); }

  /**
   * setText alone fires nothing, while postActionEvent fires the field's action as pressing Enter
   * would.
   */
  private static void enter(RippleTank model, String field, String text) {
    ((JTextField) element(model, field)).setText(text);
    ((JTextField) element(model, field)).postActionEvent();
  }

  /**
   * doClick runs the button's listeners synchronously, so assertions can follow straight after it.
   */
  private static void click(RippleTank model, String button) { ((AbstractButton) element(model, button)).doClick(); }

  /**
   * A depth-first search that returns the first Plot2D in the tree, or null if there is none.
   */
  private static Plot2D find(Component c) {
    if (c instanceof Plot2D) return (Plot2D) c;
    // A component that is not a container gives an empty array, which ends the recursion.
    for (Component child : c instanceof Container ? ((Container) c).getComponents() : new Component[0]) {
      Plot2D plot = find(child);
      if (plot != null) return plot;
    }
    return null;
  }

  /**
   * Model saves to a file named after the class's simple name plus ".state". Deleting it stops a
   * state saved by one test from becoming the next test's default.
   */
  @After public void deleteState() { new File("RippleTank.state").delete(); }

  @Test public void startOpensTheWindowsAndTheDescription() {
    RippleTank model = start();
    Window main = window(model, "mainFrame");
    assertTrue(main.isVisible());
    assertEquals("Ripple Tank", ((Frame) main).getTitle());
    assertTrue(window(model, "customizationDialog").isVisible());
    int shown = 0;
    // The description window takes its page's name as its title, so this counts it apart from the
    // main frame.
    for (Frame frame : Frame.getFrames()) if (frame.isVisible() && frame != main && "Ripple Tank".equals(frame.getTitle())) shown++;
    assertTrue(shown > 0);
    assertEquals("Drag the sources and run ", model.msg);
  }

  /**
   * One step moves t by 0.1. With maxTime at 0.3, the 800 ms wait leaves room for the timer ticks,
   * after which the model pauses itself, shows "Done" and disables the start button.
   */
  @Test public void runStepResetTimeAndStopAtMaxTime() throws Exception {
    RippleTank model = start();
    click(model, "stepButton");
    assertEquals(0.1, model.t, 1e-9);
    click(model, "resetTimeButton");
    assertEquals(0, model.t, 0);
    enter(model, "maxTimeField", "0.3");
    click(model, "startButton");
    assertFalse(model._isPaused());
    Thread.sleep(800);
    assertTrue(model._isPaused());
    assertEquals("Done", model.msg);
    assertFalse(element(model, "startButton").isEnabled());
    click(model, "resetTimeButton");
    assertTrue(element(model, "stepButton").isEnabled());
  }

  @Test public void wavelengthAndNumberOfSources() {
    RippleTank model = start();
    double before = model.wavePattern[10][10];
    enter(model, "wavelengthField", "0.5");
    assertEquals(0.5, model.wavelength, 0);
    assertNotEquals(before, model.wavePattern[10][10], 1e-9);
    enter(model, "nField", "40");
    assertEquals(16, model.n);
    assertEquals(16, model.x.length);
    // After clamping there are 16 sources, and each lies 0.25 from the origin.
    assertEquals(0.25, Math.hypot(model.x[5], model.y[5]), 1e-9);
    enter(model, "nField", "0");
    assertEquals("01", ((JTextField) element(model, "nField")).getText());
    assertTrue(((JTextField) element(model, "wavelengthField")).isEditable());
    // The update runs while the timer is going, so editability is read as running. Pause does not
    // update the view again, so the field stays read-only.
    model._play();
    model._view.update();
    model._pause();
    assertFalse(((JTextField) element(model, "wavelengthField")).isEditable());
  }

  @Test public void draggingASourceMovesItAndThePattern() {
    RippleTank model = start();
    Plot2D plot = (Plot2D) element(model, "plottingPanel");
    double before = model.wavePattern[model.m / 2][model.m / 2];
    // The mapping assumes each axis spans -space to space inside insets of 40 px left and 10 px
    // top, with 50 px and 45 px in total. For example, x 0 on a plot 550 px wide gives 40 + 0.5 ×
    // 500 = 290. Changing Plot2D's margins breaks this.
    int x = 40 + (int) Math.round((model.x[0] + model.space) / (2 * model.space) * (plot.getWidth() - 50));
    int y = 10 + (int) Math.round((model.space - model.y[0]) / (2 * model.space) * (plot.getHeight() - 45));
    plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
    // The drag goes 40 px right and 40 px up on the screen, so both of the source's coordinates
    // should grow.
    plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_DRAGGED, 0, 0, x + 40, y - 40, 1, false));
    assertTrue(model.x[0] > 0.5 && model.y[0] > 0.5);
    assertNotEquals(before, model.wavePattern[model.m / 2][model.m / 2], 1e-9);
  }

  @Test public void sourceTableFollowsTheSources() {
    RippleTank model = start();
    click(model, "showTableCheck");
    assertTrue(window(model, "particlesDataArray").isVisible());
    enter(model, "nField", "3");
    JTable table = (JTable) element(model, "particlesDataArray");
    assertEquals(3, table.getRowCount());
    // The header comes from ControlElement turning $\phi$ into φ.
    assertEquals("\u03c6(deg)", table.getColumnName(4));
    assertEquals("0.25", table.getValueAt(0, 1));
  }

  @Test public void customizationRescalesAndRecolours() {
    RippleTank model = start();
    enter(model, "spaceField", "10");
    // With space 10, the last grid column sits at x = 10.
    assertEquals(10, model._view.scalarField.indexToX(model.m - 1), 1e-9);
    click(model, "intensityCheck");
    assertEquals(3, model.palette);
    assertEquals(java.awt.Color.BLACK, model.floorColor);
    // With intensity on, every value in the pattern is expected to be non-negative.
    for (double[] column : model.wavePattern) for (double z : column) assertTrue(z >= 0);
    click(model, "zeroRadio");
    assertEquals(0, model.power);
    click(model, "nCheck");
    assertFalse(element(model, "nPanel").isVisible());
    enter(model, "msgField", "Hello");
    assertEquals("Hello", model.msg);
    click(model, "resetButton");
    assertEquals(5, model.space, 0);
    assertTrue(element(model, "nPanel").isVisible());
  }

  @Test public void paletteFollowsTheEnergyCheckAndTheRadios() {
    RippleTank model = start();
    click(model, "bwRadio");
    click(model, "intensityCheck");
    // Expected palettes: black and white with intensity gives 1 with a white ceiling, red and blue
    // with intensity gives 3, and red and blue without it gives 9 with a blue floor.
    assertEquals(1, model.palette);
    assertEquals(java.awt.Color.WHITE, model.ceilColor);
    click(model, "rbRadio");
    assertEquals(3, model.palette);
    click(model, "intensityCheck");
    assertEquals(9, model.palette);
    assertEquals(java.awt.Color.BLUE, model.floorColor);
  }

  @Test public void waveRuleSumsTheSourcesWithTheirPowerLaw() {
    RippleTank model = start();
    enter(model, "nField", "1");
    model.t = 0.3;
    model.phi[0] = 30;
    for (int power = 0; power <= 2; power++) {
      model.power = power;
      model.energyDensity = power == 2;
      model._updateModel();
      // r is the distance from the single source at (0.25, 0) to grid point (7, 9), measured in
      // wavelengths.
      double r = Math.hypot(model._view.scalarField.indexToX(7) - 0.25, model._view.scalarField.indexToY(9)) / model.wavelength;
      // The phase 30° becomes π/6, and t = 0.3 subtracts 0.6π. Power 0 leaves the amplitude alone,
      // power 1 divides by √r and power 2 by r; with energy density the result is squared.
      double wave = Math.cos(2 * Math.PI * r + Math.PI / 6 - 2 * Math.PI * 0.3) * Math.pow(r, -power / 2.0);
      assertEquals(power == 2 ? wave * wave : wave, model.wavePattern[7][9], 1e-9);
    }
  }

  @Test public void studentAndTeacherSaveTheDefaultState() {
    RippleTank model = start();
    model.x[0] = 1.5;
    // Saves the state with x[0] = 1.5 and studentMode set, so the next model starts from that
    // state with its customization windows hidden.
    click(model, "studentCheck");
    RippleTank student = start();
    assertTrue(student.studentMode);
    assertEquals(1.5, student.x[0], 0);
    assertFalse(window(student, "customizationDialog").isVisible());
    assertFalse(element(student, "parametersPanel").isVisible());
    student.maxZ = 2;
    click(student, "teacherCheck");
    RippleTank teacher = start();
    assertFalse(teacher.studentMode);
    assertEquals(2, teacher.maxZ, 0);
    // ObjectOutputStream writes the whole map as one graph, so arrays shared before saving are
    // still shared after loading.
    assertSame(teacher.x, teacher.sourceData[0]);
  }

  @Test public void docButtonShowsForAFileAndOpensIt() throws Exception {
    RippleTank model = start();
    // The doc button stays hidden until a file name is set. Clicking it opens a frame whose title
    // is that file name.
    assertFalse(element(model, "docButton").isVisible());
    enter(model, "fileField", "RippleTank/RippleTank.html");
    assertTrue(element(model, "docButton").isVisible());
    click(model, "docButton");
    boolean opened = false;
    for (Frame frame : Frame.getFrames()) opened |= frame.isVisible() && "RippleTank/RippleTank.html".equals(frame.getTitle());
    assertTrue(opened);
  }

  @Test public void pageLookupTakesTheLocaleThenTheDefault() {
    // The registry is static, so these pages remain for any later test.
    RippleTank._addHtmlPageInfo("Page", "_default_", "Page", "/default.html");
    RippleTank._addHtmlPageInfo("Page", "es", "Page", "/es.html");
    assertEquals("/es.html", RippleTank._getHtmlPageClassInfo("Page", LocaleItem.getLocaleItem("es")).getLink());
    // A locale with no page of its own falls back to the _default_ entry.
    assertEquals("/default.html", RippleTank._getHtmlPageClassInfo("Page", LocaleItem.getLocaleItem("fr")).getLink());
    assertNull(RippleTank._getHtmlPageClassInfo("Other", LocaleItem.getLocaleItem("es")));
  }

  @Test public void appletShowsThePlotAndStopEndsTheSimulation() throws Exception {
    RippleTankApplet applet = new RippleTankApplet();
    URL base = new File(".").toURI().toURL();
    applet.setStub(new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      // Only the locale parameter is answered; every other parameter is null.
      public String getParameter(String name) { return "locale".equals(name) ? "es" : null; }
      public AppletContext getAppletContext() { return null; }
      public void appletResize(int width, int height) { }
    });
    applet.init();
    assertNotNull(find(applet));
    applet._model._play();
    applet.stop();
    assertTrue(applet._model._isPaused());
    // Stopping the applet is expected both to pause the run and to release wavePattern.
    assertNull(((RippleTank) applet._model).wavePattern);
  }

  @Test public void modelPaneHoldsThePlot() {
    assertNotNull(find(RippleTank.getModelPane(NO_ARGS, new JFrame())));
  }

  @Test public void lookAndFeelOption() throws Exception {
    // nimbus switches to the Nimbus look and feel, and the no-decoration option leaves frames
    // undecorated.
    RippleTank._common_initialization(new String[] { "-_lookAndFeel", "nimbus", "-_doNotDecorateWindows" });
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    assertFalse(JFrame.isDefaultLookAndFeelDecorated());
    RippleTank._common_initialization(new String[] { "-_lookAndFeel", "none" });
    // none leaves the current look and feel in place.
    assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
    // Restores the cross-platform look and feel so later tests do not run under Nimbus.
    UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
  }
}
