// Stand-in for a tooltip UI library that no reachable registry serves: only the members the app calls.
package app.tooltip.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class Tooltip {
    public static final int POSITION_BELOW = 1;

    final Context context;
    final View anchor;
    final ViewGroup root;
    final String text;
    final int position;
    int backgroundColor;

    Tooltip(TooltipBuilder builder) {
        this.context = builder.context;
        this.anchor = builder.anchor;
        this.root = builder.root;
        this.text = builder.text;
        this.position = builder.position;
        this.backgroundColor = builder.backgroundColor;
    }

    public static class TooltipBuilder {
        final Context context;
        final View anchor;
        final ViewGroup root;
        final String text;
        final int position;
        int backgroundColor;

        public TooltipBuilder(Context context, View anchor, ViewGroup root, String text, int position) {
            this.context = context;
            this.anchor = anchor;
            this.root = root;
            this.text = text;
            this.position = position;
        }

        public TooltipBuilder setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public Tooltip build() {
            return new Tooltip(this);
        }
    }
}
