/*
 * Formats millisecond timestamps with fixed date patterns and builds relative labels such as
 * minutes, hours or days ago. The helpers that parse and format swallow every exception and return
 * an empty string, so non-numeric text or a null Long yields "". process and processTime share one
 * bucketing of the elapsed seconds and differ only in the date pattern used past ten days.
 */
package com.selrelix.base.utils;

import android.text.format.DateFormat;
import android.util.Log;

import androidx.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtil {

	public static String format(String time) {
		String str = "";
		try {
			str = (String) DateFormat.format("yyyy-MM-dd HH:mm:ss",
					Long.parseLong(time));
		} catch (Exception e) {
		}
		return str;
	}

	public static String format(Long time) {
		String str = "";
		try {
			// Passing a null Long throws when it is unboxed; the catch turns that into "".
			str = DateFormat.format("yyyy-MM-dd HH:mm:ss", time)
					.toString();
		} catch (Exception e) {
		}
		return str;
	}

	public static String format2(Long time) {
		String str = "";
		if(time != null){
			str = new SimpleDateFormat("yyyy/MM/dd",Locale.CHINA)
					.format(time);
		}
		return str;
	}

	public static String format3(String time) {
		String str = "";
		try {
			str = (String) DateFormat.format("yyyy-MM-dd",
					Long.parseLong(time));
		} catch (Exception e) {
		}
		return str;
	}

	public static String format4(String time) {
		String str = "";
		try {
			str = (String) DateFormat.format("yyyy-MM-dd HH:mm",
					Long.parseLong(time));
		} catch (Exception e) {
		}
		return str;
	}

	public static String format5(String time) {
		String str = "";
		try {
			str = (String) DateFormat.format("yyyy/MM/dd HH:mm",
					Long.parseLong(time));
		} catch (Exception e) {
		}
		return str;
	}

	public static String format6(Long time) {
		String str = "";
		try {
			str = (String) DateFormat.format("yyyy.MM.dd",
					time);
		} catch (Exception e) {
		}
		return str;
	}

	/**
	 * 时间处理
	 * */
	public static String process(Long time) {
		String str = "";
		if(time != null){
			// Elapsed whole seconds. Above 864000 (ten days) the date is shown instead; e.g. 5400
			// s falls in the hour bucket and gives "1小时前". Times in the future give a negative
			// value and land in the last branch.
			long etime = (System.currentTimeMillis() - time) / 1000;
			if (etime > 24 * 60 * 60 * 10) {
				str = format6(time);
			} else if (etime >= 24 * 60 * 60) {
				str = etime / (24 * 60 * 60) + "天前 ";
			} else if (etime >= 60 * 60) {
				str = (int) (etime / (60 * 60)) + "小时前";
			} else if (etime >= 60 * 5) {
				str = (int) (etime / 60) + "分钟前";
			} else {
				str = "刚刚";
			}
		}
		return str;
	}

	/**
	 * 时间处理
	 * */
	public static String process(Long time, Long time2) {
		String str = "1970.01.01";
		if(time != null){
			// A null or zero reference time means now. The null check must come first, because
			// comparing a Long with 0 unboxes it.
			if(time2==null||time2==0){
				time2 = Calendar.getInstance(Locale.US).getTimeInMillis();
				Log.i("Hehe","0========"+time2);

			}
			Log.i("Hehe","1========"+time2);
			long etime = (time2 - time) / 1000;
			if (etime > 24 * 60 * 60 * 10) {
				str = format6(time);
			} else if (etime >= 24 * 60 * 60) {
				str = etime / (24 * 60 * 60) + "天前 ";
			} else if (etime >= 60 * 60) {
				str = (int) (etime / (60 * 60)) + "小时前";
			} else if (etime >= 60 * 5) {
				str = (int) (etime / 60) + "分钟前";
			} else {
				str = "刚刚";
			}
		}
		return str;
	}


	/**
	 * 时间处理
	 * */
	public static String processTime(Long time, Long time2) {
		String str = "1970.01.01";
		if(time != null){
			if(time2==null||time2==0){
				time2 = Calendar.getInstance(Locale.US).getTimeInMillis();
				Log.i("Hehe","0========"+time2);

			}
			Log.i("Hehe","1========"+time2);
			long etime = (time2 - time) / 1000;

			if (etime > 24 * 60 * 60 * 10) {
				// Unlike process, old times also show hours and minutes, through format5's
				// yyyy/MM/dd HH:mm.
				str = format5(String.valueOf(time));
			} else if (etime >= 24 * 60 * 60) {
				str = etime / (24 * 60 * 60) + "天前 ";
			} else if (etime >= 60 * 60) {
				str = (int) (etime / (60 * 60)) + "小时前";
			} else if (etime >= 60 * 5) {
				str = (int) (etime / 60) + "分钟前";
			} else {
				str = "刚刚";
			}
		}
		return str;
	}

	/**
	 * 视频时间轴显示
	 * @param duration 视频总时间 4536000
	 */
	@NonNull
	public static String convertDuration(long duration) {

		// Milliseconds are cut to whole seconds, then split into parts. The documented 4536000
		// gives 4536 s: 36 s, then 75 min, which is 15 min and 1 h, so "01:15:36". Under an hour
		// the hour part is left out, e.g. "05:09".
		long temp = duration / 1000;

		int sec = (int) (temp % 60);
		temp = temp / 60;

		int min = (int) (temp % 60);
		temp = temp / 60;
		int hour = (int) (temp);

		String secStr = sec > 0 ? sec >= 10 ? Integer.toString(sec) : "0" + sec : "00";
		String minStr = min > 0 ? min >= 10 ? Integer.toString(min) : "0" + min : "00";
		String hourStr = "";

		if (hour > 0) {
			hourStr = hour >= 10 ? Integer.toString(hour) : "0" + hour;
			hourStr += ":";
		}

		return hourStr + minStr + ":" + secStr;
	}

	public static int  getDuration(Long timeLong ,Long nowLong){
		// The order of the two times does not matter; the absolute gap is truncated to whole days,
		// so 36 hours gives 1.
		long stime = nowLong - timeLong;
		if(stime < 0){
			stime = Math.abs(stime);
		}
		return getDay(stime);
	}


	private static int getDay(long stime) {
		return (int) (stime / 1000 / 60 / 60 / 24);
	}
}
