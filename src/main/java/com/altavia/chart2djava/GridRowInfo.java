/*
 * Holds the display settings for one grid row: which dataset and group it reads, the data type and
 * dimension, format codes, a decimal position and a label used as a format template. Constructors
 * that take a data type pick the template from it: a time label for types 2 and 4, a numeric label
 * for all others. The copy method brings over the indices, type, dimension and a clone of the
 * template; clone builds a default instance and then calls copy.
 */
package com.altavia.chart2djava;

import java.util.Vector;

public class GridRowInfo extends ChartObj {

	public static final int GRID_DISABLED = 0;

	protected int datasetIndex = 0;
	protected int dataType = 0;
	protected int dataDimension = 1;
	protected int groupIndex = 0;

	protected int timeFormat = 21;
	protected int numericFormat = 1;
	protected ChartLabel formatTemplate = null;

	protected int decimalPos = 0;

	/**
	 * Adds no checks of its own and passes the incoming error code straight to the parent check.
	 */
	public int errorCheck(int nerror) {
		int result = 0;

		result = super.errorCheck(nerror);

		return result;

	}

	/**
	 * Makes a shallow copy: the new vector starts with the source's size as capacity and grows by
	 * 10, and its elements are the same objects as the source's.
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
	 * The template is cloned so the two rows never share one label; if the source has none, this
	 * row keeps its current template.
	 */
	public void copy(GridRowInfo source) {
		if (source != null) {
			super.copy(source);

			datasetIndex = source.datasetIndex;
			dataType = source.dataType;
			dataDimension = source.dataDimension;
			groupIndex = source.groupIndex;

			if (source.formatTemplate != null)
				formatTemplate = (ChartLabel) source.formatTemplate.clone();

		}
	}

	public Object clone() {
		GridRowInfo result = new GridRowInfo();

		result.copy(this);

		return result;
	}

	public GridRowInfo() {

	}

	/**
	 * The group index keeps its default of 0 here.
	 */
	public GridRowInfo(int datasetindex, int datatype, int datadimension) {
		datasetIndex = datasetindex;
		dataType = datatype;
		// time based data types get a time label, all others a numeric label
		if (datatype == 2)
			formatTemplate = new TimeLabel(5);
		else if (datatype == 4)
			formatTemplate = new TimeLabel(5);
		else
			formatTemplate = new NumericLabel(1, 2);

		dataDimension = datadimension;
	}

	public GridRowInfo(int datasetindex, int datatype, int datadimension,
			int groupindex) {
		datasetIndex = datasetindex;
		dataType = datatype;
		if (datatype == 2)
			formatTemplate = new TimeLabel(5);
		else if (datatype == 4)
			formatTemplate = new TimeLabel(5);
		else
			formatTemplate = new NumericLabel(1, 2);

		dataDimension = datadimension;

		groupIndex = groupindex;
	}

	/**
	 * Set index to dataset.
	 */
	public void setDatasetIndex(int value) {
		datasetIndex = value;
	}

	public int getDatasetIndex() {
		return datasetIndex;
	}

	public void setDataType(int value) {
		dataType = value;
	}

	public int getDataType() {
		return dataType;
	}

	public void setDataDimension(int value) {
		dataDimension = value;
	}

	public int getDataDimension() {
		return dataDimension;
	}

	public void setGroupIndex(int value) {
		groupIndex = value;
	}

	public int getGroupIndex() {
		return groupIndex;
	}

	public void setTimeFormat(int value) {
		timeFormat = value;
	}

	public int getTimeFormat() {
		return timeFormat;
	}

	public void setNumericFormat(int value) {
		numericFormat = value;
	}

	public int getNumericFormat() {
		return numericFormat;
	}

	public void setDecimalPos(int value) {
		decimalPos = value;
	}

	public int getDecimalPos() {
		return decimalPos;
	}

	/**
	 * Stores the given label itself, so later changes to it also change this row's format.
	 */
	public void setFormatTemplate(ChartLabel value) {
		formatTemplate = value;
	}

	public ChartLabel getFormatTemplate() {
		return formatTemplate;
	}

}
