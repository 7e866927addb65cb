package com.altavia.spcchartjava;

import com.altavia.chart2djava.ChartLabel;
import com.altavia.chart2djava.ChartRectangle2D;
import com.altavia.chart2djava.ChartView;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.DoubleArray2D;
import com.altavia.chart2djava.PhysicalCoordinates;
import com.altavia.chart2djava.StringLabel;
import com.altavia.chart2djava.TimeArray;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;

/**
 * Builds the header, alarm, notes, calculated and process capability table rows and the side
 * frequency histogram for an SPC chart.
 */
public class SPCChartBase extends ChartView implements AdjustmentListener
{
	// Fields
	SPCControlChartData chartData = null;
	SPCGeneralizedTableDisplay chartTable = new SPCGeneralizedTableDisplay();

	// holds the primary chart to display
	SPCChartObjects primaryChart = null;
	/**
	 * X position where per-sample table columns start; it also bounds the histogram's right side.
	 */
	double graphStartPosX = 0.12;
	boolean enableNotesToolTip = true;
	boolean enableAlarmStatusToolTip = true;
	int headerStringsLevel = 2;
	int spcChartType = 1;
	int maxTableWidth = 20;
	int tableAlarmEmphasisMode = 0;
	/**
	 * This class fills slots 0, 3, 4, 6 and 7.
	 */
	ChartLabel[] tableTemplates = new ChartLabel[13];
	int spcChartNumberOfCharts = 2;

	protected void displayAlarmStatusValues()
	{
		if (chartData != null)
		{
			chartTable.incrementRow(0);
			StringLabel slab = chartTable.addStringItem(chartData.alarmStatusValueRowHeader);
			tableTemplates[6] = slab; // use straight title, not centered

			if (spcChartNumberOfCharts == 2)
			{
				// With two charts each sample gets two half-width labels, so the row starts a
				// quarter spacing to the left. With spacing 0.04 and graphStartPosX 0.12 it starts
				// at 0.11.
				chartTable.currentColumnPosition = graphStartPosX - chartTable.numericColumnSpacing / 4;
			}
			else
			{
				chartTable.currentColumnPosition = graphStartPosX;
			}
			if (enableAlarmStatusToolTip)
			{
				if (chartData.alarmStatusToolTips == null)
				{
					chartData.alarmStatusToolTips = new AlarmStatusToolTip(this, 16);
				}
				chartData.alarmStatusToolTips.setChartObjComponent(this);
				chartData.alarmStatusToolTips.addChartMouseListener();
				// Cleared before labels are added again, so a rebuild doesn't keep labels from an
				// earlier build.
				chartData.alarmStatusToolTips.alarmList.clear();
			}
			chartData.alarmStatusToolTips.setEnable(enableAlarmStatusToolTip);
			String tooltipstring = "";
			// Caps the alarm row at maxTableWidth columns; the other sample rows use
			// datatableStopIndex directly. With start 5, stop 40 and width 20, columns 5 to 24 are
			// shown.
			int stopindex = Math.min(chartData.datatableStopIndex, chartData.datatableStartIndex + maxTableWidth);
			for (int j = chartData.datatableStartIndex; j < stopindex; j++)
			{
				// check the control limits for alarm state
				preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
				if (spcChartNumberOfCharts == 2)
				{
					// Two half spacings fill the same width as the single label in the one-chart
					// case.
					NotesLabel label1 = chartTable.addNotesItem("-", "", chartTable.numericColumnSpacing / 2, 1);
					NotesLabel label2 = chartTable.addNotesItem("-", "", chartTable.numericColumnSpacing / 2, 1);
					checkAlarmDisplayStatus(j, label1, label2);
					postAdjustTextForAlarmEmphasis(label1, j, tableAlarmEmphasisMode);
					postAdjustTextForAlarmEmphasis(label2, j, tableAlarmEmphasisMode);
					if (enableAlarmStatusToolTip)
					{
						chartData.alarmStatusToolTips.addAlarmStatusObject(label1);
						chartData.alarmStatusToolTips.addAlarmStatusObject(label2);
					}
				}
				else
				{
					NotesLabel label1 = chartTable.addNotesItem("-", "", chartTable.numericColumnSpacing, 1);
					checkAlarmDisplayStatus(j, label1, null);
					postAdjustTextForAlarmEmphasis(label1, j, tableAlarmEmphasisMode);
					tooltipstring = label1.getTextString();
					if (enableAlarmStatusToolTip)
					{
						chartData.alarmStatusToolTips.addAlarmStatusObject(label1);
					}
				}
			}
		}
	}

	void displayNotesValues()
	{
		if (chartData != null)
		{
			String shortstringvalue = "";
			String longstringvalue = "";
			chartTable.incrementRow(0);
			StringLabel slabel = chartTable.addStringItem(chartData.notesHeader);
			chartTable.setCurrentColumnPosition(graphStartPosX);
			tableTemplates[7] = slabel; // string label

			// setup toolTip
			if (enableNotesToolTip)
			{
				if (chartData.getNotesToolTips() == null)
				{
					chartData.setNotesToolTips(new NotesToolTip(this, 16));
				}
				chartData.getNotesToolTips().setChartObjComponent(this);
				chartData.getNotesToolTips().addNotesToolTipListener();
				// Cleared before labels are added again, so a rebuild doesn't keep labels from an
				// earlier build.
				chartData.getNotesToolTips().getNotesList().clear();
				chartData.getNotesToolTips().setNotesString(chartData.notesString);
			}
			chartData.getNotesToolTips().setEnable(enableNotesToolTip);
			for (int j = chartData.datatableStartIndex; j < chartData.datatableStopIndex; j++)
			{
				// the short marker shows whether the sample has a note
				longstringvalue = chartData.getNotesString(j);
				// Any non-empty note shows the yes marker, an empty one the no marker.
				if (longstringvalue.length() > 0)
				{
					shortstringvalue = NotesToolTip.getDefaultShortStringYes();
				}
				else
				{
					shortstringvalue = NotesToolTip.getDefaultShortStringNo();
				}

				preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
				NotesLabel noteslabel = chartTable.addNotesItem(shortstringvalue, longstringvalue, chartTable.numericColumnSpacing, 1);
				postAdjustTextForAlarmEmphasis(noteslabel, j, tableAlarmEmphasisMode);
				// Ties the label to sample j so its note can be found by index.
				noteslabel.setStringIndex(j);
				if (enableNotesToolTip)
				{
					chartData.getNotesToolTips().addNotesObject(noteslabel);
				}
			}
		}
	}

	void displayCalculatedValues()
	{
		if (chartData != null)
		{
			int decs = chartData.calculatedValueDecimalPrecision;
			for (int i = 0; i < chartData.getNumCalculatedValues(); i++)
			{
				SPCCalculatedValueRecord cv = chartData.getCalculatedValueRecord(i);

				// Precision -1 means automatic: decimals are recomputed for each record, so rows
				// can differ.
				if (chartData.calculatedValueDecimalPrecision == -1)
				{
					double range = cv.getCalculatedValueStatistic(14);
					decs = SPCControlChartData.calcRangeBasedDecimalPos(range);
				}
				chartTable.incrementRow(1);
				ChartLabel label = chartTable.addStringItem(cv.valueDescription);
				// Only the first record's description label becomes the template.
				if (i == 0) tableTemplates[3] = label;
				chartTable.setCurrentColumnPosition(graphStartPosX);
				for (int j = chartData.datatableStartIndex; j < chartData.datatableStopIndex; j++)
				{
					// Pre-adjust runs before the label exists; post-adjust runs on the created
					// label.
					preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
					label = chartTable.addCalculatedItem(chartData.getCalculatedValue(i, j), decs);
					postAdjustTextForAlarmEmphasis(label, j, tableAlarmEmphasisMode);
				}
			}
		}
	}

	void displayProcessCapabilityValues()
	{
		if (chartData != null)
		{
			int decs = chartData.processCapabilityDecimalPrecision;
			for (int i = 0; i < chartData.getNumProcessCapabilityValues(); i++)
			{
				SPCProcessCapabilityRecord pc = chartData.getProcessCapabilityRecord(i);
				// Precision -1 means a fixed 3 decimals for process capability rows.
				if (chartData.processCapabilityDecimalPrecision == -1) decs = 3;
				chartTable.incrementRow(1);
				ChartLabel label = chartTable.addStringItem(pc.valueDescription);
				if (i == 0) tableTemplates[4] = label;
				chartTable.setCurrentColumnPosition(graphStartPosX);
				for (int j = chartData.datatableStartIndex; j < chartData.datatableStopIndex; j++)
				{
					preAdjustTextForAlarmEmphasis(j, tableAlarmEmphasisMode);
					label = chartTable.addProcessCapabilityItem(chartData.getProcessCapabilityValue(i, j), decs);
					postAdjustTextForAlarmEmphasis(label, j, tableAlarmEmphasisMode);
				}
			}
		}
	}

	void displayInputStringItems()
	{
		if (chartData != null)
		{
			// Level below 1 shows no header. Level 1 shows title, part number, chart number and
			// date. Level 2 adds part name, operation, operator and machine. Level 3 adds
			// specification limits, unit, gage and zeroEquals.
			if (headerStringsLevel < 1) return;
			chartTable.incrementRow(0);
			// The title spans two text columns.
			StringLabel slab = chartTable.addStringItem(chartData.titleHeader + chartData.title, chartTable.textColumnSpacing * 2);
			tableTemplates[0] = slab; // string title
			chartTable.addStringItem(chartData.partNumberHeader + chartData.partNumber);
			chartTable.addStringItem(chartData.chartNumberHeader + chartData.chartNumber);
			if (headerStringsLevel >= 2)
			{
				chartTable.incrementRow(0);
				chartTable.addStringItem(chartData.partNameHeader + chartData.partName, chartTable.getTextColumnSpacing() * 2);
				chartTable.addStringItem(chartData.operationHeader + chartData.operation);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.specificationLimitsHeader + chartData.specificationLimits);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.unitOfMeasureHeader + chartData.unitOfMeasure);
				chartTable.incrementRow(0);
				chartTable.addStringItem(chartData.operatorHeader + chartData.theOperator, chartTable.getTextColumnSpacing() * 2);
				chartTable.addStringItem(chartData.machineHeader + chartData.machine);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.gageHeader + chartData.gage);
				if (headerStringsLevel == 3) chartTable.addStringItem(chartData.zeroEqualsHeader + chartData.zeroEquals);
			}

			chartTable.incrementRow(0);
			chartTable.addStringItem(chartData.dateHeader + chartData.dateString, chartTable.getTextColumnSpacing() * 2);
		}
	}

	void initializeFrequencyHistogram(SPCChartObjects chartobjects)
	{
		if (chartData != null)
		{

			int numPoints = chartData.getCurrentNumberRecords();
			int numfreqlimits = 1;
			double[] yvalues = new double[numPoints];
			double[] freqLimits;
			double yaxisrange = 1.0;
			double yaxistickspace = 1.0;

			if (chartobjects == null) return;
			// take the axis range from the primary control chart y-axis
			yaxisrange = chartobjects.getYAxis1().getAxisMax() - chartobjects.getYAxis1().getAxisMin();
			yaxistickspace = chartobjects.getYAxis1().getAxisTickSpace();
			// One class boundary per y tick, including both ends. Min 0, max 10 and tick 2 give 6
			// limits: 0, 2, 4, 6, 8, 10. The cast truncates, so a partial top class is dropped.
			numfreqlimits = (int) (yaxisrange / yaxistickspace) + 1;
			freqLimits = new double[numfreqlimits];
			for (int i = 0; i < numfreqlimits; i++)
			{
				// set frequency histogram class boundaries equal to the primary chart y tick positions
				freqLimits[i] = chartobjects.getYAxis1().getAxisMin() + i * chartobjects.getYAxis1().getAxisTickSpace();
			}
			PhysicalCoordinates ptransform = chartobjects.pPhysTransform1;
			for (int i = 0; i < numPoints; i++)
			{
				// Reads the first getCurrentNumberRecords points, so the dataset must hold at
				// least that many.
				yvalues[i] = chartobjects.getProcessVariableData().plotEventSimpleDataset.getYDataValue(i);
			}
			// set histogram location
			double startpos = chartobjects.histogramStartPos;
			// Keeps the histogram at least 0.02 past its start even if the graph starts close by.
			// Start 0.05, graphStartPosX 0.12 and offset 0.03 give 0.09.
			double endpos = Math.max(startpos + 0.02, graphStartPosX - chartobjects.histogramOffset);
			ChartRectangle2D graphborder = chartobjects.pPhysTransform1.getGraphBorderFrame();
			chartobjects.frequencyHistogramChart.setChartOrientation(0);

			chartobjects.frequencyHistogramChart.initFrequencyHistogram(freqLimits, yvalues);
			chartobjects.frequencyHistogramChart.setGraphBorder(new ChartRectangle2D(startpos, graphborder.getY(), endpos, graphborder.getHeight()));
			// resetOnDraw must be set to false or overwrites all previous
			// settings
			chartobjects.frequencyHistogramChart.resetOnDraw = false;
			chartobjects.frequencyHistogramChart.autoNormalCurve = true;
			// build after other parameters are set
			chartobjects.frequencyHistogramChart.buildChart(this);
			chartobjects.frequencyHistogramChart.getYAxis().setChartObjEnable(0);
			chartobjects.frequencyHistogramChart.getYAxisLab().setChartObjEnable(0);
			chartobjects.frequencyHistogramChart.getXAxisTitle().setChartObjEnable(0);

			// Copying the primary y scale lines the histogram classes up with the primary chart's
			// y values.
			chartobjects.frequencyHistogramChart.getCoordinateSystem().setScaleStartY(ptransform.getScaleStartY());
			chartobjects.frequencyHistogramChart.getCoordinateSystem().setScaleStopY(ptransform.getScaleStopY());
			// Counts can't go below zero, so the x scale never starts negative.
			chartobjects.frequencyHistogramChart.getCoordinateSystem().setScaleStartX(Math.max(0.0, chartobjects.frequencyHistogramChart.getCoordinateSystem().getScaleStartX()));
			// Inverting x puts zero on the right, next to the primary graph, and bars grow toward
			// the left.
			chartobjects.frequencyHistogramChart.getCoordinateSystem().invertScaleX();

			chartobjects.frequencyHistogramChart.getXAxis().calcAutoAxis();

			// The x axis is placed at the bottom of the shared y scale.
			chartobjects.frequencyHistogramChart.getXAxis().setAxisIntercept(ptransform.getScaleStartY());
			chartobjects.frequencyHistogramChart.getYAxis().calcAutoAxis();
			chartobjects.frequencyHistogramChart.getFrequencyHistogramPlot().setShowDatapointValue(false);
			chartobjects.frequencyHistogramChart.getMainTitle().setChartObjEnable(0);
			chartobjects.frequencyHistogramChart.getGraphBackground().setChartObjEnable(0);
		}
	}

	public void checkAttributeLCLValueForZero(SPCControlLimitRecord clr, double v)
	{
		// check attribute chart parameters
		if (spcChartType >= 20 && spcChartType >= 30 && v <= 0.0)
		{
			// don't enable the LCL for attribute charts if the value is
			// zero or less
			clr.alarmEnable = false;
			// Both flags are cleared, so the limit neither raises alarms nor is displayed.
			clr.alarmDisplay = false;
		}
	}

	// check attribute chart parameters
	public void disableAttributeLCLZero(double testvalue, boolean letestmode)
	{
		// letestmode true disables the limit when it is <= testvalue, false only when it is
		// strictly below. With limit 0 and testvalue 0, true disables it and false keeps it
		// enabled.
		if ((letestmode && primaryChart.getControlLimitData(1).controlLimitRecord.getControlLimitValue() <= testvalue)
				|| (!letestmode && primaryChart.getControlLimitData(1).controlLimitRecord.getControlLimitValue() < testvalue))
		{
			// don't enable the LCL for attribute charts if the value is below the test value
			primaryChart.enableControlLimitItem(1, false);
		}
		else
		{
			primaryChart.enableControlLimitItem(1, true);
		}
	}

	public void disableAttributeLCLZero(int cl, double testvalue, boolean letestmode)
	{
		// Same test as the overload above, applied to control limit index cl.
		if ((letestmode && primaryChart.getControlLimitData(cl).controlLimitRecord.getControlLimitValue() <= testvalue)
				|| (!letestmode && primaryChart.getControlLimitData(cl).controlLimitRecord.getControlLimitValue() < testvalue))
		{
			// don't enable the limit if the value is below the test value
			primaryChart.enableControlLimitItem(cl, false);
		}
		else
		{
			primaryChart.enableControlLimitItem(cl, true);
		}
	}

	/**
	 * Automatically calculates the control limits using the internal control limit calculator for all three charts.
	 */
	public void autoCalculateControlLimits()
	{
		if (chartData != null)
		{
			// Runs primary, secondary and third in that order; nothing runs when chartData is
			// null.
			autoCalculatePrimaryControlLimits();
			autoCalculateSecondaryControlLimits();
			autoCalculateThirdControlLimits();
		}
	}

	public void calculateControlLimitsFromBatch(TimeArray timestamps, DoubleArray2D data, DoubleArray limits)
	{
		calculateControlLimitsFromBatch(timestamps, data, limits, false, false);
	}

	/**
	 * With setlimits false the results are only written into limits and the chart is left
	 * unchanged. addnewsamples is honored only when setlimits is true. Data needs a row for every
	 * timestamp.
	 */
	public void calculateControlLimitsFromBatch(TimeArray timestamps, DoubleArray2D data, DoubleArray limits, boolean setlimits, boolean addnewsamples)
	{
		if (chartData != null)
		{
			SPCChartBatchControlLimitCalculator sbc = new SPCChartBatchControlLimitCalculator(this);
			sbc.processChartData(timestamps, data, limits);
			if (setlimits)
			{
				chartData.setControlLimitValues(limits.getElements());
				if (addnewsamples)
				{
					for (int i = 0; i < timestamps.length(); i++)
					{
						DoubleArray sampleinterval = data.getRowObject(i);
						chartData.addNewSampleRecord(timestamps.getTimeElement(i), sampleinterval);
					}
				}
			}
		}
	}

	public void calculateControlLimitsFromBatch(TimeArray timestamps, ArrayList<DoubleArray> data, DoubleArray limits)
	{
		calculateControlLimitsFromBatch(timestamps, data, limits, false, false);
	}

	/**
	 * Same as the DoubleArray2D overload, with one list entry per timestamp.
	 */
	public void calculateControlLimitsFromBatch(TimeArray timestamps, ArrayList<DoubleArray> data, DoubleArray limits, boolean setlimits, boolean addnewsamples)
	{
		if (chartData != null)
		{
			SPCChartBatchControlLimitCalculator sbc = new SPCChartBatchControlLimitCalculator(this);
			sbc.processChartData(timestamps, data, limits);
			if (setlimits)
			{
				chartData.setControlLimitValues(limits.getElements());
				if (addnewsamples)
				{
					for (int i = 0; i < timestamps.length(); i++)
					{
						DoubleArray sampleinterval = data.get(i);
						chartData.addNewSampleRecord(timestamps.getTimeElement(i), sampleinterval);
					}
				}
			}
		}
	}

	// picks the limit value matching the plot object's control limit type
	void assignLimitValue(SPCControlPlotObjectData pobjdata, double target, double[] lcl, double[] ucl)
	{
		int limittype = pobjdata.spcControlLimitType;
		// Types 0, 7 and 8 all use target; 1 to 6 alternate lcl and ucl over indices 0 to 2, so
		// types 5 and 6 need three-element arrays. Any other type leaves the value as it was.
		switch (limittype)
		{
			case 0:
				pobjdata.setLimitValue(target);
				break;
			case 1:
				pobjdata.setLimitValue(lcl[0]);
				break;
			case 2:
				pobjdata.setLimitValue(ucl[0]);
				break;
			case 3:
				pobjdata.setLimitValue(lcl[1]);
				break;
			case 4:
				pobjdata.setLimitValue(ucl[1]);
				break;
			case 5:
				pobjdata.setLimitValue(lcl[2]);
				break;
			case 6:
				pobjdata.setLimitValue(ucl[2]);
				break;
			case 7:
				pobjdata.setLimitValue(target);
				break;
			case 8:
				pobjdata.setLimitValue(target);
				break;
			default:
				break;
		}
	}

	/**
	 * Returns true if the chart type is one of the individual range chart types.
	 */
	public static boolean isIndividualRangeChartType(int charttype)
	{
		boolean result = false;
		if (charttype == 8 || charttype == 5) result = true;
		return result;
	}

	public boolean isVariableSampleSizeControlChart()
	{
		boolean result = false;
		if (spcChartType == 6 || spcChartType == 26 || spcChartType == 28
				|| spcChartType == 27 || spcChartType == 10 || spcChartType == 11
				|| spcChartType == 13 || spcChartType == 14) result = true;
		return result;
	}

}
