package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;

/**
Class ChartShape creates an object that supports chart shapes.
<p>

*/

public class ChartShape extends GraphObj
{
/**
Returns error number if something wrong. Zero means no error.
@param  nerror passthrough error.
@return zero if no error, specific error number if error exists.
*/
public int errorCheck(int nerror)
{
	int rerror = 0;
	
	if (nerror == 0)
	{
		// A missing shape turns a clean passthrough into error 240, which is then handed to the
		// base check rather than returned directly.
		if (shapeObj == null)
			nerror = 240;
	}
	
	rerror = super.errorCheck(nerror);
	
	return rerror;
}

/**
Constructor function.
*/


public ChartShape()
{
	initDefaults();
}

private void	initDefaults()
{
	chartObjType = 603;
	chartObjClipping = 2;
	moveableType = 1;

	// The default instance has no shape, so errorCheck reports it and draw does nothing until a
	// shape is set.
	initChartShapeObj(chartObjScale, null,
	1, 0.0, 0.0,
	1, 0);
}
/** Makes a copy of the specified object and assigns it to this one.

@param  chartobj 		specified object to copy.
@return none.
*/

public  void copy(ChartShape chartobj)
{
	if (chartobj != null)
	{
		super.copy(chartobj);
		// The Shape reference is assigned, so the copy and the source refer to the same shape
		// object.
		this.shapeObj = chartobj.shapeObj;
		this.shapeCoordsType = chartobj.shapeCoordsType;
		this.shapeRotation	= chartobj.shapeRotation;
	}
}

/** Creates a duplicate copy of the object.

@param  none 		
@return Object
*/
public Object clone()
{
	ChartShape  new_obj = new ChartShape();
	
	new_obj.copy(this);
	return ((Object) new_obj);
}
////////////////////////////////////////////////////////////////////////////


//									Attributes

/**
	The visual representation of the point. Can be any shape or line type.
	The shape will be drawn as a fill pattern using the specified data point
	color.
*/

protected Shape shapeObj	=   null;

/**
	The method of specfing the shape coords.
*/
protected int shapeCoordsType = 0;
/** rotation of the shape around its origin point.*/
protected double shapeRotation = 0; 	// degrees


/** Initializes the Object.

@param  mscale 			physical coordinate transformation.
@param  ashape 		shape to be used to represent the data point. 
@param  shapecoordstype Type of Shape Coords .
@param  x 		x coordinate of shape location.
@param  y 		y coordinate of shape location.
@param  npostype 		position type
@param  rotation	degrees
@return none.
*/
public void initChartShapeObj(PhysicalCoordinates mscale, 
	Shape ashape, 
	int shapecoordstype,
	double x, 
	double y, 
	int npostype,
	double rotation)
{
	setChartObjScale(mscale);
	setLocation(x,y);
	shapeObj = ashape;
	shapeRotation = rotation;
	setPositionType(npostype);
	shapeCoordsType = shapecoordstype;
	// Position type 3 selects clipping mode 1, and every other type uses mode 2, overriding the
	// value set in initDefaults.
	if (npostype == 3)
		chartObjClipping = 1;
	else
		chartObjClipping = 2;
}

/** Constructor function.

@param  mscale 	physical coordinate transformation.
@param  ashape 		shape to be used to represent the data point. 
@param shapecoordstype
@param  x 		x coordinate of shape location.
@param  y 		y coordinate of shape location.
@param  npositiontype 		position type
@param  rotation	degrees
*/
public ChartShape(PhysicalCoordinates mscale, 
	Shape ashape, 
	int shapecoordstype,
	double x, 
	double y, 
	int npositiontype,
	int rotation)
{
	initDefaults();
	initChartShapeObj(mscale, ashape, shapecoordstype, x, y, npositiontype, rotation);
}

/** Constructor function.

@param  mscale 	physical coordinate transformation.

*/
public ChartShape(PhysicalCoordinates mscale)
{
	initDefaults();
	initChartShapeObj(mscale, null,
	0, 0.0, 0.0,
	1, 0);
}

	void convertSegment(double coords[], int ntype)
	{
		// number of points for each path segment type
		int	npoints[] =
		{1, 1, 2, 3, 0};
		Point2D loc;
	
	
		ChartDimension p;
	
		int	i;
	
		loc = getLocation(0);
		p = new ChartDimension();
		
		for(i=0; i < npoints[ntype]; i++)
		{
			double x,y;
			x = coords[i*2];
			y = coords[i*2+1];
			p.setSize(x,y);
			// Each shape point is treated as an offset in shapeCoordsType units, converted, then
			// added to the location, so shape coordinates are relative to the anchor. An offset
			// converting to (5,-3) at location (100,40) gives (105,37).
			ChartDimension p2 = chartObjScale.convertDimension(0,p,shapeCoordsType);
			x = p2.getWidth() + loc.getX();
			y = p2.getHeight() + loc.getY();
			// The results are written back into coords so that addSegment reads the converted
			// values.
			coords[i*2] = x;
			coords[i*2+1] = y;
		}
	}
	
	void addSegment(GeneralPath p, double coords[], int ntype)
	{
			// The float casts match GeneralPath's float methods, and unknown segment types are
			// skipped.
			switch(ntype)
			{
				case PathIterator.SEG_MOVETO:
				p.moveTo((float)coords[0],(float)coords[1]);
				break;
	
				case PathIterator.SEG_LINETO:
				p.lineTo((float)coords[0],(float)coords[1]);
				break;
	
				case PathIterator.SEG_QUADTO:
				p.quadTo((float)coords[0],(float)coords[1],
						(float)coords[2],(float)coords[3]);
				break;
	
				case PathIterator.SEG_CUBICTO:
				p.curveTo((float)coords[0],(float)coords[1],
						(float)coords[2],(float)coords[3],(float)coords[4],(float)coords[5]);
				break;
	
				case PathIterator.SEG_CLOSE:
						p.closePath();
				break;
	
	
				default:
				break;
			}
	}
	
	
	
	GeneralPath convertShape(Shape s)
	{
		// Six slots cover the largest segment, a cubic with three points.
		double coords[] =
		{0, 0, 0, 0, 0, 0};
		int	ntype;
	
		PathIterator pi;
	
		pi = s.getPathIterator(null);
		GeneralPath result = new GeneralPath();
	
		while(!pi.isDone())
		{
			// coords is reused for every segment, so convertSegment must run before addSegment
			// reads it.
			ntype = pi.currentSegment(coords);
			convertSegment(coords,ntype);
			addSegment(result, coords, ntype);
			pi.next();
		}
		return result;
	}
	/**
	 * This returns the first MOVETO point, or (0,0) if the path has none, and that point is the
	 * pivot for rotation.
	 */
	Point2D getShapeOrigin(Shape s)
	{
		double coords[] =
		{0, 0, 0, 0, 0, 0};
		int	ntype;
		
		PathIterator pi;
		pi = s.getPathIterator(null);
		Point2D result = new Point2D.Double();
	
		while(!pi.isDone())
		{
			ntype = pi.currentSegment(coords);
	
			switch(ntype)
			{
				case PathIterator.SEG_MOVETO:
					result.setLocation(coords[0], coords[1]);
					return result;
	
			}
			pi.next();
		}
		return result;
	}

/** Draws a Chart Shape object to the Graphics2D context.

@param  g2 		specified Graphics2D context.
@param  path 		path used to draw the shape.
@return none.
*/
public void  drawShape(	Graphics2D g2, 
							GeneralPath path)
{
if (shapeObj == null)
	return;

Shape genShape;

GeneralPath genPath;

genPath = convertShape(shapeObj);

Point2D p1 = getShapeOrigin(genPath);


// The angle is negated, so a positive shapeRotation turns opposite to AffineTransform's positive
// direction, about the first path point.
AffineTransform rotateTransform = AffineTransform.getRotateInstance(
				Math.toRadians(-shapeRotation), p1.getX(), p1.getY());

genShape = rotateTransform.createTransformedShape(genPath);

chartObjScale.setCurrentAttributes(chartObjAttributes);

// The bounding box is refreshed even when drawing is disabled.
boundingBox.reset();
boundingBox.append(genShape, false);
							
	if (getChartObjEnable() == 1)
	{
		path.append(genShape, false);

		chartObjScale.drawFillPath(g2,path);
		// The shared path is reset so this shape is not carried into the next fill.
		path.reset();
		
	}
}


/**
Checks to see if the position associated with point falls
within the shape that was drawn.
<p>

@param  testpoint 	Chart position of the point to use for intersection calc. in physical coordinates
@param  np 		Nearest point data.
@return Returns true if point is near shape, false otherwise
*/

public boolean  checkIntersection(ChartPoint2D testpoint, NearestPointData np)
{
	return defaultcheckIntersection(testpoint, np);
}

/** the drawing engine.

@param  g2 		specified Graphic2D context.
@return none.
*/

public void  draw(Graphics2D g2)
{
	if (errorCheck(0) != 0)
		return;
	
	prePlot(g2);
	
	drawShape(g2,thePath);
}

public void setShapeRotation(double rotation)	//	Degrees
{
	shapeRotation = rotation;
}
public double getShapeRotation()
{
	return shapeRotation;
}
public void setShapeCoordsType(int shapecoordstype)
{
	shapeCoordsType = shapecoordstype;
}
public int getShapeCoordsType()
{
	return shapeCoordsType;
}
public void setShapeObj(Shape s)
{
	shapeObj = s;
}
public Shape getShapeObject()
{
	return shapeObj;
}
};
