/*
 * Binds each AUM entry to a grid cell that shows its AMC name, its closing balance as a currency
 * string with no decimals, and its percentage of the summed closing balances, all tinted with a
 * colour chosen by row position. Tapping a cell saves that entry's AMC code and colour through
 * SessionManager. It then swaps the main frame for the scheme detail fragment, keeps the grid on
 * the back stack and retitles the action bar. The adapter reads its list on every call and keeps
 * no totals between calls.
 */
package com.norvatec.app.investjaiswal.distributor;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatec.app.investjaiswal.R;
import com.norvatec.app.investjaiswal.SessionManager;
import com.norvatec.app.investjaiswal.distributor.distributor_mybusiness.Distributor_DetailedPortfolio_Scheme;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Grid adapter showing the distributor's AUM split by AMC.
 */
public class Dist_Amc_grid extends BaseAdapter {

    Context context;
    /**
     * Stored as given, not copied, so getCount, getItem and every row's share read whatever the
     * caller's list holds at bind time.
     */
    List<GetAUM_AssetsArrayOfresponse> getAUM_assetsArrayOfresponses;
    private LayoutInflater inflater = null;
    /**
     * Needed only by the click listener, which writes the chosen AMC code and colour before
     * opening the detail fragment.
     */
    SessionManager sessionManager;

    /**
     * Caches the cell's child views on the row's tag, so a recycled row skips findViewById;
     * relativeLayout is a TextView used as a solid colour swatch.
     */
    public class ViewHolder {

        TextView amount;
        TextView name;
        TextView percent;
        TextView relativeLayout;
        LinearLayout linear_click;
    }

    /**
     * The context must be a FragmentActivity and also a MainActivity_distributor, because the
     * click listener casts it to both; any other context makes a tap throw ClassCastException.
     */
    public Dist_Amc_grid(Context context, List<GetAUM_AssetsArrayOfresponse> getAUM_assetsArrayOfresponse) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.getAUM_assetsArrayOfresponses = getAUM_assetsArrayOfresponse;
        sessionManager = new SessionManager(context);
    }

    @Override
    public int getCount() {
        return getAUM_assetsArrayOfresponses.size();
    }

    @Override
    public Object getItem(int position) {
        return getAUM_assetsArrayOfresponses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A non-null convertView is a recycled cell that already carries a ViewHolder tag from an
        // earlier inflate here.
        View view = convertView;
        final ViewHolder holder;
        // Thirty colours cycled by row position, so a row's colour follows its place in the list.
        // It is final so the click listener can read it.
        final String[] piecolor = {"#e76168", "#fab45e",
                "#3ec0be", "#19a751", "#4978ce", "#d170dc", "#7fa62a", "#d7427a", "#995ace",
                "#d4d354", "#ba3f45", "#c9832d", "#158c8a", "#208146", "#214ea1",
                "#a233af", "#486606", "#a21349", "#511881", "#88870e",
                "#ff4e57", "#e6a657", "#5530be",
                "#01b430", "#b3d830", "#6dd41b", "#d43680", "#c442e4", "#ea542b", "#3890f2"};

        if (view == null) {
            view = inflater.inflate(R.layout.amc_grid_dist, null);
            holder = new ViewHolder();

            holder.name = (TextView) view.findViewById(R.id.textView28);
            holder.amount = (TextView) view.findViewById(R.id.textView29);
            holder.percent = (TextView) view.findViewById(R.id.textView30);
            holder.relativeLayout = (TextView) view.findViewById(R.id.relativeLayout10);
            holder.linear_click = (LinearLayout) view.findViewById(R.id.linear_click);

            view.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        TextView name = holder.name;
        TextView amount = holder.amount;
        TextView percent = holder.percent;
        TextView relativeLayout = holder.relativeLayout;
        LinearLayout linear_click = holder.linear_click;

        // Bound on every call so recycled views open the item they currently show
        linear_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each colour lookup uses position % 30, so row 31 gets index 1, the same colour
                // as row 1.
                Log.e("AMC CODE", getAUM_assetsArrayOfresponses.get(position).getAmcCode());
                Log.e("Color Code:-", piecolor[position % piecolor.length]);

                // Both values are saved before the fragment is created, so they are already stored
                // when the transaction runs.
                sessionManager.PutDistAMCCODE(getAUM_assetsArrayOfresponses.get(position).getAmcCode());
                sessionManager.PutDistColorCode(piecolor[position % piecolor.length]);

                Distributor_DetailedPortfolio_Scheme scheme = new Distributor_DetailedPortfolio_Scheme();
                // Replacing the frame and adding the transaction to the back stack lets Back
                // return to this grid.
                FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.main_frame, scheme);
                ft.addToBackStack(null);
                ft.commit();

                // The title is set only when the activity has an action bar; a null one is
                // skipped.
                ActionBar supportActionBar = ((MainActivity_distributor) context).getsupportactionbar();
                if (supportActionBar != null)
                    supportActionBar.setTitle("AUM");
            }
        });

        // The sum covers the whole list on every bind, so each percentage is against the current
        // total; a total of zero makes the division give NaN or infinity.
        double totalAmount = 0;
        for (int i = 0; i < getAUM_assetsArrayOfresponses.size(); i++) {
            totalAmount += getAUM_assetsArrayOfresponses.get(i).getClosingBal();
        }

        // With zero fraction digits and HALF_DOWN, a balance of 1234.5 shows as 1234 and 1234.6 as
        // 1235.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);

        DecimalFormat df = new DecimalFormat("##.##");

        // For balances 100 and 200 the total is 300, so row 0 gets 33.333… and "##.##" prints
        // "33.33%", while row 1 prints "66.67%".
        double share = getAUM_assetsArrayOfresponses.get(position).getClosingBal() / totalAmount * 100;


        percent.setText(df.format(share) + "%");
        percent.setTextColor(Color.parseColor(piecolor[position % piecolor.length]));

        name.setText(getAUM_assetsArrayOfresponses.get(position).getAMC());
        amount.setText(format.format(getAUM_assetsArrayOfresponses.get(position).getClosingBal()));
        // Text and background take the same colour, so the swatch shows as a plain block that
        // matches the percentage text.
        relativeLayout.setTextColor(Color.parseColor(piecolor[position % piecolor.length]));
        relativeLayout.setBackgroundColor(Color.parseColor(piecolor[position % piecolor.length]));

        return view;
    }
}
