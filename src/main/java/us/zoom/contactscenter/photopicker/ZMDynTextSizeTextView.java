/*
 * Shrinks the text size on every measure until the text's natural width fits the width it is
 * offered or the reduction limit is reached. setTextSize records a caller's size and unit as the
 * baseline, while the resizing flag stops the measure loop's own calls from changing it.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import us.zoom.contactscenter.R;

/**
 * A textView that support auto reduce textsize to proper fit parent's maxWidth.
 * max reduce size can be config through {@code zm_maxReduce}
 *
 */
public class ZMDynTextSizeTextView extends TextView {
	/**
	 * Starts as getTextSize, which is in pixels, matching textSizeUnit 0, the pixel unit in
	 * TypedValue.
	 */
	private float originalTextSize = 0.0f;
	private int textSizeUnit = 0;
	private boolean resizing = false;
	/**
	 * Default 12; an XML zm_maxReduce value is read as a pixel size.
	 */
	private int maxReduce = 12;

	public ZMDynTextSizeTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public ZMDynTextSizeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ZMDynTextSizeTextView(Context context) {
		super(context);
		init(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
		this.originalTextSize = this.getTextSize();
		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.ZMDynTextSizeTextView);
			if (a != null) {
				maxReduce = a.getDimensionPixelSize(R.styleable.ZMDynTextSizeTextView_zm_maxReduce, maxReduce);
				a.recycle();
			}
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int childWidthSize = MeasureSpec.getSize(widthMeasureSpec);

		// A huge AT_MOST width lets the probe measure report the text's natural width.
		int probeWidthSpec = MeasureSpec.makeMeasureSpec(100000,
				MeasureSpec.AT_MOST);
		int probeHeightSpec = MeasureSpec.makeMeasureSpec(10, MeasureSpec.AT_MOST);
		float textSize = this.originalTextSize;
		while(true) {
			// Marks the call below as internal so the setTextSize override keeps the baseline.
			this.resizing = true;
			final float next = textSize - 1.0f;
			this.setTextSize(this.textSizeUnit, textSize);
			this.resizing = false;
			super.onMeasure(probeWidthSpec, probeHeightSpec);
			// Example: baseline 20, maxReduce 12: sizes 20, 19 and down are tried; at 9 the next
			// step 8 makes the difference 12, so 9 is the smallest size used.
			if (getMeasuredWidth() <= childWidthSize || this.originalTextSize
					- next >= this.maxReduce) {
				break;
			}
			textSize = next;
		}
		// Final measure at the chosen size with the parent's real specs.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void setTextSize(int unit, float size) {
		super.setTextSize(unit, size);
		// Only outside calls reach this branch and set a new baseline.
		if (!this.resizing) {
			this.textSizeUnit = unit;
			this.originalTextSize = size;
		}
	}
}
