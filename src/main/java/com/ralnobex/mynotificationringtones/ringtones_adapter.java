/*
 * Supplies the ringtone list with one row per entry of the resource-id array, labelled from the
 * parallel name array and tinted by position. Rows are inflated from the ringtone_adapter layout,
 * and their views are cached in a GridHolders tag for reuse on later calls.
 */
package com.ralnobex.mynotificationringtones;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

public class ringtones_adapter extends BaseAdapter {

    Context context;
    Integer[] int_arr_ringtones;
    String[] str_arr_ringnames;
    String label;
    File file;

    public ringtones_adapter(Ringtone_Activity ringtone_activity, Integer[] int_arr_ringtones, String[] str_arr_ringnames) {
        this.context = ringtone_activity;
        this.int_arr_ringtones = int_arr_ringtones;
        this.str_arr_ringnames = str_arr_ringnames;
    }

    @Override
    public int getViewTypeCount() {
        // Each position is its own view type, so a recycled view passed to getView always belongs
        // to the same position. That is why the label is set only when the row is first inflated.
        return getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


    @Override
    public int getCount() {
        return int_arr_ringtones.length;
    }

    @Override
    public Object getItem(int i) {
        // getItem and getItemId carry no data; the click listener in Ringtone_Activity works from
        // the position alone.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        GridHolders gh;

        if (view==null){
            view = inflater.inflate(R.layout.ringtone_adapter,null);
            gh = new GridHolders();
            gh.tv_ra_ring = view.findViewById(R.id.tv_ra_ring);
            gh.rl_ringtone = view.findViewById(R.id.rl_ringtone);

            gh.tv_ra_ring.setText(str_arr_ringnames[i]);

            view.setTag(gh);
        }else {
            gh = (GridHolders) view.getTag();
        }
        // The background is set on every call, outside the inflate branch, cycling through five
        // blue shades by position modulo 5. Example: row 7 gives 7 % 5 = 2 and takes the third
        // shade.
        if (i % 5 == 0) {
            gh.rl_ringtone.setBackgroundColor(Color.parseColor("#b5ddfd")); //1st
        } else if (i % 5 == 1) {
            gh.rl_ringtone.setBackgroundColor(Color.parseColor("#95cefe")); //2nd
        } else if (i % 5 == 2) {
            gh.rl_ringtone.setBackgroundColor(Color.parseColor("#70beff")); //3rd
        } else if (i % 5 == 3) {
            gh.rl_ringtone.setBackgroundColor(Color.parseColor("#4baeff")); //4th
        } else if (i % 5 == 4) {
            gh.rl_ringtone.setBackgroundColor(Color.parseColor("#2a9ffe")); //5th
        }


        return view;
    }
    private class GridHolders {

        TextView tv_ra_ring;
        RelativeLayout rl_ringtone;

    }
}
