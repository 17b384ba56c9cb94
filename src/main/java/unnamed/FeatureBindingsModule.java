/*
 * Lists, through abstract @Binds declarations, which concrete classes stand for an androidx
 * ViewModel and which class serves ViewModelProvider.Factory. Dagger reads these declarations at
 * compile time; none of these methods has a body or is ever called at runtime. Each parameter type
 * must itself be obtainable from the graph, for example through an @Inject constructor.
 * ContextModule includes this module, so these bindings join any component that installs
 * ContextModule, such as AppComponent.
 */
package unnamed;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.ViewModel;
import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeatureBindingsModule {

    /**
     * Each parameter type must be assignable to ViewModel, or Dagger rejects the graph at compile
     * time. A new class joins this set through one more method of the same shape.
     */
    @Binds
    public abstract ViewModel bindBankingInfoViewModel(BankingInfoViewModel viewModel);

    @Binds
    public abstract ViewModel bindBookingViewModel(BookingViewModel viewModel);

    @Binds
    public abstract ViewModel bindAddCardViewModel(AddCardViewModel viewModel);

    @Binds
    public abstract ViewModel bindChangePasswordViewModel(ChangePasswordViewModel viewModel);

    @Binds
    public abstract ViewModel bindDispatchViewModel(DispatchViewModel viewModel);

    @Binds
    public abstract ViewModel bindDocumentsViewModel(DocumentsViewModel viewModel);

    /**
     * EmergencyPresenter, EmergencyViewModel and EmergencyAddViewModel are separate classes, so
     * each needs its own injectable constructor or binding for its declaration to resolve.
     */
    @Binds
    public abstract ViewModel bindEmergencyPresenter(EmergencyPresenter viewModel);

    @Binds
    public abstract ViewModel bindEmergencyViewModel(EmergencyViewModel viewModel);

    @Binds
    public abstract ViewModel bindEmergencyAddViewModel(EmergencyAddViewModel viewModel);

    @Binds
    public abstract ViewModel bindFleetInfoViewModel(FleetInfoViewModel viewModel);

    @Binds
    public abstract ViewModel bindLauncherViewModel(LauncherViewModel viewModel);

    @Binds
    public abstract ViewModel bindLocationViewModel(LocationViewModel viewModel);

    /**
     * Binds DriverViewModel; Dagger goes by the parameter and return types only, so the method
     * name plays no part in which class is supplied.
     */
    @Binds
    public abstract ViewModel bindMarketplaceViewModel(DriverViewModel viewModel);

    @Binds
    public abstract ViewModel bindAboutViewModel(AboutViewModel viewModel);

    /**
     * LocationSettingsPresenter is declared apart from LocationViewModel; changing either
     * declaration leaves the other untouched.
     */
    @Binds
    public abstract ViewModel bindLocationSettingsPresenter(LocationSettingsPresenter viewModel);

    @Binds
    public abstract ViewModel bindProfileViewModel(ProfileViewModel viewModel);

    @Binds
    public abstract ViewModel bindSettingViewModel(SettingViewModel viewModel);

    @Binds
    public abstract ViewModel bindLicensePlateViewModel(LicensePlateViewModel viewModel);

    @Binds
    public abstract ViewModel bindShiftViewModel(ShiftViewModel viewModel);

    @Binds
    public abstract ViewModel bindEarningsViewModel(EarningsViewModel viewModel);

    @Binds
    public abstract ViewModel bindReceiptViewModel(ReceiptViewModel viewModel);

    @Binds
    public abstract ViewModel bindReceiptDetailViewModel(ReceiptDetailViewModel viewModel);

    @Binds
    public abstract ViewModel bindReportViewModel(ReportViewModel viewModel);

    @Binds
    public abstract ViewModel bindFareDetailViewModel(FareDetailViewModel viewModel);

    @Binds
    public abstract ViewModel bindSettlementViewModel(SettlementViewModel viewModel);

    @Binds
    public abstract ViewModel bindMarketPlaceDetailViewModel(MarketPlaceDetailViewModel viewModel);

    @Binds
    public abstract ViewModel bindMessagesViewModel(MessagesViewModel viewModel);

    @Binds
    public abstract ViewModel bindNoteViewModel(NoteViewModel viewModel);

    @Binds
    public abstract ViewModel bindNotificationViewModel(NotificationViewModel viewModel);

    @Binds
    public abstract ViewModel bindNotificationDetailViewModel(NotificationDetailViewModel viewModel);

    @Binds
    public abstract ViewModel bindReferralViewModel(ReferralViewModel viewModel);

    @Binds
    public abstract ViewModel bindReferralHistoryViewModel(ReferralHistoryViewModel viewModel);

    @Binds
    public abstract ViewModel bindReferralReportViewModel(ReferralReportViewModel viewModel);

    @Binds
    public abstract ViewModel bindReferralReportDetailViewModel(ReferralReportDetailViewModel viewModel);

    @Binds
    public abstract ViewModel bindScheduleViewModel(ScheduleViewModel viewModel);

    @Binds
    public abstract ViewModel bindScheduleDetailViewModel(ScheduleDetailViewModel viewModel);

    @Binds
    public abstract ViewModel bindServerViewModel(ServerViewModel viewModel);

    @Binds
    public abstract ViewModel bindApprovalViewModel(SignInViewModel viewModel);

    @Binds
    public abstract ViewModel bindTermViewModel(TermViewModel viewModel);

    @Binds
    public abstract ViewModel bindThirdPartyViewModel(ThirdPartyViewModel viewModel);

    @Binds
    public abstract ViewModel bindTopupViewModel(TopupViewModel viewModel);

    @Binds
    public abstract ViewModel bindTripDetailViewModel(TripDetailViewModel viewModel);

    /**
     * TopupPresenter is declared apart from TopupViewModel, though both go through the same
     * ViewModel return type.
     */
    @Binds
    public abstract ViewModel bindTopupPresenter(TopupPresenter viewModel);

    @Binds
    public abstract ViewModel bindListWalletsViewModel(ListWalletsViewModel viewModel);

    @Binds
    public abstract ViewModel bindCashWalletViewModel(CashWalletViewModel viewModel);

    @Binds
    public abstract ViewModel bindCashWalletHistoryViewModel(CashWalletHistoryViewModel viewModel);

    @Binds
    public abstract ViewModel bindCreditWalletViewModel(CreditWalletViewModel viewModel);

    @Binds
    public abstract ViewModel bindTransactionHistoryViewModel(TransactionHistoryViewModel viewModel);

    @Binds
    public abstract ViewModel bindWithdrawViewModel(WithdrawViewModel viewModel);

    /**
     * Requests for ViewModelProvider.Factory are served by ViewModelFactory; this is the
     * only binding here that does not target ViewModel.
     */
    @Binds
    public abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelFactory factory);
}
