package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.util.GregorianCalendar;

import org.junit.Test;

/**
 * The growable arrays that the datasets and the SPC records rest on, and the elapsed time text
 * that CSV writes and reads back.
 */
public class ChartArraysTest {

	@Test
	public void doubleArrayGrowsInsertsDeletesShiftsAndClones() {
		// Growing past capacity keeps every value; the capacity doubles from 16.
		DoubleArray a = new DoubleArray();
		for (int i = 0; i < 20; i++)
			assertEquals(i + 1, a.add(i));
		// The 17th add doubles the capacity of 16 to 32.
		assertEquals(32, a.DataBuffer().length);
		assertEquals(19.0, a.getElement(19), 0.0);
		assertEquals(0.0, a.getElement(20), 0.0);	// out of range reads 0

		// Insert inside the array shifts up; at or past the end it does nothing.
		a.setElements(new double[] {1, 2, 3});
		assertEquals(4, a.insert(1, 9));
		assertArrayEquals(new double[] {1, 9, 2, 3}, a.getElements(), 0.0);
		// Index 4 equals the length, so nothing is inserted and the length stays 4.
		assertEquals(4, a.insert(4, 7));
		// Delete closes the gap; an index out of range changes nothing.
		assertEquals(3, a.delete(0));
		// Index 5 is past the end; the length stays 3.
		assertEquals(3, a.delete(5));
		assertArrayEquals(new double[] {9, 2, 3}, a.getElements(), 0.0);
		// setElement at the length appends.
		a.setElement(3, 4);
		assertArrayEquals(new double[] {9, 2, 3, 4}, a.getElements(), 0.0);

		// Shifts keep the length; fillzero clears the vacated slots.
		a.shiftLeft(1, true);
		assertArrayEquals(new double[] {2, 3, 4, 0}, a.getElements(), 0.0);
		// The vacated slots keep their old values: {2, 3, 4, 0} becomes {2, 3, 2, 3}.
		a.shiftRight(2, false);
		assertArrayEquals(new double[] {2, 3, 2, 3}, a.getElements(), 0.0);
		// Drops the first 3 of 4 values and returns the new length 1.
		assertEquals(1, a.shiftLeftThenResize(3, true));
		assertEquals(3.0, a.getElement(0), 0.0);

		// The double[] constructor and clone copy, so later writes do not reach the copy.
		double[] src = {5, 6};
		DoubleArray b = new DoubleArray(src);
		DoubleArray c = (DoubleArray) b.clone();
		src[0] = -1;
		b.setElement(1, -2);
		assertArrayEquals(new double[] {5, 6}, c.getElements(), 0.0);
		assertArrayEquals(new double[] {5, -2}, b.getElements(), 0.0);

		// BoolArray starts false; IntArray fills in place; both clone independently.
		BoolArray flags = new BoolArray(3);
		assertFalse(flags.getElement(0));
		flags.setElement(1, true);
		BoolArray flagcopy = (BoolArray) flags.clone();
		flags.setElement(1, false);
		assertTrue(flagcopy.getElement(1));
		IntArray counts = new IntArray();
		counts.add(4);
		counts.add(5);
		IntArray countcopy = (IntArray) counts.clone();
		counts.initializeArray(0);
		assertEquals(0, counts.getElement(1));
		assertEquals(5, countcopy.getElement(1));
		counts.reset();
		assertEquals(0, counts.length());

		// TimeArray clones its calendars, so moving a stored time does not move the copy's.
		TimeArray times = new TimeArray();
		times.add(new GregorianCalendar(2020, 0, 1));
		times.add(new GregorianCalendar(2020, 0, 2));
		TimeArray timecopy = (TimeArray) times.clone();
		times.getTimeElement(0).add(GregorianCalendar.YEAR, 1);
		assertEquals(2020, timecopy.getTimeElement(0).get(GregorianCalendar.YEAR));
		assertEquals(1, times.delete(0));
		assertEquals(2, times.getTimeElement(0).get(GregorianCalendar.DAY_OF_MONTH));
		// After the delete only one time is left, so index 1 reads null.
		assertNull(times.getTimeElement(1));
	}

	@Test
	public void timeSpanParsesWhatItWrites() {
		// CSV writes a span with toString and reads it back with parse.
		double[] spans = {0, 5400000, 93784005, -61000, 3 * 86400000.0 + 59999};
		// 93784005 ms is 1 day, 2 h, 3 min, 4 s and 5 ms; the day count comes before the dot only
		// when it is not zero.
		String[] texts = {"00:00:00", "01:30:00", "1.02:03:04.005", "-00:01:01", "3.00:00:59.999"};
		for (int i = 0; i < spans.length; i++) {
			ChartTimeSpan ts = ChartTimeSpan.fromMilliseconds(spans[i]);
			assertEquals(texts[i], ts.toString());
			assertEquals(spans[i], ChartTimeSpan.parse(ts.toString()).getTotalMilliseconds(), 0.0);
		}
		// One fraction digit counts as tenths: .5 is 500 ms, so 5 minutes plus 500 ms is 300500.
		assertEquals(90000.0, ChartTimeSpan.parse("00:01:30.0").getTotalMilliseconds(), 0.0);
		assertEquals(300500.0, ChartTimeSpan.parse("00:05:00.5").getTotalMilliseconds(), 0.0);
		try {
			ChartTimeSpan.parse("1:xx");
			fail("bad text must not parse");
		} catch (NumberFormatException e) {
			// expected
		}
	}

	@Test
	public void doubleArray2DInsertColumnWidensTheTable() {
		DoubleArray2D t = new DoubleArray2D(new double[][] { { 1, 2 }, { 3, 4 } });
		// The new column goes in at index 1 and the old column 1 moves right.
		t.insertColumn(1, new double[] { 9, 8 });
		assertArrayEquals(new double[] { 1, 9, 2 }, t.getElements()[0], 0.0);
		// at the end nothing is inserted, so the width stays
		t.insertColumn(3, new double[] { 7, 7 });
		assertEquals(3, t.getNumColumns());
	}

	@Test
	public void groupMinMaxCompressionKeepsTheLastBlock() {
		DoubleArray2D g = new DoubleArray2D(new double[][] { { 5, 1, 7 } });
		BoolArray valid = new BoolArray(3);
		for (int i = 0; i < 3; i++)
			valid.setElement(i, true);
		// Groups of two become their minimum and maximum: {5, 1} gives 1 and 5, and the single
		// last value 7 gives 7 and 7.
		DoubleArray2D r = ChartSupport.makeGroupCompressArray(5, 1, 0, 2, g, valid);
		assertArrayEquals(new double[] { 1, 5, 7, 7 }, r.getElements()[0], 0.0);
		// a skip of 0 is taken as 1
		assertNotNull(ChartSupport.makeGroupCompressArray(5, 0, 0, 2, g, valid));
	}
}
