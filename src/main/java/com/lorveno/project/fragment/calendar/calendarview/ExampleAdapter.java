/*
 * A RecyclerView adapter over a fixed array of ten identical strings. Each row binds one string
 * into a text view of the c_item layout, and tapping a row only logs its position.
 */
package com.lorveno.project.fragment.calendar.calendarview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorveno.project.R;

public class ExampleAdapter extends RecyclerView.Adapter<ExampleAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private String[] items = {"Android", "Android", "Android", "Android", "Android", "Android", "Android", "Android", "Android", "Android"};

    public ExampleAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null array gives a count of zero instead of failing.
        return items == null ? 0 : items.length;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.textView.setText(items[position]);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int resId = R.layout.c_item;
        // Inflating with the parent but attachToRoot false applies the parent's layout params,
        // while RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(resId, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView textView;
        ViewHolder(View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.text_view);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so a recycled holder reports the row it
                    // currently shows.
                    Log.d(ViewHolder.class.getSimpleName(), "onClick--> position = " + getPosition());
                }
            });
        }
    }
}
