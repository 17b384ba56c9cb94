/*
 * Tests of the hub's report tab (bottom-bar item 2) and the report screens it opens, using the
 * figures of the seed's tickets. setUp opens the tab and waits until the week's total has text, so
 * every test starts with earnings loaded. The tests open screens through Screen.open and
 * Screen.next, wait on list counts, and check the recorded sendMailApp and settlement-history
 * calls. fareReport drives the booking-detail filter dialog and is shared by two tests.
 */
package com.ralvalix.driver.ui.main.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.BarDataSet;
import com.google.android.material.tabs.TabLayout;
import com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity;
import com.ralvalix.driver.util.barchart.QUpBarChart;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;


/**
 * Jobs 16-19: the hub's report tab and the reports it opens, for driver1 of the seed, whose tickets are two trips today
 * (cash 20 + tip 2, net 18.50; card 30 + tip 5, net 30) and a cash trip 40 days ago; the stand-in computes every figure.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {
    @Rule public final Screen.Session session = Screen.Session.signedIn();
    /**
     * Set in setUp for each test and shared by the tests and by startedFrom.
     */
    private Activity main;

    @Before
    public void setUp() throws Exception {
        main = Screen.mainScreen();
        ((SpaceNavigationView) main.findViewById(R.id.customBottomBar)).selectItem(2);
        // The total is empty until the week's report arrives, so a non-empty total means the data
        // is loaded.
        Screen.await("this week's earnings", () -> text(main, R.id.tvTotal).length() > 0);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thisWeeksEarningsAreChartedAndDetailed() {
        // Today's net is 18.50 + 30 = 48.50; the trip from 40 days ago falls outside this week.
        assertEquals("$48.50", text(main, R.id.tvTotal));
        assertEquals("Total earnings", text(main, R.id.tvEarnings)); // the entry to the details, beside the total
        QUpBarChart chart = main.findViewById(R.id.chart);
        BarDataSet bars = (BarDataSet) chart.getData().getDataSetByIndex(0);
        assertEquals(7, bars.getEntryCount());
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so (d + 5) % 7 maps Monday (2) to 0
        // and Sunday (1) to 6.
        int today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7; // bars run Monday to Sunday
        assertEquals(48.5f, bars.getEntryForIndex(today).getY(), 0.001f);
        // The Canvas subclass records each rounded rectangle instead of painting it, so the bar
        // heights can be measured.
        List<RectF> drawn = new ArrayList<>(); // the bars the chart's renderer draws, rounded at the top: only today's has a height
        // The chart has no parent, so it is given a size by hand before drawing.
        chart.layout(0, 0, 700, 400);
        chart.draw(new Canvas(Bitmap.createBitmap(700, 400, Bitmap.Config.ARGB_8888)) {
            @Override public void drawRoundRect(RectF r, float rx, float ry, Paint paint) { drawn.add(new RectF(r)); }
        });
        assertEquals(7, drawn.size());
        // For each of the 7 days, only today's bar is taller than 100 px.
        for (int day = 0; day < 7; day++) assertEquals(day == today, drawn.get(day).height() > 100);
        Activity details = Screen.open(main, R.id.tvTotal);
        // 2 rides today: tips 2 + 5 = 7, gross 20 + 2 + 30 + 5 = 57, and net 48.50.
        assertEquals("2", text(details, R.id.tvRides));
        assertEquals("$7.00", text(details, R.id.tvTips));
        assertEquals("$57.00", text(details, R.id.tvGross));
        assertEquals("$48.50", text(details, R.id.tvNetEarning));
    }

    @Test
    public void aReceiptIsListedOpenedAndMailedToAValidAddressOnly() {
        Activity receipts = Screen.open(main, R.id.tvReceipt);
        ListView list = receipts.findViewById(R.id.lvReceipt);
        // There are 3 receipts: the two from today and the one from 40 days ago.
        Screen.await("the receipts", () -> list.getCount() == 3);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Activity receipt = Screen.awaitNext(receipts);
        // The first row is B1003 at $22.00, which is the cash fare of 20 plus its tip of 2.
        assertEquals("#B1003", text(receipt, R.id.tvBookID));
        assertEquals("$22.00", text(receipt, R.id.tvTotal));
        Shadows.shadowOf(receipt).clickMenuItem(R.id.menu_send);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("alex@example");
        // An address without a dotted domain leaves Send disabled.
        assertFalse(dialog.findViewById(R.id.btnSend).isEnabled());
        ((TextView) dialog.findViewById(R.id.edtEmail)).setText("alex@example.org");
        Screen.clickDialog(R.id.btnSend);
        // The mail call must carry both the booking id and the address typed.
        Screen.await("the receipt mailed", () -> session.backend.calls().stream()
                .anyMatch(c -> c.startsWith("socket sendMailApp") && c.contains("\"bookId\":\"B1003\"") && c.contains("alex@example.org")));
    }

    @Test
    public void settlementHistoryIsPagedAndARefusalIsShown() {
        // The report tab offers the settlement link to marketplace fleets only; the seed fleet is none, so the link's intent.
        Activity settlements = Screen.next(startedFrom(ReportSettlementActivity.Companion.createIntent(main, text(main, R.id.tvCurrency))));
        ListView list = settlements.findViewById(R.id.lvAllReport);
        // The first page holds 20 rows.
        Screen.await("the first page", () -> list.getCount() == 20);
        assertEquals("2,503.00", text(settlements, R.id.tvTotalBottom));
        // Selecting the last row and laying out the list brings it to its end, which loads the
        // next page, for 25 rows in all.
        list.setSelection(19);
        list.layout(0, 0, 480, 800);
        Screen.await("the second page", () -> list.getCount() == 25);

        // With the history refused (405), a new settlement screen shows its no-result view.
        session.backend.reply("/api/v1/report/get-settlement-history", "{returnCode:405}");
        Activity refused = Screen.next(startedFrom(ReportSettlementActivity.Companion.createIntent(main, "USD")));
        Screen.await("the refusal", () -> refused.findViewById(R.id.tvNoResult).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aRefusedNextPageOfSettlementsIsAskedForAgain() {
        Activity settlements = Screen.next(startedFrom(ReportSettlementActivity.Companion.createIntent(main, text(main, R.id.tvCurrency))));
        ListView list = settlements.findViewById(R.id.lvAllReport);
        Screen.await("the first page", () -> list.getCount() == 20);
        // Only the next page is refused; the 20 rows already loaded stay.
        session.backend.reply("/api/v1/report/get-settlement-history", "{returnCode:500}");
        list.setSelection(19);
        list.layout(0, 0, 480, 800);
        Screen.await("the second page asked for", () -> secondPageAsked() == 1);
        Screen.await("the refusal", () -> settlements.getString(R.string.error_connection).equals(Screen.toast()));
        // Scrolling back up and down to the end again must retry the refused page.
        list.setSelection(0); // scrolled back up and down to the end again
        list.layout(0, 0, 480, 800);
        list.setSelection(19);
        list.layout(0, 0, 480, 800);
        Screen.await("the second page asked for again", () -> secondPageAsked() == 2);
    }

    private long secondPageAsked() {
        // The second page is recognised by "from":20, the offset just after the first 20 rows.
        return session.backend.calls().stream().filter(c -> c.contains("/get-settlement-history") && c.contains("\"from\":20")).count();
    }

    /** Job 18: the booking detail link, a payment type chosen from the filter's list (today, the filter's first period), "View". */
    private Activity fareReport(int paymentType) {
        Activity filter = Screen.open(main, R.id.tvBookingDetail);
        Screen.click(filter, R.id.tvPaymentType);
        RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        // The dialog's list is never laid out by a window, so it is measured and laid out by hand
        // to create its view holders, and the looper is then idled to run pending work.
        types.measure(480, 800);
        types.layout(0, 0, 480, 800);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The row at paymentType's adapter position is clicked, which is its position in the
        // filter's list.
        types.findViewHolderForAdapterPosition(paymentType).itemView.performClick();
        return Screen.open(filter, R.id.btnView);
    }

    @Test
    public void aFareReportFilteredByPaymentTypeIsListedAndMailed() {
        Activity report = fareReport(2);
        ListView list = report.findViewById(R.id.lvAllReport);
        // Filtering on row 2 leaves one row, today's cash trip, at net 18.50.
        Screen.await("today's cash trip", () -> list.getCount() == 1);
        assertEquals("1", text(report, R.id.tvTotalNumber));
        assertEquals("18.50", text(report, R.id.tvTotalNetEarning));
        Shadows.shadowOf(report).clickMenuItem(R.id.menu_send);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.edtEmail)).setText("alex@example.org");
        Screen.clickDialog(R.id.btnSend);
        // The mail call carries the chosen filter as reportType 2.
        Screen.await("the report mailed", () -> session.backend.calls().stream().anyMatch(c -> c.startsWith("socket sendMailApp")
                && c.contains("\"reportType\":2") && c.contains("alex@example.org")));
    }

    @Test
    public void anEmptyWeekShowsNoEarningsAndARefusedFareReportNoRows() {
        View report = main.findViewById(R.id.chart);
        while (report.findViewById(R.id.tabLayout) == null) report = (View) report.getParent();
        TabLayout weeks = report.findViewById(R.id.tabLayout);
        // The second-last tab is the week before, which has no tickets and shows $0.00.
        weeks.getTabAt(weeks.getTabCount() - 2).select();
        Screen.await("last week's earnings", () -> text(main, R.id.tvTotal).equals("$0.00"));

        // Refusing the ticket list (405) must leave the fare report without rows.
        session.backend.reply("/api/v1/report/list-tickets-by-driver", "{returnCode:405}");
        Activity refused = fareReport(0);
        Screen.await("the refusal", () -> refused.findViewById(R.id.tvNoData).getVisibility() == View.VISIBLE);
        assertEquals(0, ((ListView) refused.findViewById(R.id.lvAllReport)).getCount());
        // The send menu item is hidden when there is nothing to mail.
        assertFalse(Shadows.shadowOf(refused).getOptionsMenu().findItem(R.id.menu_send).isVisible()); // nothing to mail
    }

    /** Job 16: a fleet currency without an ISO code, signed in with again, is charted as USD, the code's fallback. */
    @Test
    public void aCurrencyWithoutAnIsoCodeIsChartedAsUsd() {
        // The scripted login gives the fleet currency a symbol but no ISO code.
        session.backend.reply("login", "{fleetInfo:{fleetCurrencies:[{symbol:'$'}]}}");
        Activity again = Screen.mainScreen();
        ((SpaceNavigationView) again.findViewById(R.id.customBottomBar)).selectItem(2);
        Screen.await("this week's earnings", () -> text(again, R.id.tvTotal).length() > 0);
        assertEquals("$48.50", text(again, R.id.tvTotal));
    }

    private Activity startedFrom(android.content.Intent intent) {
        // The hub itself is returned, since the report is started from it.
        main.startActivity(intent);
        return main;
    }
}
