/*
 * Integer ids for data-binding properties; the mapper's BR lookup table maps these same numbers
 * back to their names.
 */
package com.norvofen;

public class BR
{
    public static final int _all = 0;
    public static final int busStopFromName = 1;
    public static final int busStopToName = 2;
    public static final int clearButtonVisible = 3;
    public static final int date = 4;
    public static final int loading = 5;
    public static final int searchButtonEnabled = 6;
    public static final int time = 7;
    public static final int viewModel = 8;
}
