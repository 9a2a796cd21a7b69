/*
 * Runs the distributor screens in Robolectric against the local HTTP server from BackEndStub.
 * Before every test, startApp points BASE_URL at that server and starts MainActivity_distributor,
 * whose AUM screen sends its requests at once. The tests then call waitFor, which idles the main
 * looper where replies arrive, until the expected view or adapter shows up. The helpers read row
 * texts by view ID and open screens by clicking, as a user would.
 */
package com.norvatec.app.investjaiswal.distributor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norvatec.app.investjaiswal.BackEndStub;
import com.norvatec.app.investjaiswal.Constant_Class;
import com.norvatec.app.investjaiswal.R;
import com.norvatec.app.investjaiswal.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The app's jobs from its start, against the stand-in back end in stubs/. */
@RunWith(RobolectricTestRunner.class)
public class DistributorTest {

    /**
     * Static and created only once, so every later test reuses the same server instead of opening
     * another port.
     */
    static BackEndStub backEnd;
    MainActivity_distributor activity;

    @Before
    public void startApp() throws Exception {
        // As on a device, where Retrofit delivers its callbacks on the main looper.
        System.setProperty("java.vm.name", "Dalvik");
        if (backEnd == null) backEnd = new BackEndStub();
        // Reset before each test, which also undoes the unreachable address that
        // clientDetailsOfflineUnknownOrFailedLeaveTheFields sets at its end.
        Constant_Class.BASE_URL = backEnd.baseUrl();
        activity = Robolectric.setupActivity(MainActivity_distributor.class);
    }

    @Test
    public void aumGridsShowTotalsByAmcAndByAssetType() throws Exception {
        Adapter amc = grid(R.id.gridView_amc);
        // There are three AMCs in the data. Row 1 shows HDFC at ₹250,000 as 50%, so the AUM over
        // all AMCs is ₹500,000, and Equity's ₹350,000 is 70% of that same total.
        assertEquals(3, amc.getCount());
        assertArrayEquals(new String[]{"HDFC Mutual Fund", "₹250,000", "50%"}, row(amc, 1));
        assertEquals(Color.parseColor("#fab45e"), ((ColorDrawable) amc.getView(1, null, null).findViewById(R.id.relativeLayout10).getBackground()).getColor());
        assertArrayEquals(new String[]{"Equity", "₹350,000", "70%"}, row(grid(R.id.gridView_asset), 0));
        // Thirty-one copies of the first row test the background chosen for position 30, far
        // beyond the three real rows.
        Adapter many = new Dist_Amc_grid(activity, java.util.Collections.nCopies(31, (GetAUM_AssetsArrayOfresponse) amc.getItem(0)));
        assertEquals(Color.parseColor("#e76168"), ((ColorDrawable) many.getView(30, null, null).findViewById(R.id.relativeLayout10).getBackground()).getColor());
    }

    @Test
    public void sharesKeepTwoDecimalsAndAmountsRoundHalfDownToRupees() {
        // Gson's fromJson reads leniently, so the unquoted keys and single quotes in this literal
        // are accepted.
        Adapter grid = new Dist_Asset_grid(activity, new Gson().<java.util.List<GetAUM_AssetsArrayOfresponse>>fromJson(
                "[{AssetType:'Debt',ClosingBal:1234.5},{AssetType:'Equity',ClosingBal:2469}]",
                new TypeToken<java.util.List<GetAUM_AssetsArrayOfresponse>>() {}.getType()));
        // The total is 1234.5 + 2469 = 3703.5, so 1234.5 / 3703.5 shows as 33.33% and 2469 /
        // 3703.5 as 66.67%. The amount 1234.5 is expected to show as ₹1,234.
        assertArrayEquals(new String[]{"Debt", "₹1,234", "33.33%"}, row(grid, 0));
        assertArrayEquals(new String[]{"Equity", "₹2,469", "66.67%"}, row(grid, 1));
    }

    @Test
    public void amcTapShowsThatAmcsHoldingsAndBackReturnsToGrid() throws Exception {
        // Position 2 of the AMC grid is expected to be SBI, and the click must also have stored
        // its code and colour in the session.
        ListView holdings = openAmc(2);
        SessionManager session = new SessionManager(activity);
        assertEquals("SBI", session.GetDistAMCCODE());
        assertEquals("#3ec0be", session.GetDistColorCode());
        assertEquals("AUM", activity.getSupportActionBar().getTitle());
        assertEquals(2, holdings.getCount());
        // getView is called directly, so the text and colour come from the anonymous adapter in
        // Distributor_DetailedPortfolio_Scheme.
        TextView first = (TextView) holdings.getAdapter().getView(0, null, holdings);
        assertEquals("SBI Equity Hybrid Fund\nRohan Iyer\n₹75,000", first.getText().toString());
        assertEquals(Color.parseColor("#3ec0be"), first.getCurrentTextColor());

        // Back pops the holdings screen. grid then fails unless the AMC grid is found again with
        // an adapter.
        activity.onBackPressed();
        grid(R.id.gridView_amc);
    }

    @Test
    public void holdingTapShowsItsClientsPersonalDetails() throws Exception {
        // Taps the second holding of AMC 1 with a null view, which onItemClick never reads.
        openAmc(1).performItemClick(null, 1, 1);
        // The details arrive asynchronously, so the wait checks both that the view exists and that
        // the name has come in.
        waitFor(() -> activity.findViewById(R.id.textView_Username) != null && "Rohan Iyer".equals(text(R.id.textView_Username)));
        assertEquals("BKLPI5678Q", text(R.id.textView_PanNumber));
        assertEquals("rohan.iyer@example.com", text(R.id.textView_EmailID));
        assertEquals("9820022222", text(R.id.textView_MobileNumber));
    }

    @Test
    public void clientDetailsOfflineUnknownOrFailedLeaveTheFields() throws Exception {
        ConnectivityManager connectivityManager = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivityManager.getActiveNetworkInfo();
        // With no active network, isNetworkAvailable returns false. Only the toast is expected: no
        // dialog opens and the name keeps its dash.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        showClientDetails();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.connection_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("-", text(R.id.textView_Username));

        shadowOf(connectivityManager).setActiveNetworkInfo(network);
        // An ID the server does not know gets a reply with an empty list; the screen must close
        // its dialog and keep the dash.
        new SessionManager(activity).PutDistClientBasicInfoID("999");
        showClientDetails();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("-", text(R.id.textView_Username));

        // Port 1 is expected to refuse the connection, so the request fails; the dialog must still
        // close.
        Constant_Class.BASE_URL = "http://127.0.0.1:1/";
        showClientDetails();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private Adapter grid(int id) throws Exception {
        // Works for any AdapterView, so it also waits for the holdings ListView. The adapter is
        // only set once a reply has arrived.
        waitFor(() -> activity.findViewById(id) != null && ((AdapterView<?>) activity.findViewById(id)).getAdapter() != null);
        return ((AdapterView<?>) activity.findViewById(id)).getAdapter();
    }

    private ListView openAmc(int position) throws Exception {
        // Clicks linear_click on a row view built by the grid's adapter; the test expects that
        // click to open the holdings list.
        grid(R.id.gridView_amc).getView(position, null, null).findViewById(R.id.linear_click).performClick();
        grid(R.id.listView_scheme);
        return (ListView) activity.findViewById(R.id.listView_scheme);
    }

    private void showClientDetails() {
        // commitNow runs the transaction at once, so the checks that follow see the new screen's
        // views.
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.main_frame, new Dist_ClientPersonalDetails()).commitNow();
    }

    private static String[] row(Adapter adapter, int position) {
        View row = adapter.getView(position, null, null);
        // textView28, textView29 and textView30 hold the row's label, amount and share, in the
        // order the assertions list them.
        return new String[]{text(row, R.id.textView28), text(row, R.id.textView29), text(row, R.id.textView30)};
    }

    private String text(int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void waitFor(Callable<Boolean> done) throws Exception {
        // Runs up to 500 rounds of idling the main looper and sleeping 10 ms, so at least about
        // five seconds in all. The sleep gives the HTTP call on its own thread time to finish.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) return;
            Thread.sleep(10);
        }
        fail();
    }
}
