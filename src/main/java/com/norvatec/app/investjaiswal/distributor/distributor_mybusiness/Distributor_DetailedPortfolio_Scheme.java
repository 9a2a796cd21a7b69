/*
 * Lists the holdings of one AMC, reading that AMC's code and colour from SessionManager.
 * onCreateView starts getSchemes when a network exists, and the reply goes to showSchemes.
 * showSchemes turns each holding into a three-line text row drawn in the AMC's colour. A tap
 * stores that holding's client ID in the session and swaps in the client details screen on the
 * back stack.
 */
package com.norvatec.app.investjaiswal.distributor.distributor_mybusiness;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norvatec.app.investjaiswal.Constant_Class;
import com.norvatec.app.investjaiswal.R;
import com.norvatec.app.investjaiswal.SessionManager;
import com.norvatec.app.investjaiswal.distributor.Dist_ClientPersonalDetails;
import com.norvatec.app.investjaiswal.distributor.GetAUM_AssetsArrayOfresponse;
import com.norvatec.app.investjaiswal.distributor.GetAUM_AssetsResponse;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The holdings of the AMC whose code and colour Dist_Amc_grid put into the session. A tap on a
 * holding opens its client's personal details.
 */
public class Distributor_DetailedPortfolio_Scheme extends Fragment {

    SessionManager sessionManager;
    ListView listView_scheme;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before getSchemes runs, because both the request and showSchemes read from it.
        sessionManager = new SessionManager(getContext());
        View view = inflater.inflate(R.layout.distributor_detailedportfolio_scheme, container, false);
        listView_scheme = (ListView) view.findViewById(R.id.listView_scheme);

        if (Constant_Class.isNetworkAvailable(getContext())) {
            getSchemes();
        } else {
            Constant_Class.connectionfail_tiles(getContext());
        }

        return view;
    }

    private void getSchemes() {
        // The AMC code is read at request time; if none was stored, the query goes out with an
        // empty AmcCode.
        Call<GetAUM_AssetsResponse> call = Constant_Class.getRetrofitInterface_Header_Common().getAUM_Schemes(sessionManager.GetDistAMCCODE());
        call.enqueue(new Callback<GetAUM_AssetsResponse>() {
            @Override
            public void onResponse(Call<GetAUM_AssetsResponse> call, Response<GetAUM_AssetsResponse> response) {
                try {
                    // showSchemes runs inside this try, so a null body, a null list or an
                    // unparsable colour all end in the connection toast.
                    showSchemes(response.body().getArrayOfResponse());
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_Class.connectionfail_tiles(listView_scheme.getContext());
                }
            }

            @Override
            public void onFailure(Call<GetAUM_AssetsResponse> call, Throwable t) {
                // Connection failures are only logged, and the list stays without an adapter.
                t.printStackTrace();
            }
        });
    }

    private void showSchemes(final List<GetAUM_AssetsArrayOfresponse> schemes) {
        // A rupee format with no fraction digits: 75000.0 becomes ₹75,000, and a fractional
        // balance is rounded to whole rupees.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        format.setMaximumFractionDigits(0);
        List<String> rows = new ArrayList<>();
        for (GetAUM_AssetsArrayOfresponse scheme : schemes) {
            // rows keeps the order of schemes, so a list position selects the same holding in the
            // click handler below.
            rows.add(scheme.getSchemeName() + "\n" + scheme.getClientName() + "\n" + format.format(scheme.getClosingBal()));
        }

        // Parsed once here. An empty or malformed code throws, and the caller's catch turns that
        // into a toast.
        final int color = Color.parseColor(sessionManager.GetDistColorCode());
        listView_scheme.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so the cast holds. The colour is set on
                // every call because recycled views come back through convertView.
                TextView textView = (TextView) super.getView(position, convertView, parent);
                textView.setTextColor(color);
                return textView;
            }
        });

        listView_scheme.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Written before the transaction, so the ID is already in the session when the
                // details screen is created. addToBackStack lets Back return to this list.
                sessionManager.PutDistClientBasicInfoID(schemes.get(position).getClientBasicInfoID());
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.main_frame, new Dist_ClientPersonalDetails()).addToBackStack(null).commit();
            }
        });
    }
}
