package com.altavia.chart2djava;

import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;

/**
* <P>ChartRectangle2D extends Rectangle2D.Double which is used to define a rectangle in the 2D floating point
* coordinate system.The Rectangle2D.Double class only defines methods for setting the X, Y, height and width of a rectangle
* through a call to setFrame(). But setting X, Y, height and width are also useful, especially for implementing layout routines.
* ChartRectangle2D provides this added functionality.
* This Rectangle class includes operations to get X1,Y1 (upper left corner) and
* X2,Y2 (lower right corner), setting and getting width and height,  and getting the center X, and Y.
* In addition, it provides a cloning facility to copy the rectangle coordinates from
* one ChartRectangle2D object to another ChartRectangle2D object.</P>
* 
* @see Rectangle2D
* @see GraphicsLibrary
*
*/

//-------------------------------------------------------------------------
public class ChartRectangle2D  extends  Rectangle2D.Double
	{
	static final long serialVersionUID = 3831815610700847650L;

	public ChartRectangle2D() {
		super();
	}

	public ChartRectangle2D(double x , double y, double w, double h) {
		super();
		super.setFrame(x,  y,  w,  h);
	}

	public ChartRectangle2D(Rectangle2D r) {
		super();
		super.setFrame(r);
	}

	public ChartRectangle2D(ChartRectangle2D r) {
		super();
		super.setFrame(r.getX(), r.getY(), r.getWidth(), r.getHeight());
	}

	
	/**
	 * Sets the diagonal corner.
	 *
	 * @param p the p 
	 */
	public void setDiagonalCorner(ChartPoint2D p)
		{
		  // The corner at x,y stays fixed and the opposite corner moves to p. Sizes are not
		  // normalized, so (10,10,5,5) with p at (4,20) gives width -6 and height 10.
		  Rectangle2D r = getFrame();
		  setFrameFromDiagonal(r.getX(),r.getY(),p.getX(),p.getY());
		  r = null;
		}
	  
	
	/**
	 * Gets the diagonal corner.
	 *
	 * @return the diagonal corner
	 */
	public ChartPoint2D getDiagonalCorner()
		{
		ChartPoint2D result = new ChartPoint2D();
		result.setLocation(getX() + getWidth(), getY() + getHeight());
		return result;
		}
		
		
	
	/**
	 * Copies source rectangle.
	 *
	 * @param source the source
	 */
	public void copy( ChartRectangle2D source)
		{
		if ( source != null)
			{
			setFrame( source);
			}
		}
	
	
	/**
	 * Sets the frame from diagonal.
	 *
	 * @param x1 the X 1
	 * @param y1 the Y 1
	 * @param x2 the X 2
	 * @param y2 the Y 2
	 */
	@Override
	public void setFrameFromDiagonal(double x1, double y1, double x2, double y2)
		{
		// Unlike Rectangle2D, the corners are not ordered and x1,y1 stays the origin. From (5,5)
		// to (2,8) gives width -3 and height 3.
		super.setFrame(x1,y1,x2-x1,y2-y1);
		}
	
	
	/**
	 * Sets the frame from diagonal.
	 *
	 * @param p1 the p 1
	 * @param p2 the p 2
	 */
	public void setFrameFromDiagonal(ChartPoint2D p1, ChartPoint2D p2)
		{
		super.setFrame(p1.getX(),p1.getY(),p2.getX()-p1.getX(),p2.getY()-p1.getY());
		}

	
	
	
	/**
	 * Sets the frame.
	 *
	 * @param r the r
	 */
	public void setFrame(ChartRectangle2D r)
		{
		super.setFrame(r.getX(), r.getY(), r.getWidth(), r.getHeight());
		}
	
	
	/**
	 * Sets the frame.
	 *
	 * @param x the x
	 * @param y the y
	 * @param w the w
	 * @param h the h
	 */
	public void setFrame( int x, int y, int w, int h)
		{
		super.setFrame(x, y, w, h);
		}
	
	
	/**
	 * Normalize hw.
	 */
	public void normalizeHW()
	{ 
			// Moves the origin to the smaller corner: y 10 with height -4 becomes y 6 with height
			// 4.
			if (height<0)
			{
				y = y + height;
				height = Math.abs(height);
			}

			if (width<0)
			{
				x = x + width;
				width = Math.abs(width);
			}
	}
	
	
	
	
	/**
	 * Gets the rectangle2 d.
	 *
	 * @return the rectangle2 d
	 */
	public Rectangle2D.Double getRectangle2D()
		{
		Rectangle2D.Double result = new Rectangle2D.Double(getX(), getY(), getWidth(), getHeight());
		return result;
		}
	

		/**
		 * Gets the rectangle.
		 *
		 * @return Integer coordinate rectangle from current ChartRectangle2D object
		 */
		public Rectangle getRectangle()
		{
			// Each field is truncated on its own, so x 0.6 and width 0.6 give x 0 and width 0
			// although the rectangle reaches 1.2.
			Rectangle result = new Rectangle((int) getX(), (int) getY(), (int) getWidth(), (int) getHeight());
			return result;
		}
		
		
		/**
		 * Tests if this Rectangle intersects with the Rectangle specified by rect.
		 * @param   rect the Rectangle to test for intersection.
		 * @return  true if this Rectangle intersects with the Rectangle 
		 *          specified by rect; false otherwise.
		 */
		public boolean intersectsWith(ChartRectangle2D rect)
		{
			boolean result;
			// Rectangle2D.intersects returns false when either rectangle has a non-positive width
			// or height, so rectangles with negative sizes need normalizeHW first.
			result = this.intersects(rect.getX(),rect.getY(), rect.getWidth(), rect.getHeight());
			return result;
		}

		/**
		 * Sets the width.
		 *
		 * @param value the new width
		 */
		public void setWidth(double value)
		{		
			super.setFrame( getX(),getY(),value, getHeight());
		}
		
		/**
		 * Sets the height.
		 *
		 * @param value the new height
		 */
		public void setHeight(double value)
		{
			super.setFrame( getX(),getY(), getWidth(), value);
		}
		

		/**
		 * Gets the x1 location value.
		 *
		 * @return the x1 location
		 */
		public double getX1(){return getX();}

		/**
		 * Gets the y1 location value.
		 *
		 * @return the y1 location
		 */
		public double getY1(){return getY();}

		/**
		 * Gets the x2 location value.
		 *
		 * @return the x2 location
		 */
		public double getX2(){return getX() + getWidth();}

		/**
		 * Gets the y2 location value.
		 *
		 * @return the y2 location
		 */
		public double getY2(){return getY() + getHeight();}
		
		/**
		 * Sets the x1 location value.
		 *
		 * @param x the new x1 value
		 */
		public void setX1(double x)
		{
			// Moves the origin and keeps the width, so x2 shifts too: (0,0,10,5) with x1 set to 3
			// gives x2 13.
			Rectangle2D r = getFrame();
			super.setFrame(x, r.getY(), r.getWidth(), r.getHeight());	
			r = null;
		}
		
		/**
		 * Sets the y1 location value.
		 *
		 * @param y the new y1 value
		 */
		public void setY1(double y)
		{
			Rectangle2D r = getFrame();
			super.setFrame(r.getX(), y, r.getWidth(), r.getHeight());
			r = null;
		}
		
		/**
		 * Sets the x value.
		 *
		 * @param x the new x
		 */
		public void setX(double x)
		{
			Rectangle2D r = getFrame();
			super.setFrame(x, r.getY(), r.getWidth(), r.getHeight());	
			r = null;
		}
		
		/**
		 * Sets the y value.
		 *
		 * @param y the new y
		 */
		public void setY(double y)
		{
			Rectangle2D r = getFrame();
			super.setFrame(r.getX(), y, r.getWidth(), r.getHeight());
			r = null;
		}
		
		/**
		 * Sets the x2 location value.
		 *
		 * @param x2 the new x2
		 */
		public void setX2(double x2)
		{
			Rectangle2D r = getFrame();
			// Keeps x and changes the width, so an x2 left of x gives a negative width.
			super.setFrame(r.getX(), r.getY(), x2 - r.getX(), r.getHeight());
			r = null;
		}
		
		/**
		 * Sets the y2 location value.
		 *
		 * @param y2 the new y2
		 */
		public void setY2(double y2)
		{
			Rectangle2D r = getFrame();
			super.setFrame(r.getX(), r.getY(), r.getWidth(), y2 - r.getY());
			r = null;
		}
		
		/**
		 * Gets x coordinate of center of this rectangle.
		 */
		@Override
		public double getCenterX() { return x + (width / 2); }
		
		/**
		 * Gets y coordinate of center of this rectangle.
		 */
		@Override
		public double getCenterY() { return y + (height / 2); }


		  // Returns the smallest rectangle to encompasses both rect1 and rect2
		  public static ChartRectangle2D union(
			 ChartRectangle2D rect1, ChartRectangle2D rect2)
			{
			Rectangle2D r = new Rectangle2D.Double();
			ChartRectangle2D result;
			// A rectangle with zero width or height is ignored and a clone of the other is
			// returned; when both are empty, rect2's clone is returned. Negative sizes are not
			// treated as empty here.
			if ((rect1.getWidth() == 0) ||
			   (rect1.getHeight() == 0))
			  return (ChartRectangle2D) rect2.clone();
			
			if ((rect2.getWidth() == 0) ||
			   (rect2.getHeight() == 0))
			  return (ChartRectangle2D) rect1.clone();
			  
			Rectangle2D.union(rect1.getFrame(), rect2.getFrame(), r);
			result = new ChartRectangle2D(r);
			return result;
			}

			
			static void FixRect(ChartRectangle2D rect)
			{
			if (rect.getWidth() < 0)
				rect.setFrame(rect.getX() + rect.getWidth(), rect.getY(), -rect.getWidth(), 
				   rect.getHeight());
				
			if (rect.getHeight() < 0)
				rect.setFrame(rect.getX(), rect.getY() + rect.getHeight(), rect.getWidth(), -rect.getHeight());
			}

	} // end of class ChartRectangle2D
