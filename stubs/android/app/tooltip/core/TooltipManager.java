// Stand-in for a tooltip UI library: shows a tip as a text view in the root, below (or above) its anchor.
package app.tooltip.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;

public class TooltipManager {
    private final HashMap<View, TextView> shown = new HashMap<>();

    public void show(Tooltip tooltip) {
        dismiss(tooltip.anchor);
        TextView tip = new TextView(tooltip.context);
        tip.setText(tooltip.text);
        tip.setBackgroundColor(tooltip.backgroundColor);
        tip.setPadding(16, 8, 16, 8);
        tooltip.root.addView(tip, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tip.setX(tooltip.anchor.getX());
        tip.setY(tooltip.position == Tooltip.POSITION_BELOW ? tooltip.anchor.getY() + tooltip.anchor.getHeight() : tooltip.anchor.getY() - tip.getHeight());
        shown.put(tooltip.anchor, tip);
    }

    // dismisses the tip shown for this anchor; false if none was shown
    public boolean dismiss(View anchor) {
        TextView tip = shown.remove(anchor);
        if (tip == null) {
            return false;
        }
        ((ViewGroup) tip.getParent()).removeView(tip);
        return true;
    }
}
