/*
 * Registers a dagger-android injector for each app activity. Every abstract method below makes
 * Dagger build a subcomponent for the returned activity class with the listed modules installed,
 * while the class-level includes put the shared fragment, service and receiver subcomponents at
 * the root. When an activity runs the dagger-android inject step, its injector is looked up by the
 * activity's exact class, and a new subcomponent is built from these modules to fill its fields.
 * The fragment injectors in each list are children of that subcomponent, so they can see the
 * activity's bindings.
 */
package unnamed;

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
import com.ralvalix.driver.ui.wallets.ListWalletsActivity;
import com.ralvalix.driver.ui.wallets.cash_wallet.CashWalletActivity;
import com.ralvalix.driver.ui.wallets.cash_wallet.history.CashWalletHistoryActivity;
import com.ralvalix.driver.ui.wallets.credit_wallet.history.TransactionHistoryActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * The root module of the dagger-android injectors: one injector per activity (with the modules that
 * read its intent and the subcomponents of the fragments it hosts), plus the subcomponents of the
 * fragments, services and receivers bound at the component level. DaggerAppComponent implements them.
 */
@Module(includes = {
    UpdateActivityModule.class,
    UpdateSubcomponentModule.class,
    CreditWalletModule.class,
    CreditWalletFragmentModule.class,
    WithDrawModule.class,
    WithDrawFragmentModule.class,
    MoreMenuSubcomponentModule.class,
    MoreMenuContentSubcomponentModule.class,
    SettingsSubcomponentModule.class,
    DialogSubcomponentModule.class,
    ProfileSubcomponentModule.class,
    TripBooksBindingModule.class,
    TripBindingModule.class,
    PageBindingModule.class,
    HistorySubcomponentModule.class,
    ListSubcomponentModule.class,
    DetailSubcomponentModule.class,
    BookingCompletedBindingModule.class,
    BookingHostBindingModule.class,
    FeeBindingModule.class, // TripDetailBindingModule binds the same PaymentSheetFragment
    QUpServiceModule.class,
    NotificationServiceModule.class,
    AlarmReceiverModule.class,
    ExtraSubcomponentModule.class})
public abstract class BaseEntity {
  // Dagger only reads the annotations and never needs an instance, so the private constructor
  // keeps code elsewhere from creating or subclassing this module, and no code calls the abstract
  // methods directly.
  private BaseEntity() {
  }

  // Both listed modules go into one subcomponent, whose bindings only AboutActivity and the
  // injectors nested under it can see.
  @ContributesAndroidInjector(modules = {AboutModule.class, AboutFragmentModule.class})
  abstract AboutActivity contributeAboutActivity();

  // AddCardActivity gets its own subcomponent, so bindings from these two modules stay out of
  // every other activity.
  @ContributesAndroidInjector(modules = {AddCardModule.class, AddCardSubcomponentModule.class})
  abstract AddCardActivity contributeAddCardActivity();

  // A single module and no fragment subcomponent are listed, so any fragment this screen injects
  // needs an injector bound somewhere else.
  @ContributesAndroidInjector(modules = BankingInfoViewModelModule.class)
  abstract BankingInfoActivity contributeBankingInfoActivity();

  // The returned class is the lookup key, so a subclass of BooksActivity would find no injector
  // here.
  @ContributesAndroidInjector(modules = BooksActivityModule.class)
  abstract BooksActivity contributeBooksActivity();

  // Without this method, injecting CalendarActivity fails at runtime because no injector factory
  // is bound for its class.
  @ContributesAndroidInjector(modules = {CalendarModule.class, CalendarBindingModule.class})
  abstract CalendarActivity contributeCalendarActivity();

  // The injectors from CashWalletFragmentModule become children of this subcomponent, so they can
  // use what CashWalletModule binds.
  @ContributesAndroidInjector(modules = {CashWalletModule.class, CashWalletFragmentModule.class})
  abstract CashWalletActivity contributeCashWalletActivity();

  // The history screen is a separate activity, and its subcomponent shares nothing with
  // CashWalletActivity's.
  @ContributesAndroidInjector(modules = CashWalletHistoryModule.class)
  abstract CashWalletHistoryActivity contributeCashWalletHistoryActivity();

  // A single module can be given without braces because the annotation reads it as a one-element
  // array.
  @ContributesAndroidInjector(modules = ChangePasswordSubcomponentModule.class)
  abstract ChangePasswordActivity contributeChangePasswordActivity();

  // Each inject call builds a new subcomponent, so two DispatchActivity instances share no
  // unscoped object bound by these modules.
  @ContributesAndroidInjector(modules = {DispatchModule.class, DispatchBindingModule.class})
  abstract DispatchActivity contributeDispatchActivity();

  // These two modules are installed together, for the detail screen only.
  @ContributesAndroidInjector(modules = {DocumentModule.class, DocumentDetailBindingModule.class})
  abstract DocumentDetailActivity contributeDocumentDetailActivity();

  // The documents list gets only this module and none of the detail screen's bindings.
  @ContributesAndroidInjector(modules = DocumentsFragmentBindingModule.class)
  abstract DocumentsActivity contributeDocumentsActivity();

  // The method name is never used by callers and only has to be unique within this module.
  @ContributesAndroidInjector(modules = {EarningModule.class, EarningDetailFragmentModule.class})
  abstract EarningActivity contributeEarningActivity();

  @ContributesAndroidInjector(modules = ContactsFragmentModule.class)
  abstract EmergencyActivity contributeEmergencyActivity();

  // The add screen has its own pair of modules, separate from the one EmergencyActivity gets.
  @ContributesAndroidInjector(modules = {EmergencyAddModule.class, EmergencyAddSubcomponentModule.class})
  abstract EmergencyAddActivity contributeEmergencyAddActivity();

  @ContributesAndroidInjector(modules = FleetFragmentSubcomponentModule.class)
  abstract FleetActivity contributeFleetActivity();

  // LauncherActivity, like every activity here, is injected only if it runs the inject step
  // itself, and this entry supplies the injector that step finds.
  @ContributesAndroidInjector(modules = LaunchFragmentModule.class)
  abstract LauncherActivity contributeLauncherActivity();

  @ContributesAndroidInjector(modules = {LicensePlateModule.class, LicensePlateFragmentModule.class})
  abstract LicensePlateActivity contributeLicensePlateActivity();

  @ContributesAndroidInjector(modules = {ListWalletsModule.class, WalletsFragmentSubcomponentModule.class})
  abstract ListWalletsActivity contributeListWalletsActivity();

  // Both modules are installed in LocationActivity's subcomponent, alongside the root bindings it
  // inherits.
  @ContributesAndroidInjector(modules = {LocationActivityModule.class, CheckoutSubcomponentModule.class})
  abstract LocationActivity contributeLocationActivity();

  @ContributesAndroidInjector(modules = LocationSettingsGuideModule.class)
  abstract LocationAdviceActivity contributeLocationAdviceActivity();

  // MainActivity's fragment injectors come from MainSubcomponentModule and sit under this
  // subcomponent.
  @ContributesAndroidInjector(modules = {MainActivityModule.class, MainSubcomponentModule.class})
  abstract MainActivity contributeMainActivity();

  // The return type must be a concrete activity class with no type parameters, and the method
  // takes no arguments.
  @ContributesAndroidInjector(modules = {FilterModule.class, FragmentSubcomponentModule.class})
  abstract MarketFilterActivity contributeMarketFilterActivity();

  @ContributesAndroidInjector(modules = {MarketPlaceDetailModule.class, MarketPlaceDetailSubcomponentModule.class})
  abstract MarketPlaceDetailActivity contributeMarketPlaceDetailActivity();

  @ContributesAndroidInjector(modules = {MessagesModule.class, MessagesSubcomponentModule.class})
  abstract MessagesActivity contributeMessagesActivity();

  @ContributesAndroidInjector(modules = {NoteImageModule.class, NoteSubcomponentModule.class})
  abstract NoteActivity contributeNoteActivity();

  // NotificationActivity and NotificationDetailActivity each get separate module lists and
  // separate subcomponents.
  @ContributesAndroidInjector(modules = {NotificationModule.class, NotificationDetailSubcomponentModule.class})
  abstract NotificationActivity contributeNotificationActivity();

  @ContributesAndroidInjector(modules = {NotificationDetailModule.class, NotificationDetailFragmentModule.class})
  abstract NotificationDetailActivity contributeNotificationDetailActivity();

  @ContributesAndroidInjector(modules = {ProfileModule.class, ProfileFragmentModule.class})
  abstract ProfileActivity contributeProfileActivity();

  // No scope annotation sits on these methods, so every subcomponent here is unscoped.
  @ContributesAndroidInjector(modules = {ReceiptModule.class, ReceiptViewModelModule.class})
  abstract ReceiptActivity contributeReceiptActivity();

  @ContributesAndroidInjector(modules = {ReceiptDetailModule.class, ReceiptDetailViewModelModule.class})
  abstract ReceiptDetailActivity contributeReceiptDetailActivity();

  @ContributesAndroidInjector(modules = {ReferralModule.class, ReferralSubcomponentModule.class})
  abstract ReferralActivity contributeReferralActivity();

  // Only RefereeListSubcomponentModule is installed for ReferralHistoryActivity.
  @ContributesAndroidInjector(modules = RefereeListSubcomponentModule.class)
  abstract ReferralHistoryActivity contributeReferralHistoryActivity();

  @ContributesAndroidInjector(modules = {ReferralReportModule.class, ReferralReportFragmentModule.class})
  abstract ReferralReportActivity contributeReferralReportActivity();

  @ContributesAndroidInjector(modules = {ReferralReportDetailModule.class, RefereeDetailSubcomponentModule.class})
  abstract ReferralReportDetailActivity contributeReferralReportDetailActivity();

  @ContributesAndroidInjector(modules = {ReportBookingDetailModule.class, ReportBookingDetailViewModelModule.class})
  abstract ReportBookingDetailActivity contributeReportBookingDetailActivity();

  @ContributesAndroidInjector(modules = {ReportFareDetailModule.class, ReportFareDetailViewModelModule.class})
  abstract ReportFareDetailActivity contributeReportFareDetailActivity();

  @ContributesAndroidInjector(modules = {ReportSettlementModule.class, ReportSettlementSubcomponentModule.class})
  abstract ReportSettlementActivity contributeReportSettlementActivity();

  // ScheduleActivity takes RouteModelModule and ActivityBindingModule, as named here, and shares
  // neither with ScheduleDetailActivity.
  @ContributesAndroidInjector(modules = {RouteModelModule.class, ActivityBindingModule.class})
  abstract ScheduleActivity contributeScheduleActivity();

  @ContributesAndroidInjector(modules = {ScheduleDetailModule.class, ScheduleDetailBindingModule.class})
  abstract ScheduleDetailActivity contributeScheduleDetailActivity();

  // ServerActivity's subcomponent installs only BookingSubcomponentModule.
  @ContributesAndroidInjector(modules = BookingSubcomponentModule.class)
  abstract ServerActivity contributeServerActivity();

  @ContributesAndroidInjector(modules = {SettingModule.class, SettingFragmentModule.class})
  abstract SettingActivity contributeSettingActivity();

  @ContributesAndroidInjector(modules = {ShiftModule.class, ShiftScheduleFragmentModule.class})
  abstract ShiftActivity contributeShiftActivity();

  // Methods are kept in alphabetical order by activity name, but Dagger does not depend on their
  // order.
  @ContributesAndroidInjector(modules = {SignInActivityModule.class, SignInFragmentModule.class})
  abstract SignInActivity contributeSignInActivity();

  @ContributesAndroidInjector(modules = {TermModule.class, TermFragmentModule.class})
  abstract TermActivity contributeTermActivity();

  @ContributesAndroidInjector(modules = {ThirdPartyModule.class, ThirdPartyFragmentModule.class})
  abstract ThirdPartyActivity contributeThirdPartyActivity();

  @ContributesAndroidInjector(modules = {TopupModule.class, TopupSubcomponentModule.class})
  abstract TopupActivity contributeTopupActivity();

  @ContributesAndroidInjector(modules = {TransactionHistoryActivityModule.class, TransactionHistoryModule.class})
  abstract TransactionHistoryActivity contributeTransactionHistoryActivity();

  // A subcomponent inherits every root binding, so if one of these modules binds a key that a root
  // module already binds, Dagger stops the build with a duplicate-binding error.
  @ContributesAndroidInjector(modules = {TripDetailActivityModule.class, TripDetailSubcomponentModule.class})
  abstract TripDetailActivity contributeTripDetailActivity();
}
