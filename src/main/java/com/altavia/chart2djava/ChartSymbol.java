package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

/**
Class ChartSymbol creates an object that supports chart symbols.
<p>

*/

public class ChartSymbol extends GraphObj
{
/**
Returns error number if something wrong. Zero means no error.
@param  nerror passthrough error.
@return zero if no error, specific error number if error exists.
*/
public int errorCheck(int nerror)
{
	int rerror = 0;
	
	rerror = super.errorCheck(nerror);
	
	return rerror;
}

/**
Sets the default values.
*/
private void	initDefaults()
{
	chartObjType = 604;
	chartObjClipping = 3;
	moveableType = 0;
}

public ChartSymbol()
{
	initDefaults();
	symbolShape = calcSymbolShape(symbolNumber);
}
public ChartSymbol(PhysicalCoordinates mscale, 
							int nsymbol, 
							ChartAttribute attrib)
{
	setChartObjScale(mscale);
	initChartSymbol(nsymbol, attrib);
}
public ChartSymbol(PhysicalCoordinates mscale, 
							GeneralPath symbolshape, 
							ChartAttribute attrib)
{
	setChartObjScale(mscale);
	symbolShape = symbolshape;
	chartObjAttributes.copy(attrib);
}
/** Constructor function.

@param  mscale 	physical coordinate transformation.
*/
public ChartSymbol(PhysicalCoordinates mscale)
{
	setChartObjScale(mscale);
	symbolShape = calcSymbolShape(symbolNumber);
}
public void	initChartSymbol(int nsymbol, ChartAttribute attrib)
{
	initDefaults();
	symbolNumber = nsymbol;
	symbolShape = calcSymbolShape(symbolNumber);
	chartObjAttributes.copy(attrib);
}
/**  Makes a copy of the specified object and assigns it to this one.

@param  chartobj 		specified object to copy.
@return none.
*/
public  void copy(ChartSymbol chartobj)
{
	if (chartobj != null)
	{
		super.copy(chartobj);
		symbolNumber = chartobj.symbolNumber;
		maxSymbolNum = chartobj.maxSymbolNum;
		// A source without a shape gets one rebuilt from its symbol number, and an existing shape
		// reference is shared.
		if (chartobj.symbolShape == null)
		{
			symbolShape = calcSymbolShape(symbolNumber);
		}
		else
		{
			symbolShape = chartobj.symbolShape;
		}
		// This assigns the same ChartAttribute object, so later changes to it affect both symbols.
		hLineAttribute = chartobj.hLineAttribute;
		hLineFlag = chartobj.hLineFlag;
	}
}
/** Creates a duplicate copy of the object.

@param  none 		
@return Object
*/
public Object clone()
{
	ChartSymbol  new_obj = new ChartSymbol();
	
	new_obj.copy(this);
	return new_obj;
}
private void	drawSymbol(Graphics2D g2)
{
	ChartPoint2D p = chartObjScale.convertCoord(0,getLocation(),
							positionType);
	double symbolsize = chartObjAttributes.getSymbolSize();
	symbolsize = symbolsize * resizeMultiplier;
	// A symbol size of 8 with resizeMultiplier 1 gives 7.2.
	symbolsize = symbolsize*.9;

	if (hLineFlag)
	{
		// The clone draws a line symbol at twice the base size before the main symbol. Clearing
		// its hLineFlag stops draw from recursing into another line.
		ChartSymbol hline = (ChartSymbol) clone();
		hline.setSymbolNumber(8);
		hline.chartObjAttributes.copy(hLineAttribute);
		hline.chartObjAttributes.setSymbolSize(chartObjAttributes.getSymbolSize()*2.0);
		hline.hLineFlag = false;
		hline.draw(g2);
	}

	AffineTransform shapetransform = new AffineTransform();

	// Shapes are built in a unit square, and scaling by symbolsize then shifting by half of it
	// centres the square on p. With size 7.2 the box runs from p-3.6 to p+3.6 on each axis.
	shapetransform.translate(p.getX()-0.5*symbolsize, p.getY()-0.5*symbolsize);
	shapetransform.scale((float)symbolsize, (float)symbolsize);

	Shape genShape = shapetransform.createTransformedShape(symbolShape);

	chartObjScale.setCurrentAttributes(chartObjAttributes);

	boundingBox.reset();
	boundingBox.append(genShape, false);
	
	thePath.append(genShape, false);
	
	// Symbol 0 is not filled, but its bounding box is still recorded.
	if (symbolNumber != 0)  	// skip the symbol if this number == NoSymbol
	{
	
		chartObjScale.drawFillPath(g2,thePath);

	}
	// The path is reset on every call, including symbol 0, so the shared path starts empty next
	// time.
	thePath.reset();
}


//////////////////////////////////////////////////////////////////////////////
//	Attributes.
//////////////////////////////////////////////////////////////////////////////
//	Numeric symbol identifier, where
// 0=NoSymbol, 1=Square, 2=UpTriangle, 3=
//	DownTriangle, 4=Diamond, 5=Cross,
//	6=Plus, 7=Star, 8=Line, 9=HorizontalBar,
//	10=VerticalBar, 11=Circle.

protected int symbolNumber = 1;

/**
Shape object used to display the point with a point marker.
Used by the function drawSymbol to scale the symbol and
actually draw it.
*/
protected Shape symbolShape = null;
protected int maxSymbolNum	= 11;

protected double symbolRotation = 0;

protected boolean hLineFlag = false;	// if True, draw a horizontal line accross the symbol

/** Horizontal line attribute */

protected ChartAttribute hLineAttribute = new ChartAttribute();

public Shape		getSymbolShape()
{
	return symbolShape;
}

public void setSymbolShape(GeneralPath s)
{
	symbolShape = s;
	// 12 is past the numbered shapes, so calcSymbolShape falls back to a square if this shape is
	// ever rebuilt. Being nonzero, the custom shape is still filled.
	symbolNumber = 12;
}


/** the drawing engine.

@param  g2 		specified Graphic2D context.
@return none.
*/

public void  draw(Graphics2D g2)
{
	// A disabled symbol skips prePlot and leaves its bounding box unchanged.
	if (getChartObjEnable() != 1)
		return;
	
	if (errorCheck(0) != 0)
		return;
	
	prePlot(g2);
	
	drawSymbol(g2);
}





/** no symbol shape (a tiny square) */
public Shape	getNoSymbolShape()
{

Rectangle2D result = new Rectangle2D.Float();

	// This gives symbol 0 a tiny non-empty box instead of null, so every symbol number yields a
	// shape.
	result.setFrame(0,0, .01f, .01f);

	return result;
}


/** square shape */
public Shape	getSquareShape()
{

Rectangle2D result = new Rectangle2D.Float();

	result.setFrame(0,0, 1f, 1f);

	return result;
}

/** down triangle shape */
public Shape getDownTriangleShape()
{
GeneralPath result = new GeneralPath();

	result.moveTo(0f, 0f);
	result.lineTo(0.5f, 1f);
	result.lineTo(1f, 0f);
	result.closePath();	//	close the triangle

	return result;
}

/** up triangle shape */

public Shape getUpTriangleShape()
{
	GeneralPath result = new GeneralPath();

	// The apex is at y=0 and the base at y=1; the down triangle reverses this.
	result.moveTo(0f, 1f);
	result.lineTo(0.5f, 0);
	result.lineTo(1f, 1f);

	result.closePath();	//	close the triangle

	return result;
}

/** diamond shape */
public Shape	getDiamondShape()
{
	GeneralPath result = new GeneralPath();

	result.moveTo(0.5f, 0f);
	result.lineTo(0f, 0.5f);
	result.lineTo(0.5f, 1f);
	result.lineTo(1f, 0.5f);
	result.closePath();

	return result;
}


/** cross shape */
public  Shape getCrossShape()
{
GeneralPath result = new GeneralPath();

	// Twelve points trace an X whose arms are about 0.28 wide, 0.2 times the square root of 2.
	result.moveTo(0f, 0.2f);
	result.lineTo(0.3f, 0.5f);
	result.lineTo(0f, 0.8f);
	result.lineTo(0.2f, 1f);
	result.lineTo(0.5f, 0.7f);
	result.lineTo(0.8f, 1f);
	result.lineTo(1f, 0.8f);
	result.lineTo(0.7f, 0.5f);
	result.lineTo(1f, 0.2f);
	result.lineTo(0.8f, 0f);
	result.lineTo(0.5f, 0.3f);
	result.lineTo(0.2f, 0f);
			
	result.closePath();

	return result;
}

/** plus shape */
public Shape getPlusShape()
{
	GeneralPath result = new GeneralPath();

	// Two bars 0.2 wide, running from 0.4 to 0.6, cross at the centre.
	result.moveTo(0.4f,0f);
	result.lineTo(0.4f,0.4f);
	result.lineTo(0f,0.4f);
	result.lineTo(0f,0.6f);
	result.lineTo(0.4f,0.6f);
	result.lineTo(0.4f,1f);
	result.lineTo(0.6f,1f);
	result.lineTo(0.6f,0.6f);
	result.lineTo(1f,0.6f);
	result.lineTo(1f,0.4f);
	result.lineTo(0.6f,0.4f);
	result.lineTo(0.6f,0f);

	result.closePath();

	return result;
}

/** star shape */
public Shape getStarShape()
{
	GeneralPath result = new GeneralPath();

	// The vertices are visited in pentagram order, so the path crosses itself. Under GeneralPath's
	// default non-zero winding rule the centre pentagon is filled too.
	result.moveTo(0.5f,0f);
	result.lineTo(0.15f,1f);
	result.lineTo(1f,0.4f);
	result.lineTo(0f,0.4f);
	result.lineTo(0.85f,1f);

	result.closePath();

	return result;

}

/** line shape */
public Line2D getLineShape()
{
	Line2D line = new Line2D.Double();

	// The line spans -0.5 to 1.5, twice the unit width and centred at x=0.5, so it extends half a
	// symbol past each side.
	line.setLine(-0.5, .5, 1.5, .5);


	return line;
}

/** horizontal bar shape */
public Shape getHBarShape()
{
	Rectangle2D rect = new Rectangle2D.Float();

	// This is a band half the symbol tall and centred vertically; the vertical bar is the same
	// band turned.
	rect.setFrame(0, 0.25f, 1f, .5f);

	return rect;
}

/** vertical bar shape */
public Shape getVBarShape()
{
	Rectangle2D rect = new Rectangle2D.Float();

	rect.setFrame(0.25, 0, .5f, 1f);

	return rect;
}

/** circle shape */

public Shape getCircleShape()
{
	Ellipse2D ellipse = new Ellipse2D.Double();

	ellipse.setFrameFromDiagonal(0,0,1f,1f);

	return ellipse;
}


/**  returns requested symbol shape 

@param nsymbol symbol number
@return 	SymbolShape
*/
public Shape calcSymbolShape(int nsymbol)
{
	switch(nsymbol)
	{
	case 0:
		return (getNoSymbolShape());
	case 1:
		return (getSquareShape());
	case 2:
		return (getUpTriangleShape());
	case 3:
		return (getDownTriangleShape());
	case 4:
		return (getDiamondShape());
	case 5:
		return (getCrossShape());
	case 6:
		return (getPlusShape());
	case 7:
		return (getStarShape());
	case 8:
		return (getLineShape());
	case 9:
		return (getHBarShape());
	case 10:
		return (getVBarShape());
	case 11:
		return (getCircleShape());
	// Unknown numbers, including 12 from setSymbolShape, fall back to a square.
	default:
		return (getSquareShape());
	}
}


public boolean	checkIntersection(ChartPoint2D testpoint, NearestPointData np)
{
	return defaultcheckIntersection(testpoint, np);
}
/** Sets the chart symbol size.

@param  newval 		new size of chart object.
@return none.
*/
public void  setSymbolSize(double newval)
{
	chartObjAttributes.setSymbolSize(newval);
}

public  double  getSymbolSize()
{
	return chartObjAttributes.getSymbolSize();
	
}

/** Returns the symbol number. */

public int  getSymbolNumber()
{
	return symbolNumber;
}


public void setSymbolNumber(int symbol)
{
	symbolNumber = symbol;
	// Rebuilding the shape replaces any custom shape set by setSymbolShape.
	symbolShape = calcSymbolShape(symbolNumber);
}

public void setSymbolRotation(double val)
{
	symbolRotation = val;
}

public double getSymbolRotation()
{
	return symbolRotation;
}

public void setHLineFlag(boolean value)
{
	hLineFlag = value;
}

public boolean getHLineFlag()
{
	return hLineFlag;
}

public ChartAttribute getHLineAttribute()
{
	return hLineAttribute;
}

public void setHLineAttribute(ChartAttribute value)
{
	hLineAttribute = value;
}

};
