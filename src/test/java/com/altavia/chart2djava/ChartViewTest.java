/*
 * Drives ChartView with stub graph objects that log their names when drawn and report a fixed hit
 * result. The tests check drawing order, the enable flag, the view set on each added object, how a
 * coordinate system is mapped onto the view, removal from the object list, and hit lookup by
 * class.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ChartViewTest {

	/** Records its name when drawn; hit when hitFlag is set. */
	static class Probe extends GraphObj {
		final String name;
		final List<String> log;
		boolean hitFlag = false;

		Probe(String name, int zorder, List<String> log) {
			this.name = name;
			this.log = log;
			zOrder = zorder;
		}

		public Object clone() { return this; }

		public void draw(Graphics2D g2) { log.add(name); }

		/**
		 * Ignores the point, so a hit depends only on the hitFlag the test sets.
		 */
		public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np) { return hitFlag; }
	}

	@Test
	public void drawsEnabledObjectsInZOrderAndSetsTheirView() {
		List<String> log = new ArrayList<String>();
		ChartView view = new ChartView();
		Probe a = new Probe("a", 60, log);
		Probe b = new Probe("b", 10, log);
		Probe c = new Probe("c", 60, log);
		Probe off = new Probe("off", 5, log);
		// Zero disables the object. With the lowest zOrder it would otherwise draw first, so its
		// absence from the log shows that disabled objects are skipped.
		off.setChartObjEnable(0);
		view.addChartObject(a);
		view.addChartObject(b);
		view.addChartObject(c);
		view.addChartObject(off);
		assertSame(view, a.getChartObjComponent());

		CartesianCoordinates scale = new CartesianCoordinates();
		// Draw maps this coordinate system onto the view size set next, giving the 200 x 100 graph
		// rectangle checked below.
		a.setChartObjScale(scale);
		view.setSize(200, 100);

		view.draw(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB).createGraphics());
		// ascending zOrder, ties in the order added, disabled objects skipped
		assertEquals(List.of("b", "a", "c"), log);
		// each object's coordinate system is mapped onto the view
		assertEquals(new ChartRectangle2D(0, 0, 200, 100), scale.getGraphRect());

		// Removing b leaves a, c and the disabled probe, since disabling an object does not take
		// it out of the list.
		view.deleteChartObject(b);
		assertEquals(3, view.getChartObjectsVector().size());
		view.resetChartObjectList();
		assertTrue(view.getChartObjectsVector().isEmpty());
	}

	@Test
	public void findObjReturnsTopmostHitOfTheClass() {
		List<String> log = new ArrayList<String>();
		ChartView view = new ChartView();
		Probe low = new Probe("low", 10, log);
		Probe high = new Probe("high", 90, log);
		// miss has the highest zOrder but never hits, so high is the topmost object that does.
		Probe miss = new Probe("miss", 99, log);
		low.hitFlag = true;
		high.hitFlag = true;
		view.addChartObject(high);
		view.addChartObject(low);
		view.addChartObject(miss);
		ChartPoint2D p = new ChartPoint2D(1, 1);
		assertSame(high, view.findObj(p, "GraphObj"));
		// Probe is not a ChartText, so no object qualifies and null is returned.
		assertNull(view.findObj(p, "ChartText"));
	}
}
