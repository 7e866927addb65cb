package com.altavia.chart2djava;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;

/**
 * ChartImage
 *
 */
public class ChartImage extends GraphObj
{
	/**
	 * While this is null, errorCheck reports 300 and draw returns before painting.
	 */
	protected Image imageObject = null;
	protected ChartDimension imageSize = new ChartDimension(50.0, 50.0);
	protected ChartDimension imageScaleFactor =
		new ChartDimension(1.0, 1.0);
	/**
	 * 0 draws at the image's pixel size. 2 stretches it to imageSize converted through
	 * positionType. Any other value multiplies by imageScaleFactor.
	 */
	protected int sizeMode = 0;
	protected double imagerotation = 0;

	/**
	 * ChartImage()
	 *
	 */
	public ChartImage()
	{
		initDefaults();
	}

	/**
	 * errorCheck(int nerror)
	 * 
	 * @param nerror
	 * @return
	 */
	public int errorCheck(int nerror)
	{
		int result = 0;
		// Replaces any incoming error code, not only 0.
		if (imageObject == null)
			nerror = 300;
		result = super.errorCheck(nerror);
		return result;
	}

	/**
	 * initDefaults()
	 *
	 */
	private void initDefaults()
	{
		chartObjType = 501;
		chartObjClipping = 1;
		moveableType = 1;
		initChartImage(
			chartObjScale,
			null,
			0.0,
			0.0,
			1,
			0.0);
	}

	/**
	 * copy(ChartImage source)
	 * 
	 * @param source
	 */
	public void copy(ChartImage source)
	{
		if (source != null)
		{
			super.copy(source);
			imageObject = source.imageObject;
			if (source.imageSize != null)
				imageSize = (ChartDimension) source.imageSize.clone();
			if (source.imageScaleFactor != null)
				imageScaleFactor =
					(ChartDimension) source.imageScaleFactor.clone();
			sizeMode = source.sizeMode;
			imagerotation = source.imagerotation;
		}
	}

	/**
	 * clone()
	 * 
	 * @return Object (ChartImage)
	 */
	public Object clone()
	{
		ChartImage result = new ChartImage();
		result.copy(this);
		return result;
	}

	/**
	 * initChartImage(PhysicalCoordinates transform, Image aimage, double x, double y, int npostype, double rotation)
	 * 
	 * @param transform
	 * @param aimage
	 * @param x
	 * @param y
	 * @param npostype
	 * @param rotation
	 */
	public void initChartImage(
		PhysicalCoordinates transform,
		Image aimage,
		double x,
		double y,
		int npostype,
		double rotation)
	{
		setChartObjScale(transform);
		setLocation(x, y);
		imageObject = aimage;
		imagerotation = rotation;
		positionType = npostype;
	}

	/**
	 * ChartImage(PhysicalCoordinates transform, Image aimage, double x, double y, int npostype, int rotation)
	 * 
	 * @param transform
	 * @param aimage
	 * @param x
	 * @param y
	 * @param npostype
	 * @param rotation
	 */
	public ChartImage(
		PhysicalCoordinates transform,
		Image aimage,
		double x,
		double y,
		int npostype,
		int rotation)
	{
		initDefaults();
		initChartImage(transform, aimage, x, y, npostype, rotation);
	}

	/**
	 * ChartImage(PhysicalCoordinates transform)
	 * 
	 * @param transform
	 */
	public ChartImage(PhysicalCoordinates transform)
	{
		initDefaults();
		initChartImage(
			transform,
			(Image) null,
			0.0,
			0.0,
			1,
			0.0);
	}

	/**
	 * drawImage(Graphics2D g2)
	 * 
	 * @param g2
	 */
	void drawImage(Graphics2D g2)
	{
		// draw calls this only after errorCheck, which rejects a null image.
		ChartDimension iscale = new ChartDimension(1.0, 1.0);
		AffineTransform rotateTransform =
			new AffineTransform();
		double scalex, scaley;
		ChartPoint2D p = getLocation(0);
		ChartDimension pSize =
			chartObjScale.convertDimension(
				0,
				imageSize,
				positionType);
		if (sizeMode == 2)
		{
			// Example: a 200-by-100 image with a converted size of 100 by 50 gets a scale of 0.5
			// on both axes.
			scalex = pSize.getWidth() / imageObject.getWidth(null);
			scaley = pSize.getHeight() / imageObject.getHeight(null);
			if (positionType == 1)
			{
				// With positionType 1 the image is flipped vertically, and the anchor is moved by
				// the converted height to offset the flip.
				scaley = -scaley;
				p.y = p.y + pSize.getHeight();
			}
		}
		else
			if (sizeMode == 0)
			{
				scalex = 1.0f;
				scaley = 1.0f;
			}
			else
			{
				// use the scale factor
				scalex = imageScaleFactor.getWidth();
				scaley = imageScaleFactor.getHeight();
			}
		iscale.setSize(scalex, scaley);
		// The location is truncated to whole units here. The order matters: points are rotated
		// about the image's top-left corner first, then scaled, then moved to the location.
		rotateTransform.translate((int) p.getX(), (int) p.getY());
		rotateTransform.scale(iscale.getWidth(), iscale.getHeight());
		rotateTransform.rotate(Math.toRadians(imagerotation));
		Rectangle2D imagebox =
			new Rectangle2D.Double(
				0.0,
				0.0,
				imageObject.getWidth(null),
				imageObject.getHeight(null));
		Shape transformedbox =
			rotateTransform.createTransformedShape(imagebox);
		// boundingBox is rebuilt from the transformed outline, so it follows the drawn size and
		// rotation.
		boundingBox.reset();
		boundingBox.append(transformedbox, false);
		g2.drawImage(imageObject, rotateTransform, null);
	}

	/**
	 * checkIntersection(ChartPoint2D testpoint, NearestPointData np)
	 * 
	 * @param testpoint
	 * @param np
	 * @return
	 */
	public boolean checkIntersection(ChartPoint2D testpoint, NearestPointData np)
	{
		return defaultcheckIntersection( testpoint, np);
	}

	/**
	 * draw(Graphics2D g2)
	 * 
	 * @param g2
	 */
	public void draw(Graphics2D g2)
	{
		if (errorCheck(0) != 0)
			return;
		prePlot(g2);
		drawImage(g2);
		if (imageObject == null)
			return;
	}

	/**
	 * setImageSize(ChartDimension wh)
	 * 
	 * @param wh
	 */
	public void setImageSize(ChartDimension wh)
	{
		// Writes into the held imageSize. getImageSize returns that same object, so changes made
		// through it also resize the image.
		imageSize.setSize(wh);
	}

	/**
	 * getImageSize()
	 * 
	 * @return
	 */
	public ChartDimension getImageSize()
	{
		return imageSize;
	}

	/**
	 * setImageRectangle(ChartRectangle2D imagerect, int postype)
	 * 
	 * @param imagerect
	 * @param postype
	 */
	public void setImageRectangle(
		ChartRectangle2D imagerect,
		int postype)
	{
		// The size comes from the rectangle's width and height, and its x and y become the
		// location in postype units.
		imageSize.setSize(imagerect.getWidth(), imagerect.getHeight());
		setLocation(imagerect.getX(), imagerect.getY(), postype);
		positionType = postype;
	}

	/**
	 * getImageRectangle()
	 * 
	 * @return
	 */
	public ChartRectangle2D getImageRectangle()
	{
		ChartRectangle2D result =
			new ChartRectangle2D(
				getLocation().getX(),
				getLocation().getY(),
				imageSize.getWidth(),
				imageSize.getHeight());
		return result;
	}

	/**
	 * setSizeMode(int nsizemode)
	 * 
	 * @param nsizemode
	 */
	public void setSizeMode(int nsizemode)
	{
		sizeMode = nsizemode;
	}


	/**
	 * getSizeMode()
	 * 
	 * @return
	 */
	public int getSizeMode()
	{
		return sizeMode;
	}

	/**
	 * setImageScaleFactor(ChartDimension psize)
	 * 
	 * @param psize
	 */
	public void setImageScaleFactor(ChartDimension psize)
	{
		imageScaleFactor.setSize(psize);
	}

	/**
	 * getImageScaleFactor()
	 * 
	 * @return
	 */
	public ChartDimension getImageScaleFactor()
	{
		return imageScaleFactor;
	}

	/**
	 * setRotation(double rotation)
	 * 
	 * @param rotation
	 */
	public void setRotation(double rotation)
	{
		imagerotation = rotation;
	}


	/**
	 * getRotation()
	 * 
	 * @return
	 */
	public double getRotation()
	{
		return imagerotation;
	}
	

	/**
	 * setImageObject(Image image)
	 * 
	 * @param image
	 */
	public void setImageObject(Image image)
	{
		imageObject = image;
	}


	/**
	 * getImageObject()
	 * 
	 * @return
	 */
	public Image getImageObject()
	{
		return imageObject;
	}


}
