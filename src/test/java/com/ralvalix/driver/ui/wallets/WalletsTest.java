/*
 * Exercises a signed-in driver's credit and cash wallet screens, the card forms and the banking
 * details, with every test starting from the main screen that setUp opens. Navigation goes through
 * Screen.more and Screen.open. Small helpers read a view's text, its enabled state, a toolbar menu
 * item or a list's row count. Amounts are checked against the figures the backend holds (credit
 * 20.00, cash 150.00). backend.reply overrides single answers to bring out refusals, empty lists
 * and failed uploads. Stripe's test result is switched within tests and reset after each, so a
 * card save starts out refused.
 */
package com.ralvalix.driver.ui.wallets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalix.driver.AppActivity;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.stripe.android.Stripe;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.TopUpFragment;

/**
 * Jobs 20-24 and 45: the wallets of the seed's driver1, opened from the hub's "more" tab. The stand-in holds them:
 * credit 20.00 USD (top-ups of 10 to 500, a saved Visa *4242), cash 150.00 available (withdrawals from 10 to the bank or
 * 5 to credit, at most 100 a day each), a verified bank account.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletsTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Screen.mainScreen();
    }

    @After
    public void tearDown() throws Exception {
        // Puts Stripe's test result back to a refusal, the state that
        // aNewCardIsRefusedUnlessStripeConfirmsIt expects on its first save.
        Stripe.setTestResult(false, null);
    }

    private static String text(Activity activity, int id) {
        // Casts to TextView, so the id must name one.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean enabled(Activity activity, int id) {
        return activity.findViewById(id).isEnabled();
    }

    private static MenuItem menu(Activity activity, int id) {
        // findItem returns null until the toolbar's menu holds the item, which is why the banking
        // tests' waits check for null first.
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private static int rows(Activity activity, int list) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(list)).getAdapter();
        // A list with no adapter yet counts as empty, so a wait can start polling before the
        // screen has loaded.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void bothWalletsAndTheCreditHistoryShowTheStandInsFigures() {
        Activity wallets = Screen.more(main, R.id.imgWallet);
        assertEquals(ListWalletsActivity.class, wallets.getClass());
        assertEquals("$20.00", text(wallets, R.id.tvCreditAmount));
        assertEquals("$150.00", text(wallets, R.id.tvCashAmount));
        Activity credit = Screen.open(wallets, R.id.ctlCreditWallet);
        assertEquals("$20.00", text(credit, R.id.tvBalanceAmount));
        Activity history = Screen.open(credit, R.id.tvTransactionHistory);
        Screen.await("the credit history", () -> rows(history, R.id.rvTransactionHistory) == 1);
    }

    /** A row of a type the app has no label for, and rows with no reason, are listed with blank text, not "null". */
    @Test
    public void creditHistoryRowsOfAnUnknownTypeOrWithNoReasonAreListedWithoutNull() {
        // Replaces the deposit report with two rows, one of type 9 and one of type 2, neither of
        // them carrying a reason.
        session.backend.reply("/api/v1/report/driver-deposit-mobile",
                "{list:[{type:9,amount:5,currency:'USD'},{type:2,amount:5,currency:'USD'}]}");
        Activity credit = Screen.open(Screen.more(main, R.id.imgWallet), R.id.ctlCreditWallet);
        Activity history = Screen.open(credit, R.id.tvTransactionHistory);
        Screen.await("the credit history", () -> rows(history, R.id.rvTransactionHistory) == 2);
        RecyclerView list = history.findViewById(R.id.rvTransactionHistory);
        // The adapter count reaching 2 does not mean the rows are laid out, so the children are
        // awaited too before their views are read.
        Screen.await("both rows shown", () -> list.getChildCount() == 2);
        for (int row = 0; row < list.getChildCount(); row++) {
            android.view.ViewGroup item = (android.view.ViewGroup) list.getChildAt(row);
            for (int i = 0; i < item.getChildCount(); i++) {
                // Each direct child of a row is cast to TextView, so the row layout must hold only
                // text views.
                String shown = ((TextView) item.getChildAt(i)).getText().toString();
                assertFalse("row " + row + " shows " + shown, shown.contains("null"));
            }
        }
    }

    @Test
    public void aTopUpWithinTheLimitsRaisesTheCreditBalance() {
        Activity credit = Screen.open(Screen.more(main, R.id.imgWallet), R.id.ctlCreditWallet);
        Activity topUp = Screen.open(credit, R.id.tvTopUp);
        Screen.await("the saved card", () -> text(topUp, R.id.tvCardMask).equals("*4242"));
        // Amounts are checked as they are typed. 5 is under the minimum of 10 and 600 is over 500,
        // so Confirm stays off; 25 lies between.
        Screen.type(topUp, R.id.edtAmount, "5");
        assertFalse(enabled(topUp, R.id.btnConfirm));
        Screen.type(topUp, R.id.edtAmount, "600");
        assertFalse(enabled(topUp, R.id.btnConfirm));
        Screen.type(topUp, R.id.edtAmount, "25");
        Screen.click(topUp, R.id.btnConfirm);
        Screen.await("the top-up", topUp::isFinishing);
        // The credit screen underneath updates by itself: 20.00 plus 25 gives $45.00.
        Screen.await("the raised balance", () -> text(credit, R.id.tvBalanceAmount).equals("$45.00"));
    }

    /** The add-card form reached from the top-up screen, filled with this number and a valid holder, expiry and CVV. */
    private Activity cardForm(String number) {
        // Opens wallets, then the credit wallet, then top-up, and hands that screen to the
        // overload below.
        return cardForm(Screen.open(Screen.open(Screen.more(main, R.id.imgWallet), R.id.ctlCreditWallet), R.id.tvTopUp), number);
    }

    /**
     * Every field is filled validly except the number, which the caller gives, so each test varies
     * only the card.
     */
    private static Activity cardForm(Activity topUp, String number) {
        Activity card = Screen.open(topUp, R.id.tvAddNewCard);
        Screen.type(card, R.id.edtCardHolder, "ALEX RIDER");
        Screen.type(card, R.id.edtCardNumber, number);
        Screen.type(card, R.id.edtExpDate, "12/30");
        Screen.type(card, R.id.edtCVV, "123");
        return card;
    }

    @Test
    public void aNewCardIsRefusedUnlessStripeConfirmsIt() {
        Activity card = cardForm("4000056655665556");
        // Saving goes through Stripe first. With the refusing test result the toast appears and no
        // token reaches the backend.
        Shadows.shadowOf(card).clickMenuItem(R.id.navigation_save);
        Screen.await("Stripe's refusal", () -> "Payment was not completed".equals(Screen.toast()));
        assertFalse(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket createCreditToken")));

        // Switching to success with a payment method id makes the same form save. The id is sent
        // in createCreditToken, and the form closes with RESULT_OK.
        Stripe.setTestResult(true, "pm_standin");
        Shadows.shadowOf(card).clickMenuItem(R.id.navigation_save);
        Screen.await("the card added", card::isFinishing);
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("socket createCreditToken") && c.contains("pm_standin")));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(card).getResultCode());
    }

    /** Job 45: no card gateway stored and the card list not in yet, a card is set up with Stripe; backing out of its 3-D Secure page keeps the form. */
    @Test
    public void backingOutOfTheThreeDSecurePageKeepsTheCardForm() {
        // The first top-up screen is opened only to let this gateway-less card list load.
        session.backend.reply("getListCard", "{returnCode:200,data:[]}"); // card settings that name no gateway
        Activity credit = Screen.open(Screen.more(main, R.id.imgWallet), R.id.ctlCreditWallet);
        Activity first = Screen.open(credit, R.id.tvTopUp);
        // The loaded list hides the add-card link. Waiting for that shows the reply was handled
        // before the screen is closed.
        Screen.await("the card list", () -> first.findViewById(R.id.tvAddNewCard).getVisibility() != android.view.View.VISIBLE);
        Screen.finish(first);
        session.backend.reply("getListCard", "echo"); // acknowledged only: the list is still loading
        // createCreditToken answers with a 3-D Secure page, which the form opens as the next
        // activity once Stripe succeeds.
        session.backend.reply("createCreditToken", "{returnCode:200,response:{'3ds_url':'https://bank.example/3ds'}}");
        Activity card = cardForm(Screen.open(credit, R.id.tvTopUp), "4000002760003184");
        Stripe.setTestResult(true, "pm_standin");
        Shadows.shadowOf(card).clickMenuItem(R.id.navigation_save);
        Activity page = Screen.awaitNext(card);
        // Backing out of the page and passing its result to the form must leave the form open
        // rather than finish it.
        page.onBackPressed();
        com.ralvalix.driver.Offer.result(page, card);
        assertFalse(card.isFinishing());
    }

    @Test
    public void theCardChosenForTopUpsIsStillChosenWhenTopUpOpensAgain() {
        Activity credit = Screen.open(Screen.more(main, R.id.imgWallet), R.id.ctlCreditWallet);
        Activity topUp = Screen.open(credit, R.id.tvTopUp);
        Screen.await("the saved card", () -> text(topUp, R.id.tvCardMask).equals("*4242"));
        // The new card is added from this same top-up screen, and its result is then fed back to
        // that screen.
        Activity card = cardForm(topUp, "5555555555554444");
        Stripe.setTestResult(true, "pm_standin");
        Shadows.shadowOf(card).clickMenuItem(R.id.navigation_save);
        Screen.await("the card added", card::isFinishing);
        // Offer.result hands the card form's result to the top-up screen, after which the new card
        // heads the list.
        com.ralvalix.driver.Offer.result(card, topUp);
        TopUpFragment form = (TopUpFragment) ((FragmentActivity) topUp).getSupportFragmentManager().findFragmentById(R.id.container);
        form.onItemClick(topUp.findViewById(R.id.tvCardMask), 0); // the added card, listed first
        assertEquals("*4444", text(topUp, R.id.tvCardMask));
        Screen.finish(topUp);

        // A fresh top-up screen must show the card chosen above, not the saved card it showed at
        // first.
        Activity again = Screen.open(credit, R.id.tvTopUp);
        Screen.await("the chosen card", () -> text(again, R.id.tvCardMask).equals("*4444"));
    }

    /** Job 22: an e-wallet top-up is paid on the e-wallet's page, which leads back to the dispatch server; that return completes it. */
    @Test
    public void anEWalletTopUpCompletesOnTheReturnFromItsPage() throws Exception {
        Activity credit = Screen.open(Screen.more(main, R.id.imgWallet), R.id.ctlCreditWallet);
        Activity topUp = Screen.open(credit, R.id.tvTopUp);
        Screen.await("the saved card", () -> text(topUp, R.id.tvCardMask).equals("*4242"));
        TopUpFragment form = (TopUpFragment) ((FragmentActivity) topUp).getSupportFragmentManager().findFragmentById(R.id.container);
        form.onItemClick(topUp.findViewById(R.id.tvCardMask), 1); // the row after the saved card: GCash
        Screen.type(topUp, R.id.edtAmount, "25");
        Screen.click(topUp, R.id.btnConfirm);
        // Confirming opens a web page activity instead of paying at once.
        Activity page = Screen.awaitNext(topUp);
        WebView web = page.findViewById(R.id.wvThirdParty);
        // A real request is made to the URL the web view loaded. Redirects are not followed, so
        // the redirect's Location header can be read.
        HttpURLConnection paid = (HttpURLConnection) new URL(Shadows.shadowOf(web).getLastLoadedUrl()).openConnection();
        paid.setInstanceFollowRedirects(false);
        // The redirect target is reported to the page's WebViewClient as a newly started page.
        // That is the return the page watches for, and it finishes the page.
        Shadows.shadowOf(web).getWebViewClient().onPageStarted(web, paid.getHeaderField("Location"), null);
        assertTrue(page.isFinishing());
        // The page's result code and intent are handed to the top-up screen through its shadow,
        // which then completes the top-up.
        Shadows.shadowOf(topUp).receiveResult(page.getIntent(), Shadows.shadowOf(page).getResultCode(), Shadows.shadowOf(page).getResultIntent());
        Screen.await("the top-up", topUp::isFinishing);
        Screen.await("the raised balance", () -> text(credit, R.id.tvBalanceAmount).equals("$45.00"));
    }

    /** Job 45: the card form's rules, as its widgets apply them: Luhn and length per brand, expiry not past, CVV per brand. */
    @Test
    public void theCardFormTakesOnlyAValidNumberExpiryAndSecurityCode() {
        // The number is one digit off from a valid one and fails the Luhn check. Changing the last
        // digit to 2 passes it.
        Activity card = cardForm("4242424242424241");
        assertFalse("Luhn", menu(card, R.id.navigation_save).isEnabled());
        Screen.type(card, R.id.edtCardNumber, "4242424242424242");
        assertTrue(menu(card, R.id.navigation_save).isEnabled());
        // 01/20 is a past month, so save turns off.
        Screen.type(card, R.id.edtExpDate, "01/20");
        assertFalse("expired", menu(card, R.id.navigation_save).isEnabled());
        Screen.type(card, R.id.edtExpDate, "");
        // Clearing first lets the single digit be read as a fresh month: 5 is padded to 05 and the
        // slash is added.
        Screen.type(card, R.id.edtExpDate, "5");
        assertEquals("05/", text(card, R.id.edtExpDate));
        Screen.type(card, R.id.edtExpDate, "05/31");
        // A 15-digit number beginning with 37 clears the CVV typed earlier. That brand then
        // refuses three digits and takes four.
        Screen.type(card, R.id.edtCardNumber, "378282246310005");
        assertEquals("", text(card, R.id.edtCVV));
        Screen.type(card, R.id.edtCVV, "123");
        assertFalse("Amex takes 4 digits", menu(card, R.id.navigation_save).isEnabled());
        Screen.type(card, R.id.edtCVV, "1234");
        assertTrue(menu(card, R.id.navigation_save).isEnabled());
    }

    @Test
    public void aWithdrawalToTheBankIsHeldToTheLimits() {
        Activity cash = Screen.open(Screen.more(main, R.id.imgWallet), R.id.ctlCashWallet);
        assertEquals("$150.00", text(cash, R.id.tvBalanceAmount));
        Activity transfer = Screen.open(cash, R.id.tvTransferToAccount);
        // Picks the bank as the destination, where the minimum is 10.
        Screen.click(transfer, R.id.ctlBanking);
        Screen.type(transfer, R.id.edtAmount, "5");
        assertFalse("under the minimum", enabled(transfer, R.id.btnConfirm));
        // 200 exceeds the 150.00 available.
        Screen.type(transfer, R.id.edtAmount, "200");
        assertFalse("over the balance", enabled(transfer, R.id.btnConfirm));
        Screen.type(transfer, R.id.edtAmount, "60");
        Screen.click(transfer, R.id.btnConfirm);
        Screen.await("the withdrawal", transfer::isFinishing);
        // 150.00 minus 60 leaves $90.00 on the cash screen.
        Screen.await("the lowered balance", () -> text(cash, R.id.tvBalanceAmount).equals("$90.00"));

        Activity again = Screen.open(cash, R.id.tvTransferToAccount);
        Screen.click(again, R.id.ctlBanking);
        // A second 60 would make 120 in one day, over the daily 100. The refusal names $100.00 and
        // the form stays open.
        Screen.type(again, R.id.edtAmount, "60");
        Screen.click(again, R.id.btnConfirm);
        Screen.await("the day's maximum", () -> String.valueOf(Screen.toast()).contains("$100.00"));
        assertFalse(again.isFinishing());
        Activity history = Screen.open(cash, R.id.tvTransactionHistory);
        // Three rows, with the new withdrawal first, shown as negative and with the account's
        // masked last digits as its reason.
        Screen.await("the cash history", () -> rows(history, R.id.rvTransactionHistory) == 3);
        android.view.View withdrawal = ((RecyclerView) history.findViewById(R.id.rvTransactionHistory)).getChildAt(0);
        assertEquals("-$60.00", ((TextView) withdrawal.findViewById(R.id.tvAmount)).getText().toString());
        assertEquals("*6789", ((TextView) withdrawal.findViewById(R.id.tvReason)).getText().toString());
    }

    @Test
    public void bankingDetailsAreSavedWithTheRequiredFields() {
        Activity banking = Screen.more(main, R.id.tvBanking);
        // The save item appears only once the required fields have loaded; before that, menu
        // returns null.
        Screen.await("the required fields", () -> menu(banking, R.id.btnSave) != null && menu(banking, R.id.btnSave).isVisible());
        Screen.type(banking, R.id.edtBankName, "First Bank");
        Screen.type(banking, R.id.edtAccName, "Alex Rider");
        Screen.type(banking, R.id.edtAccNumber, "000987654321");
        // A branch name that matches no bank in the list keeps save off. Naming First Bank turns
        // it on once the email is in.
        Screen.type(banking, R.id.edtBranchName, "Other Bank");
        assertFalse("a bank of the list", menu(banking, R.id.btnSave).isEnabled());
        Screen.type(banking, R.id.edtBranchName, "First Bank");
        Screen.type(banking, R.id.edtEmail, "alex.rider@example.org");
        assertEquals("alex.rider@example.org", text(banking, R.id.edtEmail));
        assertTrue(menu(banking, R.id.btnSave).isEnabled());
        Shadows.shadowOf(banking).clickMenuItem(R.id.btnSave);
        Screen.await("the saved details", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Confirming the success dialog finishes the screen, and its result carries the account
        // name.
        Screen.clickDialog(R.id.btn_ok);
        assertTrue(banking.isFinishing());
        assertEquals("Alex Rider", Shadows.shadowOf(banking).getResultIntent().getStringExtra("accName"));
        assertTrue(session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/update_bank_profile") && c.contains("000987654321") && c.contains("alex.rider@example.org")));
    }

    /** A verification document whose upload fails ends the saving: the bank details are not sent without it, the screen stays. */
    @Test
    public void bankingDetailsAreNotSavedWhenTheirDocumentFailsToUpload() throws Exception {
        // The required fields now include a verification document, and the bank list holds one
        // entry.
        session.backend.reply("/api/v2/get_required_fields", "{returnCode:200,response:{accountName:true,bankNumber:true,routingNumber:true,"
                + "bankName:true,email:true,verificationDocument:true,bankInfo:[{bankCode:'001',bankName:'First Bank'}],additionalDocument:false}}");
        session.backend.reply("/api/v3/gateway_file_id", "[]"); // not an upload's reply: the upload request fails, as on a server error
        Activity banking = Screen.more(main, R.id.tvBanking);
        Screen.await("the required fields", () -> menu(banking, R.id.btnSave) != null && menu(banking, R.id.btnSave).isVisible());
        Screen.type(banking, R.id.edtBankName, "First Bank");
        Screen.type(banking, R.id.edtAccName, "Alex Rider");
        Screen.type(banking, R.id.edtAccNumber, "000987654321");
        Screen.type(banking, R.id.edtBranchName, "First Bank");
        Screen.type(banking, R.id.edtEmail, "alex.rider@example.org");
        assertFalse("a document is required", menu(banking, R.id.btnSave).isEnabled());
        // Tapping the upload icon starts an activity for a result. The file written below is
        // returned to it as that result.
        Screen.click(banking, R.id.imvUploadDocument);
        File document = new File(banking.getCacheDir(), "document.png");
        try (FileOutputStream out = new FileOutputStream(document)) {
            // A small PNG in the cache gives the picked result a real file to read.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The intent the screen started for a result is answered with RESULT_OK and the file's
        // Uri.
        Shadows.shadowOf(banking).receiveResult(Shadows.shadowOf(banking).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(document)));
        assertTrue(menu(banking, R.id.btnSave).isEnabled());
        Shadows.shadowOf(banking).clickMenuItem(R.id.btnSave);
        // The view model's bus turns false when loading ends. Only then are the recorded calls
        // complete enough to check.
        Screen.await("the loading's end", () -> Boolean.FALSE.equals(((AppActivity<?>) banking).getViewModel().getBus().getValue()));
        assertTrue("the document sent", session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/gateway_file_id")));
        // The upload was attempted, but its failure stopped the profile request, and the screen
        // stays open with no success dialog.
        assertFalse("bank details sent without the document", session.backend.calls().stream().anyMatch(c -> c.startsWith("POST /api/v3/update_bank_profile")));
        assertFalse(banking.isFinishing());
        assertFalse("a dialog shown", ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }
}
