/*
 * Shows sub-categories as rows with an image and a name, using the same row layout as the category
 * list, and opens DetailListActivity for the tapped entry. The list given to the constructor is
 * kept by reference. getItemCount, getItem and onBindViewHolder all read it, so changes the caller
 * makes to it reach the screen only after the adapter is notified.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alrovex.solutionpoint.Model.SubCategory;
import com.alrovex.solutionpoint.R;
import com.alrovex.solutionpoint.activity.DetailListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for sub-category rows with no filtering. Positions index subCategoryList directly.
 */
public class SubCategoryListAdapter extends RecyclerView.Adapter<SubCategoryListAdapter.MyViewHolder> {
    public List<SubCategory> subCategoryList = new ArrayList<>();
    private ArrayList<Integer> mSectionPositions;

    public Context context;

    public SubCategoryListAdapter(Context context, List<SubCategory> subCategoryList) {
        // Stores the caller's list itself, not a copy; the inline empty list is discarded.
        this.subCategoryList = subCategoryList;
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

        // Captured per bind so the row's listener opens this sub-category even when the holder is
        // later reused for another position.
        final SubCategory subCategory = subCategoryList.get(position);

        // Exceptions while building the image request, as for an empty Image, are caught: the
        // placeholder replaces a recycled row's image, and the name and click listener are still set.
        try {
            Picasso.with(context).load(subCategory.getImage())
                    .placeholder(R.drawable.no_image).error(R.drawable.no_image).into(holder.img_cat);
        }catch (Exception e){
            e.printStackTrace();
            Picasso.with(context).cancelRequest(holder.img_cat);
            holder.img_cat.setImageResource(R.drawable.no_image);
        }


        holder.tv_cat.setText(subCategory.getSubCatName());



        holder.itemView.setOnClickListener(v1 -> {

            // DetailListActivity gets the sub-category id under the key id and its name under
            // title; because each setFlags replaces the previous flags, only
            // FLAG_ACTIVITY_NEW_TASK is set.
            context.startActivity(new Intent(context, DetailListActivity.class).putExtra("id", subCategory.getSubCatID()).putExtra("title", subCategory.getSubCatName()).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        });

    }


    @Override
    public int getItemCount() {
        // Every entry in the list gets a row; an empty list shows none.
        return subCategoryList.size();
    }

    public SubCategory getItem(int index) {
        return subCategoryList.get(index);
    }


    @Override
    public long getItemId(int i) {
        // Returns the position itself as the id, so ids follow row order, not the sub-category.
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
