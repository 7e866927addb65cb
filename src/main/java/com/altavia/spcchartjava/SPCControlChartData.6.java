package com.altavia.spcchartjava;

import com.altavia.chart2djava.CSV;
import com.altavia.chart2djava.ChartObj;
import com.altavia.chart2djava.DoubleArray;
import com.altavia.chart2djava.StringArray;
import com.altavia.chart2djava.TimeArray;

import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.GregorianCalendar;
import java.util.Vector;

public class SPCControlChartData extends ChartObj
{
	/**
	 * 268435455 is 0x0FFFFFFF, so every flag bit from 0x01 through 0x200 is set by default.
	 * Because 0x200 is set, the prefix row is not written unless that bit is cleared.
	 */
	int dataLogFlags = 268435455;

	/**
	 * Readers only expect a seventh prefix count (process capability) when the revision is above
	 * 16. Keep this at 17 or higher so the capability count written by outputFilePrefixToDataLog
	 * is read back.
	 */
	int fileRevisionLevel = 17;

	String dataLogUserString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.dataLogUserString);

	Vector<SPCControlLimitRecord> controlLimitValues = new Vector<SPCControlLimitRecord>();

	int currentNumberRecords = 0; // number of records in the SPC Data Object
									// arrays

	String notesHeader = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesColumn);
	StringArray notesString = new StringArray();
	TimeArray timeStampValues = new TimeArray();
	DoubleArray groupNumberValues = new DoubleArray();

	Vector<SPCSampledValueRecord> sampledValues = new Vector<SPCSampledValueRecord>();
	Vector<SPCCalculatedValueRecord> calculatedValues = new Vector<SPCCalculatedValueRecord>();
	Vector<SPCProcessCapabilityRecord> processCapabilityValues = new Vector<SPCProcessCapabilityRecord>();

	int spcChartType = 1;

	static String batchColumnHeadString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.batchColumnHead);
	static String timeStampColumnString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.timeStampColumn);
	static String notesColumnString = SPCChartStrings.getString(SPCChartStrings.SPCStringEnum.notesColumn);

	CSV dataLogCSV = new CSV();

	/**
	 * Writes record k in the fixed column order: group, time, sampled, calculated, control limit
	 * (0x40), capability (0x80), notes (0x10). This order follows neither the bit values nor a
	 * sorted order. outputColumnHeadsToDataLog and readCurrentRecordValuesfromStream use the same
	 * order, so all three must change together. k must be a valid index into every enabled array.
	 * The method writes nothing when there are no records, and it always returns 0.
	 */
	int appendRecordValuesToStream(CSV csv, PrintWriter pWriter, int k)
	{
		int result = 0;

		if (currentNumberRecords > 0)
		{
			if ((dataLogFlags & 0x01) != 0)
			{
				csv.writeDouble(pWriter, groupNumberValues.getElement(k));
			}
			if ((dataLogFlags & 0x02) != 0)
			{
				csv.writeTime(pWriter, timeStampValues.getTimeElement(k));
			}
			if ((dataLogFlags & 0x04) != 0)
			{
				for (int j = 0; j < sampledValues.size(); j++)
				{
					SPCSampledValueRecord sv = sampledValues.get(j);
					csv.writeDouble(pWriter, sv.sampledValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x08) != 0)
			{
				for (int j = 0; j < calculatedValues.size(); j++)
				{
					SPCCalculatedValueRecord cv = calculatedValues.get(j);
					csv.writeDouble(pWriter, cv.calculatedValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x40) != 0)
			{
				for (int j = 0; j < controlLimitValues.size(); j++)
				{
					SPCControlLimitRecord cl = controlLimitValues.get(j);
					csv.writeDouble(pWriter, cl.controlLimitValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x80) != 0)
			{
				for (int j = 0; j < processCapabilityValues.size(); j++)
				{
					SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
					csv.writeDouble(pWriter, pc.currentValues.getElement(k));
				}
			}
			if ((dataLogFlags & 0x10) != 0)
			{
				csv.write(pWriter, notesString.getElement(k));
			}
			// One empty trailing field is written after the last enabled column, before the row
			// ends.
			csv.write(pWriter, "");
			csv.writeln(pWriter);
		}
		return result;
	}

	/**
	 * Output order is prefix row, head row, then one row per record. The break on a nonzero result
	 * never fires, because appendRecordValuesToStream always returns 0.
	 */
	int outputAllValuesToStream(CSV csv, PrintWriter pWriter)
	{
		int result = 0;

		outputFilePrefixToDataLog(csv, pWriter);
		outputColumnHeadsToDataLog(csv, pWriter);

		for (int i = 0; i < currentNumberRecords; i++)
		{
			result = appendRecordValuesToStream(csv, pWriter, i);
			if (result != 0)
				break;
		}
		return result;
	}

	public int outputAllValuesToDataLog(String filename)
	{
		return outputAllValuesToDataLog(dataLogCSV, filename);
	}

	/**
	 * The string is stored even when flag 0x100 is clear; it is only written when the flag is set.
	 * A reader expects this row straight after the prefix row when 0x100 is set.
	 */
	int outputUserStringToDataLog(CSV csv, PrintWriter pWriter, String userstring)
	{
		int result = 0;

		dataLogUserString = userstring;
		if ((dataLogFlags & 0x100) != 0)
		{
			csv.write(pWriter, userstring);
			csv.writeln(pWriter);
		}
		return result;
	}

	int outputFilePrefixToDataLog(CSV csv, PrintWriter pWriter)
	{
		int result = 0;

		// The prefix row holds revision, chart type, flags and the four list counts, in that
		// order. readAllValuesFromStream reads the fields back in the same order.
		if ((dataLogFlags & 0x200) != 0x200)
		{
			csv.writeLong(pWriter, fileRevisionLevel);
			csv.writeLong(pWriter, spcChartType);
			csv.writeLong(pWriter, dataLogFlags);
			csv.writeLong(pWriter, sampledValues.size());
			csv.writeLong(pWriter, calculatedValues.size());
			csv.writeLong(pWriter, controlLimitValues.size());
			csv.writeLong(pWriter, processCapabilityValues.size());
			csv.writeln(pWriter);
		}
		return result;
	}

	/**
	 * Writes one head per enabled column in the same order as appendRecordValuesToStream. Nothing
	 * is written unless 0x20 is set.
	 */
	int outputColumnHeadsToDataLog(CSV csv, PrintWriter pWriter)
	{
		if ((dataLogFlags & 0x20) != 0)
		{
			if ((dataLogFlags & 0x01) != 0) // Group counter
			{
				csv.write(pWriter, batchColumnHeadString);
			}
			if ((dataLogFlags & 0x02) != 0) // Time stamp
			{
				csv.write(pWriter, timeStampColumnString);
			}
			if ((dataLogFlags & 0x04) != 0) // Raw sampled
											// values
			{
				for (int j = 0; j < sampledValues.size(); j++)
				{
					SPCSampledValueRecord sv = sampledValues.get(j);
					csv.write(pWriter, sv.getValueDescription());
				}
			}
			if ((dataLogFlags & 0x08) != 0) // Process
											// statistics
			{
				for (int j = 0; j < calculatedValues.size(); j++)
				{
					SPCCalculatedValueRecord cv = calculatedValues.get(j);
					csv.write(pWriter, cv.getValueDescription());
				}
			}
			if ((dataLogFlags & 0x40) != 0) // Control limit
											// values
			{
				for (int j = 0; j < controlLimitValues.size(); j++)
				{
					SPCControlLimitRecord cl = controlLimitValues.get(j);
					csv.write(pWriter, cl.getControlLimitText());
				}
			}
			if ((dataLogFlags & 0x80) != 0) // Process
											// capability
			// statistics
			{
				for (int j = 0; j < processCapabilityValues.size(); j++)
				{
					SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
					csv.write(pWriter, pc.getValueDescription());
				}
			}
			if ((dataLogFlags & 0x10) != 0) // Text notes
			{
				csv.write(pWriter, notesColumnString);
			}
			csv.writeln(pWriter);
		}
		return 0;
	}

	int outputColumnHeadsToDataLog(PrintWriter pWriter)
	{
		return this.outputColumnHeadsToDataLog(dataLogCSV, pWriter);
	}

	/**
	 * Layout comes from the file's own prefix row, not from this object's dataLogFlags. When nrows
	 * is 0 or less, nothing is read and 0 is returned. Any IOException returns 803.
	 */
	int readAllValuesFromStream(CSV csv, FileReader pReader, int nrows)
	{
		int result = 0;
		if (nrows > 0)
		{
			try
			{
				int revisionlevel = (int) csv.readLong(pReader); // revision
																	// level
				csv.readLong(pReader); // spc chart type - not used by charts,
										// but
										// available for user to access
										// in
										// reading data file
				int datalogflags = (int) csv.readLong(pReader); // data log flags
				int samplevaluecount = (int) csv.readLong(pReader); // sampled
																		// value
																		// count
				int calculatedvaluecount = (int) csv.readLong(pReader); // calculated
																		// value
																		// count
				int controllimitvaluecount = (int) csv.readLong(pReader); // control
																			// limit
																			// value
																			// count
				int processcapabilityvaluecount = 0;
				// Revision 16 and earlier files have no capability count in the prefix, so the
				// count stays 0 and no capability columns are read.
				if (revisionlevel > 16)
				{
					processcapabilityvaluecount = (int) csv.readLong(pReader); // process
																				// capability
																				// value
																				// count
				}
				csv.readln(pReader);

				if ((datalogflags & 0x100) != 0)
				{
					dataLogUserString = csv.read(pReader);
					csv.readln(pReader);
				}
				if ((datalogflags & 0x20) != 0)
				{
					result = readColumnHeadsFromDataLog(csv, pReader, datalogflags, samplevaluecount,
							calculatedvaluecount, controllimitvaluecount, processcapabilityvaluecount);
				}
				// The count restarts at 0 and is incremented after each row. When the file has no
				// group column, rows therefore get group numbers 0, 1, 2 and so on.
				currentNumberRecords = 0;
				for (int i = 0; i < nrows; i++)
				{
					readCurrentRecordValuesfromStream(csv, pReader, datalogflags, samplevaluecount, calculatedvaluecount,
							controllimitvaluecount, processcapabilityvaluecount);
					currentNumberRecords++; // update current number of records
											// internal variable
				}
			}
			catch (IOException e)
			{
				result = 803;
			}
		}
		return result;
	}

	/**
	 * Same as the other overload, but there is no prefix row to read. The caller supplies the
	 * flags and the four column counts instead.
	 */
	int readAllValuesFromStream(CSV csv, FileReader pReader, int nrows, int datalogflags, int samplevaluecount,
			int calculatedvaluecount, int controllimitvaluecount, int processcapabilityvaluecount)
	{
		int result = 0;
		if (nrows > 0)
		{
			try
			{
				if ((datalogflags & 0x100) != 0)
				{
					dataLogUserString = csv.read(pReader);
					csv.readln(pReader);
				}
				if ((datalogflags & 0x20) != 0)
				{
					result = readColumnHeadsFromDataLog(csv, pReader, datalogflags, samplevaluecount,
							calculatedvaluecount, controllimitvaluecount, processcapabilityvaluecount);
				}
				currentNumberRecords = 0;
				for (int i = 0; i < nrows; i++)
				{
					readCurrentRecordValuesfromStream(csv, pReader, datalogflags, samplevaluecount, calculatedvaluecount,
							controllimitvaluecount, processcapabilityvaluecount);
					currentNumberRecords++; // update current number of records
											// internal variable
				}
			}
			catch (IOException e)
			{
				result = 803;
			}
		}
		return result;
	}

	/**
	 * On failure this reports 801 through errorCheck and returns null. Every caller checks for
	 * null.
	 */
	FileReader openInputFile(String filename)
	{
		FileReader pReader = null;

		try
		{
			pReader = new FileReader(filename);
		}
		catch (IOException e)
		{
			errorCheck(801);
		}
		return pReader;
	}

	/**
	 * The file is opened twice. The first pass only counts rows, and a FileReader cannot rewind,
	 * so a fresh reader starts the second pass at the top.
	 */
	public int readAllValuesFromFile(CSV csv, String filename)
	{
		FileReader pReader = null;
		int result = 0;

		pReader = openInputFile(filename);
		if (pReader == null)
			return 801;
		// Two rows are treated as non-record rows; a 12-row file gives nrows = 10.
		int nrows = csv.getFileNumRows(pReader) - 2;

		try
		{
			pReader.close();
		}
		catch (IOException e)
		{
			errorCheck(804);
		}

		pReader = openInputFile(filename);
		if (pReader != null)
		{
			result = readAllValuesFromStream(csv, pReader, nrows);
			try
			{
				pReader.close();
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		else
		{
			result = 801;
		}
		return result;
	}

	/**
	 * Column presence comes from this object's current dataLogFlags, and column counts come from
	 * the arguments. The file is expected to have no prefix row.
	 */
	public int readAllValuesFromFile(String filename, int samplevaluecount, int calculatedvaluecount,
			int controllimitvaluecount, int processcapabilityvaluecount)
	{
		FileReader pReader = null;
		int result = 0;

		pReader = openInputFile(filename);
		if (pReader == null)
			return 801;
		// Same two-row subtraction as the other overload.
		int nrows = dataLogCSV.getFileNumRows(pReader) - 2;

		try
		{
			pReader.close();
		}
		catch (IOException e)
		{
			errorCheck(804);
		}

		pReader = openInputFile(filename);
		if (pReader != null)
		{
			result = readAllValuesFromStream(dataLogCSV, pReader, nrows, dataLogFlags, samplevaluecount,
					calculatedvaluecount, controllimitvaluecount, processcapabilityvaluecount);
			try
			{
				pReader.close();
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		else
		{
			result = 801;
		}
		return result;
	}

	public int readAllValuesFromFile(String filename)
	{
		return this.readAllValuesFromFile(dataLogCSV, filename);
	}

	/**
	 * Only the first min(list size, file count) heads of each group are read. Heads for list
	 * entries beyond the file's count are left unchanged.
	 */
	int readColumnHeadsFromDataLog(CSV csv, FileReader pReader, int datalogflags, int samplevaluecount,
			int calculatedvaluecount, int controllimitvaluecount, int processcapabilityvaluecount)
	{
		if ((datalogflags & 0x20) != 0)
		{
			try
			{
				if ((datalogflags & 0x01) != 0) // Group counter
				{
					// These head strings are static, so reading a file changes them for every
					// instance of this class.
					batchColumnHeadString = csv.read(pReader);
				}
				if ((datalogflags & 0x02) != 0) // Time stamp
				{
					timeStampColumnString = csv.read(pReader);
				}
				if ((datalogflags & 0x04) != 0) // Raw sampled
												// values
				{
					for (int j = 0; j < sampledValues.size(); j++)
					{
						if (j < samplevaluecount)
						{
							SPCSampledValueRecord sv = sampledValues.get(j);
							sv.setValueDescription(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x08) != 0) // Process
												// statistics
				{
					for (int j = 0; j < calculatedValues.size(); j++)
					{
						if (j < calculatedvaluecount)
						{
							SPCCalculatedValueRecord cv = calculatedValues.get(j);
							cv.setValueDescription(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x40) != 0) // Control
												// limit values
				{
					for (int j = 0; j < controlLimitValues.size(); j++)
					{
						if (j < controllimitvaluecount)
						{
							SPCControlLimitRecord cl = controlLimitValues.get(j);
							cl.setControlLimitText(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x80) != 0) // Process capability statistics
				{
					for (int j = 0; j < processCapabilityValues.size(); j++)
					{
						if (j < processcapabilityvaluecount)
						{
							SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
							pc.setValueDescription(csv.read(pReader));
						}
					}
				}
				if ((datalogflags & 0x10) != 0) // Text notes
				{
					notesHeader = csv.read(pReader);
				}
				// Ends the head row so that record reading starts on the next line.
				csv.readln(pReader);
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		return 0;
	}

	/**
	 * Appends one record's values to the arrays and records. The time stamp and notes arrays only
	 * grow when their flag is set, so their lengths can differ from groupNumberValues. IOException
	 * is reported as 804 and not returned.
	 */
	int readCurrentRecordValuesfromStream(CSV csv, FileReader pReader, int datalogflags, int samplevaluecount,
			int calculatedvaluecount, int controllimitvaluecount, int processcapabilityvaluecount)
	{
		String notes = "";
		double groupnumber = 0;
		double localvalue = 0;
		GregorianCalendar timestamp = new GregorianCalendar();
		int j;
		int result = 0;

		if (currentNumberRecords >= 0)
		{
			try
			{
				if ((datalogflags & 0x01) != 0) // Group counter
				{
					groupnumber = csv.readDouble(pReader);
				}
				else
				{
					// Without a group column, the group number is the zero-based row index.
					groupnumber = currentNumberRecords;
				}
				groupNumberValues.add(groupnumber);
				if ((datalogflags & 0x02) != 0) // Time stamp
				{
					timestamp = csv.readTime(pReader);
					timeStampValues.add(timestamp);
				}
				if ((datalogflags & 0x04) != 0) // Raw sampled
												// values
				{
					for (j = 0; j < sampledValues.size(); j++)
					{
						if (j < samplevaluecount)
						{
							SPCSampledValueRecord sv = sampledValues.get(j);
							localvalue = csv.readDouble(pReader);
							sv.setSampledValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x08) != 0) // Process
												// statistics
				{
					for (j = 0; j < calculatedValues.size(); j++)
					{
						if (j < calculatedvaluecount)
						{
							SPCCalculatedValueRecord cv = calculatedValues.get(j);
							localvalue = csv.readDouble(pReader);
							cv.setCalculatedValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x40) != 0) // Control limit
												// values
				{
					for (j = 0; j < controlLimitValues.size(); j++)
					{
						if (j < controllimitvaluecount)
						{
							SPCControlLimitRecord cl = controlLimitValues.get(j);
							localvalue = csv.readDouble(pReader);
							cl.setControlLimitValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x80) != 0) // Process
												// capability
												// values
				{
					for (j = 0; j < processCapabilityValues.size(); j++)
					{
						if (j < processcapabilityvaluecount)
						{
							SPCProcessCapabilityRecord pc = processCapabilityValues.get(j);
							localvalue = csv.readDouble(pReader);
							pc.setCurrentValue(localvalue);
						}
					}
				}
				if ((datalogflags & 0x10) != 0) // Text notes
				{
					notes = csv.read(pReader);
					notesString.add(notes);
				}
				csv.readln(pReader);
			}
			catch (IOException e)
			{
				errorCheck(804);
			}
		}
		return result;
	}

}
