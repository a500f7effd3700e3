/*
 * Supplies the view model factories that Hilt's HiltViewModelFactory reads through the
 * ViewModelFactoriesEntryPoint interface. The constructor stores the singleton component and a
 * SavedStateHandle, then builds one ViewModelFactory for each index from 0 to 58; every factory
 * gets the same singleton component, this component and its own index, so the index is the only
 * thing telling the 59 factories apart. getHiltViewModelMap hands this whole object, with all
 * provider fields already set, to ViewModels.viewModelMap to produce the class-to-provider map,
 * while the assisted map is always empty, so no view model here is created through assisted
 * injection.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import java.util.Collections;
import java.util.Map;
import javax.inject.Provider;

public final class ActivityComponentImpl implements ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
    /**
     * Shared by all 59 factories; it is passed unchanged as the first argument of each
     * ViewModelFactory.
     */
    public final AppComponent singletonComponent;
    /**
     * Keeps the SavedStateHandle given to the constructor; the field is final, so it stays the
     * same object for the lifetime of this component.
     */
    public final SavedStateHandle lifecycleOwner;
    /**
     * Each providerN field holds the factory built with index N; the field number and the index
     * passed to its constructor match for all 59 fields, from 0 to 58. The fields are not final,
     * so they can be reassigned after construction.
     */
    public ViewModelFactory provider0;
    public ViewModelFactory provider1;
    public ViewModelFactory provider2;
    public ViewModelFactory provider3;
    public ViewModelFactory provider4;
    public ViewModelFactory provider5;
    public ViewModelFactory provider6;
    public ViewModelFactory provider7;
    public ViewModelFactory provider8;
    public ViewModelFactory provider9;
    public ViewModelFactory provider10;
    public ViewModelFactory provider11;
    public ViewModelFactory provider12;
    public ViewModelFactory provider13;
    public ViewModelFactory provider14;
    public ViewModelFactory provider15;
    public ViewModelFactory provider16;
    public ViewModelFactory provider17;
    public ViewModelFactory provider18;
    public ViewModelFactory provider19;
    public ViewModelFactory provider20;
    public ViewModelFactory provider21;
    public ViewModelFactory provider22;
    public ViewModelFactory provider23;
    public ViewModelFactory provider24;
    public ViewModelFactory provider25;
    public ViewModelFactory provider26;
    public ViewModelFactory provider27;
    public ViewModelFactory provider28;
    public ViewModelFactory provider29;
    public ViewModelFactory provider30;
    public ViewModelFactory provider31;
    public ViewModelFactory provider32;
    public ViewModelFactory provider33;
    public ViewModelFactory provider34;
    public ViewModelFactory provider35;
    public ViewModelFactory provider36;
    public ViewModelFactory provider37;
    public ViewModelFactory provider38;
    public ViewModelFactory provider39;
    public ViewModelFactory provider40;
    public ViewModelFactory provider41;
    public ViewModelFactory provider42;
    public ViewModelFactory provider43;
    public ViewModelFactory provider44;
    public ViewModelFactory provider45;
    public ViewModelFactory provider46;
    public ViewModelFactory provider47;
    public ViewModelFactory provider48;
    public ViewModelFactory provider49;
    public ViewModelFactory provider50;
    public ViewModelFactory provider51;
    public ViewModelFactory provider52;
    public ViewModelFactory provider53;
    public ViewModelFactory provider54;
    public ViewModelFactory provider55;
    public ViewModelFactory provider56;
    public ViewModelFactory provider57;
    public ViewModelFactory provider58;

    /**
     * The two final fields are assigned before any factory is built, so each factory that receives
     * this already finds singletonComponent and lifecycleOwner set.
     */
    public ActivityComponentImpl(AppComponent singletonComponent, ActivityRetainedComponentManager activityRetainedComponent, SavedStateHandle lifecycleOwner) {
        this.singletonComponent = singletonComponent;
        this.lifecycleOwner = lifecycleOwner;

        // Factories are built in index order. A new factory needs its own field and a line here
        // with an index not yet used; reusing an index would give two fields factories with the
        // same index.
        provider0 = new ViewModelFactory(singletonComponent, this, 0);
        provider1 = new ViewModelFactory(singletonComponent, this, 1);
        provider2 = new ViewModelFactory(singletonComponent, this, 2);
        provider3 = new ViewModelFactory(singletonComponent, this, 3);
        provider4 = new ViewModelFactory(singletonComponent, this, 4);
        provider5 = new ViewModelFactory(singletonComponent, this, 5);
        provider6 = new ViewModelFactory(singletonComponent, this, 6);
        provider7 = new ViewModelFactory(singletonComponent, this, 7);
        provider8 = new ViewModelFactory(singletonComponent, this, 8);
        provider9 = new ViewModelFactory(singletonComponent, this, 9);
        provider10 = new ViewModelFactory(singletonComponent, this, 10);
        provider11 = new ViewModelFactory(singletonComponent, this, 11);
        provider12 = new ViewModelFactory(singletonComponent, this, 12);
        provider13 = new ViewModelFactory(singletonComponent, this, 13);
        provider14 = new ViewModelFactory(singletonComponent, this, 14);
        provider15 = new ViewModelFactory(singletonComponent, this, 15);
        provider16 = new ViewModelFactory(singletonComponent, this, 16);
        provider17 = new ViewModelFactory(singletonComponent, this, 17);
        provider18 = new ViewModelFactory(singletonComponent, this, 18);
        provider19 = new ViewModelFactory(singletonComponent, this, 19);
        provider20 = new ViewModelFactory(singletonComponent, this, 20);
        provider21 = new ViewModelFactory(singletonComponent, this, 21);
        provider22 = new ViewModelFactory(singletonComponent, this, 22);
        provider23 = new ViewModelFactory(singletonComponent, this, 23);
        provider24 = new ViewModelFactory(singletonComponent, this, 24);
        provider25 = new ViewModelFactory(singletonComponent, this, 25);
        provider26 = new ViewModelFactory(singletonComponent, this, 26);
        provider27 = new ViewModelFactory(singletonComponent, this, 27);
        provider28 = new ViewModelFactory(singletonComponent, this, 28);
        provider29 = new ViewModelFactory(singletonComponent, this, 29);
        provider30 = new ViewModelFactory(singletonComponent, this, 30);
        provider31 = new ViewModelFactory(singletonComponent, this, 31);
        provider32 = new ViewModelFactory(singletonComponent, this, 32);
        provider33 = new ViewModelFactory(singletonComponent, this, 33);
        provider34 = new ViewModelFactory(singletonComponent, this, 34);
        provider35 = new ViewModelFactory(singletonComponent, this, 35);
        provider36 = new ViewModelFactory(singletonComponent, this, 36);
        provider37 = new ViewModelFactory(singletonComponent, this, 37);
        provider38 = new ViewModelFactory(singletonComponent, this, 38);
        provider39 = new ViewModelFactory(singletonComponent, this, 39);
        provider40 = new ViewModelFactory(singletonComponent, this, 40);
        provider41 = new ViewModelFactory(singletonComponent, this, 41);
        provider42 = new ViewModelFactory(singletonComponent, this, 42);
        provider43 = new ViewModelFactory(singletonComponent, this, 43);
        provider44 = new ViewModelFactory(singletonComponent, this, 44);
        provider45 = new ViewModelFactory(singletonComponent, this, 45);
        provider46 = new ViewModelFactory(singletonComponent, this, 46);
        provider47 = new ViewModelFactory(singletonComponent, this, 47);
        provider48 = new ViewModelFactory(singletonComponent, this, 48);
        provider49 = new ViewModelFactory(singletonComponent, this, 49);
        provider50 = new ViewModelFactory(singletonComponent, this, 50);
        provider51 = new ViewModelFactory(singletonComponent, this, 51);
        provider52 = new ViewModelFactory(singletonComponent, this, 52);
        provider53 = new ViewModelFactory(singletonComponent, this, 53);
        provider54 = new ViewModelFactory(singletonComponent, this, 54);
        provider55 = new ViewModelFactory(singletonComponent, this, 55);
        provider56 = new ViewModelFactory(singletonComponent, this, 56);
        provider57 = new ViewModelFactory(singletonComponent, this, 57);
        // Index 58 is the last, giving 59 factories in all, the same count as the class names
        // ApplicationComponent.buildViewModelKeys registers.
        provider58 = new ViewModelFactory(singletonComponent, this, 58);
    }

    /**
     * Builds the map from view model class to provider by passing this component to
     * ViewModels.viewModelMap; the call is made again on every request, with nothing cached in
     * this class.
     */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        return ViewModels.viewModelMap(this);
    }

    /**
     * Returns the immutable empty map from Collections, so a lookup of an assisted factory finds
     * nothing here and putting entries into the result throws.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
