package com.mivitra.lib.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;

public final class ImageView extends AppCompatImageView {
    public ImageView(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resource images go through Glide instead of the default path. The id is boxed for
     * load.
     */
    @Override
    public void setImageResource(int resId) {
        Glide.with(getContext()).load(Integer.valueOf(resId)).into(this);
    }
}
