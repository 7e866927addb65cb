package com.altavia.chart2djava;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.util.Stack;
import java.util.Vector;

/** Class for zooming a chart */
public class ChartZoom extends ChartMouseListener
{
	protected ChartPoint2D zoomMinLocation = new ChartPoint2D();
	protected ChartPoint2D zoomMaxLocation = new ChartPoint2D();
	protected ChartPoint2D
			zoomCurrentLocation = new ChartPoint2D();	// Current location of mouse in device coordinates
	protected ChartPoint2D zoomDevLocation = new ChartPoint2D();		// Current location of mouse in device coordinates
	protected ChartPoint2D prevDevLocation = new ChartPoint2D();		// Previous position of  mouse in device coordinates
	protected ChartPoint2D zoomDevStartLoc = new ChartPoint2D();		// Location where zoom operation started in device coordinates
	protected ChartPoint2D zoomDevEndLoc = new ChartPoint2D();		// Location where zoom operation ended in device coordinates

	private Vector<PhysicalCoordinates> superZoomScales = null;				 // A group of transformations to zoom with
	private PhysicalCoordinates
			initialZoomCoordinates = new CartesianCoordinates();		 // Initial coordinates of chart when object was created
	protected int
			numberSuperZoomScales = 0;	// Number of super zoom transformations in array superZoomScales
	protected boolean
			superZoomFlag = false;		// True if super zoom, false if not (process only the transform for this object)
	protected boolean zoomObjActive = false;			 // True if user is in the middle of a zoom operation
	protected boolean rescaleFlag = false;			 // True if axis is to be rescaled, false if not
	protected boolean zoomXEnable = true;				 // True if x range of the transformation can be zoomed
	protected boolean zoomYEnable = true;				 // True if y range of the transformation can be zoomed
	protected int zoomXRoundMode = 2;			 // Mode for rounding zoomed x axis range
	protected int zoomYRoundMode = 2;			 // Mode for rounding zoomed y axis range
	private Stack<PhysicalCoordinates> zoomStack = new Stack<PhysicalCoordinates>();		 // A stack to push the transformations onto
	protected boolean
			zoomStackEnable = false;	// True if we will push the current transform and array of transformations onto a stack
	// when next operation is about to start
	protected ChartDimension
			zoomRangeLimits = new ChartDimension(0.01, 0.01);	// Contains minimum x and y zoom limits
	protected ChartDimension zoomRangeLimitsRatio = new ChartDimension(0.001, 0.001);	// Ratio of the initial scale ranges used to calculate zoomRangeLimits
	protected
			boolean ZoomStackProcesssing = false;	// True if zoom pushing and popping is done internally
	protected
			int zoomStackButtonMask = 4;	// Button mask for popping the zoom stack when
	// zoom processing is done internally
	protected int arCorrectionMode = 0;		 // Aspect ratio correction mode for zoom box
	int
			zoomMinSize = 4;			// Minimum pixel width/height for rubber band box
	double
			fillRectanglePhysWidth = 0.0;	// Physical width of rectangle, used when rectangle is moved
	boolean fillRectangleFlag = true;			 // True means fill rectangle fill drawn by zoom tool
	ChartShape fillRectangleShape = null;			// Contains Shape representing rectange drawn by zoom tool
	Dimension
			zoomMarginBorder = new Dimension(20, 20);	// Margins beyond axis end points.  Default is 20,20
	int zoomBoxDrawMode = 0;					// Controls shape of rubber band tool: 0 is a general 2D rectangle,
	// Mode 1 is a rectangle vertical rectangle with the defined startx and endx,
	// Mode 2 is a horizontal rectangle zoom with defined starty and endy

	public void reset()
	{
		while (popZoomStack() > 0);
	}


	/** Constructor
	initialize ChartZoom attributes.
	*/
	public ChartZoom()
	{
		initZoomDefaults();
		tempGraphics = null;
	}

	/** Error check function for ChartZoom attributes.
	Checks if chartObjComponent is Null.  If the ChartObjScale for the object or each ChartObjScale in the array  of ChartObjScales
	for Super Zoom is Null, then display an error.  Also checks the other object attributes.
	@param errorNum input error code.
	* @return 0 if no error  found, otherwise return  an  error code.
	*/
	public int errorCheck(int errorNum)
	{
		int errorCode = errorNum;

		if (chartObjComponent == null)
			errorCode = 50;	// Null parent component

		if (superZoomFlag)
		{
			for (int i = 0; i < numberSuperZoomScales; i++)
			{
				if (superZoomScales.elementAt(i) == null)
					errorCode = 20;	// Null object scale
			}
		}
		else
			if (getChartObjScale() == null)
				errorCode = 20;	// Null object scale

		errorCode = super.errorCheck(errorCode);
		return errorCode;
	}

	/**
	Copy ChartZoom attributes from other_obj to this.
	* @param other_obj the source object you want to copy attributes from.
	*/
	public void copy(ChartZoom other_obj)
	{
		if (other_obj == null) return;

		super.copy(other_obj);
		numberSuperZoomScales = other_obj.numberSuperZoomScales;
		// The list is cleared and refilled with the same transform references, so both objects
		// then zoom the same transforms.
		superZoomScales.clear();
		for (int i = 0; i < numberSuperZoomScales; i++)
			superZoomScales.add(other_obj.superZoomScales.elementAt(i));
		superZoomFlag = other_obj.superZoomFlag;
		zoomObjActive = other_obj.zoomObjActive;
		rescaleFlag = other_obj.rescaleFlag;
		zoomXEnable = other_obj.zoomXEnable;
		zoomYEnable = other_obj.zoomYEnable;
		zoomXRoundMode = other_obj.zoomXRoundMode;
		zoomYRoundMode = other_obj.zoomYRoundMode;
		// The stack flag is not copied; a copy starts with stack processing off and does not share
		// the source stack.
		zoomStackEnable = false;
		zoomStackButtonMask = other_obj.zoomStackButtonMask;
		ZoomStackProcesssing = other_obj.ZoomStackProcesssing;
		fillRectangleFlag = other_obj.fillRectangleFlag;
		zoomBoxDrawMode = other_obj.zoomBoxDrawMode;

		if (other_obj.zoomRangeLimits != null)
			zoomRangeLimits = (ChartDimension) other_obj.zoomRangeLimits.clone();

		if (other_obj.zoomRangeLimitsRatio != null)
			zoomRangeLimitsRatio = (ChartDimension) other_obj.zoomRangeLimitsRatio.clone();

	}

	/** Return a copy of this object.
	* @return copy of this object.
	*/
	public Object clone()
	{
		ChartZoom ptrobj = new ChartZoom();
		ptrobj.copy(this);
		return ptrobj; // Upcast to Object
	}

	/** Initialize default values for ChartZoom class attributes. */
	void initZoomDefaults()
	{
		chartObjType = 900;	// Zoom object type
		zoomObjActive = false;
		rescaleFlag = false;
		setLineStyle(2);
		superZoomScales = new Vector<PhysicalCoordinates>(10, 10);
	}

	/** Calculate the maximum and minimum zoom range limits.
	* @param chartscale input transform used to calculate the 
	* range limits.
	*/
	void calcZoomRangeLimits(PhysicalCoordinates chartscale)
	{
		// Limits are a fraction of the initial scale range: with a range of 0..200 and a ratio of
		// 0.001 the limit is 0.2. Math.abs keeps the limit positive for reversed scales.
		double rangex = Math.abs(chartscale.getScaleStopX() - chartscale.getScaleStartX());
		double rangey = Math.abs(chartscale.getScaleStopY() - chartscale.getScaleStartY());
		rangex *= zoomRangeLimitsRatio.getWidth();
		rangey *= zoomRangeLimitsRatio.getHeight();
		zoomRangeLimits.setSize(rangex, rangey);
	}

	/** 
	Push a copy of the current chart scale into the stack.
	* @return the size of the zooming stack.
	@see java.util.Stack
	* @see ChartZoom
	*/
	int pushChartScale(PhysicalCoordinates chartscale)
	{
		int result = 0;

		if (zoomStackEnable)
		{
			// A clone is pushed because the live transform is modified in place by the next zoom;
			// pushing the reference itself would leave the stack holding the zoomed range.
			zoomStack.push((PhysicalCoordinates) chartscale.clone());
			result = zoomStack.size();
		}

		return result;
	}

	/** Push super zoom transformations (when super zoom is active).
	The transforms are pushed in reverse order, so that popping restores
	them in array order.
	@return the size of the zooming stack.
	*/
	int pushSuperZoomStack()
	{
		int result = 0;

		if (zoomStackEnable)
		{
			for (int i = 0; i < numberSuperZoomScales; i++)
			{
				// Pushes from the last transform to the first, so the first transform ends up on
				// top of the stack; popSuperZoomStack pops in index order 0..n-1 and each
				// transform gets back its own saved copy.
				PhysicalCoordinates atransform = superZoomScales.elementAt(numberSuperZoomScales - i - 1);

				result = pushChartScale(atransform);
			}

			return result;
		}

		return result;
	}

	/** Push simple zoom transformation (when super zoom is inactive).
	* @return the size of the zooming stack.
	@see java.util.Stack
	*/
	int pushSimpleZoomStack()
	{
		int result = 0;

		if (zoomStackEnable)
			result = pushChartScale(chartObjScale);

		return result;
	}

	/** Push current zoom transformations onto the zoom stack calling  function depending
	on superZoomFlag set.
	@return the size of the zooming stack.
	@see java.util.Stack
	@see #pushSimpleZoomStack()
	@see #pushSuperZoomStack()
	*/
	public int pushZoomStack()
	{
		int result = 0;

		if (!superZoomFlag)
			result = pushSimpleZoomStack();
		else
			result = pushSuperZoomStack();

		return result;
	}

	/**
	Pops transform transformation(s) from stack (and forces repaint of window)
	depending upon whether we are in Super Zoom mode or not.
	Also rescales axis, if necessary.
	@return the size of the zooming stack. A value of zero (0) indicates that the
	   stack is now empty.
	@see java.util.Stack
	@see #popSuperZoomStack()
	@see #popSimpleZoomStack()
	*/
	public int popZoomStack()
	{
		int result = 0;

		if (!superZoomFlag)
			result = popSimpleZoomStack();
		else
			result = popSuperZoomStack();

		return result;
	}

	/**
	Pops transform transformation(s) from stack (and forces repaint of window)
	Also rescales axis, if necessary.
	@return the size of the zooming stack. A value of zero (0) indicates that the
	stack is now empty.
	@see #rescaleAxesToTransform
	@see java.util.Stack
	 */
	int popSimpleZoomStack()
	{
		int result = 0;

		if (zoomStackEnable)
		{
			if (zoomStack.empty())
				return 0;

			PhysicalCoordinates popscale = zoomStack.pop();

			// The popped copy is written into the existing transform object, not swapped in, so
			// axes and plot objects that hold a reference to this transform see the restored range
			// without being re-linked.
			chartObjScale.copy((Object) popscale);
			rescaleAxesToTransform(chartObjScale);
			chartObjComponent.repaint();
			result = zoomStack.size();
		}

		return result;
	}

	/**
	Pops super zoom transform transformation(s) from stack (and forces repaint of window)
	Also rescales axis, if necessary.
	@return  the size of the zooming stack. A value of zero (0) indicates that the
	stack is now empty.
	@see #rescaleAxesToTransform
	@see java.util.Stack
	*/
	int popSuperZoomStack()
	{
		int result = 0;

		if (zoomStackEnable)
		{
			// Pops one entry per super zoom transform in index order, mirroring the reverse-order
			// push. If the stack runs out partway, earlier transforms are already restored and the
			// method returns 0 without repainting.
			for (int i = 0; i < numberSuperZoomScales; i++)
			{
				if (zoomStack.empty())
					return 0;

				PhysicalCoordinates atransform = superZoomScales.elementAt(i);
				PhysicalCoordinates popscale = zoomStack.pop();

				atransform.copy((Object) popscale);
				rescaleAxesToTransform(atransform);
			}

			chartObjComponent.repaint();
			result = zoomStack.size();
			return result;
		}

		return result;
	}

	/** Initialize ChartZoom class for simple noninterlinked zooming.
	@param component input component object.
	* @param transform input chart object scale.
	* @param brescale input zoom scaling enable flag.
	*/
	void initSimpleZoom(ChartView component, PhysicalCoordinates transform, boolean brescale)
	{
		initZoomDefaults();
		chartObjComponent = component;
		initialZoomCoordinates = transform;
		setChartObjScale(transform);
		calcZoomRangeLimits(initialZoomCoordinates);
		rescaleFlag = brescale;
		superZoomFlag = false;
	}

	/** ChartZoom Constructor for simple noninterlinked zooming.
	@param component input component object.
	* @param transform input chart object scale.
	* @param brescale input zoom scaling enable flag.
	*/
	public ChartZoom(ChartView component, PhysicalCoordinates transform, boolean brescale)
	{
		initSimpleZoom(component, transform, brescale);
	}

	/** Initialize ChartZoom class for zooming a group of transforms together.
	The first transform in the array becomes the chart object scale of this object.
	Nothing is initialized beyond the defaults if superZoomScaleLen is less than 1.
	@param component input component object.
	* @param superZoomScale input array of chart object scales.
	* @param superZoomScaleLen input length of superZoomScale array.
	* @param brescale input zoom scaling enable flag.
	*  @see PhysicalCoordinates
	*/
	void initSuperZoom(ChartView component, PhysicalCoordinates[] superZoomScale, int superZoomScaleLen, boolean brescale)
	{
		initZoomDefaults();

		// With a length below 1 the component, scale and super zoom flag stay unset, so errorCheck
		// reports a missing component and press events are ignored.
		if (superZoomScaleLen < 1) return;

		chartObjComponent = component;
		setChartObjScale(superZoomScale[0]);
		initialZoomCoordinates = superZoomScale[0];
		calcZoomRangeLimits(initialZoomCoordinates);
		numberSuperZoomScales = superZoomScaleLen;

		for (int i = 0; i < numberSuperZoomScales; i++)
			superZoomScales.add(superZoomScale[i]);

		superZoomFlag = true;
		rescaleFlag = brescale;
	}

	/** ChartZoom Constructor for zooming a group of transforms together.
	The first transform in superZoomScale is used as the chart object scale of this object.
	@param component input component object.
	* @param superZoomScale input array of chart object scales.
	* @param superZoomScaleLen input length of superZoomScale array.
	* @param brescale input zoom scaling enable flag.
	*/
	public ChartZoom(
		ChartView component
		, PhysicalCoordinates[] superZoomScale
		, int superZoomScaleLen
		, boolean brescale)
	{
		initSuperZoom(component, superZoomScale, superZoomScaleLen, brescale);
	}

	/** ChartZoom Constructor for zooming all transforms of an array together.
	@param component input component object.
	* @param superPanScale input array of chart object scales.
	* @param brescale input zoom scaling enable flag.
	*  @see PhysicalCoordinates
	*/
	public ChartZoom(ChartView component, PhysicalCoordinates[] superPanScale, boolean brescale)
	{
		// Uses the full array length, so every transform in the array is zoomed together.
		initSuperZoom(component, superPanScale, superPanScale.length, brescale);
	}

	/** Enable or disable automatic zoom listener management.
	*@param enable input enabling flag.
	@see #mouseListenerEnable
	*/
	public void setZoomEnable(boolean enable)
	{
		setMouseListenerEnable(enable);
	}

	/** Zoom listener management.
	*Adds Graph objects MouseListener  and  MouseMotionListener to its list of listeners.
	@see #addChartMouseListener
	*/
	public void addZoomListener()
	{
		addChartMouseListener();
	}

	/** Zoom listener management.
	*Removes Graph objects MouseListener and MouseMotionListener from its list of listeners.
	@see #removeChartMouseListener
	*/
	public void removeZoomListener()
	{
		removeChartMouseListener();
	}

	/**
	 Return zoom listener status.
	@return mouse LIstener enabling flag.
	@see #mouseListenerEnable
	*/
	public boolean getZoomEnable()
	{
		return mouseListenerEnable;
	}

	/** mouseMoved listener management method.
	* @param mouseevt input mouse event.
	*/
	public void mouseMoved(MouseEvent mouseevt)
	{
	}

	/** mouseDragged listener management method.
	* For mouseDragged listener MOTION events.
	* @param mouseevt input mouse event.
	*/
	public void mouseDragged(MouseEvent mouseevt)
	{
		if (tempGraphics == null) return;

		int mods = mouseevt.getModifiers();

		if (zoomObjActive && (mods & buttonMask) != 0)
		{
			zoomDevLocation.setLocation(mouseevt.getX(), mouseevt.getY());
			// The previous mouse position is set as the current location before the redraw, and
			// the real position after, so the rubber band is drawn over the old box first and then
			// at the new location.
			zoomCurrentLocation.setLocation(prevDevLocation.getX(), prevDevLocation.getY());
			chartObjComponent.updateDraw();
			zoomCurrentLocation.setLocation(zoomDevLocation.getX(), zoomDevLocation.getY());

			if (fillRectangleFlag)
			{
				// Convert device start and current locations to physical coordinates
				ChartPoint2D zoomstart = getChartObjScale().convertCoord(1, zoomDevStartLoc, 0);
				ChartPoint2D zoomend = getChartObjScale().convertCoord(1, zoomCurrentLocation, 0);
				double x1 = zoomstart.x, x2 = zoomend.x;
				double y1 = zoomstart.y, y2 = zoomend.y;

				if (zoomBoxDrawMode == 1)
				{
					// Vertical rectangle fill zoom
					y1 = getChartObjScale().getScaleMinY();
					y2 = getChartObjScale().getScaleMaxY();
				}
				else if (zoomBoxDrawMode == 2)
				{
					// Horizontal rectangle fill zoom
					x1 = getChartObjScale().getScaleMinX();
					x2 = getChartObjScale().getScaleMaxX();
				}

				// Width is remembered so drawFillRectangle(double) can move a box of the same
				// physical width later.
				fillRectanglePhysWidth = x2 - x1;
				drawFillRectangle(x1, y1, x2, y2);
			}

			prevDevLocation.setLocation(zoomDevLocation.getX(), zoomDevLocation.getY());
		}
	}

	/** mousePressed listener method.
	* @param mouseevt input mouse event.
	*/
	public void mousePressed(MouseEvent mouseevt)
	{
		// Any configuration error, such as a missing component or a null scale, disables the whole
		// press handling, including stack pops.
		if (errorCheck(0) != 0) return;

		int mods = mouseevt.getModifiers();

		if (mouseListenerEnable && (mods & buttonMask) != 0)
		{
			// Graphics are kept only for the duration of a drag; mouseDragged does nothing while
			// tempGraphics is null, and mouseReleased clears it.
			tempGraphics = (Graphics2D) chartObjComponent.getGraphics();

			// In super zoom mode the first transform drives drawing, the same transform that
			// defines the range limits.
			if (superZoomFlag)
				superZoomScales.elementAt(0).chartTransform(tempGraphics);
			else
				chartObjScale.chartTransform(tempGraphics);

			zoomObjActive = true;
			zoomDevLocation.setLocation(mouseevt.getX(), mouseevt.getY());
			zoomDevStartLoc.setLocation(zoomDevLocation.getX(), zoomDevLocation.getY());
			zoomCurrentLocation.setLocation(zoomDevLocation.getX(), zoomDevLocation.getY());
			prevDevLocation.setLocation(zoomDevLocation.getX(), zoomDevLocation.getY());
		}
		else
			if (ZoomStackProcesssing)
				if ((mods & zoomStackButtonMask) != 0)
					popZoomStack();
	}

	/*! A mouse listener method */
	public void mouseClicked(MouseEvent e)
	{
	}

	/*! A mouse listener method */
	public void mouseExited(MouseEvent e)
	{
	}

	/*! A mouse listener method */
	public void mouseEntered(MouseEvent e)
	{
	}

	/**
	Rescales the axes in the chart view that use the given transform.
	Cycles through the chart objects vector looking for axis objects.
	If an axis object uses the same transform, the axis is recalculated
	and its normalized intercept restored.
	*/
	void rescaleAxesToTransform(PhysicalCoordinates transform)
	{
		int n = chartObjComponent.getChartObjectsVector().size();
		GraphObj achartobj = null;
		Axis axisobj;

		for (int i = 0; i < n; i++)
		{
			achartobj = (GraphObj) chartObjComponent.getChartObjectsVector().elementAt(i);

			// Axis object types
			if ((achartobj != null) && ((achartobj.getChartObjType() == 100)
				 || (achartobj.getChartObjType() == 101)
				 || (achartobj.getChartObjType() == 102)
				 || (achartobj.getChartObjType() == 104)
				 || (achartobj.getChartObjType() == 105)
				 || (achartobj.getChartObjType() == 103))
					&& (achartobj.getChartObjScale() == transform))
			{
				axisobj = (Axis) achartobj;
				axisobj.calcAutoAxis();
				axisobj.restoreAxisNormIntercept();
			}
		}
	}

	/**
	Saves the normalized intercepts of the axes in the chart view that use
	the given transform.
	*/
	void saveAxesIntercepts(PhysicalCoordinates transform)
	{
		int n = chartObjComponent.getChartObjectsVector().size();
		GraphObj achartobj = null;
		Axis axisobj;

		for (int i = 0; i < n; i++)
		{
			achartobj = (GraphObj) chartObjComponent.getChartObjectsVector().elementAt(i);

			// Axis object types
			if ((achartobj != null) && ((achartobj.getChartObjType() == 100)
				 || (achartobj.getChartObjType() == 101)
				 || (achartobj.getChartObjType() == 102)
				 || (achartobj.getChartObjType() == 104)
				 || (achartobj.getChartObjType() == 105)
				 || (achartobj.getChartObjType() == 103))
					&& (achartobj.getChartObjScale() == transform))
			{
				axisobj = (Axis) achartobj;
				axisobj.calcAxisNormIntercept();
			}
		}
	}

	/** Zoom the current zoom scale.
	Selectively zooms current chart scale in the x and y directions depending upon
	the zoomX and zoomY settings.
	Then rescales the axis, if enabled.
	@see #processSuperZoom
	 */
	void processSimpleZoom()
	{
		int zoomRoundX = 1;
		int zoomRoundY = 1;

		// Save axis intercepts before rescaling
		saveAxesIntercepts(chartObjScale);

		// Intercepts are saved before the scale changes so rescaleAxesToTransform can put each
		// axis back at the same normalized position after recalculation.
		if (setPhysZoomLocations() && rescaleFlag)
		{
			// First check to make sure the range limits are within prescribed
			// constraints, if they are not, do not perform zoom
			double trailzoomrangex = Math.abs(zoomMaxLocation.getX() - zoomMinLocation.getX());
			double trailzoomrangey = Math.abs(zoomMaxLocation.getY() - zoomMinLocation.getY());

			// Rejects a zoom narrower than the limits on either axis. With the default ratio 0.001
			// and an initial x range of 0..500, the minimum x range is 0.5.
			if ((trailzoomrangex < zoomRangeLimits.getWidth()) || (trailzoomrangey < zoomRangeLimits.getHeight()))
				return;

			if (zoomXEnable)
			{
				chartObjScale.setScaleX(zoomMinLocation.getX(), zoomMaxLocation.getX());
				zoomRoundX = zoomXRoundMode;
			}
			else
				zoomRoundX = 0;

			if (zoomYEnable)
			{
				chartObjScale.setScaleY(zoomMinLocation.getY(), zoomMaxLocation.getY());
				zoomRoundY = zoomYRoundMode;
			}
			else
				zoomRoundY = 0;

			// autoScale applies the rounding mode to the new ranges; it runs after both setScale
			// calls so each axis sees its final range.
			chartObjScale.autoScale(zoomRoundX, zoomRoundY);
			rescaleAxesToTransform(chartObjScale);
			chartObjComponent.repaint();
		}
	}

	/** Zoom the current zoom scales.
	Selectively zooms each super zoom scale in the x and y directions depending upon
	the zoomX and zoomY settings.
	Then rescales the axis, if enabled.
	@see #processSimpleZoom
	 */
	void processSuperZoom()
	{
		for (int i = 0; i < numberSuperZoomScales; i++)
		{
			PhysicalCoordinates atransform = superZoomScales.elementAt(i);

			saveAxesIntercepts(atransform);

			int zoomRoundX = 1;
			int zoomRoundY = 1;

			if (setPhysSuperZoomLocations(atransform) && rescaleFlag)
			{
				// First check to make sure the range limits are within prescribed
				// constraints, if they are not, do not perform zoom
				if (i == 0)
				{
					double trailzoomrangex = Math.abs(zoomMaxLocation.getX() - zoomMinLocation.getX());
					double trailzoomrangey = Math.abs(zoomMaxLocation.getY() - zoomMinLocation.getY());

					if ((trailzoomrangex < zoomRangeLimits.getWidth()) || (trailzoomrangey < zoomRangeLimits.getHeight()))
						return;
				}

				if (zoomXEnable)
				{
					atransform.setScaleX(zoomMinLocation.getX(), zoomMaxLocation.getX());
					zoomRoundX = zoomXRoundMode;
				}
				else
					zoomRoundX = 0;

				if (zoomYEnable)
				{
					atransform.setScaleY(zoomMinLocation.getY(), zoomMaxLocation.getY());
					zoomRoundY = zoomYRoundMode;
				}
				else
					zoomRoundY = 0;

				atransform.autoScale(zoomRoundX, zoomRoundY);
				rescaleAxesToTransform(atransform);
			}
		}

		chartObjComponent.repaint();
	}

	/**  mouseReleased listener method.
	If the zoom is active and the button mask matches, ends the zoom operation,
	pushes the zoom stack, zooms the scale(s) and updates the fill rectangle.
	@see #buttonMask
	@see #drawFillRectangle
	* @param mouseevt input mouse event.
	*/
	public void mouseReleased(MouseEvent mouseevt)
	{
		int mods = mouseevt.getModifiers();

		if (((mods & buttonMask) != 0) && zoomObjActive)
		{
			zoomDevLocation.setLocation(mouseevt.getX(), mouseevt.getY());
			zoomCurrentLocation.setLocation(zoomDevLocation.getX(), zoomDevLocation.getY());
			zoomDevEndLoc.setLocation(zoomDevLocation.getX(), zoomDevLocation.getY());

			// The stack is pushed before the zoom is applied so the saved entry holds the pre-zoom
			// range. It is pushed even when the zoom is later rejected (box too small or range
			// below the limits), so a pop may restore an unchanged range.
			pushZoomStack();

			if (!superZoomFlag)
				processSimpleZoom();
			else
				processSuperZoom();

			// Fill zoom box with rectangle
			if (fillRectangleFlag)
			{
				double x1 = zoomMinLocation.x;
				double y1 = zoomMinLocation.y;
				double x2 = zoomMaxLocation.x;
				double y2 = zoomMaxLocation.y;

				// Modes 1 and 2 keep a fill rectangle that spans the full y or x scale; any other
				// mode removes the rectangle from the view.
				if (zoomBoxDrawMode == 1)	// Vertical rectangle fill zoom
				{
					y1 = chartObjScale.getScaleMinY();
					y2 = chartObjScale.getScaleMaxY();
					fillRectanglePhysWidth = x2 - x1;

					drawFillRectangle(x1, y1, x2, y2);
				}
				else
					if (zoomBoxDrawMode == 2)	// Horizontal rectangle fill zoom
					{
						x1 = chartObjScale.getScaleMinX();
						x2 = chartObjScale.getScaleMaxX();
						fillRectanglePhysWidth = y2 - y1;

						drawFillRectangle(x1, y1, x2, y2);
					}
					else
					{
						// Sets the reference to null after removal so the next drawFillRectangle
						// creates and adds a new shape.
						getChartObjComponent().deleteChartObject(fillRectangleShape);
						fillRectangleShape = null;
					}

				chartObjComponent.updateDraw();
			}

			zoomObjActive = false;
			tempGraphics = null;
		}
	}

	/** Converts the device start and end locations of the zoom box to
	physical coordinates, stored in zoomMinLocation and zoomMaxLocation.
	@return false if the zoom box is less than 4 pixels wide or high.
	@see #zoomMinLocation
	@see #zoomMaxLocation
	@see #zoomDevStartLoc
	@see #zoomDevEndLoc
	*/
	boolean setPhysZoomLocations()
	{
		double x1 = zoomDevStartLoc.getX();
		double x2 = zoomDevEndLoc.getX();
		double y1 = zoomDevStartLoc.getY();
		double y2 = zoomDevEndLoc.getY();
		ChartPoint2D pStart;
		ChartPoint2D pEnd;

		// Rejects boxes under 4 pixels in either direction, which also filters out plain clicks;
		// nothing is zoomed and the stack entry already pushed stays.
		if ((Math.abs(x2 - x1) < 4.0) || (Math.abs(y1 - y2) < 4.0))
			return false;

		if (x1 > x2)
		{
			double temp = x1;

			x1 = x2;
			x2 = temp;
		}

		// Device y grows downward, so y1 is made the larger device value; the bottom-left device
		// corner then converts to the physical minimum and the top-right to the physical maximum.
		if (y1 < y2)
		{
			double temp = y1;

			y1 = y2;
			y2 = temp;
		}

		pStart = new ChartPoint2D(x1, y1);
		pEnd = new ChartPoint2D(x2, y2);

		chartObjScale.convertCoord(zoomMinLocation, 1, pStart, 0);
		chartObjScale.convertCoord(zoomMaxLocation, 1, pEnd, 0);
		return true;
	}

	/** Converts the device start and end locations of the zoom box to
	physical coordinates of the given transform, stored in zoomMinLocation and zoomMaxLocation.
	@return false if the zoom box is less than 4 pixels wide or high.
	@see #zoomMinLocation
	@see #zoomMaxLocation
	@see #zoomDevStartLoc
	@see #zoomDevEndLoc
	*/
	boolean setPhysSuperZoomLocations(PhysicalCoordinates atransform)
	{
		double x1 = zoomDevStartLoc.getX();
		double x2 = zoomDevEndLoc.getX();
		double y1 = zoomDevStartLoc.getY();
		double y2 = zoomDevEndLoc.getY();
		ChartPoint2D pStart;
		ChartPoint2D pEnd;

		if ((Math.abs(x2 - x1) < 4.0) || (Math.abs(y1 - y2) < 4.0))
			return false;

		if (x1 > x2)
		{
			double temp = x1;

			x1 = x2;
			x2 = temp;
		}

		// Same ordering as in setPhysZoomLocations: larger device y first so zoomMinLocation gets
		// the lower physical y.
		if (y1 < y2)
		{
			double temp = y1;

			y1 = y2;
			y2 = temp;
		}

		pStart = new ChartPoint2D(x1, y1);
		pEnd = new ChartPoint2D(x2, y2);

		atransform.convertCoord(zoomMinLocation, 1, pStart, 0);
		atransform.convertCoord(zoomMaxLocation, 1, pEnd, 0);

		return true;
	}

	/** Returns the start point of the zoom area, converted from device coordinates.
	* @param normalized_mode Mode to convert device location of zoom area
	* to another coordinate space.
	* @return start point of zoom area.
	@see #zoomDevStartLoc
	*/
	public ChartPoint2D getZoomMin(int normalized_mode)
	{
		ChartPoint2D result = new ChartPoint2D();

		chartObjScale.convertCoord(result, normalized_mode, zoomDevStartLoc, 0);
		return result;
	}

	/** Returns the end point of the zoom area, converted from device coordinates.
	* @param normalized_mode Mode to convert device location of zoom area
	* to another coordinate space.
	* @return end point of zoom area.
	@see #zoomDevEndLoc
	*/
	public ChartPoint2D getZoomMax(int normalized_mode)
	{
		ChartPoint2D result = new ChartPoint2D();

		chartObjScale.convertCoord(result, normalized_mode, zoomDevEndLoc, 0);
		return result;
	}

	/** Zoom object draw method.
	* Draws the rubber band zoom area/object.
	* @param g2 Graphic2D objects used to draw ChartZoom object.
	*/
	public void draw(Graphics2D g2)
	{
		if (superZoomFlag)
			superZoomScales.elementAt(0).setCurrentAttributes(chartObjAttributes);
		else
			chartObjScale.setCurrentAttributes(chartObjAttributes);

		double x1 = zoomDevStartLoc.getX();
		double x2 = zoomCurrentLocation.getX();
		double y1 = zoomDevStartLoc.getY();
		double y2 = zoomCurrentLocation.getY();

		// The corners are sorted so drawRect always gets a non-negative width and height, whatever
		// direction the mouse is dragged.
		if (x1 > x2)
		{
			double temp = x1;

			x1 = x2;
			x2 = temp;
		}

		if (y1 > y2)
		{
			double temp = y1;

			y1 = y2;
			y2 = temp;
		}

		double w = x2 - x1;
		double h = y2 - y1;

		// Mode 1 derives height from width and mode 2 width from height using the graph aspect
		// ratio; other values draw the box unchanged. The result is truncated to whole pixels.
		if (arCorrectionMode == 1)
			h = (int)(w * chartObjScale.getGraphAspectRatio());
		else
			if (arCorrectionMode == 2)
				w = (int)(h / chartObjScale.getGraphAspectRatio());

		g2.drawRect((int) x1, (int) y1, (int) w, (int) h);
	}

	public void drawFillRectangle(double x1, double y1, double x2, double y2)
	{
		ChartRectangle2D physrect = new ChartRectangle2D();
		physrect.setFrameFromDiagonal(x1, y1, x2, y2);

		ChartRectangle2D devrect = chartObjScale.convertRect(4, physrect, 1);
		Shape rectpath = devrect.getRectangle2D();

		// Only the x extents are stored back, since drawFillRectangle(double) and callers that
		// move the rectangle use the physical x range.
		zoomMinLocation.x = x1;
		zoomMaxLocation.x = x2;

		if (fillRectangleShape == null)
		{
			fillRectangleShape = new ChartShape(chartObjScale, rectpath, 4, 0.0, 0.0, 4, 0);
			fillRectangleShape.setChartObjClipping(2);
			fillRectangleShape.setChartObjAttributes(getChartObjAttributes());
			getChartObjComponent().addChartObject(fillRectangleShape);
		}
		else
		{
			fillRectangleShape.setChartObjEnable(1);
			fillRectangleShape.setShapeObj(rectpath);

			// The shape may have been removed from the view by another path, so it is added back
			// if it is missing.
			if (!getChartObjComponent().getChartObjectsVector().contains(fillRectangleShape))
				getChartObjComponent().addChartObject(fillRectangleShape);
		}
	}

	// Create a fill rectangle between x1 and x2 and physical y-min and y-max
	public void drawFillRectangle(double x1, double x2)
	{
		ChartRectangle2D physrect = new ChartRectangle2D();
		double y1 = chartObjScale.getScaleMinY();
		double y2 = chartObjScale.getScaleMaxY();

		zoomMinLocation.x = x1;
		zoomMaxLocation.x = x2;
		fillRectanglePhysWidth = x2 - x1;

		physrect.setFrameFromDiagonal(x1, y1, x2, y2);

		ChartRectangle2D devrect = chartObjScale.convertRect(0, physrect, 1);
		Shape rectpath = devrect.getRectangle2D();

		if (fillRectangleShape == null)
		{
			fillRectangleShape = new ChartShape(chartObjScale, rectpath, 0, 0.0, 0.0, 0, 0);
			fillRectangleShape.setChartObjAttributes(getChartObjAttributes());
			fillRectangleShape.setChartObjClipping(2);
			getChartObjComponent().addChartObject(fillRectangleShape);
		}
		else
		{
			fillRectangleShape.setShapeObj(rectpath);
		}
	}

	// Draw a fill rectangle between x1 and x2 and physical y-min and y-max using
	// fill width data member "fillRectanglePhysWidth"
	public void drawFillRectangle(double x1)
	{
		// Keeps the rectangle width fixed at the last stored physical width while moving its left
		// edge to x1.
		drawFillRectangle(x1, x1 + fillRectanglePhysWidth);
	}

	/** Enables/disables horizontal zoom operation.
	* if true zoom allowed,  false otherwise.
	* @param bzoomx mouse setting enabling zoom operation along x axis.
	@see #zoomXEnable
	*/
	public void setZoomXEnable(boolean bzoomx)
	{
		zoomXEnable = bzoomx;
	}

	/** Enables/disables vertical zoom operation.
	* if true zoom allowed,  false otherwise.
	* @param bzoomy mouse setting enabling zoom operation along y-axis.
	@see #zoomYEnable
	*/
	public void setZoomYEnable(boolean bzoomy)
	{
		zoomYEnable = bzoomy;
	}

	/** Return the enabling flag for horizontal zoom operation.
	* if true zoom allowed,  false otherwise.
	* @return mouse setting enabling flat for zoom operation along x-axis.
	@see #zoomXEnable
	*/
	public boolean getZoomXEnable()
	{
		return zoomXEnable;
	}

	/** Return the enabling flag for vertical zoom operation.
	* if true zoom allowed,  false otherwise.
	 @see #zoomYEnable
	* @return mouse setting enabling flat for zoom operation along y-axis.
	*/
	public boolean getZoomYEnable()
	{
		return zoomYEnable;
	}

	/** Sets the rounding mode for horizontal zoom operation.
	* @param nzoomx mouse setting enabling rounding mode.
	@see #zoomXRoundMode
	*/
	public void setZoomXRoundMode(int nzoomx)
	{
		zoomXRoundMode = nzoomx;
	}

	/** Set the rounding model for vertical zoom operation.
	* @param nzoomy mouse setting enabling rounding mode.
	@see #zoomYRoundMode
	*/
	public void setZoomYRoundMode(int nzoomy)
	{
		zoomYRoundMode = nzoomy;
	}

	/** Return the rounding model for horizontal zoom operation.
	* @return mouse setting enabling rounding mode.
	@see #zoomXRoundMode
	*/
	public int getZoomXRoundMode()
	{
		return zoomXRoundMode;
	}

	/** Return the rounding model for vertical zoom operation.
	* @return mouse setting enabling rounding mode.
	@see #zoomYRoundMode
	*/
	public int getZoomYRoundMode()
	{
		return zoomYRoundMode;
	}

	/** Sets mouse button mask for zoom operation.
	* @param buttonmask mouse button mask.
	@see #buttonMask
	*/
	public void setButtonMask(int buttonmask)
	{
		buttonMask = buttonmask;
	}

	/** Return current mouse button mask setting for zoom operation.
	* @return current mouse button mask setting.
	@see #buttonMask
	*/
	public int getButtonMask()
	{
		return buttonMask;
	}

	/** Enable or disable zoom stack processing.
	* @param on input enable or disable flag for stack processing.
	@see #zoomStackEnable
	*/
	public void setZoomStackEnable(boolean on)
	{
		zoomStackEnable = on;
	}

	/** Return the state of zoom stack processing.
	* if true then enable zoom stack processing,  false otherwise.
	* @return stack processing mouse setting.
	@see #zoomStackEnable
	*/
	public boolean getZoomStackEnable()
	{
		return zoomStackEnable;
	}

	/** Sets the zoom range limits.
	* @param limits input zoom range limits setting.
	@see #zoomRangeLimits
	*/
	public void setZoomRangeLimits(ChartDimension limits)
	{
		zoomRangeLimits.setSize(limits.getWidth(), limits.getHeight());
	}

	/** Sets the zoom range limits.
	* @param x input zoom range limits setting along the x axis.
	* @param y input zoom range limits setting along the y axis.
	@see #zoomRangeLimits
	*/
	public void setZoomRangeLimits(double x, double y)
	{
		zoomRangeLimits.setSize(x, y);
	}

	/** Return the zoom range limits ratio.
	* @return zoom range limits ratio.
	@see #zoomRangeLimitsRatio
	*/
	public ChartDimension getZoomRangeLimitsRatio()
	{
		return (ChartDimension) zoomRangeLimitsRatio.clone();
	}

	/** Sets the zoom range limits ratio.
	* @param ratio input zoom range limits ratio.
	@see #zoomRangeLimitsRatio
	@see #calcZoomRangeLimits
	*/
	public void setZoomRangeLimitsRatio(ChartDimension ratio)
	{
		zoomRangeLimitsRatio.setSize(ratio.getWidth(), ratio.getHeight());
		// Limits are recomputed from the initial coordinates, not from the current zoomed scale,
		// so they stay constant across successive zooms.
		calcZoomRangeLimits(initialZoomCoordinates);
	}

	/** Intersection test; the zoom object never reports an intersection.
	* @param testpoint Test point
	* @param np structure containing closest points and distance of testPoint
	* @return  always false.
	*/
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np)
	{
		return false;
	}

	/** Return the zoom box active flag.
	* @return value zoom box active flag.
	@see #zoomObjActive
	*/
	public boolean getZoomObjActive()
	{
		return zoomObjActive;
	}

	/** Sets the zoomStackButtonMask.
	* @see #zoomStackButtonMask
	*/
	public void GetZoomStackButtonMask(int buttonmask)
	{
		zoomStackButtonMask = buttonmask;
	}

	/** Returns the zoomStackButtonMask.
	* @see #zoomStackButtonMask
	*/
	public int GetZoomStackButtonMask()
	{
		return zoomStackButtonMask;
	}

	/** This function is used to turn on/off the internal zoom stack processing:
	the zoom stack is pushed when a zoom ends and popped when the zoom stack
	button is pressed.  This sets both zoomStackEnable and ZoomStackProcesssing.
	* @see #ZoomStackProcesssing
	* @see #zoomStackEnable
	*/
	public void setInternalZoomStackProcesssing(boolean value)
	{
		ZoomStackProcesssing = value;
		zoomStackEnable = value;
	}

	public boolean getInternalZoomStackProcesssing()
	{
		return ZoomStackProcesssing;
	}

	/** Set aspect ratio correction mode for zoom rectangle.
	* @see #arCorrectionMode
	*/
	public void setArCorrectionMode(int value)
	{
		arCorrectionMode = value;
	}

	/** Return aspect ratio correction mode for zoom rectangle.
	* @see #arCorrectionMode
	*/
	public int getArCorrectionMode()
	{
		return arCorrectionMode;
	}

	/** Sets the axis rescaling state if the scale is modified.
	*@param rescale input rescaling flag.
	@see #rescaleFlag
	*/
	public void setRescaleFlag(boolean rescale)
	{
		rescaleFlag = rescale;
	}

	public boolean getRescaleFlag()
	{
		return rescaleFlag;
	}

	/** Return zoomMinLocation attribute.
	*@return data attribute stored in zoomMinLocation.
	@see #zoomMinLocation
	*/
	public ChartPoint2D getZoomMinLocation()
	{
		return zoomMinLocation;
	}

	public ChartPoint2D getZoomMaxLocation()
	{
		return zoomMaxLocation;
	}

	public ChartPoint2D getZoomCurrentLocation()
	{
		return zoomCurrentLocation;
	}

	public ChartPoint2D getZoomDevLocation()
	{
		return zoomDevLocation;
	}

	public ChartPoint2D getPrevDevLocation()
	{
		return prevDevLocation;
	}

	public ChartPoint2D getZoomDevStartLoc()
	{
		return zoomDevStartLoc;
	}

	public ChartPoint2D getZoomDevEndLoc()
	{
		return zoomDevEndLoc;
	}

	// Physical width of the fill rectangle, used when the rectangle is moved.
	public void setFillRectanglePhysWidth(double value)
	{
		fillRectanglePhysWidth = value;
	}

	public double getFillRectanglePhysWidth()
	{
		return fillRectanglePhysWidth;
	}

	public void setFillRectangleFlag(boolean value)
	{
		fillRectangleFlag = value;
	}

	public boolean getFillRectangleFlag()
	{
		return fillRectangleFlag;
	}

	public ChartShape getFillRectangleShape()
	{
		return fillRectangleShape;
	}

	public void setFillRectangleShape(ChartShape value)
	{
		fillRectangleShape = value;
	}

	public int getZoomBoxDrawMode()
	{
		return zoomBoxDrawMode;
	}

	public void setZoomBoxDrawMode(int value)
	{
		zoomBoxDrawMode = value;
	}

}
