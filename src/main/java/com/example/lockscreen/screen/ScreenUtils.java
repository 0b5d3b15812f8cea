/*
 * Static helpers for the lock-screen clock: looking up a digit's drawable, joining strings and
 * formatting the current time.
 */
package com.example.lockscreen.screen;

import com.borutolock.screenlock.boruto.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public final class ScreenUtils {
	public static int drawableForDigit(int digit)
	{
		// Values outside 0 to 9, negatives included, fall back to the zero image.
		switch (digit)
        {
            case 0: return R.drawable.imag_zero;
            case 1: return R.drawable.imag_one;
            case 2: return R.drawable.imag_two;
            case 3: return R.drawable.imag_three;
            case 4: return R.drawable.imag_four;
            case 5: return R.drawable.imag_five;
            case 6: return R.drawable.imag_six;
            case 7: return R.drawable.imag_seven;
            case 8: return R.drawable.imag_eight;
            case 9: return R.drawable.imag_nine;
            default: return R.drawable.imag_zero;
        }
	}
	
	/**
	 * Joins the elements in order with no separator; an empty list gives "".
	 */
	public static String concatStrings(List<String> list)
	{
		String concat = "";
		for(int i = 0; i < list.size(); i++)
		{
			concat += list.get(i);
		}
		
		return concat;
	}

	public static String currentTime()
	{
		Date date = new Date();
		// hh gives a 12-hour hour from 01 to 12 with no AM/PM marker, in the default locale and
		// time zone, so 14:05 prints as 02:05.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm");
		
		return simpleDateFormat.format(date);
	}
}
