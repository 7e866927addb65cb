package com.altavia.chart2djava;

import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JScrollBar;

/**
 * <p>
 * A data cursor controls to the behavior of the mouse input for moving a data
 * graph around when the mouse is being dragged.
 * </p>
 *
 */
public class MoveCoordinates extends DataCursor
{
    /**
     * Set by an enabled press and cleared on every release. Drags and releases only pan while it
     * is true, so a disabled cursor never moves the scales.
     */
    private boolean                  moveDataActive      = false;

    /** The mouse location at the end of mouse drag. */
    protected        ChartPoint2D endMouseLocation   = new ChartPoint2D();

    /** The mouse location at the beginning of mouse drag. */
    protected        ChartPoint2D startMouseLocation = new ChartPoint2D();

    /**
     * Move mode. Move along x-axis with
     * {@link com.altavia.chart2djava.MoveCoordinates#MOVE_HORIZONTAL_COORDINATES}.
     * Move along y-axis with
     * {@link com.altavia.chart2djava.MoveCoordinates#MOVE_VERTICAL_COORDINATES}.
     * Move along both axes with
     * {@link com.altavia.chart2djava.MoveCoordinates#MOVE_ANY_COORDINATES}.
     */
    protected                        int                moveMode = MOVE_ANY_COORDINATES;

    /** The move modes named above, equal to MOVE_X, MOVE_Y and MOVE_XY. */
    public static final int MOVE_HORIZONTAL_COORDINATES = MOVE_X, MOVE_VERTICAL_COORDINATES = MOVE_Y, MOVE_ANY_COORDINATES = MOVE_XY;

    // Transforms that the move coordinates controller acts on
    private Vector<PhysicalCoordinates> transformList       = new Vector<PhysicalCoordinates>();

    /**
     * Optional; when set, its value is moved to follow the data after each pan ends.
     */
    JScrollBar scrollbarAdjust = null;
    /**
     * Check for errors.
     *
     * @return error number, 0 is no error
     */
    public int errorCheck(int nerror)
    {
        int internalerror = 0;
        // No errors so far
        internalerror = super.errorCheck(nerror);
        return internalerror;
    }

    /**
     * Copy contents of source object to this object.
     *
     * @param source
     *            MoveCoordinates to copy to this object.
     */
    public void copy(MoveCoordinates source)
    {
        if (source == null)
            return; // Error
        super.copy(source);

        moveMode = source.moveMode;
        // The Vector of transforms is not copied
    }

    /**
     * Creates a new MoveCoordinates object.
     */
    public MoveCoordinates()
    {
        super();
    }

    /**
     * Constructor for the data cursor which operates on the specified transform
     * in the specified ChartView with the default button and mode for
     * activation.
     *
     * @param component
     *            The Component that the cursor acts on.
     * @param  transform
     *            PhysicalCoordinates being moved.
     */
    public MoveCoordinates(ChartView component, PhysicalCoordinates transform)
    {
        super();
        initDataCursor(component, transform, 0, 8.);
        // The single transform is both the cursor's own scale and the only entry that panning
        // moves.
        transformList.add(transform);
        chartObjComponent = component;
    }

    /**
     * Constructor for the data cursor which operates on the specified transform
     * in the specified ChartView with a mask specifying the button for
     * activation.
     *
     * @param component
     *            The ChartView that the cursor acts on.
     * @param transform
     *            PhysicalCoordinates being moved.
     * @param buttonmask
     *            The button mask for the cursor.
     */
    public MoveCoordinates(ChartView component, PhysicalCoordinates transform, int buttonmask)
    {
        super();
        initDataCursor(component, transform, 0, 8.);
        transformList.add(transform);
        buttonMask = buttonmask;
        chartObjComponent = component;
    }

    /**
     * Constructor for the data cursor which operates on the specified transforms
     * in the specified ChartView with the default button and mode for
     * activation.
     *
     * @param component
     *            The ChartView that the cursor acts on.
     * @param transforms
     *            PhysicalCoordinates being moved.
     */
    public MoveCoordinates(ChartView component, PhysicalCoordinates[] transforms)
    {
        super();
        chartObjComponent = component;
        // A null array leaves transformList empty and skips initDataCursor, so this cursor never
        // pans.
        if (transforms == null)
            return;
        // A non-null array must hold at least one element, because transforms[0] is read here.
        initDataCursor(component, transforms[0], 0, 8.);
        for (int i = 0; i < transforms.length; i++)
            transformList.add(transforms[i]);
    }

    /**
     * Constructor for the data cursor which operates on the specified transforms
     * in the specified ChartView with a mask specifying the button for
     * activation..
     *
     * @param component
     *            The ChartView that the cursor acts on.
     * @param transforms
     *            PhysicalCoordinates being moved.
     * @param buttonmask
     *            The button mask for the cursor.
     */
    public MoveCoordinates(ChartView component, PhysicalCoordinates[] transforms, int buttonmask)
    {
        super();
        buttonMask = buttonmask;
        chartObjComponent = component;
        if (transforms == null)
            return;
        initDataCursor(component, transforms[0], 0, 8.);
        for (int i = 0; i < transforms.length; i++)
            transformList.add(transforms[i]);
    }

    /**
     * The MoveCoordinates responds to a mouse click by saving the current axes
     * intercepts, if the default mouse button is pressed.
     */
    public void mousePressed(MouseEvent mouseevent)
    {
    	if(dataCursorEnable == false)
    		return;

    	// Convert point to device (pixel) coordinates
    	ChartPoint2D mousepos = new ChartPoint2D();
    	mousepos.setLocation(mouseevent.getX(), mouseevent.getY());

    	super.mousePressed(mouseevent);
    	// Set even when the button does not match, but drag and release still check buttonMask
    	// before panning.
    	moveDataActive = true;

        if ((mouseevent.getModifiers() & buttonMask) != 0)
        {
            // Saves the axis intercepts of the cursor's own scale so rescaleAxesToTransform can
            // restore them after each shift.
            saveAxesIntercepts(chartObjScale);
            startMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
            // Start and end both begin at the press point, so the first drag is measured from
            // there.
            endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
            moveDataActive = true;
        }
    }

    /**
     * The MoveCoordinates responds to a mouse drag by panning the graph.
     */
    public void mouseDragged(MouseEvent mouseevent)
    {
        int mods = mouseevent.getModifiers();

        // Convert point to device (pixel) coordinates
        ChartPoint2D mousepos = new ChartPoint2D();
        mousepos.setLocation(mouseevent.getX(), mouseevent.getY());
        super.mouseDragged(mouseevent);
        if (moveDataActive && ((mods & buttonMask) != 0))
        {
            endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
            processMoveCoords();
            // The start moves to the current point after each shift, so every drag event pans only
            // by the change since the last event. From 100 to 105 to 110 gives two shifts of 5,
            // not 5 and then 10.
            startMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
        }
    }

    /**
     * The MoveCoordinates responds to a mouse release by panning the graph and
     * then resetting the axes.
     */
    public void mouseReleased(MouseEvent mouseevent)
    {
        // Convert point to device (pixel) coordinates
        ChartPoint2D mousepos = new ChartPoint2D();
        mousepos.setLocation(mouseevent.getX(), mouseevent.getY());
        super.mouseReleased(mouseevent);
        int mods = mouseevent.getModifiers();
        if (((mods & buttonMask) != 0) && moveDataActive)
        {
            endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
            // Applies the last bit of movement since the final drag event before the scrollbar is
            // updated.
            processMoveCoords();
            if( scrollbarAdjust != null)
            {
                // Set slide bar to scroll index corresponding to data point of
                // right edge of plot area...
                PhysicalCoordinates physcoord =  transformList.get(0);
                // Looks up the data point one index past the one nearest the right edge of the X
                // scale.
                NearestPointData np = getNearestXDatasetValue(physcoord, physcoord.getScaleMaxX(),true);
                if(np.nearestPointValid)
                {
                    // Turn off listener while we set the value, then turn back on again
                    scrollbarAdjust.removeAdjustmentListener((AdjustmentListener)chartObjComponent);
                    // Index 150 with a block increment of 50 gives a scrollbar value of 99.
                    scrollbarAdjust.setValue(np.getNearestPointIndex()-scrollbarAdjust.getBlockIncrement()-1);
                    scrollbarAdjust.addAdjustmentListener((AdjustmentListener)chartObjComponent);
                }
            }
        }

        // Cleared on any release, whichever button, so the next pan needs a new press.
        moveDataActive = false;
        tempGraphics = null;
    }

    // Only works for SimplePlot and GroupPlot objects
    private NearestPointData getNearestXDatasetValue(PhysicalCoordinates transform, double x, boolean roundforward)
    {
        ChartView chartvu = chartObjComponent;
        int n = chartvu.getChartObjectsVector().size();
        GraphObj achartobj = null;
        NearestPointData np = new NearestPointData();

        for (int i = 0; i < n; i++)
        {
            achartobj = chartvu.chartObjectsVector.get(i);
            if (achartobj != null)
            {
                if (achartobj.getChartObjScale() == transform)
                {
                    // Only the first enabled SimplePlot or GroupPlot on this transform is used.
                    // Disabled plots are skipped and the search goes on.
                    if (ChartSupport.isKindOf(achartobj, "SimplePlot"))
                    {
                        SimplePlot simpleplot = (SimplePlot)achartobj;
                        if (simpleplot.getChartObjEnable() == 1)
                        {
                            // The test point sits at the bottom of the Y scale, so mainly the x
                            // value decides the nearest point.
                            ChartPoint2D testpoint = new ChartPoint2D(x,transform.getScaleMinY());
                            ChartSupport.calcNearestPoint(transform, simpleplot.theDataset, simpleplot.coordinateSwap, testpoint, 0, np);
                            if(np.nearestPointValid)
                            {
                                // Steps one point forward or back from the nearest point,
                                // depending on roundforward.
                                int adjindex = np.nearestPointIndex;
                                if(roundforward)
                                    adjindex++;
                                else
                                    adjindex--;
                                // Check to make sure can do this...
                                if(adjindex < 0)
                                {
                                    np.nearestPointValid = false;
                                    return np;
                                }
                                if(adjindex > simpleplot.theDataset.numberDatapoints)
                                {
                                    np.nearestPointValid = false;
                                    return np;
                                }
                                np.nearestPointIndex = adjindex;
                                np.nearestPoint = simpleplot.theDataset.getDataPoint(adjindex);
                            }
                            return np;
                        }
                    }
                    else
                    if (ChartSupport.isKindOf(achartobj, "GroupPlot"))
                    {
                        GroupPlot groupplot = (GroupPlot)achartobj;
                        if (groupplot.getChartObjEnable() == 1)
                        {
                            ChartPoint2D testpoint = new ChartPoint2D(x,transform.getScaleMinY());
                            ChartSupport.calcNearestPoint(transform, groupplot.groupDataset, groupplot.coordinateSwap, testpoint, 0, np);
                            if(np.nearestPointValid)
                            {
                                int adjindex = np.nearestPointIndex;
                                if(roundforward)
                                    adjindex++;
                                else
                                    adjindex--;
                                // Check to make sure can do this...
                                if(adjindex < 0)
                                {
                                    np.nearestPointValid = false;
                                    return np;
                                }
                                if(adjindex > groupplot.groupDataset.numberDatapoints)
                                {
                                    np.nearestPointValid = false;
                                    return np;
                                }
                                np.nearestPointIndex = adjindex;
                                // Only the first group of the GroupPlot dataset supplies the
                                // returned point.
                                np.nearestPoint = groupplot.groupDataset.getDataPoint(0,adjindex);
                            }
                            return np;
                        }
                    }
                }
            }
        }
        // If no enabled plot matches, the newly created np is returned without being filled in.
        return np;
    }


    /**
     * Sets the axes intercepts of the graph so that they can be properly
     * modified after the coordinate system is resized.
     *
     * @param transform
     *            PhysicalCoordinates to set axes.
     */
    private void saveAxesIntercepts(PhysicalCoordinates transform)
    {
        ChartView chartvu = chartObjComponent;
        int n = chartvu.getChartObjectsVector().size();
        GraphObj achartobj = null;

        for (int i = 0; i < n; i++)
        {
            achartobj = chartvu.chartObjectsVector.get(i);
            if (achartobj != null)
            {
                // Objects with these type codes are cast to Axis below, so every code listed must
                // belong to an Axis object. The same list appears in rescaleAxesToTransform.
                if (achartobj.getChartObjType() == 100 ||
                        achartobj.getChartObjType() == 101 ||
                        achartobj.getChartObjType() == 102     ||
                        achartobj.getChartObjType() == 104      ||
                        achartobj.getChartObjType() == 105          ||
                        achartobj.getChartObjType() == 103)
                    if (achartobj.getChartObjScale() == transform)
                    {
                        Axis axisobj = (Axis) achartobj;
                        axisobj.calcAxisNormIntercept();
                    }
            }
        }
    }

    /**
     * Rescales the axes of the graph because the coordinate system has been
     * resized.
     *
     * @param transform
     *            PhysicalCoordinates to resize axes.
     */
    private void rescaleAxesToTransform(PhysicalCoordinates transform)
    {
        ChartView chartvu = chartObjComponent;
        int n = chartvu.chartObjectsVector.size();
        GraphObj achartobj = null;

        for (int i = 0; i < n; i++)
        {
            achartobj = chartvu.chartObjectsVector.get(i);
            if (achartobj != null)
            {
                if (achartobj.getChartObjType() == 100 ||
                        achartobj.getChartObjType() == 101 ||
                        achartobj.getChartObjType() == 102     ||
                        achartobj.getChartObjType() == 104      ||
                        achartobj.getChartObjType() == 105          ||
                        achartobj.getChartObjType() == 103)
                    if (achartobj.getChartObjScale() == transform)
                    {
                        Axis axisobj = (Axis) achartobj;
                        // Calc the grid size and tick divisions twice
                        axisobj.calcAutoAxis();
                        axisobj.calcAutoAxis();
                        // Restores the intercepts saved when the mouse was pressed, after the tick
                        // layout has been recalculated for the new range.
                        axisobj.restoreAxisNormIntercept();
                    }
            }
        }
    }

    // Process the move of the coordinate system - essentially just shifting the
    // scale coordinates.

    private void processMoveCoords()
    {
        double minx, maxx, miny, maxy;
        int magniRoundX = 0;
        int magniRoundY = 0;

        if (transformList.size() == 0)
            return;
        // A null first entry stops panning for every transform in the list, not only that one.
        if (transformList.get(0) == null)
            return;

        for (int i = 0; i < transformList.size(); i++)
        {
            PhysicalCoordinates physcoord = transformList.get(i);
            if (physcoord != null)
            {
                // The pixel delta is negated so the scale moves opposite to the drag and the data
                // follows the mouse. A drag 10 pixels right shifts the range by -10 pixels' worth
                // of user units.
                double trialmagnirangex = -(endMouseLocation.getX() - startMouseLocation.getX());
                double trialmagnirangey = -(endMouseLocation.getY() - startMouseLocation.getY());

                // Convert device range to user range
                ChartDimension dxy = new ChartDimension(trialmagnirangex,trialmagnirangey);

                // Convert from device to user location dimensions
                dxy = physcoord.convertDimension(1,dxy,0);

                // Move the user coordinate range
                if ((moveMode == MOVE_HORIZONTAL_COORDINATES) || (moveMode == MOVE_ANY_COORDINATES))
                {
                    // Both ends move by the same amount, so the width of the range stays the same.
                    minx = physcoord.physAddX(physcoord.getScaleMinX(),dxy.getWidth());
                    maxx = physcoord.physAddX(physcoord.getScaleMaxX(),dxy.getWidth());
                    physcoord.setScaleX(minx, maxx);
                }
                else
                    magniRoundX = 0;
                // Move the user coordinate range
                if ((moveMode == MOVE_VERTICAL_COORDINATES) || (moveMode == MOVE_ANY_COORDINATES))
                {
                    // Move the user coordinate range
                    miny = physcoord.physAddY(physcoord.getScaleMinY(),dxy.getHeight());
                    maxy = physcoord.physAddY(physcoord.getScaleMaxY(),dxy.getHeight());
                    physcoord.setScaleY(miny, maxy);
                }
                else
                    magniRoundY = 0;

                // Updates the axis and tic gaps for a new data range
                physcoord.autoScale(magniRoundX, magniRoundY);
            }
            // Runs for every list entry, including null ones.
            rescaleAxesToTransform(physcoord);
        }
        // Redraws once, after all transforms have been moved.
        chartObjComponent.updateDraw();
    }

    /**
     * Sets the move mode. Optional values are
     * <ul/>
     * <li>MOVE_HORIZONTAL_COORDINATES = 0
     * <li>MOVE_VERTICAL_COORDINATES = 1
     * <li>MOVE_ANY_COORDINATES = 2
     */
    public void setMoveMode(int movemode)
    {
        moveMode = movemode;
    }

    /**
     * Gets the move mode. Optional values are
     * <ul/>
     * <li>MOVE_HORIZONTAL_COORDINATES = 0
     * <li>MOVE_VERTICAL_COORDINATES = 1
     * <li>MOVE_ANY_COORDINATES = 2
     */
    public int getMoveMode()
    {
        return moveMode;
    }

    /**
     * Gets the transform list.
     *
     * @return The transform list.
     */
    public Vector<PhysicalCoordinates> getTransformList()
    {
        // Returns the live list; adding or removing entries changes which transforms later drags
        // move.
        return transformList;
    }

    /**
     * Convenience routine to enable the MoveCoordinates and add it as a mouse
     * listener in the ChartView.
     */
    public void addMoveCoordinatesListener()
    {
        dataCursorEnable = true;

        // Enables the cursor and registers it for both clicks and motion; mouseDragged needs the
        // motion listener.
        chartObjComponent.addMouseListener(this);
        chartObjComponent.addMouseMotionListener(this);
    }

    /**
     * Convenience routine to disable the MoveCoordinates and remove it as a
     * mouse listener in the ChartView.
     */
    public void removeMoveCoordinatesListener()
    {
        dataCursorEnable = false;

        chartObjComponent.removeMouseListener(this);
        chartObjComponent.removeMouseMotionListener(this);
    }

    /**
     * Returns whether or not the MoveCoorinates is enabled and responds to move
     * coordinates events.
     */
    public boolean getMoveCoordinatesEnable()
    {
        return dataCursorEnable;
    }

    /**
     * Sets whether or not the MoveCoorinates is enabled and responds to move
     * coordinate events.
     */
    public void setMoveCoordinatesEnable(boolean enable)
    {
        dataCursorEnable = enable;
    }

    public JScrollBar getScrollbarAdjust()
    {
        return scrollbarAdjust;
    }

    public void setScrollbarAdjust(JScrollBar value)
    {
        scrollbarAdjust = value;
    }
}
