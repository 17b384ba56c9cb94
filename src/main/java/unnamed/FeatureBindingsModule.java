package unnamed;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class FeatureBindingsModule {

    /**
     * Each parameter type must be assignable to Feature, or Dagger rejects the graph at compile
     * time. A new class joins this set through one more method of the same shape.
     */
    @Binds
    public abstract Feature bindBankingInfoViewModel(BankingInfoViewModel viewModel);

    @Binds
    public abstract Feature bindBookingViewModel(BookingViewModel viewModel);

    @Binds
    public abstract Feature bindAddCardViewModel(AddCardViewModel viewModel);

    @Binds
    public abstract Feature bindChangePasswordViewModel(ChangePasswordViewModel viewModel);

    @Binds
    public abstract Feature bindDispatchViewModel(DispatchViewModel viewModel);

    @Binds
    public abstract Feature bindDocumentsViewModel(DocumentsViewModel viewModel);

    /**
     * Presenters are bound the same way as view models; the parameter name viewModel is used for
     * both kinds.
     */
    @Binds
    public abstract Feature bindEmergencyPresenter(EmergencyPresenter viewModel);

    @Binds
    public abstract Feature bindEmergencyViewModel(EmergencyViewModel viewModel);

    @Binds
    public abstract Feature bindEmergencyAddViewModel(EmergencyAddViewModel viewModel);

    @Binds
    public abstract Feature bindFleetInfoViewModel(FleetInfoViewModel viewModel);

    @Binds
    public abstract Feature bindLauncherViewModel(LauncherViewModel viewModel);

    @Binds
    public abstract Feature bindLocationViewModel(LocationViewModel viewModel);

    @Binds
    public abstract Feature bindMarketplaceViewModel(MarketplaceViewModel viewModel);

    @Binds
    public abstract Feature bindAboutViewModel(AboutViewModel viewModel);

    @Binds
    public abstract Feature bindLocationSettingsPresenter(LocationSettingsPresenter viewModel);

    @Binds
    public abstract Feature bindProfileViewModel(ProfileViewModel viewModel);

    @Binds
    public abstract Feature bindSettingViewModel(SettingViewModel viewModel);

    @Binds
    public abstract Feature bindLicensePlateViewModel(LicensePlateViewModel viewModel);

    @Binds
    public abstract Feature bindShiftViewModel(ShiftViewModel viewModel);

    @Binds
    public abstract Feature bindEarningsViewModel(EarningsViewModel viewModel);

    @Binds
    public abstract Feature bindReceiptViewModel(ReceiptViewModel viewModel);

    @Binds
    public abstract Feature bindReceiptDetailViewModel(ReceiptDetailViewModel viewModel);

    @Binds
    public abstract Feature bindReportViewModel(ReportViewModel viewModel);

    @Binds
    public abstract Feature bindFareDetailViewModel(FareDetailViewModel viewModel);

    @Binds
    public abstract Feature bindSettlementViewModel(SettlementViewModel viewModel);

    @Binds
    public abstract Feature bindMarketPlaceDetailViewModel(MarketPlaceDetailViewModel viewModel);

    @Binds
    public abstract Feature bindMessagesViewModel(MessagesViewModel viewModel);

    @Binds
    public abstract Feature bindNoteViewModel(NoteViewModel viewModel);

    @Binds
    public abstract Feature bindNotificationViewModel(NotificationViewModel viewModel);

    @Binds
    public abstract Feature bindNotificationDetailViewModel(NotificationDetailViewModel viewModel);

    @Binds
    public abstract Feature bindReferralViewModel(ReferralViewModel viewModel);

    @Binds
    public abstract Feature bindReferralHistoryViewModel(ReferralHistoryViewModel viewModel);

    @Binds
    public abstract Feature bindReferralReportViewModel(ReferralReportViewModel viewModel);

    @Binds
    public abstract Feature bindReferralReportDetailViewModel(ReferralReportDetailViewModel viewModel);

    @Binds
    public abstract Feature bindScheduleViewModel(ScheduleViewModel viewModel);

    @Binds
    public abstract Feature bindScheduleDetailViewModel(ScheduleDetailViewModel viewModel);

    @Binds
    public abstract Feature bindServerViewModel(ServerViewModel viewModel);

    @Binds
    public abstract Feature bindApprovalViewModel(ApprovalViewModel viewModel);

    @Binds
    public abstract Feature bindTermViewModel(TermViewModel viewModel);

    @Binds
    public abstract Feature bindThirdPartyViewModel(ThirdPartyViewModel viewModel);

    @Binds
    public abstract Feature bindTopupViewModel(TopupViewModel viewModel);

    @Binds
    public abstract Feature bindTripDetailViewModel(TripDetailViewModel viewModel);

    /**
     * TopupPresenter sits beside TopupViewModel with its own method, so removing one leaves the
     * other bound.
     */
    @Binds
    public abstract Feature bindTopupPresenter(TopupPresenter viewModel);

    @Binds
    public abstract Feature bindListWalletsViewModel(ListWalletsViewModel viewModel);

    @Binds
    public abstract Feature bindCashWalletViewModel(CashWalletViewModel viewModel);

    @Binds
    public abstract Feature bindCashWalletHistoryViewModel(CashWalletHistoryViewModel viewModel);

    @Binds
    public abstract Feature bindCreditWalletViewModel(CreditWalletViewModel viewModel);

    @Binds
    public abstract Feature bindTransactionHistoryViewModel(TransactionHistoryViewModel viewModel);

    @Binds
    public abstract Feature bindWithdrawViewModel(WithdrawViewModel viewModel);

    /**
     * Requests for ModelProvider.ViewModelFactory are served by AppViewModelFactory; this is the
     * only binding here that does not target Feature.
     */
    @Binds
    public abstract ModelProvider.ViewModelFactory bindViewModelFactory(AppViewModelFactory factory);
}
