package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.event.MouseInputListener;

/**
 * Creates a data cursor used to read out coordinate locations
 * on plots when using the Mouse to move the cursor.
 */

public class DataCursor extends Marker implements MouseInputListener {

	// Data members
	private ChartPoint2D cursorDevLocation = new ChartPoint2D(); // screen
																	// coordinates
	private ChartPoint2D cursorPhysLocation = new ChartPoint2D(); // physical
																		// coordinate
	private ChartPoint2D lastPhysLocation = new ChartPoint2D(); // physical
																		// coordinate
	protected Graphics2D tempGraphics = null;
	protected boolean cursorActive = false;
	protected boolean dataCursorEnable = false;
	protected int buttonMask = InputEvent.BUTTON1_MASK;

	/**
	 * Default constructor for DataCursor, used for dynamic creation where
	 * initialization parameters are unknown.
	 * 
	 * @see ChartPoint2D
	 * @see GraphObj
	 */

	public DataCursor() {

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
	}

	// Copy
	// Creates a copy of this object.

	/**
	 * Performs a deep copy of this DataCursor object to another DataCursor
	 * object.
	 * 
	 * @see GraphObj
	 */

	public void copy(DataCursor source) {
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
			this.chartObjScale = source.chartObjScale; // shallow copy - pointer
														// copy

			tempGraphics = null;
			cursorActive = false;
			buttonMask = source.buttonMask;
		}
	}

	/**
	 * Creates and returns a DataCursor object that is a copy of this
	 * DataCursor.
	 * 
	 * @return A DataCursor object that is a copy of this DataCursor.
	 * 
	 * @see DataCursor#copy(DataCursor)
	 */

	public Object clone() {
		DataCursor result = new DataCursor();
		result.copy(this);
		return (result);
	}

	/**
	 * Initializes some member parameters of this DataCursor.
	 * 
	 * @param component
	 *            Parent ChartView to which this DataCursor will be added.
	 * @param transform
	 *            The coordinate transform object used to convert from
	 *            application coordinates to screen (device) coordinates.
	 * @param nmarkertype
	 *            The marker type (see Constants used by ChartMarker methods).
	 * @param rsize
	 *            The size of the marker (resolution independent size).
	 */

	public void initDataCursor(ChartView component,
			PhysicalCoordinates transform, int nmarkertype, double rsize) {
		// Initialize Classes encapsulated by this class.
		initDefaults();
		chartObjComponent = component;
		this.setChartObjScale(transform);
		// Initialize Object
		initChartMarker(transform, nmarkertype, 0, 0, rsize,
				ChartSupport.getCoordinateSystemType(transform));

	}

	/**
	 * Constructor that initializes some member parameters of this DataCursor.
	 * 
	 * @param component
	 *            Parent ChartView to which this DataCursor will be added.
	 * @param transform
	 *            The coordinate transform object used to convert from
	 *            application coordinates to screen (device) coordinates.
	 * @param nmarkertype
	 *            The marker type (see Constants used by ChartMarker methods).
	 * @param rsize
	 *            The size of the marker (resolution independent size).
	 */

	public DataCursor(ChartView component, PhysicalCoordinates transform,
			int nmarkertype, double rsize) {
		initDataCursor(component, transform, nmarkertype, rsize);
	}

	/**
	 * AddDataCursorListener () Adds the data cursor as a mouse listener for the
	 * ChartView the cursor is intended to operate on, enabling the
	 * functionality.
	 * 
	 * @return none
	 * @see DataCursor#removeDataCursorListener
	 */

	public void addDataCursorListener() {
		// The enable flag is set here; the press and drag handlers ignore events while it is
		// false, and listener registration decides whether events arrive.
		dataCursorEnable = true;
		chartObjComponent.addMouseListener(this);
		chartObjComponent.addMouseMotionListener(this);
	}

	/**
	 * RemoveDataCursorListener () Removes the data cursor as a mouse listener
	 * for the ChartView the cursor is intended to operate on, disabling the
	 * functionality.
	 * 
	 * @return none
	 * @see DataCursor#addDataCursorListener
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
	 *            True enables the DataCursor, False disables the DataCursor.
	 * @return none
	 */

	public void setDataCursorEnable(boolean enable) {
		dataCursorEnable = enable;
	}

	/**
	 * GetDataCursorEnable () Returns a boolean flag indicating if the DataCursor
	 * is enabled or disabled.
	 * 
	 * @return The boolean flag indicting the current DataCursor status.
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
		// Without a scale there is no device-to-physical mapping, so the event is ignored after
		// the device location is stored.
		if (chartObjScale == null)
			return;

		chartObjScale.convertCoord(cursorPhysLocation,
				ChartSupport.getCoordinateSystemType(chartObjScale),
				cursorDevLocation, 0);
		// A drag only moves the cursor after a press with a masked button set cursorActive; drags
		// with other buttons, or before any press, only update the stored locations.
		if (cursorActive
				&& ((event.getModifiers() & this.buttonMask) != 0)) {
			// The cursor is first set back to the last drawn position, then moved at once to the
			// new one, so only the second position reaches drawDataCursorObj.
			this.setLocation(lastPhysLocation.getX(),
					lastPhysLocation.getY());
			this.setLocation(cursorPhysLocation.getX(), cursorPhysLocation.getY());
			this.drawDataCursorObj(cursorPhysLocation.getX(),
					cursorPhysLocation.getY());
			// Keeps the drawn position for the next drag event; mousePressed seeds it so the first
			// drag starts from the press point.
			lastPhysLocation.setLocation(cursorPhysLocation.getX(), cursorPhysLocation.getY());
		}
	}

	public void mousePressed(MouseEvent event) {
		if (!dataCursorEnable)
			return;

		cursorDevLocation.setLocation(event.getX(), event.getY());
		if (chartObjScale == null)
			return;

		chartObjScale.convertCoord(cursorPhysLocation,
				ChartSupport.getCoordinateSystemType(chartObjScale),
				cursorDevLocation, 0);
 
		// While enabled, the marker follows every press, even with an unmasked button, but it is
		// only added to the chart and drawn when the mask matches.
		this.setLocation(cursorPhysLocation.getX(), cursorPhysLocation.getY());
		if ((event.getModifiers() & this.buttonMask) != 0) {
			cursorActive = true;
			this.setLocation(cursorPhysLocation.getX(), cursorPhysLocation.getY());
			this.drawDataCursorObj(cursorPhysLocation.getX(),
							cursorPhysLocation.getY());
			lastPhysLocation.setLocation(cursorPhysLocation.getX(), cursorPhysLocation.getY());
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
			// Removing the cursor from the chart's object list is what hides it; updateDraw then
			// repaints without it.
			chartObjComponent.deleteChartObject(this);
			cursorActive = false;
			tempGraphics = null;

			chartObjComponent.updateDraw();
		}
	}

	/**
	 * SetButtonMask (int buttonmask) Sets the button mask - if non-zero
	 * indicates which mouse button is to be used to draw the datacursor.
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
	 * mousebutton(s) is enabled for drawing this DataCursor.
	 * 
	 * @return The button mask is returned.
	 * @see DataCursor#setButtonMask
	 */

	public int getButtonMask() {

		return (this.buttonMask);
	}

	/**
	 * Moves this data cursor to the specified location, adds it to the chart
	 * if it is not already there, and redraws the chart.
	 * 
	 * <pre>
	 * Parameters:
	 * x1,y1 		- Position of the cursor (Application Coordinates).
	 * </pre>
	 * 
	 * @see ChartPoint2D
	 */

	public void drawDataCursorObj(double x1, double y1) {
		this.setLocation(x1, y1);
		// The contains test stops a second copy of this cursor from being added on every drag
		// event.
		if (!chartObjComponent.chartObjectsVector.contains(this))
			this.chartObjComponent.addChartObject(this);
		chartObjComponent.updateDraw();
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

		// Any error count other than zero skips drawing entirely.
		if (this.errorCheck(0) != 0)
			return;

		super.draw(g2);
	}

}
