/*
 * Connects a RippleTank model to a RippleTankView inside the EJS Simulation framework and fixes
 * the window names and on-screen texts the program uses. The constructor runs in a set order. It
 * sets the codebase and model. It gives the model a back-reference to this simulation before
 * building the view, then stores the view on both sides. It sets timing, resets, builds the
 * description panel and finally applies a locale. setViewLocale pushes titles, tooltips, icons and
 * number formats onto view elements by name, then hands over to the superclass.
 */
package users.dav.wc.waves.RippleTank_pkg;

import java.awt.Frame;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;

/**
 * Window names returned here and element names used in setViewLocale must match the names the view
 * defines, since every lookup is by string.
 */
class RippleTankSimulation extends Simulation {

  /**
   * viewName and parentForView go straight to the view. continueSimulation only chooses the order
   * of the autoplay and reset calls.
   */
  public RippleTankSimulation(RippleTank model, String viewName, Frame parentForView, URL codeBaseForResources, boolean continueSimulation) {
    videoUtil = new VideoUtilClass();
    try {
      // Only the exact system property value "true" turns EJS mode on. If the property is absent,
      // getProperty returns null and equals gives false.
      setUnderEjs("true".equals(System.getProperty("osp_ejs")));
    } catch (Exception exc) {
      // System.getProperty can throw, for example a SecurityException in a restricted runtime, so
      // any failure falls back to not running under EJS.
      setUnderEjs(false);
    }

    setCodebase(codeBaseForResources);
    setModel(model);
    model._simulation = this;
    // The assignment inside the argument stores the new view on the model and registers it with
    // the simulation in one step.
    setView(model._view = new RippleTankView(this, viewName, parentForView));
    if (model._isApplet()) {
      // Captures the window named "mainFrame", the same name getMainWindow reports.
      model._getApplet().captureWindow(model, "mainFrame");
    }

    // The display refreshes 10 times a second. Each refresh advances the model by the step count
    // the model itself prefers.
    setFPS(10);
    setStepsPerDisplay(model._getPreferredStepsPerDisplay());
    // Both branches leave autoplay off after a reset. They differ only in order: the continuing
    // path turns autoplay off before resetting, the other path resets first.
    if (continueSimulation) {
    	setAutoplay(false);
    	reset();
    } else {
    	reset();
        setAutoplay(false);
    }

    addDescriptionPage("Ripple Tank", 647, 300, true);
    // The panel is rebuilt right after the page is added so that the new page is included.
    recreateDescriptionPanel();
    // A "locale" applet parameter takes precedence. Otherwise the current locale item is applied
    // again, which still runs setViewLocale.
    if((model._getApplet() != null) && (model._getApplet().getParameter("locale") != null))
      setLocaleItem(LocaleItem.getLocaleItem(model._getApplet().getParameter("locale")),false);
    else
      setLocaleItem(getLocaleItem(), false);
  }

  /**
   * Get the list of editables windows (some used by this subclass)
   */
  @Override
  public List<String> getWindowsList() {
    // A new list is built on every call, so callers may change it freely. It holds three names,
    // each of which setViewLocale also configures.
    List<String> list = new ArrayList<String>();
    list.add("mainFrame");
    list.add("particleDataTable");
    list.add("customizationDialog");
    return list;
  }

  /**
   * Get the main window
   */
  @Override
  public String getMainWindow() {
    return "mainFrame";
  }

  /**
   * Set the locales for every element in the View
   */
  @Override
  protected void setViewLocale() {
 
    // Set locales automatically

    getView().getElement("mainFrame").setProperty("title", "Ripple Tank").setProperty("size", "520,515");

    // setProperty returns the element, which lets several properties be chained in one statement.
    getView().getElement("plottingPanel").setProperty("titleX", "x").setProperty("titleY", "y");
    getView().getElement("scalarField");
    getView().getElement("shapeSet2D");
    getView().getElement("boxShape");
    getView().getElement("controlPanel");
    getView().getElement("buttonPanel").setProperty("size", "150,24");
    // The play and pause icons are classpath resource paths: imageOn and imageOff switch as the
    // button toggles.
    getView().getElement("startButton").setProperty("tooltip", "Starts and stops the simulation.").setProperty("imageOn",
      "/org/opensourcephysics/resources/controls/images/play.gif").setProperty("imageOff",
      "/org/opensourcephysics/resources/controls/images/pause.gif");
    getView().getElement("stepButton").setProperty("image",
      "/org/opensourcephysics/resources/controls/images/step.gif").setProperty("tooltip", "Step the simulation");
    getView().getElement("resetTimeButton").setProperty("image",
      "/org/opensourcephysics/resources/controls/images/reset1.gif").setProperty("tooltip", "Reset the time");
    getView().getElement("docButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/value.gif")
      .setProperty("tooltip", "Load documentation file");
    getView().getElement("paramPanel");
    getView().getElement("showTableCheck").setProperty("text", "table").setProperty("tooltip",
      "Show source data in a table");
    getView().getElement("wavelengthPanel");
    getView().getElement("wavelengthLabel").setProperty("text", " $\\lamda$ =");
    // The "0.0#" pattern shows one or two decimals, so 2.5 shows as "2.5" and 2.456 as "2.46".
    getView().getElement("wavelengthField").setProperty("format", "0.0#").setProperty("size", "0,24")
      .setProperty("tooltip", "Wavelength");
    getView().getElement("nPanel");
    getView().getElement("nLabel").setProperty("text", " n =").setProperty("tooltip", "Number of sources");
    // The "00" pattern pads to two digits, so 3 sources show as "03".
    getView().getElement("nField").setProperty("format", "00").setProperty("size", "0,24")
      .setProperty("tooltip", "Number of sources");
    getView().getElement("tPanel");
    getView().getElement("tLabel").setProperty("text", " t =");
    getView().getElement("tField").setProperty("format", "0.0#").setProperty("tooltip", "Time");
    getView().getElement("particleDataTable").setProperty("title", "Source Data").setProperty("size", "354,218");
    // columnNames is passed as the text of a Java array expression with five headers, one per
    // column of the source data array.
    getView().getElement("particlesDataArray").setProperty("format", "0.0#").setProperty("columnNames",
      "new String[]{\"#\",\"x\",\"y\",\"amp\",\"$\\phi$(deg)\"}");
    getView().getElement("customizationDialog").setProperty("title", "Customization").setProperty("size", "976,94");
    getView().getElement("customizationPanel");
    getView().getElement("displayPanel");
    getView().getElement("dataPanel").setProperty("borderTitle", "Source");
    getView().getElement("tableCheck").setProperty("text", "table").setProperty("tooltip", "Show the data table");
    getView().getElement("dragCheck").setProperty("text", "drag").setProperty("tooltip", "Enable source dragging");
    getView().getElement("constantsPanel").setProperty("borderTitle", "Space & Time");
    getView().getElement("spacePanel");
    getView().getElement("spaceLabel").setProperty("text", " xy scale = ");
    getView().getElement("spaceField").setProperty("format", "0.0").setProperty("tooltip", "Maximum z");
    getView().getElement("dtPanel");
    getView().getElement("dtLabel").setProperty("text", " $\\Delta$t =");
    getView().getElement("dtField").setProperty("format", "0.0##").setProperty("size", "0,24").setProperty("tooltip",
      "Maximum simulation time");
    getView().getElement("maxTimePanel");
    getView().getElement("maxTimeLabel").setProperty("text", " max time =");
    // With "0.0#E0", values show in scientific form with up to three significant digits, so 12345
    // appears as "1.23E4".
    getView().getElement("maxTimeField").setProperty("format", "0.0#E0").setProperty("size", "0,24").setProperty("tooltip",
      "Maximum simulation time");
    getView().getElement("scalePanel").setProperty("borderTitle", "z-Scale");
    getView().getElement("intensityCheck").setProperty("text", "energy").setProperty("tooltip",
      "Plot energy rather than amplitude");
    getView().getElement("zmaxPanel");
    getView().getElement("zmaxLabel").setProperty("text", " max =");
    getView().getElement("zmaxField").setProperty("format", "0.0").setProperty("tooltip", "Maximum z");
    getView().getElement("expandLabel").setProperty("text", " expand =");
    getView().getElement("expansionField").setProperty("format", "0").setProperty("tooltip",
      "Expands values close to zero for better visibility");
    getView().getElement("powerPanel").setProperty("borderTitle", "Power Law");
    // The three power-law choices are labelled 1, 1/r and 1/r^2.
    getView().getElement("zeroRadio").setProperty("text", "1");
    getView().getElement("firstRadio").setProperty("text", "1/r");
    getView().getElement("secondRadio").setProperty("text", "1/r^2");
    getView().getElement("palettePanel").setProperty("borderTitle", "Palette");
    getView().getElement("rbRadio").setProperty("text", "R/B").setProperty("tooltip", "Red and blue color palette");
    getView().getElement("bwRadio").setProperty("text", "B/W").setProperty("tooltip",
      "Black and white color palette");
    getView().getElement("variablesPanel").setProperty("borderTitle", "Variables");
    getView().getElement("nCheck").setProperty("text", "n").setProperty("tooltip", "Show number of sources");
    getView().getElement("wavelengthCheck").setProperty("text", "$\\lamda$").setProperty("tooltip", "Show wavelength");
    getView().getElement("timeCheck").setProperty("text", "t").setProperty("tooltip", "Show time");
    getView().getElement("parametersPanel");
    getView().getElement("studentCheck").setProperty("text", "student").setProperty("tooltip",
      "Go to student mode with fewer controls");
    getView().getElement("teacherCheck").setProperty("text", "teacher").setProperty("tooltip",
      "Go to student mode with fewer controls");
    getView().getElement("filePanel");
    getView().getElement("fileLabel").setProperty("text", " doc: ");
    getView().getElement("fileField").setProperty("tooltip", "Documentation file or URL");
    getView().getElement("msgPanel");
    getView().getElement("msgLabel").setProperty("text", " msg:");
    getView().getElement("msgField").setProperty("tooltip", "Startup message");
    getView().getElement("resetButton").setProperty("image", "/org/opensourcephysics/resources/controls/images/reset.gif")
      .setProperty("size", "40,23").setProperty("tooltip", "Reset all parameters");

    // The superclass step runs last, after every element above has its texts.
    super.setViewLocale();
  }
}
