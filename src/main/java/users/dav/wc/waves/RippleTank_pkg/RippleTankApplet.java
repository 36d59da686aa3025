/*
 * Runs the ripple tank in an applet. init registers the resource search paths and the description
 * page, then builds a RippleTank owned by this applet and starts its simulation. Reset, initialize
 * and stop are passed on to the model.
 */
package users.dav.wc.waves.RippleTank_pkg;

import org.colos.ejs.library.LauncherApplet;

/**
* RippleTankApplet wraps a simulation into an applet.
* @see RippleTank
*/

@SuppressWarnings("all")
public class RippleTankApplet extends LauncherApplet {

  static { org.opensourcephysics.display.OSPRuntime.loadTranslatorTool  = false; org.opensourcephysics.display.OSPRuntime.loadDataTool        = false; org.opensourcephysics.display.OSPRuntime.loadFourierTool     = false; org.opensourcephysics.display.OSPRuntime.loadExportTool      = false; }

@Override
public void init() {
  super.init();
  org.opensourcephysics.tools.ResourceLoader.addAppletSearchPath("/users/dav/wc/waves/");
  org.opensourcephysics.tools.ResourceLoader.addSearchPath(getCodeBase()+"users/dav/wc/waves/");
  org.opensourcephysics.tools.ResourceLoader.addSearchPath("users/dav/wc/waves/");
  RippleTank._addHtmlPageInfo("Ripple Tank","_default_","Ripple Tank","/users/dav/wc/waves/RippleTank/RippleTank.html");
  // With a parent frame, the model is named "mainFrame" and owned by that frame. Otherwise it gets
  // neither.
  if (getParentFrame() != null) {
    _model = new RippleTank("mainFrame",getParentFrame(),getCodeBase(),this,null,true);
    _simulation = _model._getSimulation();
    _view = _model._getView();
  } else {
    _model = new RippleTank(null,null,getCodeBase(),this,null,true);
    _simulation = _model._getSimulation();
    _view = _model._getView();
  }
  _simulation.initEmersion();
}


@Override
public void _reset() {
  _model._reset();
}


@Override
public void _initialize() {
  _model._initialize();
}


@Override
public void stop() {
  // Leaving the page passes control to the simulation's exit handling.
  _model.getSimulation().onExit();
}

} // end of RippleTankApplet class
