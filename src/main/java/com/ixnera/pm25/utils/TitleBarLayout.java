/*
 * A title bar view that inflates its own layout into itself and keeps references to a title text,
 * a back image button and a right-hand button. Getters expose these so hosting screens can set the
 * title or attach listeners. Only the back button gets a listener here, and it finishes the
 * surrounding activity.
 */
package com.ixnera.pm25.utils;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnera.pm25.R;

public class TitleBarLayout extends LinearLayout {

	private TextView textView;
	private ImageButton button;
    private Button buttonRight;

    public TextView getTextView() {
        return textView;
    }

    public ImageButton getButton() {
        return button;
    }


    public Button getButtonRight()
    {
    	return buttonRight;
    }
	public TitleBarLayout(Context context, AttributeSet attributes) {
		super(context, attributes);
		// Inflating with this as root attaches the layout's views as children, so the findViewById
		// calls below can only find them after this line.
		LayoutInflater.from(context).inflate(R.layout.titlebar2_layout, this);
		textView = (TextView) findViewById(R.id.textview_title);
		button = (ImageButton) findViewById(R.id.button_back);
        buttonRight = (Button)findViewById(R.id.button_right);
		// the back button closes the hosting activity
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				((Activity) getContext()).finish();
			}
		});

	}

}
