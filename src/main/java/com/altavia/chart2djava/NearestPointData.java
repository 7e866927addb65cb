/*
 * Holds the result of a nearest-point search: the found point, its distance, its point and group
 * indices and a validity flag. MultiLinePlot.checkIntersection passes one to calcNearestPoint and
 * reports a hit only when nearestPointMinDistance is below intersectionTestDistance.
 */
package com.altavia.chart2djava;

public class NearestPointData extends ChartObj {

	public ChartPoint2D nearestPoint;
	public ChartPoint2D actualPoint;
	public double nearestPointMinDistance;
	public int nearestPointIndex, nearestGroupIndex;
	public boolean nearestPointValid;

	public NearestPointData() {
		nearestPoint = new ChartPoint2D();
		actualPoint = new ChartPoint2D();
		nearestPointMinDistance = 0.;
		nearestPointIndex = 0;
		nearestGroupIndex = 0;
		nearestPointValid = false;
	}

	/**
	 * Copies nearestPoint's coordinates into this object's own existing point rather than sharing
	 * the source's; actualPoint is not touched.
	 */
	public void copy(NearestPointData source) {
		this.nearestPoint.setLocation(source.nearestPoint.getX(), source.nearestPoint.getY());
		this.nearestPointMinDistance = source.nearestPointMinDistance;
		this.nearestPointIndex = source.nearestPointIndex;
		this.nearestGroupIndex = source.nearestGroupIndex;
		this.nearestPointValid = source.nearestPointValid;
	}

	/**
	 * Builds a fresh instance through copy, so actualPoint is the new instance's default point.
	 */
	@Override
	public Object clone() {
		NearestPointData result = new NearestPointData();
		result.copy(this);
		return result;
	}

	public ChartPoint2D getNearestPoint() {
		return nearestPoint;
	}

	public ChartPoint2D getActualPoint() {
		return actualPoint;
	}

	public double getNearestPointMinDistance() {
		return nearestPointMinDistance;
	}

	public int getNearestPointIndex() {
		return nearestPointIndex;
	}

	public int getNearestGroupIndex() {
		return nearestGroupIndex;
	}

	public boolean getNearestPointValid() {
		return nearestPointValid;
	}
}
