/*
 * Supplies a grid or list view with one row per Categories entry, inflating the categories_list
 * layout for each row and showing the entry's name in it. Rows are recycled: a new view gets a
 * ViewHolder stored as its tag, and a reused view reads that holder back, so the child lookups run
 * only once per view.
 */
package com.obvotra.fal.kidsspelling.Adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obvotra.fal.kidsspelling.Models.Categories;
import com.obvotra.fal.kidsspelling.R;
import com.obvotra.fal.kidsspelling.Utils.MyPref;

import java.util.ArrayList;

public class GridViewAdapter extends BaseAdapter
{
    Context context;

    ArrayList<Categories> myList =new ArrayList<>();
    LayoutInflater inflater;
    MyPref myPref;

    public GridViewAdapter (Context context, ArrayList<Categories> myList) {
        this.myList = myList;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        myPref=new MyPref(context);
    }

    @Override
    public int getCount() {
        return myList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return myList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        // Every row reports id 0, so only the position tells items apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup)
    {
        ViewHolder holder;
        if (view == null) {
            // The context given to the constructor must be an Activity, or this cast fails when
            // the first row is built.
            LayoutInflater vi = ((Activity) context).getLayoutInflater();

            view = vi.inflate(R.layout.categories_list, viewGroup, false);

            holder = new ViewHolder();


            holder.category_name = view.findViewById(R.id.cate_list);
            holder.cate_list1 = view.findViewById(R.id.cate_list1);

            view.setTag(holder);

        } else {
            holder = (ViewHolder) view.getTag();
        }
        // This runs for new and recycled views alike, so a reused row shows the name at its
        // current position.
        holder.category_name.setText(myList.get(position).getName());

        return view;

    }

    static class ViewHolder
    {
        TextView category_name,cate_list1;
    }

}
