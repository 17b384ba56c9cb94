package com.ralvalix.driver.money;

import android.app.Activity;
import android.content.Intent;
import com.ralvalix.driver.R;
import com.ralvalix.driver.Screen;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class ExploreMoneyTest {
    static void idle(int s) { Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(s)); }
    static Activity cur;
    static void step(String name, Backend b, Runnable r) {
        System.out.println("STEP " + name);
        try { r.run(); } catch (Throwable t) { System.out.println("STEPFAIL " + name); t.printStackTrace(System.out); }
        System.out.println("CALLS " + name + "\n" + String.join("\n", b.calls())); b.calls().clear();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) { System.out.println("DIALOG " + texts(d.getWindow().getDecorView())); d.dismiss(); }
    }
    static Activity open(Activity from, int id) { Screen.click(from, id); Activity a = null; try { a = Screen.awaitNext(from); } catch (AssertionError e) { System.out.println("NOSCREEN"); } idle(2); System.out.println("OPENED " + (a == null ? null : Screen.dump(a))); if (a != null) cur = a; return a; }
    static Activity start(Intent i) { Activity a = Robolectric.buildActivity(classOf(i), i).setup().get(); idle(3); System.out.println("STARTED " + Screen.dump(a)); cur = a; return a; }
    @SuppressWarnings("unchecked") static Class<Activity> classOf(Intent i) { try { return (Class<Activity>) Class.forName(i.getComponent().getClassName()); } catch (Exception e) { throw new RuntimeException(e); } }
    static void item(Activity a, int listId, int pos) {
        android.view.View v = a.findViewById(listId);
        if (v instanceof android.widget.ListView) { android.widget.ListView l = (android.widget.ListView) v; System.out.println("LIST count " + l.getCount()); l.performItemClick(l.getAdapter().getView(pos, null, l), pos, pos); }
        else { androidx.recyclerview.widget.RecyclerView r = (androidx.recyclerview.widget.RecyclerView) v; System.out.println("RV count " + r.getAdapter().getItemCount()); r.measure(0,0); r.layout(0,0,1000,2000); r.findViewHolderForAdapterPosition(pos).itemView.performClick(); }
        idle(3);
    }

    static String texts(android.view.View v) {
        if (v instanceof android.widget.TextView) return ((android.widget.TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof android.view.ViewGroup) for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void explore() throws Exception {
        Backend b = Screen.signedIn();
        Activity main = Screen.mainScreen();
        System.out.println("MAIN " + main);
        com.mivitra.lib.ui.bottom_navigate.SpaceNavigationView bar = main.findViewById(R.id.customBottomBar);
        step("report", b, () -> { bar.selectItem(2); idle(3); System.out.println(Screen.dump(main)); });
        step("earning", b, () -> { Screen.await("total", () -> ((android.widget.TextView) main.findViewById(R.id.tvTotal)).length() > 0); open(main, R.id.tvTotal); });
        step("receipt", b, () -> { Activity a = open(main, R.id.tvReceipt); item(a, R.id.lvReceipt, 0); Activity d = Screen.next(a); System.out.println("DETAIL " + Screen.dump(d)); cur = d; });
        step("booking", b, () -> { Activity a = open(main, R.id.tvBookingDetail); Activity d = open(a, R.id.btnView); idle(3); System.out.println(Screen.dump(d)); });
        step("settlement", b, () -> { start(com.ralvalix.driver.ui.main.reports.settlement.ReportSettlementActivity.Companion.createIntent(main, "USD")); });
        step("more", b, () -> { bar.selectItem(3); idle(3); System.out.println(Screen.dump(main)); });
        step("wallet", b, () -> { Activity a = open(main, R.id.imgWallet); });
        Activity wallets = cur;
        step("credit", b, () -> { Activity a = open(wallets, R.id.ctlCreditWallet); });
        Activity credit = cur;
        step("history", b, () -> open(credit, R.id.tvTransactionHistory));
        step("topup", b, () -> open(credit, R.id.tvTopUp));
        Activity topup = cur;
        step("addcard", b, () -> open(topup, R.id.tvAddNewCard));
        step("topupconfirm", b, () -> { Screen.type(topup, R.id.edtAmount, "25"); Screen.click(topup, R.id.btnConfirm); idle(3); System.out.println("FINISHED " + topup.isFinishing()); });
        step("cash", b, () -> open(wallets, R.id.ctlCashWallet));
        Activity cash = cur;
        step("cashhistory", b, () -> open(cash, R.id.tvTransactionHistory));
        step("withdraw", b, () -> open(cash, R.id.tvTransferToAccount));
        step("banking", b, () -> open(main, R.id.tvBanking));
        b.close();
    }
}
