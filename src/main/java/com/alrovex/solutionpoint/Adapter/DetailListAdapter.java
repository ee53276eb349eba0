/*
 * Shows Details records as rows with an image, title, about text and city, and narrows them by a
 * text query. The constructor points mArrayList and mFilteredList at one list. The Filter from
 * getFilter builds a new shown list off the main thread, and publishResults swaps it into
 * mFilteredList, which onBindViewHolder, getItemCount and getItem all read by position. Each bound
 * row gets a call button that dials the record's mobile number and an image tap that opens
 * DetailActivity with the record attached.
 */
package com.alrovex.solutionpoint.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alrovex.solutionpoint.Model.Details;
import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.activity.DetailActivity;

import java.util.ArrayList;

public class DetailListAdapter extends RecyclerView.Adapter<DetailListAdapter.MyViewHolder> implements Filterable {
    /**
     * Full, unfiltered list: performFiltering always searches this one, and an empty query shows
     * it again.
     */
    public ArrayList<Details> mArrayList;
    public ArrayList<Details> mFilteredList;
    private ArrayList<Integer> mSectionPositions;

    public Context context;

    public DetailListAdapter(Context context, ArrayList<Details> detailsList) {
        this.mArrayList = detailsList;
        this.context=context;

        // Same object as mArrayList until a non-empty query publishes a new list, so changes the
        // caller makes to its list appear in both until then.
        this.mFilteredList = detailsList;
    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_detail_item, parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Captured per bind so both click listeners below act on this record; rebinding a recycled
        // holder replaces the listeners with ones for the new record.
        final Details details = mFilteredList.get(position);


        // If DetailsImages is empty, get(0) throws before Picasso runs. The catch shows the
        // placeholder in place of a recycled row's image and lets the bind go on.
        try {
            Picasso.with(context).load(details.DetailsImages.get(0))
                    .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(holder.img_cat);
        }catch (Exception e){
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.img_cat);
            holder.img_cat.setImageResource(R.drawable.no_image);
        }

        holder.tv_cat.setText(details.getTitle());

        // ACTION_CALL places the call without showing the dialer first, and Android requires the
        // CALL_PHONE permission for it; the number is appended after the tel: scheme to form the
        // URI.
        holder.img_call.setOnClickListener(v -> {
            Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + details.getMobileNo()));
            context.startActivity(callIntent);

        });

        holder.tv_name.setText(details.getAboutUs());
        holder.tv_location.setText(details.getCityName());


        holder.img_cat.setOnClickListener(v -> {

            // Each setFlags call overwrites the flags set before it, so the started intent carries
            // only FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, DetailActivity.class).putExtra("obj", details).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });

    }


    @Override
    public int getItemCount() {
        // Counts the filtered list, so positions the RecyclerView passes in index mFilteredList,
        // not mArrayList.
        return mFilteredList.size();
    }

    public Details getItem(int index) {
        return mFilteredList.get(index);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the shown list changes only in publishResults.
                ArrayList<Details> shownList;
                if (charString.isEmpty()) {
                    shownList = mArrayList;
                } else {
                    // Lower-casing both the query and the fields makes the match case-insensitive
                    // in the default locale; for example the query Del becomes del and matches a
                    // record whose city is New Delhi.
                    String query = charString.toLowerCase();
                    ArrayList<Details> filteredList = new ArrayList<>();
                    // A record is kept if either its city name or its title contains the query,
                    // and kept records stay in mArrayList order.
                    for (Details details : mArrayList) {
                        if (details.getCityName().toLowerCase().contains(query) || details.getTitle().toLowerCase().contains(query))
                        {
                            filteredList.add(details);
                        }
                    }
                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Swapping the reference before notifyDataSetChanged keeps getItemCount and bound
                // positions in step with the new list.
                mFilteredList = (ArrayList<Details>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int i) {
        // The id is just the row's position, so an item's id changes when filtering moves it.
        return i;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_cat,tv_location,tv_name;
        public ImageView img_cat,img_call;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            tv_cat = itemView.findViewById(R.id.tv_cat);
            img_cat =  itemView.findViewById(R.id.iv_image);
            img_call =  itemView.findViewById(R.id.img_call);
            tv_location = itemView.findViewById(R.id.tv_location);
            tv_name =  itemView.findViewById(R.id.tv_name);

        }
    }

}
