/*
 * Draws a text annotation on a chart, optionally with a marker line at the annotated X position.
 * Each constructor records the anchor point, the placement code and whether the marker is shown,
 * and creates the marker at that point. At draw time the marker is drawn first, then
 * justifyTextToLine places the text relative to it, using either the top or bottom of the current
 * Y scale or the anchor point itself. Setting a new scale is passed on to the marker so that both
 * use the same coordinates.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartAttribute;
import com.altavia.chart2djava.ChartColors;
import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartText;
import com.altavia.chart2djava.EventCoordinates;
import com.altavia.chart2djava.Marker;
import com.altavia.chart2djava.PhysicalCoordinates;

import java.awt.Font;
import java.awt.Graphics2D;

public class SPCAnnotation extends ChartText {

	public static final int ANNOTATION_UPPER_RIGHT = 0;
	public static final int ANNOTATION_UPPER_LEFT = 1;
	public static final int ANNOTATION_LOWER_RIGHT = 2;
	public static final int ANNOTATION_LOWER_LEFT = 3;
	public static final int ANNOTATION_UPPER_CENTER = 4;
	public static final int ANNOTATION_LOWER_CENTER = 5;
	public static final int ANNOTATION_DATAPOINT_RIGHT = 6;
	public static final int ANNOTATION_DATAPOINT_LEFT = 7;
	/**
	 * One of the ANNOTATION_ constants; a value outside them matches no case, so the text keeps
	 * whatever location and justification it already had.
	 */
	int textJustify = ANNOTATION_UPPER_RIGHT;
	boolean showLine = true;
	Marker lineObj;
	ChartPoint2D textPosition = new ChartPoint2D();
	/**
	 * Gap between the marker and the text; its sign is flipped for the left-side placements.
	 */
	ChartPoint2D textOffset = new ChartPoint2D(2.0, 2.0);

	public SPCAnnotation(PhysicalCoordinates transform, Font tfont, String tstring, double x, double y, int textjust,
			boolean showline) {
		super(transform, tfont, tstring, x, y, 1);
		textJustify = textjust;
		showLine = showline;
		textPosition = new ChartPoint2D(x, y);
		// The marker sits at the annotation's X and Y and is enabled or disabled to match
		// showline.
		lineObj = new Marker(transform, 1, x, y, 1.0, 1);
		lineObj.setChartObjAttributes(new ChartAttribute(ChartColors.BLUE, 3.0));
		lineObj.setChartObjEnable(showLine ? 1 : 0);
	}

	public SPCAnnotation(Font tfont, String tstring, double x, double y, int textjust, boolean showline) {
		super(tfont, tstring);
		textJustify = textjust;
		showLine = showline;
		textPosition = new ChartPoint2D(x, y);
		// A plain EventCoordinates is used for the marker here; setChartObjScale later gives it
		// the annotation's scale.
		EventCoordinates tempev = new EventCoordinates();
		lineObj = new Marker(tempev, 1, x, y, 1.0, 1);
		lineObj.setChartObjEnable(showLine ? 1 : 0);
		lineObj.setChartObjAttributes(new ChartAttribute(ChartColors.BLUE, 3.0));
	}

	// Positions the text relative to the marker line according to textJustify
	void justifyTextToLine() {
		switch (textJustify) {
		case ANNOTATION_UPPER_RIGHT:
			setXJust(0);
			setYJust(2);
			// The upper placements put the text at the top of the current Y scale, and the lower
			// placements at its bottom, so the label moves with any rescale.
			setLocation(textPosition.getX(), getChartObjScale().getScaleMaxY());
			setTextNudge(textOffset.getX(), textOffset.getY());
			break;
		case ANNOTATION_UPPER_LEFT:
			setXJust(2);
			setYJust(2);
			setLocation(textPosition.getX(), getChartObjScale().getScaleMaxY());
			setTextNudge(-textOffset.getX(), textOffset.getY());
			break;
		case ANNOTATION_LOWER_RIGHT:
			setXJust(0);
			setYJust(0);
			setLocation(textPosition.getX(), getChartObjScale().getScaleMinY());
			setTextNudge(textOffset.getX(), 0.0);
			break;
		case ANNOTATION_LOWER_LEFT:
			setXJust(2);
			setYJust(0);
			setLocation(textPosition.getX(), getChartObjScale().getScaleMinY());
			setTextNudge(-textOffset.getX(), 0.0);
			break;
		case ANNOTATION_UPPER_CENTER:
			setXJust(1);
			setYJust(2);
			setLocation(textPosition.getX(), getChartObjScale().getScaleMaxY());
			setTextNudge(0.0, textOffset.getY());
			break;
		case ANNOTATION_LOWER_CENTER:
			setXJust(1);
			setYJust(0);
			setLocation(textPosition.getX(), getChartObjScale().getScaleMinY());
			// At the bottom edge no vertical nudge is applied, so the text rests on the lower
			// scale limit.
			setTextNudge(0.0, 0.0);
			break;
		case ANNOTATION_DATAPOINT_RIGHT:
			setXJust(0);
			setYJust(1);
			// Only the datapoint placements use the stored Y, centering the text vertically on the
			// point.
			setLocation(textPosition.getX(), textPosition.getY());
			setTextNudge(textOffset.getX(), 0.0);
			break;
		case ANNOTATION_DATAPOINT_LEFT:
			setXJust(2);
			setYJust(1);
			setLocation(textPosition.getX(), textPosition.getY());
			setTextNudge(-textOffset.getX(), 0.0);
			break;
		}
	}

	@Override
	public void draw(Graphics2D g2) {
		// A nonzero error check skips both the marker and the text.
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		if (showLine) {
			lineObj.setChartObjComponent(getChartObjComponent());
			lineObj.draw(g2);
		}
		// The placement is worked out again on every draw because the Y scale limits it uses may
		// have changed.
		justifyTextToLine();
		super.draw(g2);
	}

	@Override
	public void setChartObjScale(PhysicalCoordinates transform) {
		super.setChartObjScale(transform);
		// lineObj is null until a constructor assigns it, so this check covers any call made
		// before that.
		if (lineObj != null)
			lineObj.setChartObjScale(transform);
	}
}
