/*
 * Turns a list of colors, matching breakpoints, a direction in degrees and a rectangle into a
 * java.awt paint, either a two-color GradientPaint or a multi-stop LinearGradientPaint, chosen by
 * gradientPaintMode in makeGradientBrush. Each builder picks its rectangle by gradientMode: the
 * stored rectangle, or the plot or graph rectangle from chartObjScale, with a 100 by 100 fallback
 * in some modes. getDirectionAdjustedPoints then turns the direction into start and end points.
 * Modes 2, 4 and 5 overwrite gradientRectangle, so later builds in other modes see that rectangle.
 * Each result is cached in a field that the getters return.
 */
package com.altavia.chart2djava;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.LinearGradientPaint;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;

/**
 * ChartGradient
 *
 */
public class ChartGradient extends ChartObj
{
	/**
	 * Degrees; getDirectionAdjustedPoints snaps this down to a multiple of 90, so the default 45
	 * paints like 0, left to right.
	 */
	protected int gradientDirection = 45;
	/**
	 * Paired by index with gradientBreakpoints; an empty array gives a white paint and a single
	 * color gives a solid paint.
	 */
	protected Color[] gradientColors =
		new Color[] { Color.white, Color.white };
	/**
	 * Fractions in 0..1 in modes 1, 4 and 5, but values in scale units in mode 2 of the linear
	 * builder.
	 */
	protected double[] gradientBreakpoints =
		new double[] { 0.0, 1.0 };
	/**
	 * Last paint built by makeSimpleGradientBrush; stays null until that method succeeds once.
	 */
	protected GradientPaint currentGradientBrush = null;
	/**
	 * Last paint built by makeLinearGradientBrush; stays null until that method succeeds once.
	 */
	protected LinearGradientPaint currentLinearGradientBrush = null;
	protected ChartRectangle2D gradientRectangle =
		new ChartRectangle2D(0.0, 0.0, 1.0, 1.0);
	/**
	 * Both builders read 0 as solid color 0, 1 as the stored rectangle, 2 as the plot rectangle, 4
	 * as the plot rectangle with fallback, and 5 as the graph rectangle with fallback; any other
	 * value keeps the cached paint.
	 */
	protected int gradientMode = 1;
	/**
	 * Supplies the plot and graph rectangles and, in linear mode 2, the axis ranges used to scale
	 * breakpoints.
	 */
	protected PhysicalCoordinates chartObjScale = null;
	/**
	 * 0 selects GradientPaint; every other value selects LinearGradientPaint.
	 */
	protected int gradientPaintMode = 1;

	/**
	 * ChartGradient()
	 *
	 */
	public ChartGradient()
	{
	}

	/**
	 * ChartGradient(Color startcolor, Color endcolor)
	 * 
	 * @param startcolor
	 * @param endcolor
	 */
	public ChartGradient(Color startcolor, Color endcolor)
	{
		// Writes into this instance's own default arrays, which the field initializers create for
		// each object.
		gradientColors[0] = startcolor;
		gradientColors[1] = endcolor;
		gradientBreakpoints[0] = 0.0;
		gradientBreakpoints[1] = 1.0;
	}

	/**
	 * ChartGradient(Color startcolor, Color endcolor, int graddir)
	 * 
	 * @param startcolor
	 * @param endcolor
	 * @param graddir
	 */
	public ChartGradient(
		Color startcolor,
		Color endcolor,
		int graddir)
	{
		gradientDirection = graddir;
		gradientColors[0] = startcolor;
		gradientColors[1] = endcolor;
		gradientBreakpoints[0] = 0.0;
		gradientBreakpoints[1] = 1.0;
	}

	/**
	 * ChartGradient(PhysicalCoordinates transform, Color startcolor, Color endcolor, int graddir)
	 * 
	 * @param transform
	 * @param startcolor
	 * @param endcolor
	 * @param graddir
	 */
	public ChartGradient(
		PhysicalCoordinates transform,
		Color startcolor,
		Color endcolor,
		int graddir)
	{
		gradientDirection = graddir;
		gradientColors[0] = startcolor;
		gradientColors[1] = endcolor;
		gradientBreakpoints[0] = 0.0;
		gradientBreakpoints[1] = 1.0;
		chartObjScale = transform;
	}

	/**
	 * ChartGradient(PhysicalCoordinates transform, int gradmode, Color startcolor, Color endcolor, int graddir)
	 * 
	 * @param transform
	 * @param gradmode
	 * @param startcolor
	 * @param endcolor
	 * @param graddir
	 */
	public ChartGradient(
		PhysicalCoordinates transform,
		int gradmode,
		Color startcolor,
		Color endcolor,
		int graddir)
	{
		gradientDirection = graddir;
		gradientMode = gradmode;
		gradientColors[0] = startcolor;
		gradientColors[1] = endcolor;
		gradientBreakpoints[0] = 0.0;
		gradientBreakpoints[1] = 1.0;
		chartObjScale = transform;
	}

	/**
	 * ChartGradient(PhysicalCoordinates transform, int gradmode, Color[] gradcolors, double[] gradbreak, int graddir)
	 * 
	 * @param transform
	 * @param gradmode
	 * @param gradcolors
	 * @param gradbreak
	 * @param graddir
	 */
	public ChartGradient(
		PhysicalCoordinates transform,
		int gradmode,
		Color[] gradcolors,
		double[] gradbreak,
		int graddir)
	{
		gradientDirection = graddir;
		gradientMode = gradmode;
		// Clones the arrays so the caller can change its own arrays later without changing this
		// gradient.
		gradientColors = (Color[]) gradcolors.clone();
		gradientBreakpoints = (double[]) gradbreak.clone();
		chartObjScale = transform;
	}

	/**
	 * copy(ChartGradient source)
	 * 
	 * @param source
	 */
	public void copy(ChartGradient source)
	{
		// The arrays and rectangle are shared by reference with source, so later edits to either
		// object's arrays show in both; only the scale is cloned, and the cached paints are not
		// copied.
		if (source != null)
		{
			this.gradientDirection = source.gradientDirection;
			this.gradientColors = source.gradientColors;
			this.gradientBreakpoints = source.gradientBreakpoints;
			this.gradientRectangle = source.gradientRectangle;
			this.gradientMode = source.gradientMode;
			this.gradientPaintMode = source.gradientPaintMode;
			this.chartObjScale =
				source.chartObjScale != null
					? (PhysicalCoordinates) source.chartObjScale.clone()
					: null;
		}
	}

	// Update the start and end points for the gradient
	public void getDirectionAdjustedPoints(
		ChartRectangle2D rect2d,
		int dir,
		Point p1,
		Point p2)
	{
		// Point.setLocation(double, double) rounds each coordinate to the nearest int, so the
		// points land on whole device pixels.
		Rectangle rect = rect2d.getRectangle();
		// Adds 360 until the value is non-negative; for example -45 becomes 315.
		if (dir < 0)
		{
			do
			{
				dir += 360;
			}
			while (dir < 0);
		}
		// Exactly 360 is left alone and handled by case 360; larger values drop to 0..359.
		if (dir > 360)
			dir = dir % 360;
		// Integer division snaps down to a quadrant: 315 becomes 270, 179 becomes 90 and 45
		// becomes 0.
		dir = (dir / 90) * 90;
		switch (dir)
		{
			// Runs along the top edge from left to right.
			case 0 :
				p1.setLocation(rect.getX(), rect.getY());
				p2.setLocation(
					rect.getX() + rect.getWidth(),
					rect.getY());
				break;
			// Runs up the left edge from the bottom corner to the top corner.
			case 90 :
				p2.setLocation(rect.getX(), rect.getY());
				p1.setLocation(
					rect.getX(),
					rect.getY() + rect.getHeight());
				break;
			// Runs along the top edge from right to left.
			case 180 :
				p2.setLocation(rect.getX(), rect.getY());
				p1.setLocation(
					rect.getX() + rect.getWidth(),
					rect.getY());
				break;
			// Runs down the left edge from top to bottom.
			case 270 :
				p1.setLocation(rect.getX(), rect.getY());
				p2.setLocation(
					rect.getX(),
					rect.getY() + rect.getHeight());
				break;
			case 360 :
				p1.setLocation(rect.getX(), rect.getY());
				p2.setLocation(
					rect.getX() + rect.getWidth(),
					rect.getY());
				break;
			default :
				break;
		}
	}


	/**
	 * makeGradientBrush()
	 * 
	 * @return
	 */
	public Paint makeGradientBrush()
	{
		Paint result = null;
		// Every other value falls through to the linear builder, so only 0 gives a GradientPaint.
		if (gradientPaintMode == 0)
		{
			result = makeSimpleGradientBrush();
		}
		else
		{
			result = makeLinearGradientBrush();
		}
		return result;		
	}
	
	/**
	 * makeSimpleGradientBrush
	 * 
	 * @return
	 */
	public GradientPaint makeSimpleGradientBrush()
	{
		Point p1 = null;
		Point p2 = null;
		int graddir = gradientDirection;
		// The zero- and one-color cases ignore the direction and span the rectangle's corner
		// points (x1, y1) to (x2, y2).
		if (gradientColors.length == 0)
		{
			currentGradientBrush =
				new GradientPaint(
					(float) gradientRectangle.getX1(),
					(float) gradientRectangle.getY1(),
					Color.white,
					(float) gradientRectangle.getX2(),
					(float) gradientRectangle.getY2(),
					Color.white);
		}
		else
			if (gradientColors.length == 1)
			{
				currentGradientBrush =
					new GradientPaint(
						(float) gradientRectangle.getX1(),
						(float) gradientRectangle.getY1(),
						gradientColors[0],
						(float) gradientRectangle.getX2(),
						(float) gradientRectangle.getY2(),
						gradientColors[0]);
			}
			else
			{
				if (gradientColors.length >= 2)
				{
					p1 = new Point();
					p2 = new Point();
					switch (gradientMode)
					{
						// Uses color 0 at both ends, which gives a solid fill.
						case 0 :
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							currentGradientBrush =
								new GradientPaint(
									p1,
									gradientColors[0],
									p2,
									gradientColors[0]);
							break;
						// Only the first two colors are used; breakpoints play no part in this
						// builder.
						case 1 :
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							currentGradientBrush =
								new GradientPaint(
									p1,
									gradientColors[0],
									p2,
									gradientColors[1]);
							break;
						case 2 :
						{
							// Repeats the normalization that getDirectionAdjustedPoints does
							// again, so the result is the same without it.
							if (graddir < 0)
							{
								do
								{
									graddir += 360;
								}
								while (graddir < 0);
							}
							if (graddir > 360)
								graddir = graddir % 360;
							graddir = (graddir / 90) * 90;
							// Needs chartObjScale to be set; the plot rectangle replaces the
							// stored rectangle for every later build.
							gradientRectangle =
								chartObjScale.getPlotRect();
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							currentGradientBrush =
								new GradientPaint(
									p1,
									gradientColors[0],
									p2,
									gradientColors[1]);
						}
							break;
						case 4 :
						{
							// Without a scale, the builder falls back to a 0..100 square, which
							// also becomes the stored rectangle.
							if (chartObjScale != null)
								gradientRectangle =
									chartObjScale.getPlotRect();
							else
								gradientRectangle =
									new ChartRectangle2D(
										0.0,
										0.0,
										100.0,
										100.0);
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							currentGradientBrush =
								new GradientPaint(
									p1,
									gradientColors[0],
									p2,
									gradientColors[1]);
						}
							break;
						case 5 :
						{
							if (chartObjScale != null)
								gradientRectangle =
									chartObjScale.getGraphRect();
							else
								gradientRectangle =
									new ChartRectangle2D(
										0.0,
										0.0,
										100.0,
										100.0);
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							currentGradientBrush =
								new GradientPaint(
									p1,
									gradientColors[0],
									p2,
									gradientColors[1]);
						}
							break;
						// No new paint is built, so the previous cached paint, possibly null, is
						// returned.
						default :
							break;
					}
				}
			}
		return currentGradientBrush;
	}
	
	/**
	 * Cuts the list at the first value above 1.0 and replaces that value with 1.0, dropping the
	 * rest; for example {0, 0.5, 1.5, 2} becomes {0, 0.5, 1.0}. If no value is above 1.0, the same
	 * array is returned.
	 */
	float[] adjustLinearGradientBreakpoints(float[] breakpoints)
	{
		int n = breakpoints.length;
		int newn = 0;
		for (int i = 0; i < n; i++)
		{
			if (breakpoints[i] > 1.0f)
			{
				newn = i + 1;
				break;
			}
		}
		float[] result = null;
		if (newn != 0)
		{
			result = new float[newn];
			for (int i = 0; i < (newn - 1); i++)
				result[i] = breakpoints[i];
			result[newn - 1] = 1.0f;
		}
		else
		{
			result = breakpoints;
		}
		return result;
	}
	
	/**
	 * Must receive the same fractions as adjustLinearGradientBreakpoints so both results have the
	 * same length, which LinearGradientPaint requires. The first breakpoint must not exceed 1.0,
	 * because the cut reads index i - 1.
	 */
	Color[] adjustLinearGradientColors(float[] breakpoints, Color[] colors)
	{
		int n = breakpoints.length;
		int newn = n;
		Color lastcolor = null;
		double fract;
		double deltabreak;
		for (int i = 0; i < n; i++)
		{
			if (breakpoints[i] > 1.0f)
			{
				newn = i + 1;
				// compute interpolated color at fract 1.0f;
				deltabreak = breakpoints[i] - breakpoints[i - 1];
				if (deltabreak > 0.01)
				{
					// For breakpoints {0, 0.5, 1.5} the gap is 1.0 and fract is (1 - 0.5) / 1.0 =
					// 0.5, so the new last color lies halfway between colors[1] and colors[2].
					fract = (1.0 - breakpoints[i - 1]) / deltabreak;
					lastcolor =
						ChartSupport.InterpolateColor(
							colors[i - 1],
							colors[i],
							fract);
				}
				else
				{
					// For a gap of 0.01 or less, the upper color is taken directly instead of
					// dividing by the tiny gap.
					lastcolor = colors[i];
				}
				break;
			}
		}
		Color[] result = null;
		// A null lastcolor means no breakpoint exceeded 1.0, so the original colors are returned.
		if (lastcolor != null)
		{
			result = new Color[newn];
			for (int i = 0; i < (newn - 1); i++)
				result[i] = colors[i];
			result[newn - 1] = lastcolor;
		}
		else
		{
			result = colors;
		}
		return result;
	}

	/**
	 * makeLinearGradientBrush()
	 * 
	 * @return
	 */
	public LinearGradientPaint makeLinearGradientBrush()
	{
		Point p1 = null;
		Point p2 = null;
		// Defaults for the zero- and one-color paths: a white pair at fractions 0 and 1.
		Color[] carray = new Color[] { Color.white, Color.white };
		float[] fractions = new float[] { 0.0f, 1.0f };
		int n, graddir = gradientDirection;
		float maxbreakpoint = 1.0f;
		// ensure that no breakpoints exceed the maximum value, by recomputing a
		// new color at max breakpoint if any exceed the max
		float[] adjfractions = null;
		Color[] adjcolors = null;
		// These corner points are used only by the zero- and one-color paints; other modes use p1
		// and p2.
		ChartPoint2D start = new ChartPoint2D(gradientRectangle.getX1(),(float) gradientRectangle.getY1());
		ChartPoint2D end = new ChartPoint2D(gradientRectangle.getX2(),(float) gradientRectangle.getY2());
		if (gradientColors.length == 0)
		{
			currentLinearGradientBrush =
					new LinearGradientPaint( start.getPointF(),end.getPointF(), fractions, carray);
		}
		else
			if (gradientColors.length == 1)
			{
				carray[0] = gradientColors[0];
				carray[1] = gradientColors[0];
				currentLinearGradientBrush = new LinearGradientPaint(start.getPointF(),end.getPointF(), fractions, carray);
			}
			else
			{
				if (gradientColors.length >= 2)
				{
					// Uses only as many stops as both arrays can fill, but at least 2; for example
					// 3 colors and 5 breakpoints give 3 stops.
					n =
						Math.max(
							2,
							Math.min(
								gradientColors.length,
								gradientBreakpoints.length));
					fractions = new float[n];
					carray = new Color[n];
					p1 = new Point();
					p2 = new Point();
					switch (gradientMode)
					{
						case 0 :
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							// Spreads the stops evenly at i / (n - 1), for example 0, 0.5 and 1
							// when n is 3; every stop has color 0, so the fill is solid.
							for (int i = 0; i < n; i++)
							{
								fractions[i] =
									(float) i / (n - 1);
								carray[i] = gradientColors[0];
							}
							carray[0] = gradientColors[0];
							carray[1] = gradientColors[0];
							currentLinearGradientBrush =
								new LinearGradientPaint(
									p1,
									p2,
									fractions,
									carray);
							break;
						case 1 :
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							for (int i = 0; i < n; i++)
							{
								// Breakpoints are used as fractions as they stand;
								// LinearGradientPaint rejects fractions that are not increasing
								// within 0..1, and only values above 1 are trimmed here.
								fractions[i] =
									(float) gradientBreakpoints[i];
								carray[i] = gradientColors[i];
							}
							adjfractions =
								adjustLinearGradientBreakpoints(fractions);
							adjcolors =
								adjustLinearGradientColors(
									fractions,
									carray);
							currentLinearGradientBrush =
								new LinearGradientPaint(
									p1,
									p2,
									adjfractions,
									adjcolors);
							break;
						case 2 :
						{
							if (graddir < 0)
							{
								do
								{
									graddir += 360;
								}
								while (graddir < 0);
							}
							if (graddir > 360)
								graddir = graddir % 360;
							graddir = (graddir / 90) * 90;
							// Maps each breakpoint from axis units to a 0..1 fraction; with an x
							// scale of 0..200, a breakpoint of 50 becomes 0.25.
							for (int i = 0; i < n; i++)
							{
								switch (graddir)
								{
									case 0 :
										fractions[i] =
											(float) (
												(
													gradientBreakpoints[i]
														- chartObjScale
															.getScaleMinX())
													/ (
														chartObjScale
															.getScaleMaxX()
															- chartObjScale
																.getScaleMinX()));
										break;
									case 90 :
										fractions[i] =
											(float) (
												(
													gradientBreakpoints[i]
														- chartObjScale
															.getScaleMinY())
													/ (
														chartObjScale
															.getScaleMaxY()
															- chartObjScale
																.getScaleMinY()));
										break;
									case 180 :
										fractions[i] =
											(float) (
												(
													gradientBreakpoints[i]
														- chartObjScale
															.getScaleMinX())
													/ (
														chartObjScale
															.getScaleMaxX()
															- chartObjScale
																.getScaleMinX()));
										break;
									case 270 :
										fractions[i] =
											(float) (
												(
													gradientBreakpoints[i]
														- chartObjScale
															.getScaleMinY())
													/ (
														chartObjScale
															.getScaleMaxY()
															- chartObjScale
																.getScaleMinY()));
										break;
									default :
										// A direction of 360 after snapping lands here and uses
										// the x range, like 0 and 180.
										fractions[i] =
											(float) (
												(
													gradientBreakpoints[i]
														- chartObjScale
															.getScaleMinX())
													/ (
														chartObjScale
															.getScaleMaxX()
															- chartObjScale
																.getScaleMinX()));
										break;
								}
							}
							// Needs chartObjScale to be set; the plot rectangle replaces the
							// stored rectangle before the points are computed.
							gradientRectangle =
								chartObjScale.getPlotRect();
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							adjfractions =
								adjustLinearGradientBreakpoints(fractions);
							// copyOf trims the colors to n, so they pair with the n fractions.
							adjcolors =
								adjustLinearGradientColors(
									fractions,
									java.util.Arrays.copyOf(gradientColors, n));
							currentLinearGradientBrush =
								new LinearGradientPaint(
									p1,
									p2,
									adjfractions,
									adjcolors);
						}
							break;
						case 4 :
						{
							for (int i = 0;
								i < n;
								i++)
								fractions[i] =
									(float) gradientBreakpoints[i];
							// Without a scale, the builder falls back to a 0..100 square, which
							// also becomes the stored rectangle.
							if (chartObjScale != null)
								gradientRectangle =
									chartObjScale.getPlotRect();
							else
								gradientRectangle =
									new ChartRectangle2D(
										0.0,
										0.0,
										100.0,
										100.0);
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							adjfractions =
								adjustLinearGradientBreakpoints(fractions);
							adjcolors =
								adjustLinearGradientColors(
									fractions,
									java.util.Arrays.copyOf(gradientColors, n));
							currentLinearGradientBrush =
								new LinearGradientPaint(
									p1,
									p2,
									adjfractions,
									adjcolors);
						}
							break;
						case 5 :
						{
							for (int i = 0;
								i < n;
								i++)
								fractions[i] =
									(float) gradientBreakpoints[i];
							if (chartObjScale != null)
								gradientRectangle =
									chartObjScale.getGraphRect();
							else
								gradientRectangle =
									new ChartRectangle2D(
										0.0,
										0.0,
										100.0,
										100.0);
							getDirectionAdjustedPoints(
								gradientRectangle,
								graddir,
								p1,
								p2);
							adjfractions =
								adjustLinearGradientBreakpoints(fractions);
							adjcolors =
								adjustLinearGradientColors(
									fractions,
									java.util.Arrays.copyOf(gradientColors, n));
							currentLinearGradientBrush =
								new LinearGradientPaint(
									p1,
									p2,
									adjfractions,
									adjcolors);
						}
							break;
						// No new paint is built, so the previous cached paint, possibly null, is
						// returned.
						default :
							break;
					}
				}
			}
		return currentLinearGradientBrush;
	}

	/**
	 * clone()
	 * 
	 * @return Object (ChartGradient)
	 */
	public Object clone()
	{
		// Because copy shares the arrays and rectangle, the clone and the original change together
		// if those arrays are edited in place.
		ChartGradient result = new ChartGradient();
		result.copy(this);
		return result;
	}

	/**
	 * setGradientDirection(int value)
	 * 
	 * @param value
	 */
	public void setGradientDirection(int value)
	{
		gradientDirection = value;
	}

	/**
	 * getGradientDirection()
	 * 
	 * @return
	 */
	public int getGradientDirection()
	{
		return gradientDirection;
	}

	/**
	 * setGradientColors(Color[] value)
	 * 
	 * @param value
	 */
	public void setGradientColors(Color[] value)
	{
		// Stores the caller's array without copying; its length with gradientBreakpoints sets the
		// stop count.
		gradientColors = value;
	}

	/**
	 * getGradientColors()
	 * 
	 * @return
	 */
	public Color[] getGradientColors()
	{
		return gradientColors;
	}

	/**
	 * setGradientBreakpoints(double[] value)
	 * 
	 * @param value
	 */
	public void setGradientBreakpoints(double[] value)
	{
		// Stores the caller's array without copying.
		gradientBreakpoints = value;
	}

	/**
	 * getGradientBreakpoints()
	 * 
	 * @return
	 */
	public double[] getGradientBreakpoints()
	{
		return gradientBreakpoints;
	}

	/**
	 * getGradientBrush()
	 * 
	 * @return
	 */
	public GradientPaint getGradientBrush()
	{
		// Returns the paint from the last simple build only; it does not build a new one.
		return currentGradientBrush;
	}

	/**
	 * getLinearGradientBrush()
	 * 
	 * @return
	 */
	public LinearGradientPaint getLinearGradientBrush()
	{
		return currentLinearGradientBrush;
	}

	/**
	 * setGradientRectangle(ChartRectangle2D value)
	 * 
	 * @param value
	 */
	public void setGradientRectangle(ChartRectangle2D value)
	{
		// Modes 2, 4 and 5 replace this rectangle on the next build.
		gradientRectangle = value;
	}

	/**
	 * getGradientRectangle()
	 * 
	 * @return
	 */
	public ChartRectangle2D getGradientRectangle()
	{
		return gradientRectangle;
	}

	/**
	 * setChartObjScale(PhysicalCoordinates value)
	 * 
	 * @param value
	 */
	public void setChartObjScale(PhysicalCoordinates value)
	{
		chartObjScale = value;
	}

	/**
	 * getChartObjScale()
	 * 
	 * @return
	 */
	public PhysicalCoordinates getChartObjScale()
	{
		return chartObjScale;
	}

	/**
	 * setGradientMode(int value)
	 * 
	 * @param value
	 */
	public void setGradientMode(int value)
	{
		gradientMode = value;
	}

	/**
	 * getGradientMode()
	 * 
	 * @return
	 */
	public int getGradientMode()
	{
		return gradientMode;
	}

	/**
	 * setGradientPaintMode(int value)
	 * 
	 * @param value
	 */
	public void setGradientPaintMode(int value)
	{
		gradientPaintMode = value;
	}

	/**
	 * getGradientPaintMode()
	 * 
	 * @return
	 */
	public int getGradientPaintMode()
	{
		return gradientPaintMode;
	}
}
