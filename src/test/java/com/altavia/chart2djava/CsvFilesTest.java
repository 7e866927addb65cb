/*
 * Writes simple, group and event datasets to CSV files and reads them back, in both orientations
 * and with another column delimiter, and reads time and event groups from files of dates written
 * through the CSV time format. Each test works in a folder that the TemporaryFolder rule creates
 * before it and deletes after it, and the helper file builds paths in that folder. Exact
 * comparisons, with a tolerance of 0, require values to come back unchanged.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.GregorianCalendar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Writes the simple, group and event datasets to CSV files and reads them back, in both
 * orientations, and reads time and event datasets from files of dates.
 */
public class CsvFilesTest {

	/**
	 * JUnit creates a fresh folder before each test and removes it afterwards.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The times include hours and minutes, so a date-only format on reading drops them.
	 */
	private static final GregorianCalendar[] TIMES = { new GregorianCalendar(2024, 0, 5, 10, 30),
			new GregorianCalendar(2024, 0, 6, 11, 0), new GregorianCalendar(2024, 0, 8, 12, 0) };

	/**
	 * Path of a named file inside the per-test folder.
	 */
	private String file(String name) throws Exception {
		return new File(folder.getRoot(), name).getPath();
	}

	@Test
	public void simpleAndGroupDatasetsComeBackInBothOrientations() throws Exception {
		SimpleDataset simple = new SimpleDataset("s", new double[] { 1, 2, 3 }, new double[] { 10, 20.5, -3 });
		GroupDataset group = new GroupDataset("g", new double[] { 1, 2, 3 },
				new double[][] { { 10, 20, 30 }, { -1, -2, -3 } });
		// Both orientations the CSV constructor takes are written and read back with the same
		// object.
		for (int orient = 0; orient <= 1; orient++) {
			CSV csv = new CSV(orient);
			String sfile = file("simple" + orient + ".csv"), gfile = file("group" + orient + ".csv");
			simple.writeSimpleDataset(csv, sfile);
			group.writeGroupDataset(csv, gfile);

			// Read with no heading row and no label column skipped.
			SimpleDataset s = new SimpleDataset(csv, sfile, 0, 0);
			assertEquals(3, s.getNumberDatapoints());
			for (int i = 0; i < 3; i++) {
				assertEquals(simple.getXDataValue(i), s.getXDataValue(i), 0.0);
				assertEquals(simple.getYDataValue(i), s.getYDataValue(i), 0.0);
			}
			// in rows, the x row is followed by one row per group
			GroupDataset g = new GroupDataset(csv, gfile, 0, 0);
			assertEquals(3, g.getNumberDatapoints());
			assertEquals(2, g.getNumberGroups());
			for (int i = 0; i < 3; i++) {
				assertEquals(i + 1.0, g.getXDataValue(i), 0.0);
				assertEquals(10.0 * (i + 1), g.getYDataValue(0, i), 0.0);
				assertEquals(-(i + 1.0), g.getYDataValue(1, i), 0.0);
			}
		}
		// a heading row and a label column are skipped
		String hfile = file("heading.csv");
		try (PrintWriter w = new PrintWriter(new FileWriter(hfile))) {
			w.print("name,x,y\r\na,1.5,7\r\nb,2.5,8\r\n");
		}
		// The 1, 1 skips the name row and the letter column, leaving two data rows.
		SimpleDataset h = new SimpleDataset(new CSV(), hfile, 1, 1);
		assertEquals(2, h.getNumberDatapoints());
		assertEquals(2.5, h.getXDataValue(1), 0.0);
		assertEquals(8.0, h.getYDataValue(1), 0.0);
		// a file written with another column delimiter is read back with it
		CSV semicolon = new CSV();
		// The same CSV object is used to write and to read, so both sides split on the semicolon.
		semicolon.setColumnDelimiterChar(';');
		String dfile = file("semicolon.csv");
		simple.writeSimpleDataset(semicolon, dfile);
		SimpleDataset d = new SimpleDataset(semicolon, dfile, 0, 0);
		assertEquals(3, d.getNumberDatapoints());
		assertEquals(20.5, d.getYDataValue(1), 0.0);
	}

	@Test
	public void eventDatasetsComeBackThroughTheirCsvConstructors() throws Exception {
		EventSimpleDataset events = new EventSimpleDataset("e", TIMES, new double[] { 5, 6, 7 });
		// A comma and quotes in the description check that quoting survives the round trip.
		events.getEvent(1).description = "late, \"cold\" start";
		String efile = file("events.csv");
		events.writeEventSimpleDataset(new CSV(), efile);
		EventSimpleDataset e = new EventSimpleDataset(new CSV(), efile, 0, 0);
		assertEquals(3, e.getNumberDatapoints());
		for (int i = 0; i < 3; i++) {
			assertEquals(TIMES[i].getTimeInMillis(), e.getEvent(i).getTimeStamp().getTimeInMillis());
			// X comes back as the event position 0, 1, 2, not as a time value.
			assertEquals(i, e.getXDataValue(i), 0.0);
			assertEquals(5.0 + i, e.getYDataValue(i), 0.0);
		}
		assertEquals("late, \"cold\" start", e.getEvent(1).description);

		EventGroupDataset groups = new EventGroupDataset("eg", TIMES, new double[][] { { 1, 2, 3 }, { 4, 5, 6 } });
		String gfile = file("eventgroups.csv");
		// Written without a CSV argument, yet read back with a default CSV.
		groups.writeEventGroupDataset(gfile);
		EventGroupDataset g = new EventGroupDataset(new CSV(), gfile, 0, 0);
		assertEquals(3, g.getNumberDatapoints());
		assertEquals(2, g.getNumberGroups());
		assertEquals(TIMES[2].getTimeInMillis(), g.getChartEvents().getElement(2).getTimeStamp().getTimeInMillis());
		assertEquals(2.0, g.getYDataValue(0, 1), 0.0);
		assertEquals(6.0, g.getYDataValue(1, 2), 0.0);
	}

	@Test
	public void timeAndEventGroupsReadDatesWrittenByTheCsvTimeFormat() throws Exception {
		String tfile = file("times.csv");
		CSV csv = new CSV();
		try (PrintWriter w = new PrintWriter(new FileWriter(tfile))) {
			for (int i = 0; i < 3; i++) {
				// Each row is a time from the CSV time format followed by two values, one per
				// group.
				csv.writeTime(w, TIMES[i]);
				csv.writeDouble(w, 10.0 * i);
				csv.writeDouble(w, -i);
				csv.writeln(w);
			}
		}
		TimeGroupDataset t = new TimeGroupDataset();
		t.readTimeGroupDataset(csv, tfile, 0, 0);
		assertEquals(3, t.getNumberDatapoints());
		assertEquals(2, t.getNumberGroups());
		// the default format M/dd/yy keeps the day only
		assertEquals(new GregorianCalendar(2024, 0, 8).getTimeInMillis(), t.getTimeXDataValue(2).getTimeInMillis());
		assertEquals(20.0, t.getYDataValue(0, 2), 0.0);
		assertEquals(-1.0, t.getYDataValue(1, 1), 0.0);

		EventGroupDataset e = new EventGroupDataset();
		// X values come back as positions, so point 2 has x 2.0.
		e.readTimeEventGroupDataset(tfile);
		assertEquals(3, e.getNumberDatapoints());
		assertEquals(new GregorianCalendar(2024, 0, 6).getTimeInMillis(),
				e.getChartEvents().getElement(1).getTimeStamp().getTimeInMillis());
		assertEquals(2.0, e.getXDataValue(2), 0.0);
		assertEquals(-2.0, e.getYDataValue(1, 2), 0.0);
	}

	@Test
	public void aFileTooSmallLeavesTheDatasetAsItWas() throws Exception {
		String one = file("onecolumn.csv");
		try (PrintWriter w = new PrintWriter(new FileWriter(one))) {
			w.print("1\r\n2\r\n");
		}
		// One column cannot hold x plus a group, so the read is expected to keep the single
		// existing point (7, 8).
		GroupDataset g = new GroupDataset("kept", new double[] { 7 }, new double[][] { { 8 } });
		g.readGroupDataset(new CSV(), one, 0, 0);
		assertEquals(1, g.getNumberDatapoints());
		assertEquals(8.0, g.getYDataValue(0, 0), 0.0);
	}

	@Test
	public void aLastLineWithoutNewlineIsRead() throws Exception {
		String f = file("nonewline.csv");
		try (PrintWriter w = new PrintWriter(new FileWriter(f))) {
			// The last row has no CRLF after it and must still count as a point.
			w.print("1,10\r\n2,20\r\n3,30");
		}
		SimpleDataset s = new SimpleDataset(new CSV(), f, 0, 0);
		assertEquals(3, s.getNumberDatapoints());
		assertEquals(30.0, s.getYDataValue(2), 0.0);
	}
}
