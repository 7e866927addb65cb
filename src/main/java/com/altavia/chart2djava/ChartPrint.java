package com.altavia.chart2djava;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

/**
 * Prints a ChartView on one page through java.awt.print. The view is scaled to fit the imageable
 * area of the page, keeping its aspect ratio.
 */
public class ChartPrint extends ChartObj implements Printable {

	/** The view that startPrint prints. */
	protected ChartView printChartView = null;

	public ChartPrint() {
	}

	/** Sets the view that startPrint prints. */
	public void setPrintChartView(ChartView component) {
		printChartView = component;
	}

	/**
	 * Shows the print dialog and, if the user confirms it, prints the view.
	 * @return true if the view was sent to the printer, false if the dialog was cancelled or
	 *         printing failed
	 */
	public boolean startPrint() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		// printDialog returns false when the user cancels, and then nothing is printed.
		if (!job.printDialog())
			return false;
		try {
			job.print();
		} catch (PrinterException e) {
			// The exception is dropped; the caller learns of the failure only through false.
			return false;
		}
		return true;
	}

	/**
	 * Prints the view, scaled to the imageable area of the page, on page 0; there is no other
	 * page.
	 */
	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		// Returning NO_SUCH_PAGE for page 1 ends the job after one page. With no view set, nothing
		// is printed at all.
		if ((pageIndex > 0) || (printChartView == null))
			return NO_SUCH_PAGE;
		Graphics2D g2 = (Graphics2D) g;
		// The smaller ratio keeps the aspect ratio. An area of 468 x 648 and a view of 800 x 600
		// give min(0.585, 1.08) = 0.585.
		double scale = Math.min(pf.getImageableWidth() / printChartView.getWidth(),
				pf.getImageableHeight() / printChartView.getHeight());
		// Translated before scaling, so the imageable offset stays in page units and is not
		// scaled.
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.scale(scale, scale);
		printChartView.print(g2);
		return PAGE_EXISTS;
	}
}
