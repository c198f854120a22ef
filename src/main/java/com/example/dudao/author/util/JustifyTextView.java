/*
 * Reuses the Layout that TextView built for line breaks and baselines, but paints the plain string
 * itself in onDraw, so spans or styles in the text are not drawn.
 */
package com.example.dudao.author.util;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 两端对齐的TextView：除段落末行外，每行把剩余宽度平均分到字符之间
 */
public class JustifyTextView extends TextView {

	public JustifyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Layout layout = getLayout();
		// With no Layout yet there are no line positions, so TextView draws instead.
		if (layout == null) {
			super.onDraw(canvas);
			return;
		}
		TextPaint paint = getPaint();
		paint.setColor(getCurrentTextColor());
		paint.drawableState = getDrawableState();
		String text = getText().toString();
		int viewWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		for (int i = 0; i < layout.getLineCount(); i++) {
			int start = layout.getLineStart(i);
			int end = layout.getLineEnd(i);
			String line = text.substring(start, end);
			float y = getPaddingTop() + layout.getLineBaseline(i);
			boolean lastOfParagraph = i == layout.getLineCount() - 1 || line.endsWith("\n");
			line = line.replace("\n", "");
			// Final lines stay left-aligned, and lines shorter than two chars skip spreading,
			// since the gap divisor would be zero.
			if (lastOfParagraph || line.length() < 2) {
				canvas.drawText(line, getPaddingLeft(), y, paint);
				continue;
			}
			// Example: with 300 px usable, a line measuring 270 px over 11 code points gets a gap
			// of 30 / 10 = 3 px between neighbours.
			float gap = (viewWidth - paint.measureText(line)) / (line.codePointCount(0, line.length()) - 1);
			float x = getPaddingLeft();
			// Steps by code point so that a surrogate pair, such as an emoji, is measured and
			// drawn as one unit.
			for (int j = 0; j < line.length(); j = line.offsetByCodePoints(j, 1)) {
				String c = line.substring(j, line.offsetByCodePoints(j, 1));
				canvas.drawText(c, x, y, paint);
				x += paint.measureText(c) + gap;
			}
		}
	}
}
