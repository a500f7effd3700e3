/*
 * Holds the tab strip, the pager, three buttons and an image of a tabbed pager screen as final
 * fields, and inflate returns the OnboardingBinding subclass over a freshly inflated layout. The
 * getters give each field a second name; getPager and getAboutViewPager return the same pager.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBaseBinding extends ViewDataBinding {

    public TabPagerBaseBinding(Object obj, View view, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton backButton, AppCompatButton gotItButton, AppCompatButton nextButton, AppCompatImageView skipImage) {
        // By ViewDataBinding's third argument, this binding tracks no observable local fields.
        super(obj, view, 0);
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
    public final AppCompatButton backButton;
    public final AppCompatButton gotItButton;
    public final AppCompatButton nextButton;
    public final AppCompatImageView skipImage;

    /** Inflates the parcel shop's about pager (activity_manufacturer_about) and binds it (no binding compiler runs here). */
    public static TabPagerBaseBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller must add the root view
        // itself, and the root's layout_ attributes are not applied.
        return new OnboardingBinding(inflater.inflate(R.layout.activity_manufacturer_about, null, false));
    }

    // The about screen's names for the views: the pager and its dots, the back (right), next (right-man),
    // done (left) and close controls.
    public final ViewPager2 getPager() { return viewPager; }
    public final ViewPager2 getAboutViewPager() { return viewPager; }
    public final TabLayout getIndicator() { return tabLayout; }
    public final AppCompatButton getControlRight() { return backButton; }
    public final AppCompatButton getControlRightMan() { return nextButton; }
    public final AppCompatButton getControlLeft() { return gotItButton; }
    public final AppCompatImageView getClose() { return skipImage; }
}
