/*
 * Implements a magnifier: dragging a fixed-size rectangle over a source ChartView rescales the
 * axes of a target ChartView to the physical region under the rectangle. mousePressed takes a
 * Graphics context, marks the object active and draws the rectangle, which draw and
 * drawMagniViewObj keep as a ChartShape inside the source view. mousePressed, mouseDragged (only
 * while updateDuringDrag is set) and mouseReleased each call processSimpleMagni or
 * processSuperMagni, chosen by superMagniFlag. Those methods turn the rectangle around
 * magniCurrentLocation into physical limits in magniMinLocation and magniMaxLocation, write them
 * into the target transforms, autoscale, and re-place the target axes at their saved relative
 * intercepts. A drag is ignored unless a press has set tempGraphics and magniObjActive; the
 * release clears both.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.geom.GeneralPath;
import java.util.Vector;

/**
Magnifier data display. Can be implemented in two ways:
1. Single GraphObj, single Axis pair
2. Single GraphObj, multiple Axis pairs (superMagniFlag == true)

*/
public class MagniView extends ChartMouseListener

{
	/**
	 * Physical corners written by setPhysMagniLocations or setPhysSuperMagniLocations and read
	 * straight away as the new target scale limits.
	 */
	protected ChartPoint2D magniMinLocation = new ChartPoint2D();	// magnify minimum limits
	protected ChartPoint2D magniMaxLocation = new ChartPoint2D();	// magnify maximum limits
	protected ChartPoint2D magniCurrentLocation = new ChartPoint2D();	// magnify current mouse position
	/**
	 * Latest mouse position, in the same pixel units as MouseEvent.getX and getY.
	 */
	protected ChartPoint2D magniDevLocation = new ChartPoint2D();
	/**
	 * Position of the most recently drawn rectangle, updated after each draw.
	 */
	protected ChartPoint2D prevDevLocation = new ChartPoint2D();
	/**
	 * Press position; getMagniMin converts it on request.
	 */
	protected ChartPoint2D magniDevStartLoc = new ChartPoint2D();
	/**
	 * Release position; getMagniMax converts it on request.
	 */
	protected ChartPoint2D magniDevEndLoc = new ChartPoint2D();
	/**
	 * Rectangle size in mouse pixel units, recomputed in draw from magniPhysChartDimension so it
	 * follows the current scale.
	 */
	protected ChartDimension magniDevChartDimension = new ChartDimension();
	/**
	 * Rectangle size as passed to the constructor; each constructor stores its own clone.
	 */
	protected ChartDimension magniPhysChartDimension = new ChartDimension();
	protected ChartPoint2D magniPhysLocation = new ChartPoint2D();
	/**
	 * In simple mode, the single constructor transform. In super mode, the constructor transforms
	 * until the first processSuperMagni call, which replaces the list with the distinct axis
	 * scales of the source view. Index 0 sets the drawing scale.
	 */
	private Vector<PhysicalCoordinates> transformList = new Vector<PhysicalCoordinates>(); // superimposed axes
	/**
	 * Created on the first draw and added to the source view. mouseReleased removes it, and later
	 * draws reuse and re-add it.
	 */
	ChartShape magniViewShape = null;
	protected boolean superMagniFlag = false; // superimposed axes flag

	// If magniXEnable == true magnify changes X-axis,
	// the same applies to magniYEnable and the Y-axis.
 	// Default is true for both.
 	protected boolean magniXEnable = true;
 	protected boolean magniYEnable = true;

	/**
	 * Passed to autoScale only while the matching axis is enabled; a disabled axis passes 0.
	 */
	protected int magniXRoundMode = 0; // default
	protected int magniYRoundMode = 0;
	/**
	 * Minimum physical span the simple magnifier accepts. The constructors overwrite it through
	 * calcMagniRangeLimits.
	 */
	protected ChartDimension magniRangeLimits = new ChartDimension(0.01, 0.01); // these are physical dimensions
	protected ChartDimension magniRangeLimitsRatio = new ChartDimension(0.001, 0.001);
	/**
	 * When false, both process methods still compute the rectangle but leave the target scales
	 * unchanged.
	 */
	private boolean rescaleFlag = true;  // setting to false disables autorescaling
	/**
	 * True from a qualifying press to the matching release; drag and release handling both require
	 * it.
	 */
	private boolean magniObjActive = false;
	protected ChartView targetView = null;
	/**
	 * Fraction of the rectangle size, used by draw for the crosshair gaps and handed to the target
	 * marker.
	 */
	protected ChartDimension cursorLineGapPercent = new ChartDimension(0.25, 0.25);
	/**
	 * The constructors replace it with a marker built on the first transform and add it to the
	 * target view, hidden until a press.
	 */
	protected Marker targetMarker = new Marker();
	protected boolean displayTargetCrosshairs = true;		// show target crosshairs
	protected boolean updateDuringDrag = true; 		// update target during mouse drag

	/**
	 * This form sets no source view, target view or transform, so errorCheck reports an error code
	 * until they are supplied, for example through copy.
	 */
	public MagniView()
	{
		initMagniDefaults();
		tempGraphics = null;
	}

	/**
	 * Each later check overwrites nerror, so with no source view and no scale the code passed to
	 * super.errorCheck is 20, not 50. In super mode a single null entry anywhere in transformList
	 * gives 20.
	 */
	public int errorCheck(int nerror)
	{
		int result = 0;
		if (chartObjComponent == null)
			nerror = 50;

		if (superMagniFlag)
		{
			for (int i = 0; i < transformList.size(); i++)
			{
				if (transformList.get(i) == null)
					nerror = 20;
			}
		}
		else
		{
			if (getChartObjScale() == null)
				nerror = 20;
		}

		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * transformList receives the same transform objects as the source, so a rescale done through
	 * either magnifier is seen by both. The dimension fields each receive their own clone.
	 */
	public void copy(MagniView source)
	{
		if (source != null)
		{
			super.copy(source);
			transformList.clear();
			for (int i = 0; i < source.transformList.size(); i++)
			{
				transformList.add(source.transformList.get(i));
			}

			superMagniFlag = source.superMagniFlag;
			chartObjComponent = source.chartObjComponent; // warning: shallow references
			targetView = source.targetView;
			magniObjActive = source.magniObjActive;
			magniXEnable = source.magniXEnable;
			magniYEnable = source.magniYEnable;
			magniXRoundMode = source.magniXRoundMode;
			magniYRoundMode = source.magniYRoundMode;
			magniDevChartDimension = (ChartDimension)source.magniDevChartDimension.clone();
			magniPhysChartDimension = (ChartDimension)source.magniPhysChartDimension.clone();
			if (source.magniRangeLimits != null)
			{
				magniRangeLimits = (ChartDimension)source.magniRangeLimits.clone();
			}
			if (source.magniRangeLimitsRatio != null)
			{
				magniRangeLimitsRatio = (ChartDimension)source.magniRangeLimitsRatio.clone();
			}
			cursorLineGapPercent = (ChartDimension)source.cursorLineGapPercent.clone();
		}
	}

	/**
	 * Built with the no-argument constructor and then filled by copy, so the result shares the
	 * views and transforms of this object.
	 */
	public Object clone()
	{
		MagniView result = new MagniView();
		result.copy(this);
		return (result);
	}

	/**
	 * Line colour and style set here become the rectangle's attributes through
	 * getChartObjAttributes in drawMagniViewObj. initSuperMagni calls this even when it returns
	 * early.
	 */
	private void initMagniDefaults()
	{
		chartObjType = 910;
		magniObjActive = false;
		setLineStyle(2);
		setLineColor(Color.black);
	}

	/**
	 * Scales the current axis spans by the ratio. Example: an X scale of 0 to 200 with ratio 0.001
	 * gives an X limit of 0.2.
	 */
	private void calcMagniRangeLimits(PhysicalCoordinates chartscale)
	{
		double rangex = (Math.abs(chartscale.getScaleStopX() - chartscale.getScaleStartX()));
		double rangey = (Math.abs(chartscale.getScaleStopY() - chartscale.getScaleStartY()));
		rangex = rangex * magniRangeLimitsRatio.getWidth();
		rangey = rangey * magniRangeLimitsRatio.getHeight();
		magniRangeLimits.setSize(rangex, rangey);
	}

	/**
	 * The transform is set as this object's scale before calcMagniRangeLimits and the marker use
	 * it. The marker is added to the target view so that redrawing the target includes it.
	 */
	private void initSimpleMagni(ChartView source, ChartView target, PhysicalCoordinates transform, ChartDimension magnirect)
	{
		initMagniDefaults();
		chartObjComponent = source;
		targetView = target;
		magniPhysChartDimension = (ChartDimension)magnirect.clone();
		transformList.add(transform);
		setChartObjScale(transform);
		calcMagniRangeLimits(transform);

		targetMarker = new Marker(transform,
								  6, 0.5, 0.5, 1.0, 4);
		targetMarker.setChartObjEnable(0);
		target.addChartObject(targetMarker);
		superMagniFlag = false;
		setMouseListenerEnable(true);
	}

	public MagniView(ChartView source, ChartView target, PhysicalCoordinates transform, ChartDimension magnirect)
	{
		initSimpleMagni(source, target, transform, magnirect);
	}

	/**
	 * An empty array returns straight after the defaults, leaving no source view, an empty
	 * transformList and superMagniFlag false.
	 */
	private void initSuperMagni(ChartView source, ChartView target, PhysicalCoordinates transform[], ChartDimension magnirect)
	{
		int numtransforms = transform.length;

		initMagniDefaults(); // required to set up cursor line color

		if (numtransforms < 1)
			return;

		chartObjComponent = source;

		targetView = target;
		magniPhysChartDimension = (ChartDimension)magnirect.clone();
		// The first transform is used as the scale of this object.
		setChartObjScale(transform[0]);
		calcMagniRangeLimits(transform[0]);
		// Order is kept so that index 0 is the transform draw and mousePressed use until
		// processSuperMagni rebuilds the list.
		for (int i = 0; i < transform.length; i++)
			transformList.add(transform[i]);

		targetMarker = new Marker(transform[0],
								  6, 0.5, 0.5, 1.0, 4);
		targetMarker.setChartObjEnable(0);
		target.addChartObject(targetMarker);

		superMagniFlag = true;
		setMouseListenerEnable(true);
	}

	// Multiple target axes. "transform[]" holds the list of physical coordinate
	// transforms; the first one defines the draw area.
	public MagniView(ChartView source, ChartView target, PhysicalCoordinates transform[], ChartDimension magnirect)
	{
		initSuperMagni(source, target, transform, magnirect);
	}

	/* MouseMotionListener interface
	 moves the MagniView while the mouse is dragged
	*/
	public void mouseDragged(MouseEvent mouseevent)
	{
		// tempGraphics exists only between a press and its release.
		if (tempGraphics == null) // don't drag if not in draw mode
			return;

		int mods = mouseevent.getModifiers();

		// Unlike press and release, which test a single bit, this needs the modifiers to equal
		// buttonMask exactly, so holding an extra modifier key pauses the drag.
		if ((magniObjActive) && (mods == buttonMask))
		{
			magniDevLocation.setLocation(mouseevent.getX(), mouseevent.getY());
			magniCurrentLocation.setLocation(prevDevLocation.getX(), prevDevLocation.getY());
			magniCurrentLocation.setLocation(magniDevLocation.getX(), magniDevLocation.getY());
			// Moves the rectangle shape in the source view to the new mouse position before the
			// target is recomputed.
			draw(tempGraphics);
			prevDevLocation.setLocation(magniDevLocation.getX(), magniDevLocation.getY());
			// target axes are updated dynamically only when updateDuringDrag is true
			if (updateDuringDrag)
			{
				if (!superMagniFlag)
					processSimpleMagni();
				else
					processSuperMagni();
			}
		}
	}

	/* MouseListener interface
	    start dragging the magni object
	  */
	public void mousePressed(MouseEvent mouseevent)
	{
		// checks for valid state
		if (errorCheck(0) != 0)
			return;

		int mods = mouseevent.getModifiers();

		if (mouseListenerEnable && ((mods & buttonMask) != 0))
		{
			// The Graphics context stays in tempGraphics for the whole drag and is dropped on
			// release.
			tempGraphics = (Graphics2D)chartObjComponent.getGraphics();

			// Super magni refers all coordinates to the first transform,
			// otherwise the object's own scale is used.
			if (superMagniFlag)
				transformList.get(0).chartTransform(tempGraphics);
			else
				chartObjScale.chartTransform(tempGraphics);

			// Set before draw so the drag and release handlers accept the following events.
			magniObjActive = true;

			magniDevLocation.setLocation(mouseevent.getX(), mouseevent.getY());
			magniDevStartLoc.setLocation(magniDevLocation.getX(), magniDevLocation.getY()); // fixed corner
			magniCurrentLocation.setLocation(magniDevLocation.getX(), magniDevLocation.getY());

			draw(tempGraphics);

			prevDevLocation.setLocation(magniDevLocation.getX(), magniDevLocation.getY());

			// The marker is shown only on a press, and only when crosshairs are enabled; release
			// hides it again.
			if (displayTargetCrosshairs)
			{
				targetMarker.setChartObjEnable(1);
			}
			// The target is rescaled once on the press, whatever updateDuringDrag holds.
			if (!superMagniFlag)
				processSimpleMagni();
			else
				processSuperMagni();
		}
	}

	// Calculate the X or Y axis origin positions relative to the normalized start and stop scales
	// and save the relative position so that it can be preserved after rescaling.
	private void saveTargetAxesIntercepts(ChartView chartvu, PhysicalCoordinates transform)
	{
		// Type codes 100 to 105 are the ones treated as axes and cast to Axis. The scale is
		// matched by reference, so an axis whose transform is only equal to the given one is
		// skipped. This must run before rescaleTargetAxesToTransform, which restores the values
		// saved here.
		int n = chartvu.getChartObjectsVector().size();
		GraphObj achartobj = null;

		for (int i = 0; i < n; i++)
		{
			achartobj = chartvu.chartObjectsVector.get(i);

			if ((achartobj != null) && ((achartobj.getChartObjType() == 100)
										|| (achartobj.getChartObjType() == 101)
										|| (achartobj.getChartObjType() == 102)
										|| (achartobj.getChartObjType() == 104)
										|| (achartobj.getChartObjType() == 105)
										|| (achartobj.getChartObjType() == 103)) &&
					(achartobj.getChartObjScale() == transform))
			{
				Axis axisobj = (Axis)achartobj;
				axisobj.calcAxisNormIntercept();
			}
		}
	}

	//  Search for the axes that match the transform, autoscale them with the magnified ranges
	//  and restore their saved intercepts.

	private void rescaleTargetAxesToTransform(ChartView chartvu, PhysicalCoordinates transform)
	{
		// axisType 0 is autoscaled only while magniXEnable is set and axisType 1 only while
		// magniYEnable is set. Every matching axis has its intercept restored, autoscaled or not.
		int n = chartvu.chartObjectsVector.size();
		GraphObj achartobj = null;
		Axis axisobj;

		for (int i = 0; i < n; i++)
		{
			achartobj = (GraphObj)chartvu.chartObjectsVector.get(i);

			if ((achartobj != null) && ((achartobj.getChartObjType() == 100)
										|| (achartobj.getChartObjType() == 101)
										|| (achartobj.getChartObjType() == 102)
										|| (achartobj.getChartObjType() == 104)
										|| (achartobj.getChartObjType() == 105)
										|| (achartobj.getChartObjType() == 103)) &&
					(achartobj.getChartObjScale() == transform))
			{
				axisobj = (Axis)achartobj;

				// autoscale if magni axis is enabled for autoscaling.
				if ((axisobj.axisType == 0) && (magniXEnable))
					axisobj.calcAutoAxis();
				else if ((axisobj.axisType == 1) && (magniYEnable))
					axisobj.calcAutoAxis();

				axisobj.restoreAxisNormIntercept();
			}
		}
	}

	/**
	 * Returns the scale of the first axis in the view's object order, or null when the view holds
	 * no axis.
	 */
	private PhysicalCoordinates getFirstTransform(ChartView chartvu)
	{
		int n = chartvu.getChartObjectsVector().size();
		GraphObj achartobj = null;
		Axis axisobj;

		PhysicalCoordinates result = null;

		for (int i = 0; i < n; i++)
		{
			achartobj = (GraphObj)chartvu.chartObjectsVector.get(i);

			if ((achartobj != null) && ((achartobj.getChartObjType() == 100)
										|| (achartobj.getChartObjType() == 101)
										|| (achartobj.getChartObjType() == 102)
										|| (achartobj.getChartObjType() == 104)
										|| (achartobj.getChartObjType() == 105)
										|| (achartobj.getChartObjType() == 103)))
			{
				axisobj = (Axis)achartobj;
				result = axisobj.chartObjScale;
				break;
			}
		}

		return (result);
	}

	/**
	 * Collects each axis scale once, in order of first appearance, using indexOf and therefore
	 * equals to skip repeats.
	 */
	private Vector<PhysicalCoordinates> getAllTransforms(ChartView chartvu)
	{
		int n = chartvu.chartObjectsVector.size();
		GraphObj achartobj = null;
		PhysicalCoordinates physcoord = null;

		Axis axisobj;

		Vector<PhysicalCoordinates> result = new Vector<PhysicalCoordinates>(10, 10);

		for (int i = 0; i < n; i++)
		{
			achartobj = (GraphObj)chartvu.chartObjectsVector.get(i);

			if ((achartobj != null) && ((achartobj.getChartObjType() == 100)
										|| (achartobj.getChartObjType() == 101)
										|| (achartobj.getChartObjType() == 102)
										|| (achartobj.getChartObjType() == 104)
										|| (achartobj.getChartObjType() == 105)
										|| (achartobj.getChartObjType() == 103)))
			{
				axisobj = (Axis)achartobj;
				physcoord = axisobj.getChartObjScale();

				int index = result.indexOf(physcoord);

				if ((index < 0) || (index >= result.size()))
					result.add(physcoord);
			}
		}

		return (result);
	}

	/**
	 * Example: a magnified X span of 0.15 against a limit of 0.2 returns early, leaving the target
	 * scales as they were. Intercepts are already saved by then.
	 */
	private void processSimpleMagni()
	{
		int magniRoundX = 0, magniRoundY = 0;

		// Find the transform associated with the first axis of the target
		PhysicalCoordinates physcoord = getFirstTransform(targetView);

		if (physcoord == null)
			return;

		saveTargetAxesIntercepts(targetView, physcoord);

		// The rectangle is converted with this object's own scale, but the limits are written into
		// the target's first axis transform.
		if (setPhysMagniLocations() && rescaleFlag)
		{
			// Check the range limits to make sure
			// that we don't go overboard with magnification
			double trialmagnirangex = (Math.abs(magniMaxLocation.getX() - magniMinLocation.getX()));
			double trialmagnirangey = (Math.abs(magniMaxLocation.getY() - magniMinLocation.getY()));

			// magnirange is too small
			if ((trialmagnirangex < magniRangeLimits.getWidth()) ||
					(trialmagnirangey < magniRangeLimits.getHeight()))
			{
				return;
			}

			// Set new scale limits and autoscale

			if (magniXEnable)
			{
				physcoord.setScaleX(magniMinLocation.getX(), magniMaxLocation.getX());
				magniRoundX = magniXRoundMode;
			}
			else
				magniRoundX = 0;

			if (magniYEnable)
			{
				physcoord.setScaleY(magniMinLocation.getY(), magniMaxLocation.getY());
				magniRoundY = magniYRoundMode;
			}
			else
				magniRoundY = 0;

			// The target transform and its matching axes are updated before the marker is rebound
			// and the target view redrawn.
			physcoord.autoScale(magniRoundX, magniRoundY);
			rescaleTargetAxesToTransform(targetView, physcoord);
			targetMarker.setChartObjScale(physcoord); // move the cursor along with the chart
			targetMarker.setMarkerGap(cursorLineGapPercent); // optional if gap has changed
			targetView.updateDraw();
		}
	}

	/**
	 * Pairs the i-th distinct source scale with the i-th distinct target scale. The target view
	 * must hold at least as many distinct axis scales as the source, or targettransforms.get(i)
	 * throws. This path has no minimum-span check.
	 */
	private void processSuperMagni()
	{
		transformList = getAllTransforms(chartObjComponent);

		// Find the transforms associated with the target view
		Vector<PhysicalCoordinates> targettransforms = getAllTransforms(targetView);

		if (targettransforms.size() > 0)
		{
			for (int i = 0; i < transformList.size(); i++)
			{
				PhysicalCoordinates sourcetransform = (PhysicalCoordinates)transformList.get(i);
				PhysicalCoordinates targettransform = targettransforms.get(i);

				saveTargetAxesIntercepts(targetView, (PhysicalCoordinates)targettransform);

				int magniRoundX = 0, magniRoundY = 0;

				// Each source scale gives its own physical bounds in the shared magniMin and
				// magniMax fields, which are used straight away before the next pass overwrites
				// them.
				if (setPhysSuperMagniLocations(sourcetransform) && (rescaleFlag))
				{
					// Set new scale limits and autoscale

					if (magniXEnable)
					{
						targettransform.setScaleX(magniMinLocation.getX(), magniMaxLocation.getX());
						magniRoundX = magniXRoundMode;
					}
					else
						magniRoundX = 0;

					if (magniYEnable)
					{
						targettransform.setScaleY(magniMinLocation.getY(), magniMaxLocation.getY());
						magniRoundY = magniYRoundMode;
					}
					else
						magniRoundY = 0;

					targettransform.autoScale(magniRoundX, magniRoundY);
					rescaleTargetAxesToTransform(targetView, (PhysicalCoordinates)targettransform);
				}
			}

			// The marker follows the first target transform.
			PhysicalCoordinates sourcetransform = transformList.get(0);
			PhysicalCoordinates targettransform = targettransforms.get(0);

			// Rebinding the marker to the first target transform keeps it aligned after that
			// transform's limits change.
			targetMarker.setChartObjScale(targettransform); // move the cursor along with the chart
			targetMarker.setMarkerGap(cursorLineGapPercent);
			targetView.updateDraw();
		}
	}

	/* MouseListener interface
	 */

	public void mouseClicked(MouseEvent event)
	{
	}

	public void mouseExited(MouseEvent event)
	{
	}

	/* MouseListener interface
	   releasing the mouse deploys the magni view
	  */
	public void mouseReleased(MouseEvent mouseevent)
	{
		// Order matters: the rectangle is removed and the source redrawn first, then the target is
		// rescaled at the release position, and the active state is cleared last.
		int mods = mouseevent.getModifiers();

		if (((mods & buttonMask) != 0) && magniObjActive)
		{
			magniDevLocation.setLocation(mouseevent.getX(), mouseevent.getY());
			magniCurrentLocation.setLocation(magniDevLocation.getX(), magniDevLocation.getY());
			// remove the view object from the source view
			chartObjComponent.deleteChartObject(magniViewShape);
			chartObjComponent.updateDraw();

			// update finishing point state

			magniDevEndLoc.setLocation(magniDevLocation.getX(), magniDevLocation.getY());       // fixed corner

			chartObjComponent.resetPreviousChartObjectList();

			// Hides the crosshair marker; the target keeps the final magnified scales.
			targetMarker.setChartObjEnable(0);

			// Process all targets
			if (!superMagniFlag)
				processSimpleMagni();
			else
				processSuperMagni();
			magniObjActive = false;
			tempGraphics = null;
		}
	}

	// Calculates the physical coordinates of the magni rectangle centered
	// on the current mouse position.
	private boolean setPhysMagniLocations()
	{
		// Example: at (100,80) with a 40x20 rectangle, x1=80, x2=120, y1=70, y2=90. The swap below
		// turns these into pStart (80,90) and pEnd (120,70), the screen's lower-left and
		// upper-right corners. A width or height under 4 pixels returns false and nothing is
		// converted.
		double x1 = magniCurrentLocation.getX() - (magniDevChartDimension.getWidth()) / 2;
		double x2 = x1 + (magniDevChartDimension.getWidth());
		double y1 = magniCurrentLocation.getY() - (magniDevChartDimension.getHeight()) / 2;
		double y2 = y1 + (magniDevChartDimension.getHeight());

		if ((Math.abs(x2 - x1) < 4) || (Math.abs(y1 - y2) < 4))
			return (false);

		// Reverse Y-axis to accommodate the inverse physical Y coordinate system

		// minX maxX minY maxY
		if (x1 > x2)
		{
			double temp = (x1);
			x1 = (x2);
			x2 = (temp);
		}

		if (y1 < y2)
		{
			double temp = (y1);
			y1 = (y2);
			y2 = (temp);
		}

		// convert device coordinate min max to physical values.

		ChartPoint2D pStart = new ChartPoint2D(x1, y1);
		ChartPoint2D pEnd = new ChartPoint2D(x2, y2);
		chartObjScale.convertCoord(magniMinLocation, 1, pStart, 0);
		chartObjScale.convertCoord(magniMaxLocation, 1, pEnd, 0);
		return (true);
	}

	/**
	 * Same arithmetic as setPhysMagniLocations, but converts through the given transform so each
	 * superimposed scale gets its own physical bounds.
	 */
	private boolean setPhysSuperMagniLocations(PhysicalCoordinates atransform)
	{
		double x1 = magniCurrentLocation.getX() - (magniDevChartDimension.getWidth()) / 2;
		double x2 = x1 + (magniDevChartDimension.getWidth());
		double y1 = magniCurrentLocation.getY() - (magniDevChartDimension.getHeight()) / 2;
		double y2 = y1 + (magniDevChartDimension.getHeight());

		if ((Math.abs(x2 - x1) < 4) || (Math.abs(y1 - y2) < 4))
			return (false);

		// Reverse Y-axis to accommodate the inverse physical Y coordinate system

		// minX maxX minY maxY
		if (x1 > x2)
		{
			double temp = (x1);
			x1 = (x2);
			x2 = (temp);
		}

		if (y1 < y2)
		{
			double temp = (y1);
			y1 = (y2);
			y2 = (temp);
		}

		// convert device coordinate min max to physical values.

		ChartPoint2D pStart = new ChartPoint2D(x1, y1);
		ChartPoint2D pEnd = new ChartPoint2D(x2, y2);
		atransform.convertCoord(magniMinLocation, 1, pStart, 0);
		atransform.convertCoord(magniMaxLocation, 1, pEnd, 0);
		return (true);
	}

	// Converts the drag start location to the coordinate mode nmode
	public ChartPoint2D getMagniMin(int nmode)
	{
		ChartPoint2D result = new ChartPoint2D();
		chartObjScale.convertCoord(result, nmode, magniDevStartLoc, 0);
		return (result);
	}

	// Converts the drag end location to the coordinate mode nmode
	public ChartPoint2D getMagniMax(int nmode)
	{
		ChartPoint2D result = new ChartPoint2D();
		chartObjScale.convertCoord(result, nmode, magniDevEndLoc, 0);
		return (result);
	}

	/**
	 * Draws four segments from the rectangle's edges toward its centre, each stopping a gap short.
	 * Example: rect (80,70,40,20) with linegapy 2 gives a top segment from y=70 to 78 and a bottom
	 * one from 90 to 82 at x=100.
	 */
	void drawReversibleCrossHairs(Graphics2D g2, Rectangle rect, int linegapx, int linegapy)
	{
		g2.drawLine((int)(rect.x + rect.getWidth() / 2), rect.y,
					(int)(rect.x + rect.getWidth() / 2), (int)(rect.y + rect.getHeight() / 2 - linegapy));
		g2.drawLine(rect.x, (int)(rect.y + rect.getHeight() / 2),
					(int)(rect.x + rect.getWidth() / 2 - linegapx), (int)(rect.y + rect.getHeight() / 2));
		g2.drawLine((int)(rect.x + rect.getWidth() / 2), (int)(rect.y + rect.getHeight()),
					(int)(rect.x + rect.getWidth() / 2), (int)(rect.y + rect.getHeight() / 2 + linegapy));
		g2.drawLine((int)(rect.x + rect.getWidth() / 2 + linegapx), (int)(rect.y + rect.getHeight() / 2),
					(int)(rect.x + rect.getWidth()), (int)(rect.y + rect.getHeight() / 2));
	}

	/**
	 * The first call builds the shape on this object's scale with its attributes. Later calls
	 * re-enable it, replace its path, and add it back if a release removed it. The source view is
	 * redrawn on every call.
	 */
	public void drawMagniViewObj(ChartRectangle2D rect)
	{
		GeneralPath rectpath = new GeneralPath();
		rectpath.append(rect.getRectangle(), false);

		if (magniViewShape == null)
		{
			magniViewShape = new ChartShape(chartObjScale, rectpath, 0,
											0.0, 0.0, 0, 0);
			magniViewShape.chartObjClipping = 2;

			magniViewShape.setChartObjAttributes(getChartObjAttributes());
			chartObjComponent.addChartObject(magniViewShape);
		}
		else
		{
			magniViewShape.chartObjEnable = 1;
			magniViewShape.setShapeObj(rectpath);

			if (!chartObjComponent.chartObjectsVector.contains(magniViewShape))
				chartObjComponent.addChartObject(magniViewShape);
		}

		chartObjComponent.updateDraw();
	}

	/** Draws this object.
	* @param g2 Java Graphics context on which to draw.
	*/
	public void draw(Graphics2D g2)
	{
		int linegapx = 8;
		int linegapy = 8;

		if (superMagniFlag)
		{
			// Recomputing the pixel size each time keeps the rectangle covering the same physical
			// size after a rescale.
			transformList.get(0).convertDimension(magniDevChartDimension, 0, magniPhysChartDimension, 4);
			transformList.get(0).setCurrentAttributes(chartObjAttributes);
		}
		else
		{
			chartObjScale.convertDimension(magniDevChartDimension, 0, magniPhysChartDimension, 4);
			chartObjScale.setCurrentAttributes(chartObjAttributes);
		}

		double x1 = magniCurrentLocation.getX();
		double y1 = magniCurrentLocation.getY();

		double w = magniDevChartDimension.getWidth();
		double h = magniDevChartDimension.getHeight();

		// Example: a gap fraction of 0.25 on a 40-pixel width gives (0.25*40)/2 = 5 pixels.
		linegapx = (int)((cursorLineGapPercent.getWidth() * w) / 2);
		linegapy = (int)((cursorLineGapPercent.getHeight() * h) / 2);

		Rectangle rect = new Rectangle((int)(x1 - w / 2), (int)(y1 - h / 2), (int)(w), (int)(h));
		// The rectangle is centred on the mouse: top-left is the position minus half the size.
		ChartRectangle2D rect2d = new ChartRectangle2D(x1 - w / 2, y1 - h / 2, w, h);
		drawMagniViewObj(rect2d);
	}

	public boolean getMagniYEnable()
	{
		return magniYEnable;
	}

	public ChartDimension getMagniRangeLimits()
	{
		// Returns a clone, so callers cannot change the stored limits through the result.
		return (ChartDimension)magniRangeLimits.clone();
	}

	public void setMagniRangeLimits(ChartDimension limits)
	{
		// Any value set here is overwritten by a later setMagniRangeLimitsRatio, which recomputes
		// the limits from the ratio.
		magniRangeLimits = (ChartDimension)limits.clone();
	}

	public ChartDimension getMagniRangeLimitsRatio()
	{
		return (ChartDimension)magniRangeLimitsRatio.clone();
	}

	public void setMagniRangeLimitsRatio(ChartDimension ratio)
	{
		magniRangeLimitsRatio = (ChartDimension)ratio.clone();
		// Recomputes the limits from the first transform's current spans, so it needs a non-empty
		// transformList.
		calcMagniRangeLimits((PhysicalCoordinates)transformList.get(0));
	}

	public void setMagniXEnable(boolean value)
	{
		magniXEnable = value;
	}

	public boolean getMagniXEnable()
	{
		return magniXEnable;
	}

	public void setMagniYEnable(boolean value)
	{
		magniYEnable = value;
	}

	public void setMagniXRoundMode(int value)
	{
		magniXRoundMode = value;
	}

	public int getMagniXRoundMode()
	{
		return magniXRoundMode;
	}

	public void setMagniYRoundMode(int value)
	{
		magniYRoundMode = value;
	}

	public int getMagniYRoundMode()
	{
		return magniYRoundMode;
	}

	public boolean getMagniObjActive()
	{
		return magniObjActive;
	}

	public void setTargetView(ChartView value)
	{
		targetView = value;
	}

	public ChartView getTargetView()
	{
		return targetView;
	}

	public void setCursorLineGapPercent(ChartDimension value)
	{
		// Stores the caller's object itself, so later edits to it change the gaps used by draw and
		// the marker.
		cursorLineGapPercent = value;
	}

	public ChartDimension getCursorLineGapPercent()
	{
		return cursorLineGapPercent;
	}

	public void setDisplayTargetCrosshairs(boolean value)
	{
		displayTargetCrosshairs = value;
	}

	public boolean getDisplayTargetCrosshairs()
	{
		return displayTargetCrosshairs;
	}

	public void setUpdateDuringDrag(boolean value)
	{
		updateDuringDrag = value;
	}

	public boolean getUpdateDuringDrag()
	{
		return updateDuringDrag;
	}

	public void setRescaleFlag(boolean value)
	{
		rescaleFlag = value;
	}

	public boolean getRescaleFlag()
	{
		return rescaleFlag;
	}

	public Vector<PhysicalCoordinates> getTransformList()
	{
		// Returns the live list; in super mode processSuperMagni replaces it on each call.
		return transformList;
	}
}
