/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import org.colos.ejs.library.control.EjsControl;
import org.colos.ejs.library.control.swing.ControlWindow;
import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.VideoUtilClass;
import org.opensourcephysics.display.OSPRuntime;
import org.opensourcephysics.tools.ResourceLoader;

/** Runs a model and keeps its view up to date: the loop, the actions, the locale and the description. */
public abstract class Simulation {
  protected VideoUtilClass videoUtil;
  private Model model;
  private View view;
  private boolean autoplay;
  private int stepsPerDisplay = 1;
  private LocaleItem localeItem = LocaleItem.getLocaleItem("_default_");
  private final Map<String, Dimension> pages = new LinkedHashMap<String, Dimension>();
  private JFrame descriptionWindow;
  private JEditorPane descriptionPane;
  private boolean startedUp;
  private final Timer timer = new Timer(100, e -> step());

  public abstract List<String> getWindowsList();

  public abstract String getMainWindow();

  /** After the subclass has set the view's texts: the view shows its values with them. */
  protected void setViewLocale() { view.update(); }

  /** The stand-in loads nothing from the authoring tool's library, so neither its path nor running under it matters. */
  public static void setPathToLibrary(String path) { }

  public void setUnderEjs(boolean underEjs) { }

  public void setCodebase(URL codebase) {
    if (codebase != null) ResourceLoader.addSearchPath(codebase.toString());
  }

  public void setModel(Model model) { this.model = model; }

  public Model getModel() { return model; }

  /** Sets the view; closing its main window ends the simulation, and a program of its own. */
  public void setView(View view) {
    this.view = view;
    Object main = view.getElement(getMainWindow()).getComponent();
    ((Window) main).addWindowListener(new WindowAdapter() {
      @Override public void windowClosing(WindowEvent e) {
        onExit();
        if (!model._isApplet() && !OSPRuntime.isLauncherMode()) System.exit(0);
      }
    });
  }

  public View getView() { return view; }

  public void setFPS(int fps) {
    timer.setDelay(1000 / fps);
    timer.setInitialDelay(1000 / fps);
  }

  public void setStepsPerDisplay(int steps) { stepsPerDisplay = steps; }

  public void setAutoplay(boolean autoplay) { this.autoplay = autoplay; }

  /** Pauses and starts the model afresh, from its default state when one was saved. */
  public void reset() {
    pause();
    model._resetModel();
    model.loadDefaultState();
    model._initializeModel();
    update();
    if (autoplay) play();
  }

  public void initialize() {
    model._initializeModel();
    update();
  }

  /** After a change: the view takes the variables, so the model computes with them, then shows the result. */
  public void update() {
    view.update();
    model._updateModel();
    view.update();
  }

  public void step() {
    for (int i = 0; i < stepsPerDisplay; i++) model._stepModel();
    model._updateModel();
    view.update();
  }

  public void play() { timer.start(); }

  public void pause() { timer.stop(); }

  public boolean isPaused() { return !timer.isRunning(); }

  // The description pages

  public void addDescriptionPage(String name, int width, int height, boolean html) {
    pages.put(name, new Dimension(width, height));
  }

  public Set<String> getDescriptionPages() { return pages.keySet(); }

  /** Loads the first page in the current locale; at start-up it shows when the model asks. */
  public void recreateDescriptionPanel() {
    if (pages.isEmpty()) return;
    boolean show = !startedUp && model.descriptionAtStartUp;
    startedUp = true;
    showDescription(pages.keySet().iterator().next(), show);
  }

  public void showDescription(String name, boolean show) {
    HtmlPageInfo info = model._getHtmlPageInfo(name, localeItem);
    URL url = info == null ? null : ResourceLoader.getResource(info.getLink());
    if (url == null) return;
    if (descriptionWindow == null) {
      descriptionWindow = new JFrame();
      descriptionPane = new JEditorPane();
      descriptionPane.setEditable(false);
      descriptionWindow.add(new JScrollPane(descriptionPane));
      EjsControl.place(descriptionWindow, 530, 0);
    }
    descriptionWindow.setTitle(name);
    descriptionWindow.setPreferredSize(pages.get(name));
    try {
      descriptionPane.setPage(url);
    } catch (java.io.IOException exc) {
      descriptionPane.setText("The page could not be read: " + url);
    }
    if (show) ControlWindow.setVisible(descriptionWindow, true);
  }

  // Locale

  public void setLocaleItem(LocaleItem item, boolean save) {
    localeItem = item;
    setViewLocale();
    recreateDescriptionPanel();
  }

  public LocaleItem getLocaleItem() { return localeItem; }

  /** The stand-in reads no options here: the model reads its own in _common_initialization. */
  public void processArguments(String[] args) { }

  /** An applet's model is built: its pane shows the current state. */
  public void initEmersion() { update(); }

  /** Stops the loop, hides the windows and frees the model's memory. */
  public void onExit() {
    pause();
    for (String name : getWindowsList()) {
      Object window = view.getElement(name).getComponent();
      if (window instanceof Window) ((Window) window).setVisible(false);
    }
    if (descriptionWindow != null) descriptionWindow.setVisible(false);
    model._freeMemory();
  }
}
