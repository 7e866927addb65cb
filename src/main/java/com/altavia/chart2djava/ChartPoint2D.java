package com.altavia.chart2djava;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.GregorianCalendar;

/**
* <P> ChartPoint2D extends Point2D.Double, from the Java 
2D package. This 2D double point class is used instead of Point2D to provide added functionality 
that the Point2D and Point classes do not provide. ChartPoint2D provides several methods for
 easy conversion between double precision 2D points and integer 2D points. 
 It also implements several mathematical operations such as adding two points or finding 
 the distance between two points. In addition, it provides a cloning facility to copy the point coordinates from
  one ChartPoint2D object to another ChartPoint2D object.</P>
 
*  <P>Due to its similarity to the Point2D class, many of
*  the other classes are built up using sets of ChartPoint2D objects or derivations
*  of ChartPoint2D.  </P>

*
*  <P>The math methods are useful for designing custom graphic objects or drawing modes
*  since many chart shapes are defined by points connected in a geometrical fashion.
*   This class is useful when used in conjunction with the java Graphics2D libraries use of  Point2D classes. </P>
* 
*  @see ChartRectangle2D
*  @see NewTransform2D
*  @see Point2D
*
*/

//-------------------------------------------------------------------------
public class ChartPoint2D extends Point2D.Double	{
	static final long serialVersionUID = 3831815444700849350L;

		public ChartPoint2D() {
		super();
		super.setLocation( 0.0,0.0);
	}

	public ChartPoint2D(GregorianCalendar px, double py) {
		super();
		// X holds the calendar time as milliseconds since the epoch in a double, exact up to 2^53
		// ms.
		super.setLocation(px.getTimeInMillis(), py);
	}

	public ChartPoint2D(double px, double py) {
		super();
		super.setLocation( px, py);
	}

	public ChartPoint2D(ChartPoint2D p) {
		super();
		super.setLocation( p);
	}

	public ChartPoint2D(Point2D p) {
		super();
		super.setLocation( p.getX(), p.getY());
	}

	

	public GregorianCalendar getCalendarX()
		{
		GregorianCalendar result = new GregorianCalendar();
		// The cast truncates toward zero, so 1500.9 ms becomes 1500.
		result.setTimeInMillis((long)getX());
		return result;
		}

	
	public GregorianCalendar getDateTimeX()
		{
		GregorianCalendar result = getCalendarX();
		return result;
		}

	public void setLocation ( ChartPoint2D p)
		{
		super.setLocation(p.getX(),p.getY());
		}
	
	public void setLocation ( GregorianCalendar px, double py)
		{
		super.setLocation( px.getTimeInMillis(), py);
		}
	
	/**
	 * Squared distance avoids the square root when distances are only compared.
	 */
	public static double distanceSq(double X1, double Y1, double X2, double Y2)
		{
		double result = ((X2 - X1) * (X2 - X1) + (Y2 - Y1) * (Y2 - Y1));
		return result;
		}


	static public double distance(double X1, double Y1, double X2, double Y2)
		{
		double result = Math.sqrt((X2 - X1) * (X2 - X1) + (Y2 - Y1) * (Y2 - Y1));
		return result;
		}


	
	/**
	 * Overrides the Point2D instance method. The four-argument call resolves to the static
	 * version.
	 */
	@Override
	public double distanceSq(double PX, double PY)
		{
		double result = distanceSq(x, y, PX, PY);
		return result;
		}

	
	public double distanceSq(ChartPoint2D pt)
		{
		double result = distanceSq(pt.getX(), pt.getY());
		return result;
		}

	
	@Override
	public double distance(double PX, double PY)
		{
		double result = distance(x, y, PX, PY);
		return result;
		}


	
	public double distance(ChartPoint2D pt)
		{
		double result = distance(pt.getX(), pt.getY());
		return result;
		}


	
	public void add(ChartPoint2D p)
		{
		// Moves this point in place rather than returning a new one.
		super.setLocation(x + p.x, y + p.y);
		}

	
	public void add(double px, double py)
		{
		super.setLocation(x + px, y + py);
		}


	/**
	 * @return Copy of this point
	 *
	 */
	@Override
	public Object clone()
		{

		ChartPoint2D result;

		// Builds a new ChartPoint2D, so the result is always exactly this class, even when called
		// on a subclass.
		result = new ChartPoint2D(this.getX(), this.getY());

		return result;
		}



	
	public Point getPoint()
	{
		// Each coordinate truncates toward zero: (2.9, -1.7) becomes (2, -1).
		Point result = new Point((int) getX(), (int) getY());
		return result;
	}

	
	public Point2D.Float getPointF() {
		// A float keeps about 7 significant digits, so large values such as millisecond times lose
		// precision.
		Point2D.Float result = new Point2D.Float((float) x, (float) y);
		return result;
	}

	
	public void setPoint(Point p)
	{
		super.setLocation(p.getX(), p.getY());
	}
	
	public void setX(double x)
	{
		super.setLocation(x, getY());
	}
	
	public void setY(double y)
	{
		super.setLocation(getX(),y);
	}
	
	public void setPointF(Point2D.Float p) {
		super.setLocation(p.getX(), p.getY());
	}

}
