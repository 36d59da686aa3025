/* Stand-in for the simulation framework, which no registry serves. */
package org.colos.ejs.library.control.swing;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

/**
 * A plot of x and y ranges with axis titles and a message: a scalar field coloured from floor to
 * ceiling colour, a rectangle and points a user can drag.
 */
public class Plot2D extends JPanel {
  private static final int LEFT = 40, TOP = 10, RIGHT = 10, BOTTOM = 35;
  public final Field field = new Field();
  public String titleX = "", titleY = "", message;
  private double minX = -1, maxX = 1, minY = -1, maxY = 1;
  private double[] box; // centre x, centre y, size x, size y
  private double[] pointsX = new double[0], pointsY = new double[0];
  private int points, dragged = -1;
  private boolean draggable;
  /** Runs after a drag has moved a point. */
  public Runnable onDrag;

  public Plot2D() {
    setBackground(Color.WHITE);
    MouseAdapter mouse = new MouseAdapter() {
      @Override public void mousePressed(MouseEvent e) {
        dragged = -1;
        for (int k = 0; draggable && k < points; k++) {
          if (Math.abs(toPixelX(pointsX[k]) - e.getX()) <= 6 && Math.abs(toPixelY(pointsY[k]) - e.getY()) <= 6) dragged = k;
        }
      }
      @Override public void mouseDragged(MouseEvent e) {
        if (dragged < 0) return;
        pointsX[dragged] = minX + (e.getX() - LEFT) * (maxX - minX) / width();
        pointsY[dragged] = maxY - (e.getY() - TOP) * (maxY - minY) / height();
        if (onDrag != null) onDrag.run();
      }
      @Override public void mouseReleased(MouseEvent e) { dragged = -1; }
    };
    addMouseListener(mouse);
    addMouseMotionListener(mouse);
  }

  public void setRange(double minX, double maxX, double minY, double maxY) {
    this.minX = minX;
    this.maxX = maxX;
    this.minY = minY;
    this.maxY = maxY;
    repaint();
  }

  public void setBox(double x, double y, double sizeX, double sizeY) { box = new double[] { x, y, sizeX, sizeY }; }

  /** The first n points of the arrays, which a drag writes. */
  public void setPoints(double[] x, double[] y, int n, boolean draggable) {
    pointsX = x;
    pointsY = y;
    points = n;
    this.draggable = draggable;
  }

  private int width() { return Math.max(1, getWidth() - LEFT - RIGHT); }

  private int height() { return Math.max(1, getHeight() - TOP - BOTTOM); }

  private int toPixelX(double x) { return LEFT + (int) Math.round((x - minX) / (maxX - minX) * width()); }

  private int toPixelY(double y) { return TOP + (int) Math.round((maxY - y) / (maxY - minY) * height()); }

  @Override protected void paintComponent(Graphics g) {
    super.paintComponent(g);
    BufferedImage image = field.image();
    if (image != null) {
      int x0 = toPixelX(field.minX), y0 = toPixelY(field.maxY);
      g.drawImage(image, x0, y0, toPixelX(field.maxX) - x0, toPixelY(field.minY) - y0, null);
    }
    g.setColor(Color.BLACK);
    if (box != null) {
      int x1 = toPixelX(box[0] - box[2] / 2), x2 = toPixelX(box[0] + box[2] / 2);
      int y1 = toPixelY(box[1] - box[3] / 2), y2 = toPixelY(box[1] + box[3] / 2);
      g.drawRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }
    for (int k = 0; k < points && k < pointsX.length; k++) {
      int x = toPixelX(pointsX[k]), y = toPixelY(pointsY[k]);
      g.setColor(Color.WHITE);
      g.fillOval(x - 5, y - 5, 10, 10);
      g.setColor(Color.BLACK);
      g.drawOval(x - 5, y - 5, 10, 10);
    }
    g.drawRect(LEFT, TOP, width(), height());
    int bottom = TOP + height();
    g.drawString(minX + "   " + titleX + "   " + maxX, LEFT, bottom + 14);
    g.drawString(maxY + "", 2, TOP + 10);
    g.drawString(titleY, 2, TOP + height() / 2);
    g.drawString(minY + "", 2, bottom);
    if (message != null && !message.isEmpty()) {
      int w = g.getFontMetrics().stringWidth(message) + 8;
      g.setColor(Color.YELLOW);
      g.fillRect(LEFT + width() - w, bottom - 18, w, 18);
      g.setColor(Color.BLACK);
      g.drawString(message, LEFT + width() - w + 4, bottom - 5);
    }
  }

  /** Values on a grid over an x and y range, coloured between z bounds. */
  public static class Field {
    private double[][] data;
    private double minX, maxX, minY, maxY, minZ, maxZ;
    private boolean autoscale;
    private int expansion = 1;
    private Color floor = Color.BLUE, ceiling = Color.RED;

    /** The data, its x range, and its y range. */
    public void setData(double[][] data, double minX, double maxX, double minY, double maxY) {
      this.data = data;
      this.minX = minX;
      this.maxX = maxX;
      this.minY = minY;
      this.maxY = maxY;
    }

    /** The z bounds, or the data's own with autoscale; an expansion above 1 spreads the values near zero. */
    public void setZ(double minZ, double maxZ, boolean autoscale, int expansion, Color floor, Color ceiling) {
      this.minZ = minZ;
      this.maxZ = maxZ;
      this.autoscale = autoscale;
      this.expansion = expansion;
      this.floor = floor;
      this.ceiling = ceiling;
    }

    public double indexToX(int i) { return minX + i * (maxX - minX) / (data.length - 1); }

    public double indexToY(int j) { return minY + j * (maxY - minY) / (data[0].length - 1); }

    private double expand(double z, double scale) {
      return expansion > 1 && scale > 0 ? Math.signum(z) * scale * Math.pow(Math.abs(z) / scale, 1.0 / expansion) : z;
    }

    BufferedImage image() {
      if (data == null || data.length == 0) return null;
      double low = minZ, high = maxZ;
      if (autoscale) {
        low = Double.MAX_VALUE;
        high = -Double.MAX_VALUE;
        for (double[] column : data) for (double z : column) { low = Math.min(low, z); high = Math.max(high, z); }
      }
      double scale = Math.max(Math.abs(low), Math.abs(high));
      low = expand(low, scale);
      high = expand(high, scale);
      BufferedImage image = new BufferedImage(data.length, data[0].length, BufferedImage.TYPE_INT_RGB);
      for (int i = 0; i < data.length; i++) {
        for (int j = 0; j < data[i].length; j++) {
          double f = high > low ? Math.max(0, Math.min(1, (expand(data[i][j], scale) - low) / (high - low))) : 0.5;
          int rgb = 0;
          for (int shift = 0; shift < 24; shift += 8) {
            int low8 = floor.getRGB() >> shift & 255;
            rgb |= (int) (low8 + f * ((ceiling.getRGB() >> shift & 255) - low8)) << shift;
          }
          image.setRGB(i, data[i].length - 1 - j, rgb);
        }
      }
      return image;
    }
  }
}
