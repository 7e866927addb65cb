/*
 * Lets the user drag chart objects in a ChartView with the mouse. A press that matches the button
 * mask calls findObj, which picks the first object in the view's object list that passes the class
 * filter, is moveable and intersects the pointer, and records the press point as the start
 * location. Each matching drag stores the pointer as the end location. repositionObject then
 * converts start and end to physical coordinates, moves the object by the difference and makes the
 * end the new start. Release applies the final step, redraws and clears the selection state.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

public class MoveObj extends ChartMouseListener {
	/**
	 * Replaced on each press by findObj's result, which may be null, and set to null on release,
	 * so this initial instance only matters before the first press.
	 */
	protected GraphObj selectedObj = new ChartText();
	/**
	 * Device position of the last applied step; findObj sets it at press time and repositionObject
	 * advances it after each move.
	 */
	protected ChartPoint2D startMouseLocation = new ChartPoint2D();
	protected ChartPoint2D endMouseLocation = new ChartPoint2D();
	/**
	 * True only between a press that found an object and the following release; drag and release
	 * handling do nothing while it is false.
	 */
	protected boolean moveObjActive = false;
	// default mode moves the object in both directions
	protected int moveObjMode = 2;
	/**
	 * Class name handed to ChartSupport.isKindOf in findObj to restrict which objects can be
	 * picked.
	 */
	protected String moveObjectFilter = "GraphObj";

	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		// can add more error checking for parameters here
		return result;
	}

	/**
	 * Copies only the configuration (mode, button mask, filter), not the selected object or drag
	 * state.
	 */
	public void copy(MoveObj source) {
		if (source != null) {
			super.copy(source);
			this.moveObjMode = source.moveObjMode;
			this.buttonMask = source.buttonMask;
			this.moveObjectFilter = source.moveObjectFilter;
		}
	}

	public MoveObj() {
	}

	public MoveObj(ChartView component) {
		this.chartObjComponent = component;
	}

	public MoveObj(ChartView component, int buttonmask, String objectfilter) {
		this.chartObjComponent = component;
		this.buttonMask = buttonmask;
		this.moveObjectFilter = objectfilter;
	}

	public MoveObj(ChartView component, int buttonmask) {
		this.chartObjComponent = component;
		this.buttonMask = buttonmask;
	}

	public void setMoveObjectEnable(boolean enable) {
		setMouseListenerEnable(enable);
	}

	public void addMouseMoveListener() {
		addChartMouseListener();
	}

	public void removeMouseMoveListener() {
		removeChartMouseListener();
	}

	public boolean getMoveObjectEnable() {
		return mouseListenerEnable;
	}

	@Override
	public void mousePressed(MouseEvent event) {
		ChartPoint2D mousepos = new ChartPoint2D();
		mousepos.setLocation(event.getX(), event.getY());

		// Modifiers are tested against buttonMask bitwise, so any one matching bit is enough. The
		// end is set to the press point so that start and end match and no movement is applied
		// before the first drag.
		if (mouseListenerEnable && (event.getModifiers() & buttonMask) != 0) {
			tempGraphics = (Graphics2D) chartObjComponent.getGraphics();
			tempGraphics.setXORMode(Color.white);
			selectedObj = findObj(mousepos);
			endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());

			if (selectedObj != null) {
				drawBoundingBox(tempGraphics, startMouseLocation, endMouseLocation);
				moveObjActive = true;
			}
		}

	}

	/**
	 * Moveable types 3 and 1 pass, the same values findObj tests on the field directly.
	 */
	public boolean isMoveableObject(GraphObj chartobj) {
		boolean result = false;
		result = (chartobj.getMoveableType() == 3)
				|| (chartobj.getMoveableType() == 1);

		return result;
	}

	@Override
	public void mouseClicked(MouseEvent event) {
	}

	public void drawBoundingBox(Graphics2D g, ChartPoint2D pstart, ChartPoint2D pstop) {
		Rectangle2D rect = selectedObj.getBoundingBox().getBounds2D();
		ChartPoint2D deltaMouseDev = new ChartPoint2D((pstop.getX() - pstart.getX()), (pstop.getY() - pstart.getY()));
		Rectangle2D newrect = new Rectangle2D.Double((rect.getX() + deltaMouseDev.getX()),
				(rect.getY() + deltaMouseDev.getY()), rect.getWidth(), rect.getHeight());
	}

	/*
	 *
	 * This method is used to move the selected object. The mouse is dragged in
	 * device coordinates, and passed to this method. This method calculates the
	 * new location of the selected object in physical coordinates by converting
	 * the segment locations to physical and subtracting. The resulting change
	 * moves the selected object to follow the mouse.
	 */
	void repositionObject() {
		// Without a scale the mouse positions cannot be converted, so nothing moves and the start
		// location stays where it was.
		PhysicalCoordinates transform = selectedObj.getChartObjScale();

		if (transform == null)
			return;

		// Both points use the object's own position type, so their difference is in the units
		// moveRel expects.
		ChartPoint2D startMousePhys = transform.convertCoord(selectedObj.getPositionType(), startMouseLocation,
				0);
		ChartPoint2D endMousePhys = transform.convertCoord(selectedObj.getPositionType(), endMouseLocation,
				0);
		ChartPoint2D deltaMousePhys = new ChartPoint2D((endMousePhys.getX() - startMousePhys.getX()),
				(endMousePhys.getY() - startMousePhys.getY()));

		// Mode 0 keeps only the x change, mode 1 only the y change, and any other value both; for
		// a step from physical (2,5) to (3,7), mode 0 moves by (1,0) and mode 2 by (1,2).
		switch (moveObjMode) {
		case 0:
			selectedObj.moveRel(deltaMousePhys.getX(), 0.);
			break;
		case 1:
			selectedObj.moveRel(0., deltaMousePhys.getY());
			break;
		default:
			selectedObj.moveRel(deltaMousePhys.getX(), deltaMousePhys.getY());
			break;
		}

		// update the starting mouse position to be the ending mouse position
		startMouseLocation.setLocation(endMouseLocation);

		chartObjComponent.updateDraw();
	}

	@Override
	public void mouseDragged(MouseEvent event) {
		ChartPoint2D mousepos = new ChartPoint2D();

		mousepos.setLocation(event.getX(), event.getY());

		// execute the chartobj specific action here

		if (mouseListenerEnable && (selectedObj != null) && (moveObjActive == true) && ((event.getModifiers() & buttonMask) != 0))
		{
			// Needs the same button mask as the press and an active selection left by
			// mousePressed.
			endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
			repositionObject();
		}

	}

	/*
	 *
	 * This method updates the selected object's position.
	 */
	@Override
	public void mouseReleased(MouseEvent event) {
		ChartPoint2D mousepos = new ChartPoint2D();

		mousepos.setLocation(event.getX(), event.getY());

		// execute the chartobj specific action here

		if (mouseListenerEnable && (selectedObj != null) && (moveObjActive == true) && ((event.getModifiers() & buttonMask) != 0))
		{
			// The delta here runs from the last drag position, so it covers only the movement
			// since the last mouseDragged call.
			endMouseLocation.setLocation(mousepos.getX(), mousepos.getY());
			drawBoundingBox(tempGraphics, startMouseLocation, endMouseLocation);

			PhysicalCoordinates transform = selectedObj.getChartObjScale();
			if (transform == null)
				return;

			ChartPoint2D startMousePhys = transform.convertCoord(selectedObj.getPositionType(), startMouseLocation,
					0);
			ChartPoint2D endMousePhys = transform.convertCoord(selectedObj.getPositionType(), endMouseLocation,
					0);
			ChartPoint2D deltaMousePhys = new ChartPoint2D((endMousePhys.getX() - startMousePhys.getX()),
					(endMousePhys.getY() - startMousePhys.getY()));

			switch (moveObjMode) {
			case 0:
				selectedObj.moveRel(deltaMousePhys.getX(), 0.);
				break;
			case 1:
				selectedObj.moveRel(0., deltaMousePhys.getY());
				break;
			default:
				selectedObj.moveRel(deltaMousePhys.getX(), deltaMousePhys.getY());
				break;
			}

			// The last step is applied just above, so only the redraw is left to do.
			chartObjComponent.updateDraw();
		}
		// Reached on every release except when the selected object has no scale, which returns
		// above; getSelectedObj returns null afterwards.
		moveObjActive = false;
		tempGraphics = null;
		selectedObj = null;
	}

	public GraphObj findObj(ChartPoint2D testpoint) {
		// return the first intersected object that passes the filter
		// and is moveable

		Vector<GraphObj> vchartobjects = chartObjComponent.getChartObjectsVector();
		NearestPointData np = new NearestPointData();
		int n = vchartobjects.size();
		GraphObj aChartObj = null;

		// Scans in list order and returns on the first hit, so where objects overlap, the one
		// earlier in the vector is picked; null entries are skipped.
		for (int i = 0; i < n; i++) {
			aChartObj = vchartobjects.elementAt(i);
			if (aChartObj != null) {
				if (ChartSupport.isKindOf(aChartObj, moveObjectFilter))
					if (((aChartObj.moveableType == 3)
							|| (aChartObj.moveableType == 1)))
						if (aChartObj.checkIntersection(testpoint, np) == true) {
							// Side effect: the press point becomes the drag start used by
							// repositionObject and mouseReleased.
							startMouseLocation.setLocation(testpoint.getX(), testpoint.getY());
							return aChartObj;
						}
			}

		}

		// With no match startMouseLocation is left unchanged and mousePressed does not start a
		// move.
		return null;
	}

	@Override
	public void setButtonMask(int buttonmask) {
		this.buttonMask = buttonmask;
	}

	@Override
	public int getButtonMask() {
		return this.buttonMask;
	}

	public void setMoveObjMode(int movemode) {
		moveObjMode = movemode;
	}

	public int getMoveObjMode() {
		return moveObjMode;
	}

	public void setMoveObjectFilter(String objfilter) {
		moveObjectFilter = objfilter;
	}

	public String getMoveObjectFilter() {
		return moveObjectFilter;
	}

	public GraphObj getSelectedObj() {
		return selectedObj;
	}
}
