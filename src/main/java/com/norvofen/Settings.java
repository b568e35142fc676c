package com.norvofen;

/**
 * Compile-time constants are inlined into the classes that use them, so changing one requires
 * recompiling every user.
 */
public class Settings
{
	public static final String TAG = "BusSchedule";

	public static final String FLURRY_KEY = "YOUR_FLURRY_KEY";
	//region Schedule code
	/**
	 * Код расписания. Менять надо для того, чтобы заключить обновление расписание
	 */
	public static final int SCHEDULE_CODE = 392;

	/**
	 * Код av-расписания. Менять надо для того, чтобы заключить обновление av-расписания
	 */
	public static final int AV_SCHEDULE_CODE = 1;
	//endregion

	/**
	 * Будем ли грузить базу из assets или с сервера.
	 */
	public static final boolean IS_DB_FROM_ASSETS = true;

	/**
	 * Дата файла расписания
	 */
	public static final String SCHEDULE_DATE_STRING = "2023-05-11T00:00:00";

	/**
	 * Максимальное расстояние до ближайшей остоновки в метрах
	 */
	public final static int NEAREST_BUS_STOP_DISTANCE = 300;

	/**
	 * Скорость ходьбы (м/с)
	 */
	public final static double WALK_VELOCITY = 1.4;  // 1.4 m/s, or 5.04 km/h

	public static final String VK_API_ID = "YOUR_VK_API_ID";
}
