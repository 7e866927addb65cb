/*
 * Builds and draws a tooltip for the nearest data point on an SPC chart's primary or secondary
 * chart. Drawing starts from the base data tooltip text and then, each under its own flag, adds
 * sampled category values, calculated values, process capability values and a word-wrapped notes
 * line, all read from the attached SPCControlChartData at the nearest point index. The text is
 * then moved so it stays inside the component near its top and right edges before it is drawn.
 */
package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartPoint2D;
import com.altavia.chart2djava.ChartSupport;
import com.altavia.chart2djava.DataToolTip;
import com.altavia.chart2djava.NumericLabel;
import com.altavia.chart2djava.PhysicalCoordinates;

import java.awt.Graphics2D;

public class SPCDataToolTip extends DataToolTip {

	boolean enableCategoryValues = false;
	boolean enableCalculatedValues = false;
	boolean enableProcessCapabilityValues = false;
	boolean enableNotesString = false;
	SPCControlChartData chartData = null;

	public SPCDataToolTip() {
	}

	public SPCDataToolTip(SPCControlChartData spcdata) {
		chartData = spcdata;
	}

	/**
	 * chartData is shared by reference rather than cloned, so a copied tooltip reads the same
	 * chart data.
	 */
	public void copy(SPCDataToolTip source) {
		if (source != null) {
			super.copy(source);
			enableCategoryValues = source.enableCategoryValues;
			enableCalculatedValues = source.enableCalculatedValues;
			enableProcessCapabilityValues = source.enableProcessCapabilityValues;
			enableNotesString = source.enableNotesString;
			chartData = source.chartData;
		}

	}

	/**
	 * Returns an empty string when no chart data is attached; otherwise a newline, the notes
	 * header, " - " and the note at the index.
	 */
	protected String getNotesString(int index) {
		String result = "";


		if (chartData != null) {
			{
				String mvRowHead = "";
				mvRowHead = chartData.getNotesHeader();
				final String longstringvalue = chartData.getNotesString(index);
				result += "\n" + mvRowHead + " - " + longstringvalue;

			}
		}
		return result;
	}

	/**
	 * Reuses the Y value template to format each value, so the template must be a NumericLabel or
	 * the cast throws, and it keeps the last value formatted. The category and calculated value
	 * methods below work the same way; each row adds a "description = value" line.
	 */
	protected String getProcessCapabilityValuesString(int index) {
		String result = "";


		if (chartData != null) {
			final int numRows = chartData.getNumProcessCapabilityValues();
			String mvRowHead = "";
			String yvaluestring = "";
			for (int i = 0; i < numRows; i++) {
				final SPCProcessCapabilityRecord sv = (SPCProcessCapabilityRecord) chartData.processCapabilityValues
						.get(i);
				mvRowHead = sv.getValueDescription();
				final double samplevalue = chartData.getProcessCapabilityValue(i, index);
				((NumericLabel) getYValueTemplate()).setNumericValue(samplevalue);
				yvaluestring = getYValueTemplate().getTextString();
				result += "\n" + mvRowHead + " = " + yvaluestring;

			}
		}
		return result;
	}

	protected String getCategoryValuesString(int index) {
		String result = "";


		if (chartData != null) {
			final int numRows = chartData.getNumSampleCategories();
			String mvRowHead = "";
			String yvaluestring = "";
			for (int i = 0; i < numRows; i++) {
				final SPCSampledValueRecord sv = (SPCSampledValueRecord) chartData.sampledValues.get(i);
				mvRowHead = sv.getValueDescription();
				final double samplevalue = chartData.getSampledValue(i, index);
				((NumericLabel) getYValueTemplate()).setNumericValue(samplevalue);
				yvaluestring = getYValueTemplate().getTextString();
				result += "\n" + mvRowHead + " = " + yvaluestring;

			}
		}
		return result;
	}

	protected String getCalculatedValuesString(int index) {
		String result = "";


		if (chartData != null) {
			final int numRows = chartData.getNumCalculatedValues();
			String mvRowHead = "";
			String yvaluestring = "";
			for (int i = 0; i < numRows; i++) {
				final SPCCalculatedValueRecord cv = (SPCCalculatedValueRecord) chartData.calculatedValues.get(i);
				mvRowHead = cv.getValueDescription();
				final double samplevalue = chartData.getCalculatedValue(i, index);
				((NumericLabel) getYValueTemplate()).setNumericValue(samplevalue);
				yvaluestring = getYValueTemplate().getTextString();
				result += "\n" + mvRowHead + " = " + yvaluestring;

			}
		}
		return result;
	}

	/**
	 * True only when the chart is displayed, its event transform is the very same coordinate
	 * object that was selected (an identity check, not equality), and the cursor is inside that
	 * system's plot rectangle.
	 */
	boolean isTooltipInChart(SPCChartObjects chartobj, PhysicalCoordinates coords) {
		boolean result = false;
		if (chartobj != null && coords != null)
			if (chartobj.displayChart && chartobj.pEventTransform1 == coords)
				if (coords.getPlotRect().contains(getCursorDevLocation()))
					result = true;

		return result;
	}

	private void drawSPCDataToolTip() {
		boolean notooltip = true;

		if (getSelectedDataset() == null)
			return; // Don't caclulate unless it will actually display
		// something

		if (getToolTipGraphics() == null)
			return; // Don't caclulate unless it will actually display
		// something

		final SPCChartBase spcbase = (SPCChartBase) getChartObjComponent();
		final PhysicalCoordinates ttcoords = getSelectedCoordinateSystem();
		boolean prichart = isTooltipInChart(spcbase.getPrimaryChart(), ttcoords);
		boolean secchart = isTooltipInChart(spcbase.getSecondaryChart(), ttcoords);
		// Always false, so only the primary and secondary charts can show this tooltip.
		boolean thirdchart = false;

		if (prichart || secchart || thirdchart)
			notooltip = false;
		else
			notooltip = true;

		if (notooltip)
			return;

		int index = getNearestPoint().getNearestPointIndex();
		String displaystring1 = makeDefaultDataToolTipString();

		if (enableCategoryValues)
			displaystring1 += getCategoryValuesString(index);

		if (enableCalculatedValues)
			displaystring1 += getCalculatedValuesString(index);

		if (enableProcessCapabilityValues)
			displaystring1 += getProcessCapabilityValuesString(index);

		if (enableNotesString) {
			String nstring = getNotesString(index);
			// Only the notes are wrapped to the tooltip's maximum width; the value rows are left
			// unwrapped.
			nstring = ChartSupport.wordWrap(nstring, getTooltipMaxWidth());
			displaystring1 += nstring;
		}

		textTemplate.setTextString(displaystring1);
		if (displaystring1.length() > 0) {
			final PhysicalCoordinates selcoords = getSelectedCoordinateSystem();
			textTemplate.setChartObjScale(selcoords);

			final ChartPoint2D xypos = selcoords.convertCoord(0, getActualCursorPosition(),
					getSelectedPlotObj().getPositionType());
			double xpos = xypos.x;
			double ypos = xypos.y;
			// The text needs a location before its bounding box can be measured, which the two
			// edge checks below depend on.
			textTemplate.setLocation(xpos, ypos, 0); // temporary locatin just
			// so we can get the
			// bounding boxsize
			textTemplate.preCalcTextBoundingBox(getToolTipGraphics());
			// Keeps the box inside the top and right edges: with ypos 10 and height 40, 10 - 40 is
			// below 1 so ypos becomes 50; with xpos 700, width 150 and component width 800, 850
			// exceeds 799 so xpos becomes 550.
			if (ypos - textTemplate.getBoundingBox().getHeight() < 1.0)
				ypos += textTemplate.getBoundingBox().getHeight();
			if (xpos + textTemplate.getBoundingBox().getWidth() > (getChartObjComponent().getWidth() - 1))
				xpos -= textTemplate.getBoundingBox().getWidth();

			textTemplate.setLocation(xpos, ypos, 0);
			textTemplate.setChartObjEnable(1);
			textTemplate.draw(getToolTipGraphics());
			toolTipActive = true;
		}

	}

	/**
	 * Ignores the Graphics2D passed in and draws on the tooltip's own graphics, drawing nothing
	 * when that graphics or a selected dataset is missing.
	 */
	@Override
	public void draw(Graphics2D g2) {
		drawSPCDataToolTip();
	}

	@Override
	public Object clone() {
		SPCDataToolTip copiedtooltip = new SPCDataToolTip();
		copiedtooltip.copy(this);
		return copiedtooltip;
	}

	public void setEnableCategoryValues(boolean value) {
		enableCategoryValues = value;
	}

	public boolean getEnableCategoryValues() {
		return enableCategoryValues;
	}

	public void setEnableCalculatedValues(boolean value) {
		enableCalculatedValues = value;
	}

	public boolean getEnableCalculatedValues() {
		return enableCalculatedValues;
	}

	public void setEnableProcessCapabilityValues(boolean value) {
		enableProcessCapabilityValues = value;
	}

	public boolean getEnableProcessCapabilityValues() {
		return enableProcessCapabilityValues;
	}

	/**
	 * The value sections and notes stay empty while this is null, even when their flags are set.
	 */
	public void setChartData(SPCControlChartData value) {
		chartData = value;
	}

	public SPCControlChartData getChartData() {
		return chartData;
	}

	public void setEnableNotesString(boolean value) {
		enableNotesString = value;
	}

	public boolean getEnableNotesString() {
		return enableNotesString;
	}


}
