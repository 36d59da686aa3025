/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library;

import java.awt.Color;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.colos.ejs.library.utils.HtmlPageInfo;
import org.colos.ejs.library.utils.LocaleItem;
import org.colos.ejs.library.utils.TranslatorUtil;

/** A model: its variables and pages, run by its simulation. */
public abstract class Model {
  protected static TranslatorUtil __translatorUtil;
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected boolean __shouldBreak;
  boolean descriptionAtStartUp = true;

  public abstract String _getClassEjsModel();
  public abstract java.util.Set<String> _getClassEjsResources();
  public abstract String _getClassModelDirectory();
  public abstract HtmlPageInfo _getHtmlPageInfo(String pageName, LocaleItem locale);
  public abstract View _getView();
  public abstract Simulation _getSimulation();
  public abstract int _getPreferredStepsPerDisplay();
  public abstract void _resetModel();
  public abstract void _initializeModel();
  public abstract void _automaticResetSolvers();
  public abstract void _resetSolvers();
  public abstract void _stepModel();
  public abstract void _updateModel();
  public abstract void _freeMemory();

  public Simulation getSimulation() { return _getSimulation(); }

  public void _reset() { getSimulation().reset(); }

  public void _initialize() { getSimulation().initialize(); }

  public void _play() { getSimulation().play(); }

  public void _pause() { getSimulation().pause(); }

  public void _step() { getSimulation().step(); }

  public boolean _isPaused() { return getSimulation().isPaused(); }

  public boolean _isApplet() { return __theApplet != null; }

  public LauncherApplet _getApplet() { return __theApplet; }

  public void _showDescriptionAtStartUp(boolean show) { descriptionAtStartUp = show; }

  // The default state: the public variables, kept in a file of the working directory.

  private File stateFile() { return new File(getClass().getSimpleName() + ".state"); }

  private boolean isVariable(Field field) {
    Class<?> type = field.getType();
    return (field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) == 0
      && (type.isPrimitive() || type.isArray() || type == String.class || type == Color.class);
  }

  /** Saves the variables as the default state; arrays that share rows stay shared. */
  public boolean _saveDefaultStateToJar(String name) {
    Map<String, Object> state = new LinkedHashMap<String, Object>();
    try {
      for (Field field : getClass().getFields()) if (isVariable(field)) state.put(field.getName(), field.get(this));
      ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(stateFile()));
      try { out.writeObject(state); } finally { out.close(); }
      return true;
    } catch (Exception exc) {
      JOptionPane.showMessageDialog(null, "The default state could not be saved: " + exc);
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  private Map<String, Object> readDefaultState() {
    try {
      ObjectInputStream in = new ObjectInputStream(new FileInputStream(stateFile()));
      try { return (Map<String, Object>) in.readObject(); } finally { in.close(); }
    } catch (Exception exc) {
      return null; // none, unreadable or refused by the sandbox
    }
  }

  public boolean _hasDefaultState() { return readDefaultState() != null; }

  void loadDefaultState() {
    Map<String, Object> state = readDefaultState();
    if (state == null) return;
    for (Map.Entry<String, Object> entry : state.entrySet()) {
      try {
        getClass().getField(entry.getKey()).set(this, entry.getValue());
      } catch (Exception exc) { /* a variable the model no longer has */ }
    }
  }
}
