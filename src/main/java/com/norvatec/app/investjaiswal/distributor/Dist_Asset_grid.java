/*
 * Binds each AUM entry to a display-only grid cell showing its asset type, its closing balance as
 * a currency string with no decimals, and its percentage of the summed closing balances, tinted by
 * row position. Unlike the AMC grid it sets no click handling and keeps no session.
 */
package com.norvatec.app.investjaiswal.distributor;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norvatec.app.investjaiswal.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Grid adapter showing the distributor's AUM split by asset type.
 */
public class Dist_Asset_grid extends BaseAdapter {

    Context context;
    /**
     * Stored as given, not copied, so counts and shares follow the caller's list at each bind.
     */
    List<GetAUM_AssetsArrayOfresponse> getAUM_assetsArrayOfresponses;
    private LayoutInflater inflater = null;

    /**
     * Holds the cell's child views on the row's tag so a recycled row skips findViewById.
     */
    public class ViewHolder {

        TextView amount;
        TextView name;
        TextView percent;
        TextView relativeLayout;
    }

    /**
     * No cast is made here, so any Context that provides a LayoutInflater works.
     */
    public Dist_Asset_grid(Context context, List<GetAUM_AssetsArrayOfresponse> getAUM_assetsArrayOfresponse) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.getAUM_assetsArrayOfresponses = getAUM_assetsArrayOfresponse;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // Inflates only when no recycled cell is offered; otherwise it reuses the holder saved on
        // that cell's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.dist_asset_grid, null);
            holder = new ViewHolder();
            holder.name = (TextView) view.findViewById(R.id.textView28);
            holder.amount = (TextView) view.findViewById(R.id.textView29);
            holder.percent = (TextView) view.findViewById(R.id.textView30);
            holder.relativeLayout = (TextView) view.findViewById(R.id.relativeLayout10);

            view.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        TextView name = holder.name;
        TextView amount = holder.amount;
        TextView percent = holder.percent;
        TextView relativeLayout = holder.relativeLayout;

        // Summed again on every call, so a row's share always uses the full current list; an
        // all-zero list gives NaN or infinity.
        double totalAmount = 0;
        for (int i = 0; i < getAUM_assetsArrayOfresponses.size(); i++) {
            totalAmount += getAUM_assetsArrayOfresponses.get(i).getClosingBal();
        }

        // Thirty colours cycled by row position, so the colour depends only on the row's place in
        // the list.
        String[] piecolor = {"#e76168", "#fab45e",
                "#3ec0be", "#19a751", "#4978ce", "#d170dc", "#7fa62a", "#d7427a", "#995ace",
                "#d4d354", "#ba3f45", "#c9832d", "#158c8a", "#208146", "#214ea1",
                "#a233af", "#486606", "#a21349", "#511881", "#88870e",
                "#ff4e57", "#e6a657", "#5530be",
                "#01b430", "#b3d830", "#6dd41b", "#d43680", "#c442e4", "#ea542b", "#3890f2"};

        // No decimals with HALF_DOWN rounding, so 1234.5 shows as 1234 and 1234.6 as 1235.
        NumberFormat format = NumberFormat.getCurrencyInstance(new Locale("en", "in"));
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        format.setMinimumFractionDigits(0);
        format.setMaximumFractionDigits(0);

        DecimalFormat df = new DecimalFormat("##.##");

        // For closing balances 100 and 200 the total is 300, so the rows read "33.33%" and
        // "66.67%" under "##.##".
        double share = getAUM_assetsArrayOfresponses.get(position).getClosingBal() / totalAmount * 100;


        percent.setText(df.format(share) + "%");
        percent.setTextColor(Color.parseColor(piecolor[position % piecolor.length]));

        // The label is the asset type, where the AMC grid shows the AMC name for the same entry
        // type.
        name.setText(getAUM_assetsArrayOfresponses.get(position).getAssetType());
        amount.setText(format.format(getAUM_assetsArrayOfresponses.get(position).getClosingBal()));
        // Setting text and background to one colour makes the swatch a solid block matching the
        // percentage text.
        relativeLayout.setTextColor(Color.parseColor(piecolor[position % piecolor.length]));
        relativeLayout.setBackgroundColor(Color.parseColor(piecolor[position % piecolor.length]));

        return view;
    }
}
