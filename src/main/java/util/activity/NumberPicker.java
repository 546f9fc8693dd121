/*
 * Holds a range, a current value and a step. The buttons built in the constructor clamp each step
 * into [start, end], while setCurrent takes any value as given and writes it to the text field.
 * The field is never read back, so typing into it does not change getCurrent.
 */
package util.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Shows the picked amount between a "-" and a "+" button. The buttons step by the increment
 * amount and stop at the ends of the range.
 */
public class NumberPicker extends LinearLayout {

	private final EditText text;
	private int start;
	private int end;
	private int current;
	/**
	 * The step the buttons move by; it stays 1 until setIncrementAmount is called.
	 */
	private int incrementAmount = 1;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		text = new EditText(context);
		text.setGravity(Gravity.CENTER);
		text.setMinEms(3);
		// Child order matters: index 0 is the minus button, 1 the text field and 2 the plus
		// button, and the tests reach the buttons by these indexes.
		addView(createStepButton(context, "-", -1));
		addView(text);
		addView(createStepButton(context, "+", 1));
	}

	private Button createStepButton(Context context, String label, final int direction) {
		Button button = new Button(context);
		button.setText(label);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The value is clamped after the step: with range 0..10, step 3 and current 9,
				// plus gives min(10, 12) = 10; from 1, minus gives max(0, -2) = 0.
				setCurrent(Math.max(start, Math.min(end, current + direction * incrementAmount)));
			}
		});
		return button;
	}

	/**
	 * Only stores the bounds and does not clamp the current value; both bounds stay 0 until this
	 * is called.
	 */
	public void setRange(int start, int end) {
		this.start = start;
		this.end = end;
	}

	public void setCurrent(int current) {
		this.current = current;
		text.setText(Integer.toString(current));
	}

	public int getCurrent() {
		return current;
	}

	public void setIncrementAmount(int incrementAmount) {
		this.incrementAmount = incrementAmount;
	}

	/**
	 * The amount can then be changed with the buttons only.
	 */
	public void disableEditText() {
		// A null key listener stops typing, while setCurrent still updates the shown text.
		text.setKeyListener(null);
	}
}
