/*
 * Builds a DatasetViewer over a four-point SimpleDataset and draws it into a white image before
 * each test. The tests check the cell grid and the drawn pixels, then the edit cycle of startEdit,
 * setText and closeEdit, which writes a kept value back to the dataset and to the viewer's data
 * array. The last test instead gives a GroupDataset to a viewer bound to a chart and checks the x
 * scale range it sets.
 */
package com.altavia.chart2djava;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Before;
import org.junit.Test;

public class DatasetViewerTest {

	double[] x = {1.0, 2.0, 3.0, 4.0};
	double[] y = {10.5, 20.25, 30.0, 40.75};
	SimpleDataset dataset;
	DatasetViewer viewer;
	BufferedImage image;

	@Before
	public void drawViewer() {
		dataset = new SimpleDataset("Values", x, y);
		viewer = new DatasetViewer(new CartesianCoordinates(), null, dataset, 2, 4, 0);
		viewer.setSize(400, 120);
		image = new BufferedImage(400, 120, BufferedImage.TYPE_INT_RGB);
		Graphics2D g2 = image.createGraphics();
		g2.setColor(Color.WHITE);
		// The white fill comes first so that the dark-pixel count sees only what the viewer draws.
		g2.fillRect(0, 0, 400, 120);
		viewer.draw(g2);
		g2.dispose();
	}

	// The grid cell of the matrix cell (row, col).
	ChartLabel cell(int row, int col) {
		// Only labels tied to a matrix through refMat are value cells. Null is returned when none
		// matches the row and column, so a caller that dereferences it fails.
		for (ChartLabel label : viewer.datasetTable.chartLabelArray)
			if (label.refMat != null && label.matRow == row && label.matCol == col)
				return label;
		return null;
	}

	@Test
	public void drawsRowsOfXAndYValues() {
		for (int j = 0; j < x.length; j++) {
			assertEquals(x[j], cell(0, j).getNumericValue(), 1e-12);
			assertEquals(y[j], cell(1, j).getNumericValue(), 1e-12);
		}
		// The x row lies above the y row, and columns run left to right.
		assertTrue(cell(0, 0).getLocation().getY() < cell(1, 0).getLocation().getY());
		assertTrue(cell(1, 0).getLocation().getX() < cell(1, 1).getLocation().getX());
		int dark = 0;
		for (int i = 0; i < 400; i++)
			for (int j = 0; j < 120; j++)
				if ((image.getRGB(i, j) & 0xff) < 64)
					dark++;
		assertTrue("text and grid lines drawn", dark > 50);
	}

	@Test
	public void mousePressOnCellOpensItsEditor() {
		viewer.enableEdit(true);
		ChartLabel label = cell(1, 2);
		ChartRectangle2D box = label.getTextBox();
		// The press lands on the centre of the text box of row 1, column 2, which holds the y
		// value 30.0, so it must hit that label.
		MouseEvent press = new MouseEvent(viewer, MouseEvent.MOUSE_PRESSED, 1L, InputEvent.BUTTON1_MASK,
				(int) box.getCenterX(), (int) box.getCenterY(), 1, false, MouseEvent.BUTTON1);
		viewer.editObj.mousePressed(press);
		assertSame(label, viewer.editObj.editLabel);
		assertTrue(viewer.editObj.editBox.isVisible());
	}

	@Test
	public void keptEditChangesDatasetValue() {
		viewer.enableEdit(true);
		// startEdit takes the label directly, with no mouse hit test. Cell (1, 2) is y index 2,
		// value 30.0.
		viewer.editObj.startEdit(cell(1, 2));
		viewer.editObj.editBox.setText("42.5");
		// true keeps the text, so 42.5 goes to dataset series 0, point 2, and to the data array,
		// and the edit label is cleared.
		viewer.closeEdit(true);
		assertEquals(42.5, dataset.getYDataValue(0, 2), 1e-12);
		assertEquals(42.5, viewer.getDataArray().getElement(1, 2), 1e-12);
		assertNull(viewer.editObj.editLabel);
	}

	@Test
	public void droppedEditLeavesValue() {
		viewer.enableEdit(true);
		viewer.editObj.startEdit(cell(1, 2));
		viewer.editObj.editBox.setText("42.5");
		// false drops the text, so the value stays 30.0 and the edit box is hidden.
		viewer.closeEdit(false);
		assertEquals(30.0, dataset.getYDataValue(0, 2), 1e-12);
		assertFalse(viewer.editObj.editBox.isVisible());
	}

	@Test
	public void keptEditOfXRowChangesXValue() {
		viewer.enableEdit(true);
		viewer.editObj.startEdit(cell(0, 1));
		viewer.editObj.editBox.setText("2.5");
		viewer.closeEdit(true);
		// An edit in row 0 goes to the x data, here x index 1.
		assertEquals(2.5, dataset.getXDataValue(1), 1e-12);
	}

	@Test
	public void horizontalGroupPlotTakesItsRangeFromTheGroupValues() {
		CartesianCoordinates t = new CartesianCoordinates(0, 0, 100, 100);
		DatasetViewer v = new DatasetViewer(new ChartView(), t, null,
				new GroupDataset("g", x, new double[][] { y, { 15, 25, 35, 45 } }), 3, 4, 0);
		v.setHorizontalGroupPlot(true);
		v.setSyncTableRange(true);
		// The expected x range is 40.75 to 45.0, the fourth value of each of the two groups.
		v.updateChart();
		assertEquals(40.75, t.getScaleStartX(), 1e-12);
		assertEquals(45.0, t.getScaleStopX(), 1e-12);
	}
}
