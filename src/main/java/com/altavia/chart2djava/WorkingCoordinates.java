package com.altavia.chart2djava;

import java.awt.Graphics2D;

/** This class extends the WorldCoordinates class to add routines for displaying chart bound elements (such as the plot or graph frame), and manages the plot area scale, graph border and clipping rectangle.
*/
public class WorkingCoordinates extends WorldCoordinates
{
  /** Range of values in the working coordinate system that is mapped to the plot area (the userClip rectangle).
*/
  protected ChartRectangle2D plotAreaScale = new ChartRectangle2D(0.0, 0.0, 1.0, 1.0);
  /** Range of values mapped over the entire userViewport, extended from plotAreaScale using the userClip rectangle. Calculated by calcWorkingScale().
*/
 protected ChartRectangle2D graphAreaScale = new ChartRectangle2D(-1.0, -1.0, 3.0, 3.0);
  /** Plot area clipping rectangle in pixels, relative to the userViewport. Recalculated by calcPlotClipRect() from the graphBorder and any fixed graph borders. The return value of getPlotRect() is a copy of this rectangle. */
  protected ChartRectangle2D userClip = new ChartRectangle2D(0.0, 0.0, 100.0, 100.0);
  /** Rectangle normalized to the userViewport where the graph is drawn. Position and size are fractions of the userViewport width and height, measured from the left edge going right and the top edge going down.  */
  protected ChartRectangle2D graphBorder = new ChartRectangle2D(0.2, 0.2, 0.6, 0.6);
 /** Selects the clipping area used for drawing primitives. */
  protected int clippingArea = 1;
 // If none of the fixedGraphBordersEnable values are true, the plot area is set proportionally from the userViewport and graphBorder. Otherwise each enabled border uses the matching fixedGraphBorders value instead.
  
  // Left, top, right, bottom border limits in pixels.
  protected double[] fixedGraphBorders = { 100.0, 100.0, 100.0, 100.0 };
  // If true, the matching left, top, right, bottom border limit in fixedGraphBorders is used.
  protected boolean[] fixedGraphBordersEnable = new boolean[4];

  private void initDefaults()
  {
    chartObjType = 1182;
  }

  /** Default error checker ensures that user supplied data is consistent such that display routines won't fail. Checks are only made if nerror is 0; the result of the parent error check is returned.
*/
  @Override
  public int errorCheck(int nerror)
  {
    int result = 0;

    // Checks run only when no earlier error was reported. At most one check fires. It sets its
    // code and repairs the rectangle with fixCommonRangeError before the parent check sees nerror.
    if (nerror == 0) {
      // Check to see if plotAreaScale size is valid.
      if ((plotAreaScale.getX1() == plotAreaScale.getX2()) || (plotAreaScale.getY1() == plotAreaScale.getY2())) {
        nerror = 30;
        ChartSupport.fixCommonRangeError(plotAreaScale, 0.0, 1.0);
      }
      else if (!(userClip.getWidth() <= 5.0) && !(userClip.getHeight() <= 5.0)) {
        // A graph border covering 0.99 or more of the viewport in either direction is rejected. It
        // is only tested when plotAreaScale is valid and userClip exceeds 5 pixels both ways.
        if (graphBorder.getWidth() >= 0.99 || graphBorder.getHeight() >= 0.99) {
          nerror = 60;
          ChartSupport.fixCommonRangeError(graphBorder, 0.2, 0.8);
        }
      }
      else {
        nerror = 51;
        ChartSupport.fixCommonRangeError(userClip, 0.0, 100.0);
      }
    }

    // Call the higher level error checking routine, passing along error status.
    result = super.errorCheck(nerror);

    return result;
  }

  /** Sets the graphics context for this view and recalculates the working scale. */
  protected void initGraphicsContext(Graphics2D g2)
  {
    setContext(g2);
    calcWorkingScale(plotAreaScale);        
  }

  public void copy(WorkingCoordinates source)
  {
    if (source != null) {
      super.copy(source);

      // setFrame copies values into this instance's own rectangles, so the copy shares no
      // rectangle with the source.
      plotAreaScale.setFrame(source.plotAreaScale);
      graphAreaScale.setFrame(source.graphAreaScale);
      graphBorder.setFrame(source.graphBorder);
      clippingArea = source.clippingArea;
      userClip.setFrame(source.userClip);
      System.arraycopy(source.fixedGraphBorders, 0, fixedGraphBorders, 0, fixedGraphBorders.length);
      System.arraycopy(source.fixedGraphBordersEnable, 0, fixedGraphBordersEnable, 0, fixedGraphBordersEnable.length);
    }
  }

  @Override
  public Object clone()
  {
    WorkingCoordinates result = new WorkingCoordinates();

    result.copy(this);
    return result;
  }

  /** This routine sets the actual clipping rectangle for the context.
*/
  public void setClippingArea(int cliparea)
  {
    // Clip rectangle of the plot area, in the coordinates of the view.
    ChartRectangle2D plotcliprect = new ChartRectangle2D(userViewport.getX() + userClip.getX(), userViewport.getY() + userClip.getY(), userClip.getWidth(), userClip.getHeight());
    ChartRectangle2D finalcliprect = new ChartRectangle2D();

    // Cases 0 and 1 both clip to clippingBounds. Case 2 clips to the plot area, offset by the
    // viewport origin.
    switch (cliparea) {
      case 0: {
        finalcliprect.setFrame(clippingBounds);
        break;
      }

      case 1: {
        finalcliprect.setFrame(clippingBounds);

        break;
      }

      case 2: {
        finalcliprect = plotcliprect;
        break;
      }

      case 3:
        break;
    }

    // Area 3 leaves the current clip rectangle as it is.
    if (cliparea != 3) {
      setClipRect(finalcliprect.getX(), finalcliprect.getY(), finalcliprect.getWidth(), finalcliprect.getHeight());
    }
  }

  /** set the userClip rectangle dimensions based on the size of the graphBorder and any limits set by fixedGraphBorders. The userViewport size must already be set.
*/
  protected void calcPlotClipRect()
  {
    // Fixed borders apply only when at least one side is enabled. Sides that are not enabled keep
    // their proportional value from graphBorder, so the plot area can mix pixel and proportional
    // borders.
    if (fixedGraphBordersEnable[0] || fixedGraphBordersEnable[1] || fixedGraphBordersEnable[2] || fixedGraphBordersEnable[3]) {
      double proportionalLeft = userViewport.getWidth() * graphBorder.getX();
      double proportionalTop = userViewport.getHeight() * graphBorder.getY();
      double proportionalWidth = userViewport.getWidth() * graphBorder.getWidth();
      double proportionalHeight = userViewport.getHeight() * graphBorder.getHeight();

      double left = proportionalLeft;
      double top = proportionalTop;
      if (fixedGraphBordersEnable[0]) {
        // A fixed left border is never less than 1 pixel. For example, a request of -5 gives left
        // = 1 and widens proportionalWidth by 6. A request of 1 or more leaves the width
        // unchanged.
        left = Math.max(1.0, fixedGraphBorders[0]);
        // Adjust the width by the difference between the requested and the clamped left border.
        proportionalWidth -= fixedGraphBorders[0] - left;
      }

      if (fixedGraphBordersEnable[1]) {
        top = Math.max(1.0, fixedGraphBorders[1]);
        // Adjust the height by the difference between the requested and the clamped top border.
        proportionalHeight -= fixedGraphBorders[1] - top;
      }

      double width = proportionalWidth;
      double height = proportionalHeight;
      if (fixedGraphBordersEnable[2]) {
        // With a fixed right border, the width is whatever is left of the viewport after the left
        // and right borders, but at least 1 pixel. For example, viewport 600, left 100, right 100
        // gives width 400. Without it, the width stays proportional even when the left border is
        // fixed.
        width = Math.max(1.0, userViewport.getWidth() - left - fixedGraphBorders[2]);
      }

      if (fixedGraphBordersEnable[3]) {
        height = Math.max(1.0, userViewport.getHeight() - top - fixedGraphBorders[3]);
      }

      userClip.setFrame(left, top, width, height);
    }
    else { // There is no fixed border, so the normal border rect is set.
      // Example: a 500 x 400 viewport with graphBorder (0.2, 0.2, 0.6, 0.6) gives userClip (100,
      // 80, 300, 240).
      userClip.setFrame(userViewport.getWidth() * graphBorder.getX(), userViewport.getHeight() * graphBorder.getY(), userViewport.getWidth() * graphBorder.getWidth(), userViewport.getHeight() * graphBorder.getHeight());
    }
  }

  /** Sets the graphAreaScale rectangle using the userViewport, the userClip rect and the plot area scale. The plot area scale is the range mapped to the corners of the plot area; the graphAreaScale extends that range over the entire userViewport.
*/
  public void calcWorkingScale(ChartRectangle2D plotareascale)
  {
    // userClip must be recomputed first, because the slopes below are taken from it. A zero
    // userClip width or height makes the slope infinite or NaN.
    calcPlotClipRect();

    double x1 = plotareascale.getX();
    double y1 = plotareascale.getY();
    double x2 = plotareascale.getX2();
    double y2 = plotareascale.getY2();
    double slope;

    // This extends the plot range over the whole viewport at the same units per pixel. For
    // example, x 0..10, viewport width 500, clip x 100, width 300 gives a slope of 1/30, workx1 =
    // -3.33 and workx2 = 13.33.
    slope = (x2 - x1) / (userClip.getWidth());
    double workx1 = x1 - slope * (userClip.getX());
    double workx2 = x2 + slope * (userViewport.getWidth() - userClip.getWidth() - userClip.getX());

    // Pixel y grows downward. So the low end y1 is extended by the gap below the clip, and the
    // high end y2 by the gap above it.
    slope = (y2 - y1) / (userClip.getHeight());
    double worky1 = y1 - slope * (userViewport.getHeight() - userClip.getHeight() - userClip.getY());
    double worky2 = y2 + slope * (userClip.getY());

    graphAreaScale.setFrameFromDiagonal(workx1, worky1, workx2, worky2);
  }

  /** This routine can be used to get the plot area border that the draw routines work in.
*/
  public ChartRectangle2D getPlotRect()
  {
    // userClip is recomputed so the result matches the current viewport. A clone is returned so
    // callers cannot alter userClip.
    calcPlotClipRect();
    ChartRectangle2D result = (ChartRectangle2D) userClip.clone();

    return result;
  }

  /** Return a copy of the rectangle representing the graph window; based on the userViewport size.
*/
  public ChartRectangle2D getGraphRect()
  {
    ChartRectangle2D result = (ChartRectangle2D) userViewport.clone();

    return result;
  }

  /** height over width, h/w
*/
  public double getGraphAspectRatio()
  {
    // Example: a 500 x 400 viewport with a 0.6 x 0.6 border gives (400/500) * (0.6/0.6) = 0.8.
    double result = userViewport.getHeight() / userViewport.getWidth();

    result *= graphBorder.getHeight() / graphBorder.getWidth();
    return result;
  }



  protected void updateScale()
  {
    // The working scale must be computed before the world scale is set from graphAreaScale.
    calcWorkingScale(plotAreaScale);        
    setWorldScale(graphAreaScale);
  }

  /** This routine sets the plot area scale from two diagonal corners and updates the scale.
*/
 protected void setWorkingScale(double rX1, double rY1, double rX2, double rY2)
  {
   plotAreaScale.setFrameFromDiagonal(rX1, rY1, rX2, rY2);
   updateScale();
  }

  /** Specify the range of values in the working coordinate system (for plot drawing routines) mapped to the plot area.
*/protected void setWorkingScale(ChartRectangle2D rect)
  {
    plotAreaScale.setFrame(rect);
    updateScale();
  }

  public WorkingCoordinates()
  {
    super();
    initDefaults();
  }

  public WorkingCoordinates(double rX1, double rY1, double rX2, double rY2)
  {
    super();
    initDefaults();
    setWorkingScale(rX1, rY1, rX2, rY2);
  }

  /** This routine sets the client border rectangle and updates the working scale based on the rectangle size.
*/
 public void setGraphBorderFrame(ChartRectangle2D border)
  {
    graphBorder.setFrame(border);
    updateScale();
  }

  public ChartRectangle2D getGraphBorderFrame()
  {
    // Returns the live rectangle. Changing it directly does not call updateScale.
    return graphBorder;
  }

  public void setGraphBorderFrame(double rLeft, double rTop, double width, double height)
  {
    graphBorder.setFrame(rLeft, rTop, width, height);
    updateScale();
  }

  /** The rLeft,rTop coordinates are the upper left corner of the graphBorder rectangle, and rRight,rBottom the lower right corner.
*/public void setGraphBorderDiagonal(double rLeft, double rTop, double rRight, double rBottom)
  {
    graphBorder.setFrameFromDiagonal(rLeft, rTop, rRight, rBottom);
    updateScale();
  }

  /** Sets the graphBorder rectangle from normalized insets, where rLeft and rTop are measured from the left and top edges, and rRight and rBottom from the right and bottom edges.
*/
public void setGraphBorderInsets(double rLeft, double rTop, double rRight, double rBottom)
  {
    // Right and bottom are insets from the far edges. For example, (0.1, 0.1, 0.1, 0.2) gives a
    // border 0.8 wide and 0.7 high.
    graphBorder.setFrameFromDiagonal(rLeft, rTop, 1.0 - rRight, 1.0 - rBottom);
    updateScale();
  }

  public void setFixedGraphBorderInsets(double rLeft, double rTop, double rRight, double rBottom, boolean leftEnable, boolean topEnable, boolean rightEnable,
                                        boolean bottomEnable)
  {
    fixedGraphBorders[0] = rLeft;
    fixedGraphBorders[1] = rTop;
    fixedGraphBorders[2] = rRight;
    fixedGraphBorders[3] = rBottom;
    fixedGraphBordersEnable[0] = leftEnable;
    fixedGraphBordersEnable[1] = topEnable;
    fixedGraphBordersEnable[2] = rightEnable;
    fixedGraphBordersEnable[3] = bottomEnable;
    updateScale();
  }

  public void setFixedGraphBorderInset(int border, double bordervalue, boolean enable)
  {
    // Index 0 is left, 1 top, 2 right, 3 bottom. Any other index throws
    // ArrayIndexOutOfBoundsException before anything changes.
    fixedGraphBorders[border] = bordervalue;
    fixedGraphBordersEnable[border] = enable;
    updateScale();
  }

  protected double normalizeCoord(double r, double minr, double maxr)
  {
    // Maps minr..maxr onto 0..1. For example, r = 15 in 10..30 gives 0.25, and unNormalizeCoord
    // reverses it. Equal minr and maxr divide by zero.
    double result = (r - minr) / (maxr - minr);

    return result;
  }

  protected double unNormalizeCoord(double r, double minr, double maxr)
  {
    double result = minr + r * (maxr - minr);

    return result;
  }

  /** This routine returns the current range of values in x of the graphAreaScale.
*/
 public double getWorkingRangeX()
  {
    // This span covers the whole viewport, not just the plot area, so it is wider than the
    // plotAreaScale width.
    return graphAreaScale.getWidth();
  }

  /** This routine returns the current range of values in y of the graphAreaScale.
*/
public double getWorkingRangeY()
  {
    return graphAreaScale.getHeight();
  }

  
  /** Returns the clipping area value. */
  public int getClippingArea()
  {
    return clippingArea;
  }

  /** This routine returns a new object whose value is the value of the plotAreaScale object.
*/
public ChartRectangle2D getPlotAreaScale()
  {
    return new ChartRectangle2D(plotAreaScale);
  }

  /** This routine sets the value of the plotAreaScale object.
*/
 public void setPlotAreaScale(ChartRectangle2D rect)
  {
    plotAreaScale.setFrame(rect);
   updateScale();
  }

  /** This routine returns a new object whose value is the value of the graphAreaScale object.
*/
 public ChartRectangle2D getGraphAreaScale()
  {
    return new ChartRectangle2D(graphAreaScale);
  }

}
