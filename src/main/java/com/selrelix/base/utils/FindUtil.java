/*
 * Builds SpannableStrings for TextViews. The findSearch overloads color every match of one or more
 * regular expressions. findSearchClickSearch colors the first occurrence of a substring and makes
 * it tappable through the nested Clickable span, which forwards taps to a View.OnClickListener.
 */
package com.selrelix.base.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FindUtil {

	/**
	 * With a single pattern argument, Java picks this overload over the varargs one.
	 */
	public static SpannableString findSearch(int shareColor, String Value,
			String regex) {
		SpannableString spannableString = new SpannableString(Value);

		Pattern mPattern = Pattern.compile(regex);
		Matcher mMatcher = mPattern.matcher(spannableString);

		while (mMatcher.find()) {
			// 这里其实也可以用group方法
			int start = mMatcher.start();
			int end = mMatcher.end();

			spannableString.setSpan(new ForegroundColorSpan(shareColor), start,
					end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	public static SpannableString findSearch(int shareColor, String Value,
			String... regexs) {
		SpannableString spannableString = new SpannableString(Value);

		// Patterns are applied in order, so text matched by several of them gets several color
		// spans stacked on it.
		for (int i = 0; i < regexs.length; i++) {
			Pattern mPattern = Pattern.compile(regexs[i]);
			Matcher mMatcher = mPattern.matcher(spannableString);

			while (mMatcher.find()) {
				// 这里其实也可以用group方法
				int start = mMatcher.start();
				int end = mMatcher.end();

				spannableString.setSpan(new ForegroundColorSpan(shareColor),
						start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}

		return spannableString;
	}

	public static SpannableString findSearchClickSearch(
			TextView view, int color, String Value, String clickValue,
			View.OnClickListener listener) {

		if (view !=null){
			// LinkMovementMethod is what routes touches to a ClickableSpan; it is set even when
			// the text turns out to be blank.
			view.setMovementMethod(LinkMovementMethod.getInstance());
		}

		if(StringUtil.isBlank(Value)){
			return new SpannableString("");
		}
		SpannableString spanStr = new SpannableString(Value);

		if (!StringUtil.isBlank(clickValue) && Value.contains(clickValue)) {
			Clickable clickAtName = new Clickable(listener);
			// indexOf finds only the first occurrence, so later repeats of clickValue stay plain.
			spanStr.setSpan(clickAtName, Value.indexOf(clickValue),
					Value.indexOf(clickValue) + clickValue.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			spanStr.setSpan(new ForegroundColorSpan(color), Value.indexOf(clickValue),
					Value.indexOf(clickValue) + clickValue.length(),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		return spanStr;
	}

	static class Clickable extends ClickableSpan implements View.OnClickListener {
		private final View.OnClickListener mListener;

		public Clickable(View.OnClickListener listener) {
			mListener = listener;
		}

		@Override
		public void onClick(View widget) {
			mListener.onClick(widget);
		}

		@Override
		public void updateDrawState(TextPaint ds) {
			// Draws with the paint's link color and no underline, instead of the default
			// underlined link style.
			ds.setColor(ds.linkColor);
			ds.setUnderlineText(false); // 去掉下划线
		}
	}
}
