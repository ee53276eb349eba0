/*
 * Shows categories as rows with an image and a name, and opens SubCategoryActivity for the tapped
 * category. The Filter from getFilter picks categories by name off the main thread. Its
 * publishResults then swaps the shown list and refreshes the view, so all position lookups go
 * through mFilteredList. Empty search text brings back the full list passed to the constructor.
 */
package com.alrovex.solutionpoint.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import com.alrovex.solutionpoint.Model.Category;
import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.activity.SubCategoryActivity;

import java.util.ArrayList;

/**
 * Adapter for category rows with a name filter. categoryList holds every category, and
 * mFilteredList holds those shown.
 */
public class ReviewListAdapter extends RecyclerView.Adapter<ReviewListAdapter.MyViewHolder> implements Filterable {
    /**
     * The inline empty lists are replaced in the constructor, so both fields start as the same
     * caller list.
     */
    public ArrayList<Category> categoryList = new ArrayList<>();
    public ArrayList<Category> mFilteredList = new ArrayList<>();
    private ArrayList<Integer> mSectionPositions;

    public Context context;

    public ReviewListAdapter(Context context, ArrayList<Category> categoryList) {
        this.categoryList = categoryList;
        this.mFilteredList = categoryList;
        this.context=context;

    }


    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint({"NewApi", "ResourceAsColor"})
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Captured per bind so the click listener below opens this row's category even after the
        // holder is reused for another position.
        final Category category = mFilteredList.get(position);

        // An empty CategoryImage makes Picasso throw. The catch shows the placeholder in place of a
        // recycled row's image and lets the bind go on.
        try {
            Picasso.with(context).load(category.getCategoryImage())
                    .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(holder.img_cat);
        }catch (Exception e){
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.img_cat);
            holder.img_cat.setImageResource(R.drawable.no_image);
        }


        holder.tv_cat.setText(category.getCategoryName());



        holder.itemView.setOnClickListener(v1 -> {

            // The target screen receives the category id under the key id and its name under
            // title; each chained setFlags call overwrites the one before it, which leaves only
            // FLAG_ACTIVITY_NEW_TASK.
            context.startActivity(new Intent(context, SubCategoryActivity.class).putExtra("id", category.getCategoryID()).putExtra("title", category.getCategoryName()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });

    }


    @Override
    public int getItemCount() {
        // Sized from the shown list, so after a filter only matching categories get rows.
        return mFilteredList.size();
    }

    public Category getItem(int index) {
        return mFilteredList.get(index);
    }


    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // This runs on a worker thread, so the shown list changes only in publishResults.
                ArrayList<Category> shownList;
                if (charString.isEmpty()) {
                    shownList = categoryList;
                } else {
                    // Matching is a case-insensitive substring test on the name alone: the query
                    // OIL becomes oil and matches a category named Boiler Service.
                    String query = charString.toLowerCase();
                    ArrayList<Category> filteredList = new ArrayList<>();
                    for (Category category : categoryList) {
                        // Matches are appended in categoryList order, so filtering never reorders
                        // rows.
                        if (category.getCategoryName().toLowerCase().contains(query)) {
                            filteredList.add(category);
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
                // Replacing the reference before notifyDataSetChanged means the refresh reads the
                // new list's size and items.
                mFilteredList = (ArrayList<Category>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public long getItemId(int i) {
        // Position-based id, so the same category gets a different id when a filter shifts it.
        return i;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_cat;
        public ImageView img_cat;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_cat = itemView.findViewById(R.id.tv_cat);
            img_cat =  itemView.findViewById(R.id.iv_image);
        }
    }

}
