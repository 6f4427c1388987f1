/*
 * Hand-built dependency graph for the app. The root holds four repositories, each created once on
 * first use. From the root, nested classes build a retained component, then activity components,
 * then fragment components. Each nested component keeps references to the components it came from
 * and reads repositories through the root's providers. View models are looked up by class name:
 * the activity's factory factory lists four names and carries a builder; each view model request
 * builds a ViewModelComponentImpl, whose map ties each name to a numbered provider that constructs
 * the view model.
 */
package app.di;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.nortaro.xfoldx.document.DocumentViewModel;
import com.nortaro.xfoldx.internalStorage.StorageActivity;
import com.nortaro.xfoldx.internalStorage.StorageViewModel;
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesActivity;
import com.nortaro.xfoldx.largefileorarchives.LargeOrAchivesFilesViewModel;
import com.nortaro.xfoldx.pictureviewer.GalleryPicViewerActivity;
import com.nortaro.xfoldx.safefolder.SafeFolderActivity;
import com.nortaro.xfoldx.search.SearchFilesViewModel;

import java.util.Map;
import java.util.Objects;

import app.storage2.FileAdapter;
import app.storage2.StorageRepository;
import app.files.DocumentRepository;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import largefiles.LargeFilesRepository;
import viewer.PictureAdapter;
import search.SearchRepository;
import ui.SearchFragment;

/**
 * Root component, created by BaseApplication's supplier with the application's context module.
 */
public final class DaggerAppComponent extends SingletonComponentBase {

  /**
   * Read by getHiltInternalFactoryFactory to obtain the Application.
   */
  public final ApplicationContextModule appModule;

  public final DaggerAppComponent self = this;

  /**
   * Supplies the DocumentRepository passed to DocumentViewModel.
   */
  public Provider<DocumentRepository> documentRepositoryProvider;

  /**
   * Like the other three provider fields, assigned once in initialize; the DoubleCheck wrapper
   * makes every get return the single repository created on the first call.
   */
  public Provider<LargeFilesRepository> largeFilesRepositoryProvider;

  public Provider<SearchRepository> searchRepositoryProvider;

  public Provider<StorageRepository> storageRepositoryProvider;

  public DaggerAppComponent(
      ApplicationContextModule appModule) {

    this.appModule = appModule;

    // Must run before any provider field is read, since the fields are null until then.
    initialize();
  }

  @Override
  public void onCreateComponent() {

  }

  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    // Returns a new holder on each call; every build() on it yields a fresh retained component
    // that shares this root and its repositories.
    return new ActivityComponentHolder(self);
  }

  @SuppressWarnings("unchecked")
  private void initialize() {

    // The number picks the case in SingletonProvider.get: 0 gives DocumentRepository, 1
    // LargeFilesRepository, 2 SearchRepository, 3 StorageRepository. The number and the generic
    // type must agree, since the cast inside get is unchecked and a mismatch only fails where the
    // value is used.
    this.documentRepositoryProvider = DoubleCheck.provider(new SingletonProvider<DocumentRepository>(0));

    this.largeFilesRepositoryProvider = DoubleCheck.provider(new SingletonProvider<LargeFilesRepository>(1));

    this.searchRepositoryProvider = DoubleCheck.provider(new SingletonProvider<SearchRepository>(2));

    this.storageRepositoryProvider = DoubleCheck.provider(new SingletonProvider<StorageRepository>(3));
  }

  /**
   * Builder for the retained component; it holds only the root.
   */
  public static final class ActivityComponentHolder implements
                ActivityRetainedComponentBuilder {

        public final DaggerAppComponent appComponent;

        public ActivityComponentHolder(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ActivityRetainedComponent build() {
            return new ActivityRetainedComponentImpl(appComponent);
        }

    }

  /**
   * Created once for each view model request by ViewModelComponentBuilder.build; it keeps only the
   * root, from which its factories read the repositories.
   */
  public static final class ViewModelComponentImpl extends ViewModelComponentBase {

        public final DaggerAppComponent appComponent;

        public ViewModelComponentImpl(
                DaggerAppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            // Fills the four factory fields; without this call getHiltViewModelMap would put nulls
            // in the map and ImmutableMap.of would throw.
            initialize();
        }

        /**
         * These providers are not memoized: each get builds a new view model, while the repository
         * inside it is the shared singleton.
         */
        public ViewModelFactoryProvider documentFactory;

        public ViewModelFactoryProvider largeFilesFactory;

        public ViewModelFactoryProvider searchFactory;

        public ViewModelFactoryProvider storageFactory;

        @SuppressWarnings("unchecked")
        private void initialize() {

            this.documentFactory = new ViewModelFactoryProvider<>(this, 0);

            this.largeFilesFactory = new ViewModelFactoryProvider<>(this, 1);

            this.searchFactory = new ViewModelFactoryProvider<>(this, 2);

            this.storageFactory = new ViewModelFactoryProvider<>(this, 3);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Example: a request for LargeOrAchivesFilesViewModel finds key2, whose factory has id
            // 1, so get builds a new LargeOrAchivesFilesViewModel around the single
            // LargeFilesRepository.
            ViewModelFactoryProvider documentFactory = this.documentFactory;

            ViewModelFactoryProvider largeFilesFactory = this.largeFilesFactory;

            ViewModelFactoryProvider searchFactory = this.searchFactory;

            ViewModelFactoryProvider storageFactory = this.storageFactory;

            final String key1 = DocumentViewModel.class.getName();

            final String key2 = LargeOrAchivesFilesViewModel.class.getName();

            final String key3 = SearchFilesViewModel.class.getName();

            final String key4 = StorageViewModel.class.getName();

            // ImmutableMap.of checks each entry for nulls before the map is built.
            // Keys and factories alternate, four pairs in all. Adding a view model
            // means adding a pair here and a name in getHiltInternalFactoryFactory.
            return ImmutableMap.<String, Provider<ViewModel>>of(
                    key1, documentFactory,
                    key2, largeFilesFactory,
                    key3, searchFactory,
                    key4, storageFactory
        );
      }

        /**
         * One provider class serves all four view models; the id chosen in initialize decides
         * which one get constructs.
         */
        public static final class ViewModelFactoryProvider<T> implements Provider<T> {

            public final ViewModelComponentImpl viewModelComponentImpl;

            public final int id;

            public ViewModelFactoryProvider(ViewModelComponentImpl viewModelComponentImpl, int id) {
                this.viewModelComponentImpl = viewModelComponentImpl;
                this.id = id;
            }

            @Override
            public T get() {
                // Ids 0 to 3 match the order in initialize; any other id throws AssertionError
                // carrying that id.
                switch (id) {
                    case 0: 
                        // The repository comes through the root's DoubleCheck provider, so every
                        // DocumentViewModel shares one DocumentRepository.
                        return (T) new DocumentViewModel(viewModelComponentImpl.appComponent.documentRepositoryProvider.get()) ;

                    case 1: 
                        return (T) new LargeOrAchivesFilesViewModel(viewModelComponentImpl.appComponent.largeFilesRepositoryProvider.get()) ;

                    case 2: 
                        return (T) new SearchFilesViewModel(viewModelComponentImpl.appComponent.searchRepositoryProvider.get()) ;

                    case 3: 
                        return (T) new StorageViewModel(viewModelComponentImpl.appComponent.storageRepositoryProvider.get()) ;

                    default: throw new AssertionError(id);
                }
            }

        }

    }

  /**
   * One instance per activity component build; it injects adapters into activities and is the
   * source of fragment builders and view model factories.
   */
  public static final class ActivityComponentImpl extends ActivityComponentBase {

        public final DaggerAppComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ActivityComponentImpl self = this;

        public ActivityComponentImpl(
                DaggerAppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;

        }

        @Override
        public void injectScreen() {


        }

      @Override
      public void injectDocuments() {

        }

        @Override
        public void inject() {

        }

        @Override
        public void injectLargeOrAchivesFilesActivity(LargeOrAchivesFilesActivity activity) {
            // Each injection creates a new FileAdapter, so no adapter is shared between
            // activities.
            activity.adapter = new FileAdapter();
        }

        @Override
        public void injectSafeFolderActivity(SafeFolderActivity activity) {
            // SafeFolderActivity receives its adapter through a setter, while the other activities
            // have the field assigned directly.
            activity.setAdapter(new FileAdapter());
        }

        @Override
        public void inject(StorageActivity activity) {
            activity.adapter = new FileAdapter();
        }

        @Override
        public void injectGalleryPicViewerActivity(GalleryPicViewerActivity activity) {
            activity.adapter = new PictureAdapter();
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // Despite its name, FragmentComponentImpl is the fragment builder; passing self ties
            // every fragment component to this activity component.
            return new FragmentComponentImpl(appComponent, activityRetainedComponent, self);
        }

        /**
         * Builds a new key set and a new builder on every call, with nothing cached. If the module
         * yields no Application, requireNonNull throws NullPointerException with the shown
         * message.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application application = ApplicationContextModule_ProvideApplicationFactory.provideApplication(appComponent.appModule);
            Objects.requireNonNull(
                    application, "Cannot return null from a non-@Nullable @Provides method");
            // Names the view models this factory covers; it lists the same four class names as the
            // keys in getHiltViewModelMap.
            final ImmutableSet<String> keys = ImmutableSet.of(
                    DocumentViewModel.class.getName(),
                    LargeOrAchivesFilesViewModel.class.getName(),
                    SearchFilesViewModel.class.getName(),
                    StorageViewModel.class.getName());
            // The builder carries the root and retained components, so each view model request
            // produces a ViewModelComponentImpl that reads the shared repositories.
            ViewModelComponentBuilder builder = new ViewModelComponentBuilder(appComponent, activityRetainedComponent);
            final DefaultViewModelFactories.InternalFactoryFactory factory = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keys, builder);
            return factory;
      }
    }

  /**
   * Activity component builder; build returns a new ActivityComponentImpl tied to the same root
   * and retained component on every call.
   */
  public static final class ActivityComponentBuilderImpl implements
                ActivityComponentBuilder {

        public final DaggerAppComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public Activity activity;

        public ActivityComponentBuilderImpl(DaggerAppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponentImpl(appComponent, activityRetainedComponent);
        }

    }

  /**
   * Retained-scope component; it owns the retained lifecycle and creates builders for activity
   * components that share it.
   */
  public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {

        public final DaggerAppComponent appComponent;

        /**
         * Alias of this, handed to the builders this component creates.
         */
        public final ActivityRetainedComponentImpl activityRetainedComponent = this;

        public Provider lifecycleProvider;

        public ActivityRetainedComponentImpl(DaggerAppComponent appComponent) {
            this.appComponent = appComponent;
            initialize();
        }

        /**
         * Each raw get creates a new RetainedLifecycleImpl; initialize wraps it in DoubleCheck so
         * the component hands out only one.
         */
        public static final class ActivityProvider<T> implements Provider<T> {
            @Override
            public T get() {

                return (T) new RetainedLifecycleImpl();
    }

    }

      @SuppressWarnings("unchecked")
        private void initialize() {

            // Wrapped once during construction. getActivityRetainedLifecycle casts whatever this provider
            // returns.
            this.lifecycleProvider = DoubleCheck.provider(new ActivityProvider<>());

        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // A new builder on each call, all sharing this retained component.
            return new ActivityComponentBuilderImpl(appComponent, activityRetainedComponent);
        }

    /**
     * Because the provider is memoized, every call on the same retained component returns the same
     * lifecycle object.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      // The cast fails at runtime if the provider's object is not an ActivityRetainedLifecycle.
      return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
    }

  /**
   * Fragment component. It sets the search fragment's adapter and reuses its activity component's
   * view model factory, so fragments resolve the same four view models as their activity.
   */
  public static final class FragmentComponentBridge extends FragmentComponentBase {

        public final ActivityComponentImpl activityComponentImpl;

        public FragmentComponentBridge (ActivityComponentImpl activityComponentImpl) {
            this.activityComponentImpl = activityComponentImpl;

        }

        @Override
        public void injectFilesFragment() {


        }

    @Override
        public void injectSearchFragment(SearchFragment f) {
            // Each SearchFragment gets its own new FileAdapter.
            f.adapter = new FileAdapter();
            }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegates, so each call also builds a new factory through the activity component.
            return activityComponentImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Fragment builder; build returns a new bridge bound to the activity component given at
     * construction.
     */
    public static final class FragmentComponentImpl implements
            FragmentComponentBuilder {

        public final DaggerAppComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public final ActivityComponentImpl activityComponentImpl;

        public Fragment fragment;

        public FragmentComponentImpl(
                DaggerAppComponent appComponent,
                ActivityRetainedComponentImpl activityRetainedComponent,
                ActivityComponentImpl activityComponentImpl) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
            this.activityComponentImpl = activityComponentImpl;

        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentComponentBridge(activityComponentImpl);
        }

    }

  /**
   * Creates a new repository on every raw get; singleton behaviour comes only from the DoubleCheck
   * wrapping in initialize.
   */
  public static final class SingletonProvider<T> implements Provider<T> {

        public final int id;

        public SingletonProvider(int id) {
            this.id = id;
        }

        @Override
        public T get() {
            // Ids 0 to 3 map to the four repositories in the same order as initialize; any other
            // id throws AssertionError carrying that id.
            switch (id) {
                case 0:
                    return (T) new DocumentRepository();

                case 1:
                    return (T) new LargeFilesRepository();

                case 2:
                    return (T) new SearchRepository();

                case 3:
                    return (T) new StorageRepository();

            default: throw new AssertionError(id);
            }
        }
    }

  /**
   * View model component builder. Its setters return this so calls chain, and build returns a new
   * ViewModelComponentImpl on each call.
   */
  public static final class ViewModelComponentBuilder implements
                dagger.hilt.android.internal.builders.ViewModelComponentBuilder {

        public final DaggerAppComponent appComponent;

        public final ActivityRetainedComponentImpl activityRetainedComponent;

        public SavedStateHandle savedStateHandle;

        public ViewModelLifecycle viewModelLifecycle;

        public ViewModelComponentBuilder(DaggerAppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
            this.appComponent = appComponent;
            this.activityRetainedComponent = activityRetainedComponent;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
            this.viewModelLifecycle = viewModelLifecycle;
            return this;
        }

        @Override
        public ViewModelComponent build() {
            return new ViewModelComponentImpl(appComponent, activityRetainedComponent);
        }

    }
}
