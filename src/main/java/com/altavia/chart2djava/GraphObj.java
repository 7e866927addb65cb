package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.PrintWriter;
import java.io.Reader;
import java.util.GregorianCalendar;
import java.util.Vector;

/**
 * Base for drawable chart objects. The location is held in the coordinate system named by
 * positionType, and the attributes, scale and path are used for drawing and hit testing.
 */
public abstract class GraphObj extends ChartObj {

	// Adjusts the default size of the object's attributes
	protected double resizeMultiplier;

	protected ChartView chartObjComponent = null;
	/**
	 * This one static instance is shared by every object that keeps the default scale until
	 * setChartObjScale replaces it.
	 */
	protected static PhysicalCoordinates defaultChartObjScale = new CartesianCoordinates();
	protected PhysicalCoordinates chartObjScale = defaultChartObjScale;
	protected int chartObjEnable;
	protected int chartObjClipping;
	protected int moveableType;
	protected int serializeType;
	protected boolean updateFlag;
	protected int positionType; // Coordinate system of the location
	protected ChartPoint2D location;
	protected ChartAttribute chartObjAttributes;
	protected ChartAttribute savedChartObjAttributes;
	boolean savedAttribFlag;

	protected GeneralPath thePath = null; // The path representing the object.

	protected GeneralPath boundingBox; // The bounding box around the path
										// representing the object.

	protected double intersectionTestDistance; // Allowance for intersection
												// testing in client coords
	protected static Font defaultChartFont = new Font("Default", Font.PLAIN,
			14);
	protected int zOrder; // Drawing order relative to other objects
	/**
	 * Marks the object as a composite of several GraphObjs.
	 */
	protected boolean compositeGraphObj;

	/**
	 * Shallow copy: the new vector holds the same GraphObj references. It starts with room for all
	 * source elements and grows by 10. A null source throws.
	 */
	public static <T> Vector<T> TypeSafeVectorCopy(
			Vector<T> source) {

		int l = source.size();

		Vector<T> result = new Vector<T>(
				l, 10);

		for (int i = 0; i < source.size(); i++)
			result.add(i, source.get(i));

		return result;
	}

	/**
	 * The scale and component are shared by reference, while location and attributes are cloned. A
	 * null source, or a null location or attribute set in the source, leaves this object's own
	 * value in place. The path, bounding box, saved attributes and composite flag are not copied.
	 */
	public void copy(GraphObj source) {
		if (source != null) {
			super.copy(source);

			chartObjComponent = source.chartObjComponent;
			chartObjScale = source.chartObjScale;
			chartObjEnable = source.chartObjEnable;
			chartObjClipping = source.chartObjClipping;
			moveableType = source.moveableType;
			zOrder = source.zOrder;
			positionType = source.positionType;
			updateFlag = source.updateFlag;
			intersectionTestDistance = source.intersectionTestDistance;
			resizeMultiplier = source.resizeMultiplier;
			serializeType = source.serializeType;

			if (source.location != null)
				location = (ChartPoint2D) source.location.clone();

			if (source.chartObjAttributes != null)
				chartObjAttributes = (ChartAttribute) source.chartObjAttributes
						.clone();
		}
	}

	public abstract Object clone();

	/**
	 * Code 20 is set only when no earlier error was passed in and there is no scale. The returned
	 * value is whatever the superclass check gives.
	 */
	public int errorCheck(int nerror) {
		int result = nerror;

		if (nerror == 0) {
			if (chartObjScale == null) {
				nerror = 20;
			}
		}

		result = super.errorCheck(nerror);

		return result;

	}

	/**
	 * Defaults: enabled (1), clipping 1, positionType 1, zOrder 50 and a hit allowance of 5.
	 */
	public GraphObj() {
		// Default constructor
		chartObjComponent = null;
		chartObjScale = defaultChartObjScale;
		chartObjEnable = 1;
		chartObjClipping = 1;
		moveableType = 0;
		serializeType = 0;
		updateFlag = false;
		positionType = 1;

		location = new ChartPoint2D();

		chartObjAttributes = new ChartAttribute();
		savedChartObjAttributes = new ChartAttribute();
		savedAttribFlag = false;

		this.thePath = null;

		this.boundingBox = new GeneralPath();

		intersectionTestDistance = 5.;

		zOrder = 50;

		resizeMultiplier = 1.;

		compositeGraphObj = false;

	}

	public void setLocation(double x, double y) {
		location.setLocation(x, y);
	}

	public void setLocation(ChartPoint2D xy) {
		location.setLocation(xy);
	}

	/**
	 * Returns a new point, so changing it does not move the object.
	 */
	public ChartPoint2D getLocation() {
		return new ChartPoint2D(location.getX(), location.getY());
	}

	/**
	 * Only the interpretation of the coordinates changes. The stored point is not converted from
	 * the old positionType.
	 */
	public void setLocation(ChartPoint2D xy, int npositiontype) {
		positionType = npositiontype;
		setLocation(xy);
	}

	public void setLocation(double x, double y, int npositiontype) {
		positionType = npositiontype;
		setLocation(x, y);
	}

	/**
	 * Converts from the stored positionType to the requested one. The stored location is
	 * unchanged.
	 */
	public ChartPoint2D getLocation(int npositiontype) {
		ChartPoint2D transformedpoint = chartObjScale.convertCoord(
				npositiontype, location, positionType);

		return transformedpoint;
	}

	public void setLocation(GregorianCalendar xdate, double y) {
		// X is stored as calendar milliseconds.
		double x = ChartCalendar.getCalendarMsecs(xdate);

		location.setLocation(x, y);
	}

	/**
	 * Writes X back into the caller's calendar, truncated to a long, and returns Y.
	 */
	public double getLocation(GregorianCalendar xdate) {
		ChartCalendar.setCalendarMsecs(xdate, (long) location.getX());
		return ((double) location.getY());
	}

	/**
	 * Offsets are added in the location's own coordinate system.
	 */
	public void moveRel(double dx, double dy) {
		double x = location.getX();
		double y = location.getY();

		location.setLocation(x + dx, y + dy);
	}

	public int getPositionType() {
		return positionType;
	}

	public void setPositionType(int posmode) {
		positionType = posmode;
	}

	public int getMoveableType() {
		return moveableType;
	}

	/**
	 * Get the serialization type for the GraphObj. Serialized
	 * GraphsObjs can be saved to a disk file and read back from the disk file.
	 * An individual GraphObj can be excluded from save to disk by
	 * turning off the serialization. The default mode is to save all ChartObjs
	 * of an object.
	 * <ul>
	 * <li> SERIALIZE_ALL - (Default) ChartObjs and all the children objs are
	 * saved
	 * <li>SERIALIZE_CHILD - Only the children objs are saved
	 * <li>SERIALIZE_OBJ - Only this ChartObj is saved (Children objs not saved)
	 * <li>UNSERIALIZED - NO ChartObjs saved
	 * </ul>
	 */
	public int getSerializeType() {
		return serializeType;
	}

	public void setChartObjComponent(ChartView component) {
		chartObjComponent = component;
	}

	public ChartView getChartObjComponent() {
		return chartObjComponent;
	}

	public void setChartObjScale(PhysicalCoordinates transform) {
		chartObjScale = transform;
	}

	public PhysicalCoordinates getChartObjScale() {
		return chartObjScale;
	}

	public void setChartObjEnable(int benable) {
		chartObjEnable = benable;
	}

	public int getChartObjEnable() {
		return chartObjEnable;
	}

	public void setChartObjClipping(int clipping) {
		chartObjClipping = clipping;
	}

	public int getChartObjClipping() {
		return chartObjClipping;
	}

	public void setUpdateFlag(boolean bupdate) {
		updateFlag = bupdate;
	}

	public boolean getUpdateFlag() {
		return updateFlag;
	}

	/**
	 * Set the primary or line color.
	 *
	 * @param rgbcolor
	 *            (Color) color of the primary line.
	 */

	public void setColor(Color rgbcolor) {
		chartObjAttributes.setColor(rgbcolor);
	}

	public Color getColor() {

		return (this.chartObjAttributes.getPrimaryColor());
	}

	/**
	 * Set the primary or line color.
	 *
	 * @param rgbcolor
	 *            (color) color of the primary line.
	 */

	public void setLineColor(Color rgbcolor) {
		chartObjAttributes.setColor(rgbcolor);
	}

	public Color getLineColor() {

		return (this.chartObjAttributes.getPrimaryColor());
	}

	public void setLineWidth(double linewidth) {
		chartObjAttributes.setLineWidth(linewidth);
	}

	public double getLineWidth() {
		return (chartObjAttributes.getLineWidth());
	}

	public void setLineStyle(int linestyle) {
		chartObjAttributes.setLineStyle(linestyle);
	}

	public int getLineStyle() {
		return (chartObjAttributes.getLineStyle());
	}

	public void setChartObjAttributes(ChartAttribute attr) {
		// Copies into the existing attribute object, so later changes to attr do not affect this
		// object.
		chartObjAttributes.copy(attr);
	}

	/**
	 * Specifies the ordering of ChartPlots added to a ChartView. The plot with
	 * the greatest zOrder will be draw on top of other ChartPlots if
	 * overlapping. Bars are an example.
	 *
	 * @param zorder
	 */
	public void setZOrder(int zorder) {
		zOrder = zorder;
	}

	/**
	 * Get Z order for this ChartPlot ChartObj.
	 *
	 * @return (int) Z Order (Overlap Order)
	 */
	public int getZOrder() {
		return (zOrder);
	}

	/**
	 * Returns the live attribute object. Changes to it alter how this object draws.
	 */
	public ChartAttribute getChartObjAttributes() {
		return (chartObjAttributes);
	}

	public static void setDefaultChartFont(Font tfont) {
		defaultChartFont = tfont;
	}

	public static Font getDefaultChartFont() {
		return defaultChartFont;
	}


	public Rectangle2D getBoundingBoxRect() {
		Rectangle2D r = boundingBox.getBounds2D();
		return (r);
	}

	/**
	 * getBounds rounds outward to whole pixels, so this can be slightly larger than
	 * getBoundingBoxRect.
	 */
	public ChartRectangle2D getBoundingBox() {

		Rectangle r = boundingBox.getBounds();

		ChartRectangle2D result = new ChartRectangle2D(r);

		return (result);
	}


	public abstract void draw(Graphics2D g2);

	public void setIntersectionTestDistance(double intersectiontestdistance) {
		intersectionTestDistance = intersectiontestdistance;
	}

	public double getIntersectionTestDistance() {
		return intersectionTestDistance;
	}

	/**
	 * Builds a hit square about the test point. The distance is cast to int before the division,
	 * so 5 gives an offset of 2 and a side of 5. The result is true only when the whole square
	 * lies inside the bounding box.
	 */
	public boolean defaultcheckIntersection(ChartPoint2D testpoint,
			NearestPointData np) {
		ChartRectangle2D hitRect = new ChartRectangle2D(
				(int) testpoint.getX() - (int) intersectionTestDistance / 2,
				(int) testpoint.getY() - (int) intersectionTestDistance / 2,
				(int) intersectionTestDistance, (int) intersectionTestDistance);

		// bounding box of the object

		ChartRectangle2D objectArea = getBoundingBox();

		boolean result = false;

		if (objectArea != null)
			if (objectArea.contains(hitRect))
				result = true;

		return (result);
	}

	/**
	 * Check if the test point (x,y client coords) is inside the ChartObj
	 * object.
	 * @param testpoint
	 *            (ChartPoint2D) point in client coords to test
	 * @param np
	 *            (NearestPointData)
	 * @return (boolean) True if test point is inside the area occupied by the
	 *         ChartObj, false otherwise.
	 */

	public abstract boolean checkIntersection(ChartPoint2D testpoint,
			NearestPointData np);

	/**
	 * @param multiplier
	 *            resize multiplier
	 * @kindex resize
	 */
	public void setResizeMultiplier(double multiplier) {
		// Also sets the static multiplier in ChartAttribute, so the change is not limited to this
		// object.
		resizeMultiplier = multiplier;

		ChartAttribute.setResizeMultiplier(resizeMultiplier);
	}

	/**
	 * @return resize multiplier
	 * @kindex resize
	 */
	public double getResizeMultiplier() {
		return resizeMultiplier;
	}

	/**
	 * A fresh path is made on every draw, so geometry from an earlier draw is dropped. The
	 * transform is set before clipping is applied.
	 */
	public void prePlot(Graphics2D g2) {
		this.thePath = new GeneralPath();

		chartObjScale.chartTransform(g2);

		chartObjScale.setClippingArea(chartObjClipping);

	}

	public void addInternalObjects() {
	}

	/**
	 * @return compositeGraphObj
	 */
	public boolean getCompositeGraphObj() {
		return compositeGraphObj;
	}

	/**
	 * @param value
	 */
	public void setCompositeGraphObj(boolean value) {
		compositeGraphObj = value;
	}

	/**
	 * A copy is stored, so later attribute changes do not alter the saved set.
	 */
	public void saveChartObjAttributes() {
		savedAttribFlag = true;
		savedChartObjAttributes.copy(chartObjAttributes);

	}

	public ChartAttribute getSavedChartObjAttributes() {
		return savedChartObjAttributes;
	}

	public void restoreSavedChartObjAttributes() {
		// Does nothing unless saveChartObjAttributes has been called. Restoring copies the saved
		// set, so it can be restored again.
		if (savedAttribFlag)
			setChartObjAttributes(savedChartObjAttributes);

	}

	/**
	 * Hook for saving the state of the GraphObj to a file; does nothing here.
	 *
	 * @param csv
	 * @param pWriter
	 */
	public void saveObj(CSV csv, PrintWriter pWriter) {
	}

	/**
	 * Hook for reading the state of the GraphObj from a file; does nothing
	 * here.
	 *
	 * @param csv
	 * @param pReader
	 */
	public void loadObj(CSV csv, Reader pReader) {
	}
}
