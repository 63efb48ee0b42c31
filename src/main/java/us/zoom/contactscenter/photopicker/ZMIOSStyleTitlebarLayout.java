/*
 * LinearLayout subclass that overrides onLayout, without calling the LinearLayout version, to
 * place its children itself. A left button goes at the start edge, a right button at the end edge
 * and a title centered between them; other children are either centered or stretched across the
 * gap. Roles come from resource ids in XML attributes, or from child position in the layout
 * editor. Centering and filling read the buttons' bounds, which onLayout clears and finds again on
 * each pass, so the buttons must be laid out before the children that depend on them.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import us.zoom.contactscenter.R;

public class ZMIOSStyleTitlebarLayout extends LinearLayout {

	private int leftButtonId = 0;
	
	private int rightButtonId = 0;
	
	private int titleId = 0;
	
	private boolean fillOthers = false;
	
	private View leftButton = null;
	
	private View rightButton = null;

	public ZMIOSStyleTitlebarLayout(Context context) {
		super(context);
		
		readAttributes(context, null);
	}

	public ZMIOSStyleTitlebarLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		readAttributes(context, attrs);
	}

	public ZMIOSStyleTitlebarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		readAttributes(context, attrs);
	}

	
	/**
	 * With no attribute set, as in the code-only constructor, all role ids stay 0 and fillOthers
	 * stays false.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		if(context == null || attrs == null)
			return;
		
        TypedArray attr = context.obtainStyledAttributes(attrs, R.styleable.ZMIOSStyleTitlebarLayout);
        leftButtonId = attr.getResourceId(R.styleable.ZMIOSStyleTitlebarLayout_zm_leftButton, 0);
        rightButtonId = attr.getResourceId(R.styleable.ZMIOSStyleTitlebarLayout_zm_rightButton, 0);
        titleId = attr.getResourceId(R.styleable.ZMIOSStyleTitlebarLayout_zm_title, 0);
        fillOthers = attr.getBoolean(R.styleable.ZMIOSStyleTitlebarLayout_zm_fillOthers, false);

        attr.recycle();
	}
	
	

	private void layoutCenter(View child, int l, int t, int r, int b) {
		int myPaddingLeft = getPaddingLeft();
		int myPaddingTop = getPaddingTop();
		int myPaddingRight = getPaddingRight();
		int myPaddingBottom = getPaddingBottom();
	
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();

		int leftM = layoutParams.leftMargin;
		int topM = layoutParams.topMargin;
		int rightM = layoutParams.rightMargin;
		int bottomM = layoutParams.bottomMargin;

		int leftMax = 0;
		if(leftButton != null)
			leftMax = leftButton.getRight();
		int rightMax = r - l;
		if(rightButton != null)
			rightMax = rightButton.getLeft();

		// centerLeft centers the child in the full width less padding and margins, in the layout's
		// own coordinates starting at 0. For example, a width of 400 with no padding or margins
		// and a child 100 wide gives centerLeft 150 and centerRight 250.
		int centerLeft = myPaddingLeft + leftM + ((r - l) - myPaddingLeft - leftM - myPaddingRight - rightM - child.getMeasuredWidth()) / 2;
		int centerRight = centerLeft + child.getMeasuredWidth();
		t = myPaddingTop + topM + ((b - t) - myPaddingTop - topM - myPaddingBottom - bottomM - child.getMeasuredHeight()) / 2;
		b = t + child.getMeasuredHeight();

		// Center the child, shifting it to stay clear of the buttons; squeeze it between them when it does not fit.
		l = leftMax;
		r = rightMax;
		// Suppose the left button ends at 180 and the right button starts at 350, a gap of 170. A
		// 100-wide child fits, but 150 < 180, so it shifts to 180..280. A 200-wide child does not
		// fit and is squeezed to 180..350.
		if((rightMax - leftMax) >= child.getMeasuredWidth() ) {
			if(centerLeft < leftMax) {
				r = leftMax + child.getMeasuredWidth();
			} else if( centerRight > rightMax) {
				l = rightMax - child.getMeasuredWidth();
			} else {
				l = centerLeft;
				r = centerRight;
			}
		}

		child.layout(l, t, r, b);		
	}
	
	private void layoutRight(View child, int l, int t, int r, int b) {
		int myPaddingTop = getPaddingTop();
		int myPaddingRight = getPaddingRight();
		int myPaddingBottom = getPaddingBottom();
	
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();

		int topM = layoutParams.topMargin;
		int rightM = layoutParams.rightMargin;
		int bottomM = layoutParams.bottomMargin;

		// Converts the parent's right edge to local coordinates before subtracting padding and
		// margin, so the child ends at width - paddingRight - rightMargin.
		r = r - l - myPaddingRight - rightM;
		l = r - child.getMeasuredWidth();
		t = myPaddingTop + topM + ((b - t) - myPaddingTop - topM - myPaddingBottom - bottomM - child.getMeasuredHeight()) / 2;
		b = t + child.getMeasuredHeight();

		child.layout(l, t, r, b);		
	}

	private void layoutLeft(View child, int t, int b) {
		int myPaddingLeft = getPaddingLeft();
		int myPaddingTop = getPaddingTop();
		int myPaddingBottom = getPaddingBottom();
	
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();

		int leftM = layoutParams.leftMargin;
		int topM = layoutParams.topMargin;
		int bottomM = layoutParams.bottomMargin;

		int l = myPaddingLeft + leftM;
		int r = l + child.getMeasuredWidth();
		// Vertical centering, shared by the placement methods except fill: the content height less
		// padding and margins, minus the child's height, halved.
		t = myPaddingTop + topM + ((b - t) - myPaddingTop - topM - myPaddingBottom - bottomM - child.getMeasuredHeight()) / 2;
		b = t + child.getMeasuredHeight();

		child.layout(l, t, r, b);		
	}

	private void layoutFill(View child, int t, int b) {
		int myPaddingLeft = getPaddingLeft();
		int myPaddingTop = getPaddingTop();
		int myPaddingRight = getPaddingRight();
		int myPaddingBottom = getPaddingBottom();
	
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) child.getLayoutParams();

		int leftM = layoutParams.leftMargin;
		int topM = layoutParams.topMargin;
		int rightM = layoutParams.rightMargin;
		int bottomM = layoutParams.bottomMargin;

		int leftMax = 0;
		if(leftButton != null)
			leftMax = leftButton.getRight();
		int rightMax = getWidth();
		if(rightButton != null)
			rightMax = rightButton.getLeft();

		// Fill bounds also subtract the child's own padding, so its frame is inset by that
		// padding. The bottom uses b - t to stay in local coordinates.
		int l = leftMax + myPaddingLeft + leftM + child.getPaddingLeft();
		b = b - t - bottomM - myPaddingBottom - child.getPaddingBottom();
		t = topM + myPaddingTop + child.getPaddingTop();
		int r = rightMax - myPaddingRight - rightM - child.getPaddingRight();

		child.layout(l, t, r, b);		
	}
	
	private void layoutTitle(View child, int l, int t, int r, int b) {
		layoutCenter(child, l, t, r, b);		
	}

	
	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {
		leftButton = null;
		rightButton = null;
		View titleView = null;
		// In the layout editor, roles follow position. Child 0 is the left button. With three or
		// more children, child 1 is the right button and child 2 the title; with fewer, child 1 is
		// the title.
		for (int i = 0, size = getChildCount(); i < size; i++) {
			View child = getChildAt(i);
			int id = child.getId();

			if(id == leftButtonId || (isInEditMode() && i == 0)) {
				leftButton = child;
				
				layoutLeft(child, t, b);
			} else if(id == rightButtonId || (isInEditMode() && getChildCount() >= 3 && i == 1)){
				rightButton = child;
				
				layoutRight(child, l, t, r, b);
			} else if(id == titleId || (isInEditMode() && ((getChildCount() >= 3 && i == 2) || (getChildCount() < 3 && i == 1)))){
				titleView = child;
			} else {
				// Children without a role are placed inside the loop, so they see only buttons
				// that come earlier in child order.
				if(fillOthers) {
					layoutFill(child, t, b);
				} else {
					layoutTitle(child, l, t, r, b);
				}
			}
		}
		// The title waits until every child has been scanned, so layoutCenter sees both buttons'
		// bounds.
		if(titleView != null) {
			layoutTitle(titleView, l, t, r, b);
		}
	}

	

}
