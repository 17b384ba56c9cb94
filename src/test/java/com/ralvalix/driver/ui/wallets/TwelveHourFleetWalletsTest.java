package com.ralvalix.driver.ui.wallets;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.wallets.credit_wallet.CreditWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 20: the wallet row of the "more" tab for a fleet with a 12-hour clock and the credit wallet (driver deposit) on: fleet NAMES. */
@RunWith(RobolectricTestRunner.class)
public class TwelveHourFleetWalletsTest {
    @Rule public final Screen.Session session = Screen.Session.served();

    @Test
    public void theWalletRowLeadsToTheCreditWallet() {
        Activity wallets = Screen.more(Screen.signInByUserName(), R.id.imgWallet);
        assertEquals(ListWalletsActivity.class, wallets.getClass());
        Activity credit = Screen.open(wallets, R.id.ctlCreditWallet);
        assertEquals(CreditWalletActivity.class, credit.getClass());
        assertEquals("$20.00", ((TextView) credit.findViewById(R.id.tvBalanceAmount)).getText().toString());
    }
}
