/*
 * Wires the app's object graph in three passes that the constructor runs. initialize creates the
 * shared services, initializeViewModels fills the class-to-provider map that ViewModelFactory
 * reads, and initializeInjectors fills the class-to-injector map that the dispatching injector
 * reads. Services sit behind DoubleCheck, so each one is made on first use and then shared. Each
 * factory takes providers made before it, which makes the order of initialize the order of
 * dependencies. An activity whose fragment needs values from that activity builds a new
 * ActivityScope on each injection, copying the component map and adding that fragment. Builder is
 * the only way in, and it needs an Application.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivitra.lib.library.LifecycleTracker;
import com.ralvalix.driver.BaseApplication;
import com.ralvalix.driver.data.source.AlarmReceiver;
import com.ralvalix.driver.data.source.NotificationService;
import com.ralvalix.driver.data.source.QUpService;
import com.ralvalix.driver.ui.banking_info.BankingInfoActivity;
import com.ralvalix.driver.ui.bookings.BooksActivity;
import com.ralvalix.driver.ui.card.AddCardActivity;
import com.ralvalix.driver.ui.change_password.ChangePasswordActivity;
import com.ralvalix.driver.ui.dipatching.DispatchActivity;
import com.ralvalix.driver.ui.documents.DocumentsActivity;
import com.ralvalix.driver.ui.documents.detail.DocumentDetailActivity;
import com.ralvalix.driver.ui.emergency.EmergencyActivity;
import com.ralvalix.driver.ui.emergency.add.EmergencyAddActivity;
import com.ralvalix.driver.ui.fleetinfo.FleetActivity;
import com.ralvalix.driver.ui.launcher.LauncherActivity;
import com.ralvalix.driver.ui.location.LocationActivity;
import com.ralvalix.driver.ui.main.MainActivity;
import com.ralvalix.driver.ui.main.more.about.AboutActivity;
import com.ralvalix.driver.ui.main.more.location.LocationAdviceActivity;
import com.ralvalix.driver.ui.main.more.profile.ProfileActivity;
import com.ralvalix.driver.ui.main.more.setting.SettingActivity;
import com.ralvalix.driver.ui.main.more.setting.license_plate.LicensePlateActivity;
import com.ralvalix.driver.ui.main.more.setting.shift.ShiftActivity;
import com.ralvalix.driver.ui.main.mytrips.nearby.filter.MarketFilterActivity;
import com.ralvalix.driver.ui.main.reports.home.earningdetail.EarningActivity;
import com.ralvalix.driver.ui.main.reports.receipt.ReceiptActivity;
import com.ralvalix.driver.ui.main.reports.receipt.receipt_detail.ReceiptDetailActivity;
import com.ralvalix.driver.ui.main.reports.report_booking_detail.ReportBookingDetailActivity;
import com.ralvalix.driver.ui.main.reports.report_booking_detail.report_fare_detail.ReportFareDetailActivity;
import com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity;
import com.ralvalix.driver.ui.marketplace_detail.MarketPlaceDetailActivity;
import com.ralvalix.driver.ui.messages.MessagesActivity;
import com.ralvalix.driver.ui.note.NoteActivity;
import com.ralvalix.driver.ui.notification.NotificationActivity;
import com.ralvalix.driver.ui.notification.detail.NotificationDetailActivity;
import com.ralvalix.driver.ui.referral.ReferralActivity;
import com.ralvalix.driver.ui.referral.history.ReferralHistoryActivity;
import com.ralvalix.driver.ui.referral.report.ReferralReportActivity;
import com.ralvalix.driver.ui.referral.report_detail.ReferralReportDetailActivity;
import com.ralvalix.driver.ui.schedule.ScheduleActivity;
import com.ralvalix.driver.ui.schedule.calendar.CalendarActivity;
import com.ralvalix.driver.ui.schedule_detail.ScheduleDetailActivity;
import com.ralvalix.driver.ui.server.ServerActivity;
import com.ralvalix.driver.ui.signin.SignInActivity;
import com.ralvalix.driver.ui.term.TermActivity;
import com.ralvalix.driver.ui.third_party.ThirdPartyActivity;
import com.ralvalix.driver.ui.topup.TopupActivity;
import com.ralvalix.driver.ui.trip_detail.TripDetailActivity;
import com.ralvalix.driver.ui.update.UpdateActivity;
import com.ralvalix.driver.ui.wallets.ListWalletsActivity;
import com.ralvalix.driver.ui.wallets.cash_wallet.CashWalletActivity;
import com.ralvalix.driver.ui.wallets.cash_wallet.history.CashWalletHistoryActivity;
import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;
import com.ralvalix.driver.ui.wallets.credit_wallet.history.TransactionHistoryActivity;
import com.ralvalix.driver.ui.withdraw.WithDrawActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The component AppComponent describes, written out in the shape Dagger generates: singletons are
 * held in DoubleCheck providers, every activity, fragment, service and receiver gets an
 * AndroidInjector.Factory (the subcomponents of BaseEntity's modules; a fragment that takes a value
 * from its activity's intent is bound in that activity's scope), and each injector fills its target
 * through the target's members injector or factory.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Read only inside initialize. AppModule goes to the Gson builder, HTTP client and ride API
   * factories, and GsonModule goes to the Gson factory.
   */
  private final AppModule appModule;

  private final GsonModule gsonModule;

  /**
   * The Application given to Builder. initialize wraps it as the Context provider that the data
   * store, notification manager and repository factories take.
   */
  private final Application application;

  private Provider<Context> contextProvider;

  /**
   * One bus per component. Every members injector, the notification manager and the repository
   * receive this same DoubleCheck provider, so they all post to and subscribe on one instance.
   */
  private Provider<EventBus> eventBusProvider;

  /**
   * The shared lifecycle tracker. It is received by the application injector, each activity
   * injector and the notification manager factory.
   */
  private Provider<LifecycleTracker> lifecycleTrackerProvider;

  /**
   * Made once on first get, then shared by the HTTP client, ride API, repository, remote source
   * and DriverApi factories, as well as the notification service and alarm receiver injectors.
   */
  private Provider<DriverDataStore> driverDataStoreProvider;

  private Provider<GsonBuilder> gsonBuilderProvider;

  private Provider<Gson> gsonProvider;

  /**
   * The client has two consumers here: the ride API factory and the repository factory. Both get
   * the same instance through DoubleCheck.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<RideApi> rideApiProvider;

  private Provider<BookNotificationManager> bookNotificationManagerProvider;

  /**
   * In this class the repository goes only to RemoteDataSource's factory.
   */
  private Provider<Repository> repositoryProvider;

  private Provider<RemoteDataSource> remoteDataSourceProvider;

  /**
   * The top of the service chain. Every view model entry in initializeViewModels and the
   * QUpService injector take this provider, and because it is a DoubleCheck they all share one
   * DriverApi.
   */
  private Provider<DriverApi> driverApiProvider;

  /**
   * Given to the application, to each activity that has no ActivityScope, to each fragment bound
   * through injectFragment, and to the MoreMenu and Report fragment injectors.
   */
  private Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * Builds a new ViewModelFactory on each get over viewModelProviders. Some injectors take this
   * provider and others take viewModelFactoryProvider; both end in the same map.
   */
  private Provider<ViewModelFactory> viewModelFactory;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /** AndroidInjector.Factory of every class injected through dagger-android, by class. */
  private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories =
      new LinkedHashMap<>();

  /** What ViewModelFactory creates: one provider per view model class. */
  private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders =
      new LinkedHashMap<>();

  /**
   * Private, so only Builder.build makes a component, and it always passes new AppModule and
   * GsonModule instances.
   */
  private DaggerAppComponent(AppModule appModule, GsonModule gsonModule, Application application) {
    this.appModule = appModule;
    this.gsonModule = gsonModule;
    this.application = application;
    // initialize must run first. initializeViewModels copies driverApiProvider into a local and
    // hands it to every factory, so run earlier it would pass null. initializeInjectors only
    // stores lambdas that read the fields later, when an injection happens.
    initialize();
    initializeViewModels();
    initializeInjectors();
  }

  /**
   * Returns a new Builder on each call. The application must be set on it before build, or build
   * throws.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  /**
   * Each cast below re-types a factory's provider through Provider<?>. It changes only the static
   * type, and the warning is silenced for the whole method.
   */
  @SuppressWarnings("unchecked")
  private void initialize() {
    // ContextModule binds Context to the Application.
    this.contextProvider = (Provider<Context>) (Provider<?>) InstanceFactory.create(application);
    // DoubleCheck makes the bus and the tracker one instance each. Every provider built below that
    // takes them, and every injector in this class, gets these wrappers.
    this.eventBusProvider = DoubleCheck.provider(EventBusProvider.getInstance());
    this.lifecycleTrackerProvider = DoubleCheck.provider(LifecycleTrackerProvider.getInstance());
    // The data store needs only the Context. It is created before the client, ride API,
    // repository, remote source and DriverApi because all of their factories take it.
    this.driverDataStoreProvider = DoubleCheck.provider(DatabaseFactory.create(contextProvider));
    this.gsonBuilderProvider = DoubleCheck.provider((Provider<GsonBuilder>) (Provider<?>) GsonBuilderFactory.create(appModule));
    this.gsonProvider = DoubleCheck.provider((Provider<Gson>) (Provider<?>) GsonFactory.create(gsonModule));
    // The client, ride API, remote source and DriverApi form a chain: each factory takes the
    // provider set on an earlier line. Moving a line above its input would hand a null provider to
    // that factory.
    this.okHttpClientProvider = DoubleCheck.provider((Provider<OkHttpClient>) (Provider<?>) SettingsFactory.create(appModule, driverDataStoreProvider));
    this.rideApiProvider = DoubleCheck.provider((Provider<RideApi>) (Provider<?>) ApiServiceFactory.createApiService(appModule, driverDataStoreProvider, okHttpClientProvider, gsonBuilderProvider));
    // The notification manager takes the Context, bus and tracker. The repository on the next line
    // takes the manager, so these two lines must keep their order.
    this.bookNotificationManagerProvider = DoubleCheck.provider((Provider<BookNotificationManager>) (Provider<?>) BookNotificationManagerFactory.create(contextProvider, eventBusProvider, lifecycleTrackerProvider));
    this.repositoryProvider = DoubleCheck.provider((Provider<Repository>) (Provider<?>) RepositoryFactory.create(contextProvider, bookNotificationManagerProvider, driverDataStoreProvider, eventBusProvider, gsonProvider, okHttpClientProvider));
    // RemoteDataSource joins the ride API, Gson, the repository and the store. DriverApi then
    // wraps the store and the remote source and is the one service passed on to view models.
    this.remoteDataSourceProvider = DoubleCheck.provider((Provider<RemoteDataSource>) (Provider<?>) RemoteDataSourceFactory.create(rideApiProvider, gsonProvider, repositoryProvider, driverDataStoreProvider));
    this.driverApiProvider = DoubleCheck.provider((Provider<DriverApi>) (Provider<?>) DriverApiFactory.create(driverDataStoreProvider, remoteDataSourceProvider));
    // Not cached: each get builds a new DispatchingAndroidInjector from injectorFactories, with an
    // empty string-keyed map because every binding here is keyed by class. Nothing calls get while
    // the constructor runs, so the map is already full by the first call.
    this.androidInjectorProvider = () -> DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap());
    // Each get makes a new ViewModelFactory over viewModelProviders. The provider found under a
    // requested class decides which view model is built.
    this.viewModelFactory = () -> new ViewModelFactory(viewModelProviders);
    // The same factory, exposed as ViewModelProvider.Factory for injectors that ask for that type.
    this.viewModelFactoryProvider = () -> viewModelFactory.get();
  }

  /** FeatureBindingsModule's view models, each made by its factory with the DriverApi injected. */
  private void initializeViewModels() {
    // Every entry gets this one DoubleCheck provider, so all view models made here share a single
    // DriverApi instance.
    Provider<DriverApi> api = driverApiProvider;
    // The class is the key a screen's view model type is looked up by, and the factory beside it
    // is what gets built. What a screen receives follows from this pairing, not from the factory's
    // name. A second put for the same class keeps only the later provider.
    viewModel(BankingInfoViewModel.class, AuthenticatorFactory.create(api));
    viewModel(BookingViewModel.class, TripPresenterFactory.create(api));
    viewModel(AddCardViewModel.class, ChangePasswordItemFactory.create(api));
    viewModel(ChangePasswordViewModel.class, ChangePasswordPresenterFactory.create(api));
    viewModel(DispatchViewModel.class, DispatchListPresenterFactory.create(api));
    viewModel(DocumentsViewModel.class, DocumentsPresenterFactory.create(api));
    viewModel(EmergencyPresenter.class, EmergencyPresenterFactory.create(api));
    viewModel(EmergencyViewModel.class, ContactsViewModelFactory.create(api));
    viewModel(EmergencyAddViewModel.class, FleetViewModelFactory.create(api));
    viewModel(FleetInfoViewModel.class, FleetFragmentViewModelFactory.create(api));
    viewModel(LauncherViewModel.class, LaunchViewModel_Factory.create(api));
    viewModel(LocationViewModel.class, LocationViewModelFactory.create(api));
    viewModel(DriverViewModel.class, TypedInjectingFactory.create(api));
    viewModel(AboutViewModel.class, AboutViewModel_Factory.create(api));
    viewModel(LocationSettingsPresenter.class, LocationSettingsPresenter_Factory.create(api));
    viewModel(ProfileViewModel.class, ProfileViewModelFactory.create(api));
    viewModel(SettingViewModel.class, SettingViewModelFactory.create(api));
    viewModel(LicensePlateViewModel.class, LicensePlateViewModelFactory.create(api));
    viewModel(ShiftViewModel.class, ShiftViewModelFactory.create(api));
    viewModel(EarningsViewModel.class, ReceiptPresenterFactory.create(api));
    viewModel(ReceiptViewModel.class, ReceiptDetailPresenterFactory.create(api));
    viewModel(ReceiptDetailViewModel.class, ReportBookingPresenterFactory.create(api));
    viewModel(ReportViewModel.class, ReportViewModelFactory.create(api));
    viewModel(FareDetailViewModel.class, ReportSettlementPresenterFactory.create(api));
    viewModel(SettlementViewModel.class, ReportSettlementViewModel_Factory.create(api));
    // The only entry built in place. The lambda makes a new MarketPlaceDetailViewModel on each get
    // and sets its session store from DriverApi through withRepository before returning it.
    viewModel(MarketPlaceDetailViewModel.class, () -> withRepository(new MarketPlaceDetailViewModel(), api));
    viewModel(MessagesViewModel.class, MessagesViewModel_Factory.create(api));
    viewModel(NoteViewModel.class, NoteViewModel_Factory.create(api));
    viewModel(NotificationViewModel.class, NotificationPanelFactory.create(api));
    viewModel(NotificationDetailViewModel.class, ReferralViewModelFactory.create(api));
    viewModel(ReferralViewModel.class, ReferralPanelFactory.create(api));
    viewModel(ReferralHistoryViewModel.class, RefereeListPresenterFactory.create(api));
    viewModel(ReferralReportViewModel.class, ReferralReportViewModelFactory.create(api));
    viewModel(ReferralReportDetailViewModel.class, ReferralReportDetailViewModelFactory.create(api));
    viewModel(ScheduleViewModel.class, ActivityHelperFactory.create(api));
    viewModel(ScheduleDetailViewModel.class, TaskHelperFactory.create(api));
    viewModel(ServerViewModel.class, BookingDetailPresenterFactory.create(api));
    viewModel(SignInViewModel.class, SignInViewModelFactory.create(api));
    viewModel(TermViewModel.class, TermViewModelFactory.create(api));
    viewModel(ThirdPartyViewModel.class, ThirdPartyViewModelFactory.create(api));
    viewModel(TopupViewModel.class, TopupViewModelFactory.create(api));
    viewModel(TripDetailViewModel.class, TripDetailViewModelFactory.create(api));
    viewModel(TopupPresenter.class, TopupPresenterFactory.create(api));
    viewModel(ListWalletsViewModel.class, WalletsPresenterFactory.create(api));
    viewModel(CashWalletViewModel.class, CashWalletViewModel_Factory.create(api));
    viewModel(CashWalletHistoryViewModel.class, CreditWalletViewModel_Factory.create(api));
    viewModel(CreditWalletViewModel.class, CreditWalletPresenterFactory.create(api));
    viewModel(TransactionHistoryViewModel.class, WithDrawPresenterFactory.create(api));
    // A view model class with no put in this method has no provider in viewModelProviders, so each
    // new view model type needs a line here.
    viewModel(WithdrawViewModel.class, WithDrawDetailPresenterFactory.create(api));
  }

  /**
   * One AndroidInjector.Factory per injected class (BaseEntity's subcomponents). Fragments whose
   * bindings come from their activity are bound in that activity's scope instead (see below).
   */
  private void initializeInjectors() {
    // Lookup is by class, so the order of these binds does not matter. Only a second bind for the
    // same class would replace the first.
    bind(LauncherActivity.class, this::injectLauncherActivity);
    bind(FleetActivity.class, this::injectFleetActivity);
    bind(SignInActivity.class, this::injectSignInActivity);
    bind(ServerActivity.class, this::injectServerActivity);
    // The cast only gives the method reference a subcomponent type. bind needs it to be an
    // AndroidInjector for UpdateActivity, which is how it is used.
    bind(UpdateActivity.class, (UpdateActivityModule.UpdateActivitySubcomponent) this::injectUpdateActivity);
    bind(TermActivity.class, this::injectTermActivity);
    // MainActivity and the other activities routed to a method that creates an ActivityScope get a
    // new scope each time they are injected. Their fragment injectors are built there, not in this
    // map.
    bind(MainActivity.class, this::injectMainActivity);
    bind(BooksActivity.class, this::injectBooksActivity);
    bind(AboutActivity.class, this::injectAboutActivity);
    bind(AddCardActivity.class, this::injectAddCardActivity);
    bind(BankingInfoActivity.class, this::injectBankingInfoActivity);
    bind(CalendarActivity.class, this::injectCalendarActivity);
    bind(CashWalletActivity.class, this::injectCashWalletActivity);
    bind(CashWalletHistoryActivity.class, this::injectCashWalletHistoryActivity);
    bind(ChangePasswordActivity.class, this::injectChangePasswordActivity);
    bind(CreditWalletActivity.class, (CreditWalletModule.CreditWalletSubcomponent) this::injectCreditWalletActivity);
    bind(DispatchActivity.class, this::injectDispatchActivity);
    bind(DocumentDetailActivity.class, this::injectDocumentDetailActivity);
    bind(DocumentsActivity.class, this::injectDocumentsActivity);
    bind(EarningActivity.class, this::injectEarningActivity);
    bind(EmergencyActivity.class, this::injectEmergencyActivity);
    bind(EmergencyAddActivity.class, this::injectEmergencyAddActivity);
    bind(LicensePlateActivity.class, this::injectLicensePlateActivity);
    bind(ListWalletsActivity.class, this::injectListWalletsActivity);
    bind(LocationActivity.class, this::injectLocationActivity);
    bind(LocationAdviceActivity.class, this::injectLocationAdviceActivity);
    bind(MarketFilterActivity.class, this::injectMarketFilterActivity);
    bind(MarketPlaceDetailActivity.class, this::injectMarketPlaceDetailActivity);
    bind(MessagesActivity.class, this::injectMessagesActivity);
    bind(NoteActivity.class, this::injectNoteActivity);
    bind(NotificationActivity.class, this::injectNotificationActivity);
    bind(NotificationDetailActivity.class, this::injectNotificationDetailActivity);
    bind(ProfileActivity.class, this::injectProfileActivity);
    bind(ReceiptActivity.class, this::injectReceiptActivity);
    bind(ReceiptDetailActivity.class, this::injectReceiptDetailActivity);
    bind(ReferralActivity.class, this::injectReferralActivity);
    bind(ReferralHistoryActivity.class, this::injectReferralHistoryActivity);
    bind(ReferralReportActivity.class, this::injectReferralReportActivity);
    bind(ReferralReportDetailActivity.class, this::injectReferralReportDetailActivity);
    bind(ReportBookingDetailActivity.class, this::injectReportBookingDetailActivity);
    bind(ReportFareDetailActivity.class, this::injectReportFareDetailActivity);
    bind(ReportSettlementActivity.class, this::injectReportSettlementActivity);
    bind(ScheduleActivity.class, this::injectScheduleActivity);
    bind(ScheduleDetailActivity.class, this::injectScheduleDetailActivity);
    bind(SettingActivity.class, this::injectSettingActivity);
    bind(ShiftActivity.class, this::injectShiftActivity);
    bind(ThirdPartyActivity.class, this::injectThirdPartyActivity);
    bind(TopupActivity.class, this::injectTopupActivity);
    bind(TransactionHistoryActivity.class, this::injectTransactionHistoryActivity);
    bind(TripDetailActivity.class, this::injectTripDetailActivity);
    bind(WithDrawActivity.class, (WithDrawModule.WithDrawSubcomponent) this::injectWithDrawActivity);

    // Fragments whose members are only the android injector and the bus (AppFragment's).
    bind(LaunchFragment.class, (LaunchFragmentModule.LaunchFragmentSubcomponent) this::injectFragment);
    // Each cast picks a subcomponent type for the same method reference. All of these fragments go
    // through injectFragment, so they receive only the dispatching injector and the bus.
    bind(FleetFragment.class, (FleetFragmentSubcomponentModule.FleetFragmentSubcomponent) this::injectFragment);
    bind(ServerFragment.class, (BookingSubcomponentModule.BookingSubcomponent) this::injectFragment);
    bind(TermFragment.class, (TermFragmentModule.TermFragmentSubcomponent) this::injectFragment);
    bind(AboutFragment.class, (AboutFragmentModule.AboutFragmentSubcomponent) this::injectFragment);
    bind(BankingInformationFragment.class, (BankingInfoViewModelModule.BankingInfoViewModelSubcomponent) this::injectFragment);
    bind(ChangePasswordFragment.class, (ChangePasswordSubcomponentModule.ChangePasswordSubcomponent) this::injectFragment);
    bind(DocumentsFragment.class, (DocumentsFragmentBindingModule.DocumentsFragmentSubcomponent) this::injectFragment);
    bind(EmergencyContactsFragment.class, (ContactsFragmentModule.ContactsFragmentSubcomponent) this::injectFragment);
    bind(EditProfileFragment.class, (ProfileFragmentModule.ProfileFragmentSubcomponent) this::injectFragment);
    bind(LicensePlateFragment.class, (LicensePlateFragmentModule.LicensePlateFragmentSubcomponent) this::injectFragment);
    bind(SettingFragment.class, (SettingFragmentModule.SettingFragmentSubcomponent) this::injectFragment);
    bind(ShiftScheduleFragment.class, (ShiftScheduleFragmentModule.ShiftScheduleFragmentSubcomponent) this::injectFragment);
    bind(LocationSettingsGuideFragment.class, (LocationSettingsGuideModule.LocationSettingsGuideSubcomponent) this::injectFragment);
    bind(NotificationFragment.class, (NotificationDetailSubcomponentModule.NotificationDetailSubcomponent) this::injectFragment);
    bind(ReferralCodeFragment.class, (ReferralSubcomponentModule.ReferralSubcomponent) this::injectFragment);
    bind(RefereeListFragment.class, (RefereeListSubcomponentModule.RefereeListSubcomponent) this::injectFragment);
    bind(ReceiptFragment.class, (ReceiptViewModelModule.ReceiptViewModelSubcomponent) this::injectFragment);
    bind(CashWalletHistoryFragment.class, (CashWalletHistoryModule.CashWalletHistorySubcomponent) this::injectFragment);
    bind(TransactionHistoryFragment.class, (TransactionHistoryModule.TransactionHistorySubcomponent) this::injectFragment);
    bind(ProfileFragment.class, (MoreMenuContentSubcomponentModule.MoreMenuContentSubcomponent) this::injectFragment);
    bind(MyTripsFragment.class, (SettingsSubcomponentModule.SettingsSubcomponent) this::injectFragment);
    bind(TripsTabsFragment.class, (DialogSubcomponentModule.DialogSubcomponent) this::injectFragment);
    bind(MarketTripsFragment.class, (ProfileSubcomponentModule.ProfileSubcomponent) this::injectFragment);
    bind(TripBooksFragment.class, (TripBooksBindingModule.TripBooksSubcomponent) this::injectFragment);
    bind(BookingsFragment.class, (TripBindingModule.TripSubcomponent) this::injectFragment);
    // BookingFragment reads its booking and trip ids from its own arguments rather than its
    // activity, so it is bound here at component level. BooksActivity, which its rebuildPages
    // starts, is injected without a scope.
    bind(BookingFragment.class, (PageBindingModule.PageSubcomponent) this::injectFragment);
    bind(RouteListFragment.class, (HistorySubcomponentModule.HistorySubcomponent) this::injectFragment);
    bind(EarningsReportFragment.class, (DetailSubcomponentModule.DetailSubcomponent) this::injectFragment);
    bind(BookingCompletedFragment.class, (BookingCompletedBindingModule.BookingCompletedSubcomponent) this::injectFragment);
    bind(PaymentCompletedDoneFragment.class, (BookingHostBindingModule.BookingHostSubcomponent) this::injectFragment);
    bind(PaymentSheetFragment.class, (FeeBindingModule.FeeSubcomponent) this::injectFragment);
    // MoreMenuFragment and ReportFragment also take a factory for a child fragment built from the
    // shared providers. They therefore get their own members injector, made fresh on each
    // injection, instead of injectFragment.
    bind(MoreMenuFragment.class, (MoreMenuSubcomponentModule.MoreMenuSubcomponent) instance ->
        new MoreMenuFragmentMembersInjector(androidInjectorProvider, eventBusProvider,
            ProfileFragment_Factory.create(androidInjectorProvider, eventBusProvider)).injectMembers(instance));
    bind(ReportFragment.class, (ListSubcomponentModule.ListSubcomponent) instance ->
        new ReportFragmentInjector(androidInjectorProvider, eventBusProvider,
            EarningsViewModelFactory.create(androidInjectorProvider, eventBusProvider)).injectMembers(instance));

    // Services and receivers.
    bind(QUpService.class, (QUpServiceModule.QUpServiceSubcomponent) instance ->
        new QUpServiceInjectors(driverApiProvider, eventBusProvider, bookNotificationManagerProvider).injectMembers(instance));
    // Services and receivers get only what they use. QUpService takes DriverApi, the bus and the
    // notification manager; the notification service takes the manager, the store and Gson; the
    // alarm receiver takes the store; and the network receiver takes the bus.
    bind(NotificationService.class, (NotificationServiceModule.NotificationServiceSubcomponent) instance ->
        new NotificationServiceInjectors(bookNotificationManagerProvider, driverDataStoreProvider, gsonProvider)
            .injectMembers(instance));
    bind(AlarmReceiver.class, (AlarmReceiverModule.AlarmReceiverSubcomponent) instance ->
        new AlarmReceiverInjectors(driverDataStoreProvider).injectMembers(instance));
    bind(NetworkReceiver.class, (ExtraSubcomponentModule.ExtraSubcomponent) instance ->
        new ProviderInjector(eventBusProvider).injectMembers(instance));
  }

  /**
   * Fills BaseApplication with the dispatching injector and the tracker, using a new members
   * injector on each call.
   */
  @Override
  public void inject(BaseApplication application) {
    new ApplicationMembersInjector(androidInjectorProvider, lifecycleTrackerProvider).injectMembers(application);
  }

  // Activities whose fragment needs nothing from the activity: the component's injector serves both.

  private void injectLauncherActivity(LauncherActivity instance) {
    // Each activity in this group takes the shared members plus a fragment factory built from
    // androidInjectorProvider and the bus. The argument order differs from one injector to the
    // next, so each call must follow its own injector's constructor.
    new LauncherActivity_MembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, LaunchFragment_Factory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectFleetActivity(FleetActivity instance) {
    new FleetActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, FleetFragmentFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectServerActivity(ServerActivity instance) {
    new ServerActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ServerPresenterFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectTermActivity(TermActivity instance) {
    new TermActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, TermFragmentFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  /**
   * BooksActivity takes no fragment factory, only the four shared members.
   */
  private void injectBooksActivity(BooksActivity instance) {
    new AppActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider).injectMembers(instance);
  }

  private void injectAboutActivity(AboutActivity instance) {
    new AboutActivity_MembersInjector(androidInjectorProvider,
        AboutFragment_Factory.create(androidInjectorProvider, eventBusProvider), lifecycleTrackerProvider,
        eventBusProvider, viewModelFactoryProvider).injectMembers(instance);
  }

  private void injectBankingInfoActivity(BankingInfoActivity instance) {
    new BankingInfoActivityMembersInjector(androidInjectorProvider, eventBusProvider, viewModelFactoryProvider,
        lifecycleTrackerProvider, BankingInfoViewModelFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectCashWalletHistoryActivity(CashWalletHistoryActivity instance) {
    // This injector, and those of the credit wallet and market filter activities, take
    // viewModelFactory instead of viewModelFactoryProvider. Both give a ViewModelFactory over the
    // same map.
    new CashWalletHistoryActivity_MembersInjector(androidInjectorProvider, lifecycleTrackerProvider,
        eventBusProvider, viewModelFactory, CashWalletHistoryViewModel_Factory.create(androidInjectorProvider,
        eventBusProvider)).injectMembers(instance);
  }

  private void injectChangePasswordActivity(ChangePasswordActivity instance) {
    new ChangePasswordActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider,
        eventBusProvider, viewModelFactoryProvider,
        ChangePasswordFragmentFactory.create(androidInjectorProvider, eventBusProvider)).injectMembers(instance);
  }

  private void injectDocumentsActivity(DocumentsActivity instance) {
    new DocumentsActivityMembersInjector(androidInjectorProvider, eventBusProvider, lifecycleTrackerProvider,
        viewModelFactoryProvider, DocumentsFragmentFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectEmergencyActivity(EmergencyActivity instance) {
    new EmergencyActivityMembersInjector(androidInjectorProvider, eventBusProvider, lifecycleTrackerProvider,
        viewModelFactoryProvider, EmergencyContactsFragmentFactory.create(androidInjectorProvider,
        eventBusProvider)).injectMembers(instance);
  }

  private void injectLicensePlateActivity(LicensePlateActivity instance) {
    new LicensePlateActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, LicensePlateFragmentFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectLocationAdviceActivity(LocationAdviceActivity instance) {
    new LocationAdviceActivity_MembersInjector(androidInjectorProvider, lifecycleTrackerProvider,
        LocationSettingsGuideFragment_Factory.create(androidInjectorProvider, eventBusProvider),
        eventBusProvider, viewModelFactoryProvider).injectMembers(instance);
  }

  private void injectNotificationActivity(NotificationActivity instance) {
    new NotificationActivityMembersInjector(lifecycleTrackerProvider, viewModelFactoryProvider, eventBusProvider,
        androidInjectorProvider, NotificationViewModel_Factory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectProfileActivity(ProfileActivity instance) {
    new ProfileActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ProfileFragmentFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectReceiptActivity(ReceiptActivity instance) {
    new ReceiptActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ReceiptViewModelFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectReferralActivity(ReferralActivity instance) {
    new ReferralActivityMembersInjector(lifecycleTrackerProvider, viewModelFactoryProvider, eventBusProvider,
        androidInjectorProvider, ReferralViewModel_Factory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectReferralHistoryActivity(ReferralHistoryActivity instance) {
    new ReferralHistoryActivityMembersInjector(lifecycleTrackerProvider, viewModelFactoryProvider,
        eventBusProvider, androidInjectorProvider, RefereeListFragmentFactory.create(androidInjectorProvider,
        eventBusProvider)).injectMembers(instance);
  }

  private void injectSettingActivity(SettingActivity instance) {
    new SettingActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, SettingFragmentFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectShiftActivity(ShiftActivity instance) {
    new ShiftActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ShiftScheduleFragmentFactory.create(androidInjectorProvider, eventBusProvider))
        .injectMembers(instance);
  }

  private void injectTransactionHistoryActivity(TransactionHistoryActivity instance) {
    new TransactionHistoryActivityMembersInjector(androidInjectorProvider, lifecycleTrackerProvider,
        eventBusProvider, viewModelFactoryProvider, TransactionHistoryPresenterFactory.create(
        androidInjectorProvider, eventBusProvider)).injectMembers(instance);
  }

  // Activities whose fragment takes a value from the activity's intent: the activity's scope binds
  // that fragment's injector, and its dispatching injector goes to the activity and the fragment.

  private void injectSignInActivity(SignInActivity activity) {
    // InstanceFactory wraps this activity instance, so the message provider is rebuilt on each
    // injection and reads from the activity being injected.
    Provider<SignInMessage> message = SignInMessageFactory.create(InstanceFactory.create(activity));
    // A new scope per injection. Its map starts as a copy of injectorFactories, taken now that the
    // component map is complete.
    ActivityScope scope = new ActivityScope();
    // SignInFragment exists only in this scope's map. Its injector and the fragment factory below
    // share the same message provider.
    scope.bind(SignInFragment.class, (SignInFragmentModule.SignInFragmentSubcomponent) instance ->
        new SignInFragmentMembersInjector(scope, eventBusProvider, message).injectMembers(instance));
    // The scope takes the place of androidInjectorProvider as this activity's injector provider.
    // The bind above must come first because the scope builds its injector on its first get.
    new SignInActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider,
        SignInFragmentFactory.create(scope, eventBusProvider, message)).injectMembers(activity);
  }

  private void injectUpdateActivity(UpdateActivity activity) {
    Provider<UpdateActivity> activityProvider = InstanceFactory.create(activity);
    // Three values are read from the same activity. The fragment injector and the fragment factory
    // take all three in the same order: from, packageId, whatIsNew.
    Provider<Integer> from = UpdateFromFactory.create(activityProvider);
    Provider<String> packageId = UpdatePackageIdFactory.create(activityProvider);
    Provider<ArrayList<String>> whatIsNew = UpdateWhatIsNewFactory.create(activityProvider);
    ActivityScope scope = new ActivityScope();
    scope.bind(AppUpdateFragment.class, (UpdateSubcomponentModule.UpdateSubcomponent) instance ->
        new UpdatePresenterMembersInjector(scope, eventBusProvider, from, packageId, whatIsNew).injectMembers(instance));
    new UpdateActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider,
        UpdatePresenterFactory.create(scope, eventBusProvider, from, packageId, whatIsNew)).injectMembers(activity);
  }

  /**
   * MainActivity has no fragment factory of its own. Its three queue values exist only for
   * QueueMapFragment, bound in this scope.
   */
  private void injectMainActivity(MainActivity activity) {
    Provider<MainActivity> activityProvider = InstanceFactory.create(activity);
    Provider<EnterQueueIntentModel> enterQueue = EnterQueueIntentFactory.create(activityProvider);
    Provider<QueueResult> forceEnterQueue = ForceEnterQueueModelFactory.create(activityProvider);
    Provider<ToastResponse> kickoutQueue = KickoutQueueFactory.create(activityProvider);
    ActivityScope scope = new ActivityScope();
    // The QueueMapFragment instance is filled by MainActivityMembersInjector, using the scope, the
    // bus and the three queue providers.
    scope.bind(QueueMapFragment.class, (MainSubcomponentModule.MainSubcomponent) instance ->
        new MainActivityMembersInjector(scope, eventBusProvider, enterQueue, forceEnterQueue, kickoutQueue)
            .injectMembers(instance));
    // This is the same plain injector BooksActivity uses, except that the scope replaces the
    // shared dispatching injector, so QueueMapFragment can be resolved.
    new AppActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider)
        .injectMembers(activity);
  }

  private void injectAddCardActivity(AddCardActivity activity) {
    // The gateway selection is read from this activity. PaymentCardFragment and the presenter
    // factory both receive it.
    Provider<GatewaySelection> model = AddCardModelFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(PaymentCardFragment.class, (AddCardSubcomponentModule.AddCardSubcomponent) instance ->
        new AddCardPresenterMembersInjector(scope, eventBusProvider, model).injectMembers(instance));
    new AddCardActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider,
        AddCardPresenterFactory.create(scope, eventBusProvider, model)).injectMembers(activity);
  }

  private void injectCalendarActivity(CalendarActivity activity) {
    Provider<CalendarActivity> activityProvider = InstanceFactory.create(activity);
    // DatePickerFragment's injector and the CalendarState factory are given the same departure and
    // selectedDate providers, both built over this activity.
    Provider<HashMap<?, ?>> departure = DepartureFactory.create(activityProvider);
    Provider<Date> selectedDate = SelectedDateFactory.create(activityProvider);
    ActivityScope scope = new ActivityScope();
    scope.bind(DatePickerFragment.class, (CalendarBindingModule.CalendarSubcomponent) instance ->
        new CalendarState_MembersInjector(scope, eventBusProvider, departure, selectedDate).injectMembers(instance));
    // Here the fragment factory is the first argument and the scope the second, unlike most
    // injectors in this group.
    new CalendarActivity_MembersInjector(CalendarState_Factory.create(scope, eventBusProvider, departure,
        selectedDate), scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider)
        .injectMembers(activity);
  }

  private void injectCashWalletActivity(CashWalletActivity activity) {
    // The wallet is typed PasswordReset, as in the wallet list and withdraw scopes.
    // CashWalletFragment and its factory share the one provider.
    Provider<PasswordReset> wallet = CashWalletModule_ProvideWalletFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(CashWalletFragment.class, (CashWalletFragmentModule.CashWalletFragmentSubcomponent) instance ->
        new CashWalletFragment_MembersInjector(scope, eventBusProvider, wallet).injectMembers(instance));
    new CashWalletActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, CashWalletFragment_Factory.create(scope, eventBusProvider, wallet))
        .injectMembers(activity);
  }

  private void injectCreditWalletActivity(CreditWalletActivity activity) {
    // The balance provider is typed FareLimits, the same type the top-up scope uses for its
    // limits.
    Provider<FareLimits> wallet = CreditWalletBalanceFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(CreditWalletFragment.class, (CreditWalletFragmentModule.CreditWalletFragmentSubcomponent) instance ->
        new CreditWalletFragmentMembersInjector(scope, eventBusProvider, wallet).injectMembers(instance));
    // Takes viewModelFactory, not viewModelFactoryProvider.
    new CreditWalletActivity_MembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactory,
        CreditWalletFragmentFactory.create(scope, eventBusProvider, wallet)).injectMembers(activity);
  }

  private void injectDispatchActivity(DispatchActivity activity) {
    // OfferFragment and the presenter factory receive the booking id read through this activity,
    // so each DispatchActivity instance gets its own id.
    Provider<String> bookId = DispatchBookIdFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(OfferFragment.class, (DispatchBindingModule.DispatchSubcomponent) instance ->
        new DispatchPresenterMembersInjector(scope, eventBusProvider, bookId).injectMembers(instance));
    new DispatchActivityMembersInjector(scope, eventBusProvider, lifecycleTrackerProvider, viewModelFactoryProvider,
        DispatchPresenterFactory.create(scope, eventBusProvider, bookId)).injectMembers(activity);
  }

  private void injectDocumentDetailActivity(DocumentDetailActivity activity) {
    // DocumentDetailFragment receives the Document read from this activity. Here the bus comes
    // before the tracker in the activity injector's arguments.
    Provider<Document> document = DocumentFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(DocumentDetailFragment.class, (DocumentDetailBindingModule.DocumentDetailSubcomponent) instance ->
        new DocumentDetailPresenterMembersInjector(scope, eventBusProvider, document).injectMembers(instance));
    new DocumentDetailActivityMembersInjector(scope, eventBusProvider, lifecycleTrackerProvider,
        viewModelFactoryProvider, DocumentDetailPresenterFactory.create(scope, eventBusProvider, document))
        .injectMembers(activity);
  }

  private void injectEarningActivity(EarningActivity activity) {
    Provider<EarningActivity> activityProvider = InstanceFactory.create(activity);
    // Two values come from the same activity, an earning summary and a Bundle. The fragment
    // injector and the factory take them in that order.
    Provider<EarningSummary> summary = ReportResponseProvider.create(activityProvider);
    Provider<Bundle> bundle = BundleProvider.create(activityProvider);
    ActivityScope scope = new ActivityScope();
    scope.bind(EarningDetailFragment.class, (EarningDetailFragmentModule.EarningDetailSubcomponent) instance ->
        new EarningDetailFragmentInjector(scope, eventBusProvider, summary, bundle).injectMembers(instance));
    // The fragment factory leads this injector's arguments, followed by the scope, the bus, the
    // view model factory and the tracker.
    new EarningActivityInjector(EarningDetailFragmentFactory.create(scope, eventBusProvider, summary, bundle),
        scope, eventBusProvider, viewModelFactoryProvider, lifecycleTrackerProvider).injectMembers(activity);
  }

  private void injectEmergencyAddActivity(EmergencyAddActivity activity) {
    // The contact read from this activity reaches AddContactFragment and the factory unchanged.
    Provider<EmergencyContact> contact = EmergencyContactProvider.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(AddContactFragment.class, (EmergencyAddSubcomponentModule.EmergencyAddSubcomponent) instance ->
        new EmergencyAddViewModelMembersInjector(scope, eventBusProvider, contact).injectMembers(instance));
    new EmergencyAddActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, EmergencyAddViewModelFactory.create(scope, eventBusProvider, contact))
        .injectMembers(activity);
  }

  private void injectListWalletsActivity(ListWalletsActivity activity) {
    // Like the cash wallet scope, a PasswordReset is read from the activity, here for
    // WalletsFragment.
    Provider<PasswordReset> wallet = WalletResponseFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(WalletsFragment.class, (WalletsFragmentSubcomponentModule.WalletsFragmentSubcomponent) instance ->
        new WalletsFragmentMembersInjector(scope, eventBusProvider, wallet).injectMembers(instance));
    new ListWalletsActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, WalletsFragmentFactory.create(scope, eventBusProvider, wallet))
        .injectMembers(activity);
  }

  private void injectLocationActivity(LocationActivity activity) {
    // LocationActivity is what BookingFragment opens, for a result, to pick a new destination.
    // Here its fragment gets a destination string from the activity.
    Provider<String> destination = DestinationKeyFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(LocationFragment.class, (CheckoutSubcomponentModule.CheckoutSubcomponent) instance ->
        new ScreenMembersInjector(scope, eventBusProvider, destination).injectMembers(instance));
    new LocationActivity_MembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, LocationPresenter_Factory.create(scope, eventBusProvider, destination))
        .injectMembers(activity);
  }

  private void injectMarketFilterActivity(MarketFilterActivity activity) {
    // The filter model goes to ZoneFilterFragment. This activity injector takes viewModelFactory.
    Provider<FilterIntentModel> filter = MarketFilterModuleFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ZoneFilterFragment.class, (FragmentSubcomponentModule.FragmentSubcomponent) instance ->
        new MarketFilterPresenterInjector(scope, eventBusProvider, filter).injectMembers(instance));
    new MarketFilterActivityInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactory,
        MarketFilterPresenterFactory.create(scope, eventBusProvider, filter)).injectMembers(activity);
  }

  private void injectMarketPlaceDetailActivity(MarketPlaceDetailActivity activity) {
    // BookingDetailFragment receives a whole Booking from this activity, while BookDetailFragment
    // in the trip detail scope gets only a reservation id.
    Provider<Booking> args = MarketPlaceDetailModule_ProvideArgsFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(BookingDetailFragment.class, (MarketPlaceDetailSubcomponentModule.MarketPlaceDetailSubcomponent) instance ->
        new MarketPlaceDetailFragment_MembersInjector(scope, eventBusProvider, args).injectMembers(instance));
    new MarketPlaceDetailActivity_MembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, MarketPlaceDetailFragment_Factory.create(scope, eventBusProvider, args))
        .injectMembers(activity);
  }

  private void injectMessagesActivity(MessagesActivity activity) {
    // BookingFragment starts MessagesActivity for a result with its bookId. ChatFragment and its
    // factory receive the booking id read here.
    Provider<String> bookId = MessagesModule_ProvideBookIdFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ChatFragment.class, (MessagesSubcomponentModule.MessagesSubcomponent) instance ->
        new MessagesFragment_MembersInjector(scope, eventBusProvider, bookId).injectMembers(instance));
    new MessagesActivity_MembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, MessagesFragment_Factory.create(scope, eventBusProvider, bookId))
        .injectMembers(activity);
  }

  private void injectNoteActivity(NoteActivity activity) {
    // The value read from this activity is a ChatMessage, and it goes to BookImageFragment.
    Provider<ChatMessage> image = NoteImageFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(BookImageFragment.class, (NoteSubcomponentModule.NoteSubcomponent) instance ->
        new NoteFragment_MembersInjector(scope, eventBusProvider, image).injectMembers(instance));
    new NoteActivity_MembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider,
        NoteFragment_Factory.create(scope, eventBusProvider, image)).injectMembers(activity);
  }

  private void injectNotificationDetailActivity(NotificationDetailActivity activity) {
    Provider<NotificationDetailActivity> activityProvider = InstanceFactory.create(activity);
    // The notification and the inbox id come from the same activity. The fragment injector and the
    // factory take them in that order.
    Provider<NotificationItem> notification = NotificationProvider.create(activityProvider);
    Provider<String> inboxId = InboxIdProvider.create(activityProvider);
    ActivityScope scope = new ActivityScope();
    scope.bind(NotificationDetailFragment.class,
        (NotificationDetailFragmentModule.NotificationDetailSubcomponent) instance ->
            new NotificationDetailMembersInjector(scope, eventBusProvider, notification, inboxId)
                .injectMembers(instance));
    // This injector's arguments start with the tracker and the view model factory, and the scope
    // comes fourth.
    new NotificationDetailActivityMembersInjector(lifecycleTrackerProvider, viewModelFactoryProvider,
        eventBusProvider, scope, NotificationDetailViewModel_Factory.create(scope, eventBusProvider, notification,
        inboxId)).injectMembers(activity);
  }

  private void injectReceiptDetailActivity(ReceiptDetailActivity activity) {
    // The receipt read from this activity is a RideBooking, and it goes to ReceiptDetailsFragment.
    Provider<RideBooking> receipt = ReceiptDetailCurrencyFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ReceiptDetailsFragment.class, (ReceiptDetailViewModelModule.ReceiptDetailViewModelSubcomponent) instance ->
        new ReceiptDetailViewModelMembersInjector(scope, eventBusProvider, receipt).injectMembers(instance));
    new ReceiptDetailActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ReceiptDetailViewModelFactory.create(scope, eventBusProvider, receipt))
        .injectMembers(activity);
  }

  private void injectReferralReportActivity(ReferralReportActivity activity) {
    Provider<String> currency = ReferralReportModuleCurrencyFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    // This activity's scope holds ReferralReportDetailFragment, and the next activity's scope
    // holds ReferralReportFragment. The class keys, not the names, decide which fragment each
    // activity can inject.
    scope.bind(ReferralReportDetailFragment.class,
        (ReferralReportFragmentModule.ReferralReportFragmentSubcomponent) instance ->
            new ReferralReportFragmentInjector(scope, eventBusProvider, currency).injectMembers(instance));
    new ReferralReportActivityInjector(lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider, scope,
        ReferralReportFragmentFactory.create(scope, eventBusProvider, currency)).injectMembers(activity);
  }

  private void injectReferralReportDetailActivity(ReferralReportDetailActivity activity) {
    // A ReservationSearchRequest is read from this activity and goes to ReferralReportFragment.
    Provider<ReservationSearchRequest> report = ReferralReportModelFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ReferralReportFragment.class, (RefereeDetailSubcomponentModule.RefereeDetailSubcomponent) instance ->
        new ReferralReportFragmentMembersInjector(scope, eventBusProvider, report).injectMembers(instance));
    new ReferralReportDetailActivityInjector(lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider,
        scope, ReferralReportFragment_Factory.create(scope, eventBusProvider, report)).injectMembers(activity);
  }

  private void injectReportBookingDetailActivity(ReportBookingDetailActivity activity) {
    // The currency string read from this activity reaches ReportFareFilterFragment.
    Provider<String> currency = ReportBookingDetailCurrencyFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ReportFareFilterFragment.class,
        (ReportBookingDetailViewModelModule.ReportBookingDetailViewModelSubcomponent) instance ->
            new ReportBookingDetailViewModelMembersInjector(scope, eventBusProvider, currency).injectMembers(instance));
    new ReportBookingDetailActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ReportBookingDetailViewModelFactory.create(scope, eventBusProvider, currency))
        .injectMembers(activity);
  }

  private void injectReportFareDetailActivity(ReportFareDetailActivity activity) {
    // ReportFareDetailFragment and its factory share the value read from this activity.
    Provider<ReportFareDetailCurrency> filter = ReportFareDetailCurrencyFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ReportFareDetailFragment.class, (ReportFareDetailViewModelModule.ReportFareDetailViewModelSubcomponent) instance ->
        new ReportFareDetailViewModelMembersInjector(scope, eventBusProvider, filter).injectMembers(instance));
    new ReportFareDetailActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ReportFareDetailViewModelFactory.create(scope, eventBusProvider, filter))
        .injectMembers(activity);
  }

  private void injectReportSettlementActivity(ReportSettlementActivity activity) {
    // ReportSettlementFragment and its factory receive the currency read from this activity.
    Provider<String> currency = ReportSettlementModule_ProvideCurrencyFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ReportSettlementFragment.class, (ReportSettlementSubcomponentModule.ReportSettlementSubcomponent) instance ->
        new ReportSettlementFragment_MembersInjector(scope, eventBusProvider, currency).injectMembers(instance));
    new ReportSettlementActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ReportSettlementFragment_Factory.create(scope, eventBusProvider, currency))
        .injectMembers(activity);
  }

  private void injectScheduleActivity(ScheduleActivity activity) {
    // The route read from this activity goes to OfferScheduleFragment and its factory.
    Provider<RouteDetail> route = RouteModelFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(OfferScheduleFragment.class, (ActivityBindingModule.ActivitySubcomponent) instance ->
        new ScheduleViewModelMembersInjector(scope, eventBusProvider, route).injectMembers(instance));
    new ScheduleActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider,
        ScheduleViewModelFactory.create(scope, eventBusProvider, route)).injectMembers(activity);
  }

  private void injectScheduleDetailActivity(ScheduleDetailActivity activity) {
    Provider<String> tripId = TripIdFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ScheduleDetailFragment.class, (ScheduleDetailBindingModule.ScheduleDetailSubcomponent) instance ->
        new ScheduleDetailState_MembersInjector(scope, eventBusProvider, tripId).injectMembers(instance));
    // As in the calendar scope, the fragment factory is the first argument here, before the scope.
    new ScheduleDetailActivity_MembersInjector(ScheduleDetailState_Factory.create(scope, eventBusProvider, tripId),
        scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider).injectMembers(activity);
  }

  private void injectThirdPartyActivity(ThirdPartyActivity activity) {
    // ThirdPartyFragment receives the top-up response read from this activity.
    Provider<GCashTopUpResponse.Response> info = ThirdPartyInfoFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(ThirdPartyFragment.class, (ThirdPartyFragmentModule.ThirdPartyFragmentSubcomponent) instance ->
        new ThirdPartyFragmentMembersInjector(scope, eventBusProvider, info).injectMembers(instance));
    new ThirdPartyActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, ThirdPartyFragmentFactory.create(scope, eventBusProvider, info))
        .injectMembers(activity);
  }

  private void injectTopupActivity(TopupActivity activity) {
    // The limits are typed FareLimits, like the credit wallet balance, and go to TopUpFragment.
    Provider<FareLimits> limits = TopupActivityProvidesFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(TopUpFragment.class, (TopupSubcomponentModule.TopupSubcomponent) instance ->
        new TopupFragmentMembersInjector(scope, eventBusProvider, limits).injectMembers(instance));
    new TopupActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider, viewModelFactoryProvider,
        TopupFragmentFactory.create(scope, eventBusProvider, limits)).injectMembers(activity);
  }

  private void injectTripDetailActivity(TripDetailActivity activity) {
    // BookDetailFragment receives only the reservation id read from this activity.
    Provider<String> reservationId = ReservationIdFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(BookDetailFragment.class, (TripDetailSubcomponentModule.TripDetailSubcomponent) instance ->
        new TripDetailPresenterMembersInjector(scope, eventBusProvider, reservationId).injectMembers(instance));
    new TripDetailActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, TripDetailPresenterFactory.create(scope, eventBusProvider, reservationId))
        .injectMembers(activity);
  }

  private void injectWithDrawActivity(WithDrawActivity activity) {
    // TransferAccountFragment and its factory receive the balance, typed PasswordReset.
    Provider<PasswordReset> balance = WithDrawBalanceFactory.create(InstanceFactory.create(activity));
    ActivityScope scope = new ActivityScope();
    scope.bind(TransferAccountFragment.class, (WithDrawFragmentModule.WithDrawFragmentSubcomponent) instance ->
        new WithDrawFragmentMembersInjector(scope, eventBusProvider, balance).injectMembers(instance));
    new WithDrawActivityMembersInjector(scope, lifecycleTrackerProvider, eventBusProvider,
        viewModelFactoryProvider, WithDrawFragmentFactory.create(scope, eventBusProvider, balance))
        .injectMembers(activity);
  }

  /** A fragment whose only members are those of AppFragment: the android injector and the bus. */
  private void injectFragment(AppFragment<?> instance) {
    // The single method behind every component-level fragment bind in this class. Its
    // AppFragment<?> parameter lets one method reference serve each fragment class, and a new
    // members injector is made per call.
    new FragmentMembersInjector(androidInjectorProvider, eventBusProvider).injectMembers(instance);
  }

  /**
   * Sets the view model's session store from the current DriverApi, which is the shared
   * DoubleCheck instance, and returns the same view model so the lambda can yield it.
   */
  private static <T extends AppViewModel> T withRepository(T viewModel, Provider<DriverApi> api) {
    ContextMembersInjector.injectSessionStore(viewModel, api.get());
    return viewModel;
  }

  @SuppressWarnings("unchecked")
  private void viewModel(Class<? extends ViewModel> type, Provider<?> provider) {
    // The unchecked cast only widens the provider for the map. What a get returns is whatever that
    // factory builds for the key.
    viewModelProviders.put(type, (Provider<ViewModel>) provider);
  }

  /** The injector's factory gives the same injector for every instance; it keeps no state. */
  private <T> void bind(Class<T> type, AndroidInjector<T> injector) {
    // Stores the injector's factory under its class. A second bind for the same class overwrites
    // the first.
    injectorFactories.put(type, factory(injector));
  }

  private static <T> Provider<AndroidInjector.Factory<?>> factory(AndroidInjector<T> injector) {
    // The factory returns the same injector for every instance, and that injector then fills the
    // instance.
    AndroidInjector.Factory<T> factory = instance -> {
      // A null instance throws at once here, before any injector runs.
      Preconditions.checkNotNull(instance);
      return injector;
    };
    // The outer provider always returns this one factory object.
    return () -> factory;
  }

  /**
   * An activity's subcomponent: the component's injector factories plus those of the fragments
   * whose bindings come from that activity. Its dispatching injector is what the activity and those
   * fragments receive, so the fragments are found when they attach.
   */
  private final class ActivityScope implements Provider<DispatchingAndroidInjector<Object>> {
    /**
     * Copied from injectorFactories when the scope is built inside an inject method, after the
     * constructor has filled the component map. Binds on the scope go only to this copy.
     */
    private final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories =
        new LinkedHashMap<>(injectorFactories);

    /**
     * Built on the first get and then kept, so the activity and its fragments share one
     * dispatching injector for this scope.
     */
    private DispatchingAndroidInjector<Object> dispatchingInjector;

    <T> void bind(Class<T> type, AndroidInjector<T> injector) {
      // Adds or replaces a binding in this scope only; the component map is left as it was.
      factories.put(type, factory(injector));
    }

    @Override
    public DispatchingAndroidInjector<Object> get() {
      // The first get builds the injector from the scope's factories as they stand, so every bind
      // on the scope must come before it. Each inject method binds before handing the scope on.
      if (dispatchingInjector == null) {
        dispatchingInjector = DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
      }
      return dispatchingInjector;
    }
  }

  /**
   * Collects the Application and builds the component. Nothing else can be set on it.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private Application application;

    @Override
    public Builder application(Application application) {
      // A null Application is rejected here, at once, rather than later in build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws if application was never set. Each build makes a new component with new modules, so
      // two components share no singletons.
      Preconditions.checkBuilderRequirement(application, Application.class);
      return new DaggerAppComponent(new AppModule(), new GsonModule(), application);
    }
  }
}
