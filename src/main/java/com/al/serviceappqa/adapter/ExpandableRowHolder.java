package com.al.serviceappqa.adapter;

import android.widget.ImageView;
import android.widget.TextView;

// row view holder with an icon and a text
class ExpandableRowHolder {
    /**
     * Plain package-private fields, so only classes in this package can fill the holder.
     */
    TextView titleText;
    ImageView indicatorImage;
}
