/*
 * Writes SPC sample records to a data log or a saved file in a temporary folder, reads them into a
 * fresh chart data object, and compares sampled values, calculated values, notes and time stamps.
 * Every chart data object comes from a time-variable control chart set up the same way, and the
 * sample groups are shared with ControlLimitsAlarmTest.
 */
package com.altavia.spcchartjava;

import static org.junit.Assert.*;

import com.altavia.chart2djava.DoubleArray;

import java.io.File;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataLogFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Flags combined with bitwise OR put time stamps, sampled values, calculated values, notes and
	 * column heads into the log. The first test then reads that file back without giving any
	 * column counts.
	 */
	static final int FLAGS = SPCControlChartData.DATALOG_FILE_TIME_STAMP | SPCControlChartData.DATALOG_FILE_SAMPLED_VALUES
			| SPCControlChartData.DATALOG_FILE_CALCULATED_VALUES | SPCControlChartData.DATALOG_FILE_NOTES
			| SPCControlChartData.DATALOG_FILE_COLUMN_HEADS;

	static SPCControlChartData newChartData() {
		SPCTimeVariableControlChart chart = new SPCTimeVariableControlChart();
		// Writer and reader get the same setup, so they write and read the same number of values
		// per record.
		chart.initSPCTimeVariableControlChart(1, 5, 17, 15);
		return chart.getChartData();
	}

	@Test
	public void samplesLoggedWhileAddedReadBackTheSame() throws Exception {
		String filename = new File(folder.getRoot(), "log.txt").getPath();
		SPCControlChartData writer = newChartData();
		writer.dataLogFileOpenForWrite(filename, FLAGS);
		double[][] groups = ControlLimitsAlarmTest.SUBGROUPS;
		for (int i = 0; i < groups.length; i++)
			writer.addNewSampleRecord(new GregorianCalendar(2021, 2, 4, 10, 15 * i, 0), new DoubleArray(groups[i]), "note " + i);
		// Once logging is off, added records stay out of the file, so the reader counts only
		// groups.length records.
		writer.setDatalLogEnable(false);
		writer.addNewSampleRecord(new GregorianCalendar(), new DoubleArray(groups[0]), "not logged");

		SPCControlChartData reader = newChartData();
		// A return of 0 means the read succeeded.
		assertEquals(0, reader.readAllValuesFromFile(filename));
		assertEquals(groups.length, reader.getCurrentNumberRecords());
		for (int i = 0; i < groups.length; i++) {
			for (int j = 0; j < 5; j++)
				assertEquals(groups[i][j], reader.getSampledValue(j, i), 1e-9);
			// Calculated value 0 is computed by the writer and read back from the file, so the two
			// must agree.
			assertEquals(writer.getCalculatedValue(0, i), reader.getCalculatedValue(0, i), 1e-9);
			assertEquals("note " + i, reader.getNotesString(i));
			assertEquals(writer.getTimeValue(i).getTimeInMillis(), reader.getTimeValue(i).getTimeInMillis());
		}
	}

	@Test
	public void defaultLogHasNoPrefixAndIsReadWithTheColumnCounts() throws Exception {
		String filename = new File(folder.getRoot(), "all.txt").getPath();
		SPCControlChartData writer = newChartData();
		// The one-argument open uses the default layout. Reading that file back needs the column
		// counts passed explicitly, starting with 5 sampled values per record.
		writer.dataLogFileOpenForWrite(filename);
		for (double[] g : ControlLimitsAlarmTest.SUBGROUPS)
			writer.addNewSampleRecord(new GregorianCalendar(), new DoubleArray(g));
		writer.setDatalLogEnable(false);

		SPCControlChartData reader = newChartData();
		assertEquals(0, reader.readAllValuesFromFile(filename, 5, 3, 6, 0));
		assertEquals(ControlLimitsAlarmTest.SUBGROUPS.length, reader.getCurrentNumberRecords());
		for (int i = 0; i < ControlLimitsAlarmTest.SUBGROUPS.length; i++)
			for (int j = 0; j < 5; j++)
				assertEquals(ControlLimitsAlarmTest.SUBGROUPS[i][j], reader.getSampledValue(j, i), 1e-9);
	}

	@Test
	public void savedDefaultFileIsReadBackWithoutShift() throws Exception {
		String filename = new File(folder.getRoot(), "saved.txt").getPath();
		SPCControlChartData writer = newChartData();
		double[][] groups = new double[12][];
		for (int i = 0; i < groups.length; i++) {
			// The values differ from record to record, so a shift of even one record between
			// writer and reader fails the checks below.
			groups[i] = new double[] { 10 + i, 11, 12 - i * 0.5, 9, 10.5 + i };
			writer.addNewSampleRecord(new GregorianCalendar(), new DoubleArray(groups[i]));
		}
		// save writes all stored records at once, unlike the log, which writes each record as it
		// is added.
		assertEquals(0, writer.save(filename));

		SPCControlChartData reader = newChartData();
		// The counts come from the reader's own calculated and process capability settings, which
		// match the layout save wrote.
		assertEquals(0, reader.readAllValuesFromFile(filename, 5, reader.getNumCalculatedValues(), 6,
				reader.getNumProcessCapabilityValues()));
		assertEquals(groups.length, reader.getCurrentNumberRecords());
		// Checking records 0 and 11 catches an offset at either end of the file.
		for (int j = 0; j < 5; j++) {
			assertEquals(groups[0][j], reader.getSampledValue(j, 0), 1e-9);
			assertEquals(groups[11][j], reader.getSampledValue(j, 11), 1e-9);
		}
	}
}
