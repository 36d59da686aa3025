/*
 * Models a ripple tank: n point sources placed on a circle, whose summed waves are evaluated on an
 * m-by-m grid for the view to display. The constructor builds the simulation and its view. After
 * that, _resetModel, _initializeModel, _stepModel and _updateModel each run their enabled page
 * methods in order, and stop early if __shouldBreak is set. Time advances by dt until it reaches
 * maxTime. The constraint pages recompute the wave field and keep the colour palette consistent
 * with energyDensity mode, while the _method_for_ members supply view properties and handle button
 * actions. A static map holds HTML description pages per locale.
 */
package users.dav.wc.waves.RippleTank_pkg;

import java.awt.Color;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.colos.ejs.library.LauncherApplet;
import org.colos.ejs.library.Model;
import org.colos.ejs.library.Simulation;
import org.colos.ejs.library.View;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

/**
* RippleTank is the Model class.
* @see RippleTankView
* @see RippleTankSimulation
*/
@SuppressWarnings("all")
public class RippleTank extends Model {

////////////////////////////////////////////////////////////
// static variables and methods
////////////////////////////////////////////////////////////


static public void _addHtmlPageInfo(String pageName,String language,String shortDescription,String pageName2) {
  // Creates the set for a page name on first use. If the language yields no LocaleItem, the entry
  // is silently dropped.
  Set<HtmlPageInfo> set = __htmlPagesMap.get(pageName);
  if(set == null) { set = new HashSet<HtmlPageInfo>(); __htmlPagesMap.put(pageName,set); }
  LocaleItem locale = LocaleItem.getLocaleItem(language);
  if(locale != null) set.add(new HtmlPageInfo(locale,shortDescription,pageName2));
} // end of _addHtmlPageInfo

/**
 * Returns the entry whose locale equals the requested one. Failing that, it returns the entry
 * marked as default, or null when the page name is unknown or has no default. The loop returns on
 * the first exact match, so a default seen later does not matter.
 */
static public HtmlPageInfo _getHtmlPageClassInfo(String pageName,LocaleItem locale) {
  Set<HtmlPageInfo> set = __htmlPagesMap.get(pageName);
  if(set == null) return null; // pageName not found
  HtmlPageInfo defaultItem = null;
  for(HtmlPageInfo item: set) {
    if(item.getLocaleItem().isDefaultItem()) defaultItem = item;
    if(item.getLocaleItem().equals(locale)) return item;
  }
  return defaultItem; /* == null if default_ not found */
}

@Override
public HtmlPageInfo _getHtmlPageInfo(String pageName,LocaleItem locale) { return _getHtmlPageClassInfo(pageName,locale); }

////////////////////////////////////////////////////////////
// static fields
////////////////////////////////////////////////////////////

static private Map<String,Set<HtmlPageInfo>> __htmlPagesMap;

static {
  __translatorUtil = new TranslatorUtil();
  // The map must exist before _addHtmlPageInfo runs, which happens during startup from both main
  // and the applet.
  __htmlPagesMap = new HashMap<String,Set<HtmlPageInfo>>();
}

////////////////////////////////////////////////////////////
// instance fields
////////////////////////////////////////////////////////////

public RippleTankSimulation _simulation = null;
public RippleTankView _view = null;
/**
 * Refers to this same instance.
 */
public RippleTank _model = this;

////////////////////////////////////////////////////////////
// static methods
////////////////////////////////////////////////////////////

/**
 * Gets the name of the model: RippleTank.xml
 * @return String
 */
static public String _getEjsModel() { return "/users/dav/wc/waves/RippleTank.xml"; }

/**
 * Gets the directory of the model and where resources are located.
 * @return String
 */
static public String _getModelDirectory() { return "users/dav/wc/waves/"; }

/**
 * Preferred applet size in pixels: width 520, height 538.
 */
static public java.awt.Dimension _getEjsAppletDimension() { return new java.awt.Dimension(520,538); }


/**
 * A new set is built on each call, so callers get their own collection.
 */
static public java.util.Set<String> _getEjsResources() {
  java.util.Set<String> resources = new HashSet<String>();
  resources.add("/users/dav/wc/waves/RippleTank/ejsPage.css");
  resources.add("/users/dav/wc/waves/RippleTank/RippleTank.html");
  resources.add("/users/dav/wc/waves/RippleTank/RippleTank.jpg");
  return resources;
}


/**
 * Common initialization for applet or application
 * Set the look and feel and sets some static methods in EJS
 * @return boolean
 */
static public boolean _common_initialization(String[] _args) {
  // Decoration defaults to true, and later decoration options override earlier ones.
  boolean _decorateFrames = true, _hasOSPConfiguration = false;
  String _lookAndFeel = null;
  if (_args != null) {
    for (int i = 0; i < _args.length; i++) {
      // Takes the next argument as the look-and-feel value and skips past it. Unrecognized options
      // are ignored.
      if (_args[i].equals("-_lookAndFeel")) _lookAndFeel = _args[++i];
      else if (_args[i].equals("-_decorateWindows")) _decorateFrames = true;
      else if (_args[i].equals("-_doNotDecorateWindows")) _decorateFrames = false;
    }
  }
  // Only applied when a look and feel was given, so a decoration option alone changes nothing.
  if (_lookAndFeel != null) org.opensourcephysics.display.OSPRuntime.setLookAndFeel(_decorateFrames, _lookAndFeel);
  org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/dav/wc/waves/");
  try {
    // When the osp_ejs property is set, the library path is set here and flagged, so the fallback
    // below is skipped. Any exception clears the flag so the fallback still runs.
    if (System.getProperty("osp_ejs")!=null) {
      Simulation.setPathToLibrary("C:/Users/someuser/EJS/EJS_4.3.7/bin/config/");
      _hasOSPConfiguration = true;
    }
  } catch (Exception exc) { _hasOSPConfiguration = false; }
  try {
    // A missing or non-numeric "screen" property makes parseInt throw. The exception is ignored
    // and the default screen is kept.
    org.colos.ejs.library.control.EjsControl.setDefaultScreen(Integer.parseInt(System.getProperty("screen")));
  } catch (Exception exc) { /* Do nothing */ }
  if (!_hasOSPConfiguration) Simulation.setPathToLibrary("C:/Users/someuser/EJS/EJS_4.3.7/bin/config/");
  // Registers the description page under the default locale entry.
  _addHtmlPageInfo("Ripple Tank","_default_","Ripple Tank","/users/dav/wc/waves/RippleTank/RippleTank.html");
  // Returns true unconditionally.
  return true;
}


/**
* Main method to allow invocation as an application.
* @param _args String[]
*/
static public void main(String[] _args) {
  // On a false result it returns in launcher mode and otherwise exits with status -1.
  if(!_common_initialization(_args)) {
    if(org.opensourcephysics.display.OSPRuntime.isLauncherMode()) return;
    else System.exit(-1);
  }
  // Uses the application constructor, which continues the simulation and processes the arguments.
  new RippleTank(_args);
}


/**
 * Gets the model pane
 * @param _args String[]
 * @return JComponent
 */
static public javax.swing.JComponent getModelPane(String[] _args,javax.swing.JFrame frame) {
  if(!_common_initialization(_args)) return null;
  // Builds a model named "mainFrame" owned by the given frame, then returns the view's "mainFrame"
  // component cast to JComponent so it can be embedded.
  return (javax.swing.JComponent) new RippleTank("mainFrame",frame,null,null,_args,true)._getView().getComponent("mainFrame");
}

////////////////////////////////////////////////////////////
// constructors
////////////////////////////////////////////////////////////

/**
 * Default constructor. Creates the simulation without arguments and without continuing it.
 */
public RippleTank() { this(null,null,null,null,null,false); }

/**
 * Application form: no applet owner or code base, and the simulation is continued.
 */
public RippleTank(String[] _args) { this(null,null,null,null,_args,true); }

/**
* A constructor for applets and main method
* @param _appletOwnerName String. The name of the applet when created as an applet.
* @param _top Frame. The parent when the simulation is invoked as an application. Can be null.
* @param _codeBase URL. The code base when created as an applet. Can be null.
* @param _appletOwner LauncherApplet. The LauncherApplet when created as an applet.  Can be null.
* @param _arguments String[]. It is used when to simulation  executed as an application.
* @param _continueSimulation boolean
*/
public RippleTank(String _appletOwnerName,java.awt.Frame _top,java.net.URL _codeBase,LauncherApplet _appletOwner,String[] _arguments,boolean _continueSimulation) {
  // Windows stay hidden while the simulation and view are built and the arguments applied. They
  // are shown again at the end.
  ControlWindow.setKeepHidden(true);
  __theArguments = _arguments;
  __theApplet = _appletOwner;
  java.text.NumberFormat dec = java.text.DecimalFormat.getInstance();
  if (dec instanceof java.text.DecimalFormat) ((java.text.DecimalFormat) dec).getDecimalFormatSymbols().setDecimalSeparator('.');
  // The simulation receives this model and creates the view, so _view can only be read after this
  // call, and the arguments are processed once both exist.
  _simulation = new RippleTankSimulation(this,_appletOwnerName,_top,_codeBase,_continueSimulation);
  _view = (RippleTankView) _simulation.getView();
  _simulation.processArguments(_arguments);
  ControlWindow.setKeepHidden(false);
}


////////////////////////////////////////////////////////////
// methods that override the Model class
////////////////////////////////////////////////////////////

@Override
public String _getClassEjsModel() { return _getEjsModel(); }


@Override
public java.util.Set<String> _getClassEjsResources() { return _getEjsResources(); }


@Override
public String _getClassModelDirectory() { return _getModelDirectory(); }


/**
* Returns the View
* @return View
*/
@Override
public View _getView() { return _view; }

/**
* Returns the Simulation
* @return Simulation
*/
@Override
public Simulation _getSimulation() { return _simulation; }

/**
* Returns the number of steps to be taken per display.
* @return int
*/
@Override
public int _getPreferredStepsPerDisplay() { return 1; }


/**
* Resets the model. It is called automatically by the reset and initialize actions.
*/
@Override
public void _resetModel() {
  // Re-enables all four pages and restores every variable to its declared start value,
  // reallocating the arrays at their default sizes.
  _isEnabled_initialization1 = true;
  _isEnabled_evolution1 = true;
  _isEnabled_constraints1 = true;
  _isEnabled_constraints2 = true;
  space = 5.0;
  m = 256;
  // A 256-by-256 grid, one cell per scalar-field index.
  wavePattern = new double[m][m];
  for (int i = 0; i < m; i++) {
    for (int j = 0; j < m; j++) {
      wavePattern[i][j] = 0.0;
    }
  }
  // Two sources by default. sourceData has one row each for x, y, amplitude and phase, n columns
  // wide.
  n = 2;
  x = new double [n];
  y = new double [n];
  amp = new double [n];
  phi = new double [n];
  sourceData = new double [4][n];
  for (int i = 0; i<4; i++) {
    for (int j = 0; j < n; j++) {
      sourceData[i][j] = 0.0;
    }
  }
  t = 0.0;
  dt = 0.1;
  wavelength = 1.0;
  power = 1;
  palette = 9;
  floorColor = Color.BLUE;
  ceilColor = Color.RED;
  fileName = "";
  startMsg = "Drag the sources and run ";
  msg = startMsg;
  studentMode = false;
  dragSource = true;
  maxTime = 1.0E6;
  maxZ = 1.0;
  autoscaleZ = false;
  expansion = 1;
  showWavelength = true;
  showN = true;
  showTime = true;
} // end of _resetModel() method

public void _initializeSolvers() {
}

/**
* Initializes the model. It is called automatically by the initialize action.
*/
@Override
public void _initializeModel() {
  // Clearing the flag first lets a page stop the remaining steps. The initialization page runs
  // before the empty solver setup.
  __shouldBreak = false;
  if (_isEnabled_initialization1) _initialization1();
  if(__shouldBreak) return;
  _initializeSolvers();
}


@Override
public void _automaticResetSolvers() {
}

@Override
public void _resetSolvers() {
}


/**
* Steps the model.  It is called automatically by the step action.
*/
@Override
public void _stepModel() {
  // Stepping only runs the evolution page, which advances time. The field itself is recomputed by
  // the update pages.
  __shouldBreak = false;
  if (_isEnabled_evolution1) _evolution1();
  if(__shouldBreak) return;
}


/**
* Updates the model. It is called automatically by the initialize, reset and step actions.
*/
@Override
public void _updateModel() {
  // The wave field is computed before the palette is adjusted.
  __shouldBreak = false;
  if (_isEnabled_constraints1) _constraints1();
  if(__shouldBreak) return;
  if (_isEnabled_constraints2) _constraints2();
  if(__shouldBreak) return;
} // end of _updateModel() method


/**
* Releases memory by triggering the garbage collector
*/
@Override
public void _freeMemory() {
  // Drops the references to the large arrays before requesting garbage collection.
  wavePattern = null;
  x = null;
  y = null;
  amp = null;
  phi = null;
  sourceData = null;
  System.gc();
}

////////////////////////////////////////////////////////////
// model variable declarations
////////////////////////////////////////////////////////////

public double space = 5.0;

/**
 * Grid points per side of wavePattern. It is also the loop bound in _constraints1.
 */
public int m = 256;

/**
 * wavePattern[i][j] is the field value at the scalar-field point with indices i and j.
 */
public double[][] wavePattern;

/**
 * Number of sources. The n field action clamps it to the range 1 to 16.
 */
public int n = 2;

/**
 * After initializeSource, x, y, amp and phi are the same arrays as rows 0 to 3 of sourceData.
 */
public double[] x;

public double[] y;

public double[] amp;

/**
 * Phase of each source in degrees, converted to radians in _constraints1.
 */
public double[] phi;

public double[][] sourceData;

/**
 * Time in wave periods: one unit of t shifts the phase by 2π.
 */
public double t = 0.0;

public double dt = 0.1;

/**
 * Distances are divided by this value, so r counts wavelengths.
 */
public double wavelength = 1.0;

/**
 * Decay with distance: 0 means none, 1 means 1/sqrt(r), 2 means 1/r.
 */
public int power = 1;

/**
 * Colour codes handled here: 1 is black–white, 3 is black–red, 9 is blue–red.
 */
public int palette = 9;

public Color floorColor = Color.BLUE;

public Color ceilColor = Color.RED;

public String fileName = "";

public String startMsg = "Drag the sources and run ";

public String msg = startMsg;

public boolean studentMode = false;

public boolean dragSource = true;

/**
 * Once t reaches this value, stepping pauses and the start and step buttons are disabled.
 */
public double maxTime = 1.0E6;

/**
 * Half-height of the colour range, used as the lower bound in signed mode.
 */
public double maxZ = 1.0;

public boolean autoscaleZ = false;

public int expansion = 1;

public boolean showTable,visTable;

public boolean showWavelength = true;

public boolean showN = true;

public boolean showTime = true;

/**
 * When true, each grid value is squared and the palette switches to its energy form.
 */
public boolean energyDensity;

/**
 * Enable flags checked by the reset, initialize, step and update methods before each page runs.
 */
private boolean _isEnabled_initialization1 = true;

private boolean _isEnabled_evolution1 = true;

private boolean _isEnabled_constraints1 = true;

private boolean _isEnabled_constraints2 = true;

/**
 * Each name is checked independently against its page flag. An unknown name only prints a warning
 * and changes nothing.
 */
public void _setPageEnabled(String pageName,boolean _isEnabled_) {
  boolean changed = false;
  if ("Place charge".equals(pageName)) {
    _isEnabled_initialization1 = _isEnabled_; changed = true;
  }
  if ("Time evol".equals(pageName)) {
    _isEnabled_evolution1 = _isEnabled_; changed = true;
  }
  if ("Compute Wave".equals(pageName)) {
    _isEnabled_constraints1 = _isEnabled_; changed = true;
  }
  if ("Color palette relations".equals(pageName)) {
    _isEnabled_constraints2 = _isEnabled_; changed = true;
  }
  if (!changed) System.out.println("_setPageEnabled() warning. Page not found: "+pageName);
}


/**
 * Sets t to zero. Sources are re-seeded only when no saved default state exists, so a saved layout
 * survives initialization.
 */
public void _initialization1() {
  t = 0.0;
  if (!_hasDefaultState()) initializeSource();
  // Maps the palette code to its colours, for example palette 3 gives black to red. Any other code
  // keeps the current colours.
  if (palette == 1){
    floorColor = Color.BLACK;
    ceilColor = Color.WHITE;
  }
  else if (palette == 3){
    floorColor = Color.BLACK;
    ceilColor = Color.RED;
  }
  else if (palette == 9){
    floorColor = Color.BLUE;
    ceilColor = Color.RED;
  }
  // Synchronises the radio buttons: the red option is selected for palettes 3 and 9.
  _view.rbRadio.setSelected(palette == 3 || palette == 9);
  _view.bwRadio.setSelected(palette == 1);
} // end of _initialization1() method


/**
 * Advances t by dt and clears the message. For example, with dt 0.1 and maxTime 1.0E6, the
 * simulation pauses and shows "Done" once t reaches 1.0E6.
 */
public void _evolution1() {
  t += dt; 
  msg = null;
  if (t >= maxTime) {
    _pause();
    msg = "Done";
  } 
} // end of _evolution1() method


/**
 * For each grid point, sums chirp·cos(2πr + φ − 2πt) over all sources, written as a product of
 * cosine and sine terms. For example, r = 0.5 wavelengths, power 1, φ = 0 and t = 0 give
 * 1/sqrt(0.5) ≈ 1.414 times cos(π), which is about −1.414.
 */
public void _constraints1() {
  // The description is shown at startup only outside student mode.
  _showDescriptionAtStartUp(!studentMode);
  // amp.length records the source count the arrays were built for, so a change in n resizes and
  // re-seeds the sources here.
  if (n != amp.length) initializeSource();
  final double twoPi = 2*Math.PI;
  final double wt = twoPi*t;
  double r, phirad;
  final double cosWt = Math.cos(-wt);
  final double sinWt = Math.sin(-wt);
  for (int i = 0; i < m; i++) {
    double ix = _view.scalarField.indexToX(i);
    for (int j = 0; j < m; j++) {
      double iy = _view.scalarField.indexToY(j);
      wavePattern[i][j] = 0.;
      for (int k = 0; k < n; k++){
        r = ix - x[k];
        double ry =  iy - y[k];
        r = Math.sqrt(r*r+ry*ry);
        r = r/wavelength;
        // A grid point lying exactly on a source is skipped, which avoids dividing by zero in the
        // decay factor.
        if (r == 0) continue;
        phirad = Math.toRadians(phi[k]);
        double chirp = 1;
        if (power == 1)chirp = 1/Math.sqrt(r);
        else if (power == 2)chirp = 1/r;
        final double real = (Math.cos(twoPi*r+phirad)*chirp)*cosWt;
        final double imag = (Math.sin(twoPi*r+phirad)*chirp)*sinWt;
        wavePattern[i][j] += real-imag;
      }
      // Squaring makes every value non-negative, which matches the lower z bound of 0 in energy
      // mode.
      if (energyDensity) wavePattern[i][j]*=wavePattern[i][j];     
    }
  }
} // end of _constraints1() method


/**
 * In energy mode palette 9 becomes palette 3 with a black floor, and leaving energy mode reverses
 * this. Palette 1 is left alone.
 */
public void _constraints2() {
  if (palette == 9 && energyDensity) {
    floorColor = Color.BLACK;
    palette = 3;
  }
  if (palette == 3 && !energyDensity) {
    floorColor = Color.BLUE;
    palette = 9;
  }
} // end of _constraints2() method


public void initializeSource() {
  // The arrays are replaced only when n differs from their length. Otherwise they are reused and
  // overwritten below.
  if (n != amp.length){
    x = new double [n];
    y = new double [n];
    amp = new double [n];
    phi = new double [n];
  }
  // The rows share the source arrays rather than copying them, so a change through sourceData
  // moves the sources directly.
  sourceData[0] = x;
  sourceData[1] = y;
  sourceData[2] = amp;
  sourceData[3] = phi;
  // Places the n sources evenly on a circle of radius 0.25, each with amplitude 1/n and phase 0.
  // For n = 2 this gives (0.25, 0) and (−0.25, ≈0), each with amplitude 0.5.
  double r0 = 0.25;
  double theta = 0;
  double incre = 2*Math.PI/n;
  for (int i = 0; i < n; i++){
    x[i] = r0*Math.cos(theta);
    y[i] = r0*Math.sin(theta);
    amp[i] = 1.0/n;
    phi[i] = 0;
    theta += incre;
  }
} 


/**
 * Restarts time only. The sources stay where they are, and the start and step buttons become
 * enabled again.
 */
public void resetTime(){
  t = 0.0;
}


/**
 * The plot spans −space to space. The default 5.0 gives −5 to 5 and a box size of 10.
 */
public double _method_for_plottingPanel_minimumX() {
  return -space;
}

public double _method_for_plottingPanel_minimumY() {
  return -space;
}

/**
 * Menus, panels and the customization dialog are hidden in student mode.
 */
public boolean _method_for_plottingPanel_menu() {
  return !(studentMode);
}

/**
 * The lower z bound is 0 in energy mode because values are squared, and −maxZ otherwise.
 */
public double _method_for_scalarField_minimumZ() {
  return energyDensity?0:-maxZ;
}

public double _method_for_scalarField_minimumX() {
  return -space;
}

public double _method_for_scalarField_minimumY() {
  return -space;
}

public double _method_for_boxShape_sizeX() {
  return 2*space;
}

public double _method_for_boxShape_sizeY() {
  return 2*space;
}

public boolean _method_for_controlPanel_menu() {
  return !(studentMode);
}

public boolean _method_for_buttonPanel_menu() {
  return !(studentMode);
}

/**
 * Start and step are enabled only while t is below maxTime.
 */
public boolean _method_for_startButton_enabled() {
  return t<maxTime;
}

public void _method_for_startButton_actionOn() {
  _play();
}

public void _method_for_startButton_actionOff() {
  _pause();
}

public boolean _method_for_stepButton_enabled() {
  return t<maxTime;
}

public void _method_for_stepButton_action() {
  _step();
}

public void _method_for_resetTimeButton_action() {
  resetTime();
}

public void _method_for_docButton_action() {
  if(fileName != null)_view.showDocument(fileName);
}

/**
 * The button is shown only for a fileName that is not blank.
 */
public boolean _method_for_docButton_visible() {
  return fileName!=null && !fileName.trim().equals("");
}

/**
 * Wavelength, dt and maxTime can be edited only while the simulation is paused.
 */
public boolean _method_for_wavelengthField_editable() {
  return _isPaused();
}

/**
 * A new wavelength restarts time at zero.
 */
public void _method_for_wavelengthField_action() {
  resetTime();
}

/**
 * Clamps n to the range 1 to 16 (for example 20 becomes 16 and 0 becomes 1) and then
 * re-initializes, so the sources are rebuilt for the new count.
 */
public void _method_for_nField_action() {
  n = Math.max(1,n);
  n = Math.min(16,n);
  _initialize();
}

public boolean _method_for_customizationDialog_visible() {
  return !(studentMode);
}

public boolean _method_for_customizationDialog_menu() {
  return !(studentMode);
}

public boolean _method_for_dtField_editable() {
  return _isPaused();
}

public boolean _method_for_maxTimeField_editable() {
  return _isPaused();
}

/**
 * The maximum z can be edited only when autoscaling is off.
 */
public boolean _method_for_zmaxField_editable() {
  return !(autoscaleZ);
}

/**
 * Sets power, which _constraints1 uses to choose the decay factor.
 */
public void _method_for_zeroRadio_actionon() {
  power = 0;
}

public void _method_for_firstRadio_actionon() {
  power = 1;
}

public void _method_for_secondRadio_actionon() {
  power = 2;
}

/**
 * Uses the same palette codes as _constraints2, so energy mode gets black to red.
 */
public void _method_for_rbRadio_actionon() {
  palette = (energyDensity)?3:9;
  floorColor = (energyDensity)?Color.BLACK:Color.BLUE;
  ceilColor = Color.RED;
}

public void _method_for_bwRadio_actionon() {
  palette = 1;
  floorColor = Color.BLACK;
  ceilColor = Color.WHITE;
}

public boolean _method_for_parametersPanel_visible() {
  return !(studentMode);
}

/**
 * Normalizes a blank fileName, turns on student mode and refreshes the model and view. It then
 * saves the default state under fileName, so the next initialization keeps the current sources.
 */
public void _method_for_studentCheck_actionon() {
  if(fileName.trim().equals("")) fileName = "";
  studentMode = true;
  _updateModel();
  _view.update();
  _saveDefaultStateToJar(fileName);
}

public void _method_for_teacherCheck_actionon() {
  if(fileName.trim().equals("")) fileName = "";
  studentMode = false;
  _updateModel();
  _view.update();
  _saveDefaultStateToJar(fileName);
}

public boolean _method_for_msgPanel_visible() {
  return !(studentMode);
}

/**
 * Restores the starting prompt in the message field.
 */
public void _method_for_msgField_action() {
  msg = startMsg;
}

public void _method_for_resetButton_action() {
  _reset();
}


} // End of the RippleTank class
