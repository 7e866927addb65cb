package com.altavia.chart2djava;

/**
 * ChartLabel is the abstract base class of the labels that format a value into their text:
 * NumericLabel, StringLabel, TimeLabel and ElapsedTimeLabel. A label shown in a data table can be
 * tied to a cell of a matrix through refMat, matRow and matCol, so that an edit of the label can
 * be written back to the matrix.
 */
public abstract class ChartLabel extends ChartText {

	/** The matrix the label's value comes from, or null if it is not tied to one. */
	public DoubleArray2D refMat = null;

	/** Row of the matrix cell the label shows. */
	public int matRow = 0;

	/** Column of the matrix cell the label shows. */
	public int matCol = 0;

	public ChartLabel() {
		super();
	}

	/**
	 * Copies the ChartText properties and the matrix cell reference of source into this label.
	 */
	public void copy(ChartLabel source) {
		if (source != null) {
			super.copy(source);
			// Shared by reference. Both labels then refer to the same matrix cell.
			refMat = source.refMat;
			matRow = source.matRow;
			matCol = source.matCol;
		}
	}

	/**
	 * Builds the label text from the label's value. The base label shows its text string as it
	 * is, so there is nothing to build.
	 */
	public void makeLabel() {
	}

	/** Returns the format code used to turn the value into text. */
	public abstract int getLabelFormat();

	/** Sets the format code used to turn the value into text. */
	public abstract void setLabelFormat(int nformat);

	/** Returns the value the label shows. */
	public abstract double getNumericValue();

	/** Sets the value the label shows. */
	public abstract void setNumericValue(double rvalue);

	/** Returns the number of digits shown after the decimal point. */
	public abstract int getDecimalPos();

	/** Sets the number of digits shown after the decimal point. */
	public abstract void setDecimalPos(int ndecplace);
}
