package com.bratenor.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bratenor.ui.base.GuiPrefs;
import com.dalberio.R;
import com.dalberio.databinding.TutorialBottomBinding;
import com.dalberio.databinding.TutorialLayoutBinding;
import com.dalberio.databinding.TutorialPageLayoutBinding;

/**
 * The tutorial: a few pages about the app, with page arrows and Skip. Extra "showToast": tell the
 * user at the start where to find the tutorial again. Leaving marks it as shown.
 */
public class WeFiTutorialActivity extends AppCompatActivity
{
	public static final String EXTRA_SHOW_TOAST = "showToast";

	private TutorialLayoutBinding m_binding;
	private TutorialBottomBinding m_bottom;
	private String[] m_pages;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		m_binding = TutorialLayoutBinding.inflate(getLayoutInflater());
		setContentView(m_binding.getRoot());
		getLayoutInflater().inflate(R.layout.tutorial_bottom, m_binding.bottomTutorialLayout, true);
		m_bottom = TutorialBottomBinding.bind(m_binding.bottomTutorialLayout);
		m_pages = getResources().getStringArray(R.array.tutorialPages);
		if (getIntent().getBooleanExtra(EXTRA_SHOW_TOAST, false))
			Toast.makeText(this, R.string.tutorialToast, Toast.LENGTH_LONG).show();

		m_binding.tutorialViewPager.setAdapter(new PagerAdapter()
		{
			@Override
			public int getCount()
			{
				return m_pages.length;
			}

			@Override
			public boolean isViewFromObject(@NonNull View view, @NonNull Object object)
			{
				return view == object;
			}

			@NonNull
			@Override
			public Object instantiateItem(@NonNull ViewGroup container, int position)
			{
				TutorialPageLayoutBinding page = TutorialPageLayoutBinding.inflate(getLayoutInflater(), container, false);
				page.tutorialTextView.setText(m_pages[position]);
				page.tutorialGifImageView.setImageResource(R.drawable.ic_tutorial);
				container.addView(page.getRoot());
				return page.getRoot();
			}

			@Override
			public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object)
			{
				container.removeView((View) object);
			}
		});
		m_binding.tutorialViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				showPageNumber(position);
			}
		});
		m_bottom.tutorialPageNumberLeftArrow.setText("<");
		m_bottom.tutorialPageNumberRightArrow.setText(">");
		m_bottom.tutorialPageNumberLeftArrow.setOnClickListener(v -> move(-1));
		m_bottom.tutorialPageNumberRightArrow.setOnClickListener(v -> move(1));
		m_bottom.skipTextView.setText(R.string.tutorialSkip);
		m_bottom.skipTextView.setOnClickListener(v -> finish());
		m_bottom.tutorialProgressBar.setMax(m_pages.length);
		showPageNumber(0);
	}

	private void move(int delta)
	{
		int next = m_binding.tutorialViewPager.getCurrentItem() + delta;
		if (next >= m_pages.length)
			finish();
		else if (next >= 0)
			m_binding.tutorialViewPager.setCurrentItem(next);
	}

	private void showPageNumber(int position)
	{
		m_bottom.tutorialPageNumberTextView.setText(getString(R.string.tutorialPageNumber, position + 1, m_pages.length));
		m_bottom.tutorialProgressBar.setProgress(position + 1);
	}

	@Override
	public void finish()
	{
		GuiPrefs.getInstance().setTutorialHasBeenShown(true);
		super.finish();
	}
}
