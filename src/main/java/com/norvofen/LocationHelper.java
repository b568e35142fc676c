package com.norvofen;

import android.graphics.PointF;

public class LocationHelper
{
	/**
	 * Точка на заданном расстоянии и под заданным углом от исходной
	 * @param location - x: широта, y: долгота
	 * @param distance - метры
	 * @param bearing - угол
	 */
	public static PointF calculateDerivedPosition(PointF location, double distance, double bearing)
	{
		// Mean Earth radius in metres; the distance becomes an angle, e.g. 300 m / 6,371,000 m ≈
		// 4.7e-5 rad. Spherical destination-point formula; the result is cut to float precision.
		double r = 6.371E06;
		double rlat1 = Math.toRadians( location.x);
		double rlon1 = Math.toRadians( location.y);
		double rbearing = Math.toRadians(bearing);
		double rdistance = distance / r;
		double rlat = Math.asin( Math.sin(rlat1) * Math.cos(rdistance) + Math.cos(rlat1) * Math.sin(rdistance) * Math.cos(rbearing) );
		double rlon = rlon1 + Math.atan2(Math.sin(rbearing) * Math.sin(rdistance) * Math.cos(rlat1), Math.cos(rdistance) - Math.sin(rlat1) * Math.sin(rlat));
		// Приводим долготу к диапазону (-PI, PI)
		rlon = (rlon + 3 * Math.PI) % (2 * Math.PI) - Math.PI;

		double lat = Math.toDegrees( rlat);
		double lon = Math.toDegrees( rlon);

		return new PointF((float) lat, (float) lon);
	}
}
