package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.i_2;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base for a tabbed pager layout; subclasses resolve the views and pass them here.
 */
public abstract class TabPagerBaseBinding extends i_2 {

    public TabPagerBaseBinding(Object obj, View view, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton backButton, AppCompatButton gotItButton, AppCompatButton nextButton, AppCompatImageView skipImage) {
        // Zero observed fields, so subclasses get no change callbacks for nested data.
        super(0, view, obj);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.backButton = backButton;
        this.gotItButton = gotItButton;
        this.nextButton = nextButton;
        this.skipImage = skipImage;
    }

    public static final int sLayoutId = 0;

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    /**
     * Back, got-it and next are kept as three separate buttons.
     */
    public final AppCompatButton backButton;
    public final AppCompatButton gotItButton;
    public final AppCompatButton nextButton;
    public final AppCompatImageView skipImage;

}
