/*
 * Shows a matrix of doubles as an editable, scrollable text grid and writes edits back into the
 * matrix and into the chart datasets it was built from. The dataset initializers lay each dataset
 * out so that one row (orientation 0) or column (orientation 1) holds the shared x-values and each
 * further row or column holds one group's y-values. arrayDataTypes keeps one GridRowInfo per such
 * row or column, naming its dataset, group, data type and optional label template. Every
 * constructor runs an initializer, which creates datasetTable and the descriptor list that the
 * layout reads. Each draw calls initMatViewTable, which sizes headers and cells as fractions of
 * the component size and fills datasetTable with labels tied to dataArray cells.
 * updateMatrixWithEditBox stores an edited cell and redraws the parent view, and when syncChart is
 * set each layout pass also calls updateChart to move the parent chart's scales to the visible
 * columns.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Point;
import java.util.GregorianCalendar;
import java.util.Vector;

//
// DatasetViewer is the class that creates the data table needed to
// support the interactive text table editing and viewing of the data array. 
//
//

public class DatasetViewer extends DataGridBase {

	static final long serialVersionUID = -854726419986726227L;
	/**
	 * Matrix shown by the grid. Cell labels take a reference to it at layout time, so a replaced
	 * matrix takes effect on the next initMatViewTable.
	 */
	protected DoubleArray2D dataArray = new DoubleArray2D(1, 1);

	/**
	 * Reassigned by the dataset initializers, addDataset, syncDataset and each edit, so it ends up
	 * holding the dataset most recently touched rather than staying on the first one.
	 */
	protected ChartDataset sourceDataset = null;	// original dataset used
	/**
	 * Index 0 supplies the x-values. Descriptor dataset indices point into this list, so entries
	 * must keep their positions while descriptors refer to them.
	 */
	protected Vector<ChartDataset> datasetList = new Vector<ChartDataset>(); // list of all datasets that have been
																					// displayed
	protected Vector<GridRowInfo> arrayDataTypes = new Vector<GridRowInfo>();

	/**
	 * Passed as the first visible row to setViewMatrix by the initializers. Only copy changes it
	 * here, so the initializers start at row 0.
	 */
	protected int rStartIndex = 0;

	/**
	 * First visible data column. initMatViewTable sets it from startCol on each layout, and
	 * updateChart reads it to find the chart window.
	 */
	protected int cStartIndex = 0;

	/**
	 * When set, updateChart takes the chart range from the minimum and maximum of the last visible
	 * column instead of from row 0.
	 */
	protected boolean horizontalGroupPlot = false;

	/**
	 * 0 puts each group in a row and 1 in a column. The initializers size the descriptor list from
	 * it, so set it before initializing.
	 */
	protected int datasetOrient = 0; // default orientation

	/**
	 * When true, every initMatViewTable pass ends with updateChart.
	 */
	protected boolean syncChart = false;

	/**
	 * When false, updateChart keeps the chart's current x span and only moves its end to the last
	 * visible column. When true, the span runs from the first to the last visible column.
	 */
	protected boolean syncTableRange = false;

	/**
	 * Fonts for row headings, column headings and cells. setGridFont also pushes the cell font
	 * into each row template.
	 */
	protected Font rowHeaderFont = getDefaultFont();

	protected Font columnHeaderFont = getDefaultFont();

	protected Font gridCellFont = getDefaultFont();

	/**
	 * Counts draw calls that reached super.draw; nothing in this class reads it.
	 */
	int counter = 0;

	/**
	 * Adds no checks of its own and returns the base class result.
	 */
	@Override
	public int errorCheck(int nerror) {
		int result = 0;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * A null source leaves this viewer unchanged. The matrix is cloned and the vectors go through
	 * TypeSafeVectorCopy, while sourceDataset and the fonts are shared with source. datasetOrient,
	 * horizontalGroupPlot and syncTableRange keep this viewer's values.
	 */
	public void copy(final DatasetViewer source) {
		if (source != null) {
			super.copy(source);
			dataArray = (DoubleArray2D) source.dataArray.clone();
			sourceDataset = source.sourceDataset;
			datasetList = ChartDataset.TypeSafeVectorCopy(source.datasetList);
			chartObjectsVector = GraphObj.TypeSafeVectorCopy(source.chartObjectsVector);
			arrayDataTypes = GridRowInfo.TypeSafeVectorCopy(source.arrayDataTypes);

			rStartIndex = source.rStartIndex;
			cStartIndex = source.cStartIndex;
			syncChart = source.syncChart;
			gridCellFont = source.gridCellFont;
			columnHeaderFont = source.columnHeaderFont;
			rowHeaderFont = source.rowHeaderFont;
		}
	}

	//
	// Overloaded general initializers for building a dataset viewer
	//
	//
	public void initDatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect,
			double[][] mat) {
		// Matrix form with a 1 x 1 visible window starting at column 0.
		initDatasetViewer(chartvu, transform, posrect, mat, 1, 1, 0);
	}

	public void initDatasetViewer(PhysicalCoordinates transform, ChartRectangle2D posrect, ChartDataset dataset,
			int rows, int cols, int start) {
		// Passes a null view, so parentChartView keeps whatever value it already has.
		initDatasetViewer(null, transform, posrect, dataset, rows, cols, start);
	}

	public void initDatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect,
			ChartDataset dataset, int rows, int cols, int start) {
		// Defaults the orientation to 0, with groups as rows.
		initDatasetViewer(chartvu, transform, posrect, dataset, rows, cols, start, 0);
	}

	/**
	 * Chooses numeric format 1 or 2 for a row by formatting both ends of the range each way and
	 * keeping the format whose longer string is shorter, with ties going to format 1. prec is
	 * three below the integer part of the span's logarithm. A span of 1000 with a logarithm of 3
	 * gives prec 0, so format 2 uses 0 decimals. A span of 0.5 has a logarithm near -0.3, which
	 * the cast truncates to 0, giving prec -3 and 3 decimals. The choice goes into nlab's
	 * numericFormat and decimalPos.
	 */
	void autoCalcRowNumericFormat(double minr, double maxr, int decs, NumericLabel nlab) {
		int prec = (int) ChartSupport.log10Abs(maxr - minr) - 3;
		String minds = ChartSupport.numToString(minr, 1, decs, "");
		String maxds = ChartSupport.numToString(maxr, 1, decs, "");
		String mines = ChartSupport.numToString(minr, 2, -prec, "");
		String maxes = ChartSupport.numToString(maxr, 2, -prec, "");
		maxds = (maxds.length() >= minds.length()) ? maxds : minds;
		maxes = (maxes.length() >= mines.length()) ? maxes : mines;
		int result = (maxds.length() <= maxes.length()) ? 1 : 2;
		nlab.numericFormat = result;
		nlab.decimalPos = (result == 1) ? decs : -prec;
	}

	/**
	 * Gives every descriptor its own clone of the x template (dimension 0) or the y template (any
	 * other dimension), so later per-row changes stay in that row. Each clone's font is then set
	 * to the default font, replacing the grid cell font that autoScaleTemplate assigned.
	 */
	void autoScaleTemplates(final ChartDataset dataset) {
		int dimension = 0;
		ChartLabel xtemplate = autoScaleTemplate(dataset, dimension);
		dimension = 1;
		ChartLabel ytemplate = autoScaleTemplate(dataset, dimension);
		for (int i = 0; i < arrayDataTypes.size(); i++) {
			GridRowInfo gri = arrayDataTypes.get(i);
			if (gri.dataDimension == 0)
				gri.formatTemplate = (ChartLabel) xtemplate.clone();
			else
				gri.formatTemplate = (ChartLabel) ytemplate.clone();
			gri.formatTemplate.textFont = getDefaultFont();
		}

	}

	/**
	 * Time, elapsed-time and event datasets get a time-style label on whichever axis their
	 * xCoordinateType puts time on; all other datasets get numeric labels on both axes. When the
	 * dataset has points, a matching coordinate system is autoscaled to it. Its axis labels then
	 * supply the format and a decimal position one above the axis's, and autoCalcRowNumericFormat
	 * picks the numeric format from the scaled range. With no points the default templates come
	 * back unscaled. axis 0 returns the x template, any other value the y template.
	 */
	ChartLabel autoScaleTemplate(final ChartDataset dataset, int axis) {
		ChartLabel xtemplate = new TimeLabel(5);
		ChartLabel ytemplate = new NumericLabel(1, 2);

		if (ChartSupport.isKindOf(dataset, "TimeSimpleDataset", true)
				|| ChartSupport.isKindOf(dataset, "TimeGroupDataset", true)) {
			// Type 2 on x puts the time label on x. Otherwise time is taken to run along y, and
			// the roles of the two templates swap.
			if (dataset.xCoordinateType == 2) {
				xtemplate = new TimeLabel(5);
				ytemplate = new NumericLabel(1, 2);
				if (dataset.numberDatapoints > 0) {
					// Temporary coordinate system used only to derive label settings; it is not
					// added to transformList.
					PhysicalCoordinates transform = new TimeCoordinates(2, 0);
					transform.autoScale(dataset);
					if (axis == 0) {
						TimeAxis xaxis = (TimeAxis) transform.getCompatibleAxis(0);
						TimeAxisLabels xaxislabels = (TimeAxisLabels) xaxis.getCompatibleAxisLabels();
						((TimeLabel) xtemplate).timeFormat = xaxislabels.axisLabelsFormat;

					} else {
						LinearAxis yaxis = (LinearAxis) transform.getCompatibleAxis(1);
						NumericAxisLabels yaxislabels  =  (NumericAxisLabels) yaxis.getCompatibleAxisLabels();
						ytemplate.setDecimalPos(yaxislabels.axisLabelsDecimalPos + 1);
						autoCalcRowNumericFormat(transform.getScaleMinY(), transform.getScaleMaxY(),
								ytemplate.getDecimalPos(), (NumericLabel) ytemplate);
					}
				}

			} else {
				ytemplate = new TimeLabel(5);
				xtemplate = new NumericLabel(1, 2);
				if (dataset.numberDatapoints > 0) {
					PhysicalCoordinates transform = new TimeCoordinates(0, 2);
					transform.autoScale(dataset);

					if (axis == 1) {
						TimeAxis yaxis = (TimeAxis) transform.getCompatibleAxis(1);
						TimeAxisLabels yaxislabels = (TimeAxisLabels) yaxis.getCompatibleAxisLabels();
						((TimeLabel) ytemplate).timeFormat = yaxislabels.axisLabelsFormat;
					} else {
						LinearAxis xaxis = (LinearAxis) transform.getCompatibleAxis(0);
						NumericAxisLabels xaxislabels  =  (NumericAxisLabels) xaxis.getCompatibleAxisLabels();
						xtemplate.setLabelFormat(xaxislabels.axisLabelsFormat);
						xtemplate.setDecimalPos(xaxislabels.axisLabelsDecimalPos + 1);
						autoCalcRowNumericFormat(transform.getScaleMinX(), transform.getScaleMaxX(),
								xtemplate.getDecimalPos(), (NumericLabel) xtemplate);

					}
				}

			}
		} else if (ChartSupport.isKindOf(dataset, "ElapsedTimeSimpleDataset", true)
				|| ChartSupport.isKindOf(dataset, "ElapsedTimeGroupDataset", true)) {
			if (dataset.xCoordinateType == 4) {
				xtemplate = new ElapsedTimeLabel(5);
				ytemplate = new NumericLabel(1, 2);
				if (dataset.numberDatapoints > 0) {
					PhysicalCoordinates transform = new ElapsedTimeCoordinates(4, 0);
					transform.autoScale(dataset);
					if (axis == 0) {
						ElapsedTimeAxis xaxis = (ElapsedTimeAxis) transform.getCompatibleAxis(0);
						ElapsedTimeAxisLabels xaxislabels = (ElapsedTimeAxisLabels) xaxis.getCompatibleAxisLabels();
						((ElapsedTimeLabel) xtemplate).timeFormat = xaxislabels.axisLabelsFormat;
						((ElapsedTimeLabel) xtemplate).dayFormat = 1;
					} else {
						LinearAxis yaxis = (LinearAxis) transform.getCompatibleAxis(1);
						NumericAxisLabels yaxislabels  =  (NumericAxisLabels) yaxis.getCompatibleAxisLabels();
						ytemplate.setLabelFormat(yaxislabels.axisLabelsFormat);
						ytemplate.setDecimalPos(yaxislabels.axisLabelsDecimalPos + 1);
						autoCalcRowNumericFormat(transform.getScaleMinY(), transform.getScaleMaxY(),
								ytemplate.getDecimalPos(), (NumericLabel) ytemplate);
					}
				}

			} else {
				ytemplate = new ElapsedTimeLabel(5);
				xtemplate = new NumericLabel(1, 2);
				if (dataset.numberDatapoints > 0) {
					PhysicalCoordinates transform = new ElapsedTimeCoordinates(0, 4);
					transform.autoScale(dataset);

					if (axis == 1) {
						ElapsedTimeAxis yaxis = (ElapsedTimeAxis) transform.getCompatibleAxis(1);
						ElapsedTimeAxisLabels yaxislabels = (ElapsedTimeAxisLabels) yaxis.getCompatibleAxisLabels();
						((ElapsedTimeLabel) ytemplate).timeFormat = yaxislabels.axisLabelsFormat;
						((ElapsedTimeLabel) ytemplate).dayFormat = 1;
					} else {
						LinearAxis xaxis = (LinearAxis) transform.getCompatibleAxis(0);
						NumericAxisLabels xaxislabels  =  (NumericAxisLabels) xaxis.getCompatibleAxisLabels();
						xtemplate.setLabelFormat(xaxislabels.axisLabelsFormat);
						xtemplate.setDecimalPos(xaxislabels.axisLabelsDecimalPos + 1);
						autoCalcRowNumericFormat(transform.getScaleMinX(), transform.getScaleMaxX(),
								xtemplate.getDecimalPos(), (NumericLabel) xtemplate);
					}
				}
			}

		}

		else if (ChartSupport.isKindOf(dataset, "EventSimpleDataset", true)
				|| ChartSupport.isKindOf(dataset, "EventGroupDataset", true)) {
			if (dataset.xCoordinateType == 5) {
				xtemplate = new TimeLabel(5);
				ytemplate = new NumericLabel(1, 2);
				if (dataset.numberDatapoints > 0) {
					PhysicalCoordinates transform = new EventCoordinates(5, 0);
					transform.autoScale(dataset);
					if (axis == 0) {
						EventAxis xaxis = (EventAxis) transform.getCompatibleAxis(0);
						EventAxisLabels xaxislabels = (EventAxisLabels) xaxis.getCompatibleAxisLabels();
						((TimeLabel) xtemplate).timeFormat = xaxislabels.axisLabelsFormat;
					} else {
						LinearAxis yaxis = (LinearAxis) transform.getCompatibleAxis(1);
						NumericAxisLabels yaxislabels  =  (NumericAxisLabels) yaxis.getCompatibleAxisLabels();
						ytemplate.setDecimalPos(yaxislabels.axisLabelsDecimalPos + 1);
						autoCalcRowNumericFormat(transform.getScaleMinY(), transform.getScaleMaxY(),
								ytemplate.getDecimalPos(), (NumericLabel) ytemplate);
					}
				}

			} else {
				ytemplate = new TimeLabel(5);
				xtemplate = new NumericLabel(1, 2);
				if (dataset.numberDatapoints > 0) {
					PhysicalCoordinates transform = new EventCoordinates(0, 5);
					transform.autoScale(dataset);

					if (axis == 1) {
						EventAxis yaxis = (EventAxis) transform.getCompatibleAxis(1);
						EventAxisLabels yaxislabels = (EventAxisLabels) yaxis.getCompatibleAxisLabels();
						((TimeLabel) ytemplate).timeFormat = yaxislabels.axisLabelsFormat;
					} else {
						LinearAxis xaxis = (LinearAxis) transform.getCompatibleAxis(0);
						NumericAxisLabels xaxislabels  =  (NumericAxisLabels) xaxis.getCompatibleAxisLabels();
						xtemplate.setLabelFormat(xaxislabels.axisLabelsFormat);
						xtemplate.setDecimalPos(xaxislabels.axisLabelsDecimalPos + 1);
						autoCalcRowNumericFormat(transform.getScaleMinX(), transform.getScaleMaxX(),
								xtemplate.getDecimalPos(), (NumericLabel) xtemplate);
					}
				}

			}

		} else {
			// Plain datasets use Cartesian coordinates and numeric labels on both axes.
			xtemplate = new NumericLabel(1, 2);
			ytemplate = new NumericLabel(1, 2);
			if (dataset.numberDatapoints > 0) {
				PhysicalCoordinates transform = new CartesianCoordinates(0, 0);
				transform.autoScale(dataset);
				if (axis == 0) {
					LinearAxis xaxis = (LinearAxis) transform.getCompatibleAxis(0);
					NumericAxisLabels xaxislabels  =  (NumericAxisLabels) xaxis.getCompatibleAxisLabels();
					xtemplate.setLabelFormat(xaxislabels.axisLabelsFormat);
					xtemplate.setDecimalPos(xaxislabels.axisLabelsDecimalPos + 1);
					autoCalcRowNumericFormat(transform.getScaleMinX(), transform.getScaleMaxX(),
							xtemplate.getDecimalPos(), (NumericLabel) xtemplate);
				} else {
					LinearAxis yaxis = (LinearAxis) transform.getCompatibleAxis(1);
					NumericAxisLabels yaxislabels  =  (NumericAxisLabels) yaxis.getCompatibleAxisLabels();

					ytemplate.setLabelFormat(yaxislabels.axisLabelsFormat);
					ytemplate.setDecimalPos(yaxislabels.axisLabelsDecimalPos + 1);
					autoCalcRowNumericFormat(transform.getScaleMinY(), transform.getScaleMaxY(),
							ytemplate.getDecimalPos(), (NumericLabel) ytemplate);
				}
			}

		}
		// Both templates take the grid cell font, although autoScaleTemplates overrides it on its
		// clones.
		xtemplate.textFont = gridCellFont;
		ytemplate.textFont = gridCellFont;
		ChartLabel result = (axis == 0) ? xtemplate : ytemplate;
		return result;
	}

	/**
	 * Builds a matrix with the x-values in row 0 (column 0 when orient is not 0) and group i in
	 * row or column i + 1. It hands the matrix to the matrix initializer, then replaces the
	 * headings and the descriptor list and attaches label templates. The dataset becomes
	 * sourceDataset and is appended to datasetList, so a second call leaves both datasets in the
	 * list with index 0 still the first one.
	 */
	public void initDatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect,
			ChartDataset dataset, int rows, int cols, int start, int orient) {
		int numgroups = dataset.numberGroups;
		int numpoints = dataset.numberDatapoints;

		// Set before the matrix initializer runs, because that initializer sizes the descriptor
		// list by rows or columns from this value.
		datasetOrient = orient;
		sourceDataset = dataset;
		datasetList.add(sourceDataset);

		DoubleArray2D xymat = new DoubleArray2D();

		// Example: a dataset with 2 groups and 5 points gives a 3 x 5 matrix in orientation 0 and
		// a 5 x 3 matrix otherwise.
		if (orient == 0) {
			xymat = new DoubleArray2D(numgroups + 1, numpoints);
			for (int j = 0; j < numpoints; j++) {
				// Event datasets store calendar values, so their x-values enter the matrix as
				// calendar milliseconds.
				if (ChartSupport.isKindOf(dataset, "EventSimpleDataset", true))
					xymat.setElement(0, j,
							ChartCalendar.getCalendarMsecs(((EventSimpleDataset) dataset).getTimeXDataValue(j)));
				else if (ChartSupport.isKindOf(dataset, "EventGroupDataset", true))
					xymat.setElement(0, j,
							ChartCalendar.getCalendarMsecs(((EventGroupDataset) dataset).getTimeXDataValue(j)));
				else
					xymat.setElement(0, j, dataset.getXDataValue(j));

			}
			for (int i = 0; i < numgroups; i++) {
				for (int j = 0; j < numpoints; j++) {
					xymat.setElement(i + 1, j, dataset.getYDataValue(i, j));
				}
			}

			// The matrix initializer resets arrayDataTypes to blank numeric entries, so the
			// descriptors must be rebuilt after this call or they would be lost.
			initDatasetViewer(chartvu, transform, posrect, xymat, rows, cols, start);

			rowHeads.reset();
			// The x heading falls back to "Time" for coordinate types 2 and 4, and to "X-Values"
			// otherwise, when xString gives none.
			if (dataset.xString != "")
				rowHeads.add(dataset.xString);
			else if (dataset.xCoordinateType == 2
					|| dataset.xCoordinateType == 4)
				rowHeads.add("Time");
			else
				rowHeads.add("X-Values");

			// A single group is labeled with the dataset name instead of its group string.
			if (numgroups != 1) {
				for (int i = 0; i < numgroups; i++) {
					rowHeads.add(dataset.groupStrings.getElement(i));
				}
			} else {
				rowHeads.add(dataset.dataName);
			}
			arrayDataTypes = new Vector<GridRowInfo>();
			// The x row is tied to dataset 0, group 0. Each y row records this dataset's list
			// position and its group number, which updateMatrixWithEditBox uses to route edits.
			arrayDataTypes.add(new GridRowInfo(0, dataset.xCoordinateType, 0, 0));

			for (int i = 0; i < numgroups; i++) {
				arrayDataTypes.add(new GridRowInfo(datasetList.size() - 1, dataset.yCoordinateType, 1, i));
			}
		} else {
			// Transposed layout: point j in row j, x in column 0, and group i in column i + 1.
			xymat = new DoubleArray2D(numpoints, numgroups + 1);
			for (int j = 0; j < numpoints; j++) {
				if (ChartSupport.isKindOf(dataset, "EventSimpleDataset", true))
					xymat.setElement(j, 0,
							ChartCalendar.getCalendarMsecs(((EventSimpleDataset) dataset).getTimeXDataValue(j)));
				else if (ChartSupport.isKindOf(dataset, "EventGroupDataset", true))
					xymat.setElement(j, 0,
							ChartCalendar.getCalendarMsecs(((EventGroupDataset) dataset).getTimeXDataValue(j)));
				else
					xymat.setElement(j, 0, dataset.getXDataValue(j));
			}

			for (int i = 0; i < numgroups; i++) {
				for (int j = 0; j < numpoints; j++) {
					xymat.setElement(j, i + 1, dataset.getYDataValue(i, j));
				}
			}

			initDatasetViewer(chartvu, transform, posrect, xymat, rows, cols, start);

			columnHeads.reset();
			if (dataset.xString != "")
				columnHeads.add(dataset.xString);
			else if (dataset.xCoordinateType == 2
					|| dataset.xCoordinateType == 4)
				columnHeads.add("Time");
			else
				columnHeads.add("X-Values");
			if (numgroups != 1) {
				for (int i = 0; i < numgroups; i++) {
					columnHeads.add(dataset.groupStrings.getElement(i));
				}
			} else {
				columnHeads.add(dataset.dataName);
			}

			arrayDataTypes = new Vector<GridRowInfo>();
			arrayDataTypes.add(new GridRowInfo(0, dataset.xCoordinateType, 0, 0));

			for (int i = 0; i < numgroups; i++) {
				arrayDataTypes.add(new GridRowInfo(datasetList.size() - 1, dataset.yCoordinateType, 1, i));
			}

		}
		// Templates come last because they attach to the descriptors just built.
		autoScaleTemplates(dataset);
	}

	/**
	 * Appends another dataset's y-values as extra rows (orientation 0) or columns, one per group,
	 * with headings. Its x-values are not added, so its points are shown against the first
	 * dataset's x-values by position. Unlike reInitializeFromDataset it does not resize the scroll
	 * bars; the next initMatViewTable does that.
	 */
	public void addDataset(final ChartDataset dataset) {
		int numgroups = dataset.numberGroups;
		int numpoints = dataset.numberDatapoints;

		double[] xymat = new double[numpoints];
		sourceDataset = dataset;
		datasetList.add(sourceDataset);

		if (datasetOrient == 0) {
			for (int i = 0; i < numgroups; i++) {

				for (int j = 0; j < numpoints; j++) {
					xymat[j] = dataset.getYDataValue(i, j);
				}
				// Each group becomes the new last row, headed by the dataset name or its group
				// string.
				dataArray.addRow(xymat);
				if (numgroups == 1)
					rowHeads.add(dataset.dataName);
				else
					rowHeads.add(dataset.groupStrings.getElement(i));

			}
			// In orientation 0 each new descriptor gets the dataset's y template. In the column
			// layout no template is attached, so cells fall back to the data type and numeric
			// format.
			for (int i = 0; i < numgroups; i++) {
				GridRowInfo gri = new GridRowInfo(datasetList.size() - 1, dataset.yCoordinateType, 1, i);
				gri.formatTemplate = autoScaleTemplate(dataset, 1);
				arrayDataTypes.add(gri);
			}
		} else {
			for (int i = 0; i < numgroups; i++) {
				for (int j = 0; j < numpoints; j++) {
					xymat[j] = dataset.getYDataValue(i, j);
				}
				dataArray.addColumn(xymat);
				if (numgroups == 1)
					columnHeads.add(dataset.dataName);
				else
					columnHeads.add(dataset.groupStrings.getElement(i));

			}
			for (int i = 0; i < numgroups; i++) {
				arrayDataTypes.add(new GridRowInfo(datasetList.size() - 1, dataset.yCoordinateType, 1, i));
			}

		}

	}

	/**
	 * Appends the groups of the dataset at index again, without headings, and then resizes the
	 * scroll bars. The new entries store index.
	 */
	public void reInitializeFromDataset(int index) {
		// index must be a valid position in datasetList. No headings are added, so the appended
		// rows show their index numbers unless rowHeads or columnHeads already has entries at
		// those positions.
		ChartDataset dataset = datasetList.get(index);

		int numgroups = dataset.numberGroups;
		int numpoints = dataset.numberDatapoints;

		double[] xymat = new double[numpoints];

		if (datasetOrient == 0) {
			for (int i = 0; i < numgroups; i++) {

				for (int j = 0; j < numpoints; j++) {
					xymat[j] = dataset.getYDataValue(i, j);
				}
				dataArray.addRow(xymat);
			}
			for (int i = 0; i < numgroups; i++) {
				GridRowInfo gri = new GridRowInfo(index, dataset.yCoordinateType, 1, i);
				gri.formatTemplate = autoScaleTemplate(dataset, 1);
				arrayDataTypes.add(gri);
			}

		} else {
			for (int i = 0; i < numgroups; i++) {
				for (int j = 0; j < numpoints; j++) {
					xymat[j] = dataset.getYDataValue(i, j);
				}
				dataArray.addColumn(xymat);
			}
			for (int i = 0; i < numgroups; i++) {
				arrayDataTypes.add(new GridRowInfo(index, dataset.yCoordinateType, 1, i));
			}

		}
		updateScrollBarProperties();
	}

	/**
	 * Core initializer for a raw array. It resets the transform list to the given transform (a new
	 * CartesianCoordinates when null), records the view, creates a fresh table display and
	 * defaults, and loads the matrix. Every descriptor is reset to a blank numeric entry, one per
	 * row in orientation 0 or per column otherwise, so datasetOrient must be set before calling.
	 */
	public void initDatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect,
			double[][] mat, int rows, int cols, int start) {
		transformList.clear();
		if (transform == null)
			transform = new CartesianCoordinates();
		transformList.add(transform);
		if (chartvu != null)
			parentChartView = chartvu;
		datasetTable = new ChartGeneralizedTableDisplay(this);
		initDefaults();

		if (posrect != null)
			tableRect = new ChartRectangle2D(posrect);
		else
			tableRect = null;

		// size the grid relative to the parent view when a position is given
		if (tableRect != null) {
			// posrect holds fractions of the parent view's size: a width of 0.5 in an 800-pixel
			// view gives 400 pixels. This step needs parentChartView to be set.
			Dimension newsize = new Dimension(
					(int) (tableRect.getWidth() * parentChartView.getSize().getWidth()),
					(int) (tableRect.getHeight() * parentChartView.getSize().getHeight()));
			setSize(newsize);
		}

		// A null matrix becomes a single zero cell with a 1 x 1 window.
		if (mat == null) {
			mat = new double[1][1];
			rows = 1;
			cols = 1;
		}

		if (mat != null) {
			dataArray = new DoubleArray2D(mat);
		}

		cStartIndex = start;
		// rStartIndex gives the first visible row and start the first visible column; both also
		// position the scroll bars.
		setViewMatrix(mat, rows, cols, rStartIndex, cStartIndex);
		firstUpdate = true;
		int nc = ChartSupport.getNumColumns(mat);
		int nr = mat.length;
		// Example: a 3 x 5 matrix gives 3 descriptors in orientation 0 and 5 otherwise.
		int count = (datasetOrient == 0) ? nr : nc;
		arrayDataTypes = new Vector<GridRowInfo>();
		for (int i = 0; i < count; i++) {
			arrayDataTypes.add(new GridRowInfo());
			arrayDataTypes.get(i).dataType = 0;
		}
	}

	/**
	 * Works like the array form but keeps the DoubleArray2D by reference, so grid edits change the
	 * caller's matrix. The component gets a fixed 217 x 219 pixel size instead of one derived from
	 * posrect. mat must not be null, because its dimensions are read.
	 */
	public void initDatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect,
			DoubleArray2D mat, int rows, int cols, int start) {
		transformList.clear();
		if (transform == null)
			transform = new CartesianCoordinates();
		transformList.add(transform);
		if (chartvu != null)
			parentChartView = chartvu;
		datasetTable = new ChartGeneralizedTableDisplay(this);
		initDefaults();

		if (posrect != null)
			tableRect = new ChartRectangle2D(posrect);
		else
			tableRect = null;

		setSize(217, 219);
		if (mat != null) {
			dataArray = mat;
		}

		cStartIndex = start;

		setViewMatrix(mat, rows, cols, rStartIndex, cStartIndex);
		firstUpdate = true;
		int nc = mat.numColumns();
		int nr = mat.numRows();
		int count = (datasetOrient == 0) ? nr : nc;
		arrayDataTypes = new Vector<GridRowInfo>();
		for (int i = 0; i < count; i++) {
			arrayDataTypes.add(new GridRowInfo());
			arrayDataTypes.get(i).dataType = 0;
		}
	}

	/**
	 * DatasetViewer builds a grid with text editing of the data array.
	 */

	public DatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect) {
		// The viewer is placed in the view with absolute positioning, so draw sets its location
		// and size itself from tableRect.
		chartvu.setLayout(null);
		chartvu.add(this);
		initializeComponent();
		initDatasetViewer(chartvu, transform, posrect, null);
	}

	/**
	 * Viewer with a 1 x 1 zero matrix and no parent view.
	 */
	public DatasetViewer() {
		initializeComponent();
		CartesianCoordinates transform = new CartesianCoordinates();
		DoubleArray2D mat = new DoubleArray2D(1, 1);
		initDatasetViewer(null, transform, null, mat, 1, 1, 0);
	} // end constructor

	public DatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect, double[][] mat) {
		chartvu.setLayout(null);
		chartvu.add(this);
		initializeComponent();
		initDatasetViewer(chartvu, transform, posrect, mat);
	}

	public DatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect, double[][] mat,
			int rows, int cols, int start) {
		chartvu.setLayout(null);
		chartvu.add(this);
		initializeComponent();
		initDatasetViewer(chartvu, transform, posrect, mat, rows, cols, start);
	}

	public DatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect, DoubleArray2D mat,
			int rows, int cols, int start) {
		chartvu.setLayout(null);
		chartvu.add(this);
		initializeComponent();
		initDatasetViewer(chartvu, transform, posrect, mat, rows, cols, start);
	}

	/**
	 * Rebuilds dataArray, the row headings and the descriptors from datasetList in the row layout.
	 * It needs a non-empty list, leaves sourceDataset on the last dataset, reads x-values with
	 * getXDataValue for every dataset kind, and attaches no templates.
	 */
	void syncDataset() {
		int numgroups;
		int numpoints;

		ChartDataset dataset = datasetList.get(0);
		numgroups = dataset.numberGroups;
		numpoints = dataset.numberDatapoints;
		sourceDataset = dataset;
		double[][] xymat = new double[numgroups + 1][numpoints];
		for (int j = 0; j < numpoints; j++) {
			xymat[0][j] = dataset.getXDataValue(j);
		}
		for (int i = 0; i < numgroups; i++) {
			for (int j = 0; j < numpoints; j++) {
				xymat[i + 1][j] = dataset.getYDataValue(i, j);
			}
		}
		dataArray = new DoubleArray2D(xymat);
		rowHeads.reset();
		// The x heading is xString as it stands, without the fallbacks the dataset initializer
		// uses.
		rowHeads.add(dataset.xString);
		if (numgroups != 1) {
			for (int i = 0; i < numgroups; i++) {
				rowHeads.add(dataset.groupStrings.getElement(i));
			}
		} else {
			rowHeads.add(dataset.dataName);
		}
		arrayDataTypes = new Vector<GridRowInfo>();
		arrayDataTypes.add(new GridRowInfo(0, dataset.xCoordinateType, 0, 0));
		for (int i = 0; i < numgroups; i++) {
			arrayDataTypes.add(new GridRowInfo(0, dataset.yCoordinateType, 1, i));
		}
		// Later datasets add y rows only, and their descriptors record their list position k.
		for (int k = 1; k < datasetList.size(); k++) {
			dataset = datasetList.get(k);
			numgroups = dataset.numberGroups;
			numpoints = dataset.numberDatapoints;
			sourceDataset = dataset;
			double[] xyvect = new double[numpoints];
			for (int i = 0; i < numgroups; i++) {
				for (int j = 0; j < numpoints; j++) {
					xyvect[j] = dataset.getYDataValue(i, j);
				}
				dataArray.addRow(xyvect);
				if (numgroups == 1)
					rowHeads.add(dataset.dataName);
				else
					rowHeads.add(dataset.groupStrings.getElement(i));
			}
			for (int i = 0; i < numgroups; i++) {
				arrayDataTypes.add(new GridRowInfo(k, dataset.yCoordinateType, 1, i));
			}
		}

	}

	/**
	 * DatasetViewer builds a grid with editing of the
	 * data array that reflects back to the dataset that was passed.
	 */

	public DatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect,
			ChartDataset dataset, int rows, int cols, int start) {
		chartvu.setLayout(null);
		chartvu.add(this);
		initializeComponent();
		initDatasetViewer(chartvu, transform, posrect, dataset, rows, cols, start);
	}

	/**
	 * DatasetViewer builds a grid with editing of the
	 * data array that reflects back to the dataset that was passed.
	 */

	public DatasetViewer(PhysicalCoordinates transform, ChartRectangle2D posrect, ChartDataset dataset, int rows,
			int cols, int start) {
		initializeComponent();
		initDatasetViewer(transform, posrect, dataset, rows, cols, start);
	}

	/**
	 * DatasetViewer builds a grid with editing of the
	 * data array that reflects back to the dataset that was passed based on
	 * the passed orientation.
	 */

	public DatasetViewer(ChartView chartvu, PhysicalCoordinates transform, ChartRectangle2D posrect,
			ChartDataset dataset, int rows, int cols, int start, int orient) {
		chartvu.setLayout(null);
		chartvu.add(this);
		initializeComponent();
		initDatasetViewer(chartvu, transform, posrect, dataset, rows, cols, start, orient);
	}

	/**
	 * Shows a scroll bar only when the matrix is larger than the window in that direction.
	 * Example: 50 columns with numCols 10 give max 39, a second argument of 3 and a range of 0 to
	 * 41. With 10 or fewer columns the bar is hidden.
	 */
	protected void updateScrollBarProperties() {
		int max = numCols;
		if (dataArray.getLength(1) - numCols > 0) {
			max = dataArray.numColumns() - numCols - 1;
			scrollBarChangeTable = false;
			int hv = hScrollBar1.getValue();
			int bi = Math.max(1, max / 10);
			hScrollBar1.setValues(hv, bi, 0, max + 2);
			hScrollBar1.setVisible(true);
			scrollBarChangeTable = true;
		} else
			hScrollBar1.setVisible(false);
		if (dataArray.getLength(0) - numRows > 0) {
			max = dataArray.numRows() - numRows - 1;
			scrollBarChangeTable = false;
			int vv = vScrollBar1.getValue();
			int bi = Math.max(1, max / 10);
			vScrollBar1.setValues(vv, bi, 0, max + 2);
			vScrollBar1.setVisible(true);
			scrollBarChangeTable = true;
		} else
			vScrollBar1.setVisible(false);
	}

	/**
	 * Recomputes every axis in the parent view that uses this exact transform object (object types
	 * 100 to 105), then restores the normalized intercept that saveAxesIntercepts stored.
	 */
	private void rescaleAxesToTransform(PhysicalCoordinates transform) {

		ChartView cv = parentChartView;
		if (cv != null) {
			int n = cv.getChartObjectsVector().size();
			GraphObj achartobj = null;
			for (int i = 0; i < n; i++) {
				achartobj = (GraphObj) parentChartView.getChartObjectsVector().get(i);
				if (achartobj != null) {
					if (achartobj.getChartObjType() == 100
							|| achartobj.getChartObjType() == 101
							|| achartobj.getChartObjType() == 102
							|| achartobj.getChartObjType() == 104
							|| achartobj.getChartObjType() == 105
							|| achartobj.getChartObjType() == 103) {
						if (achartobj.getChartObjScale() == transform) {
							Axis axisobj = (Axis) achartobj;
							axisobj.calcAutoAxis();
							axisobj.calcAutoAxis();
							axisobj.restoreAxisNormIntercept();
						}
					}
				}
			}
		}
	}

	/**
	 * updateChart calls this before changing a scale, so rescaleAxesToTransform can put each axis
	 * back at the same relative place.
	 */
	private void saveAxesIntercepts(PhysicalCoordinates transform) {
		ChartView cv = parentChartView;
		if (cv != null) {
			int n = cv.getChartObjectsVector().size();
			GraphObj achartobj = null;
			for (int i = 0; i < n; i++) {
				achartobj = (GraphObj) parentChartView.getChartObjectsVector().get(i);
				if (achartobj != null) {
					if (achartobj.getChartObjType() == 100
							|| achartobj.getChartObjType() == 101
							|| achartobj.getChartObjType() == 102
							|| achartobj.getChartObjType() == 104
							|| achartobj.getChartObjType() == 105
							|| achartobj.getChartObjType() == 103) {
						if (achartobj.getChartObjScale() == transform) {
							Axis axisobj = (Axis) achartobj;
							axisobj.calcAxisNormIntercept();
						}
					}
				}
			}
		}
	}

	/**
	 * Moves each transform's scale to the data in the visible columns. The window ends at the
	 * row-0 value of the last visible column. Without syncTableRange it keeps the transform's
	 * current x span, so with a span of 100 and a last visible value of 250 the scale becomes 150
	 * to 250. With syncTableRange it starts at the first visible column's value. Only a changed
	 * scale triggers autoScale, axis recalculation and a redraw of the parent view.
	 */
	public void updateChart() {
		boolean doupdate = false;

		ChartView cv = parentChartView;
		double startcoord, endcoord;
		if (cv != null) {
			for (int i = 0; i < transformList.size(); i++) {
				PhysicalCoordinates transform = transformList.get(i);
				double tstart = transform.getStartX();
				double tstop = transform.getStopX();
				double trange = tstop - tstart;
				if (transform != null && dataArray != null) {
					// An empty matrix ends the whole update, including any transforms not yet
					// visited.
					if (dataArray.getLength(0) == 0 || dataArray.getLength(1) == 0)
						return;
					endcoord = dataArray.getElement(0, cStartIndex + numCols - 1);
					startcoord = dataArray.getElement(0, cStartIndex);
					if (syncTableRange == false)
						startcoord = endcoord - trange;
					if (horizontalGroupPlot) {
						// The last visible column's first entry is overwritten with its second
						// before the minimum and maximum are taken, so the row-0 x-value takes no
						// part.
						double[] dcol = dataArray.getColumn(cStartIndex + numCols - 1);
						dcol[0] = dcol[1];
						endcoord = ChartSupport.getMaximum(dcol);
						startcoord = ChartSupport.getMinimum(dcol);
						if (syncTableRange == false)
							startcoord = endcoord - trange;
					}

					saveAxesIntercepts(transform);
					// For time coordinates, timeAxis 0 moves the x scale and any other value moves
					// the y scale.
					if (ChartSupport.isKindOf(transform, "TimeCoordinates") == true) {
						TimeCoordinates timetransform = (TimeCoordinates) transform;
						if (timetransform.timeAxis == 0) {
							if (transform.getScaleStartX() != startcoord || transform.getScaleStopX() != endcoord) {
								transform.setScaleStartX(startcoord);
								transform.setScaleStopX(endcoord);
								doupdate = true;
							}
						} else {
							if (transform.getScaleStartY() != startcoord || transform.getScaleStopY() != endcoord) {
								transform.setScaleStartY(startcoord);
								transform.setScaleStopY(endcoord);
								doupdate = true;
							}
						}
					} else if (ChartSupport.isKindOf(transform, "EventCoordinates") == true) {
						// Event coordinates take their window from the first dataset's x-values
						// rather than from the matrix.
						endcoord = datasetList.get(0).getXDataValue(cStartIndex + numCols - 1);
						startcoord = datasetList.get(0).getXDataValue(cStartIndex);
						if (transform.getScaleStartX() != startcoord || transform.getScaleStopX() != endcoord) {
							transform.setScaleStartX(startcoord);
							transform.setScaleStopX(endcoord);
							doupdate = true;
						}
					} else {
						if (transform.getScaleStartX() != startcoord || transform.getScaleStopX() != endcoord) {
							transform.setScaleStartX(startcoord);
							transform.setScaleStopX(endcoord);
							doupdate = true;
						}
					}
					if (doupdate) {
						transform.autoScale(0, 0);
						rescaleAxesToTransform(transform);
						parentChartView.updateDraw();
					}
				}
			}
		}

	}

	/**
	 * Rebuilds the table layout from scratch; draw calls it on every paint. All positions are
	 * fractions of the component's width and height. Headers are sized first, and the remaining
	 * width and height are split evenly among numCols columns and numRows rows. Then a heading row
	 * and the visible rows are added, each cell a label tied to its dataArray cell.
	 */
	@Override
	public void initMatViewTable() {
		// A graphics context is needed to measure heading text and is disposed at the end;
		// getGraphics returns null while the component is not displayable.
		Graphics2D g2 = (Graphics2D) getGraphics();
	// set up scroll bars
		updateScrollBarProperties();
		resetChartObjectList();
		if (parentChartView != null)
			datasetTable.defaultCoordinates.setGraphBorderDiagonal(tableStartPosX, tableStartPosY, tableStopPosX,
					tableStopPosY);
		Background background = new Background(datasetTable.defaultCoordinates, 0,
				Color.white);
		background.setEnableBorder(borderEnable);
		addChartObject(background);
	// Determine the size of the row and column headers
		int numrowheaderdigits = (int) Math.log10(numRows);
		numrowheaderdigits = Math.max(numrowheaderdigits, 3);
		// The column heading height is two font heights: a 12-point font in a 300-pixel-high grid
		// gives 0.08.
		double mincolheader = (double) (2 * columnHeaderFont.getSize()) / getHeight();
		double minrowheader = ((double) rowHeaderFont.getSize() * numrowheaderdigits) / (double) getWidth();
		double maxrowheadlen = (double) numrowheaderdigits;
	// bottom of table
		tableStopPosY = 1.0;
		// A visible scroll bar plus one pixel is taken off the bottom and right edges; a 16-pixel
		// bar in a 400-pixel-wide grid moves the right edge to 0.9575.
		if (hScrollBar1.isVisible())
			tableStopPosY -= (double) (hScrollBar1.getHeight() + 1) / getHeight();
		tableStopPosX = 1.0;
		if (vScrollBar1.isVisible())
			tableStopPosX -= (double) (vScrollBar1.getWidth() + 1) / getWidth();
		String teststring;
		// The title width is the heading width used when there are no row headings in orientation
		// 0.
		maxrowheadlen = UserCoordinates.getStringXEx(g2, rowHeaderFont, title);
	// set row heading
		double slen = 0.0;
		if (datasetOrient == 0) {
	/// find maximum width row heading
			if (rowHeads.length() > 0) {
				for (int i = 0; i < rowHeads.length(); i++) {
					if (rowHeads.getElement(i) != null) {
						// Each heading is measured with a dash on either side, which pads the
						// widest one.
						teststring = "-" + rowHeads.getElement(i) + "-";
						if (i == 0)
							maxrowheadlen = UserCoordinates.getStringXEx(g2, rowHeaderFont, teststring);
						else {
							slen = UserCoordinates.getStringXEx(g2, rowHeaderFont, teststring);
							if (slen > maxrowheadlen)
								maxrowheadlen = slen;
						}
					}
				}
			}
			// The heading column is exactly as wide as the widest heading; the earlier estimate
			// from the font size is discarded.
			minrowheader = maxrowheadlen / getWidth();
		} else {
			if (rowHeads.length() > 0) {
				for (int i = 0; i < rowHeads.length(); i++) {
					if (rowHeads.getElement(i) != null) {
						teststring = "-" + rowHeads.getElement(i) + "-";
						if (i == 0)
							maxrowheadlen = UserCoordinates.getStringXEx(g2, rowHeaderFont, teststring);
						else {
							slen = UserCoordinates.getStringXEx(g2, rowHeaderFont, teststring);
							if (slen > maxrowheadlen)
								maxrowheadlen = slen;
						}
					}
				}
			} else {
				// With no headings, the column is sized for the row count written as text.
				String rowstring = "-" + Integer.toString(dataArray.getLength(0)) + "-";
				maxrowheadlen = UserCoordinates.getStringXEx(g2, rowHeaderFont, rowstring);
			}

			minrowheader = maxrowheadlen / getWidth();
		}

		double rowHeaderColumnSpacing = 0.0;
		double columnHeaderRowSpacing = 0.0;
		rowHeaderColumnSpacing = minrowheader;
		columnHeaderRowSpacing = mincolheader;
		double numericAreaColumnSpacing = 0.0;
		double numericAreaRowSpacing = 0.0;
		// Example: a 400-pixel-wide grid with a right edge of 0.9575, a heading column of 0.15 and
		// 5 columns gives (0.9575 - 0.15 - 0.0025) / 5 = 0.161 per column.
		double onehorizpixel = 1.0 / getWidth();
		double onevertpixel = 1.0 / getHeight();
	// numeric area spacing
		numericAreaColumnSpacing = (tableStopPosX
				- rowHeaderColumnSpacing - onehorizpixel) / numCols;
		// Rows share what is left below tableStartPosY and the column heading row, less one pixel.
		numericAreaRowSpacing = (tableStopPosY
				- tableStartPosY - columnHeaderRowSpacing - onevertpixel) / numRows;
	// Set row and column spacing parameters
		datasetTable.textColumnSpacing = rowHeaderColumnSpacing;
		datasetTable.textRowSpacing = columnHeaderRowSpacing;
		datasetTable.numericColumnSpacing = numericAreaColumnSpacing;
		datasetTable.numericRowSpacing = numericAreaRowSpacing;
	// Set starting position of each row. leave room for column number header
		datasetTable.startRowPosition = tableStartPosY;
		datasetTable.startColumnPosition = 0;
		datasetTable.currentRowPosition = datasetTable.startRowPosition;
		datasetTable.currentColumnPosition = datasetTable.startColumnPosition;
	// define string text item templates
		datasetTable.stringItemTemplate = new StringLabel();
		datasetTable.stringItemTemplate.textFont = columnHeaderFont;
		datasetTable.stringItemTemplate.xJust = 2;

	// set item spacing and default templates used for each column
		datasetTable.sampleItemTemplate = new NumericLabel(numericFormat, decimals);
		datasetTable.sampleItemTemplate.textFont = gridCellFont;
		datasetTable.sampleItemTemplate.xJust = 1;

		datasetTable.backgroundColor1 = columnHeaderAttribute.getFillColor();
		datasetTable.backgroundColor2 = columnHeaderAttribute.getPrimaryColor();

	// set title/row=0 of table
		String rowheadstring;
		String columnheadstring;
		// Row 0 holds the title over the heading column, followed by the column headings.
		datasetTable.incrementRow(0);

		if (rowHeaderColumnSpacing > 0)
			datasetTable.addStringItem(title, datasetTable.textColumnSpacing, 2);

	// set column number headers
		for (int j = startCol; j < startCol + numCols; j++) {
			// A column heading shows the column index unless columnHeads has a non-empty string at
			// that index.
			columnheadstring = Integer.toString(j);
			if (j < columnHeads.length())
				if (columnHeads.getElement(j) != null)
					if (columnHeads.getElement(j).length() > 0)
						columnheadstring = columnHeads.getElement(j);
			datasetTable.addStringItem(columnheadstring, datasetTable.numericColumnSpacing, 1);
		}
	// increment row position
		datasetTable.backgroundColor1 = gridAttribute.getFillColor();
		datasetTable.backgroundColor2 = gridAttribute.getPrimaryColor();
		datasetTable.incrementRow(1);

		NumericLabel numlab;
		StringLabel strlab;
		int timeformat = 21;

	// Add all remaining rows
		datasetTable.textRowSpacing = numericAreaRowSpacing;
	/// set row heading font
		datasetTable.stringItemTemplate.textFont = rowHeaderFont;
	// create table entries
		if (datasetOrient == 0) {
			// Rows stop at the end of the matrix even if the window has room for more. Once
			// arrayDataTypes is non-empty, it needs an entry for every row shown, or Vector.get
			// throws.
			int stop = Math.min(dataArray.getLength(0), startRow + numRows);
			for (int i = startRow; i < stop; i++) {
				GridRowInfo rdata = new GridRowInfo();
				if (arrayDataTypes != null && arrayDataTypes.size() > 0) {
					rdata = arrayDataTypes.get(i);
				}
				rowheadstring = Integer.toString(i);
				if (i < rowHeads.length())
					if (rowHeads.getElement(i) != null)
						if (rowHeads.getElement(i).length() > 0)
							rowheadstring = rowHeads.getElement(i);
				if (rowHeaderColumnSpacing > 0) {
					datasetTable.backgroundColor1 = rowHeaderAttribute.getFillColor();
					datasetTable.backgroundColor2 = rowHeaderAttribute.getPrimaryColor();
					datasetTable.addStringItem(rowheadstring, datasetTable.textColumnSpacing, 2);
				}
				// Columns past the matrix edge become blank string cells with no matrix reference.
				int upperlimit = Math.min(dataArray.getLength(1), startCol + numCols);
		// is background to be alternating colors
				if (useStripedGridBackground) {
					// With striping, even rows use gridAttribute colors and odd rows use
					// altGridAttribute.
					if (i % 2 == 0) {
						datasetTable.backgroundColor1 = gridAttribute.getFillColor();
						datasetTable.backgroundColor2 = gridAttribute.getPrimaryColor();
					} else {
						datasetTable.backgroundColor1 = altGridAttribute.getFillColor();
						datasetTable.backgroundColor2 = altGridAttribute.getPrimaryColor();
					}
				} else {
					datasetTable.backgroundColor1 = gridAttribute.getFillColor();
					datasetTable.backgroundColor2 = gridAttribute.getPrimaryColor();
				}
				for (int j = startCol; j < startCol + numCols; j++) {
					if (j < upperlimit) {
						// A row template takes precedence over the descriptor's data type. It is
						// cloned for each cell, so the value set here stays with that cell.
						if (rdata.formatTemplate != null) {
							ChartLabel chartlabel = (ChartLabel) rdata.formatTemplate.clone();
							chartlabel.setNumericValue(dataArray.getElement(i, j));
							chartlabel.xJust = 2;
							chartlabel = datasetTable.addChartLabelItem(chartlabel, datasetTable.numericColumnSpacing);
							// refMat, matRow and matCol record which dataArray cell the label
							// shows, using matrix indices rather than window positions.
							chartlabel.refMat = dataArray;
							chartlabel.matRow = i;
							chartlabel.matCol = j;
							chartlabel.textFont = gridCellFont;
						} else if (rdata.dataType == 2) {
							// Data types 2 and 5 are both shown as calendar time labels and type 4
							// as an elapsed time span, each in the descriptor's timeFormat. Any
							// other type without a template becomes a numeric label with the
							// descriptor's format and decimals.
							GregorianCalendar td = ChartCalendar.newCalendar((long) dataArray.getElement(i, j) * 10000L);
							timeformat = rdata.timeFormat;
							TimeLabel timelab = datasetTable.addTimeItem(td, datasetTable.numericColumnSpacing,
									2, timeformat);
							timelab.refMat = dataArray;
							timelab.matRow = i;
							timelab.matCol = j;
							timelab.textFont = gridCellFont;
						}

						else if (rdata.dataType == 4) {
							ChartTimeSpan td = ChartTimeSpan.fromMilliseconds(dataArray.getElement(i, j));
							timeformat = rdata.timeFormat;
							ElapsedTimeLabel timelab = datasetTable.addElapsedTimeItem(td,
									datasetTable.numericColumnSpacing, 2, timeformat);
							timelab.refMat = dataArray;
							timelab.matRow = i;
							timelab.matCol = j;
							timelab.textFont = gridCellFont;

						}

						else if (rdata.dataType == 5) {
							GregorianCalendar td = ChartCalendar.newCalendar((long) dataArray.getElement(i, j) * 10000L);
							timeformat = rdata.timeFormat;
							TimeLabel timelab = datasetTable.addTimeItem(td, datasetTable.numericColumnSpacing,
									2, timeformat);
							timelab.refMat = dataArray;
							timelab.matRow = i;
							timelab.matCol = j;
							timelab.textFont = gridCellFont;
						}

						else {
							numlab = datasetTable.addNumericItem(dataArray.getElement(i, j),
									datasetTable.numericColumnSpacing, 2);
							numlab.refMat = dataArray;
							numlab.matRow = i;
							numlab.matCol = j;
							numlab.setNumericFormat(rdata.getNumericFormat());
							numlab.decimalPos = rdata.decimalPos;
							numlab.textFont = gridCellFont;
						}
					} else {
						strlab = datasetTable.addStringItem("", datasetTable.numericColumnSpacing,
								2);
						strlab.refMat = null;
						strlab.matRow = i;
						strlab.matCol = j;
						strlab.textFont = gridCellFont;
					}
				}
		// increment row position
				datasetTable.incrementRow(1);
			}

		} else {
			// In the column layout the loop always covers numRows rows. Rows past the matrix get
			// blank cells through upperlimit, and the descriptor is looked up by column.
			for (int j = startRow; j < startRow + numRows; j++) {
				rowheadstring = Integer.toString(j);
				if (j < rowHeads.length())
					if (rowHeads.getElement(j).length() > 0) {
						rowheadstring = rowHeads.getElement(j);
					}
				if (rowHeaderColumnSpacing > 0) {
					datasetTable.backgroundColor1 = rowHeaderAttribute.getFillColor();
					datasetTable.backgroundColor2 = rowHeaderAttribute.getPrimaryColor();
					datasetTable.addStringItem(rowheadstring, datasetTable.textColumnSpacing, 2);
				}
				int upperlimit = Math.min(dataArray.getLength(0), startRow + numRows);
			// is background to be alternating colors
				if (useStripedGridBackground) {
					if (j % 2 == 0) {
						datasetTable.backgroundColor1 = gridAttribute.getFillColor();
						datasetTable.backgroundColor2 = gridAttribute.getPrimaryColor();
					} else {
						datasetTable.backgroundColor1 = altGridAttribute.getFillColor();
						datasetTable.backgroundColor2 = altGridAttribute.getPrimaryColor();
					}
				} else {
					datasetTable.backgroundColor1 = gridAttribute.getFillColor();
					datasetTable.backgroundColor2 = gridAttribute.getPrimaryColor();
				}
				int stop = Math.min(dataArray.getLength(1), startCol + numCols);
				for (int i = startCol; i < stop; i++) {
					if (j < upperlimit) {
						GridRowInfo rdata = arrayDataTypes.get(i);
						if (rdata.formatTemplate != null) {
							ChartLabel chartlabel = (ChartLabel) rdata.formatTemplate.clone();
							chartlabel.setNumericValue(dataArray.getElement(j, i));
							chartlabel.xJust = 2;
							chartlabel = datasetTable.addChartLabelItem(chartlabel, datasetTable.numericColumnSpacing);
							chartlabel.refMat = dataArray;
							chartlabel.matRow = j;
							chartlabel.matCol = i;
							chartlabel.textFont = gridCellFont;
						} else if (rdata.dataType == 2) {
							GregorianCalendar td = ChartCalendar.newCalendar((long) dataArray.getElement(j, i) * 10000L);
							timeformat = rdata.timeFormat;
							TimeLabel timelab = datasetTable.addTimeItem(td, datasetTable.numericColumnSpacing,
									2, timeformat);
							timelab.refMat = dataArray;
							timelab.matRow = j;
							timelab.matCol = i;
							timelab.textFont = gridCellFont;
						} else if (rdata.dataType == 4) {

							ChartTimeSpan td = ChartTimeSpan.fromMilliseconds(dataArray.getElement(j, i));
							timeformat = rdata.timeFormat;
							ElapsedTimeLabel timelab = datasetTable.addElapsedTimeItem(td,
									datasetTable.numericColumnSpacing, 2, timeformat);
							timelab.refMat = dataArray;
							timelab.matRow = j;
							timelab.matCol = i;
							timelab.textFont = gridCellFont;

						} else if (rdata.dataType == 5) {
							GregorianCalendar td = ChartCalendar.newCalendar((long) dataArray.getElement(j, i) * 10000L);
							timeformat = rdata.timeFormat;
							TimeLabel timelab = datasetTable.addTimeItem(td, datasetTable.numericColumnSpacing,
									2, timeformat);
							timelab.refMat = dataArray;
							timelab.matRow = j;
							timelab.matCol = i;
							timelab.textFont = gridCellFont;
						}

						else {
							numlab = datasetTable.addNumericItem(dataArray.getElement(j, i),
									datasetTable.numericColumnSpacing, 2);
							numlab.refMat = dataArray;
							numlab.matRow = j;
							numlab.matCol = i;
							numlab.setNumericFormat(rdata.getNumericFormat());
							numlab.decimalPos = rdata.decimalPos;
							numlab.textFont = gridCellFont;
						}
					} else {
						strlab = datasetTable.addStringItem("", datasetTable.numericColumnSpacing,
								2);
						strlab.refMat = null;
						strlab.matRow = j;
						strlab.matCol = i;
						strlab.textFont = gridCellFont;
					}
				}
		// increment row position
				datasetTable.incrementRow(1);
			}

		}

		// Keeps cStartIndex in step with the horizontal scroll position, so updateChart follows
		// the visible columns.
		cStartIndex = startCol;
		if (syncChart)
			updateChart();
		if (g2 != null)
			g2.dispose();

	}

	/**
	 * The scroll bar values are clamped to their maximum, but startRow and startCol keep the
	 * values given. Example: rstart 50 with a vertical maximum of 41 puts the bar at 41 while
	 * startRow stays 50.
	 */
	public void setViewMatrix(double[][] mat, int rows, int cols, int rstart, int cstart) {
		dataArray = new DoubleArray2D(mat);

		numRows = rows;
		numCols = cols;
		startCol = cstart;
		startRow = rstart;
		vScrollBar1.setValue(Math.min(vScrollBar1.getMaximum(), rstart));
		hScrollBar1.setValue(Math.min(hScrollBar1.getMaximum(), cstart));
		cStartIndex = cstart;
	}

	/**
	 * Keeps mat by reference, unlike the array form, which wraps it in a new DoubleArray2D.
	 */
	public void setViewMatrix(DoubleArray2D mat, int rows, int cols, int rstart, int cstart) {
		dataArray = mat;
		numRows = rows;
		numCols = cols;
		startCol = cstart;
		startRow = rstart;
		vScrollBar1.setValue(Math.min(vScrollBar1.getMaximum(), rstart));
		hScrollBar1.setValue(Math.min(hScrollBar1.getMaximum(), cstart));
		cStartIndex = cstart;
	}

	/**
	 * Moves the window without touching the matrix or the scroll bar ranges.
	 */
	public void setMatrixRC(int rstart, int cstart) {
		startCol = cstart;
		startRow = rstart;
		vScrollBar1.setValue(Math.min(vScrollBar1.getMaximum(), rstart));
		hScrollBar1.setValue(Math.min(hScrollBar1.getMaximum(), cstart));
		cStartIndex = cstart;
	}

	/**
	 * Writes custom override string into the grid.
	 * @param s user string that overwrites the current grid cell contents.  
         * @param row grid row of item that is overwritten.
	 * @param col grid column of item that is overwritten.
	 */

	@Override
	public void updateMatrixWithEditBox(String s, int row, int col) {
		double d = 0;
		int dsrow = row;
		int dscol = col;
		GregorianCalendar c = new GregorianCalendar();
		ChartTimeSpan ts = new ChartTimeSpan();

		// In the column layout a grid row is a data point and a grid column is a group, so the two
		// are swapped: an edit at row 7, column 2 uses descriptor 2 and point 7.
		if (datasetOrient == 1) {
			dsrow = col;
			dscol = row;
		}

		// A null or empty string, or an empty matrix, stores nothing, but the parent view is still
		// redrawn.
		if (dataArray != null && dataArray.getNumRows() > 0 && s != null && s.length() > 0) {
			// d starts as the current value. A failed parse, or a data type with no parser here,
			// writes the old value back.
			d = dataArray.getElement(row, col);
			int dindex;
			int group;
			GridRowInfo rdata = arrayDataTypes.get(dsrow);
			// Type 2 text is parsed by a time label that starts from the current value, and is
			// stored as calendar milliseconds.
			if (rdata.dataType == 2) {

				TimeLabel tl = new TimeLabel();
				tl.setTimeNumericValue(d);
				tl.textString = s;
				c = tl.parse();
				d = ChartCalendar.getCalendarMsecs(c);

			} else if (rdata.dataType == 0) {
				// An unparseable number leaves d at the old value.
				try {
					d = Double.parseDouble(s);
				} catch (NumberFormatException nfe) {
					;

				}
			} else if (rdata.dataType == 4) {

				// Elapsed time text is stored as total milliseconds.
				ElapsedTimeLabel tl = new ElapsedTimeLabel();
				tl.setTimeNumericValue(d);
				tl.textString = s;
				try {
					ts = tl.parse();
					d = ts.getTotalMilliseconds();
				} catch (NumberFormatException nfe) {
					;

				}

			}

			dataArray.setElement(row, col, d);
			dindex = arrayDataTypes.get(dsrow).datasetIndex;
			// The descriptor's datasetIndex picks the dataset that receives the edit; rows added
			// by addDataset point at later entries of datasetList.
			sourceDataset = datasetList.get(dindex);
			if (sourceDataset != null) {
				group = arrayDataTypes.get(dsrow).groupIndex;
				// the first dataset row holds the x-values shared by all datasets
				if (dsrow == 0) {
					// An x edit goes to the same point index in every dataset in the list, which
					// keeps their x-values aligned.
					for (int k = 0; k < datasetList.size(); k++) {

						sourceDataset = datasetList.get(k);
						sourceDataset.setXDataValue(dscol, d);
					}
				} else
					sourceDataset.setYDataValue(group, dscol, d);
			} // non-null data source
		} // non-null table

		if (parentChartView != null)
			parentChartView.updateDraw();

	}

	@Override
	public void draw(Graphics2D g) {
		// On the first draw the component and both scroll bars are made visible before the layout
		// runs.
		if (firstUpdate) {
			setVisible(true);
			drawEnable = true;
			hScrollBar1.setVisible(true);
			vScrollBar1.setVisible(true);
		}
		initMatViewTable();
		// tableRect holds fractions of the parent view: x 0.1 in an 800-pixel-wide view puts the
		// grid at 80 pixels. Location and size are reset only when they differ.
		if (tableRect != null) {
			Point newloc = new Point(
					(int) (tableRect.x * parentChartView.getSize().getWidth()),
					(int) (tableRect.y * parentChartView.getSize().getHeight()));
			if (getLocation().equals(newloc) == false)
				setLocation(newloc);
			Dimension newsize = new Dimension(
					(int) (tableRect.getWidth() * parentChartView.getSize().getWidth()),
					(int) (tableRect.getHeight() * parentChartView.getSize().getHeight()));
			if (getSize().equals(newsize) == false)
				setSize(newsize);
			// The first draw with a rectangle only places and sizes the component, stores its
			// preferred size and returns without painting the grid. Without a rectangle,
			// firstUpdate stays true.
			if (firstUpdate == true) {

				setPreferredSize(getSize());
				firstUpdate = false;
				hScrollBar1.revalidate();
				vScrollBar1.revalidate();
				return;
			}
		}
		super.draw(g);
		counter++;
	}

	// property access methods

	public void setSourceDataset(ChartDataset value) {
		// The new dataset is not loaded into the matrix; only the layout is redone.
		sourceDataset = value;
		initMatViewTable();
	}

	public ChartDataset getSourceDataset() {
		return sourceDataset;
	}

	public void setDataArray(DoubleArray2D value) {
		// arrayDataTypes is kept as it is, so it must still have an entry for each row (or column)
		// of the new matrix.
		this.dataArray = value;
		initMatViewTable();
	}

	public DoubleArray2D getDataArray() {
		return dataArray;
	}

	public void setDatasetOrient(int value) {
		// Only stored: the matrix, headings and descriptors keep their layout until an initializer
		// runs again.
		datasetOrient = value;
	}

	public int getDatasetOrient() {
		return datasetOrient;
	}

	public void setSyncChart(boolean value) {
		syncChart = value;
	}

	public boolean getSyncChart() {
		return syncChart;
	}

	public void setSyncTableRange(boolean value) {
		syncTableRange = value;
	}

	public boolean getSyncTableRange() {
		return syncTableRange;
	}

	public void setDatasetList(Vector<ChartDataset> value) {
		// Replaces the list by reference. Descriptors keep their dataset indices, which then refer
		// to the new list.
		datasetList = value;
	}

	public Vector<ChartDataset> getDatasetList() {
		return datasetList;
	}

	public void setHorizontalGroupPlot(boolean value) {
		horizontalGroupPlot = value;
	}

	public boolean getHorizontalGroupPlot() {
		return horizontalGroupPlot;
	}

	// Set format for a single row or column of the grid
	public void setArrayFormat(int index, int format) {
		// A numeric descriptor (type 0) takes format as its numeric format, and any other type
		// takes it as its time format. A template, if present, gets it too.
		GridRowInfo gri = arrayDataTypes.get(index);
		if (gri.dataType == 0)
			gri.numericFormat = format;
		else
			gri.timeFormat = format;
		if (gri.formatTemplate != null)
			gri.formatTemplate.setLabelFormat(format);
	}

	// Set format template for a single row or column of the grid
	public void setFormatTemplate(int index, ChartLabel template) {
		// index must be a valid descriptor position. A null template makes the row fall back to
		// its data type.
		GridRowInfo gri = arrayDataTypes.get(index);
		gri.formatTemplate = template;
	}

	// Set decimal position for a single row or column of the grid
	public void setFormatDecimalPos(int index, int decs) {
		// Indices past the end of the descriptor list are ignored.
		if (index < arrayDataTypes.size()) {
			GridRowInfo gri = arrayDataTypes.get(index);
			gri.decimalPos = decs;
			if (gri.formatTemplate != null)
				gri.formatTemplate.setDecimalPos(decs);
		}
	}

	// Set format template for all rows or columns of the grid
	public void setFormatTemplate(ChartLabel template) {
		// Every descriptor gets the same template instance, so a later change to it affects all
		// rows; initMatViewTable clones it for each cell.
		for (int i = 0; i < arrayDataTypes.size(); i++) {
			GridRowInfo gri = arrayDataTypes.get(i);
			gri.formatTemplate = template;
		}
	}

	public void setGridFont(Font f) {
		// Cell templates get the new font as well. Heading fonts are separate and are read only at
		// the next layout.
		gridCellFont = f;
		GridRowInfo gri;
		for (int i = 0; i < arrayDataTypes.size(); i++) {
			gri = arrayDataTypes.get(i);
			if (gri != null && gri.formatTemplate != null)
				gri.formatTemplate.textFont = f;
		}
	}

	public void setGridCellFont(Font value) {
		setGridFont(value);

	}

	public Font getGridCellFont() {
		return gridCellFont;
	}

	public void setColumnHeaderFont(Font value) {
		// Takes effect at the next initMatViewTable.
		columnHeaderFont = value;
	}

	public Font getColumnHeaderFont() {
		return columnHeaderFont;
	}

	public void setRowHeaderFont(Font value) {
		rowHeaderFont = value;

	}

	public Font getRowHeaderFont() {
		return rowHeaderFont;
	}

} // end class DatasetViewer
