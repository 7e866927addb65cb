package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.Timer;
import javax.swing.event.MouseInputListener;

/**
 * Creates a data cursor used to read out coordinate locations
 * on plots when using the Mouse to move the cursor.
 */

public class DataCursor2 extends Marker implements MouseInputListener {

	// Data members
	private ChartPoint2D cursorDevLocation = new ChartPoint2D(); // screen coordinates
	private ChartPoint2D cursorPhysLocation = new ChartPoint2D(); // physical coordinate
	private ChartPoint2D lastPhysLocation = new ChartPoint2D(); // physical coordinate
	protected ChartPoint2D startMouseLocation = new ChartPoint2D(); // screen coordinates
	protected ChartPoint2D endMouseLocation = new ChartPoint2D(); // screen coordinates
	protected Graphics2D tempGraphics = null;
	protected boolean cursorActive = false;
	protected boolean dataCursorEnable = false;
	protected int buttonMask = InputEvent.BUTTON1_MASK;
	protected GraphObj selectedObj = null;

	Font textCoordsFont = new Font("SansSerif", java.awt.Font.PLAIN, 10);
	double xoffset = 0;
	protected Vector<NumericLabel> numLabelList =  new Vector<NumericLabel>(10, 10);
	protected Vector<Marker> markerList =  new Vector<Marker>(10, 10);
	protected boolean passOverCursor = true;
	Timer timer1 = null;
	boolean firstPass = true;
	int toolTipStopDelay = 200;

	/**
	 * Default constructor for DataCursor2, used for dynamic creation where
	 * initialization parameters are unknown.
	 * 
	 * @see ChartPoint2D
	 * @see GraphObj
	 */

	public DataCursor2() {

		initDefaults();

	}

	// Error Function
	// Return Value: int # of errors

	/**
	 * Returns the number of errors in the properties of this chart symbol,
	 * using a combination of error codes.
	 * 
	 * <pre>
	 * Parameters:
	 * nerror			internal - used by recursive calls.
	 * </pre>
	 * 
	 * @return The number of errors is returned.
	 * 
	 * @see Marker
	 */

	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);

		return result;
	}

	private void initDefaults() {
		chartObjType = 1001;
        // The timer fires toolTipStopDelay (200) ms after the last restart; it is created stopped
        // and only started from mouseDragged, so nearest points are marked once the drag pauses.
        timer1 = new Timer(toolTipStopDelay, 
        	       new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					timer1_Elapsed();
				}
			});
       timer1.stop();
	}

	private void timer1_Elapsed()

	{
		passoverTimeElapsed();
	}

    public void passoverTimeElapsed()
	{
		if(passOverCursor)
        {
			// Stopping the timer first makes the pass-over marking fire once per pause rather than
			// every 200 ms.
			timer1.stop();
			markDatapoints(cursorDevLocation);
			chartObjComponent.updateDraw();
        }

	}

	
	// Copy
	// Creates a copy of this object.

	/**
	 * Performs a deep copy of this DataCursor2 object to another DataCursor2
	 * object.
	 * 
	 * @see GraphObj
	 */

	public void copy(DataCursor2 source) {
		// Check to make sure that there is something to copy
		if (source != null) {
			super.copy(source);
			// copy components for which memory has already been allocated
			if (source.cursorDevLocation != null)
				cursorDevLocation = (ChartPoint2D) source.cursorDevLocation
						.clone();

			if (source.cursorPhysLocation != null)
				cursorPhysLocation = (ChartPoint2D) source.cursorPhysLocation
						.clone();

			if (source.lastPhysLocation != null)
				lastPhysLocation = (ChartPoint2D) source.lastPhysLocation
						.clone();

			// The scale is shared with the source, not cloned, so both cursors map through the
			// same coordinate object.
			this.chartObjScale = source.chartObjScale; // shallow copy - pointer copy

			// The temporary graphics context and active state belong to a drag in progress, so a
			// copy always starts inactive.
			tempGraphics = null;
			cursorActive = false;
			buttonMask = source.buttonMask;
		}
	}

	/**
	 * Creates and returns a DataCursor2 object that is a copy of this
	 * DataCursor2.
	 * 
	 * @return A DataCursor2 object that is a copy of this DataCursor2.
	 * 
	 * @see DataCursor2#copy(DataCursor2)
	 */

	public Object clone() {
		DataCursor2 result = new DataCursor2();
		result.copy(this);
		return (result);
	}

	/**
	 * Initializes some member parameters of this DataCursor2.
	 * 
	 * @param component
	 *            Parent ChartView to which this DataCursor2 will be added.
	 * @param transform
	 *            The coordinate transform object used to convert from
	 *            application coordinates to screen (device) coordinates.
	 * @param pos
	 *            The physical coordinates of the point.
	 * @param nmarkertype
	 *            The marker type (see Constants used by Marker methods).
	 * @param rsize
	 *            The size of the marker (resolution independent size).
	 */

	public void initDataCursor(ChartView component,
			PhysicalCoordinates transform, ChartPoint2D pos, int nmarkertype,
			double rsize) {
		// Initialize Classes encapsulated by this class.
		initDefaults();
		chartObjComponent = component;
		this.setChartObjScale(transform);
		// Stores the start position so the first draw can derive device coordinates from it before
		// any mouse event.
		this.cursorPhysLocation.setLocation(pos.getX(), pos.getY());
		// Initialize Object
		initChartMarker(transform, nmarkertype, pos.getX(), pos.getY(), rsize,
				ChartSupport.getCoordinateSystemType(transform));
	}

	/**
	 * Constructor that initializes some member parameters of this DataCursor2.
	 * 
	 * @param component
	 *            Parent ChartView to which this DataCursor2 will be added.
	 * @param transform
	 *            The coordinate transform object used to convert from
	 *            application coordinates to screen (device) coordinates.
	 * @param pos
	 *            The physical coordinates of the marker.
	 * @param nmarkertype
	 *            The marker type (see Marker methods).
	 * @param rsize
	 *            The size of the marker (resolution independent size).
	 */

	public DataCursor2(ChartView component, PhysicalCoordinates transform,
			ChartPoint2D pos, int nmarkertype, double rsize) {
		initDataCursor(component, transform, pos, nmarkertype, rsize);
	}

	/**
	 * AddDataCursorListener () Adds the data cursor2 as a mouse listener for
	 * the ChartView the cursor is intended to operate on, enabling the
	 * functionality.
	 * 
	 * @return none
	 * @see DataCursor2#removeDataCursorListener
	 */

	public void addDataCursorListener() {
		dataCursorEnable = true;
		chartObjComponent.addMouseListener(this);
		chartObjComponent.addMouseMotionListener(this);
	}

	/**
	 * RemoveDataCursorListener () Removes the data cursor2 as a mouse listener
	 * for the ChartView the cursor is intended to operate on, disabling the
	 * functionality.
	 * 
	 * @return none
	 * @see DataCursor2#addDataCursorListener
	 */

	public void removeDataCursorListener() {
		dataCursorEnable = false;
		chartObjComponent.removeMouseListener(this);
		chartObjComponent.removeMouseMotionListener(this);
	}

	/**
	 * SetDataCursorEnable (boolean enable) Enables or disable the cursor after
	 * being added as a listener to the ChartView by setting a flag.
	 * Enabl/disable the cursor temporarily
	 * 
	 * @param enable
	 *            True enables the DataCursor2, False disables the
	 *            DataCursor2.
	 * @return none
	 */

	public void setDataCursorEnable(boolean enable) {
		dataCursorEnable = enable;
	}

	/**
	 * GetDataCursorEnable () Returns a boolean flag indicating if the
	 * DataCursor2 is enabled or disabled.
	 * 
	 * @return The boolean flag indicting the current DataCursor2 status.
	 */

	public boolean getDataCursorEnable() {
		return dataCursorEnable;
	}

	public void mouseMoved(MouseEvent event) {
		return;
	}

	public void mouseDragged(MouseEvent event) {
		if (!dataCursorEnable)
			return;

		cursorDevLocation.setLocation(event.getX(), event.getY());
		if (chartObjScale == null)
			return;

		cursorPhysLocation = chartObjScale.convertCoord(
				ChartSupport.getCoordinateSystemType(chartObjScale),
				cursorDevLocation, 0);
		// Needs a graphics context from mousePressed; after mouseReleased clears it, drags do
		// nothing until the next press.
		if ((tempGraphics != null)
				&& (cursorActive)
				&& ((event.getModifiers() & this.buttonMask) != 0)) {
			// XOR drawing: drawing at the last position again erases it, then drawing at the new
			// position shows the cursor there.
			this.setLocation(this.lastPhysLocation.getX(),
					this.lastPhysLocation.getY());
			draw(tempGraphics); // erase
			this.setLocation(this.cursorPhysLocation.getX(),
					this.cursorPhysLocation.getY());			
			draw(tempGraphics); // draw
			lastPhysLocation.setLocation(this.cursorPhysLocation.getX(),
					this.cursorPhysLocation.getY());
			
			if(this.passOverCursor)
			{
				ChartPoint2D mousepos = new ChartPoint2D();
				
				mousepos.setLocation(event.getX() , event.getY()); 	
				// restart the timer
				cursorDevLocation.setLocation(mousepos);
				// stop then start restarts the delay, so marking waits until the mouse has stayed
				// still for the full delay.
				this.timer1.stop();
				this.timer1.start();
			}
		}
	}

	public void mousePressed(MouseEvent event) {
		if (!dataCursorEnable)
			return;

		NearestPointData np = new NearestPointData();
		ChartPoint2D testpoint = new ChartPoint2D(event.getX(), event.getY());
		if (chartObjScale == null)
			return;

		// A press only starts a drag when a masked button is held and the press hits this cursor's
		// marker.
		if (((event.getModifiers() & this.buttonMask) != 0)
				&& this.checkIntersection(testpoint, np)) {
			cursorDevLocation.setLocation(testpoint);
			cursorPhysLocation = chartObjScale.convertCoord(
					ChartSupport.getCoordinateSystemType(chartObjScale),
					cursorDevLocation, 0);
			// Repainting with this object disabled leaves the chart without the cursor, so the XOR
			// drawing below starts from a clean background.
			this.setChartObjEnable(0);
			chartObjComponent.updateDraw();
			this.setChartObjEnable(1);
			// get temporary graphics context, create xor mode
			// erasing lines in xor mode only requires drawing the line twice.
			tempGraphics = (Graphics2D) chartObjComponent.getGraphics();
			cursorActive = true;
			// In XOR mode, drawing the same shape twice restores the pixels, which is how dragging
			// erases the previous cursor.
			tempGraphics.setXORMode(Color.white);
			// This first draw is at the old location, still the one before setLocation below, so
			// it is placed on the repainted chart at that spot.
			draw(tempGraphics);
			this.setLocation(cursorPhysLocation.getX(),
					cursorPhysLocation.getY());
			draw(tempGraphics);// draw
			lastPhysLocation.setLocation(this.cursorPhysLocation.getX(),
					this.cursorPhysLocation.getY());
		}
	}

	public void mouseClicked(MouseEvent event) {
		return;
	}

	public void mouseExited(MouseEvent event) {
		return;
	}

	public void mouseEntered(MouseEvent event) {
		return;
	}

	public void mouseReleased(MouseEvent event) {

		// Uses the non-short-circuit & on two booleans; both operands are evaluated, which is
		// harmless here because neither has side effects.
		if (((event.getModifiers() & this.buttonMask) != 0) & (cursorActive == true)) {
 			 this.setLocation(cursorPhysLocation.getX(), cursorPhysLocation.getY());
			 cursorActive = false;
			 tempGraphics = null;
			 // On release the nearest points are marked at the last device location, then the
			 // chart is repainted normally, replacing the XOR drawing.
			 markDatapoints(cursorDevLocation);
			 chartObjComponent.updateDraw(); 
		}
	}


	/**
	 * Replaces all markers and labels from a previous call, then adds one marker and one value
	 * label at the nearest point of every SimpleLinePlot to the device point p.
	 */
	public void markDatapoints(ChartPoint2D p ) {
		int n;
		GraphObj achartobj = null;
		ChartPlot plotobj = null;
		NearestPointData np = new NearestPointData();

		// The old markers and labels are removed from the chart here, but markerList and
		// numLabelList keep them, so both lists grow on every call.
		for (int i = 0; i < markerList.size(); i++)
		{
			Marker mark = (Marker) markerList.elementAt(i);
			chartObjComponent.deleteChartObject(mark);
		}
		
		for (int i = 0; i < this.numLabelList.size(); i++)
		{
			NumericLabel lab = (NumericLabel) numLabelList.elementAt(i);
			chartObjComponent.deleteChartObject(lab);
		}		
		// n is taken after the deletions and before the loop, which adds markers and labels to
		// the same vector; new items past n are not visited.
		n = this.getChartObjComponent().getChartObjectsVector().size();
		for (int i = 0; i < n; i++) {
			achartobj = (GraphObj) chartObjComponent.getChartObjectsVector()
					.elementAt(i);
			boolean bfound = false;
			if (achartobj != null) {
				if (ChartSupport.isKindOf(achartobj, "SimpleLinePlot")) {
					ChartPoint2D location = new ChartPoint2D(p.getX(), p.getY());

					plotobj = (ChartPlot) achartobj;
					// The device point is converted into each plot's own scale, since plots can
					// use different scales.
					location = plotobj.getChartObjScale().convertCoord(
							1, location, 0);
					bfound = plotobj.calcNearestPoint(location, 0, np);
				}
				// plotobj keeps its last value between iterations, but bfound is only true in the
				// same iteration that assigned it.
				if (bfound) {
					Marker amarker = new Marker(plotobj.getChartObjScale(),
							4, np.getNearestPoint().getX(),
							np.getNearestPoint().getY(), 10.0,
							1);
					chartObjComponent.addChartObject(amarker);
					markerList.add(amarker);
					// The label shows the nearest point's y value, placed at that point and nudged
					// 5 right and 5 up.
					NumericLabel pointLabel = new NumericLabel(
							plotobj.getChartObjScale(), textCoordsFont,
							np.getNearestPoint().getY(), np.getNearestPoint().getX(), 
							np.getNearestPoint().getY(), 1, 1,
							3);
					pointLabel.setTextBgColor(new Color(255, 255, 204));
					pointLabel.setTextBgMode(true);
 					pointLabel.setTextNudge(5, -5);
					chartObjComponent.addChartObject(pointLabel);// must add the label to the
													// chart
					numLabelList.add(pointLabel);
 
				}
			}
		}
	}

	/**
	 * SetButtonMask (int buttonmask) Sets the button mask - if non-zero
	 * indicates which mouse button is to be used to draw the datacursor2.
	 * 
	 * @param buttonmask
	 *            int - an integer.
	 * @return none
	 * 
	 */

	public void setButtonMask(int buttonmask) {

		this.buttonMask = buttonmask;
	}

	/**
	 * GetButtonMask () Gets the button mask - which indicates which
	 * mousebutton(s) is enabled for drawing this DataCursor2.
	 * 
	 * @return The button mask is returned.
	 * @see DataCursor2#setButtonMask
	 */

	public int getButtonMask() {

		return (this.buttonMask);
	}

	/**
	 * Returns the first DataCursor2 in the chart whose shape contains testpoint, recording the
	 * point as the drag start; null if none does.
	 */
	public GraphObj findObj(ChartPoint2D testpoint) {
		Vector<GraphObj> vchartobjects = chartObjComponent.getChartObjectsVector();
		NearestPointData np = new NearestPointData();
		int n = vchartobjects.size();
		GraphObj aChartObj = null;

		for (int i = 0; i < n; i++) {
			aChartObj = (GraphObj) vchartobjects.elementAt(i);

			if ((aChartObj != null)
					&& ChartSupport.isKindOf(aChartObj, "DataCursor2")) {
				if (aChartObj.checkIntersection(testpoint, np)) {
					this.startMouseLocation.setLocation(testpoint.getX(),
							testpoint.getY());
					return (aChartObj);
				}
			}
		}

		return (null);
	}

	/**
	 * Draws this data cursor on the chart using the specifed drawing context.
	 * Can be used for screen and printer rendering.
	 * 
	 * @param g2
	 *            The Drawing Context used for determining and drawing this
	 *            object.
	 * 
	 * @see GraphObj
	 * @see Graphics2D
	 */

	public void draw(Graphics2D g2) {
		if (this.errorCheck(0) != 0)
			return;

		// on initial drawing, handle the situation where the position data
		// is not up to date.
		if (firstPass)
		{
			cursorDevLocation =  chartObjScale.convertCoord(0, cursorPhysLocation, 
					ChartSupport.getCoordinateSystemType(chartObjScale));
			markDatapoints(cursorDevLocation);
			firstPass = false;		
			chartObjComponent.updateDraw();
			return;
		}
		
		super.draw(g2);
	}

}
