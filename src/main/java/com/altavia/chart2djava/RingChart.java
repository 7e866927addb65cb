package com.altavia.chart2djava;

import java.awt.geom.Arc2D;

/**
 * RingChart displays dataset values as a ring plot.
 * 
 * 
 */
public class RingChart extends PieChart {

	/**
	 * Creates a RingChart object with default values.
	 */
	public RingChart() {
		initDefaults();
	}

	/**
	 * Checks the instance variables for any inconsistent conditions.
	 * 
	 * @param nerror
	 *            The error feedback level.
	 * @return 0 if no error else a non-zero error code.
	 */
	public int errorCheck(int nerror) {
		int result = 0;

		result |= super.errorCheck(nerror);

		return result;
	}

	private void initDefaults() {
		chartObjType = 50;
		chartObjClipping = 0;
		// Marks this pie as a ring. Slice text sits at 72% of the radius.
		ringFlag = true;
		textRadiusPercentage = 0.72;
	}

	/**
	 * Copies the state and contents of the specified object.
	 * 
	 * @param source
	 *            The source object.
	 */
	public void copy(RingChart source) {
		if (source != null)
			super.copy(source);
	}

	public Object clone() {
		RingChart result = new RingChart();
		result.copy(this); // copy contents

		return result;
	}

	/**
	 * dataset must be non-null. slicestrings needs at least n non-null entries, where n is the
	 * number of data points, or the loop throws. The label arrays are sized to n, one slot per
	 * slice.
	 */
	public RingChart(PhysicalCoordinates transform, SimpleDataset dataset,
			String[] slicestrings, ChartAttribute[] attribs,
			int labelinout, int pielabelformat) {

		int i;
		int n = dataset.getNumberDatapoints();

		setChartObjScale(transform);

		initDefaults();
		// copy the dataset pointer to this object
		theDataset = dataset;

		initSegmentAttributes(attribs, n);

		pieTextObj = new StringLabel[n];
		pieSliceStrings = new String[n];
		pieSlices = new Arc2D.Double[n];

		labelInOut = new int[n];

		for (i = 0; i < n; i++) {
			pieSliceStrings[i] = new String(slicestrings[i]);

			pieTextObj[i] = new StringLabel();
			pieSlices[i] = new Arc2D.Double();
			labelInOut[i] = labelinout;

		}

		pieSliceLabelFormat = pielabelformat;
	}
}
