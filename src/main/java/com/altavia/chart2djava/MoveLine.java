package com.altavia.chart2djava;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**

This class is used to interactively move line type objects with
the mouse. It is similar in operation to the MoveData class.
Either SimpleLinePlot or SimpleLineMarkerPlot objects can be
moved, any line segment that consists of two datapoints. <p>
<p>
Hit detection. First, the closest data point on a chart object
is moved when the user drags the mouse as long as within a hit
test distance. <p>

Secondly, the whole object is moved if the line segments are
"hit" within a hit test distance. <p>

 */

public class MoveLine extends DataCursor
{
	/**
	 * Holds the currently selected plot object that has changed position.
	 */
	protected ChartPlot selectedPlotObj = new SimpleLinePlot();
	/**
	 * Defines the currently selected simple line plot object that has been moved.
	 */
	protected SimplePlot selectedSimpleLinePlotObj = (SimplePlot)selectedPlotObj;
	/**
	 * Holds the current dataset for the selected plot.
	 */
	protected ChartDataset selectedDataset = new SimpleDataset();
	/**
	 * This holds the position of the ending mouse location.
	 */
	protected ChartPoint2D endMouseLocation = new ChartPoint2D();
	/**
	 * This holds the position of the starting mouse location.
	 */
	protected ChartPoint2D startMouseLocation = new ChartPoint2D();
	/**
	 * Indicates if the mouse is currently pressed.
	 */
	private boolean moveActive = false;
	/**
	 * Turns data move event monitoring on or off.<br>
	 */
	protected boolean dataMoveEnable = true;
	/**
	 * Holds either x,y, or both, depending on the mouse movement.
	 * = 0 X coord only, = 1 Y coord only, = 2 x,y coords.
	 */
	protected int moveMode = 2;
	/**
	 * Determines if a point or an entire line is being moved.
	 * intersectMode=0 - initialized
	 * intersectMode=1 - end point is hit
	 * intersectMode=2 - line segment is hit
	 */
	protected int intersectMode = 0;
	/**
	 * Stores the nearest point data closest to the users mouse location.
	 * 
	 */
	protected NearestPointData nearestPoint = new NearestPointData();
	/**
	 * The distance in pixels between the mouse point and a data point within which
	 * the point can be selected.
	 */
	protected double hitTestThreshold = 10.0;
	/**
	 * Tells the actual chart object that the x and y datasets are swapped.
	 * This can occur in bargraphics if the bars are vertically or horizontally oriented.
	 */
	protected boolean xYDatasetSwap = false;

	/**
	 * Line segment start coordinate value.
	 */
	protected ChartPoint2D startPoint = new ChartPoint2D();

	/**
	 * Line segment end coordinate value.
	 */
	protected ChartPoint2D endPoint = new ChartPoint2D();

	/**
	 * True if the object is moved incrementally while the mouse is dragged.
	 */
	protected boolean showIncrementalMove = true;



	public int errorCheck(int nerror){
		int result = 0;

		result = super.errorCheck(nerror);

		return result;
	}

	/**
	 * Beyond the base state only moveMode and hitTestThreshold are copied; a null source does
	 * nothing.
	 */
	public void copy(MoveLine source)
	{
		if (source!=null)
		{
			super.copy(source);

			moveMode = source.moveMode;
			hitTestThreshold = source.hitTestThreshold;
		}
	}

	public MoveLine() { }
	/**
	 * Constructs the move line object.
	 * <p>
	 * @param component The chart view used to render the chart object.
	 * @param transform The chart object scale.
	 */
	public MoveLine(ChartView component, PhysicalCoordinates transform)
	{
		super(component, transform, 0, 8.0);
	}
	/**
	 * Constructs the move line object with a non-default button mask.
	 * <p>
	 * @param component The chart view used to render the chart object.
	 * @param transform The chart object scale.
	 * @param buttonmask Button mask used to change and or identify the
	 * button used to control the action.
	 */
	public MoveLine(ChartView component, PhysicalCoordinates transform, int buttonmask)
	{
		super(component, transform, 0, 8.0);

		buttonMask = buttonmask;
	}
	/**
	 * Enables or disables moving objects with the mouse.
	 * @param enable True if object move with the mouse is enabled.
	 * 
	 */
	public void setDataMoveEnable(boolean enable)
	{
		dataMoveEnable = enable;
		setDataCursorEnable(enable);
	}

	public boolean getDataMoveEnable()
	{
		return(dataMoveEnable);
	}
	/**
	 * Enables the drag motion, with the mouse listener connected to
	 * the chart view.
	 * <p>
	 *
	 */
	public void addMouseMoveLineListener()
	{
		dataMoveEnable = true;
		chartObjComponent.addMouseListener(this);
		chartObjComponent.addMouseMotionListener(this);
	}
	/**
	 * Disables the drag motion, by disconnecting all mouse listeners.
	 */
	public void removeMouseMoveLineListener()
	{
		dataMoveEnable = false;
		chartObjComponent.removeMouseListener(this);
		chartObjComponent.removeMouseMotionListener(this);
	}
	public boolean isMoveableLineSegmentPlot(GraphObj chartobj)
	{
		boolean result = false;

		//move only line plots with at most two data points
		if((ChartSupport.isKindOf(chartobj, "SimpleLinePlot")) || (ChartSupport.isKindOf(chartobj, "SimpleLineMarkerPlot")))
		{
			SimplePlot sp = (SimplePlot)chartobj;
			// A plot with more than two points is never moveable here.
			if(sp.theDataset.numberDatapoints <= 2)
				result = (chartobj.getMoveableType()==2);
		}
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

		// findObj sets intersectMode only on a hit, so it is cleared first; while it is 0,
		// moveObject changes nothing.
		intersectMode=0;

		if ((dataMoveEnable) && ((event.getModifiers() & buttonMask)!=0))
		{
			selectedPlotObj = findObj(mousepos);
			selectedSimpleLinePlotObj = (SimplePlot)selectedPlotObj;

			// Start and end both begin at the press point, so the first drag delta is measured
			// from there.
			startMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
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
				endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
				// Each incremental step applies the change since the last event, then makes the
				// current point the new start. Example: a press at x=100 and drags to 104 and 107
				// move by 4 and then 3, 7 in total.
				if(showIncrementalMove)
				{
					moveObject();

					startMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
				}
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

				// With incremental moves this applies only the change since the last drag.
				// Otherwise the start is still the press point and the whole change is applied
				// once.
				moveObject();
			}
		}


		// Ends the move and clears the selection, so later drags do nothing until the next press
		// selects a plot.
		moveActive = false;
		tempGraphics = null;
		selectedPlotObj = null;

	}


	protected void moveObject()
	{
		PhysicalCoordinates transform = selectedPlotObj.getChartObjScale();
		if (transform == null)
			return;

		ChartPoint2D endMousePhys = transform.convertCoord(
				selectedPlotObj.getPositionType(),
				endMouseLocation,
				0);

		transform.convertCoord(
				selectedPlotObj.getPositionType(),
				startMouseLocation,
				0);

		if(intersectMode==2)
		{
			// Deltas are in mouse units; moveRel converts the data into that same space before
			// shifting.
			double deltax = endMouseLocation.getX() - startMouseLocation.getX();
			double deltay = endMouseLocation.getY() - startMouseLocation.getY();

			// Mode 0 keeps y fixed and mode 1 keeps x fixed; any other value moves both.
			if(moveMode == 0)
				deltay = 0;
			else if(moveMode == 1)
				deltax = 0;

			//if NOT incremental move, add to starting position based on change in current mouse position relative to original position
			moveRel(deltax, deltay);

			chartObjComponent.repaint();

		}
		else if(intersectMode==1)
		{
			// An endpoint move writes absolute values from the current mouse position, so
			// repeating it on each drag and again on release gives the same result.
			if(nearestPoint.nearestPointIndex >= 0){
				if((moveMode == 0) || (moveMode == 2)){
					// With the swap flag, physical Y goes into the X data and physical X into the
					// Y data.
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

				chartObjComponent.repaint();
				}
		}
	}




	/**
	 * Shifts points 0 and 1 of group 0 by dx, dy in coordinate type 1, the space the mouse uses,
	 * then writes them back through type 0. It uses this object's chartObjScale, not the plot's.
	 * Example: (50,80) and (150,20) with dx=10, dy=-5 become (60,75) and (160,15).
	 */
	public void moveRel(double dx, double dy)
	{
		ChartPoint2D p1 = new ChartPoint2D(selectedDataset.getXDataValue(0), selectedDataset.getYDataValue(0,0));
		ChartPoint2D p2 = new ChartPoint2D(selectedDataset.getXDataValue(1), selectedDataset.getYDataValue(0,1));

		p1 = chartObjScale.convertCoord(0, p1, 1);
		p2 = chartObjScale.convertCoord(0, p2, 1);

		double x1 = p1.x + dx;
		double x2 = p2.x + dx;
		double y1 = p1.y + dy;
		double y2 = p2.y + dy;

		p1.setLocation(x1,y1);
		p2.setLocation(x2,y2);

		p1 = chartObjScale.convertCoord(1, p1, 0);
		p2 = chartObjScale.convertCoord(1, p2, 0);

		selectedDataset.setXDataValue(0, p1.x);
		selectedDataset.setXDataValue(1, p2.x);
		selectedDataset.setYDataValue(0,0, p1.y);
		selectedDataset.setYDataValue(0,1, p2.y);

		// Here startPoint and endPoint hold shifted type-1 positions, while checkIntersectionLine
		// refills them with data values.
		startPoint.setLocation(x1,y1);
		endPoint.setLocation(x2,y2);
		setLocation(startPoint);


	}

	/**
	 * Like findObj, but it picks the closest point over all moveable segments and applies
	 * hitTestThreshold. The first candidate is always taken, ties keep the earlier object, and a
	 * distance equal to the threshold still counts as a hit. It does not set intersectMode.
	 */
	public ChartPlot findObj2(ChartPoint2D testpoint)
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
			if (aChartObj.errorCheck(0)!= 0) continue;

			if (aChartObj.moveableType == 2)
			{
				if ( (isMoveableLineSegmentPlot(aChartObj)))
				{
					double rdistance = 0.0;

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


					if ((bfirst) || (rdistance < rmindistance))
					{
						rmindistance = rdistance;
						finalChartObj = plotobj;

						nearestPoint.copy(np);
						if (bfirst)
							bfirst = false;
					}
				}
			}
		}


		if (rmindistance>hitTestThreshold)
			finalChartObj=null;

		return(finalChartObj);
	}



	/**
	 * Returns the first moveable segment in the view's list that checkIntersection reports as hit,
	 * and sets intersectMode to the kind of hit. hitTestThreshold plays no part here.
	 */
	public ChartPlot findObj(ChartPoint2D testpoint)
	{
		Vector<GraphObj> vchartobjects = chartObjComponent.getChartObjectsVector();
		int n = vchartobjects.size();
		double rmindistance = 0.0;
		boolean bfirst = true;
		NearestPointData np = new NearestPointData();
		int intersect = 0;
		GraphObj aChartObj = null;
		ChartPlot finalChartObj = null;

		for (int i=0; i<n; i++)
		{
			aChartObj = vchartobjects.elementAt(i);
			if (aChartObj == null) continue;
			if (aChartObj.errorCheck(0)!= 0) continue;

			if (aChartObj.moveableType == 2)
			{
				if ( (isMoveableLineSegmentPlot(aChartObj)))
				{
					double rdistance = 0.0;

					// isMoveableLineSegmentPlot admits only SimpleLinePlot and
					// SimpleLineMarkerPlot kinds, which this cast takes as SimplePlot.
					SimplePlot plotobj = (SimplePlot)aChartObj;
					PhysicalCoordinates chartscale = plotobj.getChartObjScale();

					if (chartscale == null)
						continue;

					intersect = checkIntersection(testpoint, np, plotobj);
					// On an endpoint hit nearestPoint gets the point data and the search stops at
					// once, so an earlier object wins over a closer one later in the list.
					if (intersect==1)
					{
						intersectMode=intersect;
						rdistance = np.nearestPointMinDistance;
						if ((bfirst) || (rdistance < rmindistance))
						{
							rmindistance = rdistance;
							finalChartObj = plotobj;

							nearestPoint.copy(np);
							if (bfirst)
								bfirst = false;
							return(finalChartObj);
						}
					}
					else if (intersect==2)
					{
						// On a segment hit the whole line moves, so nearestPoint is left as it
						// was.
						intersectMode=intersect;
						finalChartObj = plotobj;
						return(finalChartObj);
					}
				}
			}
		}

		return(finalChartObj);
	}


	/**
	 * Sets the move axes the mouse moves.
	 * <p>
	 * @param movemode The move mode : 0 (x axis moves only), 1
	 * (y axis move only) or 2 (x and y axes both move).
	 */
	public void setMoveMode(int movemode)
	{
		moveMode = movemode;
	}
	/**
	 * Returns the move axes.
	 * <p>
	 * @return The current move mode axes: 0 (x axis moves only),
	 * 1 (y axis move only) or 2 (x and y axes both move).
	 */
	public int getMoveMode()
	{
		return(moveMode);
	}

	public boolean getShowIncrementalMove(){
		return this.showIncrementalMove;
	}

	public void setShowIncrementalMove(boolean value){
		this.showIncrementalMove = value;
	}
	/**
	 * Sets the nearest point threshold value, in pixels, where the nearest datapoint is considered
	 * to be hit.
	 * <p>
	 * @param nearvalue The threshold, in device pixels, between the mouse point and the nearest datapoint.
	 */
	public void setHitTestThreshold(double nearvalue)
	{
		hitTestThreshold = nearvalue;
	}
	/**
	 * Returns the nearest point threshold value, in device pixels, that is used to consider a hit to occur
	 * at the mouse point if it is within this many pixels of a datapoint.
	 * <p>
	 * @return The nearest point threshold value, measured in device pixels, where the mouse
	 * must fall within this distance of one of the datapoints, in order to select the datapoint.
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



	/**
	 * Returns 0 for no hit, 1 for an endpoint hit and 2 for a segment hit, the values
	 * intersectMode uses. Both tests always run, the endpoint test first and both with the same
	 * np; an endpoint hit wins.
	 */
	public int checkIntersection(ChartPoint2D testpoint, NearestPointData np, SimplePlot sp){
		int result=0;

		boolean endpointtest = sp.checkIntersection(testpoint, np);
		boolean linesegmenttest = checkIntersectionLine(testpoint, np, sp);
		if(endpointtest)
			result=1;
		else if(linesegmenttest)
			result=2;

		return result;
	}

	/**
	 * Counts as a hit when calcNearestPoint finds a point closer than intersectionTestDistance, or
	 * when testpoint lies along the segment between data points 0 and 1 in the mouse's coordinate
	 * space.
	 */
	public boolean checkIntersectionLine(ChartPoint2D testpoint, NearestPointData np, SimplePlot sp){
		boolean result=false;
		boolean bfound = false;
		int sourcecoordtype = 1;

		sourcecoordtype = ChartSupport.getCoordinateSystemType(chartObjScale);

		ChartPoint2D physcoord = chartObjScale.convertCoord(
				sourcecoordtype,
				testpoint,
				0);
		bfound = sp.calcNearestPoint(physcoord, 5, np);

		if((bfound) && (np.nearestPointMinDistance < intersectionTestDistance))
		{
			// On a near-point hit the index is shifted by the plot's fastClipOffset.
			np.nearestPointIndex += sp.fastClipOffset;
			result = true;
		}
		else
		{

			ChartPoint2D p1 = new ChartPoint2D(sp.getDataset().getXDataValue(0), sp.getDataset().getYDataValue(0,0));
			ChartPoint2D p2 = new ChartPoint2D(sp.getDataset().getXDataValue(1), sp.getDataset().getYDataValue(0,1));

			startPoint.setLocation(p1);
			endPoint.setLocation(p2);

			// Converted from type 0 to type 1 so the segment can be compared directly with
			// testpoint.
			ChartPoint2D startdev = chartObjScale.convertCoord(0, startPoint, 1);
			ChartPoint2D enddev = chartObjScale.convertCoord(0, endPoint, 1);
			double dy = enddev.y - startdev.y;
			double dx = enddev.x - startdev.x;

			// near-vertical segment: test the x distance, otherwise the distance from the line
			if(Math.abs(dx) < 0.5)
			{
				// The mouse must be within 4 units in x, with y strictly between the two ends in
				// either order.
				if((Math.abs(testpoint.x - startdev.x) < 4.0) &&
						(((testpoint.y > startdev.y) && (testpoint.y < enddev.y)) ||
								((testpoint.y < startdev.y) && (testpoint.y > enddev.y))))
				{
					result = true;
				}
			}
			else
			{
				// dx is at least 0.5 here, so there is no division by zero. The line's y at
				// testpoint.x must be within 5 units, and x must lie strictly between the ends.
				// Example: ends (100,200) and (200,100) give slope -1, so at (150,148) the
				// estimate is 150, off by 2, which is a hit. The tolerance is vertical, so steeper
				// segments are narrower to hit from the side.
				double slope=dy/dx;
				double yestimate=startdev.y + (testpoint.x-startdev.x)*slope;
				if((Math.abs(yestimate-testpoint.y) < 5.0) &&
						(((testpoint.x > startdev.x) && (testpoint.x < enddev.x)) ||
								((testpoint.x < startdev.x) && (testpoint.x > enddev.x))))
				{
					result = true;
				}
			}
		}

		return result;

	}


}
