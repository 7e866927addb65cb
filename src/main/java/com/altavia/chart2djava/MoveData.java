package com.altavia.chart2djava;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**

Moves chart objects by interactively dragging items on the screen with the mouse.<p>

<p>Hit detection. The closest data point on a chart object is moved to the position where
the user releases the mouse, as long as it is within a specified hit test distance.

 */
public class MoveData extends DataCursor
{
    /**
     * The currently selected plot object that has changed position.
     */
	protected ChartPlot selectedPlotObj = new SimpleLinePlot();
    /**
     * The dataset for the currently selected plot.
     */
	protected ChartDataset selectedDataset = new SimpleDataset();
    /**
     * Position of the ending mouse location.
     */
	protected ChartPoint2D endMouseLocation = new ChartPoint2D();
    /**
     * True while a move is in progress.
     */
	private boolean moveActive = false;
    /**
     * Enables/disables movement type user interaction.
     */
	protected boolean dataMoveEnable = true;
    /**
     * Mouse moves x, y, or both.
     * = 0 X coord only, = 1 Y coord only, = 2 x,y coords.<p>
     */
	protected int moveMode = 2;
    /**
     * Data of the closest data point nearest the users mouse location.
     */
	protected NearestPointData nearestPoint = new NearestPointData();
    /**
     * Distance from data point and its line segment where user can move a chart point
     */
	protected double hitTestThreshold = 10;
    /**
     * Tells the actual chart object that the x and y datasets are swapped,
     * for horizontal charts and other cases of swapped data.
     */
	protected boolean xYDatasetSwap = false;
	
		
    public int errorCheck(int nerror){
        int result = 0;

        result = super.errorCheck(nerror);

        return result;
    }
    
	/**
	 * Beyond the base state only moveMode and hitTestThreshold are copied, so the enable and swap
	 * flags keep this object's values. A null source does nothing.
	 */
	public void copy(MoveData source)
	{
		if (source!=null)
		{
			super.copy(source);

			moveMode = source.moveMode;
			hitTestThreshold = source.hitTestThreshold;
		}
	}
	
	public MoveData() { }
	
    /**
     * Constructs the move data object.
     * 
     * @param component Component the mouse response object is added to.
     * @param transform Axes derived from the PhysicalCoordinates class.
     */
    public MoveData(ChartView component, PhysicalCoordinates transform)
    {
        super(component, transform, 0, 8.0);
    }
    /**
     * Constructs the move data object with a non-default button mask.
     * 
     * @param component Component the mouse response object is added to.
     * @param transform Axes derived from the PhysicalCoordinates class.
     * @param buttonmask value of the mouse button used for the 
     * current user interaction.
     * 
     * @see java.awt.event.InputEvent#BUTTON1_DOWN_MASK
     */
	public MoveData(ChartView component, PhysicalCoordinates transform, int buttonmask)
	{ 
	    super(component, transform, 0, 8.0);
		
		// Replaces the mask set by the base constructor; press, drag and release test it against
		// event.getModifiers().
		buttonMask = buttonmask;
	}
    /**
     * Enables or disables mouse drag motion, with the mouse
     * listener connected to the chart view.
     * <p>
     * @param enable True if object move with the mouse is enabled.
     */
	public void setDataMoveEnable(boolean enable)
	{
		dataMoveEnable = enable;
		// Keeps the base cursor's enable state in step with the move flag.
		setDataCursorEnable(enable);
	}
	 /**
     * Returns true if object move is enabled.
     * <p>
     * @return True if object move with the mouse is enabled.
     */
    public boolean getDataMoveEnable()
    {
        return(dataMoveEnable);
    }

    /**
     * Adds the mouse listeners so mouse motion operations can take place.
     */
	public void addMouseMoveDataListener() 
	{
		dataMoveEnable = true;
		chartObjComponent.addMouseListener(this);
        chartObjComponent.addMouseMotionListener(this);
	}
    /**
     * Removes the mouse listeners so mouse motion operations no longer take place.
     */
	public void removeMouseMoveDataListener() 
	{
		dataMoveEnable = false;
		chartObjComponent.removeMouseListener(this);
        chartObjComponent.removeMouseMotionListener(this);
	}

	/**
	 * True only for moveable type 2; the group and polar tests below use the same rule.
	 */
	public boolean isMoveableSimplePlotObj(GraphObj chartobj)
    {
        boolean result = false;
        
        result = ((chartobj.getMoveableType()==2));
        return(result);
    }

	public boolean isMoveableGroupPlotObj(GraphObj chartobj)
    {
        boolean result = false;
        
        result = ((chartobj.getMoveableType()==2));
        return(result);
    }

	public boolean isMoveablePolarPlotObj(GraphObj chartobj)
    {
        boolean result = false;
        
        result = ((chartobj.getMoveableType()==2));
        return(result);
    }
	
	/**
	 * Is the selected mouse button being clicked on a moveable objects and then dragged?
	 */
    public void mousePressed(MouseEvent event)
    { 
        ChartPoint2D mousepos = new ChartPoint2D();
        
        mousepos.setLocation(event.getX(), event.getY());
        super.mousePressed(event);

        // Acts only when the event's modifiers share a bit with buttonMask.
        if ((dataMoveEnable) && ((event.getModifiers() & buttonMask)!=0))
        {
        	// findObj also fills nearestPoint, which mouseReleased uses to pick the point to move.
        	// On a null result moveActive is not set, so drags are ignored.
        	selectedPlotObj = findObj(mousepos);
        	endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
        
            if(selectedPlotObj != null){
            	selectedDataset = selectedPlotObj.getDataset();
                moveActive = true;
            	}
        }
    }
    
  	public void mouseClicked(MouseEvent event) {  }
	
	/**
	 * Is the selected mouse button being dragged?
	 */
	public void mouseDragged(MouseEvent event)
	{
		ChartPoint2D mousepos = new ChartPoint2D();
        
        mousepos.setLocation(event.getX(), event.getY());
        super.mouseDragged(event);

        if ((dataMoveEnable) && (selectedPlotObj != null) && (moveActive))
        {
        	if ((event.getModifiers() & buttonMask)!=0)
        	{
        		// This only records the position; the dataset changes once, on release.
        		endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
        	}
        }
	}
		
	/**
	 * Is the selected mouse button being released after being dragged?
	 */	
	public void mouseReleased(MouseEvent event)
	{
		
        ChartPoint2D mousepos = new ChartPoint2D();
        
        mousepos.setLocation(event.getX(), event.getY());
        super.mouseReleased(event);
        
        if ((dataMoveEnable) && (selectedPlotObj != null) && (moveActive))
        {
        	if ((event.getModifiers() & buttonMask)!=0)
        	{
        		endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());

        		PhysicalCoordinates transform = selectedPlotObj.getChartObjScale();
        		if (transform == null)
        			return;
        		
        		// The release point goes through the plot's own scale and position type into
        		// coordinate type 0, the type the dataset values are written in below.
        		ChartPoint2D endMousePhys = transform.convertCoord(
						selectedPlotObj.getPositionType(), 
						endMouseLocation, 
						0);
        		
        		// A negative index means no nearest point was recorded, so no data changes, though
        		// the view still repaints.
        		if(nearestPoint.nearestPointIndex >= 0){
        			// moveMode 0 writes only the X value, 1 only Y, and 2 both. Any other value
        			// writes nothing.
        			if((moveMode == 0) || (moveMode == 2)){
        				// With the swap flag the axes cross: the mouse's physical Y goes into the
        				// X data and its physical X into the Y data. So in mode 0 a swapped chart
        				// follows the vertical mouse position.
        				if(xYDatasetSwap)
        					selectedDataset.setXDataValue(nearestPoint.nearestPointIndex, endMousePhys.getY());
        				else
        					selectedDataset.setXDataValue(nearestPoint.nearestPointIndex, endMousePhys.getX());
        				}

        			if((moveMode == 1) || (moveMode == 2)){
        				if(xYDatasetSwap)
        					selectedDataset.setYDataValue(nearestPoint.nearestGroupIndex,
                							nearestPoint.nearestPointIndex, endMousePhys.getX());
        				else
        					selectedDataset.setYDataValue(nearestPoint.nearestGroupIndex,
        														nearestPoint.nearestPointIndex, endMousePhys.getY());
        				}
        			}
        		
        		chartObjComponent.repaint();
        	}
        }
        
        
        // Ends the move and drops the selection, so drag events after release change nothing until
        // a press selects a plot again.
        moveActive = false;
        tempGraphics = null;
        selectedPlotObj = null;

	}
    
    /**
     * Picks the moveable plot whose nearest point is closest to testpoint and leaves that point's
     * data in nearestPoint. Returns null when no plot qualifies or when the best distance exceeds
     * hitTestThreshold.
     */
    public ChartPlot findObj(ChartPoint2D testpoint)
    {
        Vector<GraphObj> vchartobjects = chartObjComponent.getChartObjectsVector();
        int n = vchartobjects.size();
        double rmindistance = 0.0;
        boolean bfirst = true;
        NearestPointData np = new NearestPointData();
        GraphObj aChartObj = null;
        ChartPlot finalChartObj = null;
        
        for (int i=0; i<n; i++)
        {
            aChartObj = vchartobjects.elementAt(i);
            if (aChartObj == null) continue;
            // Objects that report an error are never candidates.
            if (aChartObj.errorCheck(0)!= 0) continue;
            
            if (aChartObj.moveableType == 2)
            {
                if ( isMoveableSimplePlotObj(aChartObj) || 
                     isMoveableGroupPlotObj(aChartObj) || 
                     isMoveablePolarPlotObj(aChartObj))
                {
            		double rdistance = 0.0;
            		
            		// Any object with moveable type 2 that reaches here must be a ChartPlot, or
            		// this cast throws ClassCastException.
            		ChartPlot plotobj = (ChartPlot)aChartObj;
					PhysicalCoordinates chartscale = plotobj.getChartObjScale();
					
					if (chartscale == null)
						continue;

					ChartPoint2D physcoord = chartscale.convertCoord(
							aChartObj.getPositionType(), 
							testpoint, 
							0);
            		
            		plotobj.calcNearestPoint(physcoord, 5, np);
            		rdistance = np.nearestPointMinDistance;

            		
                    // The first candidate is always taken. After that only a strictly smaller
                    // distance replaces it, so on a tie the object earlier in the view's list
                    // wins.
                    if ((bfirst) || (rdistance < rmindistance))
                    {
                        rmindistance = rdistance;
                        finalChartObj = plotobj;
                        
                        // Copied only on improvement, so nearestPoint always describes
                        // finalChartObj's point. It keeps that data even when the threshold test
                        // below drops the object.
                        nearestPoint.copy(np);
                        if (bfirst)
                            bfirst = false;
                    }
                }
            }
        }
       

        // The test is strictly greater, so a distance equal to the threshold still counts as a
        // hit. With no candidates rmindistance stays 0 and finalChartObj is already null.
        if (rmindistance>hitTestThreshold)
        	finalChartObj=null;
       
        return(finalChartObj);
    }

    /**
     * Sets the move axes.
     * @param movemode The move mode : 0 (x axis moves only), 1 (y axis move only) or
     * 2 (x and y axes both move).   
     */
    public void setMoveMode(int movemode)
    {
        moveMode = movemode;     
    }
    /**
     * Retrieves the current move mode.
     * @return The current move mode axes: 0 (x axis moves only), 1 (y axis move only) or
     * 2 (x and y axes both move).   
     */
    public int getMoveMode()
    {
        return(moveMode);
    }

    /**
     * Sets the nearest point threshold value where the nearest datapoint is considered to be hit.
     * @param nearvalue The nearest point threshold value where the nearest datapoint is considered to be hit.
     */
    public void setHitTestThreshold(double nearvalue)
    {
        hitTestThreshold = nearvalue;
    }
    /**
     * Retrieves the nearest point threshold value where the nearest datapoint is considered to be hit.
     * @return The nearest point threshold value where the nearest datapoint is considered to be hit.
     */
    public double getHitTestThreshold()
    {
        return(hitTestThreshold);
    }

    /**
     * Returns the xYDatasetSwap variable.  This is true if
     * the x and y arrays are swapped. This can occur if a
     * bar graphic is horizontal vs vertical or the array
     * data is otherwise swapped.
     *
     * @return Returns true if the dataset is swapped.
     */

    public boolean getXYDatasetSwap()
    {
        return(xYDatasetSwap);
    }
    /**
     * Sets the xYDatasetSwap variable.  This is true if
     * the x and y arrays are swapped. This can occur if a
     * bar graphic is horizontal vs vertical or the array
     * data is otherwise swapped.
     *
     * @param dataswap Flag which indicates if the x and y datasets are swapped
     * relative to the way the chart data array is referenced.
     */

    public void setXYDatasetSwap(boolean dataswap)
    {
        xYDatasetSwap = dataswap;
    }



}
