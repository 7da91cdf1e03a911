/*
 * Binds Data entries to list rows, using a reversed row layout when MainActivity.lang is 0, and
 * opens DetailedActivity when a row is tapped. The adapter keeps the list reference it is given,
 * so MainActivity changes filterList in place and then calls notifyDataSetChanged. Each row shows
 * its id zero-padded to three digits, and the tap handler parses that text back into a page
 * number.
 */
package welverex.musli.bilal;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class RVAdapter extends RecyclerView.Adapter<RVAdapter.ListViewHolder> {
    List<Data> dataList;
    RVAdapter(List<Data> dataList){
        this.dataList = dataList;
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ListViewHolder lvh;
        // The layout is chosen when a holder is created. lang is only assigned in
        // MainActivity.onCreate, which also builds a new adapter.
        if(MainActivity.lang==0){
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rawlist_reverse,viewGroup,false);
            lvh = new ListViewHolder(v);
        }else{
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rawlist,viewGroup,false);
            lvh = new ListViewHolder(v);
        }

        return lvh;
    }

    @Override
    public void onBindViewHolder(ListViewHolder listViewHolder, int i) {
        String id = dataList.get(i)._id;
        String title = dataList.get(i)._title;
        // Pads to three digits: "7" gets two zeros to become "007", "42" gets one to become "042",
        // and "132" is unchanged. A non-numeric id throws NumberFormatException.
        if(Integer.parseInt(id)<10){id = "0"+id;}
        if(Integer.parseInt(id)<100){id = "0"+id;}
        listViewHolder.dataID.setText(id);
        listViewHolder.dataTitle.setText(title);

    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {

        super.onAttachedToRecyclerView(recyclerView);
    }
    public class ListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView dataID;
        TextView dataTitle;
        Typeface font;
        public ListViewHolder(View itemView) {
            super(itemView);
            dataID = itemView.findViewById(R.id.dataID);
            dataTitle = itemView.findViewById(R.id.dataTitle);
            // Each holder loads the asset font and draws the title bold in it.
            font = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/ArchitectsDaughter.ttf");
            dataTitle.setTypeface(font);
            dataTitle.setTypeface(dataTitle.getTypeface(), Typeface.BOLD);

            // The whole row responds to taps.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            Intent i = new Intent(view.getContext(),DetailedActivity.class);
            // The page comes from the displayed id, not the adapter position, so filtered lists
            // still open the right entry. For example, "007" opens page 6, or page 125 when lang is
            // 0, where DetailedActivity puts entry id at page NUM_PAGES-id. This relies on ids
            // being numeric and 1-based.
            int id = Integer.parseInt(dataID.getText().toString());
            i.putExtra("position",MainActivity.lang==0 ? DetailedActivity.NUM_PAGES-id : id-1);
            view.getContext().startActivity(i);
        }
    }
}
