/*
 * Shows the distributor's AUM in two grids, one by AMC and one by asset type. onCreateView checks
 * the network, fires both requests at once and returns the layout straight away; each reply later
 * gives its grid an adapter, chosen by the byAmc flag. Without a network no request is sent and
 * only a toast appears.
 */
package com.norvatec.app.investjaiswal.distributor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.norvatec.app.investjaiswal.Constant_Class;
import com.norvatec.app.investjaiswal.R;
import com.norvatec.app.investjaiswal.RetrofitInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The distributor's AUM, split by AMC and by asset type, in two grids.
 */
public class Dist_AUM extends Fragment {

    GridView gridView_amc;
    GridView gridView_asset;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dist_aum, container, false);
        gridView_amc = (GridView) view.findViewById(R.id.gridView_amc);
        gridView_asset = (GridView) view.findViewById(R.id.gridView_asset);

        if (Constant_Class.isNetworkAvailable(getContext())) {
            // One interface serves both calls, and they run in parallel, so either grid may fill
            // first.
            RetrofitInterface retrofitInterface = Constant_Class.getRetrofitInterface_Header_Common();
            getAUM(retrofitInterface.getAUM_AMC(), gridView_amc, true);
            getAUM(retrofitInterface.getAUM_Assets(), gridView_asset, false);
        } else {
            Constant_Class.connectionfail_tiles(getContext());
        }

        return view;
    }

    /**
     * Enqueues the call so it runs off the main thread. Retrofit on Android then delivers
     * onResponse on the main looper, where setting an adapter is allowed.
     */
    private void getAUM(Call<GetAUM_AssetsResponse> call, final GridView gridView, final boolean byAmc) {
        call.enqueue(new Callback<GetAUM_AssetsResponse>() {
            @Override
            public void onResponse(Call<GetAUM_AssetsResponse> call, Response<GetAUM_AssetsResponse> response) {
                try {
                    // A non-2xx reply has a null body, so this line throws and the catch shows the
                    // connection toast instead of filling the grid.
                    List<GetAUM_AssetsArrayOfresponse> rows = response.body().getArrayOfResponse();
                    gridView.setAdapter(byAmc ? new Dist_Amc_grid(getActivity(), rows) : new Dist_Asset_grid(getActivity(), rows));
                } catch (Exception e) {
                    e.printStackTrace();
                    Constant_Class.connectionfail_tiles(gridView.getContext());
                }
            }

            @Override
            public void onFailure(Call<GetAUM_AssetsResponse> call, Throwable t) {
                // A failed connection is only logged: no toast appears and the grid keeps no
                // adapter.
                t.printStackTrace();
            }
        });
    }
}
