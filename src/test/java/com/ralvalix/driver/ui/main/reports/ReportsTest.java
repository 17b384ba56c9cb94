package com.ralvalix.driver.ui.main.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.BarDataSet;
import com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity;
import com.ralvalix.driver.util.barchart.QUpBarChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import standin.Backend;

/**
 * Jobs 16-19: the hub's report tab and the reports it opens, for driver1 of the seed, whose tickets are two trips today
 * (cash 20 + tip 2, net 18.50; card 30 + tip 5, net 30) and a cash trip 40 days ago; the stand-in computes every figure.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    private Backend backend;
    private Activity main;

    @Before
    public void setUp() throws Exception {
        backend = Screen.signedIn();
        main = Screen.mainScreen();
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(2);
        Screen.await("this week's earnings", () -> text(main, R.id.tvTotal).length() > 0);
    }

    @After
    public void tearDown() throws Exception {
        Screen.close(backend);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Opens a report link of the tab, or a row of a list, and returns the screen it starts. */
    private static Activity open(Activity from, int id) {
        Screen.click(from, id);
        return Screen.awaitNext(from);
    }

    @Test
    public void thisWeeksEarningsAreChartedAndDetailed() {
        assertEquals("$48.50", text(main, R.id.tvTotal));
        BarDataSet bars = (BarDataSet) ((QUpBarChart) main.findViewById(R.id.chart)).getData().getDataSetByIndex(0);
        assertEquals(7, bars.getEntryCount());
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7; // bars run Monday to Sunday
        assertEquals(48.5f, bars.getEntryForIndex(today).getY(), 0.001f);
        Activity details = open(main, R.id.tvTotal);
        assertEquals("2", text(details, R.id.tvRides));
        assertEquals("$7.00", text(details, R.id.tvTips));
        assertEquals("$57.00", text(details, R.id.tvGross));
        assertEquals("$48.50", text(details, R.id.tvNetEarning));
    }

    @Test
    public void aReceiptIsListedOpenedAndMailedToAValidAddressOnly() {
        Activity receipts = open(main, R.id.tvReceipt);
        ListView list = receipts.findViewById(R.id.lvReceipt);
        Screen.await("the receipts", () -> list.getCount() == 3);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity receipt = Screen.awaitNext(receipts);
        assertEquals("#B1003", text(receipt, R.id.tvBookID));
        assertEquals("$22.00", text(receipt, R.id.tvTotal));
        Shadows.shadowOf(receipt).clickMenuItem(R.id.menu_send);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("alex@example");
        assertFalse(dialog.findViewById(R.id.btnSend).isEnabled());
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("alex@example.org");
        Screen.clickDialog(R.id.btnSend);
        Screen.await("the receipt mailed", () -> backend.calls().stream()
                .anyMatch(c -> c.startsWith("socket sendMailApp") && c.contains("\"bookId\":\"B1003\"") && c.contains("alex@example.org")));
    }

    @Test
    public void settlementHistoryIsPagedAndARefusalIsShown() {
        // The report tab offers the settlement link to marketplace fleets only; the seed fleet is none, so the link's intent.
        Activity settlements = Screen.next(startedFrom(ReportSettlementActivity.Companion.createIntent(main, text(main, R.id.tvCurrency))));
        ListView list = settlements.findViewById(R.id.lvAllReport);
        Screen.await("the first page", () -> list.getCount() == 20);
        assertEquals("2,503.00", text(settlements, R.id.tvTotalBottom));
        list.setSelection(19);
        list.layout(0, 0, 480, 800);
        Screen.await("the second page", () -> list.getCount() == 25);

        backend.reply("/api/v1/report/get-settlement-history", "{returnCode:405}");
        Activity refused = Screen.next(startedFrom(ReportSettlementActivity.Companion.createIntent(main, "USD")));
        Screen.await("the refusal", () -> refused.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE);
    }

    private Activity startedFrom(android.content.Intent intent) {
        main.startActivity(intent);
        return main;
    }
}
