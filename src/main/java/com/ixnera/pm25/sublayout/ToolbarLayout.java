/*
 * A custom toolbar view that inflates toolbar_main into itself and exposes its title and two image
 * buttons through getters. Clicks on either button go to one optional OnClickCallBackListener,
 * which can tell them apart by the View it receives. The left button also writes a debug log line
 * on each click.
 */
package com.ixnera.pm25.sublayout;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnera.pm25.R;

public class ToolbarLayout extends LinearLayout {
    private static final String TAG = "ToolbarLayout";
    private ImageButton leftButton;
    private ImageButton rightButton;
    private TextView titleTextView;
    /**
     * Optional; it may stay null, and clicks then only log or do nothing.
     */
    private OnClickCallBackListener onClickCallBackListener;

    public ImageButton getLeftButton() {
        return leftButton;
    }

    public ImageButton getRightButton() {
        return rightButton;
    }

    public TextView getTitleTextView() {
        return titleTextView;
    }

    /**
     * Can be replaced or cleared at any time, because the handlers read the field when a click
     * happens.
     */
    public void setOnClickCallBackListener(OnClickCallBackListener onClickCallBackListener) {
        this.onClickCallBackListener = onClickCallBackListener;
    }

    public interface OnClickCallBackListener {
        public void onButtonClick(View view);
    }

    /**
     * Inflating with this as the root attaches the toolbar's children directly under this
     * LinearLayout.
     */
    public ToolbarLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.toolbar_main, this);

        // The lookups must follow the inflate call, or they find nothing.
        titleTextView = (TextView) findViewById(R.id.title_text);
        leftButton = (ImageButton) findViewById(R.id.left_btn);
        rightButton = (ImageButton) findViewById(R.id.right_btn);

        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the toolbar work before any callback is set.
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.onButtonClick(v);
                }

                // Logs every left click, even with no callback set.
                Log.d(TAG, "onClick: qtz click tool bar");
            }
        });

        // Same forwarding as the left button, without logging.
        rightButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCallBackListener != null) {
                    onClickCallBackListener.onButtonClick(v);
                }
            }
        });
    }
}
