package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.GregorianCalendar;
import java.util.Vector;

import javax.swing.Timer;

// A DataToolTip object displays a text window that gives
// additional information about a chart curve whenever the
// user selects, or passes the mouse over, a datapoint. The default DataToolTip class
// displays the X and/or Y values in the dataset of the selected datapoint
// while the mouse button is held down over it. The
// appearance and content of the DataToolTip is affected by many
// parameters. This class is derived from ChartMouseListener and can intercept
// mouse events and draw the DataToolTip. A boolean enable property
// enables or disables the display of the DataToolTip. In pass-over mode a Timer
// delays the display until the mouse has stopped moving.
public class DataToolTip extends ChartMouseListener {
	protected NearestPointData nearestPoint = new NearestPointData(); // Nearest data point to screen coordinate
	
	// Nearest point on curve must be within threshold distance from mouse click to
	// get hit detected
	protected double hitTestThreshold = 10.0;
	protected Graphics2D toolTipGraphics = null; // Screen context
	protected ChartText textTemplate = new ChartText(null, null, "", 0.0, 0.0, 1); // Text template
	protected ChartLabel xValueTemplate = new NumericLabel(null, null, 0.0, 0.0, 0.0, 1, 1, 1); // Template
																									// for
																									// x-value
	protected ChartLabel yValueTemplate = new NumericLabel(null, null, 0.0, 0.0, 0.0, 1, 1, 1); // Template
																									// for
																									// y-value
	protected ChartSymbol toolTipSymbol = new ChartSymbol(null, 1, new ChartAttribute(Color.black)); // Default
																										// tooltip
																										// symbol
	protected ChartPoint2D nearestDataValue = new ChartPoint2D(); // Common x,y value returned in dataset at nearest
																	// data point
	protected ChartPoint2D previousNearestDataValue = new ChartPoint2D(); // Common previous x,y value returned in
																			// dataset at nearest data point
	protected ChartPoint2D actualCursorPosition = new ChartPoint2D(); // User x,y location when data point hit test
																		// occurred
	protected PhysicalCoordinates selectedCoordinateSystem = null;
	protected ChartPlot selectedPlotObj = null;
	protected ChartPlot prevSelectedPlotObj = null;
	protected ChartDataset selectedDataset = null;
	protected int dataToolTipFormat = 2; // DataToolTip showing results of successful hit detection
	protected boolean nearestPointFound = false; // True then nearest point found below threshold
	protected boolean toolTipActive = false;
	// OPEN, HIGH, LOW, CLOSE
	protected String oHLCStrings[] = { "", "Open", "High", "Low", "Close" };
	protected boolean passOverToolTip = false;
	Timer timer1 = null;
	int toolTipStopDelay = 200;

	protected String bWStrings[] = { "", "Upper Whisker", "Q3 Upper Quartile", "Median", "Q1 Lower Quartile",
			"Lower Whisker" };
	
	protected int tooltipMaxWidth = 40;

	private void initDefaults() {
		textTemplate.setChartObjEnable(0);
		textTemplate.setTextBgColor(new Color(0xFF, 0xFF, 0xCC));
		textTemplate.setTextBgMode(true);
		// The timer only fires after the mouse stops moving; its delay is the stop delay in
		// milliseconds.
		timer1 = new Timer(toolTipStopDelay, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				timer1_Elapsed();
			}
		});
		// The timer starts idle; only mouse movement in pass-over mode starts it.
		timer1.stop();
	} // end of init defaults

	private void timer1_Elapsed() {
		passoverTimeElapsed();
	}
	
	public int errorCheck(int nerror) {
		int result = 0;

		result = super.errorCheck(nerror);

		return (result);
	} // End errorCheck

	public void copy(DataToolTip source) {
		if (source != null) {
			super.copy(source);
			this.hitTestThreshold = source.hitTestThreshold;
			// Only the threshold and button mask are copied; templates, symbol and format keep
			// this object's defaults.
			this.buttonMask = source.buttonMask;
		}
	} // End copy

	public Object clone()
	// Clone the DataToolTip.
	{
		DataToolTip result = new DataToolTip();

		result.copy(this);

		return result;
	} // End clone

	public DataToolTip() {
		initDefaults();
	}

	public DataToolTip(ChartView component) {
		chartObjComponent = component;
		initDefaults();
	}

	public DataToolTip(ChartView component, int buttonMask) {
		chartObjComponent = component;
		this.buttonMask = buttonMask;
		initDefaults();
	} 

	public void addDataToolTipListener() {		
		if (chartObjComponent != null) {
			chartObjComponent.addMouseListener(this);
			chartObjComponent.addMouseMotionListener(this);
		}
	}

	public void removeDataToolTipListener() {
		if (chartObjComponent != null) {
			chartObjComponent.removeMouseListener(this);
			chartObjComponent.removeMouseMotionListener(this);
		}
	}
	
	String getEventString(ChartDataset ds) {
		String result = "";
		EventSimpleDataset esd = null;
		EventGroupDataset egd = null;
		ChartEvent ev = null;
		// The event tooltip is looked up by the x value of the nearest point.
		double value = nearestDataValue.getX();
		
		if (selectedDataset != null) {
			if (ChartSupport.isKindOf(selectedDataset, "EventSimpleDataset")) {
				// The test is on selectedDataset while the cast is on ds; callers pass
				// selectedDataset so both refer to the same object.
				esd = (EventSimpleDataset) ds;
				ev = esd.convertScaleToEvent(value, 0);
				result = ev.getToolTip();
			}
			else if (ChartSupport.isKindOf(selectedDataset, "EventGroupDataset")) {
				egd = (EventGroupDataset) ds;
				ev = egd.convertScaleToEvent(value, 0);
				result = ev.getToolTip();
			}
		}	
		return result;
	}
	
	GregorianCalendar convertEventScaleToDate(ChartDataset ds, double value) { 
		GregorianCalendar result = null;
		EventSimpleDataset esd = null;
		EventGroupDataset egd = null;
		
		if (selectedDataset != null) {
			if (ChartSupport.isKindOf(selectedDataset, "EventSimpleDataset")) {
				esd = (EventSimpleDataset) ds;
				result = esd.convertScaleToDate(value, 0);
			}
			else if (ChartSupport.isKindOf(selectedDataset, "EventGroupDataset")) {
				egd = (EventGroupDataset) ds;
				result = egd.convertScaleToDate(value, 0);
			}	
		}		
		return result;
	}
	
	double convertEventScaleToValue(ChartDataset ds, double value) { 
		double result = 0.0;
		EventSimpleDataset esd = null;
		EventGroupDataset egd = null;
		
		if (selectedDataset != null) {
			if (ChartSupport.isKindOf(selectedDataset, "EventSimpleDataset")) {
				esd = (EventSimpleDataset) ds;
				result = esd.convertScaleToEventValue(value, 0);
			}
			else if (ChartSupport.isKindOf(selectedDataset, "EventGroupDataset")) {
				egd = (EventGroupDataset) ds;
				result = egd.convertScaleToEventValue(value, 0);
			}	
		}
		
		return result;
	}
	

	private String getValueString(ChartLabel label, double value) {
		String result = "";
		EventSimpleDataset esd = null;
		EventGroupDataset egd = null;
		
		if (selectedDataset != null) {
			
			if (ChartSupport.isKindOf(selectedDataset, "EventSimpleDataset")) {
				esd = (EventSimpleDataset) selectedDataset;
			}
			else if (ChartSupport.isKindOf(selectedDataset, "EventGroupDataset")) {
				egd = (EventGroupDataset) selectedDataset;
			}

			// Checked after the dataset tests, so an empty string is returned for a null label and
			// for a null dataset alike.
			if (label == null)
				return result;

			if (ChartSupport.isKindOf(label, "NumericLabel")) {
				((NumericLabel) label).setNumericValue(value);
				result = ((NumericLabel) label).getTextString();
			} else if (ChartSupport.isKindOf(label, "TimeLabel")) {
				// On event coordinates the x value is an event scale position, not a time, so it
				// is mapped to a calendar date first and then to milliseconds.
				if (ChartSupport.isKindOf(selectedCoordinateSystem, "EventCoordinates"))  {
					GregorianCalendar td = convertEventScaleToDate(selectedDataset, value);
					((TimeLabel) label).setTimeNumericValue(ChartCalendar.getCalendarMsecs(td));
				}
				else
					((TimeLabel) label).setTimeNumericValue(value);
				result = ((TimeLabel) label).getTextString();
			} else if (ChartSupport.isKindOf(label, "ElapsedTimeLabel")) {
				// Same mapping for elapsed time labels: the event scale position is turned into
				// the event's own value before formatting.
				if (ChartSupport.isKindOf(selectedCoordinateSystem, "EventCoordinates")) {
					double td = convertEventScaleToValue(selectedDataset, value);
					((ElapsedTimeLabel) label).setTimeNumericValue(td);
				}
				else
					((ElapsedTimeLabel) label).setTimeNumericValue(value);
				result = ((ElapsedTimeLabel) label).getTextString();
			}
		}		
		return result;
	}

	public String makeDefaultDataToolTipString() {
		String displaystring1 = "";
		int j;

		String xvaluestring = getValueString(xValueTemplate, nearestDataValue.getX());
		String yvaluestring = getValueString(yValueTemplate, nearestDataValue.getY());

		// Format 0 shows nothing; 1 x only, 2 y only (the default), 3 x and y on one line, 4 on
		// two lines, 5 every group, 6 open-high-low-close, 7 box and whisker, 8 event text. Any
		// other value yields an empty string and no tooltip text.
		switch (dataToolTipFormat) {
		case 1:
			displaystring1 = xvaluestring;
			break;

		case 2:
			displaystring1 = yvaluestring;
			break;

		case 3:
			displaystring1 = xvaluestring + ", " + yvaluestring;
			break;

		case 4:
			displaystring1 = xvaluestring + "\n" + yvaluestring;
			break;

		case 5:
			// first line is always the independent variable
			displaystring1 = "x = " + xvaluestring;
			// all the rest of the lines are dependent variables
			for (j = 0; j < selectedDataset.getNumberGroups(); j++) {
				yvaluestring = "y" + Integer.toString(j) + " = "
						+ getValueString(yValueTemplate, selectedDataset.getYDataValue(j, nearestPoint.getNearestPointIndex()));
				displaystring1 += "\n" + yvaluestring;

			}
			break;
		case 6:
			// first line is always the independent variable
			displaystring1 = oHLCStrings[0] + " " + xvaluestring;
			// all the rest of the lines are OHLC variables
			for (j = 0; j < Math.min(4, selectedDataset.getNumberGroups()); j++) {
				yvaluestring = oHLCStrings[j + 1] + " "
						+ getValueString(yValueTemplate, selectedDataset.getYDataValue(j, nearestPoint.getNearestPointIndex()));
				displaystring1 += "\n" + yvaluestring;
			}
			break;

		case 7:
			// first line is always the independent variable
			displaystring1 = bWStrings[0] + " " + xvaluestring;
			// all the rest of the lines are Box and Whisker variables
			for (j = 0; j < Math.min(5, selectedDataset.getNumberGroups()); j++) {
				yvaluestring = bWStrings[j + 1] + " "
						+ getValueString(yValueTemplate, selectedDataset.getYDataValue(j, nearestPoint.getNearestPointIndex()));
				displaystring1 += "\n" + yvaluestring;
			}
			break;
		case 8:
			
			displaystring1 = getEventString(selectedDataset);
			break;
		}
		return (displaystring1);
	} // end of make Default string

	private void drawDefaultDataToolTip() {
		String displaystring1;
		int nudgevalue1 = 1;
		if (selectedDataset == null)
			return; // no dataset created
		if (toolTipGraphics == null)
			return; // no graphics object
		if (nearestDataValue == null)
			return;
		if (selectedPlotObj == null)
			return;

		// First use the toolTipSymbol, if any to show nearest data point
		if (toolTipSymbol != null) {
			// Move symbol over to side by its half-width at least
			nudgevalue1 += ((int) toolTipSymbol.getChartObjAttributes().getSymbolSize()) / 2;

			toolTipSymbol.setChartObjScale(selectedCoordinateSystem);

			toolTipSymbol.setLocation(nearestDataValue.getX(), nearestDataValue.getY(), selectedPlotObj.getPositionType());

			toolTipSymbol.setChartObjEnable(1);

			toolTipSymbol.draw(toolTipGraphics);
		}

		// Now make text for tool tip that show X and/or Y values of nearest point
		displaystring1 = makeDefaultDataToolTipString();

		textTemplate.setTextString(displaystring1);

		// Empty text is not drawn and toolTipActive stays false, so a later release will not
		// repaint for it.
		if (displaystring1.length() > 0) {
			textTemplate.setChartObjScale(selectedCoordinateSystem);

			// Rather than route tooltip beside symbol, place exactly where mouse click
			// occurred
			textTemplate.setLocation(actualCursorPosition.getX(), actualCursorPosition.getY(),
					selectedPlotObj.getPositionType());

			textTemplate.setChartObjEnable(1);

			textTemplate.draw(toolTipGraphics);
			toolTipActive = true;
		}
	} // End of Draw data tool tip string

	public void draw(Graphics2D g2)
	// draw a DataToolTip
	{
		drawDefaultDataToolTip();

	} // End of draw

	public void mousePressed(MouseEvent event)
	// This method will draw the DataToolTip of the chart when the user clicks the
	// specified mouse button within a chart object.
	{

		ChartPoint2D mousepos = new ChartPoint2D();

		mousepos.setLocation(event.getX(), event.getY());
		cursorDevLocation.setLocation(mousepos);

		super.mousePressed(event);

		// The tooltip reacts only to buttons in buttonMask while the listener is enabled.
		if ((mouseListenerEnable) && (((event).getModifiers() & buttonMask) != 0)) {
			// see if mouse clicked hit any charts
			selectedPlotObj = findObj(mousepos);
			// if so, draw tooltip
			if (selectedPlotObj != null) {
				selectedDataset = selectedPlotObj.getDataset();

				selectedCoordinateSystem = selectedPlotObj.getChartObjScale();

				actualCursorPosition = selectedCoordinateSystem.convertCoord(selectedPlotObj.getPositionType(),
						mousepos, 0);

				// findObj has just copied the hit into nearestPoint; a negative index means the
				// hit carried no usable data point, so nothing is drawn.
				if (nearestPoint.nearestPointIndex >= 0) {
					// Cloned so later hit tests that overwrite nearestPoint do not move the value
					// the tooltip is showing.
					nearestDataValue = (ChartPoint2D) nearestPoint.nearestPoint.clone();
					

					// A fresh Graphics2D is taken on each press; releaseDefaultDataToolTip
					// disposes it, so it must not be kept past the release.
					toolTipGraphics = (Graphics2D) this.chartObjComponent.getGraphics();

					if (dataToolTipFormat != 0) {
						draw(toolTipGraphics);
					}
				}
			}

		}
	} // end of mousePressed

	public void mouseClicked(MouseEvent event) {

	}

	public void mouseDragged(MouseEvent event) {

	}

	public void mouseMoved(MouseEvent event) {
		// Runs the base press handling on every move so the base class tracks the cursor the same
		// way as on a click.
		super.mousePressed(event);

		if (passOverToolTip) {
			ChartPoint2D mousepos = new ChartPoint2D();

			mousepos.setLocation(event.getX(), event.getY());
			cursorDevLocation.setLocation(mousepos);

			if (mouseListenerEnable) {
				// Stop then start restarts the countdown, so the tooltip appears only after the
				// mouse has been still for toolTipStopDelay milliseconds; each move pushes it
				// back.
				timer1.stop();
				timer1.start();
			}
		}
	} // end of mouseMoved

	public void passoverTimeElapsed() {
		if (passOverToolTip) {
		// The timer is stopped so the elapsed handler fires once per pause rather than repeating
		// every delay period.
		timer1.stop();
		// see if the mouse position hit any charts
		selectedPlotObj = findObj(cursorDevLocation);
		// Any tooltip from the previous pause is erased before the new hit test result is drawn,
		// even when the new position hits nothing.
		if (toolTipActive)
			releaseDefaultDataToolTip();

		// if so, draw tooltip
		if (selectedPlotObj != null) {
			selectedDataset = selectedPlotObj.getDataset();

			selectedCoordinateSystem = selectedPlotObj.getChartObjScale();

			actualCursorPosition = selectedCoordinateSystem.convertCoord(selectedPlotObj.getPositionType(),
					cursorDevLocation, 0);

			if (nearestPoint.nearestPointIndex >= 0) {
				nearestDataValue = (ChartPoint2D) nearestPoint.nearestPoint.clone();

				if (dataToolTipFormat != 0) {
					toolTipGraphics = (Graphics2D) this.chartObjComponent.getGraphics();

					// Checked here because getGraphics can return null when the component is not
					// displayable.
					if (toolTipGraphics != null)
						draw(toolTipGraphics);
				}
			}
		}
		}
	} // end of passoverTimeElapsed


	void releaseDefaultDataToolTip() {
		if (toolTipActive) {
			if (textTemplate != null) {
				textTemplate.setTextString("");
				textTemplate.setChartObjEnable(0);
			}

			if (toolTipSymbol != null) {
				toolTipSymbol.setChartObjEnable(0);
			}

			// The tooltip was drawn straight onto the screen, not into the chart's object list, so
			// a repaint is what actually erases it.
			this.chartObjComponent.repaint();

			toolTipActive = false;
			selectedPlotObj = null;

			// The graphics context came from getGraphics and is owned here, so it is disposed once
			// the tooltip is gone.
			if (toolTipGraphics != null)
				toolTipGraphics.dispose();
			toolTipGraphics = null;

		}
	}

	public void mouseReleased(MouseEvent event) {
		super.mouseReleased(event);
		// With format 0 nothing was drawn, so there is nothing to release.
		if (dataToolTipFormat != 0)
			releaseDefaultDataToolTip();
	}

	/**
	 * Find the first chart plot object intersecting the test point and return a
	 * reference to that object.
	 * 
	 * @param testpoint The point at which to find object.
	 * @return Object reference or null (if no object found).
	 */

	public ChartPlot findObj(ChartPoint2D testpoint) {
		Vector<GraphObj> vchartobject1s = chartObjComponent.getChartObjectsVector();
		int n = vchartobject1s.size();

		int i;
		boolean bfound = false;
		boolean bfirst = true;
		PhysicalCoordinates chartscale = null;
		NearestPointData np = new NearestPointData();
		GraphObj aChartObj = null;
		ChartPlot plotobj = null;
		ChartPlot finalChartObj = null;

		for (i = 0; i < n; i++) {
			aChartObj = vchartobject1s.get(i);
			// Null entries and objects failing their own error check are skipped rather than
			// tested.
			if (aChartObj != null)
				if (aChartObj.errorCheck(0) == 0)

					if (ChartSupport.isKindOf(aChartObj, "ChartPlot")) {
						bfound = false;
						plotobj = (ChartPlot) aChartObj;
						chartscale = plotobj.getChartObjScale();
						if (chartscale != null) {

							// Each plot's intersection distance is overwritten with this tooltip's
							// threshold before testing.
							plotobj.setIntersectionTestDistance(hitTestThreshold);
							bfound = plotobj.checkIntersection(testpoint, np);
							if (bfound) {
								// The shared nearestPoint is only updated on a hit; on a miss it
								// keeps the previous hit's data, so callers check the returned
								// plot first.
								this.nearestPoint.copy(np);
								finalChartObj = plotobj;
								// The first plot in the chart object vector that passes the
								// threshold wins, even if a later plot lies nearer to the point.
								return finalChartObj; // Return on first found - contains copy of np data
								
							}
							if (bfirst) {
								bfirst = false;
							}
						}
					}
		} // end of for each object
		return finalChartObj;

	} // findObj

	public void setHitTestThreshold(double nearvalue) {
		hitTestThreshold = nearvalue;
	}

	public double getHitTestThreshold() {
		return (hitTestThreshold);
	}

	/**
	 * Templates and the symbol are stored as clones, so later changes to the argument have no
	 * effect here; the getters return the live object.
	 */
	public void setTextTemplate(ChartText texttemplate) {
		if (texttemplate != null)
			this.textTemplate = (ChartText) texttemplate.clone();
	}

	public ChartText getTextTemplate() {
		return (textTemplate);
	}

	public void setXValueTemplate(ChartLabel xvalue1template) {
		if (xvalue1template != null)
			this.xValueTemplate = (ChartLabel) xvalue1template.clone();
	}

	public ChartLabel getXValueTemplate() {
		return (xValueTemplate);
	}

	public void setYValueTemplate(ChartLabel yvalue1template) {
		if (yvalue1template != null)
			this.yValueTemplate = (ChartLabel) yvalue1template.clone();
	}

	public ChartLabel getYValueTemplate() {
		return (yValueTemplate);
	}

	public void setToolTipSymbol(ChartSymbol symbol) {
		if (symbol != null)
			this.toolTipSymbol = (ChartSymbol) symbol.clone();
	}

	public ChartSymbol getToolTipSymbol() {
		return (toolTipSymbol);
	}

	public Graphics2D getToolTipGraphics() {
		return (toolTipGraphics);
	}

	public void setDataToolTipFormat(int format) {
		dataToolTipFormat = format;
	}

	public int getDataToolTipFormat() {
		return (dataToolTipFormat);
	}

	public ChartPoint2D getNearestDataValue() {
		return (nearestDataValue);
	}

	public ChartPoint2D getActualCursorPosition() {
		return (actualCursorPosition);
	}

	public PhysicalCoordinates getSelectedCoordinateSystem() {
		return (selectedCoordinateSystem);
	}

	public ChartPlot getSelectedPlotObj() {
		return (selectedPlotObj);
	}

	public ChartDataset getSelectedDataset() {
		return (selectedDataset);
	}

	public NearestPointData getNearestPoint() {
		return (nearestPoint);
	}

	/**
	 * The array is stored by reference; it needs at least five entries for format 6 to index
	 * safely.
	 */
	public void setOHLCStrings(String ohlcstrings[]) {
		this.oHLCStrings = ohlcstrings;
	}

	public String[] getOHLCStrings() {
		return (oHLCStrings);
	}

	public void setPassOverToolTip(boolean value) {
		this.passOverToolTip = value;
	}

	public boolean getPassOverTooltip() {
		return (passOverToolTip);
	}

	public void setToolTipStopDelay(int value) {
		this.toolTipStopDelay = value;
		// keep the pass-over timer in step with the new delay
		timer1.setInitialDelay(value);
		timer1.setDelay(value);
	}

	public int getToolTipStopDelay() {
		return (toolTipStopDelay);
	}

	public void setBWStrings(String bwstrings[]) {
		this.bWStrings = bwstrings;
	}

	public String[] getBWStrings() {
		return (bWStrings);
	}

	public void setDataToolTipEnable(boolean enable) {
		this.mouseListenerEnable = enable;
		// Disabling stops any pending pass-over countdown so no tooltip appears after the switch.
		if (!this.mouseListenerEnable)
			timer1.stop();
	}

	public boolean getDataToolTipEnable() {
		return (this.mouseListenerEnable);
	}

	public int getTooltipMaxWidth() {
		return tooltipMaxWidth;
	}

	public void setTooltipMaxWidth(int value) {
		tooltipMaxWidth = value;
	}

	public ChartPoint2D getCursorDevLocation() {
		return cursorDevLocation;
	}

} // end of DataToolTip
