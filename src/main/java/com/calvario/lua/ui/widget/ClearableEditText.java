/*
 * Keeps the right compound drawable slot in step with the text: the constructor once, and every
 * text change after it, set that slot to the clear drawable while the field holds text and to null
 * when it is empty, and onTouchEvent treats a release over that slot as a clear.
 */
package com.calvario.lua.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * EditText whose clear control shows at its right end while it holds text. Touching the control
 * empties the field and tells the listener.
 */
public class ClearableEditText extends EditText implements TextWatcher {

    public interface IClearListener {
        void onClear();
    }

    private IClearListener clearListener;
    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the bounds already on the drawable, so they are set to
        // its intrinsic size here; the hit test in onTouchEvent also reads this width.
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());
        addTextChangedListener(this);
        // The listener is added after super has applied any text from the attributes, so this call
        // shows the control for such text.
        updateClearControl();
    }

    public void setClearListener(IClearListener listener) {
        clearListener = listener;
    }

    private void updateClearControl() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCompoundDrawables()[2] != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            setText("");
            if (clearListener != null) {
                clearListener.onClear();
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateClearControl();
    }
}
