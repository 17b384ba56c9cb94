package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.Glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mivitra.lib.ui.TextView;
import com.squareup.otto.Subscribe;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayInputStream;
import java.util.HashMap;

import javax.inject.Inject;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileFragment extends AppFragment<DriverViewModel> {
    private boolean loaded;
    /**
     * Maps view IDs to views in the current hierarchy; filled lazily by findViewById and emptied
     * in onDestroyView so a recreated view is looked up afresh.
     */
    private HashMap viewCache;

    @Inject
    public ProfileFragment() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Reset on each view creation, so a fragment whose view is rebuilt starts from false
        // again.
        this.loaded = false;
        ConstraintLayout constraintLayout = (ConstraintLayout) findViewById(R.id.ctlProfile);
        Intrinsics.checkExpressionValueIsNotNull(constraintLayout, "ctlProfile");
        // Profile header click: calls requestQueueTwo on the view model, throwing
        // NullPointerException if there is no view model at click time.
        final class OpenProfileAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                // Function1 bridge: casts the argument to View, runs the typed handler and returns
                // Unit; the other click handlers below follow the same pattern.
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueTwo();
            }

            OpenProfileAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(constraintLayout, new OpenProfileAction());
        AppViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        // A null BankingSetting or a false enable flag hides the banking row and its divider and
        // registers no click handler for it.
        BankingSetting bankingSetting = ((DriverViewModel) viewModel).getDriverInfo();
        boolean z = true;
        if (bankingSetting == null || !bankingSetting.getEnable()) {
            TextView textView2 = (TextView) findViewById(R.id.tvBanking);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvBanking");
            DialogUtilsKt.makeGone(textView2);
            View findViewById = findViewById(R.id.lineBanking);
            Intrinsics.checkExpressionValueIsNotNull(findViewById, "lineBanking");
            DialogUtilsKt.makeGone(findViewById);
        } else {
            TextView textView3 = (TextView) findViewById(R.id.tvBanking);
            Intrinsics.checkExpressionValueIsNotNull(textView3, "tvBanking");
            // Registered only when banking is enabled; a click calls requestQueueEight.
            final class OpenBankingAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((View) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    AppViewModel viewModel = ProfileFragment.this.getViewModel();
                    if (viewModel == null) {
                        Intrinsics.throwNpe();
                    }
                    ((DriverViewModel) viewModel).requestQueueEight();
                }

                OpenBankingAction() {
                    super(1);
                }
            }
            DialogUtilsKt.setOnClickListenerDebounced(textView3, new OpenBankingAction());
            TextView textView4 = (TextView) findViewById(R.id.tvBanking);
            Intrinsics.checkExpressionValueIsNotNull(textView4, "tvBanking");
            DialogUtilsKt.makeVisible(textView4);
            View findViewById2 = findViewById(R.id.lineBanking);
            Intrinsics.checkExpressionValueIsNotNull(findViewById2, "lineBanking");
            DialogUtilsKt.makeVisible(findViewById2);
        }
        TextView textView5 = (TextView) findViewById(R.id.imgSetting);
        Intrinsics.checkExpressionValueIsNotNull(textView5, "imgSetting");
        // Settings click calls requestQueueThree; imgSetting is found through the cache and cast
        // to TextView.
        final class OpenSettingsAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueThree();
            }

            OpenSettingsAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView5, new OpenSettingsAction());
        TextView textView6 = (TextView) findViewById(R.id.imgWallet);
        Intrinsics.checkExpressionValueIsNotNull(textView6, "imgWallet");
        // Wallet click calls requestQueueFour. The handler is set here whatever the wallet
        // visibility decided further down.
        final class OpenWalletAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueFour();
            }

            OpenWalletAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView6, new OpenWalletAction());
        TextView textView7 = (TextView) findViewById(R.id.tvReferral);
        Intrinsics.checkExpressionValueIsNotNull(textView7, "tvReferral");
        // Referral click calls requestQueueFive; whether the row is visible is decided later from
        // the driver settings.
        final class OpenReferralAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueFive();
            }

            OpenReferralAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView7, new OpenReferralAction());
        TextView textView8 = (TextView) findViewById(R.id.tvNotification);
        Intrinsics.checkExpressionValueIsNotNull(textView8, "tvNotification");
        // Notification row click calls requestQueueSix.
        final class OpenNotificationsAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueSix();
            }

            OpenNotificationsAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView8, new OpenNotificationsAction());
        TextView textView9 = (TextView) findViewById(R.id.tvAbout);
        Intrinsics.checkExpressionValueIsNotNull(textView9, "tvAbout");
        // About row click calls requestQueueSeven.
        final class OpenAboutAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueSeven();
            }

            OpenAboutAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView9, new OpenAboutAction());
        AppViewModel viewModel2 = getViewModel();
        if (viewModel2 == null) {
            Intrinsics.throwNpe();
        }
        // With pickup enabled the document row and divider are made visible and get a click
        // handler calling requestQueueNine. Otherwise this method leaves their visibility as the
        // layout sets it and registers no handler.
        if (((DriverViewModel) viewModel2).isPickupEnabled()) {
            TextView textView10 = (TextView) findViewById(R.id.tvDocument);
            Intrinsics.checkExpressionValueIsNotNull(textView10, "tvDocument");
            DialogUtilsKt.makeVisible(textView10);
            View findViewById3 = findViewById(R.id.lineDocument);
            Intrinsics.checkExpressionValueIsNotNull(findViewById3, "lineDocument");
            DialogUtilsKt.makeVisible(findViewById3);
            TextView textView11 = (TextView) findViewById(R.id.tvDocument);
            Intrinsics.checkExpressionValueIsNotNull(textView11, "tvDocument");
            final class OpenDocumentsAction extends Lambda implements Function1 {
                @Override
                public Object invoke(Object o) {
                    invoke((View) o);
                    return Unit.INSTANCE;
                }

                public final void invoke(View it) {
                    Intrinsics.checkParameterIsNotNull(it, "it");
                    AppViewModel viewModel = ProfileFragment.this.getViewModel();
                    if (viewModel == null) {
                        Intrinsics.throwNpe();
                    }
                    ((DriverViewModel) viewModel).requestQueueNine();
                }

                OpenDocumentsAction() {
                    super(1);
                }
            }
            DialogUtilsKt.setOnClickListenerDebounced(textView11, new OpenDocumentsAction());
        }
        TextView textView12 = (TextView) findViewById(R.id.tvEmergency);
        Intrinsics.checkExpressionValueIsNotNull(textView12, "tvEmergency");
        // Emergency row click calls requestQueueTen; this row's visibility is set only in the
        // wallet branch below.
        final class OpenEmergencyAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueTen();
            }

            OpenEmergencyAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView12, new OpenEmergencyAction());
        TextView textView13 = (TextView) findViewById(R.id.imvLocationAdvice);
        Intrinsics.checkExpressionValueIsNotNull(textView13, "imvLocationAdvice");
        // Location advice click calls requestQueueEleven.
        final class OpenLocationAdviceAction extends Lambda implements Function1 {
            @Override
            public Object invoke(Object o) {
                invoke((View) o);
                return Unit.INSTANCE;
            }

            public final void invoke(View it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                AppViewModel viewModel = ProfileFragment.this.getViewModel();
                if (viewModel == null) {
                    Intrinsics.throwNpe();
                }
                ((DriverViewModel) viewModel).requestQueueEleven();
            }

            OpenLocationAdviceAction() {
                super(1);
            }
        }
        DialogUtilsKt.setOnClickListenerDebounced(textView13, new OpenLocationAdviceAction());
        AppViewModel viewModel3 = getViewModel();
        if (viewModel3 == null) {
            Intrinsics.throwNpe();
        }
        // The avatar URL is the image server URL followed directly by the avatar path, with no separator.
        // For example, "http://img" and avatar "/a.png" give "http://img/a.png". A null or empty avatar
        // skips the load and leaves the image as it is.
        UserInfo paxPosition = ((DriverViewModel) viewModel3).getPaxPosition();
        // With no user info neither the avatar nor the name is set, and both keep their current
        // content.
        if (paxPosition != null) {
            CharSequence avatar = paxPosition.getAvatar();
            if (!(avatar == null || avatar.length() == 0)) {
                StringBuilder sb = new StringBuilder();
                AppViewModel viewModel4 = getViewModel();
                if (viewModel4 == null) {
                    Intrinsics.throwNpe();
                }
                sb.append(((DriverViewModel) viewModel4).getFleetId());
                sb.append(paxPosition.getAvatar());
                loadAvatar(sb.toString());
            }
            // Java concatenation turns a null part into the text "null", so first name "A" with a
            // null last name shows "A null".
            setDriverName(paxPosition.getFirstName() + " " + paxPosition.getLastName());
        }
        // Runs whether or not user info exists, so the rating is always refreshed.
        updateStars();
        AppViewModel viewModel5 = getViewModel();
        if (viewModel5 == null) {
            Intrinsics.throwNpe();
        }
        // A null settings object hides the referral row and divider. Otherwise the row shows only
        // when isActive is true and the settings are not expired.
        ReferralResponse settings = ((DriverViewModel) viewModel5).getDriverSettings();
        if (settings != null) {
            String expiryDate = settings.getExpiryDate();
            // Expired needs all three of a non-empty expiry date, isExpired equal to true, and a
            // parsed expiry earlier than now. For example, isExpired true with an expiry one day
            // ahead counts as not expired. areEqual with true makes a null isExpired count as
            // false.
            boolean z2 = (expiryDate != null ? ((CharSequence) expiryDate).length() : 0) > 0 && Intrinsics.areEqual(settings.isExpired(), Boolean.valueOf(true)) && DateUtils.INSTANCE.parseDate(expiryDate).getTime() - System.currentTimeMillis() < 0;
            // A null or false isActive hides the row, just as an expired setting does.
            if (Intrinsics.areEqual(settings.isActive(), Boolean.valueOf(true)) && !z2) {
                TextView textView14 = (TextView) findViewById(R.id.tvReferral);
                Intrinsics.checkExpressionValueIsNotNull(textView14, "tvReferral");
                DialogUtilsKt.makeVisible(textView14);
                View findViewById4 = findViewById(R.id.lineReferral);
                Intrinsics.checkExpressionValueIsNotNull(findViewById4, "lineReferral");
                DialogUtilsKt.makeVisible(findViewById4);
            } else {
                TextView textView15 = (TextView) findViewById(R.id.tvReferral);
                Intrinsics.checkExpressionValueIsNotNull(textView15, "tvReferral");
                DialogUtilsKt.makeGone(textView15);
                View findViewById5 = findViewById(R.id.lineReferral);
                Intrinsics.checkExpressionValueIsNotNull(findViewById5, "lineReferral");
                DialogUtilsKt.makeGone(findViewById5);
            }
        } else {
            TextView textView16 = (TextView) findViewById(R.id.tvReferral);
            Intrinsics.checkExpressionValueIsNotNull(textView16, "tvReferral");
            DialogUtilsKt.makeGone(textView16);
            View findViewById6 = findViewById(R.id.lineReferral);
            Intrinsics.checkExpressionValueIsNotNull(findViewById6, "lineReferral");
            DialogUtilsKt.makeGone(findViewById6);
        }
        AppViewModel viewModel6 = getViewModel();
        if (viewModel6 == null) {
            Intrinsics.throwNpe();
        }
        // With no wallet setting, neither the wallet row nor the emergency row has its visibility
        // changed here.
        WalletSetting wallet = ((DriverViewModel) viewModel6).getWallet();
        if (wallet != null) {
            AppViewModel viewModel7 = getViewModel();
            if (viewModel7 == null) {
                Intrinsics.throwNpe();
            }
            // The wallet entry is hidden only when the credit wallet is off and the wallet is disabled
            if (((DriverViewModel) viewModel7).isTripActive()) {
                z = false;
            } else {
                // This is read only when the credit wallet is off; a null enable flag then throws
                // NullPointerException.
                Boolean enable = wallet.getEnable();
                if (enable == null) {
                    Intrinsics.throwNpe();
                }
                // For example, trip inactive and enable false give z true, which hides the wallet
                // row and divider below.
                z = !enable;
            }
            if (z) {
                TextView textView17 = (TextView) findViewById(R.id.imgWallet);
                Intrinsics.checkExpressionValueIsNotNull(textView17, "imgWallet");
                DialogUtilsKt.makeGone(textView17);
                View findViewById7 = findViewById(R.id.lineWallet);
                Intrinsics.checkExpressionValueIsNotNull(findViewById7, "lineWallet");
                DialogUtilsKt.makeGone(findViewById7);
            } else {
                TextView textView18 = (TextView) findViewById(R.id.imgWallet);
                Intrinsics.checkExpressionValueIsNotNull(textView18, "imgWallet");
                DialogUtilsKt.makeVisible(textView18);
                View findViewById8 = findViewById(R.id.lineWallet);
                Intrinsics.checkExpressionValueIsNotNull(findViewById8, "lineWallet");
                DialogUtilsKt.makeVisible(findViewById8);
            }
            TextView textView19 = (TextView) findViewById(R.id.tvEmergency);
            Intrinsics.checkExpressionValueIsNotNull(textView19, "tvEmergency");
            AppViewModel viewModel8 = getViewModel();
            if (viewModel8 == null) {
                Intrinsics.throwNpe();
            }
            int i = View.VISIBLE;
            // The emergency row and its divider show only in auto-accept mode. The flag is queried
            // once for each of the two views.
            textView19.setVisibility(((DriverViewModel) viewModel8).isAutoAccept() ? View.VISIBLE : View.GONE);
            View findViewById9 = findViewById(R.id.lineEmergency);
            Intrinsics.checkExpressionValueIsNotNull(findViewById9, "lineEmergency");
            AppViewModel viewModel9 = getViewModel();
            if (viewModel9 == null) {
                Intrinsics.throwNpe();
            }
            // Same auto-accept check as for the emergency row, so the divider's visibility matches
            // the row's.
            if (!((DriverViewModel) viewModel9).isAutoAccept()) {
                i = View.GONE;
            }
            findViewById9.setVisibility(i);
        }
    }

    /**
     * Shows the rating in tvStars when it is non-empty and hides tvStars otherwise. A null rating
     * throws NullPointerException at length(), and a missing view model throws through throwNpe.
     */
    private final void updateStars() {
        AppViewModel viewModel = getViewModel();
        if (viewModel == null) {
            Intrinsics.throwNpe();
        }
        CharSequence ratingText = ((DriverViewModel) viewModel).getRating();
        if (ratingText.length() > 0) {
            TextView textView = (TextView) findViewById(R.id.tvStars);
            Intrinsics.checkExpressionValueIsNotNull(textView, "tvStars");
            textView.setText(ratingText);
            TextView textView2 = (TextView) findViewById(R.id.tvStars);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "tvStars");
            DialogUtilsKt.makeVisible(textView2);
            return;
        }
        TextView textView3 = (TextView) findViewById(R.id.tvStars);
        Intrinsics.checkExpressionValueIsNotNull(textView3, "tvStars");
        DialogUtilsKt.makeGone(textView3);
    }

    /**
     * Unlike the other methods, a missing view model does not throw here: it passes null, which
     * hides the unread marker.
     */
    public final void updateUnreadCount() {
        DriverViewModel profileViewModel = getViewModel();
        setUnreadVisibility(profileViewModel != null ? Integer.valueOf(profileViewModel.getUnreadCount()) : null);
    }

    /**
     * Shows the marker only for a count above zero; null, zero or a negative count hide it. When
     * the view cannot be found, for example before the fragment has a view, nothing happens.
     */
    private final void setUnreadVisibility(Integer num) {
        ImageView imageView = (ImageView) findViewById(R.id.viewUnread);
        if (imageView != null) {
            imageView.setVisibility(num != null && num.intValue() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Otto bus event: the event's index is used directly as the unread count.
     */
    @Subscribe
    public final void onNewInbox(IndexHolder indexHolder) {
        Intrinsics.checkParameterIsNotNull(indexHolder, "newInboxEvent");
        setUnreadVisibility(Integer.valueOf(indexHolder.getIndex()));
    }

    /**
     * Decodes Base64 avatar bytes into a bitmap and shows it in the avatar view. Base64.decode
     * throws IllegalArgumentException on malformed input. Bytes that are not a decodable image
     * make decodeStream return null, and the current image then stays.
     */
    @Subscribe
    public final void onAvatarResponse(AvatarResponse.AvatarData avatarData) {
        Intrinsics.checkParameterIsNotNull(avatarData, "response");
        byte[] decode = Base64.decode(avatarData.getAvatar(), Base64.DEFAULT);
        Bitmap decodeStream = BitmapFactory.decodeStream(new ByteArrayInputStream(decode));
        if (decodeStream != null) {
            ((CircleImageView) findViewById(R.id.imgAvatar)).setImageBitmap(decodeStream);
        }
    }

    /**
     * Fills tvDriverName with the given text.
     */
    private final void setDriverName(String str) {
        TextView textView = (TextView) findViewById(R.id.tvDriverName);
        Intrinsics.checkExpressionValueIsNotNull(textView, "tvDriverName");
        textView.setText(str);
    }

    /**
     * Loads the URL as a bitmap with Glide into the avatar view, showing the placeholder drawable
     * until the load ends. AvatarLoadListener returns false, so Glide still handles success and
     * failure itself.
     */
    private final void loadAvatar(String str) {
        Glide.with(getContext()).load(str).asBitmap().listener(new AvatarLoadListener()).placeholder(2131230814).into((CircleImageView) findViewById(R.id.imgAvatar));
    }

    /**
     * Returns the view with this ID from the cache, looking it up in the fragment's view on a
     * miss. With no fragment view it returns null and caches nothing. A lookup that finds nothing
     * stores null, which counts as a miss, so that ID is searched again on the next call.
     */
    @Override
    public View findViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            this.viewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public int getLayoutId() {
        return 2131493052;
    }

    /**
     * Empties the cache but keeps the map for the next view.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The cache is cleared after the view is destroyed so no views from the old hierarchy are
        // returned later.
        super.onDestroyView();
        clearViewCache();
    }
}
