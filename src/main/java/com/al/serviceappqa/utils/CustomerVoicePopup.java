/*
 * The width is fixed at construction and the height wraps the content view. The pointer drawable
 * is applied only inside show, so setPointerIcon and setContentView must both come before show to
 * take effect.
 */
package com.al.serviceappqa.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

// A bubble popup anchored below a view, with an optional pointer drawable.
public class CustomerVoicePopup extends PopupWindow {
    private final Context context;
    /**
     * 0 means no pointer, which is the default; show then leaves the content's foreground
     * untouched.
     */
    private int pointerIcon;

    public CustomerVoicePopup(Context context, int width, boolean focusable) {
        super(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        setFocusable(focusable);
        setOutsideTouchable(true);
    }

    public void setPointerIcon(int drawableRes) {
        this.pointerIcon = drawableRes;
    }

    public void show(View anchor) {
        if (pointerIcon != 0 && getContentView() != null) {
            // The drawable is laid over the whole content view as its foreground, not drawn beside
            // it.
            getContentView().setForeground(context.getResources().getDrawable(pointerIcon));
        }
        showAsDropDown(anchor);
    }
}
