package com.altavia.chart2djava;

import java.awt.event.MouseEvent;

/**
 User interface for finding and querying the current ChartView Cartesian object
 found at the current mouse position.
 */
public class FindObj extends ChartMouseListener {
	protected GraphObj selectedObj = null;
	/**
	 * Class name passed to ChartView.findObj; the default matches any GraphObj.
	 */
	protected String classToFind = "GraphObj";

	public FindObj() {
	}

	/**
	 * Instance constructor for linking this listener to a particular ChartView object.
	 * @param component The ChartView to get the listener interface
	 * @param classname The string corresponding to the class name of the objects to search for
	 */
	public FindObj(ChartView component, String classname) {
		super(component);
		classToFind = classname;
	}

	public FindObj(ChartView component) {
		super(component);
	}

	/**
	 * Check for FindObj errors before drawing.
	 * 
	 * @param nerror Error code returned
	 * @see ChartConstants
	 */
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	public void copy(FindObj source) {
		if (source != null) {
			super.copy(source);
			// Copied here so the copy reacts to the same mouse buttons as the source.
			buttonMask = source.buttonMask;
			classToFind = source.classToFind;
		}
	}

	public Object clone() {
		FindObj result = new FindObj();
		result.copy(this);
		return result;
	}

	public void mouseMoved(MouseEvent event) {
	}

	public void mouseDragged(MouseEvent event) {
	}

	public void mouseClicked(MouseEvent event) {
	}

	public void mouseExited(MouseEvent event) {
	}

	public void mouseEntered(MouseEvent event) {
	}

	public void mouseReleased(MouseEvent event) {
	}

	/**
	 * Only presses whose modifiers overlap buttonMask start a search. Other presses keep the
	 * previous selection.
	 */
	public void mousePressed(MouseEvent event) {
		ChartPoint2D mousepos = new ChartPoint2D();
		mousepos.setLocation(event.getX(), event.getY());
		if ((event.getModifiers() & buttonMask) != 0) 
		{
			selectedObj = null; // start fresh
			selectedObj = chartObjComponent.findObj(mousepos, classToFind);
		}
	}

	/**
	 * Starts monitoring mouse events.
	 */
	public void addFindObjListener() {
		// Both mouse and motion listeners are added, so removeFindObjListener must remove both.
		chartObjComponent.addMouseListener(this);
		chartObjComponent.addMouseMotionListener(this);
	}

	/**
	 * Stop monitoring mouse events.
	 */
	public void removeFindObjListener() {
		chartObjComponent.removeMouseListener(this);
		chartObjComponent.removeMouseMotionListener(this);
	}

	public GraphObj getSelectedObject() {
		return selectedObj;
	}

	public void setClassToFind(String findclass) {
		classToFind = findclass;
	}

	public String getClassToFind() {
		return classToFind;
	}

}
