/*
 * Shows a string list in a Spinner using the platform's simple spinner layouts, styling both the
 * closed item and each drop-down row as 14sp text in #333333.
 */
package com.eldero.android.product.jst.renzheng;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class SpinnerArrayAdapter extends ArrayAdapter<String> {
    /**
     * The list passed in; both view methods read their text from it by position.
     */
    private List<String> mStringArray;

    public SpinnerArrayAdapter(Context context, List<String> stringArray) {
        super(context, android.R.layout.simple_spinner_item, stringArray);
        this.mStringArray = stringArray;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is offered; attachToRoot is false because the
            // adapter view adds the row itself.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(mStringArray.get(position));
        // setTextSize(float) is in sp units.
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Same as the drop-down row but with the closed-spinner layout.
            convertView = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_spinner_item, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(android.R.id.text1);
        textView.setText(mStringArray.get(position));
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        return convertView;
    }
}
