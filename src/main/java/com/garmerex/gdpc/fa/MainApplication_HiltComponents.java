/*
 * Declares the dependency-injection component tree for the app with Dagger and Hilt. SingletonC is
 * the root and has two children, ServiceC and ActivityRetainedC. ActivityRetainedC has two
 * children, ActivityC and ViewModelC. ActivityC has two children, FragmentC and ViewC, and
 * FragmentC has one child, ViewWithFragmentC. Each parent reaches a child through a small builder
 * module: the module names the child as a subcomponent and binds the child's Builder to Hilt's
 * matching builder interface. Hilt's component managers can therefore ask a parent for a builder
 * by that interface and never name these classes. A child can use every binding of its ancestors,
 * so each module sits at the lowest level that needs it.
 */
package com.garmerex.gdpc.fa;

import com.garmerex.gdpc.fa.activities.BootActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.MainActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.ModuleActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.NotificationListActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.OnboardingActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.OnboardingCompleteActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.PlanActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.QuizActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.StoryActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.TopicActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.UpdatePersonalisationActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.activities.WelcomeActivity_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.DownloadFallbackFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.EmergencyContentFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.NotificationDetailsBottomSheetFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.QuestionContainerFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.QuestionResultFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.SearchContentFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.SelectLocationFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.SettingsBottomSheetFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.TravellingAbroadFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.tabs.EmergencyTabFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.tabs.LearnTabFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.tabs.MoreTabFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.fragments.tabs.ProfileTabFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.lib.db.FADBManager;
import com.garmerex.gdpc.fa.lib.modules.ApiModule;
import com.garmerex.gdpc.fa.lib.services.MessageHandlingService_GeneratedInjector;
import com.garmerex.gdpc.fa.lib.services.downloadbundle.DownloadBundleService_GeneratedInjector;
import com.garmerex.gdpc.fa.screenshotautomation.ScreenshotLanguageChooserFragment_GeneratedInjector;
import com.garmerex.gdpc.fa.viewmodels.LearnTabViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.ModuleDBViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.NotificationsViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.OnboardingViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.PlanViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.ProfileViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.QuestionContainerViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.QuizViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.StoryViewModel_HiltModules;
import com.garmerex.gdpc.fa.viewmodels.TopicViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_SavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds only nested types, and the private constructor keeps the class from being instantiated.
 */
public final class MainApplication_HiltComponents {
  private MainApplication_HiltComponents() {
  }

  /**
   * Installed in SingletonC. It lets ServiceComponentManager get a ServiceC builder through the
   * builder entry point that SingletonC implements.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(MainApplication_HiltComponents.ServiceC.Builder builder);
  }

  /**
   * Installed in SingletonC, so each activity-retained component is built from the
   * application-wide root and sees its singletons.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(
        MainApplication_HiltComponents.ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than in the root. An ActivityC therefore sees
   * retained-level bindings such as the saved-state and lifecycle modules.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(MainApplication_HiltComponents.ActivityC.Builder builder);
  }

  /**
   * Also installed in ActivityRetainedC, so ViewModelC is a sibling of ActivityC and cannot see
   * activity-level bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(
        MainApplication_HiltComponents.ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityC. Views injected through ViewC can see activity bindings but no fragment
   * bindings.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(MainApplication_HiltComponents.ViewC.Builder builder);
  }

  /**
   * Installed in ActivityC, so each FragmentC is created under the ActivityC of its host activity.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(
        MainApplication_HiltComponents.FragmentC.Builder builder);
  }

  /**
   * Installed in FragmentC, which is the only place ViewWithFragmentC can be built.
   */
  @Module(
      subcomponents = MainApplication_HiltComponents.ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(
        MainApplication_HiltComponents.ViewWithFragmentC.Builder builder);
  }

  /**
   * Leaf component with no modules of its own. Everything it can provide comes from FragmentC and
   * the ancestors above it.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Each *_GeneratedInjector supertype adds an inject method for one fragment type. A fragment
   * must appear in this list to receive field injection from this component. The entry points let
   * Hilt fetch the fragment's default view-model factory and a ViewWithFragmentC builder from a
   * fragment component.
   */
  @Subcomponent(
      modules = MainApplication_HiltComponents.ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements DownloadFallbackFragment_GeneratedInjector,
      EmergencyContentFragment_GeneratedInjector,
      NotificationDetailsBottomSheetFragment_GeneratedInjector,
      QuestionContainerFragment_GeneratedInjector,
      QuestionResultFragment_GeneratedInjector,
      SearchContentFragment_GeneratedInjector,
      SelectLocationFragment_GeneratedInjector,
      SettingsBottomSheetFragment_GeneratedInjector,
      TravellingAbroadFragment_GeneratedInjector,
      EmergencyTabFragment_GeneratedInjector,
      LearnTabFragment_GeneratedInjector,
      MoreTabFragment_GeneratedInjector,
      ProfileTabFragment_GeneratedInjector,
      ScreenshotLanguageChooserFragment_GeneratedInjector,
      FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Leaf under ActivityC with no modules, for views that are not tied to a fragment.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Each BindsModule here pairs with the KeyModule of the same view model in ActivityRetainedC.
   * Both lists name the same ten view models. A view model added to only one list cannot be
   * created through the Hilt factory. ViewModelFactoriesEntryPoint is how HiltViewModelFactory
   * reads the bound view models from a ViewModelC instance.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          LearnTabViewModel_HiltModules.BindsModule.class,
          ModuleDBViewModel_HiltModules.BindsModule.class,
          NotificationsViewModel_HiltModules.BindsModule.class,
          OnboardingViewModel_HiltModules.BindsModule.class,
          PlanViewModel_HiltModules.BindsModule.class,
          ProfileViewModel_HiltModules.BindsModule.class,
          QuestionContainerViewModel_HiltModules.BindsModule.class,
          QuizViewModel_HiltModules.BindsModule.class,
          StoryViewModel_HiltModules.BindsModule.class,
          TopicViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint,
      GeneratedComponent {
    // HiltViewModelFactory uses this builder to create a fresh ViewModelC for view-model creation.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Carries the builder modules for ViewC and FragmentC, plus activity and default-factory
   * modules. The builder entry points let FragmentComponentManager and ViewComponentManager
   * request child builders from a concrete activity component.
   */
  @Subcomponent(
      modules = {
          ViewCBuilderModule.class,
          FragmentCBuilderModule.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  public abstract static class ActivityC implements BootActivity_GeneratedInjector,
      MainActivity_GeneratedInjector,
      ModuleActivity_GeneratedInjector,
      NotificationListActivity_GeneratedInjector,
      OnboardingActivity_GeneratedInjector,
      OnboardingCompleteActivity_GeneratedInjector,
      PlanActivity_GeneratedInjector,
      QuizActivity_GeneratedInjector,
      StoryActivity_GeneratedInjector,
      TopicActivity_GeneratedInjector,
      UpdatePersonalisationActivity_GeneratedInjector,
      WelcomeActivity_GeneratedInjector,
      ActivityComponent,
      DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Parent of ActivityC and ViewModelC. The ten KeyModule entries supply the set of view-model
   * keys that the factory checks before using the ViewModelC bindings. The lifecycle and
   * SavedStateHandle modules live here so that both children can inject them.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ViewModelCBuilderModule.class,
          LearnTabViewModel_HiltModules.KeyModule.class,
          ModuleDBViewModel_HiltModules.KeyModule.class,
          NotificationsViewModel_HiltModules.KeyModule.class,
          OnboardingViewModel_HiltModules.KeyModule.class,
          PlanViewModel_HiltModules.KeyModule.class,
          ProfileViewModel_HiltModules.KeyModule.class,
          QuestionContainerViewModel_HiltModules.KeyModule.class,
          QuizViewModel_HiltModules.KeyModule.class,
          StoryViewModel_HiltModules.KeyModule.class,
          TopicViewModel_HiltModules.KeyModule.class,
          HiltWrapper_SavedStateHandleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Built through the binding in ActivityRetainedCBuilderModule and fetched via the retained
    // builder entry point on SingletonC.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Injects the two listed services. It has no modules, so services receive only singleton-level
   * bindings.
   */
  @Subcomponent
  public abstract static class ServiceC implements MessageHandlingService_GeneratedInjector,
      DownloadBundleService_GeneratedInjector,
      ServiceComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApiModule.class,
          ApplicationContextModule.class,
          FADBManager.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MainApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent {
  }
}
