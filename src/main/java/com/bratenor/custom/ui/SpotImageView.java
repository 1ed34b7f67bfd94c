package com.bratenor.custom.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bratenor.sdk.common.WeANDSFApCategories;
import com.dalberio.R;

/**
 * A hotspot icon: its image level is the venue category, dimmed when the hotspot has none.
 */
public class SpotImageView extends AppCompatImageView
{
	public SpotImageView(Context context)
	{
		super(context);
	}

	public SpotImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public void setCategoryImage(WeANDSFApCategories category, boolean hasCategory)
	{
		setImageResource(R.drawable.ic_spot);
		setImageLevel(category.ordinal());
		setAlpha(hasCategory ? 1f : 0.5f);
		setContentDescription(category.name());
	}
}
