// Stand-in for com.addisonelliott.segmentedbutton.SegmentedButtonGroup (addisonElliott/SegmentedButton,
// not served): a horizontal LinearLayout of its child buttons, one of them selected. Tapping a child
// selects it; the listener hears of each change of position. Only the members the app calls.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private OnPositionChangedListener onPositionChangedListener;
    private int position = 0;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> select(indexOfChild(v)));
        updateSelection();
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }

    public int getPosition() {
        return position;
    }

    private void select(int position) {
        if (position < 0 || position == this.position) return;
        this.position = position;
        updateSelection();
        if (onPositionChangedListener != null) onPositionChangedListener.onPositionChanged(position);
    }

    private void updateSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
